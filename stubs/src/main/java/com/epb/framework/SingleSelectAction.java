/* Stand-in for the maker's framework (EPB): an action on the row selected in a block; act() gets
 * that row when furtherCheckEnabled allows it. reselect() shows the rows again from the database. */
package com.epb.framework;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class SingleSelectAction extends AbstractAction {

    public SingleSelectAction(View compoundView, Block block) {
        this.compoundView = compoundView;
        this.block = block;
    }

    public abstract void act(Object bean);

    public boolean furtherCheckEnabled(Object bean) {
        return true;
    }

    public void actionPerformed(ActionEvent e) {
        Object bean = block.getSelectedRow();
        if (bean == null) {
            compoundView.showMessage("Select a row first");
            return;
        }
        try {
            if (furtherCheckEnabled(bean)) {
                act(bean);
            }
        } catch (RuntimeException ex) {
            if (ex instanceof java.awt.HeadlessException) {
                LOG.info("a dialog of " + getValue(NAME) + " needs a display");
            } else {
                LOG.error("error acting", ex);
            }
            compoundView.showMessage(String.valueOf(getValue(NAME)) + ": " + ex);
        }
    }

    public Block getBlock() {
        return block;
    }

    protected ApplicationHome getApplicationHome() {
        return ValueContextUtility.findApplicationHome(block.getValueContexts());
    }

    protected ValueContext[] getValueContexts() {
        return block.getValueContexts();
    }

    // the rows again from the database (an enquiry's last query, a document's view refreshed)
    protected void reselect() {
        try {
            if (compoundView instanceof EnquiryView) {
                ((EnquiryView) compoundView).requery();
            } else if (compoundView instanceof CompoundView) {
                ((CompoundView) compoundView).refresh();
            }
        } catch (RuntimeException ex) {
            LOG.error("error reselecting", ex);
        }
    }

    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(SingleSelectAction.class);
    protected final View compoundView;
    protected final Block block;
}
