package org.bradanix.webtide.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.Action;
import javax.swing.SwingUtilities;

import org.bradanix.webtide.exe.WebTide;
import org.junit.Assert;

/**
 * The program started once per test run in application mode on the stand-in install folder, as
 * its start command does, with the pages written to a fresh temp folder; and the means to answer
 * its modal dialogs and to check its WebTide menu. Its stop is never called: in application mode it ends the JVM.
 */
public class RunningWebTide {

    private static WebTide app = null;
    private static File tmpDir = null;

    /** Starts the program on first use and returns it. */
    public static synchronized WebTide app() throws Exception {
        if (app == null) {
            tmpDir = Files.createTempDirectory("webtide-test").toFile();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                for (File f : tmpDir.listFiles()) {
                    f.delete();
                }
                tmpDir.delete();
            }));
            app = new WebTide();
            new AppletFrame(app, 400, 400, new String[] {"BaseDirName=stubs/",
                    "TmpDirName=" + tmpDir.getPath() + "/"});
            SwingUtilities.invokeAndWait(() -> { });
        }
        return app;
    }

    /** The temp folder the program writes its pages to. */
    public static File tmpDir() throws Exception {
        app();
        return tmpDir;
    }

    /**
     * Runs the job on the event thread; once a modal dialog that was not showing before shows,
     * the answer gets it on the event thread and must close it. Returns when the job has returned.
     */
    public static void answer(Runnable job, Consumer<Dialog> answer) throws Exception {
        List<Window> before = showingDialogs();
        Thread waiter = new Thread(() -> {
            long end = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < end) {
                for (Window w : showingDialogs()) {
                    if (!before.contains(w)) {
                        SwingUtilities.invokeLater(() -> answer.accept((Dialog) w));
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        waiter.start();
        SwingUtilities.invokeAndWait(job);
        waiter.join(20000);
    }

    private static List<Window> showingDialogs() {
        List<Window> showing = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            if (w instanceof Dialog && w.isShowing()) {
                showing.add(w);
            }
        }
        return showing;
    }

    /** Asserts that exactly the listed items of the menu are on. */
    public static void assertOn(WebTideMenu m, int... on) {
        StringBuilder want = new StringBuilder();
        StringBuilder got = new StringBuilder();
        for (int i = 0; i < m.getActionList().size(); i++) {
            final int item = i;
            want.append(Arrays.stream(on).anyMatch(x -> x == item) ? '1' : '0');
            got.append(((Action) m.getActionList().get(i)).isEnabled() ? '1' : '0');
        }
        Assert.assertEquals(want.toString(), got.toString());
    }

    /** The first component of the class inside the container, depth first. */
    public static <T> T find(Container c, Class<T> type, int index) {
        int[] left = {index};
        return type.cast(find(c, type, left));
    }

    private static Component find(Container c, Class type, int[] left) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && left[0]-- == 0) {
                return child;
            }
            if (child instanceof Container) {
                Component found = find((Container) child, type, left);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
