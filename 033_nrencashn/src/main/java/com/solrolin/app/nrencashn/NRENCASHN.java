/*
 * Builds a master-detail screen with one header block of Nrencashmas records and a child block of
 * Nrencashline records, wraps them in a Document and renders it through a view built from the
 * application config. The constructor fixes the session identity first, then builds both blocks,
 * links the line block under the header, creates the document and view, and last installs menus
 * and actions on that view. action() passes open and add requests from other screens into the
 * document, and close() releases the view. The settings REMARKLOV, VALIDATEANA and APPROVINGEDIT
 * switch on remark lookups, analysis-code checks and editing while approving, and each takes
 * effect only when it equals exactly "Y".
 */
package com.solrolin.app.nrencashn;

import com.epb.beans.TrnEncash;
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
import com.epb.pst.entity.Accmas;
import com.epb.pst.entity.Bankmas;
import com.epb.pst.entity.EpCurr;
import com.epb.pst.entity.EpDept;
import com.epb.pst.entity.EpEmp;
import com.epb.pst.entity.GlanaDtl;
import com.epb.pst.entity.Nrencashline;
import com.epb.pst.entity.Nrencashmas;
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
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.AnalysisCodeDatabaseValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NRENCASHN extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(NRENCASHN.class);
    /**
     * Loaded once per instance; supplies the captions of the four header form groups.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("nrencashn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block nrencashmasBlock;
    private final Block nrencashlineBlock;
    private final Document document;
    private final View documentView;
    /**
     * Read once in the constructor and shared by both block builders, so the header and the line
     * block always agree on whether remark has a lookup.
     */
    private final String remarklovSetting;

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    /**
     * Each call builds a new array and a new TrnEncash block; that third block is not linked into
     * the document built in the constructor.
     */
    public Block[] getBlocks() {
        return new Block[]{nrencashmasBlock, nrencashlineBlock, new Block(TrnEncash.class, null)};
    }

    /**
     * Passing null makes every identity value come from EpbSharedObjects.
     */
    public NRENCASHN() {
        this(null);
    }

    public NRENCASHN(ApplicationHome appHome) {
        // Each of charset, location, organisation and user comes from appHome when one is given,
        // otherwise from the shared session; the application code is always the simple class name.
        // Both block builders read this field, so it must be set first.
        applicationHome = new ApplicationHome(NRENCASHN.class.getSimpleName(), appHome == null ? EpbSharedObjects.getCharset() : appHome.getCharset(), appHome == null ? EpbSharedObjects.getLocId() : appHome.getLocId(), appHome == null ? EpbSharedObjects.getOrgId() : appHome.getOrgId(), appHome == null ? EpbSharedObjects.getUserId() : appHome.getUserId());
        // Must run before the block builders, because both read remarklovSetting to decide on the
        // remark lookup.
        remarklovSetting = BusinessUtility.getSetting("REMARKLOV");
        nrencashmasBlock = createNrencashmasBlock();
        nrencashlineBlock = createNrencashlineBlock();
        // The link has to exist before the Document is created from the header block, so that the
        // document covers the lines as children of their header.
        nrencashmasBlock.addSubBlock(nrencashlineBlock);
        document = new Document(nrencashmasBlock);
        document.addValueContext(applicationHome);
        final NrencashnSecurityControl securityControl = new NrencashnSecurityControl();
        document.setSecurityControl(securityControl);
        // One config is loaded and shared by the view builder and the transfer action, so both see
        // the same settings.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 4, 5, 19, 11, 12, 13});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        final DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 4, 9, 10, 11, 12, 14, 30});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        DocumentViewBuilder.installComponents(documentView, nrencashmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        DocumentViewBuilder.installComponent(documentView, nrencashmasBlock, new TransferFromEncashAction(documentView, appConfig), true);
        // The action reads srcCode, srcRecKey and srcLocId from the selected line; the same
        // instance is placed both as a component and as a menu item on the line block.
        final Action viewSourceActionForLine = new ViewSourceAction(documentView, nrencashlineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        DocumentViewBuilder.installComponent(documentView, nrencashlineBlock, viewSourceActionForLine);
        DocumentViewBuilder.installMenuItem(documentView, nrencashlineBlock, new Action[]{viewSourceActionForLine});
        // A missing setting or any value other than "Y" leaves editing during approval off.
        DocumentViewBuilder.setModifyWhileApprovingAllowed(documentView, "Y".equals(BusinessUtility.getSetting("APPROVINGEDIT")));
        // With both actions off, no line can be added through the line block's own duplicate or
        // insert commands.
        DocumentViewBuilder.setDuplicateLineActionAvailable(documentView, nrencashlineBlock, false);
        DocumentViewBuilder.setInsertLineActionAvailable(documentView, nrencashlineBlock, false);
    }

    /**
     * closeCondition is not used; the result is 0 when cleanup succeeds and 1 when it throws
     * anything, which is logged rather than passed on.
     */
    public int close(final int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    /**
     * For an open request a source compound view takes priority over sample beans, and nothing
     * opens when both are null. An add request always uses the source compound view. Any other
     * context is ignored, and the result is null in every case.
     */
    public ValueContext action(ValueContext vc) {
        if (vc instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) vc;
            Character todoType = openDocumentActionValueContext.getTodoType();
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit(), todoType);
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit(), todoType);
            }
        } else if (vc instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) vc;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Reads applicationHome and remarklovSetting, so it can only be called after both fields are
     * assigned.
     */
    private Block createNrencashmasBlock() {
        final Block nrencashnmasBlock = new Block(Nrencashmas.class, null);
        final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // Fills the variable with the session's org, location, charset, user and app code before
        // the defaults applier gets it, so header defaults rest on the current session.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        nrencashnmasBlock.setDefaultsApplier(new NrencashmasDefaultsApplier(applicationHomeVariable));
        // Transform supports are added for location, organisation, voucher type, both accounts,
        // deposit bank, user, employee, project, department, source code, the ten analysis codes
        // and the document status flag.
        nrencashnmasBlock.addTransformSupport(PQMarks.EpLoc_Name());
        nrencashnmasBlock.addTransformSupport(PQMarks.EpOrg_Name());
        nrencashnmasBlock.addTransformSupport(PQMarks.Voutype_Name());
        nrencashnmasBlock.addTransformSupport(PQMarks.Accmas_DrAccName());
        nrencashnmasBlock.addTransformSupport(PQMarks.Accmas_CrAccName());
        nrencashnmasBlock.addTransformSupport(PQMarks.Bankmas_DepositBankName());
        nrencashnmasBlock.addTransformSupport(PQMarks.EpUser_Name());
        nrencashnmasBlock.addTransformSupport(PQMarks.EpEmp_Name());
        nrencashnmasBlock.addTransformSupport(PQMarks.Projmas_Name());
        nrencashnmasBlock.addTransformSupport(PQMarks.EpDept_Name());
        nrencashnmasBlock.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        nrencashnmasBlock.addTransformSupport(PQMarks.GlanaDtl_AnaId1Name());
        nrencashnmasBlock.addTransformSupport(PQMarks.GlanaDtl_AnaId2Name());
        nrencashnmasBlock.addTransformSupport(PQMarks.GlanaDtl_AnaId3Name());
        nrencashnmasBlock.addTransformSupport(PQMarks.GlanaDtl_AnaId4Name());
        nrencashnmasBlock.addTransformSupport(PQMarks.GlanaDtl_AnaId5Name());
        nrencashnmasBlock.addTransformSupport(PQMarks.GlanaDtl_AnaId6Name());
        nrencashnmasBlock.addTransformSupport(PQMarks.GlanaDtl_AnaId7Name());
        nrencashnmasBlock.addTransformSupport(PQMarks.GlanaDtl_AnaId8Name());
        nrencashnmasBlock.addTransformSupport(PQMarks.GlanaDtl_AnaId9Name());
        nrencashnmasBlock.addTransformSupport(PQMarks.GlanaDtl_AnaId10Name());
        nrencashnmasBlock.addTransformSupport(SystemConstantMarks.Docstatus_StatusFlg());
        // crAccId and drAccId share the same account lookup.
        nrencashnmasBlock.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        nrencashnmasBlock.registerLOVBean("orgId", LOVBeanMarks.ORG());
        nrencashnmasBlock.registerLOVBean("vouType", LOVBeanMarks.VOUTYPE());
        nrencashnmasBlock.registerLOVBean("crAccId", LOVBeanMarks.ACCMAS());
        nrencashnmasBlock.registerLOVBean("drAccId", LOVBeanMarks.ACCMAS());
        nrencashnmasBlock.registerLOVBean("currId", LOVBeanMarks.CURR());
        nrencashnmasBlock.registerLOVBean("depositBankId", LOVBeanMarks.BANKMAS());
        nrencashnmasBlock.registerLOVBean("userId", LOVBeanMarks.EPUSER());
        nrencashnmasBlock.registerLOVBean("deptId", LOVBeanMarks.DEPTEDIT());
        nrencashnmasBlock.registerLOVBean("empId", LOVBeanMarks.EMPEDIT());
        nrencashnmasBlock.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        nrencashnmasBlock.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        nrencashnmasBlock.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        nrencashnmasBlock.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        nrencashnmasBlock.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());

        nrencashnmasBlock.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        nrencashnmasBlock.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        nrencashnmasBlock.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        nrencashnmasBlock.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        nrencashnmasBlock.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        nrencashnmasBlock.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        // Only an exact "Y" adds the remark lookup; the same test guards the line block.
        if ("Y".equals(remarklovSetting)) {
            nrencashnmasBlock.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }
        // Session identity, source trace fields, the voucher post key and both totals cannot be
        // edited in the header.
        nrencashnmasBlock.registerReadOnlyFieldName("orgId");
        nrencashnmasBlock.registerReadOnlyFieldName("locId");
        nrencashnmasBlock.registerReadOnlyFieldName("userId");
        nrencashnmasBlock.registerReadOnlyFieldName("srcCode");
        nrencashnmasBlock.registerReadOnlyFieldName("srcDocId");
        nrencashnmasBlock.registerReadOnlyFieldName("srcLocId");
        nrencashnmasBlock.registerReadOnlyFieldName("srcRecKey");
        nrencashnmasBlock.registerReadOnlyFieldName("vouPostKey");
        nrencashnmasBlock.registerReadOnlyFieldName("totalDr");
        nrencashnmasBlock.registerReadOnlyFieldName("totalCr");
        // Currency rate, organisation, document date and voucher type are required on every
        // header.
        nrencashnmasBlock.addValidator(new NotNullValidator("currRate", 2));
        nrencashnmasBlock.addValidator(new NotNullValidator("orgId", 2));
        nrencashnmasBlock.addValidator(new NotNullValidator("docDate", 2));
        nrencashnmasBlock.addValidator(new NotNullValidator("vouType", 2));
        // Project, department and employee checks carry an extra clause built from the same LOV
        // mark as their lookup, so a value must also pass that lookup's filter. Department and
        // employee are matched together with orgId.
        nrencashnmasBlock.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", "projId", BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.PROJMAS()), 2));
        nrencashnmasBlock.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.DEPTEDIT()), 2));
        nrencashnmasBlock.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.EMPEDIT()), 2));
        // The Accmas columns accId and orgId are matched against the header fields crAccId and
        // orgId; the same check is repeated below for drAccId.
        nrencashnmasBlock.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"crAccId", "orgId"}, 2));
        nrencashnmasBlock.addValidator(new ForeignDatabaseValidator(Voutype.class, new String[]{"vouType", "orgId"}, 2));
        // The deposit bank is matched on bankId alone, with no organisation column.
        nrencashnmasBlock.addValidator(new ForeignDatabaseValidator(Bankmas.class, "bankId", "depositBankId", 2));
        nrencashnmasBlock.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        nrencashnmasBlock.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"drAccId", "orgId"}, 2));
        // Only when VALIDATEANA is "Y": one validator is added for each of the ten analysis codes,
        // all checked against the session organisation.
        if ("Y".equals(BusinessUtility.getSetting("VALIDATEANA"))) {
            nrencashnmasBlock.addValidator(new AnalysisCodeDatabaseValidator(GlanaDtl.class, 2, "GLANAID01", applicationHome.getOrgId()));
            nrencashnmasBlock.addValidator(new AnalysisCodeDatabaseValidator(GlanaDtl.class, 2, "GLANAID02", applicationHome.getOrgId()));
            nrencashnmasBlock.addValidator(new AnalysisCodeDatabaseValidator(GlanaDtl.class, 2, "GLANAID03", applicationHome.getOrgId()));
            nrencashnmasBlock.addValidator(new AnalysisCodeDatabaseValidator(GlanaDtl.class, 2, "GLANAID04", applicationHome.getOrgId()));
            nrencashnmasBlock.addValidator(new AnalysisCodeDatabaseValidator(GlanaDtl.class, 2, "GLANAID05", applicationHome.getOrgId()));
            nrencashnmasBlock.addValidator(new AnalysisCodeDatabaseValidator(GlanaDtl.class, 2, "GLANAID06", applicationHome.getOrgId()));
            nrencashnmasBlock.addValidator(new AnalysisCodeDatabaseValidator(GlanaDtl.class, 2, "GLANAID07", applicationHome.getOrgId()));
            nrencashnmasBlock.addValidator(new AnalysisCodeDatabaseValidator(GlanaDtl.class, 2, "GLANAID08", applicationHome.getOrgId()));
            nrencashnmasBlock.addValidator(new AnalysisCodeDatabaseValidator(GlanaDtl.class, 2, "GLANAID09", applicationHome.getOrgId()));
            nrencashnmasBlock.addValidator(new AnalysisCodeDatabaseValidator(GlanaDtl.class, 2, "GLANAID10", applicationHome.getOrgId()));
        }
        nrencashnmasBlock.addAutomator(AutomatorMarks.EmpIdAutomator());
        nrencashnmasBlock.addAutomator(AutomatorMarks.CurrIdAutomator());
        // ResourceBundle.getString throws MissingResourceException when a key is absent, which
        // would stop the constructor.
        nrencashnmasBlock.registerFormGroup("nrencashnGroup1", bundle.getString("NRENCASHN_GROUP_1"));
        nrencashnmasBlock.registerFormGroup("nrencashnGroup2", bundle.getString("NRENCASHN_GROUP_2"));
        nrencashnmasBlock.registerFormGroup("nrencashnGroup3", bundle.getString("NRENCASHN_GROUP_3"));
        nrencashnmasBlock.registerFormGroup("nrencashnGroup4", bundle.getString("NRENCASHN_GROUP_4"));
        // Places currId and currRate side by side on the form.
        nrencashnmasBlock.registerFormPair("currId", "currRate");
        return nrencashnmasBlock;
    }

    private Block createNrencashlineBlock() {
        // Lines are loaded through NrencashlineDBT, which fetches them by the header's recKey.
        final Block nrencashnlineBlock = new Block(Nrencashline.class, NrencashlineDBT.class);
        nrencashnlineBlock.setDefaultsApplier(new NrencashlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        nrencashnlineBlock.addTransformSupport(PQMarks.Acccustsupp_AccName());
        nrencashnlineBlock.addTransformSupport(PQMarks.Accmas_RefName());
        nrencashnlineBlock.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // The pool is set up with the fields lineMsg and colorMap.
        nrencashnlineBlock.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        nrencashnlineBlock.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        if ("Y".equals(remarklovSetting)) {
            nrencashnlineBlock.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }
        // Amounts, rates, debit and credit, source trace fields and the three record keys cannot
        // be edited on a line.
        nrencashnlineBlock.registerReadOnlyFieldName("currOpenAmt");
        nrencashnlineBlock.registerReadOnlyFieldName("openAmt");
        nrencashnlineBlock.registerReadOnlyFieldName("currRate");
        nrencashnlineBlock.registerReadOnlyFieldName("currDr");
        nrencashnlineBlock.registerReadOnlyFieldName("currCr");
        nrencashnlineBlock.registerReadOnlyFieldName("dr");
        nrencashnlineBlock.registerReadOnlyFieldName("cr");
        nrencashnlineBlock.registerReadOnlyFieldName("srcCode");
        nrencashnlineBlock.registerReadOnlyFieldName("srcRecKey");
        nrencashnlineBlock.registerReadOnlyFieldName("srcDocId");
        nrencashnlineBlock.registerReadOnlyFieldName("srcLocId");
        nrencashnlineBlock.registerReadOnlyFieldName("mainRecKey");
        nrencashnlineBlock.registerReadOnlyFieldName("masRecKey");
        nrencashnlineBlock.registerReadOnlyFieldName("dtlRecKey");
        // A line needs an account and a currency rate.
        nrencashnlineBlock.addValidator(new NotNullValidator("accId", 2));
        nrencashnlineBlock.addValidator(new NotNullValidator("currRate", 2));
        // The account is checked twice: once with the extra clause taken from the account lookup,
        // and once below with contAcc matched against accId within the same organisation.
        nrencashnlineBlock.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.ACCMAS()), 2));
        nrencashnlineBlock.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, new String[]{"orgId", "contAcc"}, 2));
        nrencashnlineBlock.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        // Registered with the fields clrCurrOpenAmt, currRate and clrOpenAmt.
        nrencashnlineBlock.addAutomator(AutomatorMarks.CurrAmtAutomator("clrCurrOpenAmt", "currRate", "clrOpenAmt"));
        // Field calculators are registered for both dr and cr.
        nrencashnlineBlock.addCalculator(CalculatorMarks.FieldCalculator("dr"));
        nrencashnlineBlock.addCalculator(CalculatorMarks.FieldCalculator("cr"));
        return nrencashnlineBlock;
    }
}
