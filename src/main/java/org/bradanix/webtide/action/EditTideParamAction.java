package org.bradanix.webtide.action;

import java.awt.event.ActionEvent;

import org.bradanix.webtide.gui.WebTideMenu;
import org.bradanix.webtide.io.EditTideParameters;
import org.bradanix.webtide.io.ModifiableProperties;

/**
 * Opens the dialog that edits the prediction parameters (dates, time step, depth and
 * constituents) of the current mesh.
 */
public class EditTideParamAction extends WebTideAction {

    public EditTideParamAction(String title, WebTideMenu menu) {
        super(title, menu);
    }

    public void actionPerformed(ActionEvent e) {
        new EditTideParameters(menu.getMapFrame(), ModifiableProperties.getHost(), ModifiableProperties.getMesh(),
                ModifiableProperties.getTitle(), ModifiableProperties.getBaseDirName(),
                ModifiableProperties.getDataDirName(), menu.getInformationDelegator()).setVisible(true);
    }
}
