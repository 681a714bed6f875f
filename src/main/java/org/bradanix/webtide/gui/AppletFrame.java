package org.bradanix.webtide.gui;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.util.Properties;

import javax.swing.JApplet;

/**
 * Runs an applet as an application. The applet's parameters are the
 * <code>name=value</code> command-line arguments; it has no code base or
 * document base, so it runs in application mode. The applet builds and
 * shows its own window in init().
 */
public class AppletFrame implements AppletStub {

    /**
     * The applet parameters, read from the arguments.
     */
    private Properties parameters = new Properties();

    /**
     * Gives the applet its stub and size, then starts it.
     * 
     * @param applet
     *            the applet to run
     * @param width
     *            width of the applet
     * @param height
     *            height of the applet
     * @param args
     *            the command-line arguments, each <code>name=value</code>
     */
    public AppletFrame(JApplet applet, int width, int height, String[] args) {
        // An argument without '=' is not a parameter and is left out.
        for (int i = 0; args != null && i < args.length; i++) {
            int eq = args[i].indexOf('=');
            if (eq > 0) {
                parameters.setProperty(args[i].substring(0, eq), args[i].substring(eq + 1));
            }
        }
        applet.setStub(this);
        applet.setSize(width, height);
        applet.init();
    }

    public boolean isActive() {
        return true;
    }

    /**
     * No document base: the applet is not in a web page.
     */
    public URL getDocumentBase() {
        return null;
    }

    /**
     * No code base, which keeps WebApp.init in application mode.
     */
    public URL getCodeBase() {
        return null;
    }

    public String getParameter(String name) {
        return parameters.getProperty(name);
    }

    public AppletContext getAppletContext() {
        return null;
    }

    public void appletResize(int width, int height) {
    }
}
