/*
 * Builds and runs a read-only enquiry screen over inventory transfer records: one data block, a
 * search panel and a set of row actions. Field initializers create the block and the enquiry in
 * declaration order, and the constructor then adds security, builds the view, preloads default
 * search criteria and installs the components. Each query is narrowed by
 * getMandatoryCriteriaItems, which turns the DOCORGCONT and DOCLOCCONT settings, the user's admin
 * status and the access-control clauses into SQL criteria. A goto-enquiry request arriving through
 * action reruns the query for a single source document.
 */
package com.solrolin.app.enqinvtrnr;

import com.epb.beans.Enqinvtrnr;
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
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.StockImageIndicationSwitch;
import com.solrolin.epbtls.framework.action.PrintDynamicReportAction;
import com.solrolin.epbtls.framework.action.SearchCriteriaCompoundComponent;
import com.solrolin.epbtls.framework.action.ShowAttachmentAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Acts as both the application and one of the value contexts of its own enquiry, so the framework
 * can ask it for context values through getContextValue.
 */
public class ENQINVTRNR extends AbstractApplication implements ValueContext {

    /**
     * Returns the home built once from EpbSharedObjects when the instance is created; the same
     * object supplies the org and user ids used for every criteria clause.
     */
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    public View getApplicationView() {
        return this.enquiryView;
    }

    /**
     * Returns a new one-element array on each call, holding the only block this application has.
     */
    public Block[] getBlocks() {
        return new Block[] {this.enqinvtrnrBlock};
    }

