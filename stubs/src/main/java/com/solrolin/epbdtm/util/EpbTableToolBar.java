/* Stand-in for the maker's data table module (EPB): the tool bar over a table: the buttons of the
 * application's functions added to it. */
package com.solrolin.epbdtm.util;

import com.solrolin.epbdtm.controller.EpbTableModel;

import javax.swing.JButton;
import javax.swing.JToolBar;

public class EpbTableToolBar extends JToolBar {

    public void registerEpbTableModel(EpbTableModel epbTableModel) {
        this.epbTableModel = epbTableModel;
    }

    public EpbTableModel getEpbTableModel() {
        return epbTableModel;
    }

    public void addFunctionButton(JButton button) {
        add(button);
    }

    private EpbTableModel epbTableModel;
}
