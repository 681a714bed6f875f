/*
 * Prepares static tide parameters and a LayerHandler with one TideMarkerLayer holding two markers.
 * It then has the elevation and current runs produce their output and split it. Each test compares
 * the per-marker lists with the output lines themselves, taking four lines per marker in marker
 * order. The failure test puts a script in place of tidecor that writes text instead of numbers.
 */
package org.bradanix.webtide.run;

import static org.junit.Assert.assertEquals;

import com.bbn.openmap.InformationDelegator;
import com.bbn.openmap.LayerHandler;
import com.bbn.openmap.MapBean;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

import org.bradanix.webtide.gui.TideMarkerLayer;
import org.bradanix.webtide.gui.WebTideMenu;
import org.bradanix.webtide.io.ModifiableProperties;
import org.bradanix.webtide.util.CurrentPredictionList;
import org.bradanix.webtide.util.ElevationPredictionList;
import org.bradanix.webtide.util.TideMarker;
import org.bradanix.webtide.util.TideParameterList;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The runs split tidecor's output (the stand-in run for real) into one prediction per marker.
 */
public class PredictionSplitTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private WebTideMenu menu;

    @Before
    public void setUp() {
        // The base and temp folders are set through static setters, so the values last beyond this
        // test.
        ModifiableProperties.setBaseDirName("stubs/");
        ModifiableProperties.setTmpDirName(tmp.getRoot().getPath() + "/");
        // Three hourly steps of M2 and K1
        TideParameterList.setStartDateString("01/01/2024 00:00");
        TideParameterList.setEndDateString("01/01/2024 03:00");
        TideParameterList.setTimeStep("60 minute");
        TideParameterList.setNumTimeSteps();
        Vector cons = new Vector();
        cons.add("M2");
        cons.add("S2");
        cons.add("K1");
        TideParameterList.setConstituents(cons);
        // Indices 0 and 2 pick M2 and K1 from the three constituents, leaving S2 out.
        TideParameterList.setConstituentIndices(new int[] { 0, 2 });

        Properties p = new Properties();
        p.setProperty("openmap.layers", "tides");
        p.setProperty("tides.class", TideMarkerLayer.class.getName());
        LayerHandler lh = new LayerHandler();
        // The "tides" layer named in openmap.layers is created from tides.class, which makes layer
        // 0 a TideMarkerLayer.
        lh.init(p);
        TideMarkerLayer layer = (TideMarkerLayer) lh.getLayers()[0];
        // the marker list is shared by all marker layers
        TideMarker.destroyall(layer);
        MapBean map = new MapBean();
        map.setCenter(45f, -60f);
        // The first marker sits at the map centre, 45, -60, and the second at 43.2, -56.5, so the
        // output holds the first marker's four lines followed by the second's.
        new TideMarker(map, layer);
        new TideMarker(map, layer).setLatLon(43.2f, -56.5f);
        menu = new WebTideMenu(lh, null);
        menu.setPredictionThread(Thread.currentThread());
    }

    /** The columns of tidecor's output lines, as floats */
    private float[][] columns(String data) {
        String[] lines = data.split("\n");
        float[][] cols = new float[lines.length][];
        for (int i = 0; i < lines.length; i++) {
            // Fields are split on single spaces, so a doubled space would give an empty field and
            // Float.parseFloat would throw.
            String[] t = lines[i].split(" ");
            cols[i] = new float[t.length];
            for (int j = 0; j < t.length; j++)
                cols[i][j] = Float.parseFloat(t[j]);
        }
        return cols;
    }

    @Test
    public void elevationOutputGivesEachMarkerItsElevationsAndPositions() {
        assertEquals(3, TideParameterList.getNumTimeSteps());
        RunElevationPrediction run = new RunElevationPrediction(menu, WebTideMenu.RunPredictionLabel);
        String data = run.runApp();
        run.interpertPredictions(data);

        float[][] cols = columns(data);
        ArrayList epl = ElevationPredictionList.getElevationPredictionList();
        ArrayList locs = ElevationPredictionList.getElevationPredictionLocations();
        assertEquals(2, epl.size());
        for (int m = 0; m < 2; m++) {
            ArrayList e = (ArrayList) epl.get(m);
            ArrayList l = (ArrayList) locs.get(m);
            assertEquals(4, e.size());
            for (int k = 0; k < 4; k++) {
                float[] line = cols[4 * m + k];
                assertEquals(line[0], ((Float) e.get(k)).floatValue(), 0f);
                assertEquals(line[1], ((Float) l.get(2 * k)).floatValue(), 0f);
                assertEquals(line[2], ((Float) l.get(2 * k + 1)).floatValue(), 0f);
            }
        }
        // The first location value of marker 1 is its longitude, so positions are stored longitude
        // first.
        assertEquals(-56.5f, ((Float) ((ArrayList) locs.get(1)).get(0)).floatValue(), 0f);
    }

    @Test
    public void outputThatIsNoNumbersFailsTheRun() throws Exception {
        File tidecor = new File(tmp.newFolder("bin"), "tidecor");
        // The script writes one line of words to its third argument, the output file; it needs
        // /bin/sh to run.
        Files.write(tidecor.toPath(), "#!/bin/sh\necho 'tidecor: no such mesh' > \"$3\"\n".getBytes());
        tidecor.setExecutable(true);
        // The base folder is changed so that the run finds the script under bin/, and the finally
        // block restores it even if the run throws.
        ModifiableProperties.setBaseDirName(tmp.getRoot().getPath() + "/");
        menu.setInformationDelegator(new InformationDelegator());
        try {
            new RunElevationPrediction(menu, WebTideMenu.RunPredictionLabel).run();
        } finally {
            ModifiableProperties.setBaseDirName("stubs/");
        }
        // A failed run leaves the elevation file number at -1.
        assertEquals(-1, WebTideMenu.getElevationFileNumber());
    }

    @Test
    public void currentOutputGivesEachMarkerItsUAndVPairs() {
        RunCurrentPrediction run = new RunCurrentPrediction(menu, WebTideMenu.RunPredictionLabel);
        String data = run.runApp();
        run.interpertPredictions(data);

        float[][] cols = columns(data);
        ArrayList cpl = CurrentPredictionList.getCurrentPredictionList();
        assertEquals(2, cpl.size());
        for (int m = 0; m < 2; m++) {
            ArrayList uv = (ArrayList) cpl.get(m);
            assertEquals(8, uv.size());
            for (int k = 0; k < 4; k++) {
                // The U and V values of each line are stored interleaved, so there are eight per
                // marker: U at 2k and V at 2k+1.
                assertEquals(cols[4 * m + k][0], ((Float) uv.get(2 * k)).floatValue(), 0f);
                assertEquals(cols[4 * m + k][1], ((Float) uv.get(2 * k + 1)).floatValue(), 0f);
            }
        }
    }
}
