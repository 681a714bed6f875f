/*
 * Runs WebTide as an applet against ScriptServer started on a free local port, so start-up data
 * and prediction jobs go over HTTP to that server. Class set-up starts the server and builds the
 * applet, with AppletExample supplying its Host, BaseDirName and TmpDirName parameters. It then
 * initialises the applet and fetches the WebTideMenu from its map handler; the tests drive the
 * menu's actions by their index in its action list. One test checks that the contour layer, legend
 * and mesh menu are filled from the server; the other runs an elevation prediction there, shows
 * its page and clears it. The server, applet, menu and a copy of the properties are static and
 * shared by both tests, and teardown restores the properties and the environment.
 */
package scriptserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bbn.openmap.Environment;
import com.bbn.openmap.InformationDelegator;
import com.bbn.openmap.Layer;
import com.bbn.openmap.LayerHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Window;
import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.JApplet;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;

import org.bradanix.webtide.action.WebTideAction;
import org.bradanix.webtide.exe.WebTide;
import org.bradanix.webtide.gui.ContourLayer;
import org.bradanix.webtide.gui.LegendLayer;
import org.bradanix.webtide.gui.MeshMenu;
import org.bradanix.webtide.gui.TideMarkerLayer;
import org.bradanix.webtide.gui.WebTideMenu;
import org.bradanix.webtide.io.DisplayElevationGraphs;
import org.bradanix.webtide.io.ModifiableProperties;
import org.bradanix.webtide.util.ElevationPredictionList;
import org.bradanix.webtide.util.TideParameterList;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The program as an applet, its code base the server script's replacement started on a free
 * local port: every job goes to the server. Applet mode is global state (Environment and the
 * properties), so these tests keep to their own class.
 */
public class AppletModeTest {

    private static HttpServer server;
    private static WebTide applet;
    private static File tmpDir;
    private static WebTideMenu menu;
    /**
     * Snapshot of the global properties taken before the applet changes them; teardown puts it
     * back.
     */
    private static Properties saved;

    @BeforeClass
    public static void startServerAndApplet() throws Exception {
        saved = (Properties) ModifiableProperties.p.clone();
        // Port 0 makes the system pick a free port; the applet's Host parameter reads the chosen
        // port back from the server's address.
        server = ScriptServer.start(0);
        tmpDir = Files.createTempDirectory("webtide-applet").toFile();
        applet = new WebTide();
        applet.setStub(new AppletExample(new String[] {"Host=127.0.0.1:" + server.getAddress().getPort(),
                "BaseDirName=stubs/", "TmpDirName=" + tmpDir.getPath() + "/"}));
        applet.init();
        // An empty task run with invokeAndWait returns only after the events queued before it have
        // run. Work that init posted to the event thread is therefore done before the menu is
        // looked up.
        SwingUtilities.invokeAndWait(() -> { });
        menu = (WebTideMenu) applet.mapHandler.get(WebTideMenu.class);
    }

    /** Leaves the global state as it was, for test classes run after this one in the same JVM. */
    @AfterClass
    public static void stopServerAndApplet() throws Exception {
        run(3);
        menu.getMapFrame().dispose();
        server.stop(0);
        Environment.init((JApplet) null);
        ModifiableProperties.p.clear();
        // Clearing first and then copying the snapshot back also drops any keys the applet added,
        // not just the changed values.
        ModifiableProperties.p.putAll(saved);
        // File.delete fails on a folder that still has entries, so the files the server wrote are
        // removed first.
        for (File f : tmpDir.listFiles())
            f.delete();
        tmpDir.delete();
    }

    private static WebTideAction action(int i) {
        // The tests name actions by position (0, 3, 7, 9, 10), so reordering the menu's action
        // list changes what they run.
        return (WebTideAction) menu.getActionList().get(i);
    }

    private static void run(int i) throws Exception {
        // Runs the action on the event thread and waits for it to finish; the action gets no event
        // object.
        SwingUtilities.invokeAndWait(() -> action(i).actionPerformed(null));
    }

    private static String read(String path) throws Exception {
        // ISO-8859-1 maps each byte to exactly one char, so the compared strings match byte for
        // byte whatever the content.
        return new String(Files.readAllBytes(new File(path).toPath()), "ISO-8859-1");
    }