    /**
     * Frees the view first and then the search criteria component, returning 0 on success and 1 if
     * either step throws any Throwable. The error is logged rather than rethrown, so a failing
     * view cleanup also skips the criteria component cleanup.
     */
    public int close(int closeCondition) {
        try {
            this.enquiryView.cleanup();
            this.searchCriteriaCompoundComponent.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    /**
     * Uses the runtime class name as the context name, so a subclass would report its own name.
     */
    public String getConextName() {
        return this.getClass().getName();
    }

    /**
     * Only the id "mandatoryCriteriaItems" gives a value, and that list is rebuilt on each call,
     * so settings and access rules are re-read each time; any other id, including null, gives
     * null.
     */
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId) || "mandatoryCriteriaItems".equals(valueId)) {
            return this.getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    /**
     * Handles only goto-enquiry contexts and returns null in every case, because gotoEnquiry also
     * returns null; any other context type is ignored.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return this.gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }
        return null;
    }

    /**
     * Collects the SQL filters every query must carry, adding one bound value for each '?' in the
     * order the placeholders appear. Example: DOCORGCONT not "Y", a non-admin user, DOCLOCCONT "Y"
     * and both access clauses empty give four items: the org match, the location-role match and
     * the two store checks. An admin with DOCORGCONT "Y" and empty access clauses gets only the
     * cross-org store item.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        String orgId = applicationHome.getOrgId();
        // Without cross-org control, rows must belong to the caller's own org; with DOCORGCONT
        // "Y", both stores of the transfer must instead belong to that org or be flagged
        // VIEW_BY_OTHERS.
        if (!"Y".equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        } else {
            // The same org id is bound twice because the clause holds one placeholder for the
            // STORE_ID1 subquery and one for the STORE_ID2 subquery.
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("(STORE_ID1 IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y') AND STORE_ID2 IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y'))");
            storeIdCriteriaItem.addValue(orgId);
            storeIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(storeIdCriteriaItem);
        }
        String userId = applicationHome.getUserId();
        // Admin users skip every location, org and store restriction in this block; the
        // stock-category and user-access clauses below still apply to them.
        if (!BusinessUtility.isAdmin(userId)) {
            // With location control on, rows are limited to locations where one of the user's
            // roles is granted the INVTRNR app code; otherwise, to orgs of the locations the user
            // is assigned to.
            if ("Y".equals(docloccont)) {
                CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT LOC_ID FROM EP_USER_LOC_ROLE F, EP_ROLE_APP G WHERE F.USER_ID = ? AND F.ROLE_ID = G.ROLE_ID and G.APP_CODE = ?)");
                locIdCriteriaItem.addValue(userId);
                locIdCriteriaItem.addValue("INVTRNR");
                mandatoryCriteriaItems.add(locIdCriteriaItem);
            } else {
                CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }
            // A row passes only if both STORE_ID1 and STORE_ID2 are visible to the user, either
            // through a store linked to one of the user's locations or through a direct user-store
            // grant; each clause takes the user id twice.
            CriteriaItem storeId1CriteriaItem = new CriteriaItem("((STORE_ID1 IN (SELECT STOREMAS_LOC.STORE_ID FROM STOREMAS_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND STOREMAS_LOC.LOC_ID = EP_USER_LOC.LOC_ID)) OR (STORE_ID1 IN (SELECT STORE_ID FROM EP_USER_STORE WHERE USER_ID = ?)))");
            storeId1CriteriaItem.addValue(userId);
            storeId1CriteriaItem.addValue(userId);
            mandatoryCriteriaItems.add(storeId1CriteriaItem);
            CriteriaItem storeId2CriteriaItem = new CriteriaItem("((STORE_ID2 IN (SELECT STOREMAS_LOC.STORE_ID FROM STOREMAS_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND STOREMAS_LOC.LOC_ID = EP_USER_LOC.LOC_ID)) OR (STORE_ID2 IN (SELECT STORE_ID FROM EP_USER_STORE WHERE USER_ID = ?)))");
            storeId2CriteriaItem.addValue(userId);
            storeId2CriteriaItem.addValue(userId);
            mandatoryCriteriaItems.add(storeId2CriteriaItem);
        }
        // The stock reference category clause is keyed to "ENQINVTRNR", and a null or empty clause
        // adds no criterion.
        String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome,"ENQINVTRNR");
        if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
            CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
            mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
        }
        // A separate variable object carries the home together with the source app code returned
        // by getSourceAppCode, so the access-control clause is worked out for that code rather
        // than for this enquiry.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode(getSourceAppCode());
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        // Null or empty access SQL adds nothing, so the list may end up with as few as one item.
        if (userAccessControlSQL != null && userAccessControlSQL.length() != 0) {
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }
        return mandatoryCriteriaItems;
    }

    /**
     * Called from a field initializer while the instance is still under construction, so it may
     * only use fields declared above enqinvtrnrBlock; bundle qualifies, which is why the
     * line-total calculator label at the end can be read.
     */
    private Block createEnqinvtrnrBlock() {
        Block block = new Block(Enqinvtrnr.class, EnqinvtrnrDBT.class);
        // Registers the PQMarks and SystemConstantMarks transform supports on the block, one call
        // per mark, covering locations, orgs, both stores, stock attributes and categories, shops,
        // customers and status flags.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Storemas_StoreName1());
        block.addTransformSupport(PQMarks.Storemas_StoreName2());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Stkuom_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Invtrntype_Name());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName());
        block.addTransformSupport(PQMarks.PosShopCat1_Name());
        block.addTransformSupport(PQMarks.PosShopCat2_Name());
        block.addTransformSupport(PQMarks.PosShopCat3_Name());
        block.addTransformSupport(PQMarks.PosShopCat4_Name());
        block.addTransformSupport(PQMarks.PosShopCat5_Name());
        block.addTransformSupport(PQMarks.PosShopCat6_Name());
        block.addTransformSupport(PQMarks.PosShopCat7_Name());
        block.addTransformSupport(PQMarks.PosShopCat8_Name());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.Customercat1_Custcat1Name());
        block.addTransformSupport(SystemConstantMarks.Enqinvtrnr_Outstanding());
        block.addTransformSupport(SystemConstantMarks.Docstatus_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Linetypeinv_LineType());
        block.addTransformSupport(SystemConstantMarks.Stkmas_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        // DOCORGCONT is read again here, once, when the block is built, while
        // getMandatoryCriteriaItems re-reads it per call; a setting change after start-up
        // therefore alters the filters but not these pick lists.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // Picks the lists of values per field. With DOCORGCONT "Y", most fields switch to their
        // CROSSORG variant, while userId, vslId and currId use the same bean in both branches.
        if (!"Y".equals(docorgcont)) {
            block.registerLOVBean("orgId", LOVBeanMarks.ORGSELF());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
            block.registerLOVBean("storeId1", LOVBeanMarks.STOREVIEWDOC());
            block.registerLOVBean("storeId2", LOVBeanMarks.STOREVIEWDOC());
            block.registerLOVBean("userId", LOVBeanMarks.EPUSER());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
            block.registerLOVBean("invtrntypeId", LOVBeanMarks.INVTRNTYPE());
            block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
            block.registerLOVBean("marking", LOVBeanMarks.MARKING());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
            block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
            block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1());
            block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2());
            block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3());
            block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4());
            block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5());
            block.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
            block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
            block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());
            block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
            block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
            block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
            block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());
            block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
            block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());
            block.registerLOVBean("empId", LOVBeanMarks.EMP());
            block.registerLOVBean("shopId", LOVBeanMarks.POSSHOP());
            block.registerLOVBean("shopCat1Id", LOVBeanMarks.SHOPCAT1());
            block.registerLOVBean("shopCat2Id", LOVBeanMarks.SHOPCAT2());
            block.registerLOVBean("shopCat3Id", LOVBeanMarks.SHOPCAT3());
            block.registerLOVBean("shopCat4Id", LOVBeanMarks.SHOPCAT4());
            block.registerLOVBean("shopCat5Id", LOVBeanMarks.SHOPCAT5());
            block.registerLOVBean("shopCat6Id", LOVBeanMarks.SHOPCAT6());
            block.registerLOVBean("shopCat7Id", LOVBeanMarks.SHOPCAT7());
            block.registerLOVBean("shopCat8Id", LOVBeanMarks.SHOPCAT8());
            block.registerLOVBean("currId", LOVBeanMarks.CURR());
            block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
            block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        } else {
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGNCROSSORG());
            block.registerLOVBean("storeId1", LOVBeanMarks.STOREVIEWDOCCROSSORG());
            block.registerLOVBean("storeId2", LOVBeanMarks.STOREVIEWDOCCROSSORG());
            block.registerLOVBean("userId", LOVBeanMarks.EPUSER());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASCROSSORGALL());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPTCROSSORG());
            block.registerLOVBean("invtrntypeId", LOVBeanMarks.INVTRNTYPECROSSORG());
            block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
            block.registerLOVBean("marking", LOVBeanMarks.MARKINGCROSSORG());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASINVCROSSORG());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMASCROSSORG());
            block.registerLOVBean("uom", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1CROSSORG());
            block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2CROSSORG());
            block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3CROSSORG());
            block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4CROSSORG());
            block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5CROSSORG());
            block.registerLOVBean("brandId", LOVBeanMarks.STKBRANDCROSSORG());
            block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1CROSSORG());
            block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2CROSSORG());
            block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3CROSSORG());
            block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4CROSSORG());
            block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5CROSSORG());
            block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6CROSSORG());
            block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7CROSSORG());
            block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8CROSSORG());
            block.registerLOVBean("empId", LOVBeanMarks.EMPCROSSORG());
            block.registerLOVBean("shopId", LOVBeanMarks.POSSHOPCROSSORG());
            block.registerLOVBean("shopCat1Id", LOVBeanMarks.SHOPCAT1CROSSORG());
            block.registerLOVBean("shopCat2Id", LOVBeanMarks.SHOPCAT2CROSSORG());
            block.registerLOVBean("shopCat3Id", LOVBeanMarks.SHOPCAT3CROSSORG());
            block.registerLOVBean("shopCat4Id", LOVBeanMarks.SHOPCAT4CROSSORG());
            block.registerLOVBean("shopCat5Id", LOVBeanMarks.SHOPCAT5CROSSORG());
            block.registerLOVBean("shopCat6Id", LOVBeanMarks.SHOPCAT6CROSSORG());
            block.registerLOVBean("shopCat7Id", LOVBeanMarks.SHOPCAT7CROSSORG());
            block.registerLOVBean("shopCat8Id", LOVBeanMarks.SHOPCAT8CROSSORG());
            block.registerLOVBean("currId", LOVBeanMarks.CURR());
            block.registerLOVBean("custId", LOVBeanMarks.CUSTOMERCROSSORG());
            block.registerLOVBean("zoneId", LOVBeanMarks.ZONECROSSORG());
        }
        // These four fields get the same list of values whatever DOCORGCONT is set to.
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        block.registerLOVBean("woDocId", LOVBeanMarks.WOMAS_OL());
        block.registerLOVBean("custcat1Id", LOVBeanMarks.CUSTOMERCAT1());
        // Adds the calculators; the invtrniQty and lineTotalNet field calculators are named by
        // field, and the latter takes its label from the bundle key CALCULATOR_LINE_TOTAL_NET.
        block.addCalculator(CalculatorMarks.StkQty());
        block.addCalculator(CalculatorMarks.FieldCalculator("invtrniQty"));

        block.addCalculator(CalculatorMarks.StkQty_UnitWeight_UnitWeightUom());
        block.addCalculator(CalculatorMarks.StkQty_Volumn());
        block.addCalculator(CalculatorMarks.FieldCalculator("lineTotalNet", bundle.getString("CALCULATOR_LINE_TOTAL_NET")));
        // Installs a StockImageIndicationSwitch on the block before it is returned to the
        // enqinvtrnrBlock field initializer.
        block.setIndicationSwitch(new StockImageIndicationSwitch());
        return block;
    }

    /**
     * Builds two equality criteria, locId and docId, from the source context, runs the query with
     * them and also stores them as the view's preloaded criteria. Null source ids are passed on
     * unchanged. The local set is cleared after both builder calls, and null is returned.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext context) {
        String srcLocId = context.getSrcLocId();
        String srcDocId = context.getSrcDocId();
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem;
        criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcLocId);
        criteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcDocId);
        criteriaItems.add(criteriaItem);
        // The query is run before the same set is stored as preloaded criteria, and both calls
        // finish before the clear at the end.
        EnquiryViewBuilder.queryWithPreloaded(this.enquiryView, criteriaItems);
        EnquiryViewBuilder.setPreloadedCriteriaItems(this.enquiryView, criteriaItems);
        criteriaItems.clear();
        return null;
    }

    /**
     * Fixed code "INVTRNRN", used both for the access-control clause and by the first view-source
     * action.
     */
    private String getSourceAppCode() {
        return "INVTRNRN";
    }
    /**
     * Class-wide logger, written to only by close.
     */
    private static final Log LOG = LogFactory.getLog(ENQINVTRNR.class);
    /**
     * Loaded through the app bundle control; it must be declared before enqinvtrnrBlock because
     * createEnqinvtrnrBlock reads it while that field is being initialized.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqinvtrnr", BundleControl.getAppBundleControl());
    /**
     * Created from EpbSharedObjects once per instance, so the charset, location, org and user ids
     * are those current when the screen was opened.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQINVTRNR.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Initializers run in text order: the block needs bundle, and enquiry on the next line needs
     * this block, so these declarations must not be reordered.
     */
    private final Block enqinvtrnrBlock = this.createEnqinvtrnrBlock();
    private final Enquiry enquiry = new Enquiry(this.enqinvtrnrBlock);
    /**
     * Both final fields are assigned in the constructor, after every field initializer above has
     * run.
     */
    private final View enquiryView;
    private final SearchCriteriaCompoundComponent searchCriteriaCompoundComponent;

    /**
     * Wires the enquiry, then builds and fills the view. The view, criteria component and actions
     * all depend on enquiryView, so they come after buildEnquiryView.
     */
    public ENQINVTRNR() {
        // The home is added first and this object second, so the enquiry can resolve values from
        // both, including mandatoryCriteriaItems from getContextValue.
        this.enquiry.addValueContext(this.applicationHome);
        this.enquiry.addValueContext(this);

        // Ties each price-related field to a privilege: listPrice needs LISTPRICE, and every other
        // listed field, including discounts and lineTotalNet, needs NETPRICE.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("stkListPrice", "NETPRICE");
        securityControl.registerPrivilege("stkNetPrice", "NETPRICE");
        securityControl.registerPrivilege("retailListPrice", "NETPRICE");
        securityControl.registerPrivilege("retailNetPrice", "NETPRICE");
        securityControl.registerPrivilege("discChr", "NETPRICE");
        securityControl.registerPrivilege("discNum", "NETPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "NETPRICE");
        securityControl.registerPrivilege("lineTotalNet", "NETPRICE");
        this.enquiry.setSecurityControl(securityControl);

        // Loads the app config for this application and builds the view from the enquiry, which
        // already carries its value contexts and security control at this point.
        this.enquiryView = EnquiryViewBuilder.buildEnquiryView(this.enquiry, ConfigUtility.loadAppConfig(this, true));
        // Search style 1 is set before the preloaded criteria, and switching styles is hidden
        // further down, so the user stays in this style.
        EnquiryViewBuilder.setSearchStyle(this.enquiryView, 1);
        {
            //  DOC_DATE BETWEEN TODAY AND TODAY
            Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
            // Both bounds are today's date from BusinessUtility, so the default search covers one
            // day.
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
            //  STATUS_FLG IN ('E', 'F')
            {
                // Two values, E and F, are added for the IN list, and setValue then also sets E as
                // the item's single value.
                CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
                statusFlgCriteriaItem.setKeyWord(" IN ");
                statusFlgCriteriaItem.addValue(new Character('E'));
                statusFlgCriteriaItem.addValue(new Character('F'));
                statusFlgCriteriaItem.setValue(new Character('E'));
                preloadedCriteriaItems.add(statusFlgCriteriaItem);
            }

            // Read through BusinessUtility rather than EpbCommonQueryUtility, and only "Y" adds a
            // preloaded equality on the user's own org id.
            String deforgSetting = BusinessUtility.getSetting("DOCORGCONTDEFORG");
            if ("Y".equals(deforgSetting)) {
                CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
                orgIdCriteriaItem.setKeyWord("=");
                orgIdCriteriaItem.setValue(this.applicationHome.getOrgId());
                preloadedCriteriaItems.add(orgIdCriteriaItem);
            }

            //  name
            {
                // Added with a LIKE keyword but no value, so name and model appear as preset
                // criteria without limiting the default search.
                CriteriaItem nameCriteriaItem = new CriteriaItem("name", java.lang.String.class);
                nameCriteriaItem.setKeyWord(" LIKE ");
                preloadedCriteriaItems.add(nameCriteriaItem);
            }
            //  model
            {
                CriteriaItem modelCriteriaItem = new CriteriaItem("model", java.lang.String.class);
                modelCriteriaItem.setKeyWord(" LIKE ");
                preloadedCriteriaItems.add(modelCriteriaItem);
            }
            // Hands the set to the view and then clears the local set, the same order gotoEnquiry
            // uses.
            EnquiryViewBuilder.setPreloadedCriteriaItems(this.enquiryView, preloadedCriteriaItems);
            preloadedCriteriaItems.clear();
        }
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(this.enquiryView, false);
        // The field is assigned inside the call's argument, so searchCriteriaCompoundComponent is
        // set before installation and is available to close later.
        EnquiryViewBuilder.installCriteriaComponent(this.enquiryView, this.searchCriteriaCompoundComponent = new SearchCriteriaCompoundComponent(this.enquiryView));
        // The shortcut panel and the dynamic report action receive this object as well as the
        // view; the report action is installed with the extra flag false.
        EnquiryViewBuilder.installComponent(this.enquiryView, this.enqinvtrnrBlock, new BIShortCutPanel(this.enquiryView, this));
        EnquiryViewBuilder.installComponent(this.enquiryView, this.enqinvtrnrBlock, new PrintDynamicReportAction(this.enquiryView, this, this.enqinvtrnrBlock), false);
        // Two view-source actions: the first takes mode 0 and the code from getSourceAppCode; the
        // second takes mode 3 and reads the source from each row's srcCode, srcRecKey and
        // srcLocId, with a label from ACTION_VIEW_SOURCE.
        Action viewSourceAction = new ViewSourceAction(this.enquiryView, this.enqinvtrnrBlock, 0, getSourceAppCode());
        Action actionViewSourceAction = new ViewSourceAction(this.enquiryView, this.enqinvtrnrBlock, 3, "srcCode", "srcRecKey", "srcLocId", bundle.getString("ACTION_VIEW_SOURCE"));
        Action stockQuantityAction = new StockQuantityAction(this.enquiryView, this.enqinvtrnrBlock);
        Action showAttachmentAction = new ShowAttachmentAction(this.enquiryView, enqinvtrnrBlock);
        // The same four actions are installed both as components and, below, as separate one-entry
        // menu items, in the order attachment, view source, row source, stock quantity.
        EnquiryViewBuilder.installComponent(this.enquiryView, this.enqinvtrnrBlock, showAttachmentAction);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.enqinvtrnrBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.enqinvtrnrBlock, actionViewSourceAction);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.enqinvtrnrBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.enqinvtrnrBlock, new Action[]{showAttachmentAction});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.enqinvtrnrBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.enqinvtrnrBlock, new Action[]{actionViewSourceAction});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.enqinvtrnrBlock, new Action[]{stockQuantityAction});
    }
}
