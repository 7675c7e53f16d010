/*
 * Builds a point-of-sale campaign document editor with four record blocks: a header block, an item
 * block beneath it, and buy and cam blocks that are both children of the item block. The
 * constructor resolves the org, location, user and charset context, reads the REMARKLOV setting,
 * and builds each block with its lookups, read-only fields, validators and automators. It then
 * nests the blocks, wraps the header in a Document, and builds a view from the app config with
 * menus and line-import actions. action() routes open and add requests to that document, and
 * close() releases the view.
 */
package com.solrolin.app.poscam4n;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.Calculator;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Document;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.NotNullValidator;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.epb.persistence.lov.LOVBeanMarks;
import com.epb.persistence.pq.PQMarks;
import com.epb.persistence.sc.SystemConstantMarks;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.persistence.validator.ForeignDatabaseValidator;
import com.epb.pst.entity.EpEmp;
import com.epb.pst.entity.EpOrg;
import com.epb.pst.entity.PosMcCode;
import com.epb.pst.entity.PosMcGrp;
import com.epb.pst.entity.PosMcItem;
import com.epb.pst.entity.PosMcItemBuy;
import com.epb.pst.entity.PosMcItemCam;
import com.epb.pst.entity.PosMcMas;
import com.epb.pst.entity.PosPayMethod;
import com.epb.pst.entity.Stkbrand;
import com.epb.pst.entity.Stkcat1;
import com.epb.pst.entity.Stkcat2;
import com.epb.pst.entity.Stkcat3;
import com.epb.pst.entity.Stkcat4;
import com.epb.pst.entity.Stkcat5;
import com.epb.pst.entity.Stkcat6;
import com.epb.pst.entity.Stkcat7;
import com.epb.pst.entity.Stkcat8;
import com.epb.pst.entity.Stkmas;
import com.epb.pst.entity.StkmasAttr1;
import com.epb.pst.entity.StkmasAttr2;
import com.epb.pst.entity.Svtype;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds one Document and its view for the life of the instance; the block fields and the view are
 * final and built once in the constructor, so every getter returns those same objects.
 */
public class POSCAM4N extends AbstractApplication {
    
    private static final Log LOG = LogFactory.getLog(POSCAM4N.class);
    /**
     * Compared with YES.equals(setting) rather than setting.equals(YES), so a setting that is
     * absent (null) reads as "not Y" instead of throwing.
     */
    private static final String YES = "Y";
    /**
     * Instance field initializers run before the constructor body, so the bundle is already loaded
     * when createPosMcMasBlock asks it for the form group label.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("poscam4n", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block posMcMasBlock;
    private final Block posMcItemBlock;
    private final Block posMcItemBuyBlock;
    private final Block posMcItemCamBlock;
    private final Document document;
    private final View documentView;
    /**
     * Read once in the constructor and shared by all four create methods; when it equals "Y", each
     * block gets a remark lookup, otherwise none does.
     */
    private final String remarklovSetting;
    
    public POSCAM4N() {
        // Passing null makes the other constructor take charset, location, org and user from
        // EpbSharedObjects instead of from a calling application.
        this(null);
    }
    
