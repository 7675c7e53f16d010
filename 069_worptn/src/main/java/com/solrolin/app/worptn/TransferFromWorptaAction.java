/*
 * A transfer action in the work-order receipt screen that brings rows across from WORPTA into
 * WORPTN. The transfer data and query class go to the shared default transfer action, and this
 * class sets the preloaded criteria and the display name.
 */
package com.solrolin.app.worptn;

import com.epb.beans.TrnWorptFromWorpta;
import com.epb.framework.BundleControl;
import com.epb.framework.CriteriaItem;
import com.epb.framework.View;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;

import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

class TransferFromWorptaAction extends DefaultTransferAction {

    private final ResourceBundle bundle = ResourceBundle.getBundle("worptn", BundleControl.getAppBundleControl());

    public TransferFromWorptaAction(View compoundView, Properties clientConfig) {
        // The two codes name the source and destination of the transfer, passed in that order.
        super(compoundView, clientConfig, TrnWorptFromWorpta.class, TrnWorptFromWorptaDBT.class, "WORPTA", "WORPTN");
        // Sets the display name only after the superclass is fully built.
        postInit();
    }

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // A `woDocId` criterion with a LIKE keyword and no value, preloaded into the transfer's
        // criteria set.
        CriteriaItem woDocIdCriteriaItem = new CriteriaItem("woDocId", String.class);
        woDocIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(woDocIdCriteriaItem);
        return preloadedCriteriaItems;
    }

    private void postInit() {
        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_WORPTA"));
    }
}
