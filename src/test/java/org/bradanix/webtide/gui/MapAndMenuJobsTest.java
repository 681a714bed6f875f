/*
 * Exercises the map, the mouse modes and the menus other than the WebTide menu in the one program
 * that RunningWebTide starts. Every test shares that map, so a test that changes the centre or the
 * scale sets it back. Components are looked up in the MapHandler by class. Mouse events are built
 * and dispatched to the map on the event thread, and settle then waits until no marker or contour
 * layer has a worker left. The exit test runs this class's main in a child JVM instead, because
 * File > Exit ends the process it runs in.
 */
package org.bradanix.webtide.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bbn.openmap.LatLonPoint;
import com.bbn.openmap.Layer;
import com.bbn.openmap.MouseDelegator;
import com.bbn.openmap.gui.ToolPanel;
import com.bbn.openmap.proj.Projection;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.bradanix.webtide.action.WebTideAction;
import org.bradanix.webtide.exe.WebTide;
import org.bradanix.webtide.util.Marker;
import org.bradanix.webtide.util.TideParameterList;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of the map, the mouse modes and the menus outside the WebTide menu, in the started
 * program: mouse events go to the map as the mouse sends them, menu items are clicked.
 */
public class MapAndMenuJobsTest {

    /**
     * These fields are set again before each test, but they all point into the same running
     * program, so marker, view and menu state carries over from one test to the next.
     */
    private WebTide app;
    private WebTideMenu menu;
    private TideMarkerLayer markers;
    private MouseDelegator md;

    @Before
    public void startWithNoMarker() throws Exception {
        // Only the first call in the JVM starts the program; later calls return the same instance.
        app = RunningWebTide.app();
        menu = (WebTideMenu) app.mapHandler.get(WebTideMenu.class);
        // The marker layer is reached through the action at index 1, which holds a reference to
        // it.
        markers = action(1).getTideMarkerLayer();
        md = (MouseDelegator) app.mapHandler.get(MouseDelegator.class);
        // invokeAndWait runs the action on the event thread and blocks until it returns; the
        // action is given a null event, so it must not read one.
        SwingUtilities.invokeAndWait(() -> action(3).actionPerformed(null));
        // The action can start layer workers, so the test waits for them before it begins.
        settle();
    }

    /**
     * The index is a position in the menu's action list; an entry that is not a WebTideAction
     * throws ClassCastException here.
     */
    private WebTideAction action(int i) {
        return (WebTideAction) menu.getActionList().get(i);
    }

    private Object get(Class c) {
        return app.mapHandler.get(c);
    }

    /** Waits until no layer is building its graphics. */
    private void settle() throws Exception {
        // Up to 200 rounds with a 50 ms sleep between them, so the wait lasts about ten seconds
        // before the test fails.
        for (int i = 0; i < 200; i++) {
            // An empty job run with invokeAndWait returns only after every event queued before it
            // has been handled, so work posted by the previous step has started before the workers
            // are checked.
            SwingUtilities.invokeAndWait(() -> { });
            boolean busy = false;
            for (Layer l : app.map.getLayers()) {
                // Here && binds tighter than ||, so a layer counts as busy when it is a
                // MarkerLayer or a ContourLayer whose currentWorker is non-null; other layer types
                // are never waited for.
                busy |= l instanceof MarkerLayer && ((MarkerLayer) l).currentWorker != null
                        || l instanceof ContourLayer && ((ContourLayer) l).currentWorker != null;
            }
            if (!busy) {
                return;
            }
            Thread.sleep(50);
        }
        fail("the layers are still at work");
    }

    /** Sends the map the mouse events of the left button, as the mouse would. */
    private void mouse(int id, int x, int y) throws Exception {
        // Only press and drag carry the button-down mask, as AWT reports them. A MOUSE_RELEASED
        // event, for example, gets a mask of 0 and a click count of 1.
        int down = (id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED)
                ? InputEvent.BUTTON1_DOWN_MASK : 0;
        // Moves and drags have a click count of 0; press, release and click have 1.
        int clicks = (id == MouseEvent.MOUSE_MOVED || id == MouseEvent.MOUSE_DRAGGED) ? 0 : 1;
        // The event is dispatched on the event thread with the map as its source, so the map's
        // listeners, and through them the active mouse mode, receive it as they would from a real
        // mouse.
        SwingUtilities.invokeAndWait(() -> app.map.dispatchEvent(new MouseEvent(app.map, id,
                System.currentTimeMillis(), down, x, y, clicks, false, MouseEvent.BUTTON1)));
    }

