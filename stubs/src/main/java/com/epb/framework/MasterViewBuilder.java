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
        return view;
    }

    public static void installMenu(View view, String name, Action[] actions) {
        for (Action action : actions) {
            view.installAction(action);
        }
    }
}
