/*
 * Builds and hosts one document screen over Iafmas beans. The constructor creates an
 * ApplicationHome and a single Iafmas block with a defaults applier, transforms, read-only fields,
 * validators and three automators. It wraps the block in a Document guarded by
 * Gafv100nSecurityControl, builds the view from the app config and installs menus and shortcuts.
 * action opens or adds documents when asked through a value context, and close cleans up the view.
 * The REMARKLOV and APPROVINGEDIT settings are read once, at construction.
 */
package com.solrolin.app.gafv100n;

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

public class GAFV100N extends AbstractApplication {

    /**
     * With no source home, charset, location, organisation and user all come from
     * EpbSharedObjects.
     */
    public GAFV100N() {
        this(null);
    }

    /**
     * Each of the four context values comes from sourceApplicationHome when one is given,
     * otherwise from EpbSharedObjects; the first argument is always this class's simple name.
     */
    public GAFV100N(ApplicationHome sourceApplicationHome) {
        applicationHome = new ApplicationHome(
                GAFV100N.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // This must be read before createIafmasBlock, which uses it to decide whether to register
        // the remark lookup.
        remarklovSetting = BusinessUtility.getSetting("REMARKLOV");

        // applicationHome has to be assigned first, since createIafmasBlock reads it to set up the
        // defaults applier.
        iafmasBlock = createIafmasBlock();
        document = new Document(iafmasBlock);
        document.addValueContext(applicationHome);
        Gafv100nSecurityControl securityControl = new Gafv100nSecurityControl();
        document.setSecurityControl(securityControl);

        Properties config = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, config);

        // Each function group gets its own list of integer codes, and the transition and helper
        // groups are installed as two separate menus.
        DocumentTransitionFunctionGroup dtfm = new DocumentTransitionFunctionGroup(
                documentView, new int[]{0, 1, 2, 3, 12, 13, 19, 11});
        DocumentViewBuilder.installMenu(documentView, dtfm.getName(), dtfm.getActions());
        DocumentHelperFunctionGroup dhfm = new DocumentHelperFunctionGroup(
                documentView, new int[]{1, 11, 12, 14, 13, 10, 30});
        DocumentViewBuilder.installMenu(documentView, dhfm.getName(), dhfm.getActions());
        DocumentViewBuilder.installComponents(documentView, iafmasBlock,
                new DocumentShortcutFunctionGroup(documentView).getActions(),
                false);
        // Only an exact "Y" enables it; null or any other value disables it.
        boolean modifyWhileApprovingAllowed =
                "Y".equals(BusinessUtility.getSetting("APPROVINGEDIT"));
        DocumentViewBuilder.setModifyWhileApprovingAllowed(documentView, modifyWhileApprovingAllowed);
    }

    /**
     * Relies on applicationHome, remarklovSetting and bundle already being set. The first two are
     * assigned in the constructor before the call, and bundle by its field initializer, which Java
     * runs before the constructor body.
     */
    private Block createIafmasBlock() {
        Block block = new Block(Iafmas.class, null);
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable,
                applicationHome.getOrgId(),
                applicationHome.getLocId(),
                applicationHome.getCharset(),
                applicationHome.getUserId(),
                applicationHome.getAppCode());
        // The ApplicationHomeVariable is filled from applicationHome above, and the applier copies
        // its organisation, location, user and app code into new beans.
        block.setDefaultsApplier(new IafmasDefaultsApplier(applicationHomeVariable));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(SystemConstantMarks.Iafmas_Filetype());
        block.addTransformSupport(SystemConstantMarks.Docstatus_StatusFlg());
        // The remark lookup is registered only when REMARKLOV is exactly "Y".
        if ("Y".equals(remarklovSetting)) {
            block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }
        // locId, orgId, userId and appCode, which IafmasDefaultsApplier fills, are among the
        // fields registered as read-only here.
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
        // locId, orgId and docDate each get a NotNullValidator; docDate is also the field that
        // CustomizeDocDateAutomator reads.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        // CustomizeDocDateAutomator writes fyear and fperiod, which are the source fields of the
        // next two automators; their queries also set startDate and endDate.
        block.addAutomator(new CustomizeDocDateAutomator());
        block.addAutomator(new CustomizeFyearAutomator());
        block.addAutomator(new CustomizeFperiodAutomator());
        // The group label is read from the bundle with the key GAFV100N_GROUP_1.
        block.registerFormGroup("gafv100nGroup1", bundle.getString("GAFV100N_GROUP_1"));
        block.registerFormPair("schHour", "schMin");
        return block;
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
        // A new one-element array is built on each call, so callers cannot swap the block held in
        // this instance.
        return new Block[]{
                    iafmasBlock,};
    }

    @Override
    public int close(int exitCondition) {
        // exitCondition is ignored. The method returns 0 after the view is cleaned up, or logs and
        // returns 1 when cleanup throws.
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    @Override
    public ValueContext action(ValueContext ctx) {
        // Open requests prefer the source compound view over the sample beans, and nothing happens
        // when neither is set. Add requests use only the compound view. Other context types are
        // ignored, and the result is always null.
        if (ctx instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) ctx;
            Character actionCommand = openDocumentActionValueContext.getTodoType();
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit(), actionCommand);
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit(), actionCommand);
            }
        } else if (ctx instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) ctx;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    private final static Log LOG = LogFactory.getLog(GAFV100N.class);
    /**
     * This initializer runs before the constructor body, so the bundle is ready when
     * createIafmasBlock asks it for the group label.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle(
            "gafv100n",
            BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block iafmasBlock;
    private final Document document;
    private final View documentView;
    private final String remarklovSetting;
}
