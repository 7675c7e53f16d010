/*
 * Configures a transfer action whose source rows are TrnEncash beans, loaded through
 * TrnFromEncashDBT, with currOpenAmt named as the amount property. The setup methods supply
 * preloaded search criteria, display transforms for codes and names, lookup lists per field, and
 * sign renderers for the two open amounts. Two of the criteria copy currId and vouType from the
 * destinationBean context value, so that value has to be present before criteria are built. Errors
 * in building criteria or in checking enablement are logged and turned into null or false instead
 * of being thrown.
 */
package com.solrolin.app.nrencashn;

import com.epb.beans.TrnEncash;
import com.epb.framework.ApplicationHome;
import com.epb.framework.BundleControl;
import com.epb.framework.CriteriaItem;
import com.epb.framework.LOVBean;
import com.epb.framework.RendererDelegate;
import com.epb.framework.TransformSupport;
import com.epb.framework.View;
import com.epb.persistence.lov.LOVBeanMarks;
import com.epb.persistence.pq.PQMarks;
import com.epb.persistence.sc.SystemConstantMarks;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;
import com.solrolin.epbtls.framework.delegate.AccountingSignRendererDelegate;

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

class TransferFromEncashAction extends DefaultTransferAction {

    /**
     * Builds six criteria without any context and two from the destination bean. blockFlg and
     * openFlg are fixed to N and Y with "=", while docId, itemRef, payRef and remark get only a
     * LIKE keyword and no value.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        
        // blockFlg = N
        CriteriaItem blockFlgCriteriaItem = new CriteriaItem(PROPERTY_BLOCK_FLG, Character.class);
        blockFlgCriteriaItem.setKeyWord("=");
        blockFlgCriteriaItem.setValue(NO);
        preloadedCriteriaItems.add(blockFlgCriteriaItem);
        
        // openFlg = Y
        CriteriaItem openFlgCriteriaItem = new CriteriaItem(PROPERTY_OPEN_FLG, Character.class);
        openFlgCriteriaItem.setKeyWord("=");
        openFlgCriteriaItem.setValue(YES);
        preloadedCriteriaItems.add(openFlgCriteriaItem);
        
        // docId (LIKE)
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        
        // itemRef (LIKE)
        CriteriaItem itemRefCriteriaItem = new CriteriaItem("itemRef", String.class);
        itemRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(itemRefCriteriaItem);
        
        // payRef (LIKE)
        CriteriaItem payRefCriteriaItem = new CriteriaItem("payRef", String.class);
        payRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(payRefCriteriaItem);
        
        // remark (LIKE)
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        
        // currId
        try {
            // The destination bean comes from the action's context; if it is absent or lacks
            // currId or vouType, PropertyUtils throws and the catch below handles it.
            Object destinationBean = getContextValue("destinationBean");
            String currId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
            CriteriaItem currIdCriteriaItem = new CriteriaItem(PROPERTY_CURR_ID, String.class);
            currIdCriteriaItem.setKeyWord("=");
            // Restricts the search to the destination's currency: a destination holding currency X
            // yields the criterion currId = X.
            currIdCriteriaItem.setValue(currId);
            preloadedCriteriaItems.add(currIdCriteriaItem);

            // vouType
            String vouType = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_VOU_TYPE);
            CriteriaItem vouTypeCriteriaItem = new CriteriaItem(PROPERTY_VOU_TYPE, String.class);
            vouTypeCriteriaItem.setKeyWord("=");
            vouTypeCriteriaItem.setValue(vouType);
            preloadedCriteriaItems.add(vouTypeCriteriaItem);

            return preloadedCriteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error setting up", throwable);
            return null;
        }
    }
    
    /**
     * Returns a fresh list on each call. The first seven entries come from SystemConstantMarks for
     * flag and type columns, and the rest come from PQMarks for name lookups on id columns.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<>();
        customizeTransformSupports.add(SystemConstantMarks.Vouline_AccType());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        customizeTransformSupports.add(SystemConstantMarks._OpenFlg());
        customizeTransformSupports.add(SystemConstantMarks._SrcFlg());
        customizeTransformSupports.add(SystemConstantMarks._BlockFlg());
        customizeTransformSupports.add(SystemConstantMarks._SysFlg());
        customizeTransformSupports.add(SystemConstantMarks._StatusFlg());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Voutype_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.Accmas_RefName());
        customizeTransformSupports.add(PQMarks.Acccustsupp_AccName());
        customizeTransformSupports.add(PQMarks.Accmas_ContAccName());
        customizeTransformSupports.add(PQMarks.Paytype_Name());
        customizeTransformSupports.add(PQMarks.EpTerm_Name());
        customizeTransformSupports.add(PQMarks.Bankmas_DepositBankName());
        return customizeTransformSupports;
    }

    /**
     * Maps each field, keyed by bean property name, to the lookup list offered for it, and builds
     * a new map on every call.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<>();
        customizeLOVBeans.put("locId", LOVBeanMarks.LOC());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("vouType", LOVBeanMarks.VOUTYPE());
        customizeLOVBeans.put("contAcc", LOVBeanMarks.ACCMASCONT());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("accId", LOVBeanMarks.ACCCUSTSUPP());
        customizeLOVBeans.put("payId", LOVBeanMarks.PAYTYPE());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("refId", LOVBeanMarks.EXPDISTMAS());
        customizeLOVBeans.put("termId", LOVBeanMarks.TERM());
        customizeLOVBeans.put("depositBankId", LOVBeanMarks.BANKMAS());
        return customizeLOVBeans;
    }
    
    /**
     * Both open-amount columns are drawn through AccountingSignRendererDelegate, each given its
     * own property name.
     */
    public Map<String, RendererDelegate> setupRendererDelegates() {
        Map<String, RendererDelegate> rendererDelegates = new HashMap<>();
        rendererDelegates.put("openAmt", new AccountingSignRendererDelegate("openAmt"));
        rendererDelegates.put(PROPERTY_CURR_OPEN_AMT, new AccountingSignRendererDelegate(PROPERTY_CURR_OPEN_AMT));
        return rendererDelegates;
    }
    
