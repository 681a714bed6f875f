/*
 * Tests the track prediction items of the WebTide menu for both prediction types by driving its
 * actions in the running program. Each test picks a type with choose, hands a track file to item
 * 12 through its file chooser or by calling runTrack directly, then waits on the menu's prediction
 * thread. It then checks the written page, the process and thread the menu holds, and which items
 * are on. Before each test the static track flag is reset and TidePredictionJobsTest.noMarker is
 * called, and the shared message and helpers come from that class.
 */
package org.bradanix.webtide.action;

import static org.bradanix.webtide.action.TidePredictionJobsTest.action;
import static org.bradanix.webtide.action.TidePredictionJobsTest.assertOpened;
import static org.bradanix.webtide.action.TidePredictionJobsTest.choose;
import static org.bradanix.webtide.action.TidePredictionJobsTest.mark;
import static org.bradanix.webtide.action.TidePredictionJobsTest.menu;
import static org.bradanix.webtide.action.TidePredictionJobsTest.page;
import static org.bradanix.webtide.action.TidePredictionJobsTest.run;
import static org.bradanix.webtide.action.TidePredictionJobsTest.shownBy;
import static org.bradanix.webtide.gui.RunningWebTide.assertOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.bradanix.webtide.gui.RunningWebTide;
import org.bradanix.webtide.gui.WebTideMenu;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The track prediction jobs of the WebTide menu, for Elevation and Current, run through its
 * actions in the started program with the stand-in tidecor.
 */
public class TrackJobsTest {

    /**
     * The two prediction types each looping test covers; each is passed to choose and compared in
     * trackNumber and trackPage.
     */
    private static final String[] TYPES = {"Elevation", "Current"};

    @BeforeClass
    public static void watchStartedPrograms() {
        // Class setup is delegated so both test classes share one way of watching the started
        // programs.
        TidePredictionJobsTest.watchStartedPrograms();
    }

    @Before
    public void noMarkerAndNoTrack() throws Exception {
        // The track flag is static in WebTideMenu, so it is reset here; a track left on by an
        // earlier test would leave items 13 and 14 on and break the assertOn checks.
        WebTideMenu.setTrackFalse();
        TidePredictionJobsTest.noMarker();
    }

