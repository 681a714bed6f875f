/*
 * Tests the File menu's properties items and the Help menu's user guide items in the running
 * program. Each item is clicked through RunningWebTide.answer, whose handler drives the dialog
 * that opens: a file chooser gets a file approved, and the guide's message dialog is read and
 * hidden. Saving is checked by reading the written file, and loading by the static document folder
 * name being read back.
 */
package org.bradanix.webtide.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bbn.openmap.gui.DefaultHelpMenu;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.bradanix.webtide.exe.WebTide;
import org.bradanix.webtide.io.ModifiableProperties;
import org.junit.Test;

/**
 * The File menu's properties jobs and the user guide items of the Help menu, in the started
 * program.
 */
public class FileAndHelpMenuTest {

    private static void choose(JMenuItem item, File file) throws Exception {
        // Clicks the item and approves the given file in the chooser it opens.
        RunningWebTide.answer(item::doClick, d -> {
            JFileChooser chooser = RunningWebTide.find(d, JFileChooser.class, 0);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    @Test
    public void fileMenuSavesThePropertiesAndReadsThemBack() throws Exception {
        WebTide app = RunningWebTide.app();
        MyFileMenu fileMenu = (MyFileMenu) app.mapHandler.get(MyFileMenu.class);
        File file = new File(RunningWebTide.tmpDir(), "saved.properties");
        String docDir = ModifiableProperties.getDocDirName();

        // Item 1 saves the properties to the file.
        choose(fileMenu.getItem(1), file);
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains("Title=WebTide"));

        // The document folder is changed first, so loading must set it back to the saved value.
        ModifiableProperties.setDocDirName("elsewhere/");
        choose(fileMenu.getItem(0), file);
        assertEquals(docDir, ModifiableProperties.getDocDirName());
    }

    @Test
    public void userGuideItemInTheHelpMenuShowsItsMessage() throws Exception {
        WebTide app = RunningWebTide.app();
        MyUserGuideMenuItems guide = (MyUserGuideMenuItems) app.mapHandler.get(MyUserGuideMenuItems.class);
        assertTrue(((DefaultHelpMenu) app.mapHandler.get(DefaultHelpMenu.class)).isMenuComponent(guide));

        // Holds the title and message, as the handler cannot assign local variables.
        final String[] shown = new String[2];
        JMenuItem item = guide.getItem(0);
        RunningWebTide.answer(item::doClick, d -> {
            shown[0] = d.getTitle();
            shown[1] = (String) RunningWebTide.find(d, JOptionPane.class, 0).getMessage();
            d.setVisible(false);
        });
        assertEquals("WebTide User Guide: " + item.getText(), shown[0]);
        // A guide message of over 100 characters shows real text was loaded.
        assertTrue(shown[1].length() > 100);
    }
}
