/*
 * Builds a single-block document application over Ppchgmas rows, together with its view and menus.
 * The constructor first resolves an ApplicationHome and reads the REMARKLOV and VIPCUST settings.
 * It then calls createPpchgmasBlock, which depends on both settings to choose lookups and
 * validators, and wraps the block in a Document guarded by PpchgnSecurityControl. A view is built
 * from the loaded app configuration, and the transition, helper and shortcut function groups are
 * installed on it. Afterwards, action opens or adds documents on request from other screens, and
 * close releases the view.
 */
package com.solrolin.app.ppchgn;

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
import com.epb.pst.entity.Customer;
import com.epb.pst.entity.EpCurr;
import com.epb.pst.entity.EpDept;
import com.epb.pst.entity.EpEmp;
import com.epb.pst.entity.PosShopMas;
import com.epb.pst.entity.PosVipMas;
import com.epb.pst.entity.Ppchgmas;
import com.epb.pst.entity.Pptype;
import com.epb.pst.entity.Stkmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PPCHGN extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    public Block[] getBlocks() {
        return new Block[]{ppchgmasBlock};
    }

    /**
     * Returns 0 when the view cleans up normally and 1 when cleanup throws; the error is logged in
     * that case.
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
     * For an open request, a source compound view takes precedence over sample beans; if both are
     * null, nothing is opened. An add request passes its compound view to the document. Every path
     * returns null.
     */
    public ValueContext action(ValueContext conditions) {
        if (conditions instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext source = (OpenDocumentActionValueContext) conditions;
            Character todoType = source.getTodoType();

            if (source.getSourceCompoundView() != null) {
                document.openDocument(source.getSourceCompoundView(),
                        source.getSourcePosition(), source.isOpenForEdit(),
                        todoType);
            } else if (source.getSourceSampleBeans() != null) {
                document.openDocument(source.getSourceSampleBeans(),
                        source.getSourcePosition(), source.isOpenForEdit(),
                        todoType);
            }
        } else if (conditions instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext source = (AddDocumentActionValueContext) conditions;
            document.addDocument(source.getSourceCompoundView());
        }
        return null;
    }

    private Block createPpchgmasBlock() {
        Block ppchgmasBlock = new Block(Ppchgmas.class, null);
        // The variable holder is initialised from applicationHome before it is handed to the
        // defaults applier, so new rows receive the home org, location and user.
        ApplicationHomeVariable ahv = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(ahv,
                applicationHome.getOrgId(), applicationHome.getLocId(),
                applicationHome.getCharset(), applicationHome.getUserId(),
                applicationHome.getAppCode());
        ppchgmasBlock.setDefaultsApplier(new PpchgmasDefaultsApplier(ahv));

        ppchgmasBlock.addTransformSupport(PQMarks.EpLoc_Name());
        ppchgmasBlock.addTransformSupport(PQMarks.EpOrg_Name());

        // A VIPCUST value of "B" makes vipId refer to customers, so customer names are shown; any
        // other value, including null, uses the POS VIP master names.
        if ("B".equals(vipcustSetting)) {
            ppchgmasBlock.addTransformSupport(PQMarks.Customer_VipName());
        } else {
            ppchgmasBlock.addTransformSupport(PQMarks.PosVipMas_Name());
        }
        ppchgmasBlock.addTransformSupport(PQMarks.Pptype_Name());
        ppchgmasBlock.addTransformSupport(PQMarks.PosShopMas_ShopName());
        ppchgmasBlock.addTransformSupport(PQMarks.EpUser_Name());
        ppchgmasBlock.addTransformSupport(PQMarks.EpDept_Name());
        ppchgmasBlock.addTransformSupport(PQMarks.EpEmp_Name());
        ppchgmasBlock.addTransformSupport(SystemConstantMarks.Ppchgmas_PpType());
        ppchgmasBlock.addTransformSupport(SystemConstantMarks.Docstatus_StatusFlg());

        // When DOCORGCONT is "Y", the shop list spans organisations; otherwise the ordinary shop
        // list is used.
        String docOrgContSetting = BusinessUtility.getSetting("DOCORGCONT");
        if ("Y".equals(docOrgContSetting)) {
            ppchgmasBlock.registerLOVBean("shopId", LOVBeanMarks.POSSHOPCROSSORG());
        } else {
            ppchgmasBlock.registerLOVBean("shopId", LOVBeanMarks.POSSHOP());
        }
        ppchgmasBlock.registerLOVBean("currId", LOVBeanMarks.CURR());
        // The vipId lookup list and its validator switch together. With "B", vipId and orgId must
        // match a Customer's custId and orgId; otherwise vipId must exist in PosVipMas.
        if ("B".equals(vipcustSetting)) {
            ppchgmasBlock.registerLOVBean("vipId", LOVBeanMarks.CUSTOMER());
            ppchgmasBlock.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{
                        "custId", "orgId"
                    }, new String[]{
                        "vipId", "orgId"
                    }, 2));
        } else {
            ppchgmasBlock.registerLOVBean("vipId", LOVBeanMarks.POSVIPMAS());
            ppchgmasBlock.addValidator(new ForeignDatabaseValidator(PosVipMas.class, "vipId", 2));
        }
        ppchgmasBlock.registerLOVBean("empId", LOVBeanMarks.EMPEDIT());
        ppchgmasBlock.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        ppchgmasBlock.registerLOVBean("pptypeId", LOVBeanMarks.PPTYPE());
        ppchgmasBlock.registerLOVBean("deptId", LOVBeanMarks.DEPTEDIT());
        // The remark field gets a lookup list only when REMARKLOV is exactly "Y".
        if ("Y".equals(remarklovSetting)) {
            ppchgmasBlock.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }

        // These fields cannot be edited in the form; their values come from defaults, automators
        // or the system.
        ppchgmasBlock.registerReadOnlyFieldName("userId");
        ppchgmasBlock.registerReadOnlyFieldName("locId");
        ppchgmasBlock.registerReadOnlyFieldName("orgId");
        ppchgmasBlock.registerReadOnlyFieldName("cardNo");
        ppchgmasBlock.registerReadOnlyFieldName("vouPostKey");
        ppchgmasBlock.registerReadOnlyFieldName("uomId");
        ppchgmasBlock.registerReadOnlyFieldName("oriPpAmt");


        // Each of these fields must be non-null before the row is accepted. For docDate, validDate
        // and expireDate, the defaults applier already sets a value on new rows.
        ppchgmasBlock.addValidator(new NotNullValidator("locId", 2));
        ppchgmasBlock.addValidator(new NotNullValidator("orgId", 2));
        ppchgmasBlock.addValidator(new NotNullValidator("docDate", 2));
        ppchgmasBlock.addValidator(new NotNullValidator("validDate", 2));
        ppchgmasBlock.addValidator(new NotNullValidator("expireDate", 2));
        ppchgmasBlock.addValidator(new NotNullValidator("ppId", 2));
        ppchgmasBlock.addValidator(new NotNullValidator("currId", 2));
        // Each foreign validator checks that the entered code exists in the named entity's table.
        // Currency and shop are matched on the listed fields.
        ppchgmasBlock.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", 2));
        ppchgmasBlock.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{
                    "orgId", "currId"
                }, 2));
        // The department, employee and stock validators add the extra clause built from the same
        // LOV definitions that their lookup lists use.
        ppchgmasBlock.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{
                    "deptId", "orgId"
                }, BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.DEPTEDIT()), 2));
        ppchgmasBlock.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{
                    "empId", "orgId"
                }, BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.EMPEDIT()), 2));
        ppchgmasBlock.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkId", BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.STKMAS()), 2));
        ppchgmasBlock.addValidator(new ForeignDatabaseValidator(Pptype.class,
                "pptypeId", 2));


        // The two local automators react to ppAmt and ppId. The shared automators from
        // AutomatorMarks are registered after them in this order.
        ppchgmasBlock.addAutomator(new CustomizePpAmtAutomator());
        ppchgmasBlock.addAutomator(new CustomizePpIdAutomator());
        ppchgmasBlock.addAutomator(AutomatorMarks.StkIdAutomator());
        ppchgmasBlock.addAutomator(AutomatorMarks.EmpIdAutomator());

        // The group titles come from the ppchgn bundle; a missing key throws
        // MissingResourceException while the block is built. stkQty is laid out as a pair with
        // uomId.
        ppchgmasBlock.registerFormGroup("ppchgnGroup1", bundle.getString("PPCHGN_GROUP_1"));
        ppchgmasBlock.registerFormGroup("ppchgnGroup2", bundle.getString("PPCHGN_GROUP_2"));
        ppchgmasBlock.registerFormPair("stkQty", "uomId");

        return ppchgmasBlock;
    }
    private final static Log LOG = LogFactory.getLog(PPCHGN.class);
    /**
     * This field initialiser runs before the constructor body, so the bundle is already loaded
     * when createPpchgmasBlock reads group titles from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle(
            "ppchgn",
            BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block ppchgmasBlock;
    private final Document document;
    private final View documentView;
    private final String remarklovSetting;

    public PPCHGN() {
        // Delegates with a null home, so every identity value is taken from EpbSharedObjects.
        this(null);
    }

    public PPCHGN(ApplicationHome af) {
        // Each value comes from the given home when one is supplied, and otherwise from the shared
        // session objects.
        applicationHome = new ApplicationHome(PPCHGN.class.getSimpleName(),
                af == null ? EpbSharedObjects.getCharset() : af.getCharset(),
                af == null ? EpbSharedObjects.getLocId() : af.getLocId(),
                af == null ? EpbSharedObjects.getOrgId() : af.getOrgId(),
                af == null ? EpbSharedObjects.getUserId() : af.getUserId());
        remarklovSetting = BusinessUtility.getSetting("REMARKLOV");
        // VIPCUST is read for the POSN app at this home's location and organisation. It must be
        // assigned before the next line, because createPpchgmasBlock reads it.
        vipcustSetting = BusinessUtility.getAppSetting("POSN", applicationHome.getLocId(), applicationHome.getOrgId(), "VIPCUST");
        ppchgmasBlock = createPpchgmasBlock();
        document = new Document(ppchgmasBlock);
        // The document receives applicationHome as a value context, which PpchgnSecurityControl
        // later searches for through the block.
        document.addValueContext(applicationHome);
        PpchgnSecurityControl securityControl = new PpchgnSecurityControl();
        document.setSecurityControl(securityControl);

        Properties configuration = ConfigUtility.loadAppConfig(this, true);
        // The view can only be built after the document, its block and its security control are
        // complete.
        documentView = DocumentViewBuilder.buildDocumentView(document, configuration);

        // Each function group is built on documentView, so the menus can only be installed once
        // the view exists.
        DocumentTransitionFunctionGroup transitionFunctionGroup = new DocumentTransitionFunctionGroup(
                documentView, new int[]{0, 2, 3, 12, 13, 19, 11});
        DocumentViewBuilder.installMenu(documentView, transitionFunctionGroup.getName(), transitionFunctionGroup.getActions());

        DocumentHelperFunctionGroup helperFunctionGroup = new DocumentHelperFunctionGroup(
                documentView, new int[]{1, 4, 9, 11, 12, 14, 13, 10, 30});
        DocumentViewBuilder.installMenu(documentView, helperFunctionGroup.getName(), helperFunctionGroup.getActions());

        DocumentShortcutFunctionGroup shortcutFunctionGroup = new DocumentShortcutFunctionGroup(documentView);
        // The shortcut actions are installed with the block's components.
        DocumentViewBuilder.installComponents(documentView, ppchgmasBlock, shortcutFunctionGroup.getActions(), false);

        // Editing during approval is allowed only when the APPROVINGEDIT setting is exactly "Y".
        DocumentViewBuilder.setModifyWhileApprovingAllowed(documentView,
                "Y".equals(BusinessUtility.getSetting("APPROVINGEDIT")));
    }
    private final String vipcustSetting;
}
