package org.bradanix.webtide.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bradanix.webtide.gui.WebAppMenu;
import org.bradanix.webtide.gui.WebTideMenu;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The page of a track prediction: tidecor run on the example track file, as the track runs do.
 */
public class TrackWebPageTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String page(String type, String extension, String name) throws Exception {
        String dir = tmp.getRoot().getPath() + "/";
        String args = TidecorSetupTest.args(WebTideMenu.RunTrackLabel, extension, "01/01/2024", "00:00", 1, 3);
        TidecorSetup ts = new TidecorSetup(args, dir, null, "WebTide");
        ProgramInteractor pi = new ProgramInteractor("stubs/bin/", "tidecor",
                ts.getConfigFileName() + " stubs/data/track_nwatl.txt " + dir + "out", null, new WebAppMenu());
        pi.runProgram();
        String data = new String(Files.readAllBytes(new File(dir + "out").toPath()));
        WebTideMenu.setPredictionType(type);
        new TrackWebPage(data, args, dir, null);
        return new String(Files.readAllBytes(new File(dir + name).toPath()));
    }

    /** The cells of each table row holding data */
    private int[] rowsAndCells(String page) {
        Matcher m = Pattern.compile("<tr>((<td>[^<]*</td>)+)</tr>").matcher(page);
        int rows = 0, cells = -1;
        while (m.find()) {
            rows++;
            int c = m.group(1).split("</td>").length;
            assertTrue(cells == -1 || cells == c);
            cells = c;
        }
        return new int[] { rows, cells };
    }

    @Test
    public void elevationPageListsEachTrackPointWithItsElevation() throws Exception {
        String page = page("Elevation", "s2c", "TrackElev.4321.barotropic.html");
        assertTrue(page.contains("<th>Elevation (m)</th><th>Longitude</th>"));
        assertTrue(page.contains("<td>-62.5</td><td>43.2</td><td>2024</td><td>60</td><td>2</td>"));
        assertEquals(7, rowsAndCells(page)[0]);
        assertEquals(8, rowsAndCells(page)[1]);
    }

    @Test
    public void currentPageListsEachTrackPointWithUAndV() throws Exception {
        String page = page("Current", "v2c", "TrackCurr.4321.barotropic.html");
        assertTrue(page.contains("<th>U Current (m/s)</th><th>V Current (m/s)</th><th>Longitude</th>"));
        assertEquals(7, rowsAndCells(page)[0]);
        assertEquals(9, rowsAndCells(page)[1]);
    }
}