    /** Runs the track job on the file picked in its chooser, to the run's end. */
    private void runTrack(File file) throws Exception {
        // answer runs action 12 and drives the chooser it opens, approving the given file so the
        // run starts.
        RunningWebTide.answer(() -> action(12).actionPerformed(null), d -> {
            JFileChooser chooser = RunningWebTide.find(d, JFileChooser.class, 0);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        // join with a limit returns when the 20 s pass even if the run has not ended, so a hung
        // run fails a later assertion rather than here.
        menu.getPredictionThread().join(20000);
    }

    private static int trackNumber(String type) {
        // Any type other than "Elevation" is read as Current.
        return type.equals("Elevation") ? WebTideMenu.getTrackElevFileNumber() : WebTideMenu.getTrackCurrFileNumber();
    }

    private static File trackPage(String type) throws Exception {
        // The page name prefix follows the type, and the number is the counter the last run left
        // for that type.
        return page(type.equals("Elevation") ? "TrackElev." : "TrackCurr.", trackNumber(type));
    }

    private File runExampleTrack(String type) throws Exception {
        choose(type);
        // The path is made absolute so the chooser gets a full path whatever the working folder
        // is.
        runTrack(new File("stubs/data/track_nwatl.txt").getAbsoluteFile());
        return trackPage(type);
    }

    private static File trackFile(String text) throws Exception {
        // The temporary file is removed when the JVM exits.
        File file = File.createTempFile("track", ".txt");
        file.deleteOnExit();
        try (FileWriter w = new FileWriter(file)) {
            w.write(text);
        }
        return file;
    }

    @Test
    public void runTrackPredictionWritesAndOpensThePageOfEachTrackPoint() throws Exception {
        // Two points with a blank line between them, so the page must hold exactly two rows and
        // the blank line adds none.
        File track = trackFile("-60 45 2024 366 23 0 0\n\n-56.5 43.2 2025 1 0 30 0\n");
        for (String type : TYPES) {
            choose(type);
            mark();
            runTrack(track);
            File page = trackPage(type);
            String html = new String(Files.readAllBytes(page.toPath()));
            // Counts occurrences by splitting: n matches give n + 1 pieces, e.g. two rows give 3
            // pieces and 3 - 1 = 2; the limit -1 keeps a trailing empty piece, so a match at the
            // very end still counts.
            assertEquals(2, html.split("<tr><td>", -1).length - 1);
            assertTrue(html, html.contains("<td>-56.5</td><td>43.2</td><td>2025</td><td>1</td><td>0</td><td>30</td>"));
            assertOpened(page);
            // After a finished run, Get Track (13) and Clear Track (14) come on as well.
            assertOn(menu, 0, 1, 5, 12, 13, 14);
        }
    }

    @Test
    public void getTrackPredictionOpensTheSamePage() throws Exception {
        for (String type : TYPES) {
            File page = runExampleTrack(type);
            mark();
            // Item 13 opens the page of the last run again without starting a new run.
            run(13);
            assertOpened(page);
        }
    }

    @Test
    public void clearTrackPredictionDeletesThePageAndSetsTheItemsBack() throws Exception {
        for (String type : TYPES) {
            File page = runExampleTrack(type);
            assertTrue(page.exists());
            run(14);
            assertFalse(page.exists());
            // Clearing turns 13 and 14 off again, leaving the same items as before any track run.
            assertOn(menu, 0, 1, 5, 12);
        }
    }

    @Test
    public void choosingNoFileStartsNothing() throws Exception {
        Thread before = menu.getPredictionThread();
        RunningWebTide.answer(() -> action(12).actionPerformed(null),
                d -> RunningWebTide.find(d, JFileChooser.class, 0).cancelSelection());
        // Cancelling the chooser must leave the very same thread object, so no run was started.
        assertSame(before, menu.getPredictionThread());
        assertOn(menu, 0, 1, 5, 12);
    }

    @Test
    public void trackPointOutsideTheMeshGivesTheProgramsMessage() throws Exception {
        File file = trackFile("-60 45 2024 60 0 0 0\n-68.0 46.5 2024 60 1 0 0\n");
        for (String type : TYPES) {
            choose(type);
            // runTrack is called directly, with no chooser; shownBy captures the program's message
            // into TidePredictionJobsTest.message.
            shownBy(() -> ((RunTrackAction) action(12)).runTrack(file));
            String message = TidePredictionJobsTest.message;
            assertTrue(message, message.contains("position -68.0 46.5 is outside the mesh"));
            // A failed run leaves the type's file number at -1, so no page is named.
            assertEquals(-1, trackNumber(type));
            // As with the tide runs, the failed run also turns on Get and Clear Track.
            for (int i : new int[] {0, 1, 5, 12}) {
                assertTrue("item " + i, action(i).isEnabled());
            }
            // Item 15 is the one that is on only while a run goes, so it must be off once the run
            // has ended.
            assertFalse(action(15).isEnabled());
        }
    }

    @Test
    public void cancelTrackEndsTheRunningProgramAndBringsTheMenuBack() throws Exception {
        // tidecor waits on a track file that is a pipe nobody writes to.
        File fifo = new File(RunningWebTide.tmpDir(), "track.fifo");
        // start throws if mkfifo cannot be run, and a non-zero exit fails here, so the test needs
        // a system that has mkfifo.
        assertEquals(0, new ProcessBuilder("mkfifo", fifo.getPath()).start().waitFor());
        Process before = menu.getProcess();
        try {
            // invokeAndWait returns only after runTrack has run on the event thread, so the thread
            // read next is the one it set.
            SwingUtilities.invokeAndWait(() -> ((RunTrackAction) action(12)).runTrack(fifo));
            Thread running = menu.getPredictionThread();
            // Polls at most 200 times at 50 ms, about 10 s, until the menu holds a process other
            // than the one before.
            for (int i = 0; i < 200 && menu.getProcess() == before; i++) {
                Thread.sleep(50);
            }
            Process program = menu.getProcess();
            assertTrue(program != before && program.isAlive());
            // While the program runs, only item 15 is on.
            assertOn(menu, 15);

            // Item 15 cancels the run, which must end the blocked program and let the run's thread
            // finish.
            shownBy(() -> action(15).actionPerformed(null));
            running.join(20000);
            assertFalse(program.isAlive());
            String message = TidePredictionJobsTest.message;
            assertTrue(message, message.contains("Canceled by the User"));
            assertEquals(-1, WebTideMenu.getTrackElevFileNumber());
            for (int i : new int[] {0, 1, 5, 12}) {
                assertTrue("item " + i, action(i).isEnabled());
            }
            assertFalse(action(15).isEnabled());
        } finally {
            // A process left by a failed assertion is ended and the pipe removed, so later tests
            // do not meet them.
            if (menu.getProcess() != before) {
                menu.getProcess().destroy();
            }
            fifo.delete();
        }
    }
}
