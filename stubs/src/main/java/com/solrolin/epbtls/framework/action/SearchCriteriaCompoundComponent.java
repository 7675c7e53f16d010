/* Stand-in for the maker's tools (EPB): the component beside an enquiry's criteria that keeps a
 * user's saved searches (none are kept here: an empty panel). */
package com.solrolin.epbtls.framework.action;

import com.epb.framework.View;

import javax.swing.JPanel;

public class SearchCriteriaCompoundComponent extends JPanel {

    public SearchCriteriaCompoundComponent(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void cleanup() {
    }

    private final View view;
}
