/*
 * Sets up a transfer action over TrnDocvalueadjFromGrchg records, with TrnDocvalueadjFromGrchgDBT
 * as the query thread and "GRCHG" passed where the other actions pass their own source code. It
 * differs from the other transfer actions in this package in three ways: it accepts two status
 * flags, offers fewer transforms and pick lists, and does not override setupSecurityControl, so
 * the superclass default applies.
 */
package com.solrolin.app.docvalueadjn;

import com.epb.beans.TrnDocvalueadjFromGrchg;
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

import javax.swing.Action;

class TransferFromGrchgAction extends DefaultTransferAction {

    /**
     * Unlike the single "=" status filter in the sibling actions, statusFlg here uses IN with two
     * values, 'E' and 'F'. A record in either state is listed.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        // With IN, each value is appended by addValue, not setValue. Adding another status means
        // another addValue call.
        statusFlgCriteriaItem.setKeyWord(" IN ");
        statusFlgCriteriaItem.addValue(new Character('E'));
        statusFlgCriteriaItem.addValue(new Character('F'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        // docId, name and stkId carry only the LIKE operator and no value, so the user supplies
        // the pattern.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        CriteriaItem stkIdCriteriaItem = new CriteriaItem("stkId", String.class);
        stkIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(stkIdCriteriaItem);

        return preloadedCriteriaItems;

    }

    /**
     * Offers five transforms: status flag, tax flag, location name, organisation name and the
     * unit-of-measure id name. No store or stock-name transform is registered.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Docstatusqc_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());

        return customizeTransformSupports;
    }

    /**
     * Maps seven fields to pick lists. stkId uses STKMASCHARGE rather than the STKMAS list used by
     * the sibling actions, and only uomId, not uom, is mapped to STKUOM.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("taxId", LOVBeanMarks.INPUTTAX());

        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASCHARGE());

        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());

        return customizeLOVBeans;
    }

    /**
     * Reads bundle, so it has to run after the constructor assigns it. The name comes from key
     * ACTION_TRANSFER_FROM_GRCHG.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_GRCHG"));
    }
    /**
     * Still null while the superclass constructor runs, because Java assigns it only after
     * super(...) returns.
     */
    private final ResourceBundle bundle;

    /**
     * Hands the bean class and its own query thread to super, then loads the bundle and sets the
     * name, in that order.
     */
    public TransferFromGrchgAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnDocvalueadjFromGrchg.class,
                TrnDocvalueadjFromGrchgDBT.class, "GRCHG", "DOCVALUEADJN");
        bundle = ResourceBundle.getBundle("docvalueadjn", BundleControl.getAppBundleControl());
        postInit();
    }

}
