/* Stand-in for the maker's view renderer (EPB): builds the view of a master file, the document
 * view with a Duplicate button (a copy of the selected record, cleared by the duplicate resetter). */
package com.epb.framework;

import java.awt.event.ActionEvent;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class MasterViewBuilder {

    public static View buildMasterView(Master master, Properties appConfig) {
        CompoundView view = new CompoundView(master);
        view.installAction(new AbstractAction("Duplicate") {
            public void actionPerformed(ActionEvent e) {
                master.duplicate();
                view.refresh();
            }
        });
        tabDetails(view);
        return view;
    }

    // with several detail blocks, the record's table sits above a tab per detail block
    private static void tabDetails(CompoundView view) {
        java.awt.Component center = ((java.awt.BorderLayout) view.getLayout()).getLayoutComponent(java.awt.BorderLayout.CENTER);
        if (!(center instanceof javax.swing.JPanel) || ((javax.swing.JPanel) center).getComponentCount() < 4) {
            return;
        }
        java.awt.Component[] blockPanels = ((javax.swing.JPanel) center).getComponents();
        javax.swing.JTabbedPane tabs = new javax.swing.JTabbedPane();
        for (int i = 1; i < blockPanels.length; i++) {
            javax.swing.border.Border border = ((javax.swing.JComponent) blockPanels[i]).getBorder();
            tabs.addTab(border instanceof javax.swing.border.TitledBorder ? ((javax.swing.border.TitledBorder) border).getTitle() : String.valueOf(i), blockPanels[i]);
        }
        javax.swing.JSplitPane split = new javax.swing.JSplitPane(javax.swing.JSplitPane.VERTICAL_SPLIT, blockPanels[0], tabs);
        split.setResizeWeight(0.4);
        view.remove(center);
        view.add(split, java.awt.BorderLayout.CENTER);
    }

    public static void installMenu(View view, String name, Action[] actions) {
        for (Action action : actions) {
            view.installAction(action);
        }
    }
}
