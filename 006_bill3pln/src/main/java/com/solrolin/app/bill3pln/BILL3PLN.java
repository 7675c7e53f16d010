/*
 * Builds a three-level document editor in which Bill3plmas header rows own Bill3plline lines, and
 * those lines own Bill3pllineDtl detail rows. The constructor first resolves the ApplicationHome
 * and reads the REMARKLOV setting. It then builds the three blocks, each with its own defaults
 * applier, pickers, read-only fields, validators and automators, and nests them. It wraps the
 * header block in a Document with a security control and builds the view from the app config with
 * transition, helper and shortcut menus installed. Other code drives the editor through action(),
 * which opens or adds a document, and through close(), which releases the view.
 */
package com.solrolin.app.bill3pln;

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
import com.epb.pst.entity.Bill3plline;
import com.epb.pst.entity.Bill3pllineDtl;
import com.epb.pst.entity.Bill3plmas;
import com.epb.pst.entity.Charge3pl;
import com.epb.pst.entity.Customer;
import com.epb.pst.entity.EpCurr;
import com.epb.pst.entity.EpDept;
import com.epb.pst.entity.EpEmp;
import com.epb.pst.entity.EpTax;
import com.epb.pst.entity.EpTerm;
import com.epb.pst.entity.GlanaDtl;
import com.epb.pst.entity.Projmas;
import com.epb.pst.entity.Stkuom;
import com.epb.pst.entity.Whowner;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.AnalysisCodeDatabaseValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BILL3PLN extends AbstractApplication {
    
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    public View getApplicationView() {
        return documentView;
    }
    
    /**
     * Order is header, line, then detail, the same order in which the constructor nests the
     * blocks.
     */
    public Block[] getBlocks() {
        return new Block[]{bill3plmasBlock, bill3pllineBlock, bill3pllineDtlBlock};
    }
    
    /**
     * Returns 0 when the view cleans up and 1 when cleanup throws anything; the throwable is
     * logged and never passed on to the caller.
     */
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
     * Chooses what to do from the concrete context type. For an open request, a source compound
     * view takes priority over sample beans, and if both are null nothing is opened. Any other
     * context type is ignored, and the method returns null in every case.
     */
    public ValueContext action(ValueContext actionContext) {
        if (actionContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) actionContext;
            Character todoType = openDocumentActionValueContext.getTodoType();
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit(), todoType);
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit(), todoType);
            }
        } else if (actionContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) actionContext;
            // A new document is seeded only from the add context's source compound view.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }
    
    /**
     * Passing null makes every ApplicationHome value below fall back to EpbSharedObjects.
     */
    public BILL3PLN() {
        this(null);
    }

    public BILL3PLN(ApplicationHome sourceApplicationHome) {
        // Charset, loc id, org id and user id each come from the source home when one is given,
        // otherwise from EpbSharedObjects; the home is named after this class's simple name.
        applicationHome = new ApplicationHome(BILL3PLN.class.getSimpleName(), (sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset()), (sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId()), (sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId()), (sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId()));
        // Read once, before any block is built, because both child block builders test this field;
        // moving the line below them would leave them reading null, so the remark pickers would
        // silently not register.
        remarklovSetting = BusinessUtility.getSetting("REMARKLOV"); //NOI18N
        //Blocks and document
        bill3plmasBlock = createBill3plmasBlock();
        bill3pllineBlock = createBill3pllineBlock();
        bill3pllineDtlBlock = createBill3pllineDtlBlock();
        // Detail rows hang under lines, and lines hang under the header; the Document is handed
        // only the header block, with the other two attached beneath it.
        bill3plmasBlock.addSubBlock(bill3pllineBlock);
        bill3pllineBlock.addSubBlock(bill3pllineDtlBlock);
        document = new Document(bill3plmasBlock);
        document.addValueContext(applicationHome);
        Bill3plmasSecurityControl securityControl = new Bill3plmasSecurityControl();
        document.setSecurityControl(securityControl);
        //Construct application view
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // Built only after the blocks, value context and security control are all attached to the
        // document.
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        //Install menu into view
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 19, 11, 12, 13});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 3, 10, 11, 12, 13, 14, 30});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        DocumentViewBuilder.installComponents(documentView, bill3plmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // Editing while approving is allowed only when APPROVINGEDIT is exactly "Y"; any other
        // value, including a missing setting, disables it.
        DocumentViewBuilder.setModifyWhileApprovingAllowed(documentView, "Y".equals(BusinessUtility.getSetting("APPROVINGEDIT"))); //NOI18N
    }
    
    /**
     * Builds the header block; unlike the line block, which passes Bill3pllineDBT, no second class
     * is given to Block here.
     */
    private Block createBill3plmasBlock() {
        Block block = new Block(Bill3plmas.class, null);
        //Initialize defaults applier
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The variable is filled with the home's org id, loc id, charset, user id and app code
        // before the defaults applier receives it.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new Bill3plmasDefaultsApplier(applicationHomeVariable));
        //Set up transform support
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(SystemConstantMarks.Docstatus_StatusFlg());
        //Set up PickerDialog
        block.registerLOVBean("deptId", LOVBeanMarks.DEPTEDIT()); //NOI18N
        block.registerLOVBean("empId", LOVBeanMarks.EMPEDIT()); //NOI18N
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS()); //NOI18N
        //Register field name that cannot be edited by user
        block.registerReadOnlyFieldName("userId"); //NOI18N
        block.registerReadOnlyFieldName("locId"); //NOI18N
        block.registerReadOnlyFieldName("orgId"); //NOI18N
        //Add validator
        block.addValidator(new NotNullValidator("locId", 2)); //NOI18N
        block.addValidator(new NotNullValidator("orgId", 2)); //NOI18N
        block.addValidator(new NotNullValidator("docDate", 2)); //NOI18N
        // Project is checked by projId alone, while department and employee are matched together
        // with orgId; each extra clause is derived from the same LOV mark as that field's picker.
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", "projId", BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.PROJMAS()), 2)); //NOI18N
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.DEPTEDIT()), 2)); //NOI18N
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.EMPEDIT()), 2)); //NOI18N
        //Add Automators
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        //Register FormGroup
        block.registerFormGroup("bill3plnGroup1", bundle.getString("BILL3PLN_GROUP_1")); //NOI18N
        return block;
    }
    
    /**
     * Builds the line block; its rows are loaded through Bill3pllineDBT, which selects lines by
     * their header's record key.
     */
    private Block createBill3pllineBlock() {
        Block block = new Block(Bill3plline.class, Bill3pllineDBT.class);
        //Prepare necessary calculator
        Calculator maxLineNoCalculator = CalculatorMarks.MaxCalculator("lineNo"); //NOI18N
        // This calculator instance is both added to the block and handed to the defaults applier,
        // so a new line is numbered from the block's current maximum lineNo.
        block.addCalculator(maxLineNoCalculator);
        //Initialize defaults applier
        block.setDefaultsApplier(new Bill3pllineDefaultsApplier(new ApplicationHomeVariable(applicationHome), maxLineNoCalculator));
        //Set up transform support
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.GlanaDtl_AnaId1Name());
        block.addTransformSupport(PQMarks.GlanaDtl_AnaId2Name());
        block.addTransformSupport(PQMarks.GlanaDtl_AnaId3Name());
        block.addTransformSupport(PQMarks.GlanaDtl_AnaId4Name());
        block.addTransformSupport(PQMarks.GlanaDtl_AnaId5Name());
        block.addTransformSupport(PQMarks.GlanaDtl_AnaId6Name());
        block.addTransformSupport(PQMarks.GlanaDtl_AnaId7Name());
        block.addTransformSupport(PQMarks.GlanaDtl_AnaId8Name());
        block.addTransformSupport(PQMarks.GlanaDtl_AnaId9Name());
        block.addTransformSupport(PQMarks.GlanaDtl_AnaId10Name());
        //Set up a TransformSupportPool
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"})); //NOI18N
        //Set up SystemConstant
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        //Set up PickerDialog
        block.registerLOVBean("termId", LOVBeanMarks.TERM()); //NOI18N
        block.registerLOVBean("deptId", LOVBeanMarks.DEPTEDIT()); //NOI18N
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS()); //NOI18N
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAXACTIVE()); //NOI18N
        block.registerLOVBean("currId", LOVBeanMarks.CURR()); //NOI18N
        // Each of the ten analysis-code fields gets its own picker, GLANAID01 through GLANAID10.
        block.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());//NOI18N
        block.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());//NOI18N
        block.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());//NOI18N
        block.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());//NOI18N
        block.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());//NOI18N
        block.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());//NOI18N
        block.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());//NOI18N
        block.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());//NOI18N
        block.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());//NOI18N
        block.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());//NOI18N
        // The remark picker is registered only when REMARKLOV was exactly "Y" at construction; the
        // detail block applies the same test.
        if ("Y".equals(remarklovSetting)) {//NOI18N
            block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());//NOI18N
        }
        //Register field name that cannot be edited by user
        block.registerReadOnlyFieldName("whownerId");//NOI18N
        block.registerReadOnlyFieldName("whownerName");//NOI18N
        block.registerReadOnlyFieldName("custId");//NOI18N
        block.registerReadOnlyFieldName("name");//NOI18N
        block.registerReadOnlyFieldName("currRate");//NOI18N
        block.registerReadOnlyFieldName("taxRate");//NOI18N
        block.registerReadOnlyFieldName("completeFlg");//NOI18N
        block.registerReadOnlyFieldName("lineTotal");//NOI18N
        block.registerReadOnlyFieldName("lineTax");//NOI18N
        block.registerReadOnlyFieldName("lineTotalNet");//NOI18N
        block.registerReadOnlyFieldName("srcAppCode");//NOI18N
        block.registerReadOnlyFieldName("srcDocId");//NOI18N
        block.registerReadOnlyFieldName("srcLocId");//NOI18N
        block.registerReadOnlyFieldName("srcRecKey");//NOI18N
        block.registerReadOnlyFieldName("srcOrgId");//NOI18N
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        //Add validator
        block.addValidator(new NotNullValidator("custId", 2)); //NOI18N
        block.addValidator(new NotNullValidator("currId", 2)); //NOI18N
        block.addValidator(new NotNullValidator("currRate", 2)); //NOI18N
        // Term, currency and customer are matched together with orgId, and tax is matched on orgId
        // and taxId plus the clause from the active output-tax LOV; owner is checked by whownerId
        // alone.
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2)); //NOI18N
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", "projId", BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.PROJMAS()), 2)); //NOI18N
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.DEPTEDIT()), 2)); //NOI18N
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.OUTPUTTAXACTIVE()), 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2)); //NOI18N
        block.addValidator(new ForeignDatabaseValidator(Whowner.class, "whownerId", 2)); //NOI18N
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2)); //NOI18N
        // The ten analysis-code validators, one for each code GLANAID01 to GLANAID10 and scoped to
        // the home's org id, are added only when VALIDATEANA is exactly "Y".
        if ("Y".equals(BusinessUtility.getSetting("VALIDATEANA"))) {//NOI18N
            block.addValidator(new AnalysisCodeDatabaseValidator(GlanaDtl.class, 2, "GLANAID01", applicationHome.getOrgId()));//NOI18N
            block.addValidator(new AnalysisCodeDatabaseValidator(GlanaDtl.class, 2, "GLANAID02", applicationHome.getOrgId()));//NOI18N
            block.addValidator(new AnalysisCodeDatabaseValidator(GlanaDtl.class, 2, "GLANAID03", applicationHome.getOrgId()));//NOI18N
            block.addValidator(new AnalysisCodeDatabaseValidator(GlanaDtl.class, 2, "GLANAID04", applicationHome.getOrgId()));//NOI18N
            block.addValidator(new AnalysisCodeDatabaseValidator(GlanaDtl.class, 2, "GLANAID05", applicationHome.getOrgId()));//NOI18N
            block.addValidator(new AnalysisCodeDatabaseValidator(GlanaDtl.class, 2, "GLANAID06", applicationHome.getOrgId()));//NOI18N
            block.addValidator(new AnalysisCodeDatabaseValidator(GlanaDtl.class, 2, "GLANAID07", applicationHome.getOrgId()));//NOI18N
            block.addValidator(new AnalysisCodeDatabaseValidator(GlanaDtl.class, 2, "GLANAID08", applicationHome.getOrgId()));//NOI18N
            block.addValidator(new AnalysisCodeDatabaseValidator(GlanaDtl.class, 2, "GLANAID09", applicationHome.getOrgId()));//NOI18N
            block.addValidator(new AnalysisCodeDatabaseValidator(GlanaDtl.class, 2, "GLANAID10", applicationHome.getOrgId()));//NOI18N
        }
        //Add Automator
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        return block;
    }
    
    /**
     * Builds the detail block from Bill3pllineDtl rows, which are loaded through
     * Bill3pllineDtlDBT.
     */
    private Block createBill3pllineDtlBlock() {
        Block block = new Block(Bill3pllineDtl.class, Bill3pllineDtlDBT.class);
        //Initialize defaults applier
        block.setDefaultsApplier(new Bill3pllineDtlDefaultsApplier());
        //Set up transform support
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        //Set up PickerDialog
        if ("Y".equals(remarklovSetting)) {//NOI18N
            block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());//NOI18N
        }
        //Register field name that cannot be edited by user
        block.registerReadOnlyFieldName("chargeId"); //NOI18N
        block.registerReadOnlyFieldName("name"); //NOI18N
        block.registerReadOnlyFieldName("qty"); //NOI18N
        block.registerReadOnlyFieldName("uom"); //NOI18N
        block.registerReadOnlyFieldName("discNum"); //NOI18N
        block.registerReadOnlyFieldName("fromDate"); //NOI18N
        block.registerReadOnlyFieldName("toDate");//NOI18N
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        //Add validator
        block.addValidator(new NotNullValidator("qty", 2));//NOI18N
        block.addValidator(new NotNullValidator("listPrice", 2));//NOI18N
        block.addValidator(new NotNullValidator("netPrice", 2));//NOI18N
        block.addValidator(new NotNullValidator("discNum", 2));//NOI18N
        block.addValidator(new ForeignDatabaseValidator(Charge3pl.class, "chargeId", 2));//NOI18N
        // The two field names differ, so uom is checked against Stkuom using the pair uomId and
        // uom.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));//NOI18N
        //Add Automator
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        return block;
    }
    
    private static final Log LOG = LogFactory.getLog(BILL3PLN.class);
    /**
     * Field initializers run before the constructor body, so the bundle is already loaded when
     * createBill3plmasBlock reads the group label.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("bill3pln", BundleControl.getAppBundleControl());//NOI18N
    private final ApplicationHome applicationHome;
    private final Block bill3plmasBlock;
    private final Block bill3pllineBlock;
    private final Block bill3pllineDtlBlock;
    private final Document document;
    private final View documentView;
    /**
     * Caches the REMARKLOV value, so the line and detail blocks decide on the remark picker from
     * the same value.
     */
    private final String remarklovSetting;
}
