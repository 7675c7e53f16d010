/*
 * Builds the inventory-close document application. Its master block of Invclosemas always has an
 * Invcloseline sub-block, and unless the CROSSORGINV app setting reads N it also gets
 * InvcloseorgView and Invcloseinv sub-blocks. The constructor resolves the ApplicationHome and
 * settings before creating the blocks, since the block builders read both. It then wraps the
 * master block in a Document with a security control, builds the view from the app config and
 * installs menus and actions on it. action later opens or adds documents in that view, and close
 * tears the view down.
 */
package com.solrolin.app.invclosen;

import com.epb.beans.Csmas;
import com.epb.beans.Invcloseinv;
import com.epb.beans.InvcloseorgView;
import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.Calculator;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Document;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.EnquiryViewBuilder;
import com.epb.framework.NotNullValidator;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.epb.persistence.lov.LOVBeanMarks;
import com.epb.persistence.pq.PQMarks;
import com.epb.persistence.sc.SystemConstantMarks;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.persistence.validator.ForeignDatabaseValidator;
import com.epb.pst.entity.Accmas;
import com.epb.pst.entity.EpDept;
import com.epb.pst.entity.EpEmp;
import com.epb.pst.entity.Invcloseline;
import com.epb.pst.entity.Invclosemas;
import com.epb.pst.entity.Invmove;
import com.epb.pst.entity.Projmas;
import com.epb.pst.entity.Voutype;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class INVCLOSEN extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(INVCLOSEN.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("invclosen", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    // Block
    private final Block invclosemasBlock;
    private final Block invcloselineBlock;
    private final Block invcloseorgViewBlock;
    private final Block invcloseinvBlock;
    // Document & View
    private final Document document;
    private final View documentView;
    /**
     * REMARKLOV system setting, read once in the constructor before any block is built; Y adds a
     * remark LOV to both the master and line blocks.
     */
    private final String remarklovSetting;

    public INVCLOSEN() {
        // Without an outer home, every value of the new ApplicationHome comes from
        // EpbSharedObjects.
        this(null);
    }

    public INVCLOSEN(final ApplicationHome applicationHome) {
        // Always builds a fresh ApplicationHome whose app code is this class's simple name,
        // copying charset, location, org and user from the given home when there is one. The block
        // builders below read this field, so it must be assigned first.
        this.applicationHome = new ApplicationHome(INVCLOSEN.class.getSimpleName(),
                applicationHome == null ? EpbSharedObjects.getCharset() : applicationHome.getCharset(),
                applicationHome == null ? EpbSharedObjects.getLocId() : applicationHome.getLocId(),
                applicationHome == null ? EpbSharedObjects.getOrgId() : applicationHome.getOrgId(),
                applicationHome == null ? EpbSharedObjects.getUserId() : applicationHome.getUserId());
        remarklovSetting = BusinessUtility.getSetting("REMARKLOV");
        
        // Fetched for this app code, location and org. A null or any value other than N still
        // attaches the org view and inv sub-blocks.
        final String crossOrgInvSetting = BusinessUtility.getAppSetting("INVCLOSEN", this.applicationHome.getLocId(), this.applicationHome.getOrgId(),"CROSSORGINV");        
        // Bean and Block
        invclosemasBlock = createInvclosemasBlock();
        invcloselineBlock = createInvcloselineBlock();
        invcloseinvBlock = createInvcloseinvBlock();
        invcloseorgViewBlock = createInvcloseorgViewBlock();
        // The line block is attached whatever the cross-org setting says.
        invclosemasBlock.addSubBlock(invcloselineBlock);
        if (!("N".equals(crossOrgInvSetting))){
        invclosemasBlock.addSubBlock(invcloseorgViewBlock);
        invclosemasBlock.addSubBlock(invcloseinvBlock);
        }
        // Document & View
        document = new Document(invclosemasBlock);
        // Registers this application's home as a value context of the document.
        document.addValueContext(this.applicationHome);
        // Security Control
        final InvclosenSecurityControl securityControl = new InvclosenSecurityControl();
        document.setSecurityControl(securityControl);
        // The app config is loaded once and shared by the view builder and the import action.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);

        // Build the functions for the document
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup =
                new DocumentTransitionFunctionGroup(
                documentView,
                new int[]{0, 1, 2, 3, 12, 13, 19, 11});
        // The transition and helper function groups are each installed as a menu named after the
        // group.
        DocumentViewBuilder.installMenu(
                documentView,
                documentTransitionFunctionGroup.getName(),
                documentTransitionFunctionGroup.getActions());

        final DocumentHelperFunctionGroup documentHelperFunctionGroup =
                new DocumentHelperFunctionGroup(
                documentView,
                new int[]{1, 3, 4, 9, 11, 12, 14, 13, 10});
        DocumentViewBuilder.installMenu(
                documentView,
                documentHelperFunctionGroup.getName(),
                documentHelperFunctionGroup.getActions());

        // The line import action is tied to both the master and line blocks, gets the string
        // INVCLOSEMAS and is placed on the line block.
        final PushImportDocumentLineAction importDocLineAction
                = new PushImportDocumentLineAction(
                        documentView,
                        invclosemasBlock,
                        appConfig,
                        "INVCLOSEMAS",
                        invclosemasBlock, invcloselineBlock);

        DocumentViewBuilder.installComponent(
                documentView,
                invcloselineBlock,
                importDocLineAction);

        DocumentViewBuilder.installComponents(
                documentView,
                invclosemasBlock,
                (new DocumentShortcutFunctionGroup(documentView)).getActions(),
                false);

        // Line generation is always offered on the master block.
        DocumentViewBuilder.installComponent(
                documentView,
                invclosemasBlock,
                new InvcloselineGenerateAction(
                documentView,
                invclosemasBlock), true);

        // Cross-org generation needs the setting to be exactly Y, fetched here through the home
        // instead of the explicit location and org call above. With the setting unset, the
        // sub-blocks are attached but this action is not installed.
        if ("Y".equals(BusinessUtility.getAppSetting(this.applicationHome,"CROSSORGINV"))) {
        DocumentViewBuilder.installComponent(
                documentView,
                invclosemasBlock,
                new InvcloseGenerateCrossInvAction(
                documentView,
                invclosemasBlock), true);
        }
        // One Action instance serves both the line block's component and its menu item.
        Action gotoenbAction = new GotoEnquiryAction(documentView, invcloselineBlock);
        DocumentViewBuilder.installComponent(
                documentView,
                invcloselineBlock, gotoenbAction);
        DocumentViewBuilder.installMenuItem(
                documentView,
                invcloselineBlock,
                new Action[]{
                    gotoenbAction
                });


        // View-source is installed only when the inv block was attached, using the same N test. It
        // is built with the srcCode, srcRecKey and srcLocId field names.
        if (!("N".equals(crossOrgInvSetting))){
        Action viewSrcAction = new ViewSourceAction(
                documentView,
                invcloseinvBlock,
                3,
                "srcCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(
                documentView,
                invcloseinvBlock,
                viewSrcAction);
        EnquiryViewBuilder.installMenuItem(
                documentView,
                invcloseinvBlock,
                new Action[]{
                    viewSrcAction
                });
        }
        // Editing while approving is allowed only when the APPROVINGEDIT setting is Y.
        DocumentViewBuilder.setModifyWhileApprovingAllowed(
                documentView,
                "Y".equals(BusinessUtility.getSetting("APPROVINGEDIT")));
        // Inserting lines is switched off for the org view and inv blocks; these calls run whether
        // or not those blocks were attached.
        DocumentViewBuilder.setInsertLineActionAvailable(documentView, invcloseorgViewBlock,false);
        DocumentViewBuilder.setInsertLineActionAvailable(documentView, invcloseinvBlock,false);
    }

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return documentView;
    }

    @Override
    public Block[] getBlocks() {
        // Returns all four blocks regardless of the cross-org setting.
        return new Block[]{invclosemasBlock,invcloselineBlock,invcloseinvBlock,invcloseorgViewBlock};
    }

    @Override
    public int close(int condition) {
        // Returns 1 when view cleanup throws, after logging it, and 0 otherwise.
        try {
            documentView.cleanup();
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
        return 0;
    }

    @Override
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext odavc = (OpenDocumentActionValueContext) valueContext;
            Character todoType = odavc.getTodoType();
            if (odavc.getSourceCompoundView() != null) {
                document.openDocument(
                        odavc.getSourceCompoundView(),
                        odavc.getSourcePosition(),
                        odavc.isOpenForEdit(), todoType);
            } else if (odavc.getSourceSampleBeans() != null) {
                document.openDocument(
                        odavc.getSourceSampleBeans(),
                        odavc.getSourcePosition(),
                        odavc.isOpenForEdit(), todoType);
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            // Adding uses the context's source compound view; any other context type is ignored
            // and null is returned.
            AddDocumentActionValueContext addavc
                    = (AddDocumentActionValueContext) valueContext;
            document.addDocument(addavc.getSourceCompoundView());
        }
        // No returned value is needed
        return null;
    }

    private Block createInvclosemasBlock() {
        // The master block is built without a DBT class, unlike the other three blocks.
        Block block = new Block(Invclosemas.class, null);
        // The home variable is filled from this application's home and handed to the defaults
        // applier for new master rows.
        ApplicationHomeVariable appHomeVar = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(
                appHomeVar,
                applicationHome.getOrgId(),
                applicationHome.getLocId(),
                applicationHome.getCharset(),
                applicationHome.getUserId(),
                applicationHome.getAppCode());        
        block.setDefaultsApplier(new InvclosemasDefaultsApplier(appHomeVar));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Voutype_Name());
        block.addTransformSupport(SystemConstantMarks.Docstatus_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Invclosemas_CloseType());
        block.registerLOVBean(
                "empId",
                LOVBeanMarks.EMPEDIT());
        block.registerLOVBean(
                "vouType",
                LOVBeanMarks.VOUTYPE());
        // The remark LOV is registered only when REMARKLOV is exactly Y.
        if ("Y".equals(remarklovSetting)) {
            block.registerLOVBean(
                    "remark",
                    LOVBeanMarks.EPREMARK());
        }
        // These fields are locked on the form, yet fyear and fperiod are required below, so their
        // values must arrive without user input.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("invPostKey");
        block.registerReadOnlyFieldName("vouPostKey");
        block.registerReadOnlyFieldName("fyear");
        block.registerReadOnlyFieldName("fperiod");
        // Location, org, document date, voucher type, fiscal year and fiscal period must all be
        // non-null.
        block.addValidator(
                new NotNullValidator("locId", 2));
        block.addValidator(
                new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("vouType", 2));
        block.addValidator(new NotNullValidator("fyear", 2));
        block.addValidator(new NotNullValidator("fperiod", 2));
        // The voucher type must exist for the same org.
        block.addValidator(
                new ForeignDatabaseValidator(
                Voutype.class,
                new String[]{"vouType", "orgId"},
                2));
        // The employee must exist for the org and satisfy the extra clause derived from the
        // EMPEDIT LOV, the same LOV registered on empId.
        block.addValidator(
                new ForeignDatabaseValidator(
                EpEmp.class,
                new String[]{"empId", "orgId"},
                BusinessUtility.getValidatorAdditionalClause(
                applicationHome,
                LOVBeanMarks.EMPEDIT()),
                2));
        block.addAutomator(
                AutomatorMarks.DocDateAutomator());
        block.registerFormGroup("invclosenGroup1", bundle.getString("INVCLOSEN_GROUP_1"));
        // Shows fyear and fperiod as a pair on the form.
        block.registerFormPair(
                "fyear",
                "fperiod");

        return block;
    }

    private Block createInvcloselineBlock() {
        Block block = new Block(Invcloseline.class, InvcloselineDBT.class);
        // The same max-lineNo calculator is registered on the block and passed to the defaults
        // applier, so the applier works against the block's own lineNo maximum.
        Calculator maxLineNoCalculator = CalculatorMarks.MaxCalculator("lineNo");
        block.addCalculator(maxLineNoCalculator);
        block.setDefaultsApplier(
                new InvcloselineDefaultsApplier(
                new ApplicationHomeVariable(applicationHome),
                maxLineNoCalculator));
        block.setDuplicateResetter(
                new InvcloselineDuplicateResetter());
        block.addTransformSupport(PQMarks.Invmove_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Csmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        // The pooled TmpQtydtl transform is set up with the lineMsg and colorMap fields.
        block.setupTransformSupportPool(
                TransformSupportPoolBeanMarks.TmpQtydtl(
                new String[]{"lineMsg", "colorMap"}));
        block.registerLOVBean("invmoveId", LOVBeanMarks.INVMOVEALL());
        // Stock and cost account ids share the ACCMAS LOV, matching the two ACCMAS validators and
        // automators below.
        block.registerLOVBean("stkAccId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("costAccId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPTEDIT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("csId", LOVBeanMarks.CSMAS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        if ("Y".equals(remarklovSetting)) {
            block.registerLOVBean(
                    "remark",
                    LOVBeanMarks.EPREMARK());
        }
        // The read-only fields include both account names, which users do not type; the two
        // account automators write them.
        block.registerReadOnlyFieldName("invmoveId");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("stkglId");
        block.registerReadOnlyFieldName("stkglName");
        block.registerReadOnlyFieldName("name");
        block.registerReadOnlyFieldName("prType");
        block.registerReadOnlyFieldName("amt");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("stkAccName");
        block.registerReadOnlyFieldName("costAccName");
        block.addValidator(new ForeignDatabaseValidator(Invmove.class, "invmoveId", 2));
        // Each account id is checked against ACCMAS by mapping it and orgId onto accId and orgId,
        // with the extra clause of the ACCMAS LOV. There is one validator per account field.
        block.addValidator(
                new ForeignDatabaseValidator(
                Accmas.class,
                new String[]{"accId", "orgId"},
                new String[]{"stkAccId", "orgId"},
                BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.ACCMAS()),
                2));
        block.addValidator(
                new ForeignDatabaseValidator(
                Accmas.class,
                new String[]{"accId", "orgId"},
                new String[]{"costAccId", "orgId"},
                BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.ACCMAS()),
                2));
        // The project is matched on projId alone, the department on deptId and orgId, and the
        // customer on csId.
        block.addValidator(
                new ForeignDatabaseValidator(
                Projmas.class,
                "projId",
                "projId",
                BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.PROJMAS()),
                2));
        block.addValidator(
                new ForeignDatabaseValidator(
                EpDept.class,
                new String[]{"deptId", "orgId"},
                BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.DEPTEDIT()), 2));
        block.addValidator(
                new ForeignDatabaseValidator(
                Csmas.class,
                "csId",
                2));
        // These fill stkAccName and costAccName from ACCMAS whenever the matching id and the org
        // id are set.
        block.addAutomator(new CustomizeStkAccIdAutomator());
        block.addAutomator(new CustomizeCostAccIdAutomator());
        return block;
    }

    private Block createInvcloseorgViewBlock() {
        // The org view block only carries name lookups, including both account names; it has no
        // validators, LOVs or automators.
        Block block = new Block(InvcloseorgView.class, InvcloseorgViewDBT.class);
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Invmove_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Accmas_StkAccName());
        block.addTransformSupport(PQMarks.Accmas_CostAccName());        
         return block;
    }

    private Block createInvcloseinvBlock() {
        // The inv block adds org, customer and source-code name lookups.
        Block block = new Block(Invcloseinv.class, InvcloseinvDBT.class);
        block.addTransformSupport(PQMarks.EpOrg_Name());      
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());

        return block;
    }
}
