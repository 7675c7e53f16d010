/*
 * Offers a Swing transfer action for picking open records from the encash source and bringing them
 * into the APPAYBHN document whose bean is stored in the context as "destinationBean". The
 * superclass constructor gets both bean classes, the amount property and the two module codes. The
 * framework then calls the setup methods for search criteria, display transforms, lookup lists,
 * calculators, the selection control and cell renderers. Criteria and selection control both read
 * "destinationBean", so that context value must be set before they run. A setup failure is logged
 * and yields null, and an enable-check failure yields false.
 */
package com.solrolin.app.appaybhn;

import com.epb.beans.TrnAppaybh;
import com.epb.framework.ApplicationHome;
import com.epb.framework.BundleControl;
import com.epb.framework.Calculator;
import com.epb.framework.CriteriaItem;
import com.epb.framework.LOVBean;
import com.epb.framework.RendererDelegate;
import com.epb.framework.SelectionControl;
import com.epb.framework.TransformSupport;
import com.epb.framework.View;
import com.epb.persistence.lov.LOVBeanMarks;
import com.epb.persistence.pq.PQMarks;
import com.epb.persistence.sc.SystemConstantMarks;
import com.epb.pst.entity.Accmas;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.delegate.AccountingSignRendererDelegate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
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

@SuppressWarnings("serial")
class TransferFromEncashAction extends DefaultTransferAction {

    private static final Log LOG = LogFactory.getLog(TransferFromEncashAction.class);
    /**
     * Amount property handed to the superclass constructor and also used as a renderer key, so
     * both uses stay on the same column.
     */
    private static final String PROPERTY_CLR_CURR_OPEN_AMT = "clrCurrOpenAmt";

    private static final String PROPERTY_BLOCK_FLG = "blockFlg";
    private static final String PROPERTY_CURR_ID = "currId";
    private static final String PROPERTY_OPEN_FLG = "openFlg";
    private static final String PROPERTY_VOU_TYPE = "vouType";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_DR_GL_ACC_ID = "drGlAccId";
    private static final String PROPERTY_CONT_ACC = "contAcc";
    private static final String PROPERTY_PAY_ID = "payId";
    private static final String PROPERTY_DOC_DATE = "docDate";
    
    /**
     * Flag values compared with "=" in the preloaded criteria; the flag columns are
     * Character-typed, matching the CriteriaItem type.
     */
    private final static Character YES = new Character('Y');
    private final static Character NO = new Character('N');

    /**
     * Supplies the action name and the two field-calculator expressions; a missing key throws
     * MissingResourceException, which only setupCalculators catches.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("appaybhn", //NOI18N
            BundleControl.getAppBundleControl());
    /**
     * Read during field initialisation, which runs after the superclass constructor returns; it
     * provides the organisation ID for the control-account lookup.
     */
    private final ApplicationHome applicationHome = super.getApplicationHome();

    public TransferFromEncashAction(View compoundView, Properties clientConfig) {

        // The trailing 1 and the two module codes are passed through unchanged; their meaning
        // lives in DefaultTransferAction.
        super(
                compoundView, clientConfig,
                TrnAppaybh.class, TrnFromEncashDBT.class,
                PROPERTY_CLR_CURR_OPEN_AMT,
                "ARAPDTL", "APPAYBHN",
                1);
        // Called in the constructor body rather than before super() because the bundle field is
        // only initialised once super() has returned; here it is already non-null.
        postInit();
    }

