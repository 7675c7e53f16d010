/* Stand-in for the maker's view renderer (EPB): builds the view of a document and installs
 * actions into it as toolbar buttons. */
package com.epb.framework;

import java.util.Properties;

import javax.swing.Action;

public class DocumentViewBuilder {

    public static View buildDocumentView(Document document, Properties appConfig) {
        return new CompoundView(document);
    }

    public static void installMenu(View view, String name, Action[] actions) {
        for (Action action : actions) {
            view.installAction(action);
        }
    }

    public static void installComponents(View view, Block block, Action[] actions, boolean atLineLevel) {
        installMenu(view, null, actions);
    }

    public static void setModifyWhileApprovingAllowed(View view, boolean allowed) {
        view.putClientProperty("modifyWhileApprovingAllowed", allowed);
    }
}