    @Test
    public void startUpDataComesFromTheServer() throws Exception {
        assertTrue(Environment.isApplet());
        ContourLayer contours = null;
        LegendLayer legend = null;
        for (Layer l : menu.getLayerHandler().getLayers()) {
            if (l instanceof ContourLayer)
                contours = (ContourLayer) l;
            if (l instanceof LegendLayer)
                legend = (LegendLayer) l;
        }
        // Polls up to 100 times at 100 ms, about ten seconds, until the contour worker has
        // finished and both the contours and the legend hold data. Loading happens on other
        // threads.
        for (int i = 0; i < 100 && (contours.currentWorker != null || contours.omgraphics.size() == 0
                || legend.getLegendList().isEmpty()); i++)
            Thread.sleep(100);
        assertTrue(contours.omgraphics.size() > 0);

        List<String> labels = new ArrayList<String>();
        // Each expected legend label is the first space-separated word of a line in the mesh's
        // contour.legend, in file order.
        for (String line : read("stubs/data/nwatl/contour.legend").split("\n"))
            labels.add(line.split(" ")[0]);
        assertEquals(labels, legend.getLegendList());

        MeshMenu meshes = (MeshMenu) applet.mapHandler.get(MeshMenu.class);
        List<String> names = new ArrayList<String>();
        String selected = null;
        for (int i = 0; i < meshes.getItemCount(); i++) {
            JRadioButtonMenuItem item = (JRadioButtonMenuItem) meshes.getItem(i);
            names.add(item.getText());
            if (item.isSelected())
                selected = item.getText();
        }
        // Sorted because only the set of mesh names is checked, not the order of the menu items.
        names.sort(null);
        assertEquals(Arrays.asList("North West Atlantic", "Small Bay"), names);
        assertEquals("North West Atlantic", selected);

        // A server that does not answer leaves the menu with no mesh to offer.
        String host = ModifiableProperties.getHost();
        // Port 1 on the loopback address is expected to have no listener, so the menu's request to
        // the server fails.
        ModifiableProperties.setHost("127.0.0.1:1");
        try {
            meshes = new MeshMenu();
            meshes.setLayerHandler(new LayerHandler());
            assertEquals(0, meshes.getItemCount());
        } finally {
            // Restored in finally, so that even a failed assertion leaves the working server's
            // host for the following test and teardown.
            ModifiableProperties.setHost(host);
        }
    }

    @Test
    public void predictionRunsOnTheServerAndItsPageIsShownAndDeletedThere() throws Exception {
        // Ten-minute steps over 15 days: the program's output is over 128 KiB.
        TideParameterList.setStartDateString("01/01/2024 00:00");
        TideParameterList.setEndDateString("16/01/2024 00:00");
        TideParameterList.setTimeStep("10 minute");
        // 15 days of 10-minute steps is 15 × 24 × 6 = 2160 steps. With the start time that makes
        // the 2161 predictions per series checked below.
        TideParameterList.setNumTimeSteps();
        TideParameterList.setDepth("barotropic");
        WebTideMenu.setPredictionType("Elevation");
        run(0);
        run(0);
        TideMarkerLayer layer = action(0).getTideMarkerLayer();
        // Puts the marker at index 1 at latitude 43.2 and longitude -56.5.
        layer.getMarker(1).setLatLon(43.2f, -56.5f);

        // The run's graphs open once the server has answered.
        run(7);
        // The prediction thread is captured now so it can be joined once the graphs have appeared.
        Thread prediction = menu.getPredictionThread();
        Window graphs = null;
        // Polls up to 300 times at 100 ms, about thirty seconds, for a showing
        // DisplayElevationGraphs window.
        for (int i = 0; i < 300 && graphs == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
                if (w instanceof DisplayElevationGraphs && w.isShowing())
                    graphs = w;
        }
        assertTrue(graphs != null);
        graphs.dispose();
        // join(10000) returns after ten seconds even if the thread is still running, so the counts
        // below may then be checked before it finishes.
        prediction.join(10000);
        assertEquals(2, ElevationPredictionList.getElevationPredictionListSize());
        assertEquals(2161, ElevationPredictionList.getElevationPrediction(1).size());

        // The page name combines the elevation file number with the depth; the server is expected
        // to write the page into the applet's TmpDirName folder.
        String name = "Elevation." + WebTideMenu.getElevationFileNumber() + ".barotropic.html";
        File page = new File(tmpDir, name);
        assertTrue(page.exists());

        // Get Tide Prediction shows the server's page, at the path the server names.
        List<String> shown = new ArrayList<String>();
        InformationDelegator delegator = menu.getInformationDelegator();
        // A delegator that records the URL instead of showing it, so the test can check which
        // address Get Tide Prediction opens.
        menu.setInformationDelegator(new InformationDelegator() {
            public void displayURL(String url) {
                shown.add(url);
            }
        });
        run(9);
        menu.setInformationDelegator(delegator);
        String base = "http://" + ModifiableProperties.getHost() + "/";
        assertEquals(1, shown.size());
        assertEquals(base + "pages/" + name, shown.get(0).trim());
        URL url = new URL(shown.get(0).trim());
        // The page served over HTTP must have the same bytes as the file on disk.
        assertEquals(read(page.getPath()), new String(url.openStream().readAllBytes(), "ISO-8859-1"));

        // Clear Tide Prediction deletes it there.
        run(10);
        assertFalse(page.exists());
        try {
            // HttpURLConnection throws FileNotFoundException for a 404 answer. An open that
            // succeeds reaches the failing assertion, since the page must be gone.
            url.openStream();
            assertTrue("page still served", false);
        } catch (FileNotFoundException expected) {
        }
    }
}
