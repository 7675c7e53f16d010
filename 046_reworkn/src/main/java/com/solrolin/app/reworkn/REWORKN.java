/*
 * Builds a document-editing application around a master record type (Reworkmas) with two child
 * blocks of Reworkmat and Reworkopt lines. The constructor first fixes the session context and
 * reads the REMARKLOV setting, then creates the three blocks. Each create method sets that block's
 * defaults applier, display transforms, lookup lists, read-only fields, validators and automators,
 * and several choices depend on system settings. The two child blocks are then attached under the
 * master, the master is wrapped in a Document, and a view is built from the loaded config, with
 * menus and actions installed on it. After that, action() routes open and add requests into the
 * document, and close() tears the view down.
 */
package com.solrolin.app.reworkn;

import com.epb.beans.StoremasLocView;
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
import com.epb.pst.entity.Costmas;
import com.epb.pst.entity.EpCurr;
import com.epb.pst.entity.EpDept;
import com.epb.pst.entity.EpEmp;
import com.epb.pst.entity.Optmas;
import com.epb.pst.entity.Reworkmas;
import com.epb.pst.entity.Reworkmat;
import com.epb.pst.entity.Reworkopt;
import com.epb.pst.entity.Stkattr1;
import com.epb.pst.entity.Stkattr2;
import com.epb.pst.entity.Stkattr3;
import com.epb.pst.entity.Stkattr3Dtl;
import com.epb.pst.entity.Stkattr4;
import com.epb.pst.entity.Stkattr4Dtl;
import com.epb.pst.entity.Stkattr5;
import com.epb.pst.entity.Stkattr5Dtl;
import com.epb.pst.entity.Stkmas;
import com.epb.pst.entity.StkmasAttr1;
import com.epb.pst.entity.StkmasAttr2;
import com.epb.pst.entity.Stkuom;
import com.epb.pst.entity.Supplier;
import com.epb.pst.entity.Wotype;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.pool.ColumnValueToolTipSwitch;
import com.solrolin.epbtls.framework.validator.CustomizeUomValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every block and the view are built once, in the constructor, and held in final fields, so an
 * instance's configuration cannot change after construction.
 */
