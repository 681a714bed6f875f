package org.bradanix.webtide.io;

import com.bbn.openmap.InformationDelegator;
import com.bbn.openmap.event.InfoDisplayEvent;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

/** ServerInteractor is used to interact with the PERL/CGI back end
 routines.  Using this routine and FileInteractor to relay properties,
 our classes need no knowledge of how data is retrieved.
 */

public class ServerInteractor {

  /**
   * Static, so each constructor call replaces the URL used by every instance. A malformed URL
   * leaves the previous value in place, or null if none was ever set.
   */
  private static URL baseURL;
  private InformationDelegator statBar;

  /**
   * Public sole constructor that sets up the URL upon which to make
   * its requests.
   */
  public ServerInteractor(String theURL,
                          InformationDelegator statBar) {

    this.statBar=statBar;

    try {
      baseURL = new URL (theURL);
    } catch (Exception exp) {
      System.out.println("Malformed URL: " + theURL);
      if (statBar!=null) {
        String infoLine = "Malformed URL: " + theURL;
        InfoDisplayEvent info =
          new InfoDisplayEvent (this, infoLine);
        statBar.requestInfoLine (info);
      }
    }
  }

  /**
   * The method to retrieve the data from the server.  This version
   * utilizes POST and returns the reply as a String, or null if
   * there was a problem.
   * @return String The data from the server.
   */
  public String retrievePostURL (String form){
    // Posts form as given, so it must already be URL-encoded. Returns the reply with every line
    // ending in "\n", or null when connecting or reading fails. The count is in characters, not
    // bytes.
    int retrieved=0;
    int lastRet=0;

    URL url = baseURL;
    if (url == null) {
      return null;
    }

    if (statBar != null) {
      String infoLine = "Contacting host...";
      InfoDisplayEvent info =
        new InfoDisplayEvent (this, infoLine);
      statBar.requestInfoLine (info);
    }

    URLConnection urlConn;
    try {
      urlConn = url.openConnection();
    }
    catch (IOException e) {
      if (statBar != null) {
        String infoLine = "Host could not be reached!";
        InfoDisplayEvent info =
          new InfoDisplayEvent (this, infoLine);
        statBar.requestInfoLine (info);
      }
      return null;
    }

    urlConn.setDoInput(true);
    urlConn.setDoOutput(true);
    urlConn.setUseCaches(false);
    urlConn.setRequestProperty("Content-Type",
                               "application/x-www-form-urlencoded");

    StringBuffer sb = new StringBuffer();
    try {
      try (DataOutputStream printout = new DataOutputStream(urlConn.getOutputStream())) {
        // writeBytes keeps only the low byte of each char, so the form text must be ASCII.
        printout.writeBytes(form);
        printout.flush();
      }

      if (statBar != null) {
        String infoLine = "Host contacted, waiting for reply." ;
        InfoDisplayEvent info =
          new InfoDisplayEvent (this, infoLine);
        statBar.requestInfoLine (info);
      }

      // Read back the output continuously until done
      String str;
      try (BufferedReader input = new BufferedReader(
        new InputStreamReader(urlConn.getInputStream()))) {
        while((str = input.readLine()) != null) {
          retrieved+=str.length();
          // Progress is reported only after more than 1000 characters since the last report. For
          // example totals of 600, 1100 and 1900 report at 1100 only.
          if (retrieved>lastRet+1000) {
            lastRet=retrieved;
            if (statBar != null) {
              String infoLine = "Retrieved " + retrieved +
                " bytes.";
              InfoDisplayEvent info =
                new InfoDisplayEvent (this, infoLine);
              statBar.requestInfoLine (info);
            }
          }
          sb.append(str);
          sb.append("\n");
        }
      }

      if (statBar != null) {
        String infoLine = "Program complete!";
        InfoDisplayEvent info =
          new InfoDisplayEvent (this, infoLine);
        statBar.requestInfoLine (info);
      }

      return sb.toString ();
    }
    catch (IOException e) {
      if (statBar != null) {
        String infoLine = "There was a problem retrieving data.";
        InfoDisplayEvent info =
          new InfoDisplayEvent (this, infoLine);

        statBar.requestInfoLine (info);
      }
      return null;
    }
  }
}
