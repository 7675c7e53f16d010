/*
 * Builds an editing screen for one master record type (AgeprepareMas) with four child blocks
 * (InvLcmIo, AgeprepareSeg, InvLcmStore, InvLcmType) nested under it, wraps the tree in a
 * Document, and builds a View from the application config. The constructor sets things up in a
 * fixed order: the application home first, then the REMARKLOV setting that the master block reads,
 * then the blocks and their nesting, then the document, security control and view, and last the
 * menus and per-block actions, which need the finished view. The framework then uses the getters,
 * action() to open or add a document from an incoming context, and close() to release the view.
 */
package com.solrolin.app.storelcmn;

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
import com.epb.pst.entity.AgeprepareMas;
import com.epb.pst.entity.AgeprepareSeg;
import com.epb.pst.entity.InvLcmIo;
import com.epb.pst.entity.InvLcmStore;
import com.epb.pst.entity.InvLcmType;
import com.epb.pst.entity.InvSegmas;
import com.epb.pst.entity.Invmove;
import com.epb.pst.entity.Stkcat1;
import com.epb.pst.entity.Storemas;
import com.epb.pst.entity.Supplier;
import com.epb.pst.entity.Suppliercat;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.PbAssignAction;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class STORELCMN extends AbstractApplication {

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
        // A new array is built on each call, with the master block first and the four child blocks
        // after it.
        return new Block[]{ageprepareMasBlock, invLcmIoBlock, invLcmStoreBlock, invLcmTypeBlock, ageprepareSegBlock};
    }

    @Override
    public int close(int closeCondition) {
        // closeCondition is ignored. A result of 0 means cleanup succeeded. Any Throwable,
        // including an Error, is logged and reported as 1 instead of being thrown on.
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    @Override
    public ValueContext action(ValueContext valueContext) {
        // Only these two context types are handled, and every call returns null. When opening, a
        // source compound view takes precedence over sample beans. If both are null, nothing is
        // opened and no error is raised.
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
            // Adding uses only the source compound view from the context.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }
    private static final Log LOG = LogFactory.getLog(STORELCMN.class);
    /**
     * The bundle is loaded when the object is built. Its one key is read by
     * createAgeprepareMasBlock, so if that key is missing, ResourceBundle.getString throws and
     * construction fails.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("storelcmn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block ageprepareMasBlock;
    private final Block invLcmIoBlock;
    private final Block invLcmTypeBlock;
    private final Block invLcmStoreBlock;
    private final Block ageprepareSegBlock;
    private final Document document;
    private final View documentView;
    /**
     * The constructor reads this once. When the value is exactly "Y", the master block gets an LOV
     * on its remark field. It must be assigned before createAgeprepareMasBlock runs, because that
     * method reads it.
     */
    private final String remarklovSetting;

    public STORELCMN() {
        // With a null source, the charset, location, organisation and user all come from the
        // shared objects.
        this(null);
    }

    public STORELCMN(ApplicationHome sourceApplicationHome) {
        // Each of the four context values comes from the source home when one is given and from
        // the shared objects otherwise. The first argument, the simple class name, gives
        // "STORELCMN".
        applicationHome = new ApplicationHome(STORELCMN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());

        remarklovSetting = BusinessUtility.getSetting("REMARKLOV");

        // The create methods read applicationHome, and the master method also reads
        // remarklovSetting and bundle, so these calls must stay after those fields are assigned.
        ageprepareMasBlock = createAgeprepareMasBlock();
        invLcmIoBlock = createInvLcmIoBlock();
        invLcmTypeBlock = createInvLcmTypeBlock();
        invLcmStoreBlock = createInvLcmStoreBlock();
        ageprepareSegBlock = createAgeprepareSegBlock();

        // The child blocks are attached to the master before the Document is built, so the
        // document covers the whole tree.
        ageprepareMasBlock.addSubBlock(invLcmIoBlock);
        ageprepareMasBlock.addSubBlock(ageprepareSegBlock);
        ageprepareMasBlock.addSubBlock(invLcmStoreBlock);
        ageprepareMasBlock.addSubBlock(invLcmTypeBlock);
        document = new Document(ageprepareMasBlock);
        // Registers the home with the document. StorelcmnSecurityControl searches for an
        // application home through a block when it has none cached.
        document.addValueContext(applicationHome);

        StorelcmnSecurityControl securityControl = new StorelcmnSecurityControl();
        document.setSecurityControl(securityControl);
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The view is built only after the block tree and the security control are in place. Every
        // installMenu and installComponent call below needs this view.
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);

        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView,
                new int[]{0, 1, 2, 3, 19, 11});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView,
                new int[]{1, 11, 12, 14, 13, 10, 30});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // Each child block gets its own import-line action. Each one is keyed on "AGEPREPARE_MAS",
        // uses the master block as the source, and targets that child block.
        DocumentViewBuilder.installComponent(documentView, invLcmIoBlock, new PushImportDocumentLineAction(documentView, ageprepareMasBlock, appConfig, "AGEPREPARE_MAS", ageprepareMasBlock, invLcmIoBlock));
        DocumentViewBuilder.installComponent(documentView, ageprepareSegBlock, new PushImportDocumentLineAction(documentView, ageprepareMasBlock, appConfig, "AGEPREPARE_MAS", ageprepareMasBlock, ageprepareSegBlock));
        DocumentViewBuilder.installComponent(documentView, invLcmStoreBlock, new PushImportDocumentLineAction(documentView, ageprepareMasBlock, appConfig, "AGEPREPARE_MAS", ageprepareMasBlock, invLcmStoreBlock));
        DocumentViewBuilder.installComponent(documentView, invLcmTypeBlock, new PushImportDocumentLineAction(documentView, ageprepareMasBlock, appConfig, "AGEPREPARE_MAS", ageprepareMasBlock, invLcmTypeBlock));
        // The InvLcmIo and InvLcmStore blocks also get assign actions. These fill invmoveId and
        // storeId from the same LOV lists that those blocks register for the fields.
        DocumentViewBuilder.installComponent(documentView, invLcmIoBlock, new PbAssignAction(documentView, ageprepareMasBlock, appConfig, InvLcmIo.class, new String[]{"invmoveId"}, LOVBeanMarks.INVMOVEALL(), true));
        DocumentViewBuilder.installComponent(documentView, invLcmStoreBlock, new PbAssignAction(documentView, ageprepareMasBlock, appConfig, InvLcmStore.class, new String[]{"storeId"}, LOVBeanMarks.STOREMAS(), true));
        DocumentViewBuilder.installComponents(documentView, ageprepareMasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // Editing while a document is being approved is allowed only when APPROVINGEDIT is exactly
        // "Y". Any other value, or null, disables it.
        DocumentViewBuilder.setModifyWhileApprovingAllowed(documentView, "Y".equals(BusinessUtility.getSetting("APPROVINGEDIT")));
    }

    private Block createAgeprepareMasBlock() {
        // The second argument is null here, while each child block passes its own DBT class.
        Block block = new Block(AgeprepareMas.class, null);

        // The home variable is filled from this application's values before the defaults applier
        // is built from it.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable,
                applicationHome.getOrgId(),
                applicationHome.getLocId(),
                applicationHome.getCharset(),
                applicationHome.getUserId(),
                applicationHome.getAppCode());
        block.setDefaultsApplier(new AgeprepareMasDefaultsApplier(applicationHomeVariable));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.InvSegmas_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(PQMarks.Suppliercat_Name());
        block.addTransformSupport(SystemConstantMarks.Docstatus_StatusFlg());
        block.registerLOVBean("segId", LOVBeanMarks.INVSEGMAS());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("suppliercatId", LOVBeanMarks.SUPPLIERCAT());
        // Putting the literal first keeps this check safe when the setting is null. Only exactly
        // "Y" adds the remark LOV.
        if ("Y".equals(remarklovSetting)) {
            block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }

        // These master fields can be shown but not edited.
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("jobNo");
        block.registerReadOnlyFieldName("actionDate");
        block.registerReadOnlyFieldName("finishDate");
        block.registerReadOnlyFieldName("siteNum");
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new ForeignDatabaseValidator(InvSegmas.class, "segId", 2));
        // The supplier category and the supplier are checked as composite keys together with
        // orgId, so a code that exists only under another organisation fails. The supplier check
        // also takes an extra clause derived from the SUPPLIER LOV.
        block.addValidator(new ForeignDatabaseValidator(Suppliercat.class, new String[]{"suppliercatId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.SUPPLIER()), 2));
        block.registerFormGroup("storelcmnGroup1", bundle.getString("STORELCMN_GROUP_1"));
        // Links schHour and schMin as one pair on the form.
        block.registerFormPair("schHour", "schMin");
        return block;
    }

    private Block createInvLcmIoBlock() {
        Block block = new Block(InvLcmIo.class, InvLcmIoDBT.class);
        block.setDefaultsApplier(new InvLcmIoDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Invmove_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        // Sets up a shared pool for temporary quantity details, restricted to the lineMsg and
        // colorMap fields.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks._ChkFlg());
        block.registerLOVBean("invmoveId", LOVBeanMarks.INVMOVEALL());
        // orgId cannot be edited but must not be null, so on new rows it has to come from the
        // defaults applier set above.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Invmove.class, "invmoveId", 2));
        return block;
    }

    private Block createAgeprepareSegBlock() {
        // This block has no defaults applier. Its custom behaviour comes from the automator added
        // below.
        Block block = new Block(AgeprepareSeg.class, AgeprepareSegDBT.class);
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.addValidator(new ForeignDatabaseValidator(Stkcat1.class, "cat1Id", 2));
        block.addAutomator(new CustomizeSegAutomator());
        return block;
    }

    private Block createInvLcmStoreBlock() {
        Block block = new Block(InvLcmStore.class, InvLcmStoreDBT.class);
        block.setDefaultsApplier(new InvLcmStoreDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMAS());
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.addValidator(new NotNullValidator("orgId", 2));
        // The store is checked by storeId with an extra clause derived from the STOREMAS LOV, the
        // same LOV used to pick a store.
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "storeId", BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.STOREMAS()), 2));
        return block;
    }

    private Block createInvLcmTypeBlock() {
        // This block has no defaults applier, LOV or validators. Apart from its read-only keys, it
        // only transforms the type value.
        Block block = new Block(InvLcmType.class, InvLcmTypeDBT.class);
        block.addTransformSupport(SystemConstantMarks.InvLcmType_Type());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }
}
