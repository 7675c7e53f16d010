/*
 * Defines the transfer action that copies rows read as TrnGiroFromAppaybh beans, through
 * TrnGiroFromAppaybhDBT, into the APPAYBANKN document. It supplies the preloaded query criteria,
 * the transform supports that turn stored codes into display names, and the lookup lists for
 * editable fields. The constructor hands the bean class, the buffering thread class and two
 * identifiers to DefaultTransferAction, then names the action from the resource bundle.
 */
package com.solrolin.app.appaybankn;

import com.epb.beans.TrnGiroFromAppaybh;
import com.epb.framework.ApplicationHome;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromAppaybhAction extends DefaultTransferAction {
    
    /**
     * Two items carry fixed values: the current organisation and status 'E'. The docId and remark
     * items get only a LIKE keyword and no value.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        final ApplicationHome applicationHome = super.getApplicationHome();
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        CriteriaItem criteriaItem;

        criteriaItem = new CriteriaItem("orgId", String.class);
        criteriaItem.setKeyWord("=");
        // The organisation is read from the ApplicationHome each time this method runs, so it
        // follows the current login context.
        criteriaItem.setValue(applicationHome.getOrgId());
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("statusFlg", Character.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(criteriaItem);

        // No value is set here, so the LIKE filter on docId has no preset pattern.
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("remark", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        
        return preloadedCriteriaItems;
    }

    /**
     * Status, pay mode, account type and type come from system constants; user, location,
     * organisation, bank and account names come from PQMarks lookups.
     */
    public List<TransformSupport> setupTransformSupports() {
        final List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();

        customizeTransformSupports.add(SystemConstantMarks.Docstatus_StatusFlg());

        customizeTransformSupports.add(SystemConstantMarks.Npoutmas_PayMode());

        customizeTransformSupports.add(SystemConstantMarks.Npoutmas_DrAccType());

        customizeTransformSupports.add(SystemConstantMarks.Npoutmas_Type());

        customizeTransformSupports.add(PQMarks.EpUser_Name());

        customizeTransformSupports.add(PQMarks.EpLoc_Name());

        customizeTransformSupports.add(PQMarks.EpOrg_Name());

        customizeTransformSupports.add(PQMarks.Bankmas_Name());

        customizeTransformSupports.add(PQMarks.Bankmas_ChkBankName());

        customizeTransformSupports.add(PQMarks.BankmasSub_NameChk());

        customizeTransformSupports.add(PQMarks.Csaccmas_DrAccNameX());

        return customizeTransformSupports;
    }

    /**
     * Keys are bean property names. bankId and chkBankId both use the BANKMAS list, so they offer
     * the same banks.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        final Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());

        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGVIEW());

        customizeLOVBeans.put("userId", LOVBeanMarks.USER());

        customizeLOVBeans.put("bankId", LOVBeanMarks.BANKMAS());

        customizeLOVBeans.put("bankCurrId", LOVBeanMarks.CURR());

        customizeLOVBeans.put("drAccId", LOVBeanMarks.CSACCMASDRCRTYPE());

        customizeLOVBeans.put("chkBankId", LOVBeanMarks.BANKMAS());

        customizeLOVBeans.put("subBankId", LOVBeanMarks.BANKMASSUBCHK());

        return customizeLOVBeans;
    }

    /**
     * The bundle field is ready here because instance initializers run after super(...) returns
     * and before the rest of the constructor body.
     */
    private void postInit() {
        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_APPAYBH"));
    }

    private final ResourceBundle bundle = ResourceBundle.getBundle("appaybankn", BundleControl.getAppBundleControl());
    private final static Log LOG = LogFactory.getLog(TransferFromAppaybhAction.class);
    private final static String PROPERTY_TRN_VALUE = "trnValue";
    private final static String PROPERTY_VSL_ID = "vslId";

    /** Creates a new instance of TransferFromAppaybhAction */
    public TransferFromAppaybhAction(final View compoundView, final Properties clientConfig) {
        // The bean class and the DBT class must match: TrnGiroFromAppaybhDBT produces the rows
        // that fill TrnGiroFromAppaybh beans.
        super(
                compoundView,
                clientConfig,
                TrnGiroFromAppaybh.class,
                TrnGiroFromAppaybhDBT.class,
                "APPAYBHN",
                "APPAYBANKN");
        postInit();
    }
}
