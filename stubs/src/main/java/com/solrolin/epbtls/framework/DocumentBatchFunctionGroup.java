/* Stand-in for the maker's tools (EPB): a menu of batch functions of a document (batch approval and
 * the like, run by the maker's application server). The stand-in view adds no further actions. */
package com.solrolin.epbtls.framework;

import com.epb.framework.View;

import javax.swing.Action;

public class DocumentBatchFunctionGroup {

    public DocumentBatchFunctionGroup(View view, int[] functionIndexes) {
        this.view = view;
    }

    public String getName() {
        return "DocumentBatchFunctionGroup";
    }

    public Action[] getActions() {
        return new Action[0];
    }

    private final View view;
}
