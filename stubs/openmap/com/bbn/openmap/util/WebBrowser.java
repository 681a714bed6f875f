// Stands in for the map toolkit's WebBrowser class, written from its callers in this program.
package com.bbn.openmap.util;

import edu.stanford.ejalbert.BrowserLauncher;

/**
 * Opens pages in the user's web browser.
 */
public class WebBrowser {

    public WebBrowser() {
    }

    /** Opens the address in the user's browser; a failure is reported. */
    public void launch(String url) {
        try {
            new BrowserLauncher().openURLinBrowser(url);
        } catch (Exception e) {
            Debug.error("WebBrowser: can not open " + url + " in a browser: " + e);
        }
    }
}
