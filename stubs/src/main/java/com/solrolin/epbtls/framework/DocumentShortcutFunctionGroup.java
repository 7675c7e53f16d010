/* Stand-in for the maker's tools (EPB): shortcut buttons of a document. The stand-in view's toolbar
 * holds New, Save and Query itself, so the group adds no further actions. */
package com.solrolin.epbtls.framework;

import com.epb.framework.View;

import javax.swing.Action;

public class DocumentShortcutFunctionGroup {

    public DocumentShortcutFunctionGroup(View view) {
        this.view = view;
    }

    public Action[] getActions() {
        return new Action[0];
    }

    private final View view;
}
