/* Stand-in for the maker's tools (EPB): a menu of document functions. The stand-in view's toolbar
 * holds New, Save and Query itself, so the group adds no further actions. */
package com.solrolin.epbtls.framework;

import com.epb.framework.View;

import javax.swing.Action;

public class DocumentHelperFunctionGroup {

    public DocumentHelperFunctionGroup(View view, int[] functionIndexes) {
        this.view = view;
    }

    public String getName() {
        return "DocumentHelperFunctionGroup";
    }

    public Action[] getActions() {
        return new Action[0];
    }

    private final View view;
}
