/*
 * Sets up a transfer action that offers TrnTrucknoteFromPallet rows to copy into the current
 * record, with TrnTrucknoteFromPalletDBT loading them. It follows the same pattern as
 * TransferFromInvtrnimasAction. The framework calls the setup methods for preloaded criteria,
 * transformers and lookup lists, and the constructor passes the classes to DefaultTransferAction
 * and then sets the action name. It differs in adding name and custRef search fields, transformers
 * for the d-prefixed location fields and pallet type, and a customer lookup.
 */
package com.solrolin.app.trucknoten;

import com.epb.beans.TrnTrucknoteFromPallet;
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

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromPalletAction extends DefaultTransferAction {

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome appHome = super.getApplicationHome();
        Set<CriteriaItem> trnCriteriaItems = new HashSet<CriteriaItem>();

        try {
            // The vessel and marking of the destination bean narrow the pallet rows. Each
            // criterion is added only when its value is non-null and non-empty.
            Object tmpDestBean = this.getContextValue("destinationBean");
            String tmpVslId = (String) PropertyUtils.getProperty(tmpDestBean, PROPERTY_VSL_ID);
            if (tmpVslId != null && tmpVslId.length() != 0) {
                CriteriaItem trnCriteria = new CriteriaItem(PROPERTY_VSL_ID, String.class);
                trnCriteria.setKeyWord("=");
                trnCriteria.setValue(tmpVslId);
                trnCriteriaItems.add(trnCriteria);
            }
            String tmpMarking = (String) PropertyUtils.getProperty(tmpDestBean, PROPERTY_MARKING);
            if (tmpMarking != null && tmpMarking.length() != 0) {
                CriteriaItem trnCriteria = new CriteriaItem(PROPERTY_MARKING, String.class);
                trnCriteria.setKeyWord("=");
                trnCriteria.setValue(tmpMarking);
                trnCriteriaItems.add(trnCriteria);
            }


        } catch (Throwable t) {
            LOG.error("error setting up", t);
        }

        // The location criterion always uses the application home's location, so rows from other
        // locations are never offered.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(appHome.getLocId());
        trnCriteriaItems.add(locIdCriteriaItem);

        // The status must equal 'E', the value TrucknoteClearSetoffAction calls posted. It is
        // stored as a Character to agree with the item's Character type.
        CriteriaItem statusFlagItem = new CriteriaItem("statusFlg", Character.class);
        statusFlagItem.setKeyWord("=");
        statusFlagItem.setValue(new Character('E'));
        trnCriteriaItems.add(statusFlagItem);

        // These five LIKE items (docId, name, custRef, ourRef, remark) are given no value here.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        trnCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        trnCriteriaItems.add(nameCriteriaItem);
        CriteriaItem custRefCriteriaItem = new CriteriaItem("custRef", String.class);
        custRefCriteriaItem.setKeyWord(" LIKE ");
        trnCriteriaItems.add(custRefCriteriaItem);
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        trnCriteriaItems.add(ourRefCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        trnCriteriaItems.add(remarkCriteriaItem);


        return trnCriteriaItems;



    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> supportList = new ArrayList<TransformSupport>();
        supportList.add(SystemConstantMarks.Docstatus_StatusFlg());
        supportList.add(PQMarks.EpLoc_Name());
        supportList.add(PQMarks.EpOrg_Name());
        supportList.add(PQMarks.EpUser_Name());
        supportList.add(PQMarks.EpDept_Name());
        supportList.add(PQMarks.EpEmp_Name());
        supportList.add(PQMarks.Projmas_Name());
        supportList.add(PQMarks.Mlvessel_Name());
        supportList.add(PQMarks.Marking_Name());
        supportList.add(PQMarks.EpCity_Name());
        supportList.add(PQMarks.EpState_Name());
        supportList.add(PQMarks.EpCountry_Name());
        supportList.add(PQMarks.EpZone_Name());
        // The d-prefixed city, country, state and zone transformers sit beside the plain ones, so
        // both sets of location fields on the pallet bean are covered.
        supportList.add(PQMarks.EpCity_DcityName());
        supportList.add(PQMarks.EpCountry_DcountryName());
        supportList.add(PQMarks.EpState_DstateName());
        supportList.add(PQMarks.EpZone_DzoneName());
        supportList.add(PQMarks.Pallettype_Name());
        return supportList;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Each d-prefixed key reuses the same lookup as its plain twin, so dcountryId picks from
        // the COUNTRY list just as countryId does. custId uses the CUSTOMEREDIT lookup.
        Map<String, LOVBean> lovMap = new HashMap<String, LOVBean>();
        lovMap.put("orgId", LOVBeanMarks.ORGSELF());
        lovMap.put("locId", LOVBeanMarks.LOCASSIGN());
        lovMap.put("userId", LOVBeanMarks.EPUSER());
        lovMap.put("custId", LOVBeanMarks.CUSTOMEREDIT());
        lovMap.put("deptId", LOVBeanMarks.DEPT());
        lovMap.put("projId", LOVBeanMarks.PROJMAS());
        lovMap.put("empId", LOVBeanMarks.EMP());
        lovMap.put("vslId", LOVBeanMarks.MLVESSEL());
        lovMap.put("marking", LOVBeanMarks.MARKING());
        lovMap.put("countryId", LOVBeanMarks.COUNTRY());
        lovMap.put("dcountryId", LOVBeanMarks.COUNTRY());
        lovMap.put("cityId", LOVBeanMarks.CITY());
        lovMap.put("dcityId", LOVBeanMarks.CITY());
        lovMap.put("stateId", LOVBeanMarks.STATE());
        lovMap.put("dstateId", LOVBeanMarks.STATE());
        lovMap.put("zoneId", LOVBeanMarks.ZONE());
        lovMap.put("dzoneId", LOVBeanMarks.ZONE());
        lovMap.put("palletType", LOVBeanMarks.PALLETTYPE());
        return lovMap;
    }

    /**
     * The bundle field is initialized before the constructor body runs, so it is ready here. If
     * the key is missing, getString throws.
     */
    private void postInit() {
        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_PALLET"));
    }
    private final static Log LOG = LogFactory.getLog(TransferFromPalletAction.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("trucknoten", BundleControl.getAppBundleControl());
    private static final String PROPERTY_ACC_ID = "accId";
    private static final String PROPERTY_ACC_TYPE = "accType";
    private static final String PROPERTY_DOC_DATE = "docDate";
    private static final String PROPERTY_VSL_ID = "vslId";
    private static final String PROPERTY_MARKING = "marking";
    private static final String PROPERTY_TRN_VALUE = "trnValue";

    public TransferFromPalletAction(View compoundView, Properties quickReference) {
        // The superclass receives the pallet bean class, its loader class, the trnValue property
        // name and the two codes given here.
        super(compoundView, quickReference, TrnTrucknoteFromPallet.class, TrnTrucknoteFromPalletDBT.class, PROPERTY_TRN_VALUE, "PALLETN", "TRUCKNOTEN");
        postInit();
    }
}
