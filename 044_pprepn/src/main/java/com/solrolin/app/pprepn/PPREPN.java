/*
 * Builds a document-style editing application over a single block of Pprepmas records. The
 * constructor resolves the home context, reads the REMARKLOV and VIPCUST settings that shape the
 * block's lookups, builds the block, and wraps it in a Document guarded by PprepnSecurityControl.
 * It then builds the view from the application config and installs the menus and shortcut
 * components. Afterwards, action() passes open and add requests to the Document, and close()
 * releases the view.
 */
package com.solrolin.app.pprepn;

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
import com.epb.pst.entity.EpDept;
import com.epb.pst.entity.EpEmp;
import com.epb.pst.entity.PosVipMas;
import com.epb.pst.entity.Pprepmas;
import com.epb.pst.entity.Vipcard;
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

public class PPREPN extends AbstractApplication {

    /**
     * Always a new ApplicationHome named after this class, never the caller's instance, so the
     * caller's values are copied field by field.
     */
    private final ApplicationHome applicationHome;
    private final ResourceBundle bundle = ResourceBundle.getBundle("pprepn", BundleControl.getAppBundleControl());
    private final Block pprepmasBlock;
    private final Document document;
    private final View documentView;
    private static final Log LOG = LogFactory.getLog(PPREPN.class);
    /**
     * Read once in the constructor, so a changed REMARKLOV setting only takes effect when a new
     * application instance is created.
     */
    private final String remarklovSetting;
    /**
     * Read once per instance for the home location and organisation; createPprepmasBlock compares
     * it with "B" to choose between customer and POS VIP lookups for vipId.
     */
    private final String vipcustSetting;

    public PPREPN() {
        // Passing null makes every home value come from EpbSharedObjects.
        this(null);
    }

    public PPREPN(ApplicationHome applicationHome) {
        super();
        // Charset, location, organisation and user are each taken from the argument when it is
        // non-null, otherwise from EpbSharedObjects.
        this.applicationHome = new ApplicationHome(
                PPREPN.class.getSimpleName(),
                applicationHome == null ? EpbSharedObjects.getCharset() : applicationHome.getCharset(),
                applicationHome == null ? EpbSharedObjects.getLocId() : applicationHome.getLocId(),
                applicationHome == null ? EpbSharedObjects.getOrgId() : applicationHome.getOrgId(),
                applicationHome == null ? EpbSharedObjects.getUserId() : applicationHome.getUserId());

        
        
        //enable remark help function
        this.remarklovSetting = BusinessUtility.getSetting("REMARKLOV");
        // Both settings and the home must be assigned before createPprepmasBlock runs, because
        // that method reads these fields; moving the block creation above them would see null
        // settings and fall into the non-"B", no-remark-LOV branches.
        this.vipcustSetting = BusinessUtility.getAppSetting("POSN", this.applicationHome.getLocId(), this.applicationHome.getOrgId(), "VIPCUST");

        this.pprepmasBlock = this.createPprepmasBlock();
        // Set Document of document centric app
        this.document = new Document(this.pprepmasBlock);
        // Registers the home as a value context of the document.
        this.document.addValueContext(this.applicationHome);
        PprepnSecurityControl sc = new PprepnSecurityControl();
        // Field editability for the document's records goes through this control, which can lock
        // docDate.
        this.document.setSecurityControl(sc);

        Properties p = ConfigUtility.loadAppConfig(this, true);
        // The view is built from the loaded application properties, so the config must be loaded
        // first.
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, p);


        // Install transition menu items
        DocumentTransitionFunctionGroup dtfg = new DocumentTransitionFunctionGroup(this.documentView, new int[]{0, 2, 3, 19, 11});
        DocumentViewBuilder.installMenu(this.documentView, dtfg.getName(), dtfg.getActions());

        // Install helper function items
        DocumentHelperFunctionGroup dhfg = new DocumentHelperFunctionGroup(this.documentView, new int[]{1, 4, 11, 12, 14, 13, 10, 30});
        DocumentViewBuilder.installMenu(this.documentView, dhfg.getName(), dhfg.getActions());

        // Adds the shortcut actions to the block's components; the final false is passed through
        // to the builder.
        DocumentViewBuilder.installComponents(this.documentView, this.pprepmasBlock, new DocumentShortcutFunctionGroup(this.documentView).getActions(), false);

