/*
 * Has TidecorSetup write the config and input files into a temporary folder, then runs tidecor
 * through ProgramInteractor with those two files and an output file as its arguments, and checks
 * the exit code and the output lines. A second test points ProgramInteractor at a folder with no
 * program and expects a nonzero exit code.
 */
package org.bradanix.webtide.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

    @Test
    public void programGetsConfigInputAndOutputFiles() throws Exception {
        String dir = tmp.getRoot().getPath() + "/";
        String out = dir + "tidecorOUT.4321";
        TidecorSetup ts = new TidecorSetup(TidecorSetupTest.args(WebTideMenu.RunPredictionLabel, "s2c",
                "01/01/2024", "00:00", 1, 3), dir, null, "WebTide");
        // The argument string gives the config file, the input file and the output file, separated
        // by spaces.
        ProgramInteractor pi = new ProgramInteractor("stubs/bin/", "tidecor",
                ts.getConfigFileName() + " " + ts.getInputFileName() + " " + out, null, new WebAppMenu());
        pi.runProgram();
        assertEquals(pi.getStandardError(), 0, pi.getExitCode());
        String[] lines = TidecorSetupTest.lines(out);
        assertEquals(8, lines.length);
        assertTrue(lines[4], lines[4].matches("-?\\d+\\.\\d{4} -56\\.5 43\\.2 2024 1 0 0 0"));
    }

    @Test
    public void aProgramThatCannotStartFails() {
        // The temporary folder holds no tidecor, so the program cannot start.
        ProgramInteractor pi = new ProgramInteractor(tmp.getRoot().getPath() + "/", "tidecor", "a b c", null,
                new WebAppMenu());
        pi.runProgram();
        assertTrue(pi.getExitCode() != 0);
    }
}
