/*
 * Sets up a transfer action that searches TrnDocvalueadjFromGr records and brings the chosen lines
 * into docvalueadjn. The superclass receives the bean class, the TrnDocvalueadjFromGrDBT query
 * thread and two codes. It then uses the overridden setup methods for search criteria, display
 * transforms, pick lists and field privileges. The constructor loads the docvalueadjn bundle
 * first, because the action's display name is read from it.
 */
package com.solrolin.app.docvalueadjn;

import com.epb.beans.TrnDocvalueadjFromGr;
import com.epb.framework.BundleControl;
import com.epb.framework.CriteriaItem;
import com.epb.framework.LOVBean;
import com.epb.framework.SecurityControl;
import com.epb.framework.TransformSupport;
import com.epb.framework.View;
import com.epb.persistence.lov.LOVBeanMarks;
import com.epb.persistence.pq.PQMarks;
import com.epb.persistence.sc.SystemConstantMarks;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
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

class TransferFromGrAction extends DefaultTransferAction {

    /**
     * Builds the search fields offered to the user. statusFlg is fixed to equal 'E'. docId, name
     * and stkId only get the LIKE operator and no value, so their patterns stay open for the user
     * to fill in.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // TrnDocvalueadjFromGrDBT also adds STATUS_FLG = 'E' to every query and joins it to these
        // items with AND. Changing this value alone therefore cannot widen the results; any other
        // letter would match nothing.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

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
     * Returns the value transforms in a list built in insertion order. The status transform here
     * is Docstatuslockqc_StatusFlg, while the sibling actions in this package use
     * Docstatusqc_StatusFlg.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Docstatuslockqc_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());

        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());


        customizeTransformSupports.add(PQMarks.Stkmas_NameLang());

        return customizeTransformSupports;
    }
    
    /**
     * Maps field names to pick-list beans, with one entry per field. uom and uomId share the
     * STKUOM list, and the five stkattr fields each get their own attribute list.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("taxId", LOVBeanMarks.INPUTTAX());

        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMAS());
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMAS());

        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        return customizeLOVBeans;
    }
    
    /**
     * Links the price fields to privileges. discNum, discChr and netPrice all need NETPRICE and
     * listPrice needs LISTPRICE, so the discount and net figures are granted or withheld together.
     */
    @Override
    public SecurityControl setupSecurityControl() {
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "NETPRICE");
        securityControl.registerPrivilege("discChr", "NETPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "NETPRICE");
        return securityControl;
    }

    /**
     * Reads bundle to set the action's visible name from key ACTION_TRANSFER_FROM_GR. It must run
     * only after the constructor has assigned bundle, or it throws a NullPointerException.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_GR"));
    }
    /**
     * Java assigns this field only after super(...) returns, so it is still null while the
     * superclass constructor runs.
     */
    private final ResourceBundle bundle;

    /**
     * Calls super first, as Java requires, then loads the bundle through the application bundle
     * control, and names the action last.
     */
    public TransferFromGrAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnDocvalueadjFromGr.class,
                TrnDocvalueadjFromGrDBT.class, "GRN", "DOCVALUEADJN");
        bundle = ResourceBundle.getBundle("docvalueadjn", BundleControl.getAppBundleControl());
        postInit();
    }
}