    private void drag(int x0, int y0, int x1, int y1) throws Exception {
        mouse(MouseEvent.MOUSE_PRESSED, x0, y0);
        // One midway drag event is sent so the mode sees movement before the end point; (100,120)
        // to (240,200) passes through (170,160).
        mouse(MouseEvent.MOUSE_DRAGGED, (x0 + x1) / 2, (y0 + y1) / 2);
        mouse(MouseEvent.MOUSE_DRAGGED, x1, y1);
        mouse(MouseEvent.MOUSE_RELEASED, x1, y1);
    }

    private void click(int x, int y) throws Exception {
        // Press, release, then click is the order in which AWT delivers a single click.
        mouse(MouseEvent.MOUSE_PRESSED, x, y);
        mouse(MouseEvent.MOUSE_RELEASED, x, y);
        mouse(MouseEvent.MOUSE_CLICKED, x, y);
    }

    private static void assertAt(LatLonPoint want, LatLonPoint got) {
        // A tolerance of 1e-3 degrees absorbs the rounding that comes from going between pixels
        // and coordinates.
        assertEquals(want.getLatitude(), got.getLatitude(), 1e-3);
        assertEquals(want.getLongitude(), got.getLongitude(), 1e-3);
    }

    private static JMenuItem item(javax.swing.JMenu m, String text) {
        // JMenu.getItem returns null for entries that are not menu items, such as separators, so
        // those entries are skipped.
        for (int i = 0; i < m.getItemCount(); i++) {
            if (m.getItem(i) != null && text.equals(m.getItem(i).getText())) {
                return m.getItem(i);
            }
        }
        // Throwing AssertionError makes a missing item fail the test and show its text.
        throw new AssertionError("no item " + text);
    }

    @Test
    public void inSelectModeAClickSelectsAMarkerAndADragMovesTheSelectedOne() throws Exception {
        // "Gestures" is the mode ID that the Select entry of the mode menu switches to, as the
        // mode test below checks.
        md.setActiveMouseModeWithID("Gestures");
        // The first run of action 0 gives marker 0, which is moved to pixel (100,120). The second
        // run gives marker 1, which the test later expects to find at the map centre.
        SwingUtilities.invokeAndWait(() -> action(0).actionPerformed(null));
        Marker first = markers.getMarker(0);
        first.setLatLon(app.map.getProjection().inverse(100, 120));
        SwingUtilities.invokeAndWait(() -> action(0).actionPerformed(null));
        settle();
        assertFalse(first.isSelected());
        click(30, 16);
        settle();
        assertFalse("a click on the legend selects no marker", first.isSelected());

        // The click lands one pixel off the marker in each direction, so selection accepts a small
        // offset.
        click(101, 119);
        settle();
        assertSame(first, markers.getSelectedMarker());
        assertFalse(markers.getMarker(1).isSelected());

        // The projection is taken before the drag so the expected point is computed on the view in
        // which the drag happened.
        Projection proj = app.map.getProjection();
        drag(100, 120, 240, 200);
        settle();
        // The selected marker ends where the button was released, and the unselected marker 1
        // stays at the centre.
        assertAt(proj.inverse(240, 200), first.getLatLon());
        assertAt(app.map.getCenter(), markers.getMarker(1).getLatLon());
    }

    @Test
    public void mouseModesFromThePanelAndTheControlMenuSwitchAndPan() throws Exception {
        MyMouseModePanel panel = (MyMouseModePanel) get(MyMouseModePanel.class);
        // The mode menu is item 0 of the control menu.
        MyMouseModeMenu modeMenu = (MyMouseModeMenu) ((MyControlMenu) get(MyControlMenu.class)).getItem(0);
        LatLonPoint centre = app.map.getCenter();
        settle();

        // The Corner Zoom entry activates the mode whose ID is Navigation, and the panel's title
        // then contains "Zoom".
        item(modeMenu, "Corner Zoom").doClick();
        assertEquals("Navigation", md.getActiveMouseModeID());
        assertTrue(panel.titleButton.getText(), panel.titleButton.getText().contains("Zoom"));

        // Each component of the panel's rbs is cast to JMenuItem, so any other component type
        // would throw here; only the item labelled Distance is clicked.
        for (int i = 0; i < panel.rbs.getComponentCount(); i++) {
            JMenuItem mode = (JMenuItem) panel.rbs.getComponent(i);
            if (mode.getText().equals("Distance")) {
                mode.doClick();
            }
        }
        assertEquals("Distance", md.getActiveMouseModeID());
        assertEquals("Distance", panel.titleButton.getText());
        // A choice made in the panel is also reflected as the selected item in the control menu.
        assertTrue(item(modeMenu, "Distance").isSelected());

        item(modeMenu, "Pan").doClick();
        assertEquals("Pan", panel.titleButton.getText());
        Projection proj = app.map.getProjection();
        // Panning 50 pixels right and 30 down moves the centre to what was 50 pixels left and 30
        // up of the old centre. On a 400 by 400 view, that is the old point at (150,170).
        drag(200, 200, 250, 230);
        assertAt(proj.inverse(proj.getWidth() / 2 - 50, proj.getHeight() / 2 - 30), app.map.getCenter());

        item(modeMenu, "Select").doClick();
        assertEquals("Gestures", md.getActiveMouseModeID());
        assertEquals("Select", panel.titleButton.getText());
        // The centre is restored for the tests that come after this one.
        app.map.setCenter(centre);
    }