    /**
     * Mixes three kinds of criteria: fixed flag filters, empty LIKE fields for the user to fill
     * in, and equality filters copied from the destination bean so only compatible records are
     * offered.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        
        final CriteriaItem blockFlgCriteriaItem = new CriteriaItem(PROPERTY_BLOCK_FLG, Character.class);
        blockFlgCriteriaItem.setKeyWord("=");
        // Together with the open-flag item below, this limits results to records that are not
        // blocked ('N') and still open ('Y').
        blockFlgCriteriaItem.setValue(NO);
        preloadedCriteriaItems.add(blockFlgCriteriaItem);

        final CriteriaItem openFlgCriteriaItem = new CriteriaItem(PROPERTY_OPEN_FLG, Character.class);
        openFlgCriteriaItem.setKeyWord("=");
        openFlgCriteriaItem.setValue(YES);
        preloadedCriteriaItems.add(openFlgCriteriaItem);

        // These LIKE items carry no value, so they act as blank search fields rather than active
        // filters.
        final CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        final CriteriaItem itemRefCriteriaItem = new CriteriaItem("itemRef", String.class);
        itemRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(itemRefCriteriaItem);

        final CriteriaItem payRefCriteriaItem = new CriteriaItem("payRef", String.class);
        payRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(payRefCriteriaItem);
        
        final CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        
        // Any reflection or query failure below discards every item built so far, including the
        // fixed flag filters, and the method returns null instead of a partial set.
        try {
            final Object destinationBean = getContextValue("destinationBean");
            
            final String currId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
            final CriteriaItem currIdCriteriaItem = new CriteriaItem(PROPERTY_CURR_ID, String.class);
            currIdCriteriaItem.setKeyWord("=");
            // The currency is copied as read, with no null or empty check, unlike the account and
            // payment filters further down.
            currIdCriteriaItem.setValue(currId);
            preloadedCriteriaItems.add(currIdCriteriaItem);

            final String vouType = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_VOU_TYPE);
            final CriteriaItem vouTypeCriteriaItem = new CriteriaItem(PROPERTY_VOU_TYPE, String.class);
            vouTypeCriteriaItem.setKeyWord("=");
            vouTypeCriteriaItem.setValue(vouType);
            preloadedCriteriaItems.add(vouTypeCriteriaItem);

            final String drGlAccId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_DR_GL_ACC_ID);
            // A contra-account filter is added only when the debit GL account is non-empty and
            // ACCMAS has it as a control account ('Y') for the current organisation. Example:
            // drGlAccId "2100" with no matching control-account row gives no contAcc item, so
            // records under any contra account stay selectable.
            if (drGlAccId != null && drGlAccId.length() != 0) {
                final Accmas accmas = (Accmas) EpbApplicationUtility.getSingleEntityBeanResult(Accmas.class, "SELECT * FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ? AND CTL_ACC_FLG = 'Y'", Arrays.asList(new Object[] {drGlAccId, applicationHome.getOrgId()}));
                if (accmas != null) {
                    final CriteriaItem conAccIdCriteriaItem = new CriteriaItem(PROPERTY_CONT_ACC, String.class);
                    conAccIdCriteriaItem.setKeyWord("=");
                    conAccIdCriteriaItem.setValue(drGlAccId);
                    preloadedCriteriaItems.add(conAccIdCriteriaItem);
                }
            }
            
            final String payId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_PAY_ID);
            // The payment-type filter is skipped for null or empty values, so a document without a
            // payment type sees every payment type.
            if (payId != null && payId.length() != 0) {
                final CriteriaItem payIdCriteriaItem = new CriteriaItem(PROPERTY_PAY_ID, String.class);
                payIdCriteriaItem.setKeyWord("=");
                payIdCriteriaItem.setValue(payId);
                preloadedCriteriaItems.add(payIdCriteriaItem);
            }

            return preloadedCriteriaItems;
        } catch (Throwable ex) {
            LOG.error("error setting up", ex);
            return null;
        }
    }

    /**
     * Registers the display transforms for the result grid: system-constant flag descriptions plus
     * name lookups for the code columns, including all ten analysis codes.
     */
    public List<TransformSupport> setupTransformSupports() {
        final List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Accpaybh_AccType());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        customizeTransformSupports.add(SystemConstantMarks._OpenFlg());
        customizeTransformSupports.add(SystemConstantMarks._SrcFlg());
        customizeTransformSupports.add(SystemConstantMarks._BlockFlg());
        customizeTransformSupports.add(SystemConstantMarks._SysFlg());
        customizeTransformSupports.add(SystemConstantMarks._StatusFlg());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.Voutype_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.Accmas_RefName());
        customizeTransformSupports.add(PQMarks.Acccustsupp_AccName());
        customizeTransformSupports.add(PQMarks.Accmas_ContAccName());
        customizeTransformSupports.add(PQMarks.Paytype_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.EpTerm_Name());
        customizeTransformSupports.add(PQMarks.Suppliercat_Name());
        customizeTransformSupports.add(PQMarks.BankmasSub_Name());
        customizeTransformSupports.add(PQMarks.GlanaDtl_AnaId1Name());
        customizeTransformSupports.add(PQMarks.GlanaDtl_AnaId2Name());
        customizeTransformSupports.add(PQMarks.GlanaDtl_AnaId3Name());
        customizeTransformSupports.add(PQMarks.GlanaDtl_AnaId4Name());
        customizeTransformSupports.add(PQMarks.GlanaDtl_AnaId5Name());
        customizeTransformSupports.add(PQMarks.GlanaDtl_AnaId6Name());
        customizeTransformSupports.add(PQMarks.GlanaDtl_AnaId7Name());
        customizeTransformSupports.add(PQMarks.GlanaDtl_AnaId8Name());
        customizeTransformSupports.add(PQMarks.GlanaDtl_AnaId9Name());
        customizeTransformSupports.add(PQMarks.GlanaDtl_AnaId10Name());

        return customizeTransformSupports;
    }

    /**
     * Map keys are bean property names; each maps that column to its lookup list for the search
     * and grid fields.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        final Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("locId", LOVBeanMarks.LOC());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put(PROPERTY_VOU_TYPE, LOVBeanMarks.VOUTYPE());
        customizeLOVBeans.put(PROPERTY_CONT_ACC, LOVBeanMarks.ACCMASCONT());
        customizeLOVBeans.put(PROPERTY_CURR_ID, LOVBeanMarks.CURR());
        customizeLOVBeans.put("accId", LOVBeanMarks.ACCCUSTSUPP());
        customizeLOVBeans.put(PROPERTY_PAY_ID, LOVBeanMarks.PAYTYPE());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("refId", LOVBeanMarks.EXPDISTMAS());
        customizeLOVBeans.put("termId", LOVBeanMarks.TERM());
        customizeLOVBeans.put("suppliercatId", LOVBeanMarks.SUPPLIERCAT());
        customizeLOVBeans.put("bankId", LOVBeanMarks.BANKMAS());
        customizeLOVBeans.put("subBankId", LOVBeanMarks.BANKMASSUB());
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

        return customizeLOVBeans;
    }

    /**
     * The two sign fields take their expressions from the bundle, and the clear-amount calculators
     * come from CalculatorMarks. If a bundle key is missing, the exception is logged and null is
     * returned.
     */
    public List<Calculator> setupCalculators() {
        try {

            final List<Calculator> calculators = new ArrayList<Calculator>();
            calculators.add(CalculatorMarks.FieldCalculator("signCurrOpenAmt", bundle.getString("CALCULATOR_CURR_OPEN_AMT"))); //NOI18N
            calculators.add(CalculatorMarks.FieldCalculator("signOpenAmt", bundle.getString("CALCULATOR_OPEN_AMT"))); //NOI18N
            calculators.add(CalculatorMarks.Cr_Dr_ClrCurrOpenAmt());
            calculators.add(CalculatorMarks.Cr_Dr_ClrOpenAmt());
            return calculators;

        } catch (Throwable ex) {
            LOG.error("error calculting", ex);
        }

        return null;
    }

    public SelectionControl setupSelectionControl() {
        try {

            final Object destinationBean = getContextValue("destinationBean");
            // The destination's record key must be a BigDecimal, or the cast throws, is caught,
            // and the method returns null.
            final BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_REC_KEY);

            // Passes the destination's record key to the selection control, which applies the
            // selection rules for this transfer.
            return new TransferFromEncashSelectionControl(recKey);
        } catch (Throwable ex) {
            LOG.error("error setting up selection control", ex);
        }
        return null;
    }

    /**
     * Both clear-amount columns get the accounting-sign renderer; each delegate is told which
     * property it renders.
     */
    public Map<String, RendererDelegate> setupRendererDelegates() {
        final Map<String, RendererDelegate> rendererDelegates = new HashMap<String, RendererDelegate>();
        rendererDelegates.put("clrOpenAmt", new AccountingSignRendererDelegate("clrOpenAmt"));
        rendererDelegates.put(PROPERTY_CLR_CURR_OPEN_AMT, new AccountingSignRendererDelegate(PROPERTY_CLR_CURR_OPEN_AMT));
        return rendererDelegates;
    }

    /**
     * Sets the Swing action label from the bundle key ACTION_TRANSFER_FROM_ENCASH.
     */
    private void postInit() {
        super.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_ENCASH")); //NOI18N
    }

    /**
     * Keeps the superclass enable rule, but any exception from it is logged and treated as
     * disabled rather than being propagated.
     */
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            return super.furtherCheckEnabled(bean);

        } catch (Throwable ex) {
            LOG.error("error checking enabled", ex);
        }

        return false;
    }
}
