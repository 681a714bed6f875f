package org.bradanix.webtide.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JApplet;

/**
* An applet closer class, this allows an applet to be closed
* outside of the browser.
*/
public class AppletCloser extends WindowAdapter {
	
	private JApplet applet;
	
	/**
	* Creates an AppletCloser for the given applet. In order to quit running the
	* applet outside of the browser, a call must be made to stopping the applet.
	* To perform this task, an AppletCloser is added as the WindowAdapter for the
	* parent frame the applet is running in.
	* @param applet the applet to be stopped or closed.
	*/
	public AppletCloser(JApplet applet) {
		// The applet is kept as given; a null applet only fails when the window closes.
		this.applet = applet;
	}
	
	/**
	* Stops the applet.
	*/
	public void windowClosing(WindowEvent e) {
		// Only the applet is stopped; this adapter neither disposes the frame nor exits.
		applet.stop();
	}
}
