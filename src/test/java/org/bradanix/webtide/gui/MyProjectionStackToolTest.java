/*
 * Builds a MapHandler that holds a ProjectionStack, the tool and a BufferedMapBean, and lets them
 * find one another through it. The test changes the map's scale and then clicks the tool's
 * buttons, checking the scale and whether each button is enabled after every step.
 */
package org.bradanix.webtide.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bbn.openmap.BufferedMapBean;
import com.bbn.openmap.LatLonPoint;
import com.bbn.openmap.MapBean;
import com.bbn.openmap.MapHandler;
import com.bbn.openmap.proj.ProjectionStack;

import java.awt.Component;

import javax.swing.JButton;

import org.junit.Test;

/**
 * The Undo and Redo buttons step the map back and forward through its views, joined to the map
 * and the projection stack through the MapHandler as the properties join them.
 */
public class MyProjectionStackToolTest {

	/**
	 * Searches only the direct children of the tool's face for a JButton with that text.
	 */
	private static JButton button(MyProjectionStackTool tool, String text) {
		Component[] comps = tool.getFace().getComponents();
		for (int i = 0; i < comps.length; i++) {
			if (comps[i] instanceof JButton && text.equals(((JButton) comps[i]).getText())) {
				return (JButton) comps[i];
			}
		}
		throw new AssertionError("no " + text + " button");
	}

	@Test
	public void undoAndRedoStepThroughTheMapViews() {
		MapHandler mh = new MapHandler();
		mh.add(new ProjectionStack());
		MyProjectionStackTool tool = new MyProjectionStackTool();
		mh.add(tool);
		MapBean map = new BufferedMapBean();
		map.setScale(1.0e7f);
		map.setCenter(new LatLonPoint(45f, -60f));
		// The map is added after its scale and centre are set, so the first view the stack sees is
		// scale 1e7 and undo starts out disabled.
		mh.add(map);
		JButton undo = button(tool, "Undo");
		JButton redo = button(tool, "Redo");
		assertFalse("nothing to undo yet", undo.isEnabled());

		// Changing the scale makes a new view, which enables undo; nothing has been undone yet, so
		// redo stays off.
		map.setScale(5.0e6f);
		assertTrue(undo.isEnabled());
		assertFalse(redo.isEnabled());

		undo.doClick();
		assertEquals(1.0e7f, map.getScale(), 0f);
		assertFalse("back at the first view", undo.isEnabled());
		assertTrue(redo.isEnabled());

		redo.doClick();
		assertEquals(5.0e6f, map.getScale(), 0f);
		assertTrue(undo.isEnabled());
	}
}