    /**
     * Sets the action's display name from the nrencashn bundle; a missing
     * ACTION_TRANSFER_FROM_ENCASH key would make ResourceBundle throw MissingResourceException out
     * of the constructor.
     */
    private void postInit() {
        putValue(
            Action.NAME,
            bundle.getString("ACTION_TRANSFER_FROM_ENCASH"));
    }
    
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            return super.furtherCheckEnabled(bean);
        } catch (Throwable throwable) {
            LOG.error("error checking enabled", throwable);
            return false;
        }
    }
    
    private static final Log LOG = LogFactory.getLog(TransferFromEncashAction.class);
    
    private static final String PROPERTY_CURR_OPEN_AMT = "currOpenAmt";
    private static final String PROPERTY_BLOCK_FLG = "blockFlg";
    private static final String PROPERTY_CURR_ID = "currId";
    private static final String PROPERTY_OPEN_FLG = "openFlg";
    private static final String PROPERTY_VOU_TYPE = "vouType";
    private static final String PROPERTY_REC_KEY = "recKey";
    
    private static final Character YES = new Character('Y');
    private static final Character NO = new Character('N');
    
    /**
     * Loaded per instance with the framework's bundle control. Field initializers run after the
     * superclass constructor returns, so the bundle is ready by the time postInit is called below.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("nrencashn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    
    public TransferFromEncashAction(View compoundView, Properties clientConfig) {
        // Passes the source bean class, the buffering thread class that loads rows, the amount
        // property and two codes to the transfer framework.
        super(compoundView, clientConfig, TrnEncash.class, TrnFromEncashDBT.class, PROPERTY_CURR_OPEN_AMT, "ARAPDTL", "NRENCASHN");
        
        postInit();
        applicationHome = super.getApplicationHome();
        
    }
}
