/*
 * Configures the shared transfer action for this module. It passes TrnFgrFromWip, its
 * TrnFgrFromWipDBT loader and the codes "WIP" and "REWORKN" to the base class. It then preloads a
 * stkId criterion, adds a store-name transform, and takes its label from the reworkn bundle.
 */
package com.solrolin.app.reworkn;

import com.epb.beans.TrnFgrFromWip;
import com.epb.framework.BundleControl;
import com.epb.framework.CriteriaItem;
import com.epb.framework.TransformSupport;
import com.epb.framework.View;
import com.epb.persistence.pq.PQMarks;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

/**
 * Transfers the open work-in-progress stock of the rework order's work order
 */
class TransferFromWipAction extends DefaultTransferAction {

    /**
     * The bundle is loaded through the application bundle control when each action is created; a
     * missing key makes postInit throw MissingResourceException.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("reworkn", BundleControl.getAppBundleControl());

    public TransferFromWipAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnFgrFromWip.class, TrnFgrFromWipDBT.class, "WIP", "REWORKN");
        // This runs after the base constructor, so its NAME replaces any name the base class set.
        postInit();
    }

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem stkIdCriteriaItem = new CriteriaItem("stkId", String.class);
        // Only the field and the LIKE keyword are preloaded; no value is set here.
        stkIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(stkIdCriteriaItem);
        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        // The store-name transform from PQMarks is the only custom transform added.
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        return customizeTransformSupports;
    }

    private void postInit() {
        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_WIP"));
    }
}