        // Only an exact "Y" for APPROVINGEDIT allows modification while approving; null or any
        // other value disables it.
        DocumentViewBuilder.setModifyWhileApprovingAllowed(this.documentView, "Y".equals(BusinessUtility.getSetting("APPROVINGEDIT")));

    }

    @Override
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    @Override
    public View getApplicationView() {
        return this.documentView;
    }

    @Override
    public Block[] getBlocks() {
        return new Block[]{this.pprepmasBlock};
    }

    @Override
    public int close(int condition) {
        // Returns 0 when cleanup succeeds and 1 when it throws anything; the error is logged, not
        // rethrown, and the condition argument is not used.
        int result = 0;
        try {
            this.documentView.cleanup();
        } catch (Throwable ex) {
            LOG.error(this, ex);
            result = 1;

        }
        return result;
    }

    @Override
    public ValueContext action(ValueContext actionContext) {
        // For an open request, a source compound view takes precedence over sample beans; if both
        // are null, nothing is opened.
        if (actionContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext c = (OpenDocumentActionValueContext) actionContext;
            Character action = c.getTodoType();
            if (c.getSourceCompoundView() != null) {
                document.openDocument(c.getSourceCompoundView(), c.getSourcePosition(), c.isOpenForEdit(), action);
            } else if (c.getSourceSampleBeans() != null) {
                document.openDocument(c.getSourceSampleBeans(), c.getSourcePosition(), c.isOpenForEdit(), action);
            }
        } else if (actionContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext c = (AddDocumentActionValueContext) actionContext;
            // Context types other than open and add are ignored, and the method always returns
            // null.
            this.document.addDocument(c.getSourceCompoundView());
        }
        return null;
    }

    private Block createPprepmasBlock() {
        // Relies on applicationHome, bundle, vipcustSetting and remarklovSetting already being set
        // by the constructor.
        Block result = new Block(Pprepmas.class, null);

        ApplicationHomeVariable homeVar = new ApplicationHomeVariable(this.applicationHome);
        // The same home values feed this variable, which the defaults applier later uses to fill
        // org, location and user on new records.
        EpbApplicationUtility.initializeApplicationHomeVariable(
                homeVar,
                this.applicationHome.getOrgId(),
                this.applicationHome.getLocId(),
                this.applicationHome.getCharset(),
                this.applicationHome.getUserId(),
                this.applicationHome.getAppCode());
        result.setDefaultsApplier(new PprepmasDefaultsApplier(homeVar));

        // Get names for those code fields
        result.addTransformSupport(PQMarks.EpLoc_Name());
        result.addTransformSupport(PQMarks.EpOrg_Name());
        // Must agree with the LOV and validator branch below: with "B", vipId holds a customer id,
        // otherwise a POS VIP master id.
        if ("B".equals(this.vipcustSetting)) {
            result.addTransformSupport(PQMarks.Customer_VipName());
        } else {
            result.addTransformSupport(PQMarks.PosVipMas_Name());
        }
        result.addTransformSupport(PQMarks.EpUser_Name());
        result.addTransformSupport(PQMarks.EpDept_Name());
        result.addTransformSupport(PQMarks.EpEmp_Name());
        result.addTransformSupport(SystemConstantMarks.Docstatus_StatusFlg());

        // Set LOV for fields
        if ("B".equals(this.vipcustSetting)) {
            result.registerLOVBean("vipId", LOVBeanMarks.CUSTOMER());
            // Checks that a Customer exists whose custId and orgId equal the record's vipId and
            // orgId, so the same vipId is valid in one organisation but not another.
            result.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, new String[]{"vipId", "orgId"}, 2));
        } else {
            result.registerLOVBean("vipId", LOVBeanMarks.POSVIPMAS());
            // In this branch vipId alone is checked against PosVipMas, with no organisation match.
            result.addValidator(new ForeignDatabaseValidator(PosVipMas.class, "vipId", 2));
        }
        result.registerLOVBean("empId", LOVBeanMarks.EMPEDIT());
        result.registerLOVBean("deptId", LOVBeanMarks.DEPTEDIT());
        //set remark help function
        if ("Y".equals(this.remarklovSetting)) {
            // The remark lookup is added only when REMARKLOV is exactly "Y".
            result.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }


        // Pre-defined settings for some fields, e.g. make some fields read only
        result.registerReadOnlyFieldName("locId");
        result.registerReadOnlyFieldName("orgId");
        result.registerReadOnlyFieldName("userId");

        // Install validators
        result.addValidator(new NotNullValidator("locId", 2));
        result.addValidator(new NotNullValidator("orgId", 2));
        result.addValidator(new NotNullValidator("docDate", 2));
        result.addValidator(new ForeignDatabaseValidator(Vipcard.class, "cardNo", 2));
        // Checks newCardNo against Vipcard's cardNo, in the same way that the previous line checks
        // cardNo.
        result.addValidator(new ForeignDatabaseValidator(Vipcard.class, "cardNo", "newCardNo", 2));
        // The extra clause comes from the same LOV marks registered for deptId and empId, so
        // validation uses the same filtering source as the lookups.
        result.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, BusinessUtility.getValidatorAdditionalClause(this.applicationHome, LOVBeanMarks.DEPTEDIT()), 2));
        result.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, BusinessUtility.getValidatorAdditionalClause(this.applicationHome, LOVBeanMarks.EMPEDIT()), 2));


        // Install automators
        result.addAutomator(AutomatorMarks.EmpIdAutomator());
        // ResourceBundle.getString throws MissingResourceException if PPREPN_GROUP_1 is absent,
        // which would abort construction.
        result.registerFormGroup("pprepnGroup1", this.bundle.getString("PPREPN_GROUP_1"));
        return result;
    }
}
