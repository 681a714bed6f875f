package org.bradanix.webtide.action;

import static org.bradanix.webtide.gui.RunningWebTide.assertOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Dialog;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import jdk.jfr.consumer.RecordingStream;

import org.bradanix.webtide.gui.RunningWebTide;
import org.bradanix.webtide.gui.TideMarkerLayer;
import org.bradanix.webtide.gui.WebTideMenu;
import org.bradanix.webtide.io.DisplayGraphs;
import org.bradanix.webtide.util.TideParameterList;
import org.jfree.chart.ChartPanel;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tide prediction jobs of the WebTide menu, for Elevation and Current, run through its actions
 * in the started program with the stand-in programs. Pages open in the browser through
 * BrowserLauncher, which starts the browser as a program: the tests watch the programs this JVM
 * starts (the JDK's flight recorder event) for the page's address.
 */
public class TidePredictionJobsTest {

    /** Per type: the radio button and the page prefix of the constituents. */
    private static final String[][] TYPES = {{"Elevation", "ElevConstituent."}, {"Current", "CurrConstituent."}};

    private static final List<String> started = Collections.synchronizedList(new ArrayList<>());
    private static volatile long since = 0;

    static WebTideMenu menu;
    private TideMarkerLayer layer;

    @BeforeClass
    public static void watchStartedPrograms() {
        RecordingStream rs = new RecordingStream();
        rs.enable("jdk.ProcessStart");
        rs.onEvent("jdk.ProcessStart", e -> {
            if (e.getThread().getJavaThreadId() > since) {
                started.add(e.getString("command"));
            }
        });
        rs.startAsync();
    }

    /** The started program's menu, with no marker, on Elevation. */
    static void noMarker() throws Exception {
        menu = (WebTideMenu) RunningWebTide.app().mapHandler.get(WebTideMenu.class);
        choose("Elevation");
        run(3);
    }

    @Before
    public void twoMarkersInTheMesh() throws Exception {
        noMarker();
        layer = action(0).getTideMarkerLayer();
        run(0);
        run(0);
        layer.getMarker(0).setLatLon(45.0f, -60.0f);
        layer.getMarker(1).setLatLon(43.2f, -56.5f);
    }

    static WebTideAction action(int i) {
        return (WebTideAction) menu.getActionList().get(i);
    }

    static void run(int i) throws Exception {
        SwingUtilities.invokeAndWait(() -> action(i).actionPerformed(null));
    }

    /** Clicks the prediction type's radio button on the tool panel. */
    static void choose(String type) throws Exception {
        for (int i = 0;; i++) {
            JRadioButton b = RunningWebTide.find(menu.getMapFrame(), JRadioButton.class, i);
            if (b.getText().equals(type)) {
                SwingUtilities.invokeAndWait(b::doClick);
                return;
            }
        }
    }

    /** The text of the last message dialog shownBy closed. */
    static String message;

    /** Runs the job and returns the dialog it shows (closed by then), after the run's end. */
    static Dialog shownBy(Runnable job) throws Exception {
        Dialog[] shown = new Dialog[1];
        message = null;
        RunningWebTide.answer(job, d -> {
            shown[0] = d;
            JOptionPane pane = RunningWebTide.find(d, JOptionPane.class, 0);
            message = pane == null ? null : String.valueOf(pane.getMessage());
            d.dispose();
        });
        SwingUtilities.invokeAndWait(() -> { });
        Thread run = menu.getPredictionThread();
        if (run != null) {
            run.join(20000);
        }
        return shown[0];
    }

    /** The page in the program's temp folder. */
    static File page(String prefix, int number) throws Exception {
        return new File(RunningWebTide.tmpDir(), prefix + number + "." + TideParameterList.getDepth() + ".html");
    }

    /** Only the programs started by threads made from now on count (the browser starts in one). */
    static void mark() {
        since = new Thread().getId();
        started.clear();
    }

    /** Asserts that the program starts a browser on the page (since the mark) within a while. */
    static void assertOpened(File page) throws Exception {
        String url = "File://" + page.getPath();
        for (int i = 0; i < 200; i++) {
            synchronized (started) {
                if (started.stream().anyMatch(c -> c.endsWith(" " + url))) {
                    return;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError(url + " not opened; started: " + started);
    }

    /** Runs the job and checks the graphs it shows: one tab per marker, a curve over the run's times. */
    private void graphs(Runnable job, String type) throws Exception {
        Dialog d = shownBy(job);
        assertTrue(String.valueOf(d), d instanceof DisplayGraphs);
        assertEquals(type + " Graphs", d.getTitle());
        DisplayGraphs g = (DisplayGraphs) d;
        assertEquals(2, g.tabs.getTabCount());
        for (int i = 0; i < 2; i++) {
            ChartPanel chart = RunningWebTide.find((Container) g.tabs.getComponentAt(i), ChartPanel.class, 0);
            assertTrue(chart.getChart().getTitle().getText().contains("Lat: " + layer.getMarker(i).getLat()));
            assertEquals(TideParameterList.getNumTimeSteps() + 1, chart.getChart().getXYPlot().getDataset().getItemCount(0));
        }
    }

    private int predictionNumber(String type) {
        return type.equals("Elevation") ? WebTideMenu.getElevationFileNumber() : WebTideMenu.getCurrentFileNumber();
    }

    /** Runs the prediction of the type; returns its page. */
    private File runPrediction(String type) throws Exception {
        choose(type);
        graphs(() -> action(7).actionPerformed(null), type);
        return page(type + ".", predictionNumber(type));
    }

    @Test
    public void runTidePredictionGraphsEachMarkerAndWritesThePage() throws Exception {
        for (String[] t : TYPES) {
            File page = runPrediction(t[0]);
            assertTrue(page.getPath(), page.exists());
            assertOn(menu, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12);
        }
    }

    @Test
    public void displayTideGraphsShowsTheStoredPredictionsAgain() throws Exception {
        for (String[] t : TYPES) {
            runPrediction(t[0]);
            graphs(() -> action(8).actionPerformed(null), t[0]);
        }
    }

    @Test
    public void getTidePredictionOpensThePageInTheBrowser() throws Exception {
        for (String[] t : TYPES) {
            File page = runPrediction(t[0]);
            mark();
            run(9);
            assertOpened(page);
        }
    }

    @Test
    public void clearTidePredictionDeletesThePageAndSetsTheItemsBack() throws Exception {
        for (String[] t : TYPES) {
            File page = runPrediction(t[0]);
            run(10);
            assertFalse(page.exists());
            assertOn(menu, 0, 1, 2, 3, 4, 5, 6, 7, 12);
        }
    }

    @Test
    public void getConstituentsWritesAndShowsItsPageAndBringsTheMenuBack() throws Exception {
        for (String[] t : TYPES) {
            choose(t[0]);
            mark();
            run(6);
            menu.getPredictionThread().join(20000);
            int number = t[0].equals("Elevation") ? WebTideMenu.getElevConstFileNumber() : WebTideMenu.getCurrConstFileNumber();
            File page = page(t[1], number);
            assertOpened(page);
            assertTrue(page.exists());
            assertOn(menu, 0, 1, 2, 3, 4, 5, 6, 7, 12);
        }
    }

    @Test
    public void markerOutsideTheMeshGivesTheProgramsMessageAndTheMenuComesBack() throws Exception {
        layer.getMarker(1).setLatLon(46.5f, -68.0f);
        for (String[] t : TYPES) {
            choose(t[0]);
            shownBy(() -> action(7).actionPerformed(null));
            assertTrue(message, message.contains("position -68.0 46.5 is outside the mesh"));
            assertEquals(-1, predictionNumber(t[0]));
            // The run gives the menu back through setEnabled with its own label, which also
            // turns on the items of an existing prediction: only the ones before the run are checked.
            for (int i : new int[] {0, 1, 2, 3, 4, 5, 6, 7, 12}) {
                assertTrue("item " + i, action(i).isEnabled());
            }
            assertFalse(action(11).isEnabled());
        }
    }
}
