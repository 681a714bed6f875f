package org.bradanix.webtide.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bradanix.webtide.gui.WebAppMenu;
import org.bradanix.webtide.gui.WebTideMenu;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The prediction page splits tidecor's output into one section per marker.
 */
public class TideWebPageTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pageHasOneSectionPerMarkerWithItsTimeSteps() throws Exception {
        String dir = tmp.getRoot().getPath() + "/";
        String args = TidecorSetupTest.args(WebTideMenu.RunPredictionLabel, "v2c", "01/01/2024", "00:00", 1, 3);
        TidecorSetup ts = new TidecorSetup(args, dir, null, "WebTide");
        ProgramInteractor pi = new ProgramInteractor("stubs/bin/", "tidecor",
                ts.getConfigFileName() + " " + ts.getInputFileName() + " " + dir + "out", null, new WebAppMenu());
        pi.runProgram();
        String data = new String(Files.readAllBytes(new File(dir + "out").toPath()));
        WebTideMenu.setPredictionType("Current");
        new TideWebPage(data, args, dir, null);

        String page = new String(Files.readAllBytes(new File(dir + "Current.4321.barotropic.html").toPath()));
        String[] sections = page.split("<a name=\"marker");
        // the marker table's links, then one section per marker
        assertEquals(3, sections.length);
        String[] lines = data.split("\n");
        for (int i = 0; i < 2; i++) {
            String section = sections[i + 1];
            assertTrue(section.startsWith(i + "\">"));
            assertEquals(1, section.split("Back to Top</a></p>", -1).length - 1);
            for (int k = 0; k < 4; k++)
                assertTrue(section.contains(lines[4 * i + k] + "\n"));
        }
        assertTrue(sections[2].contains("-56.5 43.2 2024 1 3 0 0\n</pre>"));
    }
}
