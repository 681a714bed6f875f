package org.bradanix.webtide.io;

import com.bbn.openmap.Environment;

import java.io.InputStream;

import javax.swing.JApplet;

import org.bradanix.webtide.util.MyProperties;

/**
 * This class is a utility class to get the data out of the current
 * MyProperties file.
 */
public class ModifiableProperties {


    /**
     * Shared store behind every getter and setter. Getters write to it too, because an unset key
     * is filled with its default on first read.
     */
    public static MyProperties p = new MyProperties();

    public static final String PropFileProperty = "PropFile";
    public static final String TitleProperty = "Title";
    public static final String MeshProperty = "Mesh";
    public static final String DocDirNameProperty = "DocDirName";
    public static final String DataDirNameProperty = "DataDirName";
    public static final String TmpDirNameProperty = "TmpDirName";
    public static final String BaseDirNameProperty = "BaseDirName";
    public static final String HostProperty = "Host";
    public static final String CgiDirNameProperty = "CgiDirName";
    public static final String JavaPathNameProperty = "JavaPathName";
    public static final String ServerTypeProperty = "ServerType";
    public static final String LatitudeProperty = "openmap.Latitude";
    public static final String LongitudeProperty = "openmap.Longitude";
    public static final String ScaleProperty = "openmap.Scale";
    public static final String ProjectionProperty = "openmap.Projection";
    public static final String MeshMenuNameProperty = "MeshMenuName";
    public static final String MeshPropFileProperty = "MeshPropFile";

    public static String defaultPropfileLinux = "WebDrogue_linux.properties";
    public static String defaultPropfileWindows = "WebDrogue_windows.properties";
    public static String defaultPropfileLServer = "WebDrogue_lserver.properties";
    public static String defaultPropfileWServer = "WebDrogue_wserver.properties";
    public static String defaultTitle = "WebTide";
    public static String defaultMesh = "nwatl";
    public static String defaultDocDirName = "Docs/";
    public static String defaultDataDirName = "data/";
    public static String defaultTmpDirName = "/tmp/";
    public static String defaultBaseDirName = "./";
    public static String defaultHost = "localhost";
    public static String defaultCgiDirName = "cgi-bin/";
    public static String defaultJavaPathName = "jre_windows/bin/java.exe";
    public static String defaultServerType = "apache";
    public static float defaultLatitude = 45f;
    public static float defaultLongitude = -60f;
    public static float defaultScale = 10000000f;
    public static String defaultProjection = "Mercator";
    public static String defaultMeshMenuName = "North West Atlantic";
    public static String defaultMeshPropFile = "nwatl.properties";
    public static String defaultPredictionType = "Elevation";


    /**
     * Private constructor.
     */
    private ModifiableProperties() {
    }

    /**
     * Loads the current properties text into p. As an application it reads the named file from the
     * base directory plus the data directory. Otherwise it reads WebTide.properties from the
     * classpath and ignores filename.
     */
    public static void loadResource(String filename) {
    	
    	// The two names are joined with no separator added, so the base name must end in one. For
    	// example "/home/u/" + "data/" gives "/home/u/data/". Both getters may store their
    	// defaults here as a side effect.
    	if (Environment.isApplication()) {
            //Look in the provided data directory
    		String file = getBaseDirName() + getDataDirName();
      
    		FileInteractor myFInter = new FileInteractor(file, filename, null);
    	
    		String data = myFInter.retrieveData();
    		p.load(data);
      } else {
          //Look in the packaged jar:
          //get the URL:
          //mkae sure the statBar is not set !!! (to suppress its warnings)
          new ServerInteractor("http://" + getHost() + "/" + getCgiDirName()
                  + getTitle() + ".pl", null);

          // Resource names take '/' on every platform; the leading one starts at the classpath root.
          String javaName = "/org/dfo/webtide/WebTide.properties";
          InputStream is = ModifiableProperties.class.getResourceAsStream(javaName);
          String data = FileInteractor.retrieveData(is);
          p.load(data);
      }
    	
    }

    /**
     * This is useful if you need full access to the properties.  However, if
     * you don't need full control, then you should use the available methods
     * for the properties you need.
     * @return MyProperties, the properties.
     */
    public static MyProperties getProperties() {
        return p;
    }

    /**
     * Sets the properties file to use to the specified value.
     * @param String propfile, the properties file name to use.
     */
    public static void setPropFile(String propfile) {
    	
    	// A null name picks a default built from the title. For example title "WebTide" on Windows
    	// gives "WebTide_windows.properties". In an applet the name is always
    	// "WebTide.properties", whatever the title.
    	if (propfile == null) {
    		//Default paramater...
    		if (Environment.isApplication()) {
    		    if (System.getProperty("os.name").startsWith("Windows")) {
    		        p.setProperty(PropFileProperty, getTitle() + "_" + "windows.properties");
    		    } else {
    		        p.setProperty(PropFileProperty, getTitle() + "_" + "linux.properties");
    		    }
    		} else {
    		    p.setProperty(PropFileProperty, "WebTide.properties");
    		}
    		
    	} else {
    		p.setProperty(PropFileProperty, propfile);
    	}
    	
    }

