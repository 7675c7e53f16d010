/*
 * Assembles a single-block document application for Iafmas records. The constructor builds the
 * application home and the block, with its defaults, transforms, read-only fields, validators and
 * automators. It then builds the Document and its View, with menus and shortcut components. action
 * routes open and add requests into the Document, and close releases the view. The three Customize
 * automators keep the period fields in step with docDate, fyear and fperiod, while
 * Iafv100nSecurityControl can lock docDate.
 */
package com.solrolin.app.iafv100n;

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
import com.epb.pst.entity.Iafmas;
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

/**
 * Holds one block and one document. The getters return objects that are built once in the
 * constructor and never replaced.
 */
public class IAFV100N extends AbstractApplication {
    /** Getter for application home object. */

    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    /** Getter for application view. */
    public View getApplicationView() {
        return this.documentView;
    }

    /** Getter for block list. */
    public Block[] getBlocks() {
        // Builds a new one-element array on each call, so a caller that changes it does not affect
        // the application.
        return new Block[]{
            this.iafmasBlock
        };
    }

    /** Implementation of application life cycle. */
    public int close(int closeMode) {
        // Returns 0 when the view cleans up and 1 when cleanup throws; the error is logged, not
        // rethrown.
        try {
            this.documentView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    /** Handles open and add document actions. */
    public ValueContext action(ValueContext actionContext) {
        // An open request prefers a source compound view over sample beans; when neither is
        // present, nothing is opened.
        if (actionContext instanceof OpenDocumentActionValueContext) {
            final OpenDocumentActionValueContext actionValueContext = (OpenDocumentActionValueContext) actionContext;
            final Character todoType = actionValueContext.getTodoType();
            if (actionValueContext.getSourceCompoundView() != null) {
                this.document.openDocument(
                        actionValueContext.getSourceCompoundView(),
                        actionValueContext.getSourcePosition(),
                        actionValueContext.isOpenForEdit(), todoType);
            } else if (actionValueContext.getSourceSampleBeans() != null) {
                this.document.openDocument(
                        actionValueContext.getSourceSampleBeans(),
                        actionValueContext.getSourcePosition(),
                        actionValueContext.isOpenForEdit(), todoType);
            }
        } else if (actionContext instanceof AddDocumentActionValueContext) {
            final AddDocumentActionValueContext addDocActionValueContext = (AddDocumentActionValueContext) actionContext;
            this.document.addDocument(addDocActionValueContext.getSourceCompoundView());
        }
        // Returns null for every context type, including types not handled above.
        return null;
    }

    private Block createIafmasBlock() {
        final Block block = new Block(Iafmas.class, null);
        // The variable is filled from this application's home, so IafmasDefaultsApplier sees the
        // same organisation, location, charset, user and app code.
        final ApplicationHomeVariable ahv = new ApplicationHomeVariable(this.applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(ahv, this.applicationHome.getOrgId(), this.applicationHome.getLocId(), this.applicationHome.getCharset(), this.applicationHome.getUserId(), this.applicationHome.getAppCode());
        block.setDefaultsApplier(new IafmasDefaultsApplier(ahv));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(SystemConstantMarks.Iafmas_Filetype());
        block.addTransformSupport(SystemConstantMarks.Docstatus_StatusFlg());
        // The remark lookup is registered only when setting REMARKLOV is exactly "Y"; a null or
        // any other value skips it.
        if ("Y".equals(this.remarklovSetting)) {
            block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }
        // None of these fields can be edited in the form; orgId, locId, userId and appCode are
        // filled by IafmasDefaultsApplier.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("jobNo");
        block.registerReadOnlyFieldName("actionDate");
        block.registerReadOnlyFieldName("finishDate");
        block.registerReadOnlyFieldName("accuReserveAmt");
        block.registerReadOnlyFieldName("rptSummary");
        block.registerReadOnlyFieldName("shopId");
        block.registerReadOnlyFieldName("siteNum");
        block.registerReadOnlyFieldName("appCode");

        // locId, orgId and docDate must be non-null; docDate is also the input of
        // CustomizeDocDateAutomator.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        // These automators are keyed on docDate, fyear and fperiod. Each one writes startDate and
        // endDate, and the docDate automator also writes fyear and fperiod.
        block.addAutomator(new CustomizeDocDateAutomator());
        block.addAutomator(new CustomizeFyearAutomator());
        block.addAutomator(new CustomizeFperiodAutomator());
        block.registerFormGroup(FORM_GROUP_1, this.bundle.getString("IAFV100N_GROUP_1"));
        block.registerFormPair("schHour", "schMin");

        return block;
    }

    public IAFV100N() {
        // With no home given, the charset, location, organisation and user are taken from
        // EpbSharedObjects.
        this(null);
    }

    public IAFV100N(ApplicationHome ah) {
        // Builds a new home named after this class; only the four identity values come from ah
        // when it is given.
        this.applicationHome = new ApplicationHome(
                IAFV100N.class.getSimpleName(),
                ah == null ? EpbSharedObjects.getCharset() : ah.getCharset(),
                ah == null ? EpbSharedObjects.getLocId() : ah.getLocId(),
                ah == null ? EpbSharedObjects.getOrgId() : ah.getOrgId(),
                ah == null ? EpbSharedObjects.getUserId() : ah.getUserId());

        // This must be read before createIafmasBlock, which tests it.
        this.remarklovSetting = BusinessUtility.getSetting("REMARKLOV");

        // The order matters. The block needs applicationHome, remarklovSetting and bundle. The
        // Document needs the block, and the view is built from the Document after its value
        // context and security control are set.
        this.iafmasBlock = this.createIafmasBlock();
        this.document = new Document(this.iafmasBlock);
        this.document.addValueContext(this.applicationHome);
        this.document.setSecurityControl(new com.solrolin.app.iafv100n.Iafv100nSecurityControl());// Applied access right control
        // Create Application View
        final java.util.Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup =
                new DocumentTransitionFunctionGroup(
                this.documentView, new int[]{0, 1, 2, 3, 12, 13, 19, 11});
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        final DocumentHelperFunctionGroup documentHelperFunctionGroup =
                new DocumentHelperFunctionGroup(this.documentView, new int[]{1, 11, 12, 14, 13, 10, 30});
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        // Shortcut group is installed as components, not as a menu
        DocumentViewBuilder.installComponents(this.documentView, this.iafmasBlock, new DocumentShortcutFunctionGroup(this.documentView).getActions(), false);
        // Allow modify while approving or not
        DocumentViewBuilder.setModifyWhileApprovingAllowed(this.documentView, "Y".equals(BusinessUtility.getSetting("APPROVINGEDIT")));
    }
    private final static Log LOG = LogFactory.getLog(IAFV100N.class);
    /**
     * As a field initialiser, bundle exists before the constructor body calls createIafmasBlock,
     * which reads the group caption from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle(
            "iafv100n",
            com.epb.framework.BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block iafmasBlock;
    private final Document document;
    private final View documentView;
    private final String remarklovSetting;
    /**
     * This is the key under which the form group is registered; its caption comes from bundle key
     * IAFV100N_GROUP_1.
     */
    private static final String FORM_GROUP_1 = "iafv100nGroup1";
}
