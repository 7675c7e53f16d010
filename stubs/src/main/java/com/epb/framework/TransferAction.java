/* Stand-in for the maker's framework (EPB): an action that lists rows of another document or
 * master (its source) and transfers the chosen ones into the document in view. It is the value
 * context (CONTEXT_NAME_TRANSFER_ACTION) through which the source's loader finds the destination. */
package com.epb.framework;

import javax.swing.AbstractAction;

public abstract class TransferAction extends AbstractAction implements ValueContext {

    public static final String CONTEXT_NAME_TRANSFER_ACTION = "transferAction";

    public String getConextName() {
        return CONTEXT_NAME_TRANSFER_ACTION;
    }
}
