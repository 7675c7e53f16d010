/*
 * Builds the editor for price-change documents, in three nested blocks. A Pricechgmas header owns
 * PricechgPlumasOrg lines, one per PLU and organisation, and each line owns the current
 * PlumasOrgPrice rows, which are shown read-only. The constructor first fixes the session context,
 * then builds and nests the blocks and wraps them in a Document. It then builds the view from the
 * app config and only after that installs menus, actions and line-action switches, because those
 * calls need the finished view. After construction the framework uses getApplicationView to show
 * the editor, action to open or add documents, and close to release the view.
 */
package com.solrolin.app.plupricechgn;

import com.epb.beans.TrnPlupricechgFromPlumas;
import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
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
import com.epb.persistence.validator.UniqueDatabaseValidator;
import com.epb.pst.entity.EpEmp;
import com.epb.pst.entity.EpOrg;
import com.epb.pst.entity.PlumasOrgPrice;
import com.epb.pst.entity.PricechgPlumasOrg;
import com.epb.pst.entity.Pricechgmas;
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
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PLUPRICECHGN extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(PLUPRICECHGN.class);
    /**
     * Instance field initialisers run before the constructor body, so the bundle is ready when
     * createPricechgmasBlock asks it for the group label.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("plupricechgn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block pricechgmasBlock;
    private final Block pricechgPlumasOrgBlock;
    private final Block plumasOrgPriceBlock;
    private final Document document;
    private final View documentView;
    /**
     * Holds the REMARKLOV setting, read once per instance; only the exact value "Y" adds the
     * remark lookup to the header block.
     */
    private final String remarklovSetting;

    public PLUPRICECHGN() {
        // Passing null makes the other constructor take charset, location, organisation and user
        // from EpbSharedObjects.
        this(null);
    }

    public PLUPRICECHGN(ApplicationHome sourceApplicationHome) {
        // Each of the four context values comes from the caller's ApplicationHome when one is
        // given, otherwise from EpbSharedObjects. The application code is always the simple class
        // name, PLUPRICECHGN.
        this.applicationHome = new ApplicationHome(PLUPRICECHGN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());

        // This must run before createPricechgmasBlock, which reads the field; if the order were
        // swapped, the remark LOV check would see null and never register.
        remarklovSetting = BusinessUtility.getSetting("REMARKLOV");
        this.pricechgmasBlock = createPricechgmasBlock();
        this.pricechgPlumasOrgBlock = createPricechgPlumasOrgBlock();
        this.plumasOrgPriceBlock = createPlumasOrgPriceBlock();
        // Nesting makes each line belong to a header and each price row belong to a line, so child
        // blocks follow the row selected in their parent.
        this.pricechgmasBlock.addSubBlock(pricechgPlumasOrgBlock);
        this.pricechgPlumasOrgBlock.addSubBlock(plumasOrgPriceBlock);
        this.document = new Document(this.pricechgmasBlock);
        // Registers the session context with the document, so parts built later can look it up, as
        // PlupricechgnSecurityControl does.
        this.document.addValueContext(this.applicationHome);

        PlupricechgnSecurityControl securityControl = new PlupricechgnSecurityControl();
        // Ties the line field stdCost to the STDCOST privilege, on top of it being registered
        // read-only in the line block.
        securityControl.registerPrivilege("stdCost", "STDCOST");
        this.document.setSecurityControl(securityControl);

        // The same config object feeds the view builder, the import action and the transfer
        // action, so they all see one set of settings.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);

        // Each function group is built on the finished view and its actions are installed as a
        // named menu; the three groups below follow the same build-then-install pattern.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView,
                new int[]{0, 1, 2, 3, 13, 19, 11, 12});
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView,
                new int[]{1, 11, 12, 14, 10, 30});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(documentView,
                new int[]{8});
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());

        // The import action is attached to the line block, and it is given the header and line
        // blocks as the place where imported rows land.
        DocumentViewBuilder.installComponent(documentView, pricechgPlumasOrgBlock,
                new PushImportDocumentLineAction(documentView, pricechgmasBlock, appConfig, "PRICECHGMAS", pricechgmasBlock, pricechgPlumasOrgBlock));


        DocumentViewBuilder.installComponents(documentView, pricechgmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // Adds the transfer action next to the shortcut actions on the header block.
        DocumentViewBuilder.installComponent(documentView, pricechgmasBlock, new TransferFromPlumasAction(documentView, appConfig), true);


        // Editing during approval is allowed only when APPROVINGEDIT is exactly "Y"; null or any
        // other value turns it off.
        DocumentViewBuilder.setModifyWhileApprovingAllowed(this.documentView, "Y".equals(BusinessUtility.getSetting("APPROVINGEDIT")));

        // With duplicate, insert and remove all switched off and every displayed field read-only,
        // the user cannot change the price rows from this editor.
        DocumentViewBuilder.setDuplicateLineActionAvailable(documentView, plumasOrgPriceBlock, false);
        DocumentViewBuilder.setInsertLineActionAvailable(documentView, plumasOrgPriceBlock, false);
        DocumentViewBuilder.setRemoveLineActionAvailable(documentView, plumasOrgPriceBlock, false);



    }

    @Override()
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override()
    public View getApplicationView() {
        return documentView;
    }

    @Override()
    public Block[] getBlocks() {
        // Builds a new array on every call, and the fourth entry is a fresh Block with the
        // TrnPlupricechgFromPlumas template and no buffering-thread class.
        return new Block[]{
                    pricechgmasBlock, pricechgPlumasOrgBlock, plumasOrgPriceBlock,new Block(TrnPlupricechgFromPlumas.class,null)
                };
    }

    @Override()
    public int close(int closeCondition) {
        // Returns 0 when cleanup succeeds and 1 when anything, even an Error, is thrown; the
        // failure is logged rather than passed on to the caller.
        try {
            this.documentView.cleanup();
            //success
            return 0;
        } catch (Throwable throwable) {
            //failure
            LOG.error(this, throwable);
            return 1;
        }
    }

    @Override()
    public ValueContext action(ValueContext valueContext) {
        // An open request uses the source compound view if there is one, otherwise the sample
        // beans. If both are null nothing opens. The method returns null on every path.
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            Character todoType = openDocumentActionValueContext.getTodoType();
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit(), todoType);
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit(), todoType);
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            this.document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    private Block createPricechgmasBlock() {
        Block block = new Block(Pricechgmas.class, null);

        // The variable is filled with the home's organisation, location, charset, user and
        // application code before PricechgmasDefaultsApplier copies those values into new headers.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, this.applicationHome.getOrgId(), this.applicationHome.getLocId(), this.applicationHome.getCharset(), this.applicationHome.getUserId(), this.applicationHome.getAppCode());
        block.setDefaultsApplier(new PricechgmasDefaultsApplier(applicationHomeVariable));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(SystemConstantMarks.Docstatus_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._UpdateRefFlg1());
        block.registerLOVBean("empId", LOVBeanMarks.EMPEDIT());
        // Without this lookup, remark is still a plain editable field.
        if("Y".equals(this.remarklovSetting))block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());

        // These four fields are filled by PricechgmasDefaultsApplier, so users cannot change them.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("appCode");

        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        // An employee id is accepted only if an EpEmp row exists with the same empId and orgId.
        // The extra clause comes from the EMPEDIT LOV, so typed values meet the same filter as the
        // picker.
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, BusinessUtility.getValidatorAdditionalClause(this.applicationHome, LOVBeanMarks.EMPEDIT()), 2));
        // appCtrl for Groups
        block.registerFormGroup("plupricechgnGroup1", bundle.getString("PLUPRICECHGN_GROUP_1"));
        return block;
    }

    private Block createPricechgPlumasOrgBlock() {
        Block block = new Block(PricechgPlumasOrg.class, PricechgPlumasOrgDBT.class);
        // New lines get the default discount code and rate, zero prices and cost, and the home
        // organisation.
        block.setDefaultsApplier(new PricechgPlumasOrgDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        block.addTransformSupport(PQMarks.EpOrg_Name());

        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASORG());

        // Sets up a TmpQtydtl transform pool carrying the lineMsg and colorMap fields.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("retailDiscNum");

        block.registerReadOnlyFieldName("stdCost");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");


        // Every price, discount rate and cost must be set. The defaults applier sets them all to
        // zero or defaults, so a new line passes these checks until a value is cleared.
        block.addValidator(new NotNullValidator("pluId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("minPrice", 2));
        block.addValidator(new NotNullValidator("stdCost", 2));
        block.addValidator(new NotNullValidator("retailListPrice", 2));
        block.addValidator(new NotNullValidator("retailDiscNum", 2));
        block.addValidator(new NotNullValidator("retailNetPrice", 2));
        block.addValidator(new NotNullValidator("retailMinPrice", 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        // A PLU may appear only once per organisation within one document, because masRecKey ties
        // the line to its header.
        block.addValidator(new UniqueDatabaseValidator(PricechgPlumasOrg.class, new String[]{"pluId", "orgId", "masRecKey"}, 1));
        // The same PLU, organisation and effective date must not already exist among other change
        // lines or among current prices in PlumasOrgPrice.
        block.addValidator(new UniqueDatabaseValidator(PricechgPlumasOrg.class, new String[]{"pluId", "orgId", "effectiveDate"}, 2));
        block.addValidator(new UniqueDatabaseValidator(PlumasOrgPrice.class, new String[]{"pluId", "orgId", "effectiveDate"}, 2));
        //Block Automator
        block.addAutomator(new CustomizeOrgIdAutomator());
        block.addAutomator(new CustomizePluIdAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator("retailListPrice", "retailDiscChr",
                "retailDiscNum", "retailNetPrice"));
        block.addAutomator(AutomatorMarks.DiscChrAutomator("retailListPrice", "retailDiscChr",
                "retailDiscNum", "retailNetPrice"));
        block.addAutomator(AutomatorMarks.NetPriceAutomator("retailListPrice","retailDiscChr" ,
                "retailDiscNum","retailNetPrice"));

        return block;
    }

    private Block createPlumasOrgPriceBlock() {
        // Loaded by PlumasOrgPriceDBT. It has no defaults applier, since rows are never inserted
        // here.
        Block block = new Block(PlumasOrgPrice.class, PlumasOrgPriceDBT.class);
        block.registerReadOnlyFieldName("pluId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("listPrice");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("netPrice");

        block.registerReadOnlyFieldName("retailListPrice");
        block.registerReadOnlyFieldName("retailDiscNum");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("minPrice");
          block.registerReadOnlyFieldName("retailMinPrice");
        block.registerReadOnlyFieldName("effectiveDate");
        block.registerReadOnlyFieldName("discChr");
        block.registerReadOnlyFieldName("retailDiscChr");
        block.registerReadOnlyFieldName("remark");
        // Same required-field checks as the line block, except that stdCost is not checked,
        // because this block does not show it.
        block.addValidator(new NotNullValidator("pluId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("minPrice", 2));
        block.addValidator(new NotNullValidator("retailListPrice", 2));
        block.addValidator(new NotNullValidator("retailDiscNum", 2));
        block.addValidator(new NotNullValidator("retailNetPrice", 2));
        block.addValidator(new NotNullValidator("retailMinPrice", 2));

        return block;
    }
}
