/*
 * Sets up an inventory value enquiry: one block over Enqinvval rows, with name lookups, pick
 * lists, calculators and a stock image indicator. The constructor wraps that block in an Enquiry
 * that draws values from the ApplicationHome and from this class. It attaches column privileges,
 * builds the view from the app config, preloads search criteria and installs the search, shortcut
 * and stock quantity components. Through getContextValue this class supplies mandatory filters on
 * organisation and stock category. The choice between organisation-wide and cross-organisation
 * lookups and filters follows the DOCORGCONT setting read at construction. close releases the view
 * and the criteria component.
 */
package com.solrolin.app.enqinvval;

import com.epb.beans.Enqinvval;
import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.ConfigUtility;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Enquiry;
import com.epb.framework.EnquiryViewBuilder;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.epb.persistence.lov.LOVBeanMarks;
import com.epb.persistence.pq.PQMarks;
import com.epb.persistence.sc.SystemConstantMarks;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.persistence.utl.UserAccessControl;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.StockImageIndicationSwitch;
import com.solrolin.epbtls.framework.action.SearchCriteriaCompoundComponent;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ENQINVVAL extends AbstractApplication implements ValueContext {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    public Block[] getBlocks() {
        // A new one-element array is returned on each call; the block inside is the same instance
        // built in the constructor.
        return new Block[] { enqinvvalBlock };
    }

    /**
     * The result is 0 on success and 1 if either cleanup throws. The view is cleaned first, so a
     * failure there skips the criteria component's cleanup.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            searchCriteriaCompoundComponent.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    public String getConextName() {
        // The context name is the fully qualified class name,
        // com.solrolin.app.enqinvval.ENQINVVAL.
        return getClass().getName();
    }

    public Object getContextValue(String valueId) {
        // Only this one value id is answered. Each request builds a fresh list, and any other id
        // yields null.
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    /**
     * The <code>action</code> method is not used.
     */
    public ValueContext action(ValueContext valueContext) {
        return null;
    }

    public List<CriteriaItem> getMandatoryCriteriaItems() {
        // The list may be empty, for example for an admin when DOCORGCONT is "Y" and no stock
        // category clause applies; then no mandatory filter is added.
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        String userId = applicationHome.getUserId();
        boolean isAdmin = BusinessUtility.isAdmin(userId);
        // With DOCORGCONT "Y", non-admins are limited to organisations that own a location linked
        // to their user id, through a raw SQL subquery, and admins are not limited by
        // organisation. With any other value, including null, every user is held to the home
        // organisation by an orgId equality criterion.
        if (YES.equals(docOrgContSetting)) {
            if (!isAdmin) {
                // quotes in the user id are doubled so the literal stays intact
                String escapedUserId = userId == null ? null : userId.replace("'", "''");
                CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_LOC.LOC_ID = EP_USER_LOC.LOC_ID AND EP_USER_LOC.USER_ID = '" + escapedUserId + "') ");
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }
        } else {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        }
        
        // The stock category clause for the "ENQINVVAL" application applies to admins and
        // non-admins alike. It is added only when non-null and non-empty.
        String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "ENQINVVAL");
        if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
            CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
            mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
        }
        
        return mandatoryCriteriaItems;
    }
    
    
    /**
     * Runs from the constructor after the field initialisers, so bundle, applicationHome and
     * docOrgContSetting are already set when it reads them. It registers name transforms for area,
     * unit, brand, the eight stock and eight shop categories, attributes, organisation and shop,
     * plus the system-constant transforms for stock status, type, source and cost type.
     */
    private Block createEnqinvvalBlock() {
        Block block = new Block(Enqinvval.class, EnqinvvalDBT.class);
        block.addTransformSupport(PQMarks.Valarea_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());

        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());

        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName());
        block.addTransformSupport(PQMarks.PosShopCat1_Name());
        block.addTransformSupport(PQMarks.PosShopCat2_Name());
        block.addTransformSupport(PQMarks.PosShopCat3_Name());
        block.addTransformSupport(PQMarks.PosShopCat4_Name());
        block.addTransformSupport(PQMarks.PosShopCat5_Name());
        block.addTransformSupport(PQMarks.PosShopCat6_Name());
        block.addTransformSupport(PQMarks.PosShopCat7_Name());
        block.addTransformSupport(PQMarks.PosShopCat8_Name());      
        
        block.addTransformSupport(SystemConstantMarks.Stkmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Stkmas_Type());  
        block.addTransformSupport(SystemConstantMarks.Stkmas_Source());
        block.addTransformSupport(SystemConstantMarks.Stkmas_CostType());
        
        // The same set of fields gets cross-organisation pick lists when DOCORGCONT is "Y", and
        // the non-cross-organisation variants otherwise. For orgId, the other branch registers
        // ORGSELF instead of ORGVIEW.
        if (YES.equals(docOrgContSetting)) {
            
            block.registerLOVBean("valareaId", LOVBeanMarks.VALAREACROSSORG());
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());

            block.registerLOVBean("uomId",LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("brandId",LOVBeanMarks.STKBRANDCROSSORG());
            block.registerLOVBean("cat1Id",LOVBeanMarks.STKCAT1CROSSORG());
            block.registerLOVBean("cat2Id",LOVBeanMarks.STKCAT2CROSSORG());
            block.registerLOVBean("cat3Id",LOVBeanMarks.STKCAT3CROSSORG());
            block.registerLOVBean("cat4Id",LOVBeanMarks.STKCAT4CROSSORG());
            block.registerLOVBean("cat5Id",LOVBeanMarks.STKCAT5CROSSORG());
            block.registerLOVBean("cat6Id",LOVBeanMarks.STKCAT6CROSSORG());
            block.registerLOVBean("cat7Id",LOVBeanMarks.STKCAT7CROSSORG());
            block.registerLOVBean("cat8Id",LOVBeanMarks.STKCAT8CROSSORG());
            
            block.registerLOVBean("shopId",LOVBeanMarks.POSSHOPCROSSORG());
            block.registerLOVBean("shopCat1Id",LOVBeanMarks.SHOPCAT1CROSSORG());
            block.registerLOVBean("shopCat2Id",LOVBeanMarks.SHOPCAT2CROSSORG());
            block.registerLOVBean("shopCat3Id",LOVBeanMarks.SHOPCAT3CROSSORG());
            block.registerLOVBean("shopCat4Id",LOVBeanMarks.SHOPCAT4CROSSORG());
            block.registerLOVBean("shopCat5Id",LOVBeanMarks.SHOPCAT5CROSSORG());
            block.registerLOVBean("shopCat6Id",LOVBeanMarks.SHOPCAT6CROSSORG());
            block.registerLOVBean("shopCat7Id",LOVBeanMarks.SHOPCAT7CROSSORG());
            block.registerLOVBean("shopCat8Id",LOVBeanMarks.SHOPCAT8CROSSORG());
            
        } else {
            
            block.registerLOVBean("valareaId", LOVBeanMarks.VALAREA());
            block.registerLOVBean("orgId", LOVBeanMarks.ORGSELF());   

            block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
            block.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
            block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
            block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());
            block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
            block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
            block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
            block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());
            block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
            block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());
            
            block.registerLOVBean("shopId", LOVBeanMarks.POSSHOP());
            block.registerLOVBean("shopCat1Id", LOVBeanMarks.SHOPCAT1());
            block.registerLOVBean("shopCat2Id", LOVBeanMarks.SHOPCAT2());
            block.registerLOVBean("shopCat3Id", LOVBeanMarks.SHOPCAT3());
            block.registerLOVBean("shopCat4Id", LOVBeanMarks.SHOPCAT4());
            block.registerLOVBean("shopCat5Id", LOVBeanMarks.SHOPCAT5());
            block.registerLOVBean("shopCat6Id", LOVBeanMarks.SHOPCAT6());
            block.registerLOVBean("shopCat7Id", LOVBeanMarks.SHOPCAT7());
            block.registerLOVBean("shopCat8Id", LOVBeanMarks.SHOPCAT8());
        }

        // The stock id and the five attribute pick lists are the same whatever the DOCORGCONT
        // setting.
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASINVENQ());        
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());        
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());        
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());

        // Display names come from the enqinvval bundle, and a missing key makes getString throw
        // MissingResourceException, which aborts construction. The third calculator is the retail
        // amount from CustomCalculator.
        block.addCalculator(CalculatorMarks.FieldCalculator("openStkQty", bundle.getString("CALCULATOR_OPEN_STK_QTY")));
        block.addCalculator(CalculatorMarks.FieldCalculator("openValue", bundle.getString("CALCULATOR_OPEN_VALUE")));
        block.addCalculator(new CustomCalculator(bundle.getString("CALCULATOR_AMT")));
        
        block.setIndicationSwitch(new StockImageIndicationSwitch());
        return block;
    }

    
    private static final Log LOG = LogFactory.getLog(ENQINVVAL.class);
    /**
     * Instance initialisers run in textual order before the constructor body, so this bundle
     * exists before createEnqinvvalBlock looks up calculator names.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqinvval", BundleControl.getAppBundleControl());
    /**
     * Built from the shared session values (charset, location, organisation, user). It is both a
     * value context of the enquiry and the source of user and organisation ids for the criteria.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQINVVAL.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block enqinvvalBlock;
    private final Enquiry enquiry;
    
    private final View enquiryView;
    
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String YES = "Y";
    /**
     * Read once per instance; a later change to DOCORGCONT is not seen until a new ENQINVVAL is
     * created.
     */
    private final String docOrgContSetting = BusinessUtility.getSetting("DOCORGCONT");
    
    private final SearchCriteriaCompoundComponent searchCriteriaCompoundComponent;
    
    public ENQINVVAL() {
        enqinvvalBlock = createEnqinvvalBlock();
        // Both value contexts are added. This instance answers "mandatoryCriteriaItems" through
        // getContextValue.
        enquiry = new Enquiry(enqinvvalBlock);
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        
        // Maps the value and price columns to the STKVALUE privilege and trnOpenValue to
        // TRNSTKVALUE. The control is attached to the enquiry before the view is built from it.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("openValue", "STKVALUE");
        securityControl.registerPrivilege("stkNetPrice", "STKVALUE");
        securityControl.registerPrivilege("stkListPrice", "STKVALUE");
        securityControl.registerPrivilege("retailNetPrice", "STKVALUE");
        securityControl.registerPrivilege("retailListPrice", "STKVALUE");
        securityControl.registerPrivilege("trnOpenValue", "TRNSTKVALUE");
        enquiry.setSecurityControl(securityControl);

        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        
        // Name and model get a " LIKE " keyword, with spaces around it, and no value. The optional
        // organisation criterion below uses "=" with the home organisation id.
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        
        CriteriaItem modelCriteriaItem = new CriteriaItem("model", String.class);
        modelCriteriaItem.setKeyWord(" LIKE "); 
        preloadedCriteriaItems.add(modelCriteriaItem);
        
        // DOCORGCONTDEFORG only preloads an editable organisation criterion; it is separate from
        // the mandatory organisation filter chosen by DOCORGCONT.
        String deforgSetting = BusinessUtility.getSetting("DOCORGCONTDEFORG");
        if (YES.equals(deforgSetting)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(orgIdCriteriaItem);
        }
        
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);        
        preloadedCriteriaItems.clear();
        // Search style 1 is fixed, and switching style is hidden so users cannot change it.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1); 
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // The assignment inside the argument sets the final field that close later cleans up. It
        // must happen here because the component needs the built view.
        EnquiryViewBuilder.installCriteriaComponent(enquiryView, searchCriteriaCompoundComponent = new SearchCriteriaCompoundComponent(enquiryView));
        EnquiryViewBuilder.installComponent(enquiryView, enqinvvalBlock, new BIShortCutPanel(enquiryView, this));  
        
        // One action instance is installed both as a block component and as the block's only menu
        // item, so both entries share it.
        final Action stockQuantityAction = new StockQuantityAction(enquiryView, enqinvvalBlock);
        EnquiryViewBuilder.installComponent(enquiryView, enqinvvalBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, enqinvvalBlock, new Action[] {stockQuantityAction});
    }

}