    public POSCAM4N(ApplicationHome sourceApplicationHome) {
        // Each of the four context values falls back to EpbSharedObjects independently only when
        // sourceApplicationHome is null; the home's name is the simple class name "POSCAM4N".
        applicationHome = new ApplicationHome(POSCAM4N.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // Must run before the create calls below, because each of them reads remarklovSetting;
        // moved after them, every remark lookup would be skipped.
        this.remarklovSetting = BusinessUtility.getSetting("REMARKLOV");
        // The create methods read applicationHome (org id, location, user, charset) to build
        // clauses and defaults, so they must follow its assignment; the blocks are created first
        // and linked afterwards.
        this.posMcMasBlock = createPosMcMasBlock();
        this.posMcItemBlock = createPosMcItemBlock();
        this.posMcItemBuyBlock = createPosMcItemBuyBlock();
        this.posMcItemCamBlock = createPosMcItemCamBlock();
        // Links the blocks into a tree: header above items, and both buy and cam lines as siblings
        // under each item, so buy and cam rows belong to an item row, not directly to the header.
        this.posMcMasBlock.addSubBlock(posMcItemBlock);
        this.posMcItemBlock.addSubBlock(posMcItemBuyBlock);
        this.posMcItemBlock.addSubBlock(posMcItemCamBlock);
        // The Document is rooted at the header block, so the whole tree built above is reached
        // through it.
        this.document = new Document(posMcMasBlock);
        this.document.addValueContext(applicationHome);
        Poscam4nSecurityControl securityControl = new Poscam4nSecurityControl();
        this.document.setSecurityControl(securityControl);
        // Loaded once and shared by the view builder and all three import actions, so they all see
        // the same configuration.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The transition and helper groups are built from the view with fixed index arrays, and
        // each group's actions are installed as a menu under that group's own name.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 19, 4, 5, 11,
            12, 13,});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 10, 11, 12, 13, 14, 30});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // Shortcut actions are attached to the header block only; the item, buy and cam blocks get
        // their import actions below instead.
        DocumentViewBuilder.installComponents(documentView, posMcMasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // Each import action receives the parent of the block it fills: the header for item lines,
        // and the item block for buy and cam lines, matching the block tree. All three also pass
        // the header block and "POS_MC_MAS".
        DocumentViewBuilder.installComponent(this.documentView, this.posMcItemBlock, new PushImportDocumentLineAction(documentView, posMcMasBlock, appConfig,
                "POS_MC_MAS", posMcMasBlock, posMcItemBlock));
        DocumentViewBuilder.installComponent(this.documentView, this.posMcItemBuyBlock, new PushImportDocumentLineAction(documentView, posMcItemBlock, appConfig,
                "POS_MC_MAS", posMcMasBlock, posMcItemBuyBlock));
        DocumentViewBuilder.installComponent(this.documentView, this.posMcItemCamBlock, new PushImportDocumentLineAction(documentView, posMcItemBlock, appConfig,
                "POS_MC_MAS", posMcMasBlock, posMcItemCamBlock));
        // Editing during approval is enabled only when the APPROVINGEDIT setting is exactly "Y"; a
        // null or any other value disables it.
        DocumentViewBuilder.setModifyWhileApprovingAllowed(documentView, YES.equals(BusinessUtility.getSetting("APPROVINGEDIT")));
    }
    
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    public View getApplicationView() {
        return documentView;
    }
    
    /**
     * Returns a new array on each call, ordered header, item, buy, cam, so parents come before
     * their children.
     */
    public Block[] getBlocks() {
        return new Block[]{posMcMasBlock, posMcItemBlock, posMcItemBuyBlock, posMcItemCamBlock};
    }
    
    /**
     * The closeCondition argument is not used. Returns 0 after the view is cleaned up, or 1 if
     * cleanup throws anything, including an Error. The throwable is logged, not rethrown, so the
     * caller must check the return code.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }
    
    /**
     * Handles only two request types. An open request uses its source compound view when present,
     * else its sample beans, and does nothing if both are null. An add request always uses its
     * source compound view. Any other context is ignored, and the result is null in every case.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            Character todoType = openDocumentActionValueContext.getTodoType();
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit(), todoType);
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit(), todoType);
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }
    
    /**
     * The header block is built with a null second argument, unlike the three child blocks, which
     * each pass their own DBT class.
     */
    private Block createPosMcMasBlock() {
        Block block = new Block(PosMcMas.class, null);
        // The home variable is filled from this application's org, location, charset, user and app
        // code before being handed to the defaults applier, so new header rows are defaulted from
        // the same context the constructor resolved.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new PosMcMasDefaultsApplier(applicationHomeVariable));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.PosMcCode_McName());
        block.addTransformSupport(PQMarks.PosMcGrp_Name());
        block.addTransformSupport(PQMarks.PosPayMethod_Name());
        block.addTransformSupport(PQMarks.Svtype_Name());
        block.addTransformSupport(SystemConstantMarks.Docstatus_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._VipBirthdayFlg());
        block.addTransformSupport(SystemConstantMarks._MaxPromoFlg());
        block.addTransformSupport(SystemConstantMarks._RecureFlg());
        block.addTransformSupport(SystemConstantMarks._SelectFlg());
        block.addTransformSupport(SystemConstantMarks._PtsControlFlg());
        // Lookups are registered by field name; mcgrpId and pmId get lookups even though they are
        // made read-only below, so those two values are shown but not typed by the user.
        block.registerLOVBean("mcId", LOVBeanMarks.POSMCCODE());
        block.registerLOVBean("mcgrpId", LOVBeanMarks.POSMCGRP());
        block.registerLOVBean("empId", LOVBeanMarks.EMPEDIT());
        block.registerLOVBean("pmId", LOVBeanMarks.POSPM());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGSELF());
        block.registerLOVBean("svtypeId", LOVBeanMarks.SVTYPE());
        // Registered only when REMARKLOV is "Y"; the same check repeats in each of the other three
        // create methods.
        if (YES.equals(remarklovSetting)) {
            block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }
        // userId, locId and appCode are read-only here, so their values come from the defaults
        // applier rather than from entry.
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("mcgrpId");
        block.registerReadOnlyFieldName("pmId");
        block.registerReadOnlyFieldName("appCode");
        // Header rows need location, document date, campaign code, the date and time range, app
        // code, status, select flag and points-control flag before they pass validation.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("mcId", 2));
        block.addValidator(new NotNullValidator("dateFrom", 2));
        block.addValidator(new NotNullValidator("dateTo", 2));
        block.addValidator(new NotNullValidator("timeFrom", 2));
        block.addValidator(new NotNullValidator("appCode", 2));
        block.addValidator(new NotNullValidator("timeTo", 2));
        block.addValidator(new NotNullValidator("statusFlg", 2));
        block.addValidator(new NotNullValidator("selectFlg", 2));
        block.addValidator(new NotNullValidator("ptsControlFlg", 2));
        // Two filters are built from the org id. The first matches that org only and is used for
        // payment methods. The second also accepts rows whose ORG_ID is null or empty. With org
        // "01" they read ORG_ID = '01' and (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = '01').
        String orgId = applicationHome.getOrgId();
        String additionalClause = "ORG_ID = '" + orgId + "'";
        String additionalShareOrgClause = "(ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = '" + orgId + "')";
        // The employee check takes its filter from the EMPEDIT lookup's clause, so a typed
        // employee id is held to the same rows the lookup offers.
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId"}, BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.EMPEDIT()), 2));
        block.addValidator(new ForeignDatabaseValidator(PosPayMethod.class, new String[]{"pmId"}, additionalClause, 2));
        block.addValidator(new ForeignDatabaseValidator(PosMcCode.class, new String[]{"mcId"}, additionalShareOrgClause, 2));
        block.addValidator(new ForeignDatabaseValidator(PosMcGrp.class, new String[]{"mcgrpId"}, additionalShareOrgClause, 2));
        // The service type and org are checked against their tables with no extra filter.
        block.addValidator(new ForeignDatabaseValidator(Svtype.class, "svtypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new CustomizeDateToValidator());
        // Time automators are attached to both ends of the time range, which is also declared as a
        // form pair just below.
        block.addAutomator(AutomatorMarks.TimeAutomator("timeFrom"));
        block.addAutomator(AutomatorMarks.TimeAutomator("timeTo"));
        // The group label is read from the bundle key POSCAM4N_GROUP_1, which must exist in the
        // poscam4n bundle or getString throws.
        block.registerFormGroup("poscam4nGroup1", bundle.getString("POSCAM4N_GROUP_1"));
        block.registerFormPair("timeFrom", "timeTo");
        return block;
    }
    
    /**
     * Item rows are the middle level of the tree and are persisted through PosMcItemDBT.
     */
    private Block createPosMcItemBlock() {
        Block block = new Block(PosMcItem.class, PosMcItemDBT.class);
        // The same max calculator on lineNo is added to the block and handed to the defaults
        // applier, so the applier can read the block's current highest line number when defaulting
        // a new row.
        Calculator maxLineNoCalculator = CalculatorMarks.MaxCalculator("lineNo");
        block.addCalculator(maxLineNoCalculator);
        block.setDefaultsApplier(new PosMcItemDefaultsApplier(new ApplicationHomeVariable(applicationHome), maxLineNoCalculator));
        block.addTransformSupport(PQMarks.PosMcCode_SubMcName());
        // A temporary quantity-detail pool is set up for the lineMsg and colorMap fields,
        // alongside the single name lookups and system-constant transforms added around it.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.PosMcItem_SubType());
        block.addTransformSupport(SystemConstantMarks.PosMcItem_SubType1());
        block.addTransformSupport(SystemConstantMarks.PosMcItem_TotalType());
        block.addTransformSupport(SystemConstantMarks._HeadFlg());
        block.addTransformSupport(SystemConstantMarks._PtsFlg());
        block.addTransformSupport(SystemConstantMarks._VipDiscFlg());
        block.registerLOVBean("subMcId", LOVBeanMarks.POSMCCODE());
        if (YES.equals(remarklovSetting)) {
            block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }
        // Type fields, netPrice, and the mainRecKey and masRecKey keys are read-only, so users
        // cannot break the link from an item to its header by editing them.
        block.registerReadOnlyFieldName("subType");
        block.registerReadOnlyFieldName("subType1");
        block.registerReadOnlyFieldName("netPrice");
        block.registerReadOnlyFieldName("totalType");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // An item row needs a sub-campaign code and a priority number.
        block.addValidator(new NotNullValidator("subMcId", 2));
        block.addValidator(new NotNullValidator("priorityNo", 2));
        String orgId = applicationHome.getOrgId();
        String additionalShareOrgClause = "(ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = '" + orgId + "')";
        // The row's subMcId is checked against PosMcCode's mcId column under the shared-org
        // filter, so the code may belong to this org or to no org.
        block.addValidator(new ForeignDatabaseValidator(PosMcCode.class, new String[]{"mcId"}, new String[]{"subMcId"}, additionalShareOrgClause, 2));
        return block;
    }
    
    /**
     * Buy rows hang under an item row and are persisted through PosMcItemBuyDBT; their defaults
     * applier gets its own home variable built from the same application home.
     */
    private Block createPosMcItemBuyBlock() {
        Block block = new Block(PosMcItemBuy.class, PosMcItemBuyDBT.class);
        block.setDefaultsApplier(new PosMcItemBuyDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());
        block.addTransformSupport(PQMarks.PosMcGrp_Name());
        block.addTransformSupport(PQMarks.Stkmas_NameLang());
        block.addTransformSupport(PQMarks.Stkmas_Model());
        block.addTransformSupport(SystemConstantMarks.PosMcItemBuy_PdtFlg());
        block.addTransformSupport(SystemConstantMarks._PriceFlg());
        block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
        block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());
        block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
        block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
        block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
        block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());
        block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
        block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
        block.registerLOVBean("mcgrpId", LOVBeanMarks.POSMCGRP());
        if (YES.equals(remarklovSetting)) {
            block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }
        // qty is read-only in this block yet required by the validator below, so a buy line passes
        // only if its qty is filled without being typed here.
        block.registerReadOnlyFieldName("pdtFlg");
        block.registerReadOnlyFieldName("pts");
        block.registerReadOnlyFieldName("qty");
        block.registerReadOnlyFieldName("priceFlg");
        block.registerReadOnlyFieldName("netPrice");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.addValidator(new NotNullValidator("qty", 2));
        String orgId = applicationHome.getOrgId();
        String additionalShareOrgClause = "(ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = '" + orgId + "')";
        // The group is checked with the shared-org filter, while brand and the eight stock
        // categories are checked with no filter.
        block.addValidator(new ForeignDatabaseValidator(PosMcGrp.class, new String[]{"mcgrpId"}, additionalShareOrgClause, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkbrand.class, "brandId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat1.class, "cat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat2.class, "cat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat3.class, "cat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat4.class, "cat4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat5.class, "cat5Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat6.class, "cat6Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat7.class, "cat7Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat8.class, "cat8Id", 2));
        // The stock id check takes its filter from the STKMAS lookup's clause, matching what the
        // stkId lookup offers.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkId", BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.STKMAS()), 2));
        return block;
    }
    
    /**
     * Cam rows are the other child of an item row, persisted through PosMcItemCamDBT; unlike the
     * other blocks, their defaults applier takes no application context.
     */
    private Block createPosMcItemCamBlock() {
        Block block = new Block(PosMcItemCam.class, PosMcItemCamDBT.class);
        block.setDefaultsApplier(new PosMcItemCamDefaultsApplier());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());
        block.addTransformSupport(PQMarks.Plumasall_Name());
        block.addTransformSupport(PQMarks.PosMcGrp_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkmas_NameLang());
        block.addTransformSupport(PQMarks.Stkmas_Model());
        block.addTransformSupport(SystemConstantMarks.PosMcItemCam_PdtFlg());
        block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
        block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());
        block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
        block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
        block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
        block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());
        block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
        block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
        // This block alone has a PLU lookup and lookups for five stock attributes, on top of the
        // stock, brand, category and group lookups it shares with the buy block.
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        block.registerLOVBean("mcgrpId", LOVBeanMarks.POSMCGRP());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTR3DTL());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTR4DTL());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTR5DTL());
        if (YES.equals(remarklovSetting)) {
            block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }
        // Only the two link keys are read-only here, so qty and netPrice stay editable and are
        // required below.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.addValidator(new NotNullValidator("qty", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        // The PLU validator is given PLUMASINV, the same name as the pluId lookup's source.
        block.addValidator(new PluIdValidator("PLUMASINV"));
        String orgId = applicationHome.getOrgId();
        String additionalShareOrgClause = "(ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = '" + orgId + "')";
        // The group, brand, category and stock checks are the same as in the buy block.
        block.addValidator(new ForeignDatabaseValidator(PosMcGrp.class, new String[]{"mcgrpId"}, additionalShareOrgClause, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkbrand.class, "brandId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat1.class, "cat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat2.class, "cat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat3.class, "cat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat4.class, "cat4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat5.class, "cat5Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat6.class, "cat6Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat7.class, "cat7Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat8.class, "cat8Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkId", BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.STKMAS()), 2));
        // Attributes 1 and 2 are checked as pairs with stkId, so an attribute passes only together
        // with the stock item it is looked up for.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        // Automators are added for the PLU id and for each of the five stock attributes.
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr1Automator());
        block.addAutomator(AutomatorMarks.Stkattr2Automator());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        return block;
    }    
}
