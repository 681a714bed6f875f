/*
 * Tests the marker and parameter items of the WebTide menu in the running program, and the
 * WebTideMenu.setEnabled rules that decide which items are on. Before each test the running app's
 * menu and marker layer are looked up, the type is set to Elevation, the track flag is reset and
 * item 3 is run, which empties the layer so marker indices start at 0. Actions run on the event
 * thread through invokeAndWait, and the dialogs they open are driven by handlers passed to
 * RunningWebTide.answer. Item numbers are positions in the menu's action list.
 */
package org.bradanix.webtide.action;

import static org.bradanix.webtide.gui.RunningWebTide.assertOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bbn.openmap.InformationDelegator;
import com.bbn.openmap.LatLonPoint;
import com.bbn.openmap.event.InfoDisplayEvent;

import java.awt.Color;
import java.awt.Dialog;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.bradanix.webtide.exe.WebTide;
import org.bradanix.webtide.gui.RunningWebTide;
import org.bradanix.webtide.gui.TideMarkerLayer;
import org.bradanix.webtide.gui.WebTideMenu;
import org.bradanix.webtide.io.EditTideParameters;
import org.bradanix.webtide.io.TideMarkerInspector;
import org.bradanix.webtide.run.RunElevationPrediction;
import org.bradanix.webtide.util.ElevationPredictionList;
import org.bradanix.webtide.util.Marker;
import org.bradanix.webtide.util.TideParameterList;
import org.junit.Before;
import org.junit.Test;

/**
 * The marker and parameter jobs of the WebTide menu, run through its actions in the started
 * program, and the rules they rest on.
 */
public class WebTideActionTest {

    private WebTide app;
    private WebTideMenu menu;
    private TideMarkerLayer layer;

    @Before
    public void startWithNoMarker() throws Exception {
        app = RunningWebTide.app();
        // The menu is found through the app's MapHandler; the layer comes from action 0, which
        // holds it.
        menu = (WebTideMenu) app.mapHandler.get(WebTideMenu.class);
        layer = action(menu, 0).getTideMarkerLayer();
        WebTideMenu.setPredictionType("Elevation");
        WebTideMenu.setTrackFalse();
        // Item 3 removes every marker (see deleteAllRemovesEveryMarker...), so each test starts
        // from an empty layer.
        run(action(menu, 3));
    }

    private static WebTideAction action(WebTideMenu m, int i) {
        // The index is the item's position in getActionList, the same numbering assertOn uses.
        return (WebTideAction) m.getActionList().get(i);
    }

    private static void run(WebTideAction a) throws Exception {
        // invokeAndWait blocks until the action has finished on the event thread, so the
        // assertions after it see its effects; a null event is passed.
        SwingUtilities.invokeAndWait(() -> a.actionPerformed(null));
    }

    private Marker marker(int i) {
        return layer.getMarker(i);
    }

    @Test
    public void addTideMarkerPutsASelectedMarkerAtTheCentre() throws Exception {
        assertOn(menu, 0, 1, 5, 12);
        run(action(menu, 0));
        run(action(menu, 0));

        // Each add puts a new marker at the map centre; the newest is red and selected, and the
        // earlier one turns blue and unselected.
        assertEquals(2, layer.getMarkerListSize());
        LatLonPoint centre = app.map.getCenter();
        assertEquals(centre.getLatitude(), marker(1).getLat(), 1e-4);
        assertEquals(centre.getLongitude(), marker(1).getLon(), 1e-4);
        assertEquals(Color.blue, marker(0).getColour());
        assertEquals(Color.red, marker(1).getColour());
        assertFalse(marker(0).isSelected());
        assertTrue(marker(1).isSelected());
        // With a marker present, items 2, 3, 4, 6 and 7 come on.
        assertOn(menu, 0, 1, 2, 3, 4, 5, 6, 7, 12);
    }

