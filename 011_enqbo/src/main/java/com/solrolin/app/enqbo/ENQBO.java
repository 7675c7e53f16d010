/*
 * Builds a stock-quantity enquiry over Enqstkqty records with a single data block. The constructor
 * creates the block and wraps it in an Enquiry. It registers the application home and this object
 * as value contexts, then builds the view and installs the criteria, shortcut, report,
 * stock-quantity and view-source components. The DOCORGCONT setting, read once into a field,
 * decides both which lookup lists the block registers and which organisation restriction
 * getMandatoryCriteriaItems returns. EnqstkqtyDBT, the block's loader, finds this object among its
 * value contexts and ANDs those mandatory items into its query. close releases the view and the
 * criteria component.
 */
package com.solrolin.app.enqbo;

import com.epb.beans.Enqstkqty;
import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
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
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.StockImageIndicationSwitch;
import com.solrolin.epbtls.framework.action.PrintDynamicReportAction;
import com.solrolin.epbtls.framework.action.SearchCriteriaCompoundComponent;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ENQBO extends AbstractApplication implements ValueContext {

    private static final Log LOG = LogFactory.getLog(ENQBO.class);
    /**
     * Built from the shared session's charset, location, organisation and user; its org ID feeds
     * both the preloaded orgId criterion and the mandatory orgId criterion, and its user ID drives
     * the admin check.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQBO.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block enqstkqtyBlock;
    private final Enquiry enquiry;
    private final View enquiryView;
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String YES = "Y";
    /**
     * Field initializers run before the constructor body, so this is already set when the
     * constructor calls createEnqstkqtyBlock; only the exact value "Y" switches on the
     * cross-organisation behaviour.
     */
    private final String docOrgContSetting = BusinessUtility.getSetting("DOCORGCONT");
    /**
     * Assigned inside the installCriteriaComponent call in the constructor and cleaned up in
     * close.
     */
    private final SearchCriteriaCompoundComponent searchCriteriaCompoundComponent;

    public ENQBO() {
        // The block must exist before the Enquiry can wrap it.
        enqstkqtyBlock = createEnqstkqtyBlock();
        enquiry = new Enquiry(enqstkqtyBlock);
        enquiry.addValueContext(applicationHome);
        // Registering this object as a value context is what lets EnqstkqtyDBT locate ENQBO and
        // pull the mandatory criteria during setup.
        enquiry.addValueContext(this);

        // Built only after both value contexts are added to the enquiry.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        // A type = 'B' criterion is always preloaded; an orgId = home organisation criterion is
        // added only when DOCORGCONTDEFORG is "Y". So the set holds one item, or two with that
        // setting.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem typeCriteriaItem = new CriteriaItem("type", Character.class);
        typeCriteriaItem.setKeyWord("=");
        typeCriteriaItem.setValue(new Character('B'));
        preloadedCriteriaItems.add(typeCriteriaItem);

        String deforgSetting = BusinessUtility.getSetting("DOCORGCONTDEFORG");
        if (YES.equals(deforgSetting)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(orgIdCriteriaItem);
        }

        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);

        preloadedCriteriaItems.clear();
        // The search-style switch is hidden, and the compound criteria component is installed in
        // its place.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        EnquiryViewBuilder.installCriteriaComponent(enquiryView, searchCriteriaCompoundComponent = new SearchCriteriaCompoundComponent(enquiryView));

        Action stockQuantityAction = new StockQuantityAction(enquiryView, enqstkqtyBlock);
        // Given the srcCode, srcRecKey and srcLocId property names of the block's rows.
        Action viewSourceAction = new ViewSourceAction(enquiryView, enqstkqtyBlock, 3, "srcCode", "srcRecKey", "srcLocId");

        EnquiryViewBuilder.installComponent(enquiryView, enqstkqtyBlock, new BIShortCutPanel(enquiryView, this));
        EnquiryViewBuilder.installComponent(enquiryView, enqstkqtyBlock, new PrintDynamicReportAction(enquiryView, this, enqstkqtyBlock), false);
        EnquiryViewBuilder.installComponent(enquiryView, enqstkqtyBlock, stockQuantityAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqstkqtyBlock, viewSourceAction);

        // The same two action instances installed as components are also added as menu items, so
        // each menu entry and its component share one action object.
        EnquiryViewBuilder.installMenuItem(enquiryView, enqstkqtyBlock, new Action[]{stockQuantityAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqstkqtyBlock, new Action[]{viewSourceAction});
    }

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return enquiryView;
    }

    @Override
    public Block[] getBlocks() {
        return new Block[]{enqstkqtyBlock};
    }

    @Override
    public int close(int closeCondition) {
        // If enquiryView.cleanup throws, the criteria component is not cleaned up; any Throwable
        // is logged and reported as 1, while a normal finish returns 0.
        try {
            enquiryView.cleanup();
            searchCriteriaCompoundComponent.cleanup();
            return 0;
        } catch (Throwable throwable) {
            ENQBO.LOG.error(this, throwable);
            return 1;
        }
    }

    @Override
    public String getConextName() {
        // The fully qualified class name serves as this context's name.
        return this.getClass().getName();
    }

    @Override
    public Object getContextValue(String valueId) {
        // Only "mandatoryCriteriaItems" is answered, with a freshly built list on each call; every
        // other id yields null.
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }

    @Override
    public ValueContext action(ValueContext valueContext) {
        // Any context that is not a GotoEnquiryActionValueContext yields null.
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }
        return null;
    }

    /**
     * Builds a new list on each call. With DOCORGCONT "Y", admins get no organisation restriction
     * and other users get a raw clause. With any other setting, the list gets orgId = home
     * organisation. A non-empty STK_REF_CAT clause is then appended. Example: setting "N" plus a
     * non-empty category clause gives two items, the orgId equality and that clause; setting "Y"
     * for an admin with no category clause gives an empty list.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        String userId = applicationHome.getUserId();
        boolean isAdmin = BusinessUtility.isAdmin(userId);
        if (YES.equals(docOrgContSetting)) {
            if (!isAdmin) {
                // The single-argument CriteriaItem holds raw SQL with the user ID inserted inline.
                // It keeps rows whose ORG_ID belongs to a location linked to the user through
                // EP_USER_LOC.
                CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_LOC.LOC_ID = EP_USER_LOC.LOC_ID AND EP_USER_LOC.USER_ID = '" + userId + "') ");
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }
        } else {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        }

        //Adjust for STK_REF_CAT
        String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "ENQSTKQTY");
        // A null or empty clause adds nothing, so users without category limits are unrestricted
        // here.
        if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
            CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
            mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
        }
        return mandatoryCriteriaItems;
    }

    private Block createEnqstkqtyBlock() {
        // Pairs the bean class with EnqstkqtyDBT, which the block uses to load its rows.
        Block block = new Block(Enqstkqty.class, EnqstkqtyDBT.class);
        // Each transform support adds a name lookup for a code column shown in the enquiry.
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Csmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());

        // System-constant transforms turn the type and source codes into readable labels.
        block.addTransformSupport(SystemConstantMarks.Stkqty_Type());
        block.addTransformSupport(SystemConstantMarks.Stkmas_Source());

        // Must agree with getMandatoryCriteriaItems. In cross-organisation mode, store, org, unit,
        // brand, category, source-location and project lookups use the cross-org lists. Otherwise
        // the non-cross-org lists are used, with org limited to ORGSELF.
        if (YES.equals(docOrgContSetting)) {
            block.registerLOVBean("storeId", LOVBeanMarks.STOREMASVIEWCROSSORG());
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());

            block.registerLOVBean("uom", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("brandId", LOVBeanMarks.STKBRANDCROSSORG());
            block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1CROSSORG());
            block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2CROSSORG());
            block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3CROSSORG());
            block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4CROSSORG());
            block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5CROSSORG());
            block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6CROSSORG());
            block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7CROSSORG());
            block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8CROSSORG());
            block.registerLOVBean("srcLocId", LOVBeanMarks.LOCASSIGNCROSSORG());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASCROSSORGALL());
        } else {
            block.registerLOVBean("storeId", LOVBeanMarks.STOREMASALL());

            block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
            block.registerLOVBean("orgId", LOVBeanMarks.ORGSELF());
            block.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
            block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
            block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());
            block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
            block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
            block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
            block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());
            block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
            block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());
            block.registerLOVBean("srcLocId", LOVBeanMarks.LOC());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        }
        // The lookups from here on are registered the same way whatever DOCORGCONT holds.
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASINVENQ());

        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTR3DTL());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTR4DTL());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTR5DTL());
        block.registerLOVBean("csId", LOVBeanMarks.CSMAS());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPP());

        block.setIndicationSwitch(new StockImageIndicationSwitch());

        return block;
    }

    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext context) {
        return null;
    }
}
