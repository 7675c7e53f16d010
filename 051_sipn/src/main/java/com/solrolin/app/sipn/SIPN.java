/*
 * Builds and hosts a header-and-lines document application, with a Sipmas header block that owns a
 * Sipline line sub-block and is wrapped in a Document whose view comes from the app config. The
 * constructor does all the wiring in a fixed order. It sets the application home first, then
 * builds the blocks, then the document and its security control, then the view, and only then the
 * menus, shortcuts and source and XML actions that need that view. action() routes open and add
 * requests from other applications into the document, and close() releases the view.
 */
package com.solrolin.app.sipn;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Document;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.epb.persistence.lov.LOVBeanMarks;
import com.epb.persistence.pq.PQMarks;
import com.epb.persistence.sc.SystemConstantMarks;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.persistence.validator.ForeignDatabaseValidator;
import com.epb.pst.entity.Customer;
import com.epb.pst.entity.Epbmas;
import com.epb.pst.entity.Sipline;
import com.epb.pst.entity.Sipmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SIPN extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    /**
     * Returns the header block before the line block, matching the nesting set up in the
     * constructor; a new array is built on every call.
     */
    public Block[] getBlocks() {
        return new Block[]{sipmasBlock, siplineBlock};
    }

    /**
     * closeCondition is not read; the result is 0 when view cleanup succeeds and 1 when it throws
     * anything, which is logged rather than rethrown.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    /**
     * An open request prefers a source compound view over source sample beans, and opens nothing
     * when both are null. Context types other than open or add are ignored, and the method always
     * returns null.
     */
    public ValueContext action(ValueContext vc) {
        if (vc instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext odvc = (OpenDocumentActionValueContext) vc;
            Character todoType = odvc.getTodoType();
            if (odvc.getSourceCompoundView() != null) {
                document.openDocument(odvc.getSourceCompoundView(), odvc.getSourcePosition(), odvc.isOpenForEdit(), todoType);
            } else if (odvc.getSourceSampleBeans() != null) {
                document.openDocument(odvc.getSourceSampleBeans(), odvc.getSourcePosition(), odvc.isOpenForEdit(), todoType);
            }
        } else if (vc instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext adsvc = (AddDocumentActionValueContext) vc;
            document.addDocument(adsvc.getSourceCompoundView());
        }
        return null;
    }

    private static final Log LOG = LogFactory.getLog(SIPN.class);
    /**
     * Initialised before the constructor body runs, so both block builders can already read the
     * group title and the view-source label from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("sipn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block sipmasBlock;
    private final Block siplineBlock;
    private final Document document;
    private final View documentView;

    public SIPN() {
        this(null);
    }

    /**
     * Charset, location, organisation and user each come from sourceAH when one is given,
     * otherwise from the shared objects; the no-argument constructor passes null and so always
     * takes the shared values.
     */
    public SIPN(ApplicationHome sourceAH) {
        applicationHome = new ApplicationHome(SIPN.class.getSimpleName(),
                sourceAH == null ? EpbSharedObjects.getCharset() : sourceAH.getCharset(),
                sourceAH == null ? EpbSharedObjects.getLocId() : sourceAH.getLocId(),
                sourceAH == null ? EpbSharedObjects.getOrgId() : sourceAH.getOrgId(),
                sourceAH == null ? EpbSharedObjects.getUserId() : sourceAH.getUserId());
        // applicationHome must already be assigned here, because the header block reads its org,
        // location, charset, user and app code, and both blocks build customer validator clauses
        // from it.
        sipmasBlock = createSipmasBlock();
        siplineBlock = createSiplineBlock();
        // Nesting the line block under the header block makes lines a child of the header;
        // SiplineDBT then loads lines by the header's recKey criterion.
        sipmasBlock.addSubBlock(siplineBlock);
        document = new Document(sipmasBlock);
        // SipnSecurityControl searches for an application home through the block when it first
        // needs one, so it is registered on the document before the control is set.
        document.addValueContext(applicationHome);
        SipnSecurityControl ssc = new SipnSecurityControl();
        document.setSecurityControl(ssc);
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The view is built only after the security control and value context are in place, and
        // every install call below needs this view.
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The int arrays pick which of each function group's actions get installed.
        DocumentTransitionFunctionGroup dtfg = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 2, 3});
        DocumentViewBuilder.installMenu(documentView, dtfg.getName(), dtfg.getActions());
        DocumentHelperFunctionGroup dhfg = new DocumentHelperFunctionGroup(documentView, new int[]{10, 11, 12, 14, 30});
        DocumentViewBuilder.installMenu(documentView, dhfg.getName(), dhfg.getActions());
        DocumentViewBuilder.installComponents(documentView, sipmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // Editing while approving is enabled only when the APPROVINGEDIT setting is exactly "Y";
        // any other value, including none, disables it.
        DocumentViewBuilder.setModifyWhileApprovingAllowed(documentView, "Y".equals(BusinessUtility.getSetting("APPROVINGEDIT")));
        DocumentViewBuilder.setReadOnlyLineBlocks(documentView, new Block[]{siplineBlock});
        // Two view-source actions share the line block. This one takes the app code, rec key and
        // location from each line's src fields. The LES one uses the fixed code "LESCONNECTN" with
        // the line's salesmas fields and a label from the bundle.
        Action viewSourceAction = new ViewSourceAction(documentView, siplineBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        Action viewSourceActionLES = new ViewSourceAction(documentView, siplineBlock, 0, "LESCONNECTN", "salesmasRecKey", "salesmasLocId", bundle.getString("ACTION_VIEW_SOURCE"));
        // Both view-source actions are installed as components and again as menu items, the LES
        // action before the generic one in each case.
        DocumentViewBuilder.installComponent(documentView, siplineBlock, viewSourceActionLES);
        DocumentViewBuilder.installComponent(documentView, siplineBlock, viewSourceAction);
        DocumentViewBuilder.installComponent(documentView, sipmasBlock, new ImportXmlAction(documentView, sipmasBlock));
        DocumentViewBuilder.installMenuItem(documentView, siplineBlock, new Action[]{viewSourceActionLES});
        DocumentViewBuilder.installMenuItem(documentView, siplineBlock, new Action[]{viewSourceAction});
        // Export is attached to the line block, while import was attached to the header block
        // above.
        Action exportXmlAction = new ExportXmlAction(documentView, siplineBlock);
        DocumentViewBuilder.installComponent(documentView, siplineBlock, exportXmlAction);
    }

    /**
     * The header block has no buffering thread class, and its defaults applier gets an
     * ApplicationHomeVariable filled from the home's org, location, charset, user and app code.
     */
    private Block createSipmasBlock() {
        Block sipmasBlock = new Block(Sipmas.class, null);
        ApplicationHomeVariable ahv = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(ahv, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        sipmasBlock.setDefaultsApplier(new SipmasDefaultsApplier(ahv));
        sipmasBlock.addTransformSupport(PQMarks.EpLoc_Name());
        sipmasBlock.addTransformSupport(PQMarks.EpOrg_Name());
        sipmasBlock.addTransformSupport(PQMarks.EpUser_Name());
        sipmasBlock.addTransformSupport(SystemConstantMarks.Docstatus_StatusFlg());
        sipmasBlock.addTransformSupport(SystemConstantMarks.Sipmas_MoveType());
        sipmasBlock.addTransformSupport(SystemConstantMarks.Sipmas_SipType());
        sipmasBlock.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        sipmasBlock.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        sipmasBlock.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        sipmasBlock.registerLOVBean("userId", LOVBeanMarks.USER());
        // orgId and locId keep their LOV registrations but are read-only, so users cannot change
        // them in the form.
        sipmasBlock.registerReadOnlyFieldName("orgId");
        sipmasBlock.registerReadOnlyFieldName("locId");
        sipmasBlock.registerReadOnlyFieldName("moveType");
        // Checks custId together with orgId against Customer, narrowed by an extra clause derived
        // from the home and the CUSTOMER LOV; the line block adds the same check.
        sipmasBlock.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.CUSTOMER()), 2));
        sipmasBlock.registerFormGroup("sipnGroup1", bundle.getString("SIPN_GROUP_1"));
        sipmasBlock.registerFormPair("custId", "name");
        sipmasBlock.addAutomator(new CustomizeCustIdAutomator());
        return sipmasBlock;
    }

    private Block createSiplineBlock() {
        // Unlike the header, lines are loaded through SiplineDBT, which selects them by the header
        // key.
        Block siplineBlock = new Block(Sipline.class, SiplineDBT.class);
        siplineBlock.setDefaultsApplier(new SiplineDefaultsApplier());
        siplineBlock.addTransformSupport(PQMarks.Epbmas_FromEpbName());
        siplineBlock.addTransformSupport(PQMarks.Epbmas_ToEpbName());
        siplineBlock.addTransformSupport(PQMarks.EpApp_SrcAppName());
        siplineBlock.addTransformSupport(PQMarks.EpLoc_SalesmasLocName());
        // A pooled transform support supplies the lineMsg and colorMap values.
        siplineBlock.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        siplineBlock.addTransformSupport(SystemConstantMarks.Sipline_SipType());
        siplineBlock.addTransformSupport(SystemConstantMarks.Sipline_MoveType());
        siplineBlock.addTransformSupport(SystemConstantMarks.Sipline_StatusFlg());
        siplineBlock.registerLOVBean("fromEpbId", LOVBeanMarks.EPB());
        siplineBlock.registerLOVBean("toEpbId", LOVBeanMarks.EPB());
        siplineBlock.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        // Keys and source references are read-only, and the view-source actions read the src
        // fields.
        siplineBlock.registerReadOnlyFieldName("mainRecKey");
        siplineBlock.registerReadOnlyFieldName("masRecKey");
        siplineBlock.registerReadOnlyFieldName("srcAppCode");
        siplineBlock.registerReadOnlyFieldName("srcLocId");
        siplineBlock.registerReadOnlyFieldName("srcDocId");
        siplineBlock.registerReadOnlyFieldName("srcRecKey");
        siplineBlock.registerReadOnlyFieldName("moveType");
        // The from and to ids are each validated separately against Epbmas epbId.
        siplineBlock.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", "fromEpbId", 2));
        siplineBlock.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", "toEpbId", 2));
        siplineBlock.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.CUSTOMER()), 2));
        return siplineBlock;
    }
}
