/*
 * Lets the user pick open GL detail rows and transfer them into a TrnFromGldtl destination bean by
 * configuring the shared DefaultTransferAction with bean classes, search filters, lookups and
 * amount calculators. The framework calls the setup methods. setupPreloadedCriteriaItems narrows
 * the search using the destination's currency, voucher type, account type and accounts.
 * setupCalculators and setupSelectionControl also read that destination through the
 * "destinationBean" context value, so it must be set before they run. Each of these three catches
 * any Throwable, logs it and returns null instead of a partial result.
 */
package com.solrolin.app.npoutrn;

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
import com.epb.pst.entity.Accmas;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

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

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromGldtlAction extends DefaultTransferAction {

    private static final Log LOG = LogFactory.getLog(TransferFromGldtlAction.class);
    /**
     * Loaded once per instance and used for the action name and the calculator labels, so the keys
     * ACTION_TRANSFER_FROM_GLDTL and CALCULATOR_* must exist in the "npoutrn" bundle or getString
     * throws.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("npoutrn", BundleControl.getAppBundleControl());
    //properties
    private static final String PROPERTY_ORG_ID = "orgId";
    /**
     * Bean property names passed to PropertyUtils/BeanUtils, CriteriaItem and LOV keys; a misspelt
     * name fails at runtime through reflection, not at compile time.
     */
    private static final String PROPERTY_CURR_AMT = "currAmt";
    private static final String PROPERTY_HOME_AMT = "homeAmt";
    private static final String PROPERTY_CURR_RATE = "currRate";
    private static final String PROPERTY_CURR_OPEN_AMT = "currOpenAmt";
    private static final String PROPERTY_OPEN_AMT = "openAmt";
    private static final String PROPERTY_CLR_CURR_OPEN_AMT = "clrCurrOpenAmt";
    private static final String PROPERTY_CLR_SRC_AMT = "clrSrcAmt";
    private static final String PROPERTY_CLR_CURR_SRC_AMT = "clrCurrSrcAmt";
    private static final String PROPERTY_CLR_OPEN_AMT = "clrOpenAmt";
    private static final String PROPERTY_BLOCK_FLG = "blockFlg";
    private static final String PROPERTY_CR = "cr";
    private static final String PROPERTY_DR = "dr";
    private static final String PROPERTY_DR_ACC_TYPE = "drAccType";
    private static final String PROPERTY_DR_ACC_ID = "drAccId";
    private static final String PROPERTY_CURR_ID = "currId";
    private static final String PROPERTY_OPEN_FLG = "openFlg";
    private static final String PROPERTY_TYPE = "type";
    private static final String PROPERTY_CR_ACC_ID = "crAccId";
    private static final String PROPERTY_DR_GL_ACC_ID = "drGlAccId";
    private static final String PROPERTY_CONT_ACC = "contAcc";
    private static final String PROPERTY_ACC_ID = "accId";
    private static final String PROPERTY_EMP_ID = "empId";
    private static final String PROPERTY_VOU_TYPE = "vouType";
    private static final String PROPERTY_REC_KEY = "recKey";
    //flags
    private static final Character YES = new Character('Y');
    /**
     * Flag values used as criteria values: openFlg must be 'Y' and blockFlg must be 'N'.
     */
    private static final Character NO = new Character('N');
    //drAccTypes
    private static final Character characterC = new Character('C');
    private static final Character characterS = new Character('S');
    private static final Character characterG = new Character('G');
    private static final Character characterE = new Character('E');
    private BigDecimal totalClrCurrOpenAmt = BigDecimal.ZERO;
    private static String autoOffSetting = "N";
    /**
     * Initialised after the super constructor returns, so it holds whatever application home
     * DefaultTransferAction has by then; methods other than setupPreloadedCriteriaItems use this
     * field.
     */
    private final ApplicationHome applicationHome = super.getApplicationHome();

    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        //preloaded criteria items
        //blockFlg=N
        CriteriaItem blockFlgCriteriaItem = new CriteriaItem(PROPERTY_BLOCK_FLG, Character.class);
        // Fixed filters, so only rows that are open and not blocked can be offered for transfer.
        blockFlgCriteriaItem.setKeyWord("=");
        blockFlgCriteriaItem.setValue(NO);
        preloadedCriteriaItems.add(blockFlgCriteriaItem);
        //openFlg=Y
        CriteriaItem openFlgCriteriaItem = new CriteriaItem(PROPERTY_OPEN_FLG, Character.class);
        openFlgCriteriaItem.setKeyWord("=");
        openFlgCriteriaItem.setValue(YES);
        preloadedCriteriaItems.add(openFlgCriteriaItem);
        //docId like
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        // These text criteria get only the " LIKE " keyword (spaced, because it is joined into a
        // condition) and no value here.
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        //description like
        CriteriaItem descriptionCriteriaItem = new CriteriaItem("description", String.class);
        descriptionCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(descriptionCriteriaItem);
        //itemRef like
        CriteriaItem itemRefCriteriaItem = new CriteriaItem("itemRef", String.class);
        itemRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(itemRefCriteriaItem);
        //payRef like
        CriteriaItem payRefCriteriaItem = new CriteriaItem("payRef", String.class);
        payRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(payRefCriteriaItem);
        //remark like
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        //currId, vouType and account criteria taken from the destination bean
        try {
            // Everything after this depends on the destination bean; a missing property or a wrong
            // type here jumps to the catch and makes the whole method return null.
            Object destinationBean = getContextValue("destinationBean");
            Character drAccType = (Character) PropertyUtils.getProperty(destinationBean, PROPERTY_DR_ACC_TYPE);
            // Appending "" turns a null type into the text "null", so neither the "E" nor the "F"
            // comparison below matches and no type-based account item is added.
            String type = BeanUtils.getProperty(destinationBean, PROPERTY_TYPE) + "";
            String currId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
            CriteriaItem currIdCriteriaItem = new CriteriaItem(PROPERTY_CURR_ID, String.class);
            currIdCriteriaItem.setKeyWord("=");
            // Candidate rows must share the destination's currency and, on the next item, its
            // voucher type; the values are passed as read, without a null check.
            currIdCriteriaItem.setValue(currId);
            preloadedCriteriaItems.add(currIdCriteriaItem);
            String vouType = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_VOU_TYPE);
            CriteriaItem vouTypeCriteriaItem = new CriteriaItem(PROPERTY_VOU_TYPE, String.class);
            vouTypeCriteriaItem.setKeyWord("=");
            vouTypeCriteriaItem.setValue(vouType);
            preloadedCriteriaItems.add(vouTypeCriteriaItem);
            // For customer/supplier account types the filter is on contAcc: type "E" excludes rows
            // whose contra account equals crAccId, and type "F" requires the contra account to
            // equal drGlAccId.
            if (characterC.equals(drAccType) || characterS.equals(drAccType)) {
                if ("E".equals(type)) {
                    String crAccId = BeanUtils.getProperty(destinationBean, PROPERTY_CR_ACC_ID);
                    CriteriaItem conAccIdCriteriaItem = new CriteriaItem(PROPERTY_CONT_ACC, String.class);
                    conAccIdCriteriaItem.setKeyWord("<>");
                    conAccIdCriteriaItem.setValue(crAccId);
                    preloadedCriteriaItems.add(conAccIdCriteriaItem);
                } else if ("F".equals(type)) {
                    String drGlAccId = BeanUtils.getProperty(destinationBean, PROPERTY_DR_GL_ACC_ID);
                    CriteriaItem conAccIdCriteriaItem = new CriteriaItem(PROPERTY_CONT_ACC, String.class);
                    conAccIdCriteriaItem.setKeyWord("=");
                    conAccIdCriteriaItem.setValue(drGlAccId);
                    preloadedCriteriaItems.add(conAccIdCriteriaItem);
                }
            } else if (characterG.equals(drAccType) || characterE.equals(drAccType)) {
                String drGlAccId = BeanUtils.getProperty(destinationBean, PROPERTY_DR_GL_ACC_ID);
                CriteriaItem accIdCriteriaItem = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                accIdCriteriaItem.setKeyWord("=");
                accIdCriteriaItem.setValue(drGlAccId);
                preloadedCriteriaItems.add(accIdCriteriaItem);
                if (characterE.equals(drAccType)) {
                    String drAccId = BeanUtils.getProperty(destinationBean, PROPERTY_DR_ACC_ID);
                    CriteriaItem empIdCriteriaItem = new CriteriaItem(PROPERTY_EMP_ID, String.class);
                    empIdCriteriaItem.setKeyWord("=");
                    empIdCriteriaItem.setValue(drAccId);
                    preloadedCriteriaItems.add(empIdCriteriaItem);
                }
                if ("E".equals(type)) {
                    String crAccId = BeanUtils.getProperty(destinationBean, PROPERTY_CR_ACC_ID);
                    CriteriaItem conAccIdCriteriaItem = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                    conAccIdCriteriaItem.setKeyWord("<>");
                    conAccIdCriteriaItem.setValue(crAccId);
                    preloadedCriteriaItems.add(conAccIdCriteriaItem);
                }
            } else {
                if ("E".equals(type)) {
                    String crAccId = BeanUtils.getProperty(destinationBean, PROPERTY_CR_ACC_ID);
                    CriteriaItem conAccIdCriteriaItem = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                    conAccIdCriteriaItem.setKeyWord("<>");
                    conAccIdCriteriaItem.setValue(crAccId);
                    preloadedCriteriaItems.add(conAccIdCriteriaItem);
                } else if ("F".equals(type)) {
                    String drGlAccId = BeanUtils.getProperty(destinationBean, PROPERTY_DR_GL_ACC_ID);
                    CriteriaItem conAccIdCriteriaItem = new CriteriaItem(PROPERTY_ACC_ID, String.class);
                    conAccIdCriteriaItem.setKeyWord("=");
                    conAccIdCriteriaItem.setValue(drGlAccId);
                    preloadedCriteriaItems.add(conAccIdCriteriaItem);
                }
            }

            //checking whether drGlAccId is an control account.
            String drGlAccId = BeanUtils.getProperty(destinationBean, PROPERTY_DR_GL_ACC_ID);
            // An empty or null drGlAccId skips the lookup; otherwise the account is looked up for
            // the current org with CTL_ACC_FLG 'Y'.
            if (drGlAccId != null && drGlAccId.length() != 0) {
                //if controlaccount exists 
                Accmas accmas = (Accmas) EpbApplicationUtility.getSingleEntityBeanResult(Accmas.class,
                        "SELECT * FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ? AND CTL_ACC_FLG = 'Y'", Arrays.asList(new Object[]{
                    drGlAccId, applicationHome.getOrgId()}));
                // Only when drGlAccId is a control account are rows restricted to those whose
                // contra account equals it. For a non-control account, or none, this step adds
                // nothing.
                if (accmas != null) {
                    CriteriaItem conAccIdCriteriaItem = new CriteriaItem(PROPERTY_CONT_ACC, String.class);
                    conAccIdCriteriaItem.setKeyWord("=");
                    conAccIdCriteriaItem.setValue(drGlAccId);
                    preloadedCriteriaItems.add(conAccIdCriteriaItem);
                }
            }

        } catch (Throwable throwable) {
            LOG.error("error setting up", throwable);
            return null;
        }
        return preloadedCriteriaItems;
    }

    /**
     * Display transforms that turn flag codes and ids in the result rows into readable text,
     * covering system-constant flags first and then name/description lookups.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<>();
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
     * Maps each searchable property name to its list-of-values source. Keys are plain property
     * names and must match the criteria and bean fields exactly, including anaId1 to anaId10 for
     * the ten analysis codes.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<>();
        customizeLOVBeans.put("locId", LOVBeanMarks.LOC());
        customizeLOVBeans.put(PROPERTY_ORG_ID, LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put(PROPERTY_ACC_ID, LOVBeanMarks.ACCCUSTSUPP());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put(PROPERTY_EMP_ID, LOVBeanMarks.EMP());
        customizeLOVBeans.put(PROPERTY_VOU_TYPE, LOVBeanMarks.VOUTYPE());
        customizeLOVBeans.put(PROPERTY_CURR_ID, LOVBeanMarks.CURR());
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
     * currAmt and homeAmt are read once here and handed to the calculators as values, so later
     * changes to the destination's amounts are not reflected until this method is called again.
     */
    public List<Calculator> setupCalculators() {
        try {
            Object destinationBean = getContextValue("destinationBean");
            BigDecimal currAmt = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_AMT);
            BigDecimal homeAmt = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_HOME_AMT);
            List<Calculator> calculators = new ArrayList<>();
            // Calculators for the clear amounts of the selected rows, one for each of
            // clrCurrOpenAmt, clrOpenAmt, clrCurrSrcAmt and clrSrcAmt.
            calculators.add(CalculatorMarks.Cr_Dr_ClrCurrOpenAmt());
            calculators.add(CalculatorMarks.Cr_Dr_ClrOpenAmt());
            calculators.add(CalculatorMarks.Cr_Dr_ClrCurrSrcAmt());
            calculators.add(CalculatorMarks.Cr_Dr_ClrSrcAmt());

            // Shows the destination's document amounts next to the clrCurrOpenAmt and clrOpenAmt
            // columns under the bundle labels; a missing bundle key throws and ends in the catch
            // below.
            calculators.add(CalculatorMarks.FixedValueCalculator(currAmt, "docCurrAmt",
                    PROPERTY_CLR_CURR_OPEN_AMT, bundle.getString("CALCULATOR_CURR_AMT")));
            calculators.add(CalculatorMarks.FixedValueCalculator(homeAmt, "docHomeAmt",
                    PROPERTY_CLR_OPEN_AMT, bundle.getString("CALCULATOR_HOME_AMT")));


            // The balance calculator is built from the destination's currAmt and its own new
            // Cr_Dr_ClrCurrOpenAmt instance rather than the one added above.
            calculators.add(CalculatorMarks.BalanceCalculator(currAmt, "currBal", PROPERTY_CLR_CURR_OPEN_AMT,
                    bundle.getString("CALCULATOR_CURR_BAL"), CalculatorMarks.Cr_Dr_ClrCurrOpenAmt()));

            return calculators;
        } catch (Throwable throwable) {
            LOG.error("error calculting", throwable);
            return null;
        }
    }

    /**
     * Builds the selection control from this action's application home and the destination's
     * recKey; a recKey that is not a BigDecimal fails the cast and yields null.
     */
    public SelectionControl setupSelectionControl() {
        try {
            Object destinationBean = getContextValue("destinationBean");
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_REC_KEY);
            return new TransferFromApdtlSelectionControl(applicationHome, recKey);
        } catch (Throwable throwable) {
            LOG.error("error setting up selection control", throwable);
            return null;
        }
    }

    /**
     * Registers TrnFromGldtl as the row bean and TrnFromGldtlDBT as its data class, with
     * clrCurrOpenAmt, the source code "GLDTL" and the app code "NPOUTRN" passed to the base
     * transfer action.
     */
    public TransferFromGldtlAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnFromGldtl.class, TrnFromGldtlDBT.class, PROPERTY_CLR_CURR_OPEN_AMT,
                "GLDTL", "NPOUTRN");
        // Runs after super() so the bundle field is already initialised when the name is read.
        postInit();

    }

    private void postInit() {
        // Sets the action's display name from the bundle, replacing any name the base class may
        // have set.
        putValue(NAME, bundle.getString("ACTION_TRANSFER_FROM_GLDTL"));
    }

    /**
     * Keeps the base enable check but turns any Throwable from it into a logged false, so a
     * failing check disables the action instead of propagating to the caller.
     */
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            return super.furtherCheckEnabled(bean);
        } catch (Throwable throwable) {
            LOG.error("error checking enabled", throwable);
            return false;
        }
    }

    /**
     * Always answers true, independent of the destination bean or any criteria.
     */
    protected boolean allowAutoQuery() {
        return true;
    }
}
