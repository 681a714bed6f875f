/*
 * Stands in for the server script <Title>.pl under <CgiDirName> that the program posts to when it
 * runs as an applet (io/ServerInteractor). It answers each request type from the install folder
 * named by the request's baseDirName: the data files under baseDirName + dataDirName and the
 * programs under baseDirName + "bin/". Prediction, track and constituent runs build their page
 * with TideWebPage, TrackWebPage and ConstituentWebPage; the pages are written in the request's
 * tmpDirName and served by this server once a get request has named them.
 *
 * Start from the project folder: java -cp target/webtide.jar scriptserver.ScriptServer [port]
 * (port 0 or none takes a free port; the server listens on 127.0.0.1 only).
 */
package scriptserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bradanix.webtide.gui.WebTideMenu;
import org.bradanix.webtide.util.ArgumentSetup;
import org.bradanix.webtide.util.ConstituentWebPage;
import org.bradanix.webtide.util.TideWebPage;
import org.bradanix.webtide.util.TidecorSetup;
import org.bradanix.webtide.util.TrackWebPage;

public class ScriptServer implements HttpHandler {

    /** Where the pages named by the get requests are served. */
    public static final String PAGES = "/pages/";

    /** Page names handed out by the get requests, with the file each one stands for. */
    private Map pages = new HashMap();

    /**
     * Starts a server on 127.0.0.1 at the given port (0 takes a free one).
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ScriptServer handler = new ScriptServer();
        server.createContext("/", handler);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Server script stand-in listening: Host=127.0.0.1:"
                + server.getAddress().getPort());
    }

    public void handle(HttpExchange ex) throws IOException {
        String answer = null;
        int code = 200;
        String path = ex.getRequestURI().getPath();
        try {
            // Any "/" + CgiDirName + Title + ".pl" is the script.
            if (ex.getRequestMethod().equals("POST") && path.endsWith(".pl")) {
                answer = post(new String(ex.getRequestBody().readAllBytes(), "ISO-8859-1"));
            } else if (path.startsWith(PAGES)) {
                // ServerInteractor ends the path it was given with a line end, which the program
                // passes on to the browser, so trailing blanks are cut here.
                File page = (File) pages.get(path.substring(PAGES.length()).trim());
                answer = page == null ? null : read(page.getPath());
                ex.getResponseHeaders().set("Content-Type", "text/html");
            }
        } catch (Exception exp) {
            // A failed run answers with its message and an error code, so the program's
            // ServerInteractor returns null and the run reports it was stopped.
            System.err.println(exp);
            answer = exp.toString();
            code = 500;
        }
        if (answer == null) {
            answer = "Not found";
            code = 404;
        }
        byte[] bytes = answer.getBytes("ISO-8859-1");
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    /**
     * Answers one posted form. Returns null when the file asked for does not exist.
     */
    String post(String form) throws Exception {
        // The form is split by the program's own parser, the one its runs use.
        Map a = new ArgumentSetup(form, null, null).args;
        String type = (String) a.get("requestType");
        String title = a.get("Title") == null ? "WebTide" : (String) a.get("Title");
        String dataDir = (String) a.get("baseDirName") + a.get("dataDirName");
        String meshDir = dataDir + a.get("mesh") + "/";

        if (type.equals("map"))
            return read(meshDir + a.get("mesh") + ".xmgr");
        if (type.equals("legend"))
            return read(meshDir + "contour.legend");
        if (type.equals("meshes"))
            return read(dataDir + title + "_meshnames.txt");
        if (type.equals("timesteps") || type.equals(title + "_depths") || type.equals("constituents"))
            return read(meshDir + type + ".txt");
        if (type.equals("meshdirs")) {
            StringBuffer sb = new StringBuffer();
            File[] files = new File(dataDir).listFiles();
            for (int i = 0; files != null && i < files.length; i++)
                if (files[i].isDirectory())
                    sb.append(files[i].getName() + "\n");
            return sb.toString();
        }
        if (type.equals("runTide"))
            return runTide(form, a);
        if (type.matches("(get|delete)(Elevation|Current)WebPage"))
            return page(a, type.startsWith("delete"), type.indexOf("Elevation") >= 0);
        throw new Exception("Unknown requestType " + type);
    }

    /**
     * Runs tidecor, or constituentinterpolator for the Get Constituents command, on the config and
     * input files that TidecorSetup writes from the form, builds the page and answers the
     * program's output. The form carries no track file, so a track run predicts at the markers.
     */
    String runTide(String form, Map a) throws Exception {
        String tmpDir = (String) a.get("tmpDirName");
        String cmd = (String) a.get("command");
        boolean current = "v2c".equals(a.get("extension"));
        String program = cmd.equals(WebTideMenu.ConstituentLabel) ? "constituentinterpolator" : "tidecor";
        TidecorSetup tsetup = new TidecorSetup(form, tmpDir, null, (String) a.get("Title"));
        File out = new File(tmpDir + "tidecorOUT." + a.get("rnumber"));
        Process p = new ProcessBuilder(a.get("baseDirName") + "bin/" + program,
                tsetup.getConfigFileName(), tsetup.getInputFileName(), out.getPath())
                .redirectErrorStream(true).start();
        String said = new String(p.getInputStream().readAllBytes());
        int exit = p.waitFor();
        tsetup.deleteConfigFile();
        tsetup.deleteInputFile();
        if (exit != 0) {
            TidecorSetup.deleteFile(out);
            throw new Exception(program + " failed: " + said.trim());
        }
        String data = read(out.getPath());
        TidecorSetup.deleteFile(out);

        // These pages follow the menu's prediction type, which the form's extension tells.
        synchronized (WebTideMenu.class) {
            String type = WebTideMenu.getPredictionType();
            WebTideMenu.setPredictionType(current ? "Current" : "Elevation");
            if (cmd.equals(WebTideMenu.RunPredictionLabel))
                new TideWebPage(data, form, tmpDir, null);
            else if (program.equals("tidecor"))
                new TrackWebPage(data, form, tmpDir, null);
            else
                new ConstituentWebPage(data, form, tmpDir, null);
            WebTideMenu.setPredictionType(type);
        }
        return data;
    }

    /**
     * Finds the page of the request's number and depth: a prediction, track or constituent page
     * of the type asked for (the program sends the same request for all three). A get answers the
     * path it is served at; a delete removes it and answers the same path.
     */
    String page(Map a, boolean delete, boolean elevation) {
        String[] kinds = elevation ? new String[] {"Elevation", "TrackElev", "ElevConstituent"}
                : new String[] {"Current", "TrackCurr", "CurrConstituent"};
        for (int i = 0; i < kinds.length; i++) {
            String name = kinds[i] + "." + a.get("rnumber") + "." + a.get("depthLevel") + ".html";
            File file = new File(a.get("tmpDirName") + name);
            if (file.exists()) {
                if (delete) {
                    file.delete();
                    pages.remove(name);
                } else {
                    pages.put(name, file);
                }
                return PAGES.substring(1) + name;
            }
        }
        return null;
    }

    /** The whole text of a file, or null if it cannot be read. */
    static String read(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), "ISO-8859-1");
        } catch (IOException exp) {
            return null;
        }
    }
}
