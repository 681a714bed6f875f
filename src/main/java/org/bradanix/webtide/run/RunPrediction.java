package org.bradanix.webtide.run;

import com.bbn.openmap.InformationDelegator;
import com.bbn.openmap.MapHandler;
import com.bbn.openmap.event.InfoDisplayEvent;
import com.bbn.openmap.util.WebBrowser;

import java.awt.Frame;
import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChildSupport;

import org.bradanix.webtide.gui.WebAppMenu;
import org.bradanix.webtide.io.FileInteractor;
import org.bradanix.webtide.io.ModifiableProperties;
import org.bradanix.webtide.io.ServerInteractor;
import org.bradanix.webtide.util.ProgramInteractor;
import org.bradanix.webtide.util.TidecorSetup;

/**
 * The abstract class that implements functionality that all individual tide prediction types are based on.
 */
public abstract class RunPrediction extends Thread {

    /** The menu we are called from and updating */
    public WebAppMenu menu;

    /** The command name */
    public String cmd;

    /** Random int generator */
    public RandomIntGenerator rand = new RandomIntGenerator(1000, 10000);

    /** Used for identifying the output file */
    public int rnumber;

    /** The name of the mesh, read from the properties */
    public String mesh = ModifiableProperties.getMesh();

    /** The web address of the server */
    public String host = ModifiableProperties.getHost();

    /** This is the tides name, since the db contains many use a property */
    public String title = ModifiableProperties.getTitle();

    /** Temp directory */
    public String tmpDir = ModifiableProperties.getTmpDirName();

    /** Java Path */
    public String javaPath = ModifiableProperties.getJavaPathName();

    /** The data directory */
    public String dataDir = ModifiableProperties.getDataDirName();

    /**The base directory */
    public String baseDir = ModifiableProperties.getBaseDirName();

    /**The cgi directory */
    public String cgiDir = ModifiableProperties.getCgiDirName();

    /** Picked tides Latitude */
    public float latitude = ModifiableProperties.getLatitude();

    /** The tides Longitude */
    public float longitude = ModifiableProperties.getLongitude();

    /** WebBrowser instance when in the OpenMap Application. */
    protected WebBrowser browser;

    /**
     * Class to generate tide predictions.  Calls the approriate applet/app methods.
     * @param menu the menu that we are called from and will updata
     * @param cmd the command that run is linked to
     * @see WebAppMenu
     */
    public RunPrediction (WebAppMenu menu, String cmd){
        // rnumber is drawn once per run, so the temp file names, the server requests and the
        // menu's file number for this run all share it.
        this.menu = menu;
        this.cmd = cmd;
        rnumber = rand.draw();
    }

    /**
     * Returns <code>ServerInteractor</code> that we use to query the perl server
     * @return the ServerInteractor
     * @see ServerInteractor
     */
    public ServerInteractor getServerInteractor(){
        return new ServerInteractor("http://" + host + "/" + cgiDir + title + ".pl",menu.getInformationDelegator());
    }

    /**
     * Returns a FileInteractor that we use to read write files.
     * @param filename the filename to be first written too and than read back
     * @return the FileInteractor
     * @see FileInteractor
     */
    public FileInteractor getFileInteractor(String filename){
        return new FileInteractor("", filename, menu.getInformationDelegator());
    }

    /**
     * Returns a ProgramInteractor that we use to interact with a external program
     * @param program the program name to be run
     * @param arguments the string of arguments
     * @return the ProgramInteractor to be run
     * @see ProgramInteractor
     */
    public ProgramInteractor getProgramInteractor(String program, String arguments){
        // baseDir must end with a separator, since "bin/" is appended to it directly.
        return new ProgramInteractor(baseDir+"bin/", program, arguments, menu.getInformationDelegator(), this.menu);
    }

    /**
     * Runs tidecorSetup that will create the config files for the tidecor program.
     * @param arguments arguments to be passed to tidecorSetup
     * @return returns the tidecorSetup ready to be run
     * @see TidecorSetup
     */
    public TidecorSetup runTidecorSetup(String arguments){
        return new TidecorSetup( arguments, tmpDir, menu.getInformationDelegator(), title);
    }

    /**
     * Check to see if the os.name property starts with Windows.
     * @return true if windows, false if no
     */
    public boolean checkForWindows(){
        // This is a prefix match, so every Windows version name counts. The subclasses use the
        // result to choose the ".exe" program name.
        if (System.getProperty("os.name").startsWith("Windows")){
             return true;
        }
        return false;
    }

    /**
     * Checks to see if the Thread calling this Method is the prediction Thread of the menu.
     * @return true if the threads are the same, else false
     * @see WebAppMenu
     */
    public boolean checkThread(){
        // This compares identity with the menu's current prediction thread. Once the menu starts
        // another run, this one gets false and should stop. Callers recheck after each long step,
        // so a run that is superseded midway is caught.
        if (menu.getPredictionThread() == Thread.currentThread())
            return true;
        else
            return false;
    }

    /**
     * Writes message to GUI, letting the user know that the program has been stopped due to different threads.
     */
    public void badThread(){
        // This only reports to the user. Subclasses extend it to reset their menu state.
        String infoLine = "Program Canceled";
        InformationDelegator informationDelegator = menu.getInformationDelegator();
        informationDelegator.requestInfoLine(new InfoDisplayEvent(this, infoLine));
    }

    /** The main method of the class, called from thread when Thread.run() is called */
    public abstract void run();

    /**
     * Method to be called when Application is running.
     * @return the returned result of the runApp().
     */
    public abstract String runApp();

    /**
     * If this object is running as an applet, this is the method that is called.
     * @return the returned result of runApplet()
     */
    public abstract String runApplet();

    /**
     * Interlates the order of the Predictions returned from what ever what was used to produce them!
     * @param data the raw prediction output
     */
    public abstract void interpertPredictions(String data);

    /**
     * The method that can be called to launch a web-browser.
     * @param url the url to be displayed
     */
    public void displayURL(String url) {

        // The cast throws if the bean context is not a MapHandler. A null context is allowed.
        MapHandler mh = (MapHandler) getBeanContext();
        Frame frame = null;

        if (mh != null) {
            frame = (Frame)mh.get(Frame.class);
        }

        // getBrowser creates a browser on first use, so a browser is normally present here.
        WebBrowser wb = getBrowser();
        if (wb != null) {
            wb.launch(url);
        }
    }

    /**
     * Initializes a new WebBrowser for this object to use.
     */
    public void initBrowser() {
        setBrowser(new WebBrowser());
    }

    /**
     * Sets the WebBrowser for this object to use. Can be null, which
     * will make the getBrowser() call initialize a new one.
     */
    public void setBrowser(WebBrowser wb) {
        browser = wb;
    }

    /**
     * Returns browser initialized in initBrowser. Calling this method
     * will first check to see if an outside WebBrowser has been set. If
     * not, an attempt will be made to initialize a new one.
     */
    public WebBrowser getBrowser() {
        // The browser is created lazily. A browser given through setBrowser is kept, and null
        // makes this create a new one.
        if (browser == null) {
            initBrowser();
        }
        return browser;
    }

    /**
     * The implementation of a BeanContextChild. It is used here to
     * hold onto the BeanContext. The getBeanContext() methods comes
     * from this member.
     */
    protected BeanContextChildSupport beanContextChildSupport = new BeanContextChildSupport();

    /**
     * @return the BeanContext for this object.
     */
    public BeanContext getBeanContext() {
        // This is null until this child is added to a bean context.
        return beanContextChildSupport.getBeanContext();
    }

}
