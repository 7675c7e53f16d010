/* Stand-in for the maker's tools (EPB): the panel of shortcuts to the maker's business-intelligence
 * reports of an application (that server is not here: the panel is empty). */
package com.solrolin.epbtls.framework;

import com.epb.framework.AbstractApplication;
import com.epb.framework.View;

import javax.swing.JPanel;

public class BIShortCutPanel extends JPanel {

    public BIShortCutPanel(View view, AbstractApplication application) {
        this.application = application;
    }

    public AbstractApplication getApplication() {
        return application;
    }

    private final AbstractApplication application;
}