    /**
     * Get the name of the properties file currently in use.
     * @return String, the name of the properties file being used.
     */
    public static String getPropfile() {
        
    	String propfile =
    	p.getProperty(PropFileProperty);
    	
    	// An unset key stores the default, then reads again. The recursion ends after one step
    	// because setPropFile(null) always stores a non-null name.
    	if (propfile == null) {
    		//Default paramater...
    		setPropFile(null);
    		return getPropfile();
    	} else {
    		return propfile;
    	}
    }

    /**
     * Sets the Title of this application
     * @param String title, the title of this application.
     */
    public static void setTitle(String title) {

        // The title also feeds the default properties file name and the CGI script name, so
        // changing it changes both.
        if (title == null) {
          p.setProperty(TitleProperty, defaultTitle);
        } else {
          p.setProperty(TitleProperty, title);
        }
    }

    /**
     * Get the title.
     * @return String, the title of this application.
     */
    public static String getTitle() {

        // Same lazy pattern as the other string getters: a missing key stores the default, then
        // re-reads. The result is never null unless the matching public default field has been set
        // to null.
        String title =
          p.getProperty(TitleProperty);

        if (title == null) {
          //Default paramater...
          setTitle(null);
          return getTitle();
        } else {
          return title;
        }
    }

    /**
     * Sets the mesh of this application
     * @param String mesh, the mesh of this application.
     */
    public static void setMesh(String mesh) {

        if (mesh == null) {
          p.setProperty(MeshProperty, defaultMesh);
        } else {
          p.setProperty(MeshProperty, mesh);
        }
    }

    /**
     * Get the mesh.
     * @return String, the mesh of this application.
     */
    public static String getMesh() {

        String mesh =
          p.getProperty(MeshProperty);

        if (mesh == null) {
          //Default paramater...
          setMesh(null);
          return getMesh();
        } else {
          return mesh;
        }
    }


    /**
     * Get the defaultMesh.
     * @return String, the defaultMesh of this application.
     */
    public static String getDefaultMesh() {
        // Returns the default field, not the mesh currently stored in p.
        return defaultMesh;
    }

    /**
     * Sets the Docuemntation Directory Name of this application
     * @param String docDirName, the directory name of the documentation of this
     * application.
     */
    public static void setDocDirName(String docDirName) {

        if (docDirName == null) {
          p.setProperty(DocDirNameProperty, defaultDocDirName);
        } else {
          p.setProperty(DocDirNameProperty, docDirName);
        }
    }

    /**
     * Get the Documentation Directory Name.
     * @return String, the Documentation Directory Name
     */
    public static String getDocDirName() {

        String docDirName =
          p.getProperty(DocDirNameProperty);

        if (docDirName == null) {
          //Default paramater...
          setDocDirName(null);
          return getDocDirName();
        } else {
          return docDirName;
        }
    }

    /**
     * Sets the Data Directory Name of this application
     * @param String dataDirName, the directory name of the data to use in this
     * application.
     */
    public static void setDataDirName(String dataDirName) {

        if (dataDirName == null) {
          p.setProperty(DataDirNameProperty, defaultDataDirName);
        } else {
          p.setProperty(DataDirNameProperty, dataDirName);
        }
    }

    /**
     * Get the Data Directory Name.
     * @return String, the Data Directory Name for this application.
     */
    public static String getDataDirName() {

        String dataDirName =
          p.getProperty(DataDirNameProperty);

        if (dataDirName == null) {
          //Default paramater...
          setDataDirName(null);
          return getDataDirName();
        } else {
          return dataDirName;
        }
    }

    /**
     * Sets the Temporary Directory Name of this application
     * @param String tmpDirName, the directory name of the temporary place for
     * this application.
     */
    public static void setTmpDirName(String tmpDirName) {
        
    	// As an application the system temp directory is used. Outside Windows a "/" is appended
    	// so callers can concatenate file names onto it. In an applet the default is stored here,
    	// and again below since tmpDirName stays null.
    	if (tmpDirName == null) {
    		//Default paramater...
    		if (Environment.isApplication()) {
    		    if (System.getProperty("os.name").startsWith("Windows")) {
    		        tmpDirName = System.getProperty("java.io.tmpdir");
    		    } else {
    		        tmpDirName = System.getProperty("java.io.tmpdir");
    		        tmpDirName+="/";
    		    }
    		} else {
    			//cannot access tmp directories in an applet:
    			p.setProperty(TmpDirNameProperty, defaultTmpDirName);
    		}
    		
    	}
        
        // Stores either the derived or given name, or the default when the name is still null.
        if (tmpDirName == null) {
          p.setProperty(TmpDirNameProperty, defaultTmpDirName);
        } else {
          p.setProperty(TmpDirNameProperty, tmpDirName);
        }
    }

