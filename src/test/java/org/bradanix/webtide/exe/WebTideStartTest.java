/*
 * Starts the program the way its main method does, in application mode with BaseDirName set to
 * stubs/, then checks how its parts were joined. Components are looked up through the app's
 * MapHandler and compared with what the menu holds. Empty invokeAndWait calls wait until the event
 * thread has handled what is queued, so frame setup and layout are done before they are checked.
 */
package org.bradanix.webtide.exe;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bbn.openmap.Layer;
import com.bbn.openmap.LayerHandler;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.SwingUtilities;

import org.bradanix.webtide.gui.AppletFrame;
import org.bradanix.webtide.gui.MyMapFrame;
import org.bradanix.webtide.gui.TideMarkerLayer;
import org.bradanix.webtide.gui.WebTideMenu;
import org.junit.Test;

/**
 * Starts the program the way its main method does, in application mode on the stand-in install
 * folder, and checks that the properties' components were joined through the MapHandler.
 */
public class WebTideStartTest {

	@Test
	public void startsAndJoinsItsParts() throws Exception {
		WebTide app = new WebTide();
		new AppletFrame(app, 400, 400, new String[] {"BaseDirName=stubs/"});
		// Lets the event thread finish the frame setup queued by AppletFrame before anything is
		// looked up.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });

		WebTideMenu menu = (WebTideMenu) app.mapHandler.get(WebTideMenu.class);
		MyMapFrame frame = (MyMapFrame) app.mapHandler.get(MyMapFrame.class);
		assertNotNull(menu);
		assertSame(frame, menu.getMapFrame());
		LayerHandler lh = (LayerHandler) app.mapHandler.get(LayerHandler.class);
		assertSame(lh, menu.getLayerHandler());

		boolean tideLayer = false;
		Layer[] layers = menu.getLayerHandler().getLayers();
		for (int i = 0; i < layers.length; i++) {
			// Any TideMarkerLayer among the layers is enough.
			tideLayer |= layers[i] instanceof TideMarkerLayer;
		}
		assertTrue("tide marker layer", tideLayer);

		Container pane = frame.getContentPane();
		// The map must sit in the centre of the frame's BorderLayout.
		assertSame(app.map, ((BorderLayout) pane.getLayout()).getLayoutComponent(BorderLayout.CENTER));
		assertNotNull("tide panel", menu.getTidePanel());
		assertTrue("tide panel in the frame", menu.getTidePanel().getParent() == pane);
		// A second flush lets layout run, so the tide panel has a width.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
		assertTrue("tide panel laid out", menu.getTidePanel().getWidth() > 0);
	}
}
