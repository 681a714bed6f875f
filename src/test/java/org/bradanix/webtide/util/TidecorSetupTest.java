/*
 * Checks the two files TidecorSetup writes for a run: an input file with a line per marker and
 * time, and a config file naming the mesh folder, depth, extension and constituents. Each test
 * builds a URL-encoded request string with args and constructs TidecorSetup on it, passing a fresh
 * temporary folder's path as the second argument; the config file is written in that folder. It
 * then reads a written file back through lines and compares it with the expected text. Input lines
 * hold longitude, latitude, year, day of year, hour, minute and seconds. The tests pin how the day
 * of year counts a leap day, how a step that is not exact carries over the year end, and that a
 * constituent run writes only the start time.
 */
package org.bradanix.webtide.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.bradanix.webtide.gui.WebTideMenu;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The config and input files TidecorSetup writes for the prediction programs.
 */
public class TidecorSetupTest {

    /**
     * JUnit gives each test an empty folder and removes it afterwards, so files from one test
     * never show up in another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Request arguments as the runs build them, with two markers. */
    static String args(String command, String extension, String date, String time, double step, int steps) {
        // Values are encoded as in a query string: slashes become %2F, colons %3A and the
        // constituent comma %2C. The markers are numbered d0 and d1, each with a longitude, a
        // latitude and a colour in hex.
        return "requestType=runTide&mesh=nwatl&extension=" + extension + "&baseDirName=stubs/&dataDirName=data/"
                + "&rnumber=4321&Title=WebTide&command=" + command + "&server=false&timeStep=" + step
                + "&numTimeSteps=" + steps + "&depthLevel=barotropic&startDatestring=" + date.replace("/", "%2F")
                + "&startTimestring=" + time.replace(":", "%3A") + "&endDatestring=01%2F01%2F2030&endTimestring=00%3A00"
                + "&constituents=M2%2CK1&numMarkers=2&d0long=-60.0&d0lat=45.0&d0red=00&d0green=00&d0blue=ff"
                + "&d1long=-56.5&d1lat=43.2&d1red=ff&d1green=00&d1blue=00";
    }

    private TidecorSetup setup(String args) {
        return new TidecorSetup(args, tmp.getRoot().getPath() + "/", null, "WebTide");
    }

    static String[] lines(String file) throws Exception {
        // String.split drops trailing empty strings, so a final newline in the file adds no empty
        // element to the compared array.
        return new String(Files.readAllBytes(new File(file).toPath())).split("\n");
    }

    @Test
    public void inputFileHasOneBlockPerMarkerInTimeStepsAcrossTheYearEnd() throws Exception {
        // Ten minute steps (a step in hours that is not exact) from the last day of a leap year
        // (day 366) into the next year
        TidecorSetup ts = setup(args(WebTideMenu.RunPredictionLabel, "s2c", "31/12/2024", "23:10", 10 / 60.0, 5));
        // Five steps give six times, because the start time is written too. At 10/60 of an hour
        // each, the times stay on exact minutes, with no drift to 23:39 or similar, and roll over
        // from day 366 of 2024 to day 1 of 2025.
        String[] times = { "2024 366 23 10 0", "2024 366 23 20 0", "2024 366 23 30 0", "2024 366 23 40 0",
                "2024 366 23 50 0", "2025 1 0 0 0" };
        String[] expected = new String[12];
        // The expected lines are marker-major: all six times for the first marker, then the same
        // six for the second.
        for (int k = 0; k < 6; k++) {
            expected[k] = "-60.0 45.0 " + times[k];
            expected[6 + k] = "-56.5 43.2 " + times[k];
        }
        assertArrayEquals(expected, lines(ts.getInputFileName()));
    }

    @Test
    public void yearDayCountsTheLeapDay() throws Exception {
        // Daily steps from 28 February: 1 March is day 61 in a leap year and day 60 otherwise
        String[] leap = lines(setup(args(WebTideMenu.RunPredictionLabel, "s2c", "28/02/2024", "06:00", 24, 2)).getInputFileName());
        // 28 February is day 31 + 28 = 59. Two daily steps give three lines, and since 2024 has a
        // 29 February as day 60, 1 March is day 61.
        assertEquals("-60.0 45.0 2024 59 6 0 0", leap[0]);
        assertEquals("-60.0 45.0 2024 60 6 0 0", leap[1]);
        assertEquals("-60.0 45.0 2024 61 6 0 0", leap[2]);
        String[] common = lines(setup(args(WebTideMenu.RunPredictionLabel, "s2c", "28/02/2023", "06:00", 24, 2)).getInputFileName());
        // 2023 has no 29 February, so day 60 is already 1 March, and its 2 March is day 61.
        assertEquals("-60.0 45.0 2023 60 6 0 0", common[1]);
        assertEquals("-60.0 45.0 2023 61 6 0 0", common[2]);
    }

    @Test
    public void constituentsRunHasOneLinePerMarker() throws Exception {
        // The 361 steps are ignored for a constituent run: one line per marker at the start time
        // only. 15 June 2024 is day 31 + 29 + 31 + 30 + 31 + 15 = 167.
        TidecorSetup ts = setup(args(WebTideMenu.ConstituentLabel, "s2c", "15/06/2024", "12:30", 1, 361));
        assertArrayEquals(new String[] { "-60.0 45.0 2024 167 12 30 0", "-56.5 43.2 2024 167 12 30 0" },
                lines(ts.getInputFileName()));
    }

    @Test
    public void configFileNamesMeshFolderDepthExtensionAndConstituents() throws Exception {
        TidecorSetup ts = setup(args(WebTideMenu.RunPredictionLabel, "v2c", "15/06/2024", "12:30", 1, 3));
        // The config file name takes the request's rnumber, 4321, as its suffix.
        assertEquals(new File(tmp.getRoot(), "tidecorCFG.4321").getPath(), ts.getConfigFileName());
        // meshdir joins baseDirName, dataDirName and the mesh as given, with a trailing slash. The
        // constituents come back decoded, with %2C turned into a comma.
        assertArrayEquals(new String[] { "meshdir=stubs/data/nwatl/", "depth=barotropic", "extension=v2c", "constituents=M2,K1" },
                lines(ts.getConfigFileName()));
        ts.deleteConfigFile();
        ts.deleteInputFile();
        assertFalse(new File(ts.getConfigFileName()).exists());
        assertFalse(new File(ts.getInputFileName()).exists());
    }
}