    @Test
    public void navigateMenuZoomsInAndOut() {
        MyNavigateMenu nav = (MyNavigateMenu) get(MyNavigateMenu.class);
        float scale = app.map.getScale();
        item(nav, "Zoom In").doClick();
        // Zoom In halves the scale and each Zoom Out doubles it. From 1e7, the steps give 5e6,
        // then 1e7, then 2e7, which is twice the starting scale.
        assertEquals(scale / 2, app.map.getScale(), 1f);
        item(nav, "Zoom Out").doClick();
        item(nav, "Zoom Out").doClick();
        assertEquals(scale * 2, app.map.getScale(), 1f);
        // The scale is restored so later tests begin from the same view.
        app.map.setScale(scale);
    }

    @Test
    public void predictionTypePanelSwitchesTheTypeAndTheItemsFollow() {
        ToolPanel tools = (ToolPanel) get(ToolPanel.class);
        // find walks the tool panel depth first, so index 0 and index 1 are the first two radio
        // buttons it meets.
        JRadioButton elevation = RunningWebTide.find(tools, JRadioButton.class, 0);
        JRadioButton current = RunningWebTide.find(tools, JRadioButton.class, 1);
        assertEquals("Current", current.getText());
        // Item 9 is enabled first, so the check after the Current choice shows that the choice
        // turns it off.
        menu.setEnabled(WebTideMenu.RunPredictionLabel, true);
        assertTrue(action(9).isEnabled());

        current.doClick();
        assertEquals("Current", WebTideMenu.getPredictionType());
        // With Current chosen, items 8 to 10 are disabled; choosing Elevation enables all three
        // again.
        for (int i : new int[] {8, 9, 10}) {
            assertFalse("item " + i, action(i).isEnabled());
        }
        elevation.doClick();
        assertEquals("Elevation", WebTideMenu.getPredictionType());
        for (int i : new int[] {8, 9, 10}) {
            assertTrue("item " + i, action(i).isEnabled());
        }
    }

    @Test
    public void meshMenuSwitchesToTheOtherMeshWithItsViewContoursAndLegend() throws Exception {
        MeshMenu meshes = (MeshMenu) get(MeshMenu.class);
        assertEquals(2, meshes.getItemCount());
        assertTrue(item(meshes, "North West Atlantic").isSelected());
        LegendLayer legend = null;
        ContourLayer contours = null;
        // If the map has more than one layer of the same class, the last one in layer order is
        // kept.
        for (Layer l : app.map.getLayers()) {
            legend = l instanceof LegendLayer ? (LegendLayer) l : legend;
            contours = l instanceof ContourLayer ? (ContourLayer) l : contours;
        }
        // A marker is added first, so the switch below can be seen to empty the marker list.
        // Before the switch, the first mesh's legend has four entries, and "1000m" is the fourth.
        SwingUtilities.invokeAndWait(() -> action(0).actionPerformed(null));
        assertEquals("1000m", legend.getLegendList().get(3));

        // After switching to Small Bay, the test expects no markers, action 2 disabled, the view
        // centred at 44.45, -63.75 with a scale of 1e6, and a legend of three entries.
        item(meshes, "Small Bay").doClick();
        settle();
        assertEquals(0, markers.getMarkerListSize());
        assertFalse(action(2).isEnabled());
        assertAt(new LatLonPoint(44.45f, -63.75f), app.map.getCenter());
        assertEquals(1.0e6f, app.map.getScale(), 1f);
        assertEquals(Arrays.asList("Land", "Mesh", "20m"), legend.getLegendList());
        // The small bay's western land box is drawn where the other mesh has sea.
        BufferedImage img = new BufferedImage(app.map.getWidth(), app.map.getHeight(), BufferedImage.TYPE_INT_RGB);
        // The contour layer is painted into an offscreen image the size of the map, so a single
        // pixel can be read at a known coordinate.
        contours.paint(img.getGraphics());
        Point land = app.map.getProjection().forward(44.75f, -64.25f);
        assertEquals(new Color(200, 190, 150).getRGB(), img.getRGB(land.x, land.y));

        // Switching back brings back the first mesh's scale of 1e7 and its four legend entries.
        item(meshes, "North West Atlantic").doClick();
        settle();
        assertEquals(1.0e7f, app.map.getScale(), 1f);
        assertEquals(4, legend.getLegendList().size());
    }

