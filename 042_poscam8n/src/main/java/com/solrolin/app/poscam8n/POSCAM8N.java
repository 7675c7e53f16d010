/*
 * Assembles an application whose document has three levels: a PosMcMas header block, its PosMcItem
 * lines, and each line's PosMcItemPrice rows, nested as sub-blocks in that order. The constructor
 * configures each block with transform supports, LOV pickers, read-only fields, validators and
 * defaults, then roots a Document at the header, builds its view from the app config, and installs
 * menus and import actions on it. action routes open and add requests to that document, and close
 * cleans up the view.
 */
package com.solrolin.app.poscam8n;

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
import com.epb.pst.entity.PosMcItemPrice;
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

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class POSCAM8N extends AbstractApplication {

    public POSCAM8N() {
        // Without a source home, the charset, location, org and user come from EpbSharedObjects.
        this(null);
    }

    public POSCAM8N(ApplicationHome sourceHome) {
        // applicationHome must be assigned before the block builders run, since each of them reads
        // it; each value comes from sourceHome when one is given.
        applicationHome = new ApplicationHome(
                POSCAM8N.class.getSimpleName(),
                (sourceHome == null) ? EpbSharedObjects.getCharset() : sourceHome.getCharset(),
                (sourceHome == null) ? EpbSharedObjects.getLocId() : sourceHome.getLocId(),
                (sourceHome == null) ? EpbSharedObjects.getOrgId() : sourceHome.getOrgId(),
                (sourceHome == null) ? EpbSharedObjects.getUserId() : sourceHome.getUserId());
        // Read before any block is built because all three builders check it to decide whether
        // remark gets an LOV; only the exact value "Y" turns that on, and a null setting leaves it
        // off.
        remarklovSetting = BusinessUtility.getSetting("REMARKLOV");
        posMcMasBlock = createPosMcMasBlock();
        posMcItemBlock = createPosMcItemBlock();
        posMcItemPriceBlock = createPosMcItemPriceBlock();
        // The Document is given only the header block; lines and price rows reach it through this
        // nesting.
        this.posMcMasBlock.addSubBlock(this.posMcItemBlock);
        this.posMcItemBlock.addSubBlock(this.posMcItemPriceBlock);
        document = new Document(this.posMcMasBlock);
        document.addValueContext(applicationHome);
        Poscam8nSecurityControl securityControl = new Poscam8nSecurityControl();
        document.setSecurityControl(securityControl);
        // The same appConfig feeds the view builder and both import actions below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // Each function group is built over the view with a fixed integer list, and its actions
        // are installed as a menu under the group's own name.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                documentView,
                new int[]{0, 1, 2, 3, 19, 4, 5, 11, 12, 13});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(
                documentView,
                new int[]{1, 10, 11, 12, 13, 14, 30});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // Shortcut actions are attached to the header block only.
        DocumentViewBuilder.installComponents(documentView, posMcMasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // Lines get an import action whose source is the header block, and price rows get one
        // whose source is the line block; both name POS_MC_MAS and pass the header block.
        DocumentViewBuilder.installComponent(documentView, this.posMcItemBlock, new PushImportDocumentLineAction(documentView, this.posMcMasBlock, appConfig,
                "POS_MC_MAS", this.posMcMasBlock, this.posMcItemBlock));
        DocumentViewBuilder.installComponent(documentView, this.posMcItemPriceBlock, new PushImportDocumentLineAction(documentView, this.posMcItemBlock, appConfig,
                "POS_MC_MAS", this.posMcMasBlock, this.posMcItemPriceBlock));
        // Editing while approving is allowed only when the APPROVINGEDIT setting equals "Y"; null
        // or any other value leaves it off.
        DocumentViewBuilder.setModifyWhileApprovingAllowed(documentView, YES.equals(BusinessUtility.getSetting("APPROVINGEDIT")));
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    public Block[] getBlocks() {
        // A new array on each call, ordered header, line, price.
        return new Block[]{ //
            posMcMasBlock, posMcItemBlock, posMcItemPriceBlock, //
        };
    }

    public int close(int exitCondition) {
        // Returns 0 once the view is cleaned up, or 1 after logging any Throwable; exitCondition
        // is not read.
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    public ValueContext action(ValueContext vc) {
        if (vc instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext)vc;
            Character todoType = openDocumentActionValueContext.getTodoType();
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit(), todoType);
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit(), todoType);
            }
        } else if (vc instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext)vc;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        // Every path returns null, and value contexts of any other type are ignored.
        return null;
    }

    private Block createPosMcMasBlock() {
        Block block = new Block(PosMcMas.class, null);
        // The header's defaults applier gets its own ApplicationHomeVariable, initialised from the
        // home's org, location, charset, user and app code.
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

        block.registerLOVBean("mcId", LOVBeanMarks.POSMCCODE());
        block.registerLOVBean("mcgrpId", LOVBeanMarks.POSMCGRP());
        block.registerLOVBean("empId", LOVBeanMarks.EMPEDIT());
        block.registerLOVBean("pmId", LOVBeanMarks.POSPM());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGSELF());
        block.registerLOVBean("svtypeId", LOVBeanMarks.SVTYPE());
        if (YES.equals(this.remarklovSetting)) {
            block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }

        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("mcgrpId");
        block.registerReadOnlyFieldName("pmId");
        block.registerReadOnlyFieldName("appCode");

        // Each required header field fails at level 2, the same level CustomizeDateToValidator
        // uses for a reversed date range.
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

        //sql additional filter
        String orgId = this.applicationHome.getOrgId();
        // anOrgSql matches the current org only, e.g. orgId 01 gives ORG_ID = '01'; anOrgSql1 also
        // accepts rows whose ORG_ID is null or empty.
        String anOrgSql = "ORG_ID = '" + orgId + "'";
        String anOrgSql1 = "(ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = '" + orgId + "')";

        // The extra clause comes from BusinessUtility for the EMPEDIT LOV mark, the same mark
        // registered as empId's picker.
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class,
                new String[]{"empId"},
                BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.EMPEDIT()),
                2));
        // mcId is checked against PosMcCode with campaignId as the paired name, limited to shared
        // or current-org rows.
        block.addValidator(new ForeignDatabaseValidator(PosMcCode.class,
                new String[]{"mcId"},
                new String[]{"campaignId"},
                anOrgSql1,
                2));
        // Payment methods must carry the current org exactly, while groups, like codes, may also
        // be shared rows.
        block.addValidator(new ForeignDatabaseValidator(PosPayMethod.class,
                new String[]{"pmId"},
                anOrgSql,
                2));
        block.addValidator(new ForeignDatabaseValidator(PosMcGrp.class,
                new String[]{"mcgrpId"},
                anOrgSql1,
                2));
        // orgId and svtypeId are checked with no extra clause.
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class,
                "orgId",
                2));
        block.addValidator(new ForeignDatabaseValidator(Svtype.class,
                "svtypeId",
                2));
        // A dateTo earlier than dateFrom fails at level 2; equal dates and an empty dateTo pass
        // here.
        block.addValidator(new CustomizeDateToValidator());
        block.addAutomator(AutomatorMarks.TimeAutomator("timeFrom"));
        block.addAutomator(AutomatorMarks.TimeAutomator("timeTo"));
        // The group label is read from the bundle key POSCAM8N_GROUP_1, so the poscam8n bundle
        // must define it or construction fails.
        block.registerFormGroup("poscam8nGroup1", bundle.getString("POSCAM8N_GROUP_1"));
        block.registerFormPair("timeFrom", "timeTo");
        return block;
    }

    private Block createPosMcItemBlock() {
        // Lines are loaded through PosMcItemDBT, which turns the header's recKey into a masRecKey
        // filter.
        Block block = new Block(PosMcItem.class, PosMcItemDBT.class);
        // One calculator instance is both registered on the block and given to the defaults
        // applier, so both refer to the same lineNo maximum calculator rather than two.
        Calculator maxLineNoCalculator = CalculatorMarks.MaxCalculator("lineNo");
        block.addCalculator(maxLineNoCalculator);
        block.setDefaultsApplier(new PosMcItemDefaultsApplier(new ApplicationHomeVariable(applicationHome), maxLineNoCalculator));
        block.addTransformSupport(PQMarks.PosMcCode_SubMcName());
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));

        block.addTransformSupport(SystemConstantMarks.PosMcItem_SubType());
        block.addTransformSupport(SystemConstantMarks.PosMcItem_SubType1());
        block.addTransformSupport(SystemConstantMarks.PosMcItem_TotalType());
        block.addTransformSupport(SystemConstantMarks._HeadFlg());
        block.addTransformSupport(SystemConstantMarks._PtsFlg());
        block.addTransformSupport(SystemConstantMarks._VipDiscFlg());

        block.registerLOVBean("subMcId", LOVBeanMarks.POSMCCODE());
        if (YES.equals(this.remarklovSetting)) {
            block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }
        block.registerReadOnlyFieldName("subType");
        block.registerReadOnlyFieldName("subType1");
        block.registerReadOnlyFieldName("totalType");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.addValidator(new NotNullValidator("subMcId", 2));
        block.addValidator(new NotNullValidator("priorityNo", 2));
        // The line's subMcId is checked against PosMcCode's mcId with no org filter, unlike the
        // header's mcId check.
        block.addValidator(new ForeignDatabaseValidator(PosMcCode.class, new String[]{"mcId"}, new String[]{"subMcId"}, 2));
        return block;
    }

    private Block createPosMcItemPriceBlock() {
        Block block = new Block(PosMcItemPrice.class, PosMcItemPriceDBT.class);
        // A separate maximum calculator from the line block's, so price rows and lines number
        // lineNo independently.
        Calculator maxLineNoCalculator = CalculatorMarks.MaxCalculator("lineNo");
        block.addCalculator(maxLineNoCalculator);
        block.setDefaultsApplier(new PosMcItemPriceDefaultsApplier(new ApplicationHomeVariable(applicationHome), maxLineNoCalculator));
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
        block.registerLOVBean("mcgrpId", LOVBeanMarks.POSMCGRP());
        if (YES.equals(this.remarklovSetting)) {
            block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // netPrice is the only not-null check on price rows.
        block.addValidator(new NotNullValidator("netPrice", 2));

        String orgId = this.applicationHome.getOrgId();
        // Same shared-or-own-org form as the header's anOrgSql1, although the header uses the name
        // anOrgSql for its exact-match form.
        String anOrgSql = "(ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = '" + orgId + "')";

        block.addValidator(new ForeignDatabaseValidator(PosMcGrp.class, new String[]{"mcgrpId"}, anOrgSql, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkbrand.class, "brandId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat1.class, "cat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat2.class, "cat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat3.class, "cat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat4.class, "cat4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat5.class, "cat5Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat6.class, "cat6Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat7.class, "cat7Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat8.class, "cat8Id", 2));
        // stkId is validated with the extra clause BusinessUtility gives for the STKMAS LOV mark,
        // the mark also registered as stkId's picker.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkId", BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.STKMAS()), 2));
        return block;
    }
    private static final Log LOG = LogFactory.getLog(POSCAM8N.class);
    private static final String YES = "Y";
    /**
     * Field initialisers run before the constructor body, so the bundle is already loaded when
     * createPosMcMasBlock reads the group label; a missing bundle makes construction throw.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("poscam8n", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block posMcMasBlock;
    private final Block posMcItemBlock;
    private final Block posMcItemPriceBlock;
    private final Document document;
    private final View documentView;
    /**
     * Read once in the constructor; later changes to REMARKLOV do not affect an existing instance.
     */
    private final String remarklovSetting;
}
