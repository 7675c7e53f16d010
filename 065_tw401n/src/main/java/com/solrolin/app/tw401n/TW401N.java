/*
 * Builds a single-block document application for Iafmas records. The constructor fixes an
 * ApplicationHome, reads the REMARKLOV setting before building the block that depends on it, and
 * wraps the block in a Document with its security control. It then builds a view and installs the
 * menus and components on it. action routes open and add requests to that document, close cleans
 * up the view, and the getters expose the home, the view and the one block.
 */
package com.solrolin.app.tw401n;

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
import com.epb.pst.entity.Iafmas;
import com.epb.pst.entity.PosShopMas;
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

public class TW401N extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(TW401N.class);
    /**
     * Field initialisers run before the constructor body, so the bundle is ready when
     * createIafmasBlock reads the form group title from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("tw401n", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block iafmasBlock;
    private final Document document;
    private final View documentView;
    /**
     * Read once per instance; a later change to the setting applies only to new instances.
     */
    private final String remarklovSetting;

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    public Block[] getBlocks() {
        return new Block[]{iafmasBlock};
    }

    /**
     * Returns 0 when the view cleans up normally and 1 after logging a failure.
     */
    public int close(int i) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    /**
     * Only open and add contexts are handled; any other context does nothing. The result is always
     * null.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            Character todoType = openDocumentActionValueContext.getTodoType();
            // A source compound view takes precedence over sample beans; if neither is present,
            // nothing is opened.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(),
                        openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit(), todoType);
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(),
                        openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit(), todoType);
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    public TW401N() {
        // A null home makes the other constructor take every value from EpbSharedObjects.
        this(null);
    }

    public TW401N(ApplicationHome applicationHome_) {
        // Charset, location, organisation and user each come from the given home, or from
        // EpbSharedObjects when it is null; the first argument is this class's simple name.
        applicationHome = new ApplicationHome(
                TW401N.class.getSimpleName(),
                applicationHome_ == null ? EpbSharedObjects.getCharset() : applicationHome_.getCharset(),
                applicationHome_ == null ? EpbSharedObjects.getLocId() : applicationHome_.getLocId(),
                applicationHome_ == null ? EpbSharedObjects.getOrgId() : applicationHome_.getOrgId(),
                applicationHome_ == null ? EpbSharedObjects.getUserId() : applicationHome_.getUserId());
        // Must come before createIafmasBlock, which reads this field to decide on the remark LOV.
        remarklovSetting = BusinessUtility.getSetting("REMARKLOV");
        iafmasBlock = createIafmasBlock();
        document = new Document(iafmasBlock);
        // Registers the home among the document's value contexts, where the automators' initialize
        // looks it up through ValueContextUtility.
        document.addValueContext(applicationHome);
        Tw401nSecurityControl sc = new Tw401nSecurityControl();
        document.setSecurityControl(sc);
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The view is built from the document and the loaded app config, and every menu and
        // component below is installed on it, so it must exist first.
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0
                    ,1
                    ,2
                    ,3
                    ,12
                    ,13
                    ,19
                    ,11});
        // Each function group is created on the finished view, and its actions are then installed
        // as a menu under the group's name.
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1,
                    11,
                    12,
                    14,
                    13,
                    10,
                    30});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(),
                documentHelperFunctionGroup.getActions());
       
        // Installs the block's components on the view together with the document shortcut actions.
        DocumentViewBuilder.installComponents(
                documentView,
                iafmasBlock,
                (new DocumentShortcutFunctionGroup(documentView)).getActions(), false);
        // Modifying while approving is allowed only when APPROVINGEDIT is exactly "Y"; any other
        // value, including null, disables it.
        DocumentViewBuilder.setModifyWhileApprovingAllowed(documentView, "Y".equals(BusinessUtility.getSetting("APPROVINGEDIT")));
    }

    /**
     * Builds the Iafmas block with its defaults applier, display transforms, lookups, read-only
     * fields, validators, automators and form layout.
     */
    private Block createIafmasBlock() {
        Block block = new Block(Iafmas.class, null);
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The variable is initialised from the home before the defaults applier receives it,
        // because the applier reads its organisation, location, user and application code.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), 
                applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new IafmasDefaultsApplier(applicationHomeVariable));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(SystemConstantMarks.Iafmas_Filetype());
        block.addTransformSupport(SystemConstantMarks.Docstatus_StatusFlg());
        // The shop lookup is always registered; the remark lookup only when REMARKLOV is exactly
        // "Y".
        block.registerLOVBean("shopId", LOVBeanMarks.POSSHOP());
        if ("Y".equals(remarklovSetting)) {
            block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }

        // locId, orgId, userId and appCode are among the values IafmasDefaultsApplier fills from
        // the home.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("jobNo");
        block.registerReadOnlyFieldName("actionDate");
        block.registerReadOnlyFieldName("finishDate");
        block.registerReadOnlyFieldName("rptSummary");
        block.registerReadOnlyFieldName("siteNum");
        block.registerReadOnlyFieldName("appCode");

        // locId, orgId and docDate must not be null, and shopId is checked against PosShopMas.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", 2));
        // One automator watches docDate, one fyear and one fperiod; the last two write only
        // startDate and endDate.
        block.addAutomator(new CustomizeDocDateAutomator());
        block.addAutomator(new CustomizeFyearAutomator());
        block.addAutomator(new CustomizeFperiodAutomator());
        // The group title comes from the TW401N_GROUP_1 bundle key.
        block.registerFormGroup("tw401nGroup1", bundle.getString("TW401N_GROUP_1"));
        block.registerFormPair("schHour", "schMin");
        return block;
    }
}
