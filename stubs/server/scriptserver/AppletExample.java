/*
 * Stands in for the web browser with an applet plug-in that hosts the program as an applet: an
 * applet stub whose code base is the server (so the program runs in applet mode and posts every
 * job to the server script) and whose parameters are the name=value arguments, the way a page's
 * <param> tags give them (names matched without regard to case).
 *
 * Start from the project folder, with the server script stand-in (ScriptServer) running:
 *   java -cp target/webtide.jar scriptserver.AppletExample Host=127.0.0.1:<port> BaseDirName=stubs/
 * Parameters: Host (host:port of the server), CgiDirName (default cgi-bin/), and the optional
 * JavaPathName, Mesh, TmpDirName and BaseDirName.
 */
package scriptserver;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JFrame;

import org.bradanix.webtide.exe.WebTide;

public class AppletExample implements AppletStub {

    /** The applet parameters, by name. */
    private Map params = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    private URL codeBase;

    /**
     * A stub with the given name=value parameters; the code base is the Host's root.
     */
    public AppletExample(String[] args) throws MalformedURLException {
        params.put("CgiDirName", "cgi-bin/");
        for (int i = 0; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            params.put(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        codeBase = new URL("http://" + params.get("Host") + "/");
    }

    public static void main(String[] args) throws Exception {
        WebTide applet = new WebTide();
        applet.setStub(new AppletExample(args));
        JFrame frame = new JFrame("WebTide applet");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(applet);
        frame.setSize(400, 300);
        frame.setVisible(true);
        applet.init();
    }

    public boolean isActive() {
        return true;
    }

    public URL getDocumentBase() {
        return codeBase;
    }

    public URL getCodeBase() {
        return codeBase;
    }

    public String getParameter(String name) {
        return (String) params.get(name);
    }

    public AppletContext getAppletContext() {
        return null;
    }

    public void appletResize(int width, int height) {
    }
}
