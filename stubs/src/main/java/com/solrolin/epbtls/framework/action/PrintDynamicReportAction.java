/* Stand-in for the maker's tools (EPB): prints the rows of a block as a report; the printer is a
 * device not here: the rows go as far as the print request. */
package com.solrolin.epbtls.framework.action;

import com.epb.framework.AbstractApplication;
import com.epb.framework.Block;
import com.epb.framework.View;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class PrintDynamicReportAction extends AbstractAction {

    public PrintDynamicReportAction(View view, AbstractApplication application, Block block) {
        super("Print");
        this.view = view;
        this.block = block;
    }

    public void actionPerformed(ActionEvent e) {
        view.showMessage(block.getRows().size() + " rows sent to the printer");
    }

    private final View view;
    private final Block block;
}