    @Test
    public void importTideMarkersSkipsAndReportsLinesThatAreNoPosition() throws Exception {
        File file = File.createTempFile("markers", ".txt");
        file.deleteOnExit();
        try (FileWriter w = new FileWriter(file)) {
            // A plain position, a line of words, a line of three numbers, a blank line and a
            // position with leading spaces and a tab; only the two positions become markers, in
            // file order.
            w.write("-60.5 44.0\nnot a position\n-61 45 7\n\n  -59.25\t43.5\n");
        }
        final ArrayList<String> infoLines = new ArrayList<>();
        InformationDelegator original = menu.getInformationDelegator();
        // Info lines are captured by swapping in a delegator, and the original is restored in
        // finally so later tests report as before.
        menu.setInformationDelegator(new InformationDelegator() {
            public void requestInfoLine(InfoDisplayEvent e) {
                infoLines.add(e.getInformation());
            }
        });
        try {
            RunningWebTide.answer(() -> action(menu, 1).actionPerformed(null), d -> {
                JFileChooser chooser = RunningWebTide.find(d, JFileChooser.class, 0);
                chooser.setSelectedFile(file);
                chooser.approveSelection();
            });
        } finally {
            menu.setInformationDelegator(original);
        }

        assertEquals(2, layer.getMarkerListSize());
        assertEquals(44.0f, marker(0).getLat(), 1e-4);
        assertEquals(-60.5f, marker(0).getLon(), 1e-4);
        assertEquals(43.5f, marker(1).getLat(), 1e-4);
        assertEquals(-59.25f, marker(1).getLon(), 1e-4);
        // The reports end with "skipped: " and the line's text, so a three-number line is refused
        // as a position too.
        assertTrue(infoLines.toString(), infoLines.stream().anyMatch(s -> s.endsWith("skipped: not a position")));
        assertTrue(infoLines.toString(), infoLines.stream().anyMatch(s -> s.endsWith("skipped: -61 45 7")));
        assertOn(menu, 0, 1, 2, 3, 4, 5, 6, 7, 12);
    }

    @Test
    public void deleteRemovesTheSelectedMarkerWithItsPredictionAndTheLastTurnsTheItemsOff() throws Exception {
        run(action(menu, 0));
        run(action(menu, 0));
        Marker second = marker(1);
        marker(0).select();
        // Raw lists hold one prediction per marker, kept in step with the marker list by index.
        ArrayList first = new ArrayList(Arrays.asList(1f));
        ArrayList secondPrediction = new ArrayList(Arrays.asList(2f));
        ElevationPredictionList.addElevationPredictionList(new ArrayList(Arrays.asList(first, secondPrediction)));

        // Deleting the selected marker 0 shifts both lists: the second marker and its prediction
        // move to index 0, and the remaining marker becomes selected.
        run(action(menu, 2));
        assertEquals(1, layer.getMarkerListSize());
        assertSame(second, marker(0));
        assertTrue(second.isSelected());
        assertSame(secondPrediction, ElevationPredictionList.getElevationPrediction(0));
        assertOn(menu, 0, 1, 2, 3, 4, 5, 6, 7, 12);

        // Deleting the last marker turns off the items that need a marker.
        run(action(menu, 2));
        assertEquals(0, layer.getMarkerListSize());
        assertOn(menu, 0, 1, 5, 12);
    }

    @Test
    public void deleteAllRemovesEveryMarkerAndTurnsTheItemsOff() throws Exception {
        for (int i = 0; i < 3; i++) {
            run(action(menu, 0));
        }
        run(action(menu, 3));
        assertEquals(0, layer.getMarkerListSize());
        assertOn(menu, 0, 1, 5, 12);
    }

    @Test
    public void markerParametersOkayAppliesTheInspectorAndCancelChangesNothing() throws Exception {
        run(action(menu, 0));
        Marker m = marker(0);
        // The inspector's okay writes its fields and sliders back to the marker.
        RunningWebTide.answer(() -> action(menu, 4).actionPerformed(null), d -> {
            TideMarkerInspector inspector = (TideMarkerInspector) d;
            inspector.latField.setText("44.5");
            inspector.lonField.setText("-61.25");
            inspector.size.setValue(12);
            inspector.red.setValue(200);
            inspector.okay.doClick();
        });
        assertEquals(44.5f, m.getLat(), 1e-4);
        assertEquals(-61.25f, m.getLon(), 1e-4);
        assertEquals(12, m.getMarkerSize());
        assertEquals(new Color(200, 0, 255), m.getColour());

        // Cancel drops the edited fields, so position and size stay as set by okay.
        RunningWebTide.answer(() -> action(menu, 4).actionPerformed(null), d -> {
            TideMarkerInspector inspector = (TideMarkerInspector) d;
            inspector.latField.setText("40");
            inspector.size.setValue(4);
            inspector.cancel.doClick();
        });
        assertEquals(44.5f, m.getLat(), 1e-4);
        assertEquals(12, m.getMarkerSize());
    }