    @Test
    public void controlMenuHidesAndShowsTheWebTideAndToolPanels() {
        MyControlMenu control = (MyControlMenu) get(MyControlMenu.class);
        ToolPanel tide = menu.getTidePanel();
        // isShowing needs the panel and all its parents to be visible on screen; isVisible checks
        // only the panel itself, which is the check used once the panel is hidden.
        assertTrue(tide.isShowing());
        control.tidePanelButton.doClick();
        assertFalse(tide.isVisible());
        // The button's text changes between Display and Hide each time it is clicked.
        assertEquals("Display WebTide Panel", control.tidePanelButton.getText());
        control.tidePanelButton.doClick();
        assertTrue(tide.isShowing());
        assertEquals("Hide WebTide Panel", control.tidePanelButton.getText());

        ToolPanel tools = (ToolPanel) get(ToolPanel.class);
        control.toolPanelButton.doClick();
        assertFalse(tools.isVisible());
        control.toolPanelButton.doClick();
        assertTrue(tools.isShowing());
    }

    @Test
    public void aboutShowsTheDialogNamedAfterTheTitle() throws Exception {
        MyAboutMenuItem about = (MyAboutMenuItem) get(MyAboutMenuItem.class);
        // An array lets the answer lambda write results out: index 0 holds the dialog's title and
        // index 1 holds its text.
        final String[] shown = new String[2];
        // The dialog is modal, so doClick does not return until the answer, which runs on the
        // event thread once the dialog shows, hides it.
        RunningWebTide.answer(about::doClick, d -> {
            shown[0] = d.getTitle();
            shown[1] = RunningWebTide.find(d, JTextArea.class, 0).getText();
            d.setVisible(false);
        });
        // This lets any event queued by the answer finish before the asserts read the values in
        // shown.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("About WebTide", shown[0]);
        assertTrue(shown[1], shown[1].startsWith("WebTide Version"));
    }

    @Test
    public void fileExitEndsTheProgramAndDeletesThePagesOfTheRun() throws Exception {
        // Exit is tried in a child JVM because it ends the process that runs it.
        File tmp = Files.createTempDirectory("webtide-exit").toFile();
        // The child uses the same Java and class path, and its only argument is the temp folder
        // with a trailing slash.
        List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), getClass().getName(), tmp.getPath() + "/"));
        // The child's standard error is merged into its output, and both are discarded.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // waitFor returns false if the child has not ended within 60 seconds.
        assertTrue("ended", p.waitFor(60, java.util.concurrent.TimeUnit.SECONDS));
        // An exit value of 0 shows that Exit ended the child; if the click had returned, main
        // would have exited with 3.
        assertEquals(0, p.exitValue());
        // The page that main wrote before choosing Exit must have been deleted.
        assertFalse(new File(tmp, "Elevation.7." + TideParameterList.getDepth() + ".html").exists());
        // File.delete removes a folder only when it is empty, so this cleanup also depends on the
        // page being gone.
        tmp.delete();
    }

    /** Starts the program on the temp folder given, writes a page of this run and chooses File > Exit. */
    public static void main(String[] args) throws Exception {
        // This builds its own program in the child JVM, apart from the one RunningWebTide starts.
        WebTide app = new WebTide();
        new AppletFrame(app, 400, 400, new String[] {"BaseDirName=stubs/", "TmpDirName=" + args[0]});
        // Setting file number 7 makes the page written below carry the name of this run's
        // elevation page.
        WebTideMenu.setElevationFileNumber(7);
        File page = new File(args[0], "Elevation.7." + TideParameterList.getDepth() + ".html");
        Files.write(page.toPath(), "<html></html>".getBytes());
        MyFileMenu file = (MyFileMenu) app.mapHandler.get(MyFileMenu.class);
        SwingUtilities.invokeAndWait(() -> item(file, "Exit").doClick());
        // Reached only if Exit did not end the program, so the parent test sees 3 and fails.
        System.exit(3);
    }
}