public class REWORKN extends AbstractApplication {

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return documentView;
    }

    /**
     * Builds a new array on every call, with the master block first and then the two child blocks
     * in the same order they are attached as sub-blocks in the constructor.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[] {
            reworkmasBlock,
            reworkmatBlock,
            reworkoptBlock
        };
    }

    /**
     * The closeCondition argument is ignored. The method returns 0 after a successful cleanup, and
     * returns 1 if anything is thrown, including Errors, because it catches Throwable and logs it.
     */
    @Override
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    /**
     * Dispatches on the runtime type of the context and always returns null. Context types other
     * than the two handled here are silently ignored.
     */
    @Override
    public ValueContext action(ValueContext actionContext) {
        if (actionContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext astActionValueContext = (OpenDocumentActionValueContext) actionContext;
            Character todoType = astActionValueContext.getTodoType();
            // A source compound view takes priority over sample beans. If both are null, an open
            // request does nothing at all.
            if (astActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(astActionValueContext.getSourceCompoundView(), astActionValueContext.getSourcePosition(), astActionValueContext.isOpenForEdit(), todoType);
            } else if (astActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(astActionValueContext.getSourceSampleBeans(), astActionValueContext.getSourcePosition(), astActionValueContext.isOpenForEdit(), todoType);
            }
        } else if (actionContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext astActionValueContext = (AddDocumentActionValueContext) actionContext;
            // An add request uses only the source compound view, passed unchanged to the document.
            document.addDocument(astActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Reads applicationHome, remarklovSetting and bundle, so it must run after those are set. The
     * constructor calls it only after assigning the first two, and bundle is a field initializer
     * that has already run.
     */
    private Block createReworkmasBlock() {
        Block block = new Block(Reworkmas.class, null);

        // This home variable is filled with org, location, charset, user and app code before the
        // master's defaults applier receives it.
        ApplicationHomeVariable homeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(
                homeVariable,
                applicationHome.getOrgId(),
                applicationHome.getLocId(),
                applicationHome.getCharset(),
                applicationHome.getUserId(),
                applicationHome.getAppCode());

        block.setDefaultsApplier(new ReworkmasDefaultsApplier(homeVariable));

        //Block - Trasform Supports
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Wotype_Description());
        block.addTransformSupport(PQMarks.Stkuom_Name());
        block.addTransformSupport(SystemConstantMarks.Docstatus_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Womas_WoType());


        //Block - LOV Beans        
        block.registerLOVBean("deptId", LOVBeanMarks.DEPTEDIT());
        block.registerLOVBean("empId", LOVBeanMarks.EMPEDIT());
        block.registerLOVBean("woDocId", LOVBeanMarks.WOMAS_OL());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("wotypeId", LOVBeanMarks.WOTYPE());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASINV());
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        // The literal is on the left, so a null setting simply means no lookup is registered. Only
        // the exact value "Y" gives the remark field a lookup list, and "y" or "N" do not.
        if ("Y".equals(remarklovSetting)) {
            block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }

        //Block - Read Only Field
        block.registerReadOnlyFieldName("woRecKey");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("stkName");
        block.registerReadOnlyFieldName("stkModel");
        block.registerReadOnlyFieldName("stkNameLang");
        block.registerReadOnlyFieldName("stkModel");


        //Block - Validators
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("woType", 2));
        block.addValidator(new NotNullValidator("woDocId", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("planQty", 2));
        // Department and employee are checked as composite keys together with orgId. The extra
        // clause is built from the same LOV mark registered for that field above, so a value typed
        // in is held to the same filter as the lookup list.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class,
                new String[]{"deptId", "orgId"},
                BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.DEPTEDIT()), 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class,
                new String[]{"empId", "orgId"},
                BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.EMPEDIT()), 2));
        // Store is checked against the location store view, with the row field and the view column
        // both named storeId.
        block.addValidator(new ForeignDatabaseValidator(StoremasLocView.class,
                "storeId",
                "storeId",
                BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.STOREMASLOC()), 2));
        block.addValidator(new ForeignDatabaseValidator(Wotype.class,
                "wotypeId", 2));
        // The stock check on the header uses the STKMASINV clause, matching its lookup. The detail
        // block below checks stkId against Stkmas with no extra clause.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class,
                "stkId",
                "stkId",
                BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.STKMASINV()),
                2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class,
                "uomId", 2));

        //Block - Automator
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(new CustomizeStkIdAutomator());
        block.addAutomator(new CustomizeWoDocIdAutomator());

        //Block - Form Groups
        block.registerFormGroup("reworknGroup1", bundle.getString("REWORKN_GROUP_1"));
        block.registerFormGroup("reworknGroup2", bundle.getString("REWORKN_GROUP_2"));
        //Block - Form Pairs        
        block.registerFormPair("stkId", "stkName");
        return block;
    }

    /**
     * Builds the line block for Reworkmat rows, backed by ReworkmatDBT. Several of its lookups and
     * validators depend on the UOMLOV, DISABLEUOMRATIO and UOMREFSTK settings.
     */
    private Block createReworkmatBlock() {
        Block block = new Block(Reworkmat.class, ReworkmatDBT.class);

        // One calculator instance is both registered on the block and handed to the defaults
        // applier, so the applier works from the same lineNo maximum that the block computes.
        Calculator maxLineNoCal = CalculatorMarks.MaxCalculator("lineNo");
        block.addCalculator(maxLineNoCal);

        block.setDefaultsApplier(new ReworkmatDefaultsApplier(new ApplicationHomeVariable(applicationHome), maxLineNoCal));

        //Block - Duplicate Resetter
        block.setDuplicateResetter(new ReworkmatDuplicateResetter());

        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.Bommat_LineType());
        block.addTransformSupport(SystemConstantMarks._SysFlg());

        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        // UOMLOV picks the uom lookup. "N" gives UOMREFSTK, while null or any other value gives
        // STKUOM. For example, "Y" or an unset value both lead to STKUOM.
        String strUomLov = BusinessUtility.getSetting("UOMLOV");  //Note: "uom" validator             
        if (strUomLov != null && "N".equals(strUomLov)) { //N : UOMREFSTK
            block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());  //Note: "uom" validator
        } else {
            block.registerLOVBean("uom", LOVBeanMarks.STKUOM());  //Note: "uom" validator
        }
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTR3DTL());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTR4DTL());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTR5DTL());
        if ("Y".equals(remarklovSetting)) {
            block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }

        //Block - Read Only Field
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("sysFlg");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("woRecKey");

        // Any non-null value other than "N" locks both uomRatio and stkQty. For example, "Y" or
        // "1" locks them, while null or "N" leaves them editable.
        String uomRatioLock = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (uomRatioLock != null && !"N".equals(uomRatioLock)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }

        // Read once here and used only for the uom validator choice further down.
        String UOMREFSTK = BusinessUtility.getSetting("UOMREFSTK");
        //Block - Validators
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("lineType", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        // Five line fields must be non-null, and the storeId lookup registered above is validated
        // but not required here.
        block.addValidator(new NotNullValidator("name", 2));

        block.addValidator(new ForeignDatabaseValidator(Stkmas.class,
                "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(StoremasLocView.class,
                "storeId",
                "storeId",
                BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.STOREMASLOC()), 2));
        // A uom validator is added only when UOMREFSTK is "N". If UOMLOV is also "N", the custom
        // validator is used; otherwise the value in the uom field is checked as a Stkuom uomId
        // under the STKUOM clause. For example, UOMREFSTK="N" with UOMLOV unset takes the Stkuom
        // branch, and an unset UOMREFSTK adds neither.
        if (UOMREFSTK != null && "N".equals(UOMREFSTK)) { //N : UOMREFSTK
            if (strUomLov != null && "N".equals(strUomLov)) { //N : UOMREFSTK      
                block.addValidator(new CustomizeUomValidator()); //Note: "uom" validator
            } else {
                block.addValidator(new ForeignDatabaseValidator(Stkuom.class,
                        "uomId", "uom", BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.STKUOM()), 2));
            }
        }
        // Attributes 1 and 2 are checked per stock item, paired with stkId. Attributes 3 to 5 are
        // checked as detail rows under their own attribute ids.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        // Each attribute id is also checked on its own against its header table.
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));

        //Block - Automator        
        block.addAutomator(new CustomizeStkIdMatAutomator());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr1Automator());
        block.addAutomator(AutomatorMarks.Stkattr2Automator());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());

        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());

        // Tooltips show the column values of name and remark.
        block.addToolTipSwitch(new ColumnValueToolTipSwitch("name"));
        block.addToolTipSwitch(new ColumnValueToolTipSwitch("remark"));
        return block;
    }

    /**
     * Builds the block for Reworkopt rows, backed by ReworkoptDBT. Its defaults applier gets a
     * home variable that has not been run through the initialisation step used for the master
     * block.
     */
    private Block createReworkoptBlock() {
        Block block = new Block(Reworkopt.class, ReworkoptDBT.class);

        block.setDefaultsApplier(new ReworkoptDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        //Block - Trasform Supports
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Costmas_Description());
        block.addTransformSupport(SystemConstantMarks.Woopt_OptType());
        block.addTransformSupport(SystemConstantMarks.Routeopt_OptTimeFlg());
        block.addTransformSupport(SystemConstantMarks.Routeopt_OptUom());

        block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());

        block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        block.registerLOVBean("costId", LOVBeanMarks.COSTMAS());
        if ("Y".equals(remarklovSetting)) {
            block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }

        // Block - Read Only Field
        block.registerReadOnlyFieldName("optType");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("compQty");
        block.registerReadOnlyFieldName("badQty");
        block.registerReadOnlyFieldName("reworkQty");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("pbRemark");
        block.registerReadOnlyFieldName("lastPrice");

        //Block - Validators
        block.addValidator(new NotNullValidator("optId", 2));
        block.addValidator(new NotNullValidator("compQty", 2));
        block.addValidator(new NotNullValidator("badQty", 2));
        block.addValidator(new NotNullValidator("reworkQty", 2));
        block.addValidator(new NotNullValidator("optType", 2));
        // Operation and currency keys are listed orgId first, and supplier and cost keys are
        // listed orgId second. Only the supplier check adds an extra clause from its lookup mark.
        block.addValidator(new ForeignDatabaseValidator(Optmas.class,
                new String[]{"orgId", "optId"},
                2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class,
                new String[]{"suppId", "orgId"},
                BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.SUPPLIER()), 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class,
                new String[]{"orgId", "currId"},
                2));
        block.addValidator(new ForeignDatabaseValidator(Costmas.class,
                new String[]{"costId", "orgId"},
                2));
        // UOMREFSTK is read again here, separately from the line block. Only "N" adds the uomId
        // check, and here the row field and the Stkuom column are both named uomId.
        String UOMREFSTK = BusinessUtility.getSetting("UOMREFSTK");
        if (UOMREFSTK != null && "N".equals(UOMREFSTK)) { //N : UOMREFSTK
            block.addValidator(new ForeignDatabaseValidator(Stkuom.class,
                    "uomId",
                    "uomId",
                    BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.STKUOM()),
                    2));
        }
        // Start and end dates are checked by custom validators, added after all the database
        // existence checks.
        block.addValidator(new CustomizeStartDateValidator());
        block.addValidator(new CustomizeEndDateValidator());

        // The supplier automator is registered before the operation automator.
        block.addAutomator(new CustomizeSuppIdAutomator());
        block.addAutomator(new CustomizeOptIdAutomator());
        return block;
    }
    private static final Log LOG = LogFactory.getLog(REWORKN.class);
    /**
     * Loaded as an instance field initializer, which runs before the constructor body, so the
     * create methods can read it. A missing bundle throws MissingResourceException when the object
     * is built.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("reworkn", BundleControl.getAppBundleControl());

    /**
     * Built once in the constructor and shared by every block's validator clauses and defaults
     * appliers, and by the document as a value context.
     */
    private final ApplicationHome applicationHome;

    private final Block reworkmasBlock;
    private final Block reworkmatBlock;
    private final Block reworkoptBlock;

    private final Document document;
    private final View documentView;

    /**
     * Used only for the APPROVINGEDIT check at the end of the constructor.
     */
    private static final String YES = "Y";
    /**
     * Read once per instance, before any block is created, and consulted by all three create
     * methods.
     */
    private final String remarklovSetting;

    /** Creates a new instance of REWORKN */
    public REWORKN() {
        this(null);
    }

    /**
     * The app name is always the class's simple name. The other four values all come from the
     * source home when one is given, and all from the shared objects when it is null.
     */
    public REWORKN(ApplicationHome sourceApplicationHome) {
        this.applicationHome = new ApplicationHome(REWORKN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());

        // Must be assigned before the create methods run, because each of them reads it.
        remarklovSetting = BusinessUtility.getSetting("REMARKLOV");

        // All three blocks are built before linking, and the line block is attached before the
        // operation block.
        reworkmasBlock = createReworkmasBlock();
        reworkmatBlock = createReworkmatBlock();
        reworkoptBlock = createReworkoptBlock();
        reworkmasBlock.addSubBlock(reworkmatBlock);
        reworkmasBlock.addSubBlock(reworkoptBlock);

        // The document is rooted at the master block, so the child blocks are reached only through
        // the sub-block links made above.
        document = new Document(reworkmasBlock);

        // Registers the home as a value context, so the document can see the session values.
        document.addValueContext(applicationHome);
        // The document takes a new ReworknSecurityControl instance, created once per application
        // instance.
        ReworknSecurityControl securityControl = new ReworknSecurityControl();
        document.setSecurityControl(securityControl);
        // This config is used to build the view and is also passed to the transfer and import
        // actions below.
        Properties config = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, config);

        // Only the function ids listed in each array are offered, installed as a transition menu
        // and a helper menu.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{
                    0, 2, 3, 19, 11, 12, 13
                });
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{
                    1, 10, 11, 12, 13, 14, 16, 30
                });
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        // Shortcut actions are attached to the master block with the flag false, while the
        // transfer action right after uses true.
        DocumentViewBuilder.installComponents(documentView, reworkmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);

        DocumentViewBuilder.installComponent(documentView, reworkmasBlock, new TransferFromWipAction(documentView, config), true);

        // Both child blocks get an import action tied to "WOMAS", each pairing the master block
        // with that child block as the target.
        DocumentViewBuilder.installComponent(documentView, reworkmatBlock, new PushImportDocumentLineAction(documentView, reworkmasBlock, config, "WOMAS", reworkmasBlock, reworkmatBlock));
        DocumentViewBuilder.installComponent(documentView, reworkoptBlock, new PushImportDocumentLineAction(documentView, reworkmasBlock, config, "WOMAS", reworkmasBlock, reworkoptBlock));

        // One action instance serves both as a component and as a menu item on the line block.
        Action stockQuantityActionForWomat = new StockQuantityAction(documentView, reworkmatBlock);
        DocumentViewBuilder.installComponent(documentView, reworkmatBlock, stockQuantityActionForWomat);
        DocumentViewBuilder.installMenuItem(documentView, reworkmatBlock, new Action[]{stockQuantityActionForWomat});

        // Editing while approving is allowed only when APPROVINGEDIT is exactly "Y". An unset
        // setting gives false.
        DocumentViewBuilder.setModifyWhileApprovingAllowed(documentView, YES.equals(BusinessUtility.getSetting("APPROVINGEDIT")));
    }
}
