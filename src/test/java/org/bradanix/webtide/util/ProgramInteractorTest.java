package org.bradanix.webtide.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bbn.openmap.InformationDelegator;
import com.bbn.openmap.event.InfoDisplayEvent;

import java.io.File;

import org.bradanix.webtide.gui.WebAppMenu;
import org.bradanix.webtide.gui.WebTideMenu;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ProgramInteractor running the stand-in tidecor on the files TidecorSetup writes, as the runs do.
 */
public class ProgramInteractorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String message;

    private ProgramInteractor run(String args, String out) {
        String dir = tmp.getRoot().getPath() + "/";
        TidecorSetup ts = new TidecorSetup(args, dir, null, "WebTide");
        InformationDelegator statBar = new InformationDelegator() {
            public void requestMessage(InfoDisplayEvent event) {
                message = event.getInformation();
            }
        };
        ProgramInteractor pi = new ProgramInteractor("stubs/bin/", "tidecor",
                ts.getConfigFileName() + " " + ts.getInputFileName() + " " + out, statBar, new WebAppMenu());
        pi.runProgram();
        return pi;
    }

    @Test
    public void programGetsConfigInputAndOutputFiles() throws Exception {
        String out = tmp.getRoot().getPath() + "/tidecorOUT.4321";
        ProgramInteractor pi = run(TidecorSetupTest.args(WebTideMenu.RunPredictionLabel, "s2c", "01/01/2024", "00:00", 1, 3), out);
        assertEquals(pi.getStandardError(), 0, pi.getExitCode());
        String[] lines = TidecorSetupTest.lines(out);
        assertEquals(8, lines.length);
        assertTrue(lines[4], lines[4].matches("-?\\d+\\.\\d{4} -56\\.5 43\\.2 2024 1 0 0 0"));
    }

    @Test
    public void markerOutsideTheMeshFailsWithTheProgramsMessage() throws Exception {
        String out = tmp.getRoot().getPath() + "/tidecorOUT.4321";
        // The second marker on the made-up land of the nwatl mesh
        String args = TidecorSetupTest.args(WebTideMenu.RunPredictionLabel, "s2c", "01/01/2024", "00:00", 1, 3)
                .replace("d1lat=43.2", "d1lat=46.5").replace("d1long=-56.5", "d1long=-68.0");
        ProgramInteractor pi = run(args, out);
        assertNotEquals(0, pi.getExitCode());
        assertTrue(pi.getStandardError(), pi.getStandardError().contains("position -68.0 46.5 is outside the mesh"));
        assertTrue(message, message.contains("outside"));
        assertFalse(new File(out).exists());
    }
}