    /**
     * Get the Temporary Directory Name.
     * @return String, the Temporary Directory Name.
     */
    public static String getTmpDirName() {

        String tmpDirName =
          p.getProperty(TmpDirNameProperty);

        if (tmpDirName == null) {
          //Default paramater...
          setTmpDirName(null);
          return getTmpDirName();
        } else {
          return tmpDirName;
        }
    }

    /**
     * Sets the Base Directory Name of this application
     * @param String baseDirName, the directory name of the base directory for
     * this application.
     */
    public static void setBaseDirName(String baseDirName) {
        
    	// As an application the working directory is used with "/" appended, so "/home/u" becomes
    	// "/home/u/". In an applet the value comes from the page parameter named BaseDirName.
    	if (baseDirName == null) {
    		//Default parameter...
    		if (Environment.isApplication()) {
    			
    		    baseDirName = System.getProperty("user.dir");
    		    baseDirName+="/";
    		    
    		} else {
    			//Look for an extra parameter in the HTML code:
    			JApplet a = (JApplet)Environment.getApplet();
    			baseDirName = a.getParameter(ModifiableProperties.BaseDirNameProperty);
    			
    		}
    	}

        // An applet page without that parameter ends up with "./".
        if (baseDirName == null) {
          p.setProperty(BaseDirNameProperty, defaultBaseDirName);
        } else {
          p.setProperty(BaseDirNameProperty, baseDirName);
        }

    }

    /**
     * Get the Base Directory Name.
     * @return String, the Base Directory Name.
     */
    public static String getBaseDirName() {

        String baseDirName =
          p.getProperty(BaseDirNameProperty);

        if (baseDirName == null) {
          //Default paramater...
          setBaseDirName(null);
          return getBaseDirName();
        } else {
          return baseDirName;
        }
    }

    /**
     * Sets the host name of the server for the CGI script.
     * @param String host, the host name of the server for the CGI script.
     */
    public static void setHost(String host) {
    	

        if (host == null) {
          p.setProperty(HostProperty, defaultHost);
        } else {
          p.setProperty(HostProperty, host);
        }
    }

    /**
     * Get the host name of the server for the CGI script.
     * @return String, the CGI host name.
     */
    public static String getHost() {

        String host =
          p.getProperty(HostProperty);

        if (host == null) {
          //Default paramater...
          setHost(null);
          return getHost();
        } else {
          return host;
        }

    }

    /**
     * Sets the directory name of the server for the CGI script.
     * @param String cgiDirName, the CGI directory name.
     */
    public static void setCgiDirName(String cgiDirName) {

        if (cgiDirName == null) {
          p.setProperty(CgiDirNameProperty, defaultCgiDirName);
        } else {
          p.setProperty(CgiDirNameProperty, cgiDirName);
        }
    }

    /**
     * Get the CGI directory name of the server for the CGI script.
     * @return String, the CGI directory name.
     */
    public static String getCgiDirName() {

        String cgiDirName =
          p.getProperty(CgiDirNameProperty);

        if (cgiDirName == null) {
          //Default paramater...
          setCgiDirName(null);
          return getCgiDirName();
        } else {
          return cgiDirName;
        }

    }

    /**
     * Sets the javaPathName.
     * @param String javaPathName, the javaPathName
     */
    public static void setJavaPathName(String javaPathName) {

        if (javaPathName == null) {
          p.setProperty(JavaPathNameProperty, defaultJavaPathName);
        } else {
          p.setProperty(JavaPathNameProperty, javaPathName);
        }
    }

    /**
     * Get the javaPathName
     * @return String, the javaPathName
     */
    public static String getJavaPathName() {

        String javaPathName =
          p.getProperty(JavaPathNameProperty);

        if (javaPathName == null) {
          //Default paramater...
          setJavaPathName(null);
          return getJavaPathName();
        } else {
          return javaPathName;
        }

    }

    /**
     * Sets the type of Web Server
     * @param String serverType, the type of web server.
     */
    public static void setServerType(String serverType) {

        if (serverType == null) {
          p.setProperty(ServerTypeProperty, defaultServerType);
        } else {
          p.setProperty(ServerTypeProperty, serverType);
        }

    }

    /**
     * Get the type of Web Server.
     * @return String, the type of Web Server for this application.
     */
    public static String getServerType() {

        String serverType =
          p.getProperty(ServerTypeProperty);

        if (serverType == null) {
          //Default paramater...
          setServerType(null);
          return getServerType();
        } else {
          return serverType;
        }

    }

