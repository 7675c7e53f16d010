/*
 * Sets up the action that transfers TrnFromArapdtl rows into a contran document. It supplies the
 * filters shown before querying, the display transforms and the pick lists for the result grid. It
 * also builds a selection control tied to the record key of the destination document. The
 * constructor passes the row bean class, the TrnFromArapdtlDBT loader, the clrCurrOpenAmt amount
 * property and the "ARAPDTL" and "CONTRAN" names to DefaultTransferAction, then sets the action's
 * caption.
 */
package com.solrolin.app.contran;

import com.epb.beans.TrnFromArapdtl;
import com.epb.framework.BundleControl;
import com.epb.framework.CriteriaItem;
import com.epb.framework.LOVBean;
import com.epb.framework.SelectionControl;
import com.epb.framework.TransformSupport;
import com.epb.framework.View;
import com.epb.persistence.lov.LOVBeanMarks;
import com.epb.persistence.pq.PQMarks;
import com.epb.persistence.sc.SystemConstantMarks;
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

class TransferFromArapdtlAction extends DefaultTransferAction {

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // A HashSet is used, so the order in which these criteria come back is not kept.
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        
        // BLOCK_FLG is fixed to 'N'. Preloaded queries therefore filter to rows whose flag equals
        // 'N'.
        CriteriaItem critBlockFlg = new CriteriaItem("BLOCK_FLG", Character.class);
        critBlockFlg.setKeyWord("=");
        critBlockFlg.setValue(new Character('N'));
        preloadedCriteriaItems.add(critBlockFlg);
        
        // The LIKE criteria carry no value here, so they start empty for the user to fill in.
        CriteriaItem docIdItem = new CriteriaItem("docId", String.class);
        docIdItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdItem);
        
        CriteriaItem itemRefItem = new CriteriaItem("itemRef", String.class);
        itemRefItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(itemRefItem);
                
        CriteriaItem payRefItem = new CriteriaItem("payRef", String.class);
        payRefItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(payRefItem);
        
        CriteriaItem remarkItem = new CriteriaItem("remark", String.class);
        remarkItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkItem);
        
        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        // Registers the system-constant flag transforms and the name lookups for organisation,
        // location, department, employee, account, currency-related and other code fields of the
        // result rows.
        final List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Vouline_AccType());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        customizeTransformSupports.add(SystemConstantMarks._StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks._OpenFlg());
        customizeTransformSupports.add(SystemConstantMarks._SrcFlg());
        customizeTransformSupports.add(SystemConstantMarks._SysFlg());
        customizeTransformSupports.add(SystemConstantMarks._BlockFlg());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.Voutype_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.Acccustsupp_AccName());
        customizeTransformSupports.add(PQMarks.Accmas_ContAccName());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.EpTerm_Name());
        customizeTransformSupports.add(PQMarks.Paytype_Name());
        customizeTransformSupports.add(PQMarks.Mlvessel_Name());
        customizeTransformSupports.add(PQMarks.Marking_Name());
        return customizeTransformSupports;
    }

    
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Each key is a row property name, mapped to the LOV bean that offers its choices.
        final Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("locId", LOVBeanMarks.LOC());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("vouType", LOVBeanMarks.VOUTYPE());
        customizeLOVBeans.put("contAcc", LOVBeanMarks.ACCMASCONT());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("accId", LOVBeanMarks.ACCCUSTSUPP());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("termId", LOVBeanMarks.TERM());
        customizeLOVBeans.put("payId", LOVBeanMarks.PAYTYPE());
        customizeLOVBeans.put("refId", LOVBeanMarks.EXPDISTMAS());
        customizeLOVBeans.put("vslId", LOVBeanMarks.MLVESSEL());
        customizeLOVBeans.put("marking", LOVBeanMarks.MARKING());
        return customizeLOVBeans;
    }
    
    @Override
    public SelectionControl setupSelectionControl() {
        try {
            // destinationBean comes from the action context. Its recKey identifies the document
            // header whose existing lines the selection control loads.
            Object bean = this.getContextValue("destinationBean");
            BigDecimal documentHeadRecKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            return new TransferFromArapdtlSelectionControl(documentHeadRecKey);
        } catch(Throwable t) {
            LOG.error("error setting up selection control", t);
            // Returns null if the header bean or its recKey cannot be read. The error is logged.
            return null;
        }
    }

    @Override
    public boolean furtherCheckEnabled(Object bean) {
        // Any exception from the parent check is logged and treated as disabled.
        try {
            return super.furtherCheckEnabled(bean);
        } catch(Throwable t) {
            LOG.error("error checking enabled", t);
            return false;
        }
    }

    /**
     * Returns true, so the parent's auto-query option is on for this transfer.
     */
    protected boolean allowAutoQuery() {
        return true;
    }
    
    
    /**
     * Called from the constructor body, after the bundle field has been initialised. Running it
     * before that point would find bundle still null.
     */
    private void postInit() {
        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_ARAPDTL"));
    }
    
    
    private static final Log LOG = LogFactory.getLog(TransferFromArapdtlAction.class);
    /**
     * Messages and captions are read from the "contran" resource bundle through the application's
     * bundle control.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("contran", BundleControl.getAppBundleControl());
    /**
     * The name of the row property that holds the amount chosen for transfer. It is handed to
     * DefaultTransferAction.
     */
    private static final String PROPERTY_CLR_CURR_OPEN_AMT = "clrCurrOpenAmt";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final Character YES = new Character('Y');

    
    
    
    /**
     * The super call has to come first. postInit then sets Action.NAME from the bundle.
     */
    public TransferFromArapdtlAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnFromArapdtl.class, TrnFromArapdtlDBT.class, PROPERTY_CLR_CURR_OPEN_AMT, "ARAPDTL", "CONTRAN");
        postInit();
    }


}
