/*
 * Configures the transfer that copies rows from account masters. The constructor hands the
 * superclass the TrnFromAccmas bean class, TrnFromAccmasDBT as the query thread, and the trnValue
 * property. The setup methods then supply the search form's preloaded LIKE criteria, display
 * transforms for organisation name, account type and control account name, and value lists for
 * orgId and contAcc. allowAutoQuery returns true, and the action's display name is read from the
 * bankrevn bundle.
 */
package com.solrolin.app.bankrevn;

import com.epb.beans.TrnFromAccmas;
import com.epb.framework.BundleControl;
import com.epb.framework.CriteriaItem;
import com.epb.framework.LOVBean;
import com.epb.framework.TransformSupport;
import com.epb.framework.View;
import com.epb.persistence.lov.LOVBeanMarks;
import com.epb.persistence.pq.PQMarks;
import com.epb.persistence.sc.SystemConstantMarks;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Transfer action to transfer from account master.
 */
class TransferFromAccmasAction extends DefaultTransferAction {

    //<editor-fold defaultstate="collapsed" desc="Implementation">
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // Both name and lineRecKey are offered as String fields matched with LIKE.
        Set<CriteriaItem> preloadedItems = new HashSet<CriteriaItem>();
        CriteriaItem item;
        item = new CriteriaItem("name", String.class);
        item.setKeyWord(" LIKE ");
        preloadedItems.add(item);

        item = new CriteriaItem("lineRecKey", String.class);
        item.setKeyWord(" LIKE ");
        preloadedItems.add(item);
        return preloadedItems;
    }

    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> list = new ArrayList<TransformSupport>();

        list.add(PQMarks.EpOrg_Name());
        list.add(SystemConstantMarks.Bankrevmas_AccType());
        list.add(PQMarks.Accmas_ContAccName());

        return list;
    }

    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> map = new HashMap<String, LOVBean>();
        // Maps each field to the value list shown for it.
        map.put("orgId", LOVBeanMarks.ORGSELF());
        map.put("contAcc", LOVBeanMarks.ACCMASCONT());
        return map;
    }

    @Override
    protected boolean allowAutoQuery() {
        return true;
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Private Methods">

    private void postInit() {
        // Reads its label from the bundle field. This runs after the superclass constructor has
        // returned, which is when Java initialises instance fields such as bundle.
        this.putValue(NAME, bundle.getString("ACTION_TRANSFER_FROM_ACCMAS"));
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Private Instance Fields">
    private final ResourceBundle bundle = ResourceBundle.getBundle("bankrevn", BundleControl.getAppBundleControl());
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Private Static Field">
    private static final String PROPERTY_TRN_VALUE = "trnValue";
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Constructor">

    public TransferFromAccmasAction(View view, Properties prop) {
        // The bundle is not yet initialised during this call, so the display name is set only
        // afterwards by postInit.
        super(view, prop, TrnFromAccmas.class, TrnFromAccmasDBT.class, PROPERTY_TRN_VALUE, "ACCMAS", "BANKREVN");
        postInit();
    }
    //</editor-fold>
}
