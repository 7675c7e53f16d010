/*
 * Keeps two list selection models mutually exclusive: once a selection settles in either one, any
 * selection in the other is cleared. The same listener must be added to both models for this to
 * work in both directions.
 */
package com.solrolin.app.form;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ExclusiveSelectionListener implements ListSelectionListener {

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Adjusting events are skipped, so clearing waits until a drag selection ends.
        if (e.getValueIsAdjusting()) {
            return;
        }

        ListSelectionModel sourceListSelectionModel = (e.getSource() == listSelectionModel1) ? listSelectionModel1 : listSelectionModel2;

        /* clear other selection if there is a specific selection in source list */
        if (sourceListSelectionModel.getMinSelectionIndex() == -1) {
            /* ignore when no selection in source list */
            return;
        } else {
            /* obtain target list selection model */
            ListSelectionModel targetListSelectionModel = (sourceListSelectionModel == listSelectionModel1) ? listSelectionModel2 : listSelectionModel1;

            // Clearing fires an event from the target. The target now has no selection, so that
            // event returns at the -1 check and the exchange stops.
            if (targetListSelectionModel.getMinSelectionIndex() != -1) {
                targetListSelectionModel.clearSelection();
            }
        }
    }

    public ExclusiveSelectionListener(ListSelectionModel listSelectionModel1, ListSelectionModel listSelectionModel2) {
        this.listSelectionModel1 = listSelectionModel1;
        this.listSelectionModel2 = listSelectionModel2;
    }

    private final ListSelectionModel listSelectionModel1;
    private final ListSelectionModel listSelectionModel2;
}
