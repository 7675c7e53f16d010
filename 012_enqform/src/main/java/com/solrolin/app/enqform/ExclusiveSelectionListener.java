package com.solrolin.app.enqform;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Keeps at most one of the two selection models holding a selection. A new selection on one side
 * clears the other side.
 */
class ExclusiveSelectionListener implements ListSelectionListener {

    private final ListSelectionModel firstSelectionModel;
    private final ListSelectionModel secondSelectionModel;

    @Override
    public void valueChanged(ListSelectionEvent lse) {

        // adjusting ... do nothing
        if (lse.getValueIsAdjusting()) {
            return ;
        }

        // prepare selection models
        final ListSelectionModel sourceListSelectionModel = lse.getSource() == firstSelectionModel ? firstSelectionModel : secondSelectionModel;

        // source has no selection ... do nothing
        if (sourceListSelectionModel.getMinSelectionIndex() == -1) {
            return ;
        }

        // check target
        final ListSelectionModel targetListSelectionModel = sourceListSelectionModel == firstSelectionModel ? secondSelectionModel : firstSelectionModel;
        // target has no selection ... do nothing
        if (targetListSelectionModel.getMinSelectionIndex() == -1) {
            return ;
        }

        // at this point both sides contain selections ... clear target
        targetListSelectionModel.clearSelection();
    }

    /** Creates an ExclusiveSelectionListener. */
    public ExclusiveSelectionListener(ListSelectionModel firstSelectionModel, ListSelectionModel secondSelectionModel) {
        this.firstSelectionModel = firstSelectionModel;
        this.secondSelectionModel = secondSelectionModel;
    }

}
