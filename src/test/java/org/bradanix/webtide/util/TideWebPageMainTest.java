/*
 * Runs TideWebPage's main in a child JVM with a folder, an argument string and the output lines.
 * It then reads the page that run wrote, whose name comes from the extension, the run number and
 * the depth level. The checks cover the column heading and the split into one anchored section per
 * marker, each holding that marker's output lines in order.
 */
package org.bradanix.webtide.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bradanix.webtide.gui.WebTideMenu;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * TideWebPage's command-line entry, run in its own program as the server runs it: the temp
 * folder, the run's argument string and the program's output give the page of the type the
 * extension tells, one section per marker.
 */
public class TideWebPageMainTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String page(String extension, String data) throws Exception {
        String dir = tmp.getRoot().getPath() + "/";
        // The argument string names two markers, each with a longitude, a latitude and colour
        // fields, along with run number 4321 and depth level surface; these fix the page name read
        // below.
        String args = "requestType=runTide&mesh=nwatl&extension=" + extension + "&rnumber=4321&Title=WebTide"
                + "&command=" + WebTideMenu.RunPredictionLabel + "&server=false&timeStep=1.0&numTimeSteps=1"
                + "&depthLevel=surface&numMarkers=2&d0long=-60.0&d0lat=45.0&d0red=00&d0green=00&d0blue=ff"
                + "&d1long=-56.5&d1lat=43.2&d1red=ff&d1green=00&d1blue=00";
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "org.bradanix.webtide.util.TideWebPage", dir, args, data)
                .inheritIO().start();
        // inheritIO shows the child's output in the test's own output; waitFor has no time limit
        // here.
        assertEquals(0, p.waitFor());
        // "s2c" gives an Elevation page, and any other extension gives a Current page; for
        // example, "v2c" gives Current.4321.surface.html.
        String name = (extension.equals("s2c") ? "Elevation" : "Current") + ".4321.surface.html";
        return new String(Files.readAllBytes(new File(dir + name).toPath()));
    }

    @Test
    public void commandLineEntryWritesThePageTheExtensionTells() throws Exception {
        String elevation = "0.1 -60.0 45.0 2024 1 0 0 0\n0.2 -60.0 45.0 2024 1 1 0 0\n"
                + "0.3 -56.5 43.2 2024 1 0 0 0\n0.4 -56.5 43.2 2024 1 1 0 0\n";
        String page = page("s2c", elevation);
        assertTrue(page.contains("<pre>Columns\nElevation\t"));
        // Splitting on the anchor gives the text before the first marker plus one part per marker,
        // so two markers give three parts.
        String[] sections = page.split("<a name=\"marker");
        assertEquals(3, sections.length);
        assertTrue(sections[1].contains("0.1 -60.0 45.0 2024 1 0 0 0\n0.2 -60.0 45.0 2024 1 1 0 0\n"));
        assertTrue(sections[2].contains("0.3 -56.5 43.2 2024 1 0 0 0\n0.4 -56.5 43.2 2024 1 1 0 0\n"));

        // Current lines carry U and V before the position, so the heading lists two value columns.
        String current = "0.1 0.5 -60.0 45.0 2024 1 0 0 0\n0.2 0.6 -60.0 45.0 2024 1 1 0 0\n"
                + "0.3 0.7 -56.5 43.2 2024 1 0 0 0\n0.4 0.8 -56.5 43.2 2024 1 1 0 0\n";
        page = page("v2c", current);
        assertTrue(page.contains("<pre>Columns\nU Current\tV Current\t"));
        assertTrue(page.split("<a name=\"marker")[2].contains("0.4 0.8 -56.5 43.2 2024 1 1 0 0\n"));
    }
}
