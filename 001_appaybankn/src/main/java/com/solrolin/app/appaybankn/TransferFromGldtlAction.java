/*
 * Defines the transfer action that copies general-ledger detail rows, read as TrnFromGldtl beans
 * by TrnFromGldtlDBT, into the APPAYBANKN document. The preloaded criteria always filter on
 * BLOCK_FLG = 'N'. An accId filter is added only when the CITIACCID app setting is not empty, and
 * TrnFromGldtlDBT repeats that account condition. setupSelectionControl reads the destination
 * bean's recKey and builds a TransferFromGldtlSelectionControl from it, so lines already in the
 * document can be restored. The superclass is told to use selectedCurrAmt as the amount property,
 * and allowAutoQuery returns true.
 */
package com.solrolin.app.appaybankn;

import com.epb.beans.TrnFromGldtl;
import com.epb.framework.ApplicationHome;
import com.epb.framework.BundleControl;
import com.epb.framework.Calculator;
import com.epb.framework.CriteriaItem;
import com.epb.framework.LOVBean;
import com.epb.framework.SelectionControl;
import com.epb.framework.TransformSupport;
import com.epb.framework.View;
import com.epb.persistence.lov.LOVBeanMarks;
import com.epb.persistence.pq.PQMarks;
import com.epb.persistence.sc.SystemConstantMarks;
import com.epb.persistence.utl.BusinessUtility;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromGldtlAction extends DefaultTransferAction {
    private static final Log LOG = LogFactory.getLog(TransferFromGldtlAction.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("appaybankn", BundleControl.getAppBundleControl());
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_SELECTED_CURR_AMT = "selectedCurrAmt";
    /**
     * This is captured once, when the instance is created, from the superclass. It is shared by
     * the criteria setup and the selection control.
     */
    private final ApplicationHome applicationHome = super.getApplicationHome();

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // The block flag is fixed to 'N', so blocked ledger lines never appear. The filters that
        // follow have only LIKE keywords and no values.
        CriteriaItem criteriaItem = new CriteriaItem("BLOCK_FLG", Character.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(new Character('N'));
        preloadedCriteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("description", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("itemRef", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("payRef", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("remark", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        // The setting is read on every call. If it is null or "", no account filter is added and
        // all accounts stay eligible. If it is, for example, an account code, only that account's
        // lines are offered.
        final String accId = BusinessUtility.getAppSetting(applicationHome, "CITIACCID");
        if (accId != null && accId.length() != 0) {
            criteriaItem = new CriteriaItem("accId", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(accId);
            preloadedCriteriaItems.add(criteriaItem);
        }
        return preloadedCriteriaItems;
    }

    /**
     * Each support maps a flag or id column to a display value: the first five are generic flags,
     * and the rest are status and name lookups.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        final List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks._OpenFlg());
        customizeTransformSupports.add(SystemConstantMarks._SrcFlg());
        customizeTransformSupports.add(SystemConstantMarks._BlockFlg());
        customizeTransformSupports.add(SystemConstantMarks._SysFlg());
        customizeTransformSupports.add(SystemConstantMarks._BudgetFlg());
        customizeTransformSupports.add(SystemConstantMarks.Enqdoc_StatusFlg());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.Voutype_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.Acccustsupp_AccName());
        customizeTransformSupports.add(PQMarks.Csmas_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Costmas_Description());
        customizeTransformSupports.add(PQMarks.Paytype_Name());
        customizeTransformSupports.add(PQMarks.EpTerm_Name());
        customizeTransformSupports.add(PQMarks.Mlvessel_Name());
        customizeTransformSupports.add(PQMarks.Marking_Name());
        return customizeTransformSupports;
    }

    /**
     * The analysis fields anaId1 to anaId10 map one-to-one to GLANAID01 to GLANAID10. The other
     * keys are the matching master-data lists.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        final Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("locId", LOVBeanMarks.LOC());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("accId", LOVBeanMarks.ACCCUSTSUPP());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("vouType", LOVBeanMarks.VOUTYPE());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("csId", LOVBeanMarks.CSMAS());
        customizeLOVBeans.put("anaId1", LOVBeanMarks.GLANAID01());
        customizeLOVBeans.put("anaId2", LOVBeanMarks.GLANAID02());
        customizeLOVBeans.put("anaId3", LOVBeanMarks.GLANAID03());
        customizeLOVBeans.put("anaId4", LOVBeanMarks.GLANAID04());
        customizeLOVBeans.put("anaId5", LOVBeanMarks.GLANAID05());
        customizeLOVBeans.put("anaId6", LOVBeanMarks.GLANAID06());
        customizeLOVBeans.put("anaId7", LOVBeanMarks.GLANAID07());
        customizeLOVBeans.put("anaId8", LOVBeanMarks.GLANAID08());
        customizeLOVBeans.put("anaId9", LOVBeanMarks.GLANAID09());
        customizeLOVBeans.put("anaId10", LOVBeanMarks.GLANAID10());
        customizeLOVBeans.put("costId", LOVBeanMarks.COSTMAS());
        customizeLOVBeans.put("payId", LOVBeanMarks.PAYTYPE());
        customizeLOVBeans.put("refId", LOVBeanMarks.EXPDISTMAS());
        customizeLOVBeans.put("taxId", LOVBeanMarks.TAX());
        customizeLOVBeans.put("termId", LOVBeanMarks.TERM());
        customizeLOVBeans.put("vslId", LOVBeanMarks.MLVESSEL());
        customizeLOVBeans.put("marking", LOVBeanMarks.MARKING());
        return customizeLOVBeans;
    }

    /**
     * The try only creates an empty list, so in practice no calculators are registered. The null
     * return is reached only if an exception is thrown.
     */
    @Override
    public List<Calculator> setupCalculators() {
        try {
            return new ArrayList<Calculator>();
        } catch (final Throwable ex) {
            LOG.error("error calculting", ex);
        }
        return null;
    }

    @Override
    public SelectionControl setupSelectionControl() {
        try {
            // The destination bean comes from this action's context. If its recKey is missing,
            // null or not a BigDecimal, the exception is logged and null is returned instead of a
            // selection control.
            final BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(getContextValue("destinationBean"), PROPERTY_REC_KEY);
            // The head recKey lets the control load the bank lines already saved for this
            // document.
            return new TransferFromGldtlSelectionControl(applicationHome, recKey);
        } catch (final Throwable ex) {
            LOG.error("error setting up selection control", ex);
        }
        return null;
    }

    @Override
    protected boolean allowAutoQuery() {
        return true;
    }

    private void postInit() {
        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_GLDTL"));
    }

    /**
     * This only wraps the superclass check: any exception is logged and the bean is treated as not
     * enabled.
     */
    @Override
    public boolean furtherCheckEnabled(final Object bean) {
        try {
            return (super.furtherCheckEnabled(bean));
        } catch (final Throwable ex) {
            LOG.error("error checking enabled", ex);
        }
        return false;
    }

    /**
     * Creates a new instance of TransferFromGldtlAction
     */
    public TransferFromGldtlAction(final View compoundView, final Properties clientConfig) {
        // Unlike the plain transfer form, this passes PROPERTY_SELECTED_CURR_AMT as the amount
        // property. The selection control fills that property.
        super(
                compoundView,
                clientConfig,
                TrnFromGldtl.class,
                TrnFromGldtlDBT.class,
                PROPERTY_SELECTED_CURR_AMT,
                "GLDTL",
                "APPAYBANKN");
        postInit();
    }
}
