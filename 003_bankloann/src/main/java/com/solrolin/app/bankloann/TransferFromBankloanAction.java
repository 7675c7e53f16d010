/*
 * Sets up a transfer action over the TrnFromBankloan bean, loaded by TrnFromBankloanDBT, with the
 * names BANKLOANMAS and BANKLOANN passed to DefaultTransferAction. It supplies a loan id
 * pre-filter taken from the destination bean, the transforms and value lists for the fields, and a
 * label read from the bankloann resource bundle.
 */
package com.solrolin.app.bankloann;

import com.epb.beans.TrnFromBankloan;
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

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromBankloanAction extends DefaultTransferAction {
    
    private static final Log LOG = LogFactory.getLog(TransferFromBankloanAction.class);
    
    /**
     * The bundle is loaded for each instance; a missing ACTION_TRANSFER_FROM_BANKLOAN key makes
     * the constructor fail with a MissingResourceException thrown from postInit.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("bankloann", BundleControl.getAppBundleControl());
    
    private static final String PROPERTY_LOAN_ID = "loanId";
    
    public TransferFromBankloanAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnFromBankloan.class, TrnFromBankloanDBT.class,"BANKLOANMAS","BANKLOANN");
        postInit();
    }
    
    /**
     * Returns a set holding one loanId = value criterion when the destination bean has a non-empty
     * loanId, and an empty set otherwise. A missing destination bean or property is logged and
     * also yields an empty set.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        try{
             Object destinationBean = getContextValue("destinationBean");
             String locId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_LOAN_ID);
             if(locId != null && locId.length() != 0){
                CriteriaItem criteriaItem = new CriteriaItem(PROPERTY_LOAN_ID ,String.class);
                criteriaItem.setKeyWord("=");
                criteriaItem.setValue(locId);
                preloadedCriteriaItems.add(criteriaItem);
             }
            
        }catch(Throwable throwable){
            LOG.error("error setting up", throwable);
        }      
        
        return preloadedCriteriaItems;
    }

    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        // Each call builds a new list holding the three transforms provided by PQMarks and
        // SystemConstantMarks.
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Epappcharset_SrcCodeName());
        customizeTransformSupports.add(SystemConstantMarks._IntPaidFlg());
        return customizeTransformSupports;
    }

    public Map<String, LOVBean> setupLOVBeans() {
        // Keys are bean property names, and each maps to the value-list bean offered for that
        // field, such as BANKLOANMAS for loanId.
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGVIEW());
        customizeLOVBeans.put("loanId", LOVBeanMarks.BANKLOANMAS());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        return customizeLOVBeans;
    }
    
    private void postInit(){
        // The bundle text becomes the Swing Action.NAME, the label shown for the action.
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_BANKLOAN"));
    }
}