    /**
     * Sets the latitude of the Openmap
     * @param float latitude, the latitude of the Openmap
     */
    public static void setLatitude(float latitude) {

          // Stored as Float text, so 45f is kept as "45.0".
          p.setProperty(LatitudeProperty, new Float(latitude).toString());
    }

    /**
     * Get the latitude of this application.
     * @return float, the latitude of this application.
     */
    public static float getLatitude() {

        // A missing key makes parseFloat throw NullPointerException, and bad text throws
        // NumberFormatException. Both return the default, which unlike the string getters is not
        // stored in p.
        try {
          float latitude = Float.parseFloat(
          p.getProperty(LatitudeProperty));

          return latitude;
      }
      catch (Exception exp) {
        return defaultLatitude;
      }
    }

    /**
    * Sets the longitude of the Openmap
    * @param float longitude, the longitude of the Openmap
    */
    public static void setLongitude(float longitude) {

        p.setProperty(LongitudeProperty, new Float(longitude).toString());
    }

    /**
    * Get the longitude of this application.
    * @return float, the longitude of this application.
    */
    public static float getLongitude() {

        // Same fallback as getLatitude: a missing or unparseable value returns defaultLongitude
        // without storing it.
        try {
            float longitude = Float.parseFloat(
            p.getProperty(LongitudeProperty));

            return longitude;
        }
        catch (Exception exp) {
          return defaultLongitude;
        }
    }

    /**
     * Sets the scale of the Openmap
     * @param float scale, the scale of the Openmap
     */
    public static void setScale(float scale) {

        p.setProperty(ScaleProperty, new Float(scale).toString());
    }

    /**
     * Get the scale of this application.
     * @return float, the scale of this application.
     */
    public static float getScale() {

        // Same fallback as getLatitude, returning defaultScale without storing it.
        try {
          float scale = Float.parseFloat(
          p.getProperty(ScaleProperty));
          return scale;
        }
        catch (Exception exp) {
          return defaultScale;
        }
    }

    /**
     * Sets the projection of the Openmap
     * @param String projection, the projection of the Openmap
     */
    public static void setProjection(String projection) {

        if (projection == null) {
          p.setProperty(ProjectionProperty, defaultProjection);
        } else {
          p.setProperty(ProjectionProperty, projection);
        }

    }

    /**
     * Get the Projection of this application.
     * @return String, the Projection of this application.
     */
    public static String getProjection() {

        String projection =
        p.getProperty(ProjectionProperty);

        if (projection == null) {
          //Default paramater...
          setProjection(null);
          return getProjection();
        } else {
          return projection;
        }
    }

    /**
     * Sets the Mesh Menu Name of this application
     * @param String meshMenuName, the Mesh Menu Name of this application.
     */
    public static void setMeshMenuName(String meshMenuName) {

        if (meshMenuName == null) {
            p.setProperty(MeshMenuNameProperty, defaultMeshMenuName);
        } else {
            p.setProperty(MeshMenuNameProperty, meshMenuName);
        }
    }

    /**
     * Get the Mesh Menu Name.
     * @return String, the Mesh Menu Name.
     */
    public static String getMeshMenuName() {
        String meshMenuName =
        p.getProperty(MeshMenuNameProperty);

        if (meshMenuName == null) {
            //Default paramater...
            setMeshMenuName(null);
            return getMeshMenuName();
        } else {
            return meshMenuName;
        }
    }

    /**
     * Returns the defaultMeshMenuName.
     * @return String, the defaultMeshMenuName.
     */
    public static String getDefaultMeshMenuName() {
        return defaultMeshMenuName;
    }


    /**
     * Sets the Mesh Property File Name of this application
     * @param String meshPropFile, the name of the Mesh Property File
     * of this application.
     */
    public static void setMeshPropFile(String meshPropFile) {

        // A null name derives the file from the current mesh, so mesh "nwatl" gives
        // "nwatl.properties". getMesh stores and returns defaultMesh when unset, so the
        // defaultMeshPropFile branch runs only if defaultMesh itself is null.
        if (meshPropFile == null) {
            String mesh = getMesh();

            if (mesh == null) {
                p.setProperty(MeshPropFileProperty, defaultMeshPropFile);
            } else {
                p.setProperty(MeshPropFileProperty, mesh + ".properties");
            }
        } else {
            p.setProperty(MeshPropFileProperty, meshPropFile);
        }
    }

    /**
     * Get the Mesh Properties File Name.
     * @return String, the Mesh Prop File Name.
     */
    public static String getMeshPropFile() {
        String meshPropFile =
        p.getProperty(MeshPropFileProperty);

        if (meshPropFile == null) {
            //Default paramater...
            setMeshPropFile(null);
            return getMeshPropFile();
        } else {
            return meshPropFile;
        }
    }

}
