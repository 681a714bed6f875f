package org.bradanix.webtide.io;

import com.bbn.openmap.InformationDelegator;
import com.bbn.openmap.event.InfoDisplayEvent;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * StreamReaderThread is used to pull the stderr and stdout from an
 * external program while it is running.
 *
 */
public class StreamReaderThread extends Thread {
  /**
   * Appends to the caller's buffer. Its contents are complete only once this thread has finished.
   */
  private StringBuffer mOut;
  private InputStreamReader mIn;
  private InformationDelegator statBar;

  /**
   * Public sole constructor.
   */
  public StreamReaderThread(InputStream in,
                            StringBuffer out,
                            InformationDelegator statBar) {
    mOut=out;
    // Decodes with the platform default charset.
    mIn=new InputStreamReader(in);
    this.statBar=statBar;
  }

  /**
   * The main method.  Pulls off input and stores it to a StringBuffer
   * while keeping the user aprised of status.
   */
  @Override
  public void run() {
    int retrieved=0;
    int lastRet=0;

    try (BufferedReader br = new BufferedReader(mIn)) {

      // Read back the output continuously until done
      String str;
      // Reading to end of stream keeps the external program from stalling on a full output pipe.
      while((str = br.readLine()) != null) {
        retrieved+=str.length();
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
        mOut.append(str);
        mOut.append("\n");
      }

    } catch (Exception e) {
      // Read errors go into the output text instead of being thrown, so the caller sees them with
      // the data.
      mOut.append("\nRead error:"+e.getMessage());
      e.printStackTrace();
    }
  }

}
