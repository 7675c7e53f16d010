/*
 * Builds and hosts a one-block document screen for Custcrmas records. The constructor assembles it
 * in a fixed order. It resolves an ApplicationHome, reads the REMARKLOV setting and builds the
 * block with its defaults, lookups, validators, automators, read-only fields and form groups. It
 * then wraps the block in a Document with a CustcrnSecurityControl and builds the view, with menus
 * and shortcut components installed on it. After construction, action() routes open and add
 * commands to the Document, and close() releases the view.
 */
package com.solrolin.app.custcrn;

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
import com.epb.pst.entity.Custcrmas;
import com.epb.pst.entity.Customer;
import com.epb.pst.entity.EpDept;
import com.epb.pst.entity.EpEmp;
import com.epb.pst.entity.EpTerm;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.validator.LegacyDocumentHeadRelatedInformationValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CUSTCRN extends AbstractApplication {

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
        // The single Custcrmas block is the same instance held by the Document and used when
        // components are installed.
        return new Block[] { custcrmasBlock };
    }

    @Override
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    @Override
    public ValueContext action(ValueContext actionCommand) {
        if (actionCommand instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) actionCommand;
            Character todoType = openDocumentActionValueContext.getTodoType();
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit(), todoType);
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit(), todoType);
            }
        } else if (actionCommand instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) actionCommand;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    public CUSTCRN() {
        // Passing null makes every home value below come from EpbSharedObjects.
        this(null);
    }

    public CUSTCRN(ApplicationHome sourceApplicationHome) {
        // Charset, location, organisation and user are each taken from the source home when one is
        // given, otherwise from EpbSharedObjects. The application name is this class's simple
        // name. This has to run first because createCustcrmasBlock uses applicationHome for the
        // defaults applier and the validator clauses.
        applicationHome = new ApplicationHome(CUSTCRN.class.getSimpleName(), sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // This is read before the block is built because createCustcrmasBlock checks it to decide
        // whether remark gets a lookup.
        remarklovSetting= BusinessUtility.getSetting("REMARKLOV");
        // Field initializers such as bundle have already run by this point, so the form group
        // captions can be read while the block is built.
        custcrmasBlock = createCustcrmasBlock();
        document = new Document(custcrmasBlock);
        // The home is added as a value context so parts that search the document's contexts for an
        // ApplicationHome can find it.
        document.addValueContext(applicationHome);
        CustcrnSecurityControl securityControl = new CustcrnSecurityControl();
        // The security control is set before the view is built, so the builder receives a complete
        // document.
        document.setSecurityControl(securityControl);
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // Both function groups are bound to documentView, so they can only be created after the
        // view exists. Their integer arrays are passed through as given.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[] { 0, 1, 2, 3, 6, 7, 13, 19, 11, 12 });
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[] { 1, 11, 12, 13, 14, 10, 30 });
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        DocumentViewBuilder.installComponents(documentView, custcrmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
    }
    private static final Log LOG = LogFactory.getLog(CUSTCRN.class);
    /**
     * The bundle is loaded with the application bundle control when the instance is created. A
     * missing CUSTCRN_GROUP_1 or CUSTCRN_GROUP_2 key makes getString throw
     * MissingResourceException during block creation.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("custcrn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block custcrmasBlock;
    private final Document document;
    private final View documentView;
    /**
     * Holds the REMARKLOV setting. Only the exact value "Y" enables the remark lookup.
     */
    private final String remarklovSetting;
    

    /**
     * Registers, in order, the block's defaults, name transforms, lookups, validators, automators,
     * read-only fields and form groups. It needs applicationHome, remarklovSetting and bundle to
     * be set already, and the constructor guarantees this by calling it after they are assigned.
     */
    private Block createCustcrmasBlock() {
        Block block = new Block(Custcrmas.class, null);
        // New rows take organisation, location and user from the home, so defaults follow
        // whichever home the constructor resolved.
        block.setDefaultsApplier(new CustcrmasDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.EpTerm_NewTermName());
        block.addTransformSupport(SystemConstantMarks.Docstatuslock_StatusFlg());

        // termId and newTermId share the same TERM lookup. Customer, department and employee use
        // their edit variants, which the foreign-key validators below reuse to build their extra
        // clauses.
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMEREDIT());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPTEDIT());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("newTermId", LOVBeanMarks.TERM());
        block.registerLOVBean("empId", LOVBeanMarks.EMPEDIT());
        // Any other value, including null, leaves remark as a plain field with no lookup.
        if ("Y".equals(remarklovSetting)){
            block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }

        // Location, organisation and document date must be filled before a row passes validation.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        // The customer, department and employee checks each match the key together with orgId.
        // Each gets an extra clause derived from the home and the same lookup mark registered for
        // that field above.
        String additionalClause = BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.CUSTOMEREDIT());
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[] { "custId", "orgId" }, additionalClause, 2));
        additionalClause = BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.DEPTEDIT());
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] { "deptId", "orgId" }, additionalClause, 2));
        additionalClause = BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.EMPEDIT());
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[] { "empId", "orgId" }, additionalClause, 2));
        // Term is checked on termId and orgId without any additional clause.
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[] { "termId", "orgId" }, 2));
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("custId", null, null));

        block.addAutomator(AutomatorMarks.TermIdAutomator());
        block.addAutomator(AutomatorMarks.CustIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.DeptIdAutomator());
        // The customised automator is added after the standard ones. It is keyed on custId and
        // writes creditLimit and creditLimitCont from the CUSTOMER row.
        block.addAutomator(new CustomizeCustIdAutomator());

        // Fields registered here cannot be edited on the form. creditLimit and creditLimitCont are
        // among them and are filled by CustomizeCustIdAutomator instead.
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("termId");
        block.registerReadOnlyFieldName("creditLimit");
        block.registerReadOnlyFieldName("creditLimitCont");
        block.registerReadOnlyFieldName("termGracePeriod");
        block.registerReadOnlyFieldName("daysNoquot");
        block.registerReadOnlyFieldName("daysNoorder");
        block.registerReadOnlyFieldName("ytdQuota");
        block.registerReadOnlyFieldName("ytdSales");
        block.registerReadOnlyFieldName("ytdRate");
        block.registerReadOnlyFieldName("ar");

        block.registerReadOnlyFieldName("crLimitBal");
        block.registerReadOnlyFieldName("lastPaymentDate");
        block.registerReadOnlyFieldName("lastPayment");
        block.registerReadOnlyFieldName("avgPaymentDay");
        block.registerReadOnlyFieldName("maxOverdue");

        block.registerReadOnlyFieldName("lastQuotDate");
        block.registerReadOnlyFieldName("lastQuot");
        block.registerReadOnlyFieldName("lastQuotAmt");
        block.registerReadOnlyFieldName("lastQuotQty");

        block.registerReadOnlyFieldName("lastSoDate");
        block.registerReadOnlyFieldName("lastSoAmt");
        block.registerReadOnlyFieldName("lastSoQty");

        block.registerReadOnlyFieldName("ytdQuotNum");
        block.registerReadOnlyFieldName("ytdSoNum");
        block.registerReadOnlyFieldName("ytdNumHitRate");
        block.registerReadOnlyFieldName("ytdQuotAmt");
        block.registerReadOnlyFieldName("ytdSoAmt");
        block.registerReadOnlyFieldName("ytdAmtHitRate");

        block.registerReadOnlyFieldName("ytdRncNum");
        block.registerReadOnlyFieldName("ytdRncAmt");
        block.registerReadOnlyFieldName("ytdAvgOrderAmt");
        block.registerReadOnlyFieldName("ytdAvgOrderQty");

        block.registerReadOnlyFieldName("outstandingSo");
        block.registerReadOnlyFieldName("outstandingDp");
        block.registerReadOnlyFieldName("outstandingDo");
        block.registerReadOnlyFieldName("outstandingRnc");

        // Captions are read from the custcrn bundle once, when the block is built.
        block.registerFormGroup("custcrnGroup1", bundle.getString("CUSTCRN_GROUP_1"));
        block.registerFormGroup("custcrnGroup2", bundle.getString("CUSTCRN_GROUP_2"));
        return block;
    }
}
