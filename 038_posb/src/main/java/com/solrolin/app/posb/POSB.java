/*
 * Builds a date-filtered enquiry screen over PoslineLocal records and answers the enquiry's
 * request for mandatory search restrictions. The constructor first builds the block with
 * createPoslineBlock, then wraps it in an Enquiry, builds the view, preloads today's date range
 * and installs the criteria panel and actions. The settings read by field initializers
 * (cross-organisation flag, deposit tax, unlinked deposits) are shared by the constructor, the
 * block setup and getMandatoryCriteriaItems. The object registers itself as a ValueContext, so
 * getContextValue feeds getMandatoryCriteriaItems, which adds organisation, shop and
 * stock-category SQL clauses depending on settings, privileges and the VIP criteria the user
 * entered. close releases the view and the criteria component.
 */
package com.solrolin.app.posb;

import com.epb.beans.PoslineLocal;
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
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.StockImageIndicationSwitch;
import com.solrolin.epbtls.framework.action.SearchCriteriaCompoundComponent;
import com.solrolin.epbtls.framework.action.StockQuantityAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class POSB extends AbstractApplication implements ValueContext {
    
    private static final Log LOG = LogFactory.getLog(POSB.class);
    
    /**
     * Resolved per instance before the constructor body runs, so createPoslineBlock can read the
     * calculator labels from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("posb",
            BundleControl.getAppBundleControl());
    
    private static final String STRING_Y = "Y";
    private static final String EMPTY = "";
    private static final String PROPERTY_VIP_ID = "vipId";
    private static final String PROPERTY_VIP_PHONE1 = "vipPhone1";
    private static final String KEYWORK_EQUAL_TO = "=";
    
    private static final String SETTING_TAXDEPOSIT = "TAXDEPOSIT";
    private static final String SETTING_NODEPOSITLINKED = "NODEPOSITLINKED";
    private static final String APPCODE_DAYCLOSEN = "DAYCLOSEN";
    private static final String APPCODE_SHOPPOSB = "SHOPPOSB";
    
    /**
     * Carries the charset, location, organisation and user of the session; later field
     * initializers read its location and organisation, so it must stay declared above them.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(POSB.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    private final Block poslineLocalBlock;
    private final Enquiry enquiry;
    private final View enquiryView;
    /**
     * Only the exact value "Y" turns on cross-organisation mode; null or any other value keeps the
     * organisation filter and the single-organisation lookup lists.
     */
    private final String crossorg = BusinessUtility.getSetting("DOCORGCONT");
    
    /**
     * Read once when the object is built; createPoslineBlock turns it into a boolean that is
     * passed to every calculator.
     */
    private final String taxDeposit = BusinessUtility.getAppSetting(
            APPCODE_DAYCLOSEN,
            applicationHome.getLocId(),
            applicationHome.getOrgId(),
            SETTING_TAXDEPOSIT);
    /**
     * Like taxDeposit, fixed at construction and compared with "Y" before being passed to the
     * calculators.
     */
    private final String noDepositLinked = BusinessUtility.getAppSetting(
            APPCODE_SHOPPOSB,
            applicationHome.getLocId(),
            applicationHome.getOrgId(),
            SETTING_NODEPOSITLINKED);
    
    /**
     * Assigned inside the installCriteriaComponent call in the constructor, and cleaned up again
     * in close.
     */
    private final SearchCriteriaCompoundComponent searchCriteriaCompoundComponent;
    
    /**
     * Creates a new POSB object.
     */
    public POSB() {
        
        // The block has to exist before the Enquiry that wraps it, and its setup relies on the
        // field initializers above having already run.
        poslineLocalBlock = createPoslineBlock();
        enquiry = new Enquiry(poslineLocalBlock);
        // With pagination off, each search returns its whole result rather than pages.
        enquiry.setPaginationAllowed(false);
        enquiry.addValueContext(applicationHome);
        // Registering this object lets the enquiry ask getContextValue for the mandatory criteria
        // items.
        enquiry.addValueContext(this);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Links the vipId property to the VIPID privilege through the security control attached on
        // the next line.
        securityControl.registerPrivilege("vipId", "VIPID");
        enquiry.setSecurityControl(securityControl);
        poslineLocalBlock.registerDefaultHints(new String[]{
            "posNo",
            "lineNo",
            "name",
            "remark",
            "transType",
            "transFlg",
            "lineType",
            "lineTotalNet",
            "lineTax",
            "stkQty",
            "ref4",
            "lineTotal",
            "lineTotalAftdisc"
        });
        // The view is built from the finished enquiry plus the application configuration loaded
        // for this object, so hints and security must be set up before this call.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry,
                ConfigUtility.loadAppConfig(this, true));
        // Style 1 is fixed here, and the switch control is hidden further down, so users cannot
        // leave it.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // Two values, both today, with the BETWEEN keyword: the first search is limited to
        // documents dated from today to today, one day only.
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);
        // Without cross-organisation mode the visible criteria also start with the user's own
        // organisation; getMandatoryCriteriaItems adds an ORG_ID clause of its own in the same
        // case.
        if (!STRING_Y.equals(crossorg)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(orgIdCriteriaItem);
        }
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // The compound component is created and stored in the field in the same expression, so
        // close can reach it later.
        EnquiryViewBuilder.installCriteriaComponent(enquiryView,
                searchCriteriaCompoundComponent = new SearchCriteriaCompoundComponent(enquiryView));
        // The edit action is installed only when the user holds the UPDATE privilege for the
        // literal code "POSB"; without it the screen offers no edit component.
        if (BusinessUtility.checkPrivilege(
                applicationHome.getUserId(),
                applicationHome.getLocId(),
                "POSB",
                "UPDATE")) {
            EnquiryViewBuilder.installComponent(enquiryView, poslineLocalBlock, new EditAction(enquiryView, poslineLocalBlock), false);
        }
        // The same Action instance serves both the component and the menu item, so in Swing their
        // enabled state stays in step.
        Action stockQuantityAction = new StockQuantityAction(enquiryView, poslineLocalBlock);
        EnquiryViewBuilder.installComponent(enquiryView, poslineLocalBlock, stockQuantityAction, false);
        EnquiryViewBuilder.installMenuItem(enquiryView, poslineLocalBlock, new Action[]{stockQuantityAction});
        
    }
    
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    public View getApplicationView() {
        return enquiryView;
    }
    
    /**
     * Returns a fresh one-element array each call, always holding the single PoslineLocal block.
     */
    public Block[] getBlocks() {
        return new Block[]{poslineLocalBlock};
    }
    
    /**
     * Returns 0 after both cleanups; any Throwable is logged and gives 1, and if the view cleanup
     * throws, the criteria component is not cleaned up.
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
    
    /**
     * Gives the fully qualified class name, com.solrolin.app.posb.POSB, as this context's name.
     */
    public String getConextName() {
        return getClass().getName();
    }
    
    /**
     * Only the id "mandatoryCriteriaItems" is answered, with a freshly built list; every other id
     * yields null.
     */
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }
        
        return null;
    }
    
    /**
     * Performs no action and always returns null.
     */
    public ValueContext action(ValueContext valueContext) {
        return null;
    }
    
    /**
     * Builds the list again on each call from the current settings, privileges and search
     * criteria, and returns an empty list when no rule applies.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        // The same VIPCONT setting and privilege pair also decides in createPoslineBlock which VIP
        // lookup list is used.
        String vipcontSetting = BusinessUtility.getAppSetting(applicationHome, "VIPCONT");
        boolean vipcontPri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), applicationHome.getAppCode(), "VIPCONT");
        String vipId = EMPTY;
        String vipPhone1 = EMPTY;
        String idKeyWord = EMPTY;
        String phone1KeyWord = EMPTY;
        // Becomes true only when VIP control is on, the user lacks the VIPCONT privilege and an
        // exact VIP id or phone was entered; non-admin users are then spared the shop restriction.
        boolean isFindVipCont = false;
        
        // The current criteria are examined only in that restricted case; otherwise isFindVipCont
        // stays false and non-admin users always get the shop clause.
        if (STRING_Y.equals(vipcontSetting) && !vipcontPri) {
            final Set<CriteriaItem> preloadedCriteriaItems = EnquiryViewBuilder.getCurrentCriteriaItems(enquiryView);
            // If an item for a field appears more than once, the last one scanned wins, since each
            // match overwrites the keyword and value.
            for (CriteriaItem criteriaItem : preloadedCriteriaItems) {
                if (PROPERTY_VIP_ID.equals(criteriaItem.getFieldName())) {
                    idKeyWord = criteriaItem.getKeyWord();
                    vipId = (String) criteriaItem.getValue();
                    continue;
                }
                if (PROPERTY_VIP_PHONE1.equals(criteriaItem.getFieldName())) {
                    phone1KeyWord = criteriaItem.getKeyWord();
                    vipPhone1 = (String) criteriaItem.getValue();
                }
            }
            // The && terms bind tighter than ||, so this reads as (id keyword "=" and non-blank
            // id) or (phone keyword "=" and non-blank phone). For example, keyword "=" with id "
            // " trims to empty and fails, but a phone criterion "=" with "A001" alone is enough; a
            // keyword other than "=" never qualifies.
            if (KEYWORK_EQUAL_TO.equals(idKeyWord) &&
                    (vipId != null && vipId.trim().length() != 0) ||
                    KEYWORK_EQUAL_TO.equals(phone1KeyWord) &&
                    (vipPhone1 != null && vipPhone1.trim().length() != 0)) {
                isFindVipCont = true;
            }
        }
        String orgId = applicationHome.getOrgId();
        if (!STRING_Y.equals(crossorg)) {
            // A raw SQL clause whose single placeholder is bound to the session organisation,
            // added only outside cross-organisation mode.
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        }
        
        String userId = applicationHome.getUserId();
        // Admin users skip the shop clause, and so does a qualifying exact VIP search, which then
        // sees every shop the other clauses allow.
        boolean isAdmin = BusinessUtility.isAdmin(userId);
        if (!isAdmin && !isFindVipCont) {
            // Keeps rows from shops at a location where the user has a login-flagged assignment,
            // or from shops assigned to the user directly; the two placeholders are filled in
            // order by the two addValue calls below.
            String viewShopSql = "(SHOP_ID IN (SELECT A.SHOP_ID FROM POS_SHOP_MAS A,EP_USER_LOC B WHERE A.LOC_ID = B.LOC_ID AND B.LOGIN_FLG = 'Y' AND B.USER_ID = ?) "
                    + "OR SHOP_ID IN (SELECT A.SHOP_ID FROM EP_USER_SHOP A WHERE A.USER_ID = ?))";
            CriteriaItem orgIdCriteriaItem = new CriteriaItem(viewShopSql);
            // The same user id goes in twice, once for each subquery's placeholder; dropping one
            // would leave the clause with fewer bound values than placeholders.
            orgIdCriteriaItem.addValue(userId);
            orgIdCriteriaItem.addValue(userId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        }
        
        //根据当前用户的产品大类权限对视图限制
        String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "POSLINE_LOCAL");
        // Both null and empty results mean no stock-category restriction applies; the clause
        // carries no bound values of its own.
        if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
            CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
            mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
        }
        
        return mandatoryCriteriaItems;
    }
    
    /**
     * Configures the PoslineLocal block: display transforms for code fields, lookup lists chosen
     * by the cross-organisation and VIP settings, and the totals calculators.
     */
    private Block createPoslineBlock() {
        
        Block block = new Block(PoslineLocal.class, PoslineLocalDBT.class);
        // Only the value "Y" sets nostk; the flag goes solely to the four quantity calculators
        // (stock, sales, return and deposit quantity).
        boolean nostk = STRING_Y.equals(BusinessUtility.getAppSetting(applicationHome, "NONSTK"));
        String vipContSetting = BusinessUtility.getAppSetting(applicationHome, "VIPCONT");
        // This privilege check goes through EpbApplicationUtility, whereas
        // getMandatoryCriteriaItems uses BusinessUtility for the same VIPCONT privilege.
        boolean vipcontPri = EpbApplicationUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), applicationHome.getAppCode(), "VIPCONT");
        
        // These transforms are registered whatever the cross-organisation setting; they cover
        // shop, store, stock attribute, category, VIP, employee and location related marks, and
        // the system-constant flag fields follow from the Posline_LineType line on.
        block.addTransformSupport(PQMarks.PosShopMas_ShopName());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.PosMcCode_McName());
        block.addTransformSupport(PQMarks.PosVipMas_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.Invmove_Name());
        block.addTransformSupport(PQMarks.PosPayMethod_Name());
        block.addTransformSupport(PQMarks.PosMcCode_HeaddiscMcName());
        block.addTransformSupport(PQMarks.EpEmp_Name1());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.PosReturnMas_Name());
        block.addTransformSupport(PQMarks.PosShopCat1_Name());
        block.addTransformSupport(PQMarks.PosShopCat2_Name());
        block.addTransformSupport(PQMarks.PosShopCat3_Name());
        block.addTransformSupport(PQMarks.PosShopCat4_Name());
        block.addTransformSupport(PQMarks.PosShopCat5_Name());
        block.addTransformSupport(PQMarks.PosShopCat6_Name());
        block.addTransformSupport(PQMarks.PosShopCat7_Name());
        block.addTransformSupport(PQMarks.PosShopCat8_Name());
        block.addTransformSupport(PQMarks.PosShoptypeMas_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.PosVipClass_ClassName());
        block.addTransformSupport(PQMarks.VipSource_Name());
        block.addTransformSupport(PQMarks.VipSource_PosSourceName());
        block.addTransformSupport(SystemConstantMarks.Posline_LineType());
        block.addTransformSupport(SystemConstantMarks.Posline_DiscType());
        block.addTransformSupport(SystemConstantMarks.Posline_TransType());
        block.addTransformSupport(SystemConstantMarks.Posline_TransFlg());
        block.addTransformSupport(SystemConstantMarks._HeadFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks.PosShopMas_Type());
        block.addTransformSupport(SystemConstantMarks.PosVipMas_Gender());
        block.addTransformSupport(SystemConstantMarks._CashCarryFlg());
        
        // Both branches register lookup lists for the same 26 field names; only the lists differ,
        // the cross-organisation variants here and the single-organisation ones below, where orgId
        // uses ORGSELF.
        if (crossorg != null && crossorg.equals("Y")) {
            //交叉机构
            block.registerLOVBean("shopId", LOVBeanMarks.POSSHOP2ORG());
            block.registerLOVBean("zoneId", LOVBeanMarks.ZONECROSSORG());
            block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAXCROSSORG());
            block.registerLOVBean("currId", LOVBeanMarks.CURRCROSSORG());
            block.registerLOVBean("empId1", LOVBeanMarks.EMPCROSSORG());
            block.registerLOVBean("empId2", LOVBeanMarks.EMPCROSSORG());
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGNCROSSORG());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUSTCROSSORG());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMASCROSSORG());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREMASVIEWCROSSORG());
            block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1CROSSORG());
            block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2CROSSORG());
            block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3CROSSORG());
            block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4CROSSORG());
            block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5CROSSORG());
            block.registerLOVBean("srcLocId", LOVBeanMarks.LOCASSIGNCROSSORG());
            block.registerLOVBean("shopCat1Id", LOVBeanMarks.SHOPCAT1CROSSORG());
            block.registerLOVBean("shopCat2Id", LOVBeanMarks.SHOPCAT2CROSSORG());
            block.registerLOVBean("shopCat3Id", LOVBeanMarks.SHOPCAT3CROSSORG());
            block.registerLOVBean("shopCat4Id", LOVBeanMarks.SHOPCAT4CROSSORG());
            block.registerLOVBean("shopCat5Id", LOVBeanMarks.SHOPCAT5CROSSORG());
            block.registerLOVBean("shopCat6Id", LOVBeanMarks.SHOPCAT6CROSSORG());
            block.registerLOVBean("shopCat7Id", LOVBeanMarks.SHOPCAT7CROSSORG());
            block.registerLOVBean("shopCat8Id", LOVBeanMarks.SHOPCAT8CROSSORG());
        } else {
            block.registerLOVBean("shopId", LOVBeanMarks.POSSHOP2());
            block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
            block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
            block.registerLOVBean("currId", LOVBeanMarks.CURR());
            block.registerLOVBean("empId1", LOVBeanMarks.EMP());
            block.registerLOVBean("empId2", LOVBeanMarks.EMP());
            block.registerLOVBean("orgId", LOVBeanMarks.ORGSELF());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREMASVIEW());
            block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1());
            block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2());
            block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3());
            block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4());
            block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5());
            block.registerLOVBean("srcLocId", LOVBeanMarks.LOCASSIGN());
            block.registerLOVBean("shopCat1Id", LOVBeanMarks.SHOPCAT1());
            block.registerLOVBean("shopCat2Id", LOVBeanMarks.SHOPCAT2());
            block.registerLOVBean("shopCat3Id", LOVBeanMarks.SHOPCAT3());
            block.registerLOVBean("shopCat4Id", LOVBeanMarks.SHOPCAT4());
            block.registerLOVBean("shopCat5Id", LOVBeanMarks.SHOPCAT5());
            block.registerLOVBean("shopCat6Id", LOVBeanMarks.SHOPCAT6());
            block.registerLOVBean("shopCat7Id", LOVBeanMarks.SHOPCAT7());
            block.registerLOVBean("shopCat8Id", LOVBeanMarks.SHOPCAT8());
        }
        // From here on the lookups are the same in both organisation modes.
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        block.registerLOVBean("mcId", LOVBeanMarks.POSMCCODE());
        block.registerLOVBean("subMcId", LOVBeanMarks.POSMCCODE());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPP());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("invmoveId", LOVBeanMarks.INVMOVE());
        block.registerLOVBean("pmId", LOVBeanMarks.POSPM());
        block.registerLOVBean("headdiscMcId", LOVBeanMarks.POSMCCODE());
        block.registerLOVBean("brandId", LOVBeanMarks.STKSTKBRAND());
        block.registerLOVBean("cat1Id", LOVBeanMarks.STKSTKCAT1());
        block.registerLOVBean("cat2Id", LOVBeanMarks.STKSTKCAT2());
        block.registerLOVBean("cat3Id", LOVBeanMarks.STKSTKCAT3());
        block.registerLOVBean("cat4Id", LOVBeanMarks.STKSTKCAT4());
        block.registerLOVBean("cat5Id", LOVBeanMarks.STKSTKCAT5());
        block.registerLOVBean("cat6Id", LOVBeanMarks.STKSTKCAT6());
        block.registerLOVBean("cat7Id", LOVBeanMarks.STKSTKCAT7());
        block.registerLOVBean("cat8Id", LOVBeanMarks.STKSTKCAT8());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("discId", LOVBeanMarks.POSDISCMAS());
        block.registerLOVBean("returnId", LOVBeanMarks.POSRETURNMAS());
        block.registerLOVBean("shoptypeId", LOVBeanMarks.SHOPTYPE());
        // The stock reference fields stkRef1 to stkRef32 map one-to-one to INVREFMAS1 to
        // INVREFMAS32.
        block.registerLOVBean("stkRef1", LOVBeanMarks.INVREFMAS1());
        block.registerLOVBean("stkRef2", LOVBeanMarks.INVREFMAS2());
        block.registerLOVBean("stkRef3", LOVBeanMarks.INVREFMAS3());
        block.registerLOVBean("stkRef4", LOVBeanMarks.INVREFMAS4());
        block.registerLOVBean("stkRef5", LOVBeanMarks.INVREFMAS5());
        block.registerLOVBean("stkRef6", LOVBeanMarks.INVREFMAS6());
        block.registerLOVBean("stkRef7", LOVBeanMarks.INVREFMAS7());
        block.registerLOVBean("stkRef8", LOVBeanMarks.INVREFMAS8());
        block.registerLOVBean("stkRef9", LOVBeanMarks.INVREFMAS9());
        block.registerLOVBean("stkRef10", LOVBeanMarks.INVREFMAS10());
        block.registerLOVBean("stkRef11", LOVBeanMarks.INVREFMAS11());
        block.registerLOVBean("stkRef12", LOVBeanMarks.INVREFMAS12());
        block.registerLOVBean("stkRef13", LOVBeanMarks.INVREFMAS13());
        block.registerLOVBean("stkRef14", LOVBeanMarks.INVREFMAS14());
        block.registerLOVBean("stkRef15", LOVBeanMarks.INVREFMAS15());
        block.registerLOVBean("stkRef16", LOVBeanMarks.INVREFMAS16());
        block.registerLOVBean("stkRef17", LOVBeanMarks.INVREFMAS17());
        block.registerLOVBean("stkRef18", LOVBeanMarks.INVREFMAS18());
        block.registerLOVBean("stkRef19", LOVBeanMarks.INVREFMAS19());
        block.registerLOVBean("stkRef20", LOVBeanMarks.INVREFMAS20());
        block.registerLOVBean("stkRef21", LOVBeanMarks.INVREFMAS21());
        block.registerLOVBean("stkRef22", LOVBeanMarks.INVREFMAS22());
        block.registerLOVBean("stkRef23", LOVBeanMarks.INVREFMAS23());
        block.registerLOVBean("stkRef24", LOVBeanMarks.INVREFMAS24());
        block.registerLOVBean("stkRef25", LOVBeanMarks.INVREFMAS25());
        block.registerLOVBean("stkRef26", LOVBeanMarks.INVREFMAS26());
        block.registerLOVBean("stkRef27", LOVBeanMarks.INVREFMAS27());
        block.registerLOVBean("stkRef28", LOVBeanMarks.INVREFMAS28());
        block.registerLOVBean("stkRef29", LOVBeanMarks.INVREFMAS29());
        block.registerLOVBean("stkRef30", LOVBeanMarks.INVREFMAS30());
        block.registerLOVBean("stkRef31", LOVBeanMarks.INVREFMAS31());
        block.registerLOVBean("stkRef32", LOVBeanMarks.INVREFMAS32());
        
        // Address, class and source lookups; sourceId and posSourceId share the SOURCE list.
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("classId", LOVBeanMarks.POSCLASS());
        block.registerLOVBean("sourceId", LOVBeanMarks.SOURCE());
        block.registerLOVBean("posSourceId", LOVBeanMarks.SOURCE());
        //客户主数据范围
        String vipCustSetting = BusinessUtility.getAppSetting("POSN", applicationHome.getLocId(), applicationHome.getOrgId(), "VIPCUST");
        // The vipId lookup is chosen in priority order: setting "B" under the POSN code picks a
        // customer list (cross-organisation variant when crossorg is "Y"); otherwise VIP control
        // without the privilege gives a list limited by organisation and location; otherwise the
        // full VIP master list.
        if (vipCustSetting.equals("B")) {
            if (STRING_Y.equals(crossorg)) {
                block.registerLOVBean("vipId", LOVBeanMarks.CUSTOMERCROSSORG());
            } else {
                block.registerLOVBean("vipId", LOVBeanMarks.CUSTOMER());
            }
        } else if (vipContSetting != null && vipContSetting.equals("Y") && !vipcontPri) {
            // This is the same condition that lets getMandatoryCriteriaItems treat an exact VIP
            // search as bypassing the shop clause.
            block.registerLOVBean("vipId", LOVBeanMarks.LIMITPOSVIPMAS(applicationHome.getOrgId(), applicationHome.getLocId()));
        } else {
            block.registerLOVBean("vipId", LOVBeanMarks.POSVIPMAS());
        }
        
        // The two settings are reduced to booleans once and the same pair is passed to every
        // calculator below.
        boolean isTaxDeposit = STRING_Y.equals(taxDeposit);
        boolean calNoDepositLinked = STRING_Y.equals(noDepositLinked);
        // Each calculator gets the two deposit flags, a block property, a localized label from the
        // posb bundle and a result key; the quantity calculators also get nostk. A missing bundle
        // key would make getString throw while the block is being built.
        block.addCalculator(new CustomCalculator(isTaxDeposit, calNoDepositLinked, "stkQty", bundle.getString("CALCULATOR_QTY"), "stkQty", nostk)); //数量
        block.addCalculator(new CustomCalculator(isTaxDeposit, calNoDepositLinked, "depositTax", bundle.getString("CALCULATOR_AMT"), "totalAmt")); //金额
        block.addCalculator(new CustomCalculator(isTaxDeposit, calNoDepositLinked, "currRate", bundle.getString("CALCULATOR_NET"), "totalNet")); //净额
        block.addCalculator(new CustomCalculator(isTaxDeposit, calNoDepositLinked, "depositNet", bundle.getString("CALCULATOR_TAX"), "totalTax")); //税项
        // Sales quantity calculator, one of the four that also receives the nostk flag.
        block.addCalculator(new CustomCalculator(isTaxDeposit, calNoDepositLinked, "pts", bundle.getString("CALCULATOR_SALES_QTY"), "salesQty", nostk)); //销售数量
        block.addCalculator(new CustomCalculator(isTaxDeposit, calNoDepositLinked, "retailNetPrice", bundle.getString("CALCULATOR_SALES"), "totalSales")); //销售金额
        block.addCalculator(new CustomCalculator(isTaxDeposit, calNoDepositLinked, "vipDisc", bundle.getString("CALCULATOR_NET_SALES"), "totalSalesExTax")); //销售金额净额
        block.addCalculator(new CustomCalculator(isTaxDeposit, calNoDepositLinked, "minPrice", bundle.getString("CALCULATOR_SALES_TAX"), "totalSalesTax")); //销售金额税项
        // Return quantity calculator, also given nostk.
        block.addCalculator(new CustomCalculator(isTaxDeposit, calNoDepositLinked, "mainRecKey", bundle.getString("CALCULATOR_RETURN_QTY"), "returnQty", nostk)); //退货数量
        block.addCalculator(new CustomCalculator(isTaxDeposit, calNoDepositLinked, "masRecKey", bundle.getString("CALCULATOR_RETURN"), "totalReturn")); //退货金额
        block.addCalculator(new CustomCalculator(isTaxDeposit, calNoDepositLinked, "recKey", bundle.getString("CALCULATOR_NET_RETURN"), "totalReturnExTax")); //退货金额净额
        block.addCalculator(new CustomCalculator(isTaxDeposit, calNoDepositLinked, "rtnQty", bundle.getString("CALCULATOR_RETURN_TAX"), "totalReturnTax")); //退货金额税项
        // Deposit quantity calculator, the last of the four that take nostk.
        block.addCalculator(new CustomCalculator(isTaxDeposit, calNoDepositLinked, "lineTotal", bundle.getString("CALCULATOR_REPOSIT_QTY"), "depositQty", nostk)); //订金数量
        block.addCalculator(new CustomCalculator(isTaxDeposit, calNoDepositLinked, "lineTotalAftdisc", bundle.getString("CALCULATOR_REPOSIT"), "totalDeposit")); //订金
        block.addCalculator(new CustomCalculator(isTaxDeposit, calNoDepositLinked, "lineTotalNet", bundle.getString("CALCULATOR_NET_REPOSIT"), "totalDepositExTax")); //订金净额
        block.addCalculator(new CustomCalculator(isTaxDeposit, calNoDepositLinked, "lineTax", bundle.getString("CALCULATOR_REPOSIT_TAX"), "totalDepositTax")); //订金税项
        // The receipt calculators from here on take only the two deposit flags, not nostk.
        block.addCalculator(new CustomCalculator(isTaxDeposit, calNoDepositLinked, "lineNo", bundle.getString("CALCULATOR_RECEIPT"), "receipt")); //收银
        block.addCalculator(new CustomCalculator(isTaxDeposit, calNoDepositLinked, "deposit", bundle.getString("CALCULATOR_SALES_RECEIPT"), "salesReceipt")); //销售收银
        block.addCalculator(new CustomCalculator(isTaxDeposit, calNoDepositLinked, "listPrice", bundle.getString("CALCULATOR_RETURN_RECEIPT"), "returnReceipt")); //退货收银
        block.addCalculator(new CustomCalculator(isTaxDeposit, calNoDepositLinked, "netPrice", bundle.getString("CALCULATOR_NET_RECEIPT"), "netReceipt")); //收银净额
        // This calculator and the return tax calculator above both take rtnQty as their property,
        // with different labels and result keys.
        block.addCalculator(new CustomCalculator(isTaxDeposit, calNoDepositLinked, "rtnQty", bundle.getString("CALCULATOR_BEFORE_DISC"), "beforeDisc")); //折前
        block.addCalculator(new CustomCalculator(isTaxDeposit, calNoDepositLinked, "costPrice", bundle.getString("CALCULATOR_TOTAL_DISC"), "totalDisc")); //折让
        
        // The indication switch is set last, after all transforms, lookups and calculators are
        // registered, before the block goes back to the constructor.
        block.setIndicationSwitch(new StockImageIndicationSwitch());
        return block;
    }
    
}
