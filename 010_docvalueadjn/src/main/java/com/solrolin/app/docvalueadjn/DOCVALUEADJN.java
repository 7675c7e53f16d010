/*
 * Builds a stock value adjustment editor: a header block of Docvaluemas rows with a child block of
 * Docvalueline rows, both wrapped in a Document with a field-level security control and shown
 * through a view built from app config. The constructor does all setup in a fixed order: it sets
 * the application home and the REMARKLOV setting, builds the two blocks (both read those values),
 * links them, creates the document and security, builds the view, and finally installs menus and
 * actions on that view. action() passes open and add requests from other screens to the document,
 * and close() releases the view.
 */
package com.solrolin.app.docvalueadjn;

import com.epb.beans.StoremasLocView;
import com.epb.beans.TrnDocvalueadjFromGr;
import com.epb.beans.TrnDocvalueadjFromInvin;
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
import com.epb.pst.entity.Docvalueline;
import com.epb.pst.entity.Docvaluemas;
import com.epb.pst.entity.EpCurr;
import com.epb.pst.entity.EpDept;
import com.epb.pst.entity.EpEmp;
import com.epb.pst.entity.Projmas;
import com.epb.pst.entity.Stkmas;
import com.epb.pst.entity.Stkuom;
import com.epb.pst.entity.Valarea;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DocumentBatchFunctionGroup;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.pool.ColumnValueToolTipSwitch;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.CustomizeUomValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DOCVALUEADJN extends AbstractApplication {
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    public View getApplicationView() {
        return this.documentView;
    }

    /**
     * Returns the two configured blocks plus a new Block for each transfer source bean type, with
     * no second class given. The transfer blocks are created again on every call, so callers get
     * new instances each time.
     */
    public Block[] getBlocks() {
        return new Block[]{this.docvaluemasBlock, this.docvaluelineBlock,
                new Block(TrnDocvalueadjFromGr.class, null),
                new Block(TrnDocvalueadjFromInvin.class, null)};
    }

    /**
     * The closeCondition argument is not read. The method returns 0 when cleanup succeeds and 1
     * when it throws; the Throwable is logged and not rethrown.
     */
    public int close(int closeCondition) {
        try {
            this.documentView.cleanup();
            return 0;
        } catch (Throwable th) {
            LOG.error(this, th);
            return 1;
        }
    }

    /**
     * An open request uses the source compound view when there is one and falls back to sample
     * beans only when the compound view is null; if both are null, nothing is opened. An add
     * request always passes its compound view. Other context types are ignored, and the result is
     * null in every case.
     */
    public ValueContext action(ValueContext actionContext) {
        if (actionContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionContext = (OpenDocumentActionValueContext) actionContext;
            Character todoType = openDocumentActionContext.getTodoType();

            if (openDocumentActionContext.getSourceCompoundView() != null) {
                this.document.openDocument(
                        openDocumentActionContext.getSourceCompoundView(),
                        openDocumentActionContext.getSourcePosition(),
                        openDocumentActionContext.isOpenForEdit(),
                        todoType
                );
            } else if (openDocumentActionContext.getSourceSampleBeans() != null) {
                this.document.openDocument(
                        openDocumentActionContext.getSourceSampleBeans(),
                        openDocumentActionContext.getSourcePosition(),
                        openDocumentActionContext.isOpenForEdit(),
                        todoType
                );
            }
        } else if (actionContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionContext = (AddDocumentActionValueContext) actionContext;
            this.document.addDocument(
                    addDocumentActionContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Depends on applicationHome and remarklovSetting already being assigned by the constructor,
     * and on the bundle field initializer having run before the constructor body.
     */
    private Block createDocvaluemasBlock() {
        Block block = new Block(Docvaluemas.class, null);
        // This variable is filled from the current home's org, location, charset, user and app
        // code before the defaults applier gets it, so new headers can take their defaults from
        // it.
        ApplicationHomeVariable ahv = new ApplicationHomeVariable(this.applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(ahv, this.applicationHome.getOrgId(),
                this.applicationHome.getLocId(), this.applicationHome.getCharset(),
                this.applicationHome.getUserId(), this.applicationHome.getAppCode());
        block.setDefaultsApplier(new DocvaluemasDefaultsApplier(ahv));

        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(SystemConstantMarks.Docstatuslock_StatusFlg());

        block.registerLOVBean("deptId", LOVBeanMarks.DEPTEDIT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("empId", LOVBeanMarks.EMPEDIT());
        // The constant comes first so that a null setting gives false instead of throwing. Only an
        // exact "Y" adds the remark lookup.
        if("Y".equals(remarklovSetting) ){
           block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        } 
     
        
        // These header fields are set by defaults or by posting and stay read-only in the form.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("valPostKey");

        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        // Each foreign validator checks the value against its table, using the extra clause built
        // from the same LOV mark as that field's lookup, so typed values are held to the same rule
        // as the list. Department and employee are matched on the pair with orgId.
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId",
                "projId", BusinessUtility.getValidatorAdditionalClause(this.applicationHome,
                LOVBeanMarks.PROJMAS()),
                2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"},
                BusinessUtility.getValidatorAdditionalClause(this.applicationHome,
                LOVBeanMarks.DEPTEDIT()), 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"},
                BusinessUtility.getValidatorAdditionalClause(this.applicationHome,
                LOVBeanMarks.EMPEDIT()), 2));

        block.addAutomator(AutomatorMarks.EmpIdAutomator());

        // Group captions come from the docvalueadjn bundle; a missing key throws
        // MissingResourceException while the application is being built.
        block.registerFormGroup("docvalueadjnGroup1", this.bundle.getString("DOCVALUEADJN_GROUP_1"));
        block.registerFormGroup("docvalueadjnGroup2", this.bundle.getString("DOCVALUEADJN_GROUP_2"));

        return block;
    }

    private Block createDocvaluelineBlock() {
        // The same max calculator on lineNo is registered on the block and passed to the defaults
        // applier, so the applier can read the block's current highest line number.
        Block block = new Block(Docvalueline.class, DocvaluelineDBT.class);
        Calculator maxLineNoCalculator = CalculatorMarks.MaxCalculator("lineNo");
        block.addCalculator(maxLineNoCalculator);
        block.setDefaultsApplier(new DocvaluelineDefaultsApplier(new ApplicationHomeVariable(this.applicationHome), maxLineNoCalculator));
        block.setDuplicateResetter(new DocvaluelineDuplicateResetter());

        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Valarea_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.Stkmas_NameLang());
        // Adds a pool of temporary quantity detail beans that supplies the lineMsg and colorMap
        // fields.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));

        // If UOMLOV is "N", uom uses the UOMREFSTK lookup. Any other value, null included, falls
        // back to the STKUOM lookup.
        String uomlovSetting = BusinessUtility.getSetting("UOMLOV");
        if (uomlovSetting != null && "N".equals(uomlovSetting)) {
            block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        } else {
            block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        }
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("valareaId", LOVBeanMarks.VALAREA());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        if ("Y".equals(remarklovSetting)) {
            block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }

        // Nearly every line field is read-only, because lines are filled by transfers, imports and
        // automators. Fields that are not listed, such as remark and adjValue, stay editable
        // subject to the security control.
        block.registerReadOnlyFieldName("lineNo");
        block.registerReadOnlyFieldName("lineRef");
        block.registerReadOnlyFieldName("itemDate");
        block.registerReadOnlyFieldName("pluId");
        block.registerReadOnlyFieldName("name");
        block.registerReadOnlyFieldName("model");
        block.registerReadOnlyFieldName("stkId");
        block.registerReadOnlyFieldName("uomQty");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("uom");
        block.registerReadOnlyFieldName("listPrice");
        block.registerReadOnlyFieldName("discChr");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("newDiscNum");
        block.registerReadOnlyFieldName("netPrice");
        block.registerReadOnlyFieldName("currId");
        block.registerReadOnlyFieldName("currRate");
        block.registerReadOnlyFieldName("stkValue");
        block.registerReadOnlyFieldName("storeId");
        block.registerReadOnlyFieldName("valareaId");
        block.registerReadOnlyFieldName("oldUnitCost");
        block.registerReadOnlyFieldName("newUnitCost");
        block.registerReadOnlyFieldName("batchId1");
        block.registerReadOnlyFieldName("batchId2");
        block.registerReadOnlyFieldName("batchId3");
        block.registerReadOnlyFieldName("batchId4");
        block.registerReadOnlyFieldName("srnId");
        block.registerReadOnlyFieldName("invLineKey");
        block.registerReadOnlyFieldName("invPostKey");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");


        final String uomRefStkSetting = BusinessUtility.getSetting("UOMREFSTK");
        // Store, valuation area, currency and stock id are always checked. Valuation area and
        // currency are matched together with orgId and have no extra clause.
        block.addValidator(new ForeignDatabaseValidator(StoremasLocView.class, "storeId",
                "storeId", BusinessUtility.getValidatorAdditionalClause(this.applicationHome,
                LOVBeanMarks.STOREMASLOC()), 2));
        block.addValidator(new ForeignDatabaseValidator(Valarea.class, new String[]{"valareaId", "orgId"},
                2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"},
                2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId",
                "stkId", BusinessUtility.getValidatorAdditionalClause(this.applicationHome,
                LOVBeanMarks.STKMAS()), 2));
        // UOM validation runs only when UOMREFSTK is "N". Example: with UOMREFSTK "N" and UOMLOV
        // "Y", both uom and uomId are checked against Stkuom. With UOMLOV "N", uom goes to
        // CustomizeUomValidator instead, to match the UOMREFSTK lookup registered above. With
        // UOMREFSTK unset or "Y", no UOM validator is added.
        if (uomRefStkSetting != null && "N".equals(uomRefStkSetting)) {
            if (uomlovSetting != null && "N".equals(uomlovSetting)) {
                block.addValidator(new CustomizeUomValidator());
            } else {
                block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId",
                        "uom", BusinessUtility.getValidatorAdditionalClause(this.applicationHome,
                        LOVBeanMarks.STKUOM()), 2));
            }

            block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId",
                    "uomId", BusinessUtility.getValidatorAdditionalClause(this.applicationHome,
                    LOVBeanMarks.STKUOM()), 2));
        }

        // The module's own automators for adjusted and new values, unit cost, list price, discount
        // and net price are registered before the shared framework automators for stock, UOM,
        // quantity, price and currency.
        block.addAutomator(new CustomizeAdjValueAutomator());
        block.addAutomator(new CustomizeNewValueAutomator());
        block.addAutomator(new CustomizeNewUnitCostAutomator());
        block.addAutomator(new CustomizeNewListPriceAutomator());
        block.addAutomator(new CustomizeNewDiscChrAutomator());
        block.addAutomator(new CustomizeNewNetPriceAutomator());
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.PluIdAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscNumAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());

        // Hovering over name and remark cells shows the full column value as a tooltip.
        block.addToolTipSwitch(new ColumnValueToolTipSwitch("name"));
        block.addToolTipSwitch(new ColumnValueToolTipSwitch("remark"));

        return block;
    }
    /**
     * The bundle is loaded through the shared app bundle control when the instance is created, and
     * REMARKLOV is read once per instance, so later changes to the setting do not affect an open
     * screen.
     */
    private static final Log LOG = LogFactory.getLog(DOCVALUEADJN.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("docvalueadjn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block docvaluemasBlock;
    private final Block docvaluelineBlock;
    private final Document document;
    private final View documentView;
    private final String remarklovSetting;

    /**
     * With no source home, every identity value comes from EpbSharedObjects.
     */
    public DOCVALUEADJN() {
        this(null);
    }

    public DOCVALUEADJN(ApplicationHome sourceApplicationHome) {
        // The app code is always the class's simple name. Charset, location, org and user each
        // come from the source home when one is given, and otherwise from the shared objects.
        this.applicationHome = new ApplicationHome(
                DOCVALUEADJN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // Must be read before the blocks are created, because both block builders check it to
        // decide on the remark lookup.
        this.remarklovSetting = BusinessUtility.getSetting("REMARKLOV");

        this.docvaluemasBlock = createDocvaluemasBlock();
        this.docvaluelineBlock = createDocvaluelineBlock();

        // Nesting the line block under the header makes lines children of the current header in
        // the document.
        this.docvaluemasBlock.addSubBlock(this.docvaluelineBlock);

        this.document = new Document(this.docvaluemasBlock);
        // Registers the home as a value context of the document, giving the application's org,
        // location and user to parts of the framework that search the document's contexts.
        this.document.addValueContext(this.applicationHome);

        // Unit cost fields are guarded by the COSTPRICE privilege, and stock, adjustment and new
        // value fields by STKVALUE. DocvalueadjnSecurityControl also locks the header date on its
        // own.
        DocvalueadjnSecurityControl securityControl = new DocvalueadjnSecurityControl();
        securityControl.registerPrivilege("oldUnitCost", "COSTPRICE");
        securityControl.registerPrivilege("newUnitCost", "COSTPRICE");
        securityControl.registerPrivilege("stkValue", "STKVALUE");
        securityControl.registerPrivilege("adjValue", "STKVALUE");
        securityControl.registerPrivilege("newValue", "STKVALUE");


        this.document.setSecurityControl(securityControl);

        // The config is loaded once and shared by the view builder, the import action and the
        // transfer actions.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);

        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);

        // Each int array picks which functions its group offers; each group is then installed as
        // its own menu.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView, new int[]{0, 1, 2, 3, 19, 11, 12, 13});
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView, new int[]{1, 11, 12, 14, 13, 10, 30});
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(this.documentView, new int[]{8, 3});
        DocumentViewBuilder.installMenu(this.documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());

        // Pushes imported lines into the line block under the current header, using the
        // DOCVALUEMAS key with the app config.
        DocumentViewBuilder.installComponent(this.documentView, this.docvaluelineBlock, new PushImportDocumentLineAction(this.documentView, this.docvaluemasBlock, appConfig, "DOCVALUEMAS", this.docvaluemasBlock, this.docvaluelineBlock));

        DocumentViewBuilder.installComponents(this.documentView, this.docvaluemasBlock,
                new DocumentShortcutFunctionGroup(this.documentView).getActions(), false);

        // The four transfer actions, from goods receipts, inventory in, Wgr and Grchg documents,
        // are placed on the header block, each with the view and the shared config.
        DocumentViewBuilder.installComponent(this.documentView,
                this.docvaluemasBlock,
                new TransferFromGrAction(this.documentView, appConfig), true);
        DocumentViewBuilder.installComponent(this.documentView,
                this.docvaluemasBlock,
                new TransferFromInvinAction(this.documentView, appConfig), true);
        DocumentViewBuilder.installComponent(this.documentView,
                this.docvaluemasBlock,
                new TransferFromWgrAction(this.documentView, appConfig), true);
        DocumentViewBuilder.installComponent(this.documentView,
                this.docvaluemasBlock,
                new TransferFromGrchgAction(this.documentView, appConfig), true);
        // The discount change action is placed on the header block and gets that block as its
        // context.
        DocumentViewBuilder.installComponent(this.documentView, this.docvaluemasBlock, new DocvaluelineChangeDiscAction(this.documentView, this.docvaluemasBlock), true);

        // One Action instance is used as both a component and a menu item, so its enabled state
        // and its handler are shared between them.
        Action stockQuantityActionForLine = new StockQuantityAction(this.documentView, this.docvaluelineBlock);
        DocumentViewBuilder.installComponent(this.documentView, this.docvaluelineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(this.documentView, this.docvaluelineBlock, new Action[]{stockQuantityActionForLine});

        // The view's own insert-line and duplicate-line actions are turned off for lines.
        DocumentViewBuilder.setInsertLineActionAvailable(this.documentView, this.docvaluelineBlock, false);
        DocumentViewBuilder.setDuplicateLineActionAvailable(this.documentView, this.docvaluelineBlock, false);
        // Lines can be changed during approval only when APPROVINGEDIT is "Y"; null or any other
        // value blocks it.
        DocumentViewBuilder.setModifyWhileApprovingAllowed(this.documentView, "Y".equals(BusinessUtility.getSetting("APPROVINGEDIT")));
    }
}