    @Test
    public void editParametersRefusesAnEndBeforeTheStartOrABadDateAndStoresValidDatesAndTheDepth() throws Exception {
        String endBefore = TideParameterList.getEndDateString();
        final boolean[] stayedOpen = {false};
        final boolean[] listScrolls = {false};
        RunningWebTide.answer(() -> action(menu, 5).actionPerformed(null), d -> {
            JList list = RunningWebTide.find(d, JList.class, 0);
            listScrolls[0] = SwingUtilities.getAncestorOfClass(JScrollPane.class, list) != null;
            JTextField start = RunningWebTide.find(d, JTextField.class, 0);
            JTextField end = RunningWebTide.find(d, JTextField.class, 1);
            JButton okay = null;
            // Looks through the dialog's buttons by index until one reads "Okay".
            for (int i = 0; okay == null; i++) {
                JButton b = RunningWebTide.find(d, JButton.class, i);
                okay = "Okay".equals(b.getText()) ? b : null;
            }
            start.setText("05/01/2024 00:00");
            end.setText("01/01/2024 00:00");
            okay.doClick();
            // An end before the start keeps the dialog open and the stored end date unchanged.
            stayedOpen[0] = d.isVisible() && TideParameterList.getEndDateString().equals(endBefore);
            start.setText("5 Jan 2024");
            okay.doClick();
            // An unreadable start also keeps it open and puts "Parse Error" into the field; &=
            // makes both refusals needed.
            stayedOpen[0] &= d.isVisible() && "Parse Error".equals(start.getText());
            start.setText("05/01/2024 00:00");
            end.setText("07/01/2024 00:00");
            // The second combo box holds the depth; "surface" is chosen before the valid save.
            RunningWebTide.find(d, JComboBox.class, 1).setSelectedItem("surface");
            okay.doClick();
        });
        assertTrue(stayedOpen[0]);
        assertTrue(listScrolls[0]);
        assertEquals("05/01/2024 00:00", TideParameterList.getStartDateString());
        assertEquals("07/01/2024 00:00", TideParameterList.getEndDateString());
        int minutes = Integer.parseInt(TideParameterList.getTimeStep().split(" ")[0]);
        // The count follows the span and the step: from the 5th to the 7th is 48 hours, so a
        // 30-minute step gives 48 * 60 / 30 = 96 steps.
        assertEquals(48 * 60 / minutes, TideParameterList.getNumTimeSteps());

        // The run predicts at the chosen depth.
        run(action(menu, 0));
        marker(0).setLatLon(45.0f, -60.0f);
        // Item 7 starts the run; whatever dialog it opens is simply disposed.
        RunningWebTide.answer(() -> action(menu, 7).actionPerformed(null), Dialog::dispose);
        Thread prediction = menu.getPredictionThread();
        // The run may set no thread, so the wait is only done when there is one.
        if (prediction != null) {
            prediction.join(20000);
        }
        int n = WebTideMenu.getElevationFileNumber();
        // The page name carries the depth chosen in the dialog.
        assertTrue(new File(RunningWebTide.tmpDir(), "Elevation." + n + ".surface.html").exists());
        // The depth is static, so it is set back for the tests after this one.
        TideParameterList.setDepth("barotropic");

        // A mesh just chosen whose folder holds no lists offers the current depth.
        Vector constituents = TideParameterList.getConstituents();
        int[] chosen = TideParameterList.getConstituentIndices();
        // With no chosen indices the dialog has no lists to offer; the constituents and indices
        // are put back in finally, as they are static.
        TideParameterList.setConstituentIndices((Vector) null);
        Object[] depth = new Object[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                EditTideParameters edit = new EditTideParameters(menu.getMapFrame(), null, "none", "WebTide",
                        "stubs/", "data/", menu.getInformationDelegator());
                // Reads the depth combo box the new dialog starts with, then disposes it without
                // saving.
                depth[0] = RunningWebTide.find(edit, JComboBox.class, 1).getSelectedItem();
                edit.dispose();
            });
        } finally {
            TideParameterList.setConstituents(constituents);
            TideParameterList.setConstituentIndices(chosen);
        }
        assertEquals("barotropic", depth[0]);
    }

    @Test
    public void cancelEndsTheProgramAndTheRunBringsTheMenuBack() throws Exception {
        run(action(menu, 0));
        WebTideAction runAction = action(menu, 7);
        // A run built but not started, set as the menu's thread with the run item off, as a
        // started run would leave things.
        RunElevationPrediction prediction = new RunElevationPrediction(menu, runAction.getTitle());
        menu.setPredictionThread(prediction);
        menu.setEnabled(runAction.getTitle(), false);
        // A 30 s sleep stands for the running program, long enough to still be alive when cancel
        // runs.
        Process program = new ProcessBuilder("sleep", "30").start();
        menu.setProcess(program);
        // With a run going only item 11, cancel, is on.
        assertOn(menu, 11);

        run(action(menu, 11));
        // Cancel must end the program within 5 s and clear the menu's prediction thread.
        assertTrue(program.waitFor(5, TimeUnit.SECONDS));
        assertNull(menu.getPredictionThread());

        // The run, coming back from its program, finds it is no longer the menu's thread.
        prediction.run();
        assertEquals(-1, WebTideMenu.getElevationFileNumber());
        // The items come back with cancel off again, and 8 to 10 stay off because the run gave no
        // page.
        assertFalse(action(menu, 11).isEnabled());
        for (int i : new int[] {0, 1, 2, 3, 4, 5, 6, 7, 12}) {
            assertTrue("item " + i, action(menu, i).isEnabled());
        }
    }

    @Test
    public void markerStringCarriesEachMarkersPositionAndColour() throws Exception {
        run(action(menu, 0));
        run(action(menu, 0));
        marker(0).setLatLon(44.0f, -60.5f);
        marker(1).setLatLon(45.25f, -61.0f);
        // Each marker i adds long, lat and two-digit hex red, green and blue under "d" + i; marker
        // 0 is blue (00, 00, ff) and the newest, selected marker 1 is red (ff, 00, 00).
        assertEquals("&numMarkers=2&d0long=-60.5&d0lat=44.0&d0red=00&d0green=00&d0blue=ff"
                + "&d1long=-61.0&d1lat=45.25&d1red=ff&d1green=00&d1blue=00", layer.getMarkerString());
    }

    @Test
    public void setEnabledFollowsMarkersPredictionsAndTracksByLabelIdentity() {
        // A fresh menu, not the running one, so its flags start from the defaults and the running
        // program is untouched.
        WebTideMenu m = new WebTideMenu();
        String add = action(m, 0).getTitle();
        String del = action(m, 2).getTitle();
        String run = action(m, 7).getTitle();
        String clear = action(m, 10).getTitle();
        String track = action(m, 12).getTitle();
        assertOn(m, 0, 1, 5, 12);

        m.setEnabled(add, true);
        assertOn(m, 0, 1, 2, 3, 4, 5, 6, 7, 12);
        m.setEnabled(run, false);
        // Turning the run label off leaves only cancel on.
        assertOn(m, 11);
        m.setEnabled(run, true);
        // A finished run turns on items 8, 9 and 10 as well.
        assertOn(m, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12);

        // The prediction items follow the prediction type.
        WebTideMenu.setPredictionType("Current");
        m.setEnabled(run, false);
        m.setEnabled(add, true);
        // With type Current the items 8 to 10 stay off after the same steps.
        assertOn(m, 0, 1, 2, 3, 4, 5, 6, 7, 12);
        WebTideMenu.setPredictionType("Elevation");

        // An equal label that is not the menu's own String changes no flag.
        m.setEnabled(new String(clear), false);
        m.setEnabled(new String(clear), true);
        assertOn(m, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12);
        // The menu's own clear label turns 8 to 10 off, and turning it on again does not bring
        // them back.
        m.setEnabled(clear, false);
        m.setEnabled(clear, true);
        assertOn(m, 0, 1, 2, 3, 4, 5, 6, 7, 12);

        // With no marker left the items that need one go off.
        m.setEnabled(del, false, layer);
        assertOn(m, 0, 1, 5, 12);

        m.setEnabled(track, false);
        assertOn(m, 15);
        // A finished track run turns on 13 and 14 as well.
        m.setEnabled(track, true);
        assertOn(m, 0, 1, 5, 12, 13, 14);
        // The track flag is static, so it is reset for the other tests.
        WebTideMenu.setTrackFalse();
    }
}
