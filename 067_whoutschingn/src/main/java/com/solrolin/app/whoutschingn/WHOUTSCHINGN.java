/*
 * Builds and runs a single-block document screen for DataprepareMas rows. The constructor first
 * settles the ApplicationHome, taking its values from the given source or from EpbSharedObjects,
 * and reads the REMARKLOV setting. It then builds the block with its defaults, transforms,
 * lookups, read-only fields and validators, wraps it in a Document with
 * WhoutschingnSecurityControl, and builds the view with its menus and shortcut components. After
 * that, action passes open and add requests to the Document, and close tears down the view.
 */
package com.solrolin.app.whoutschingn;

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
import com.epb.pst.entity.DataprepareMas;
import com.epb.pst.entity.PosShopMas;
import com.epb.pst.entity.Projmas;
import com.epb.pst.entity.Purtype;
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
import com.epb.pst.entity.Storemas;
import com.epb.pst.entity.Supplier;
import com.epb.pst.entity.Suppliercat;
import com.epb.pst.entity.Whmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WHOUTSCHINGN extends AbstractApplication {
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
        // A new one-element array is built on each call, but it always holds the same block
        // instance that the document and view were built from.
        return new Block[]{dataprepareMasBlock};
    }

    /**
     * Returns 0 when the view cleans up and 1 when cleanup throws anything; the mode argument is
     * not read, and the error is logged instead of rethrown.
     */
    @Override
    public int close(int mode) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * For an open request, a source compound view takes precedence over sample beans when both are
     * set, and nothing is opened when neither is set. An add request passes only its compound
     * view. Any other action type is ignored, and the result is always null.
     */
    @Override
    public ValueContext action(ValueContext action) {
        if (action instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext)action;
            Character todo = openDocumentActionValueContext.getTodoType();
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit(), todo);
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit(), todo);
            }
        } else if (action instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext)action;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }

        return null;
    }

    /**
     * Reads applicationHome, remarklovSetting and bundle, so the constructor must assign the first
     * two before calling it. The bundle is a field initializer and is already set by then. The
     * defaults applier gets its own ApplicationHomeVariable, seeded from applicationHome's org,
     * location, charset, user and app code.
     */
    private Block createDataprepareMasBlock() {
        final Block block = new Block(DataprepareMas.class, null);

        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new DataprepareMasDefaultsApplier(applicationHomeVariable));

        // One transform support per name or system-constant field shown on the screen; a new field
        // of this kind needs its own mark added here.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.Whmas_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(PQMarks.Suppliercat_Name());
        block.addTransformSupport(PQMarks.Purtype_Name());
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());
        block.addTransformSupport(PQMarks.Storemas_StoreName1());
        block.addTransformSupport(PQMarks.Storemas_StoreName2());
        block.addTransformSupport(PQMarks.Stkmas_Name1());
        block.addTransformSupport(PQMarks.Stkmas_Name2());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName1());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName2());
        block.addTransformSupport(SystemConstantMarks.DataprepareMas_SchMode());
        block.addTransformSupport(SystemConstantMarks.DataprepareMas_SchType());
        block.addTransformSupport(SystemConstantMarks.DataprepareMas_SrcType());
        block.addTransformSupport(SystemConstantMarks.Docstatus_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.DataprepareMas_OrderType());
        block.addTransformSupport(SystemConstantMarks._PurgeFlg());
        block.addTransformSupport(SystemConstantMarks.Stkmas_PoCategory());
        block.addTransformSupport(SystemConstantMarks.Stkmas_PrCategory());

        // The warehouse lookup is always registered. The remark lookup is registered only when
        // REMARKLOV equals "Y" exactly, so a null, "N" or lowercase "y" leaves remark without one.
        block.registerLOVBean("whId", LOVBeanMarks.WHMAS());
        if ("Y".equals(remarklovSetting)) block.registerLOVBean("remark",LOVBeanMarks.EPREMARK());

        // These three are filled by the defaults applier, so they are locked here rather than
        // typed in.
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");

        // Registered read-only along with the fields above. whId, remark, docDate and the schedule
        // fields not listed here stay editable, although the security control can still block
        // docDate.
        block.registerReadOnlyFieldName("nextSchDate");
        block.registerReadOnlyFieldName("actionDate");
        block.registerReadOnlyFieldName("finishDate");
        block.registerReadOnlyFieldName("jobNo");
        block.registerReadOnlyFieldName("appCode");
        block.registerReadOnlyFieldName("brandId");
        block.registerReadOnlyFieldName("cat1Id");
        block.registerReadOnlyFieldName("cat2Id");
        block.registerReadOnlyFieldName("cat3Id");
        block.registerReadOnlyFieldName("cat4Id");
        block.registerReadOnlyFieldName("cat5Id");
        block.registerReadOnlyFieldName("cat6Id");
        block.registerReadOnlyFieldName("cat7Id");
        block.registerReadOnlyFieldName("cat8Id");
        block.registerReadOnlyFieldName("nomth");
        block.registerReadOnlyFieldName("orderType");
        block.registerReadOnlyFieldName("projId");
        block.registerReadOnlyFieldName("purtypeId");
        block.registerReadOnlyFieldName("shopId1");
        block.registerReadOnlyFieldName("shopId2");
        block.registerReadOnlyFieldName("siteNum");
        block.registerReadOnlyFieldName("srcType");
        block.registerReadOnlyFieldName("startDate");
        block.registerReadOnlyFieldName("stkId1");
        block.registerReadOnlyFieldName("stkId2");
        block.registerReadOnlyFieldName("storeId1");
        block.registerReadOnlyFieldName("storeId2");
        block.registerReadOnlyFieldName("suppId");
        block.registerReadOnlyFieldName("suppliercatId");
        block.registerReadOnlyFieldName("type");

        // The defaults applier fills all three of these for a new row, so they can only fail on
        // rows where they have been cleared or were never set.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        // Each foreign validator ties a block field to an entity. Supplier and supplier category
        // are checked together with orgId, so the same code can pass under one org and fail under
        // another.
        block.addValidator(new ForeignDatabaseValidator(Whmas.class, "whId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Suppliercat.class, new String[]{"suppliercatId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkbrand.class, "brandId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat1.class, "cat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat2.class, "cat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat3.class, "cat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat4.class, "cat4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat5.class, "cat5Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat6.class, "cat6Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat7.class, "cat7Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat8.class, "cat8Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Purtype.class, "purtypeId", 2));
        // Both ends of each store, stock item and shop pair are validated against the same entity,
        // with the entity field and the block field given separately because their names differ.
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "storeId1", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "storeId2", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkId1", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkId2", 2));
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", "shopId1", 2));
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", "shopId2", 2));
        // The caption comes from the key WHOUTSCHINGN_GROUP_1 in the whoutschingn bundle. A
        // missing key makes getString throw MissingResourceException, and the constructor then
        // fails before the document exists.
        block.registerFormGroup("whoutschingnGroup1", bundle.getString("WHOUTSCHINGN_GROUP_1"));
        block.registerFormPair("schHour", "schMin");
        return block;
    }


    /**
     * Delegates with a null source, so every home value is taken from EpbSharedObjects.
     */
    public WHOUTSCHINGN() {
        this(null);
    }

    /**
     * Each home value is taken from source when one is given and otherwise from EpbSharedObjects;
     * the application name is always the simple class name.
     */
    public WHOUTSCHINGN(ApplicationHome source) {
        applicationHome = new ApplicationHome(WHOUTSCHINGN.class.getSimpleName(),
                source == null ? EpbSharedObjects.getCharset() : source.getCharset(),
                source == null ? EpbSharedObjects.getLocId() : source.getLocId(),
                source == null ? EpbSharedObjects.getOrgId() : source.getOrgId(),
                source == null ? EpbSharedObjects.getUserId() : source.getUserId()
        );

        // Must be read before the block is built, because createDataprepareMasBlock tests it when
        // deciding on the remark lookup.
        remarklovSetting = BusinessUtility.getSetting("REMARKLOV");

        // The block must exist before the Document. This same instance is returned by getBlocks
        // and laid out by installComponents.
        dataprepareMasBlock = createDataprepareMasBlock();

        document = new Document(dataprepareMasBlock);
        // The home is added as a value context, and the security control is set before the view is
        // built from the document.
        document.addValueContext(applicationHome);
        WhoutschingnSecurityControl securityControl = new WhoutschingnSecurityControl();
        document.setSecurityControl(securityControl);

        // The app config is loaded before the view is built because buildDocumentView needs it.
        // The integer arrays below are passed to the function groups as given.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);

        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 19, 11, 12, 13});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 10, 11, 12, 13, 14});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        // The shortcut actions are installed with the block's components, so they apply to the one
        // DataprepareMas block.
        DocumentViewBuilder.installComponents(documentView, dataprepareMasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);

        // Editing while approving is allowed only when APPROVINGEDIT equals "Y" exactly. It is
        // read once here, so a change to the setting only affects screens built afterwards.
        DocumentViewBuilder.setModifyWhileApprovingAllowed(documentView, "Y".equals(BusinessUtility.getSetting("APPROVINGEDIT")));
    }

    private static final Log LOG = LogFactory.getLog(WHOUTSCHINGN.class);
    /**
     * Initialized before the constructor body runs, so createDataprepareMasBlock can read it from
     * within the constructor.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("whoutschingn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block dataprepareMasBlock;
    private final Document document;
    private final View documentView;
    /**
     * The REMARKLOV value captured once at construction and tested only while the block is built.
     */
    private final String remarklovSetting;
}
