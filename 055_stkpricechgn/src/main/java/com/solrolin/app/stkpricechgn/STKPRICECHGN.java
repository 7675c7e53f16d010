/*
 * Builds the stock price change application: a header block of Pricechgmas rows with a sub-block
 * of PricechgStkmasPrice lines, wrapped in a Document whose view also gets menus, an import
 * action, shortcut keys and a transfer-from-stock action. The constructor's order matters: the
 * application home comes first because both block builders and their defaults appliers read it.
 * The blocks are built and linked before the Document is created around the header block. The
 * appConfig loaded once is shared by the view builder, the import action and the transfer action.
 * Later calls from the framework reach the document through action(), and close() tears down the
 * view.
 */
package com.solrolin.app.stkpricechgn;

import com.epb.beans.TrnStkpricechgFromStkmas;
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
import com.epb.pst.entity.EpEmp;
import com.epb.pst.entity.EpOrg;
import com.epb.pst.entity.PricechgStkmasPrice;
import com.epb.pst.entity.Pricechgmas;
import com.epb.pst.entity.Stkmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DocumentBatchFunctionGroup;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class STKPRICECHGN extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(STKPRICECHGN.class);
    /**
     * Same bundle name as the transfer action uses; here it only supplies the header form group
     * title.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("stkpricechgn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block pricechgmasBlock;
    private final Block pricechgStkmasPriceBlock;
    private final Document document;
    private final View documentView;
    /**
     * Read once in the constructor; both block builders compare it to "Y" to decide whether the
     * remark field gets an LOV.
     */
    private final String remarklovSetting;

    /**
     * Passing null makes every home value come from EpbSharedObjects.
     */
    public STKPRICECHGN() {
        this(null);
    }

    public STKPRICECHGN(ApplicationHome sourceApplicationHome) {
        // Charset, location, org and user are each taken from the source home when one is given,
        // otherwise from EpbSharedObjects; the first argument is always this class's simple name.
        this.applicationHome = new ApplicationHome(STKPRICECHGN.class.getSimpleName(),
                (sourceApplicationHome == null) ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                (sourceApplicationHome == null) ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                (sourceApplicationHome == null) ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                (sourceApplicationHome == null) ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // Must be assigned before the two create calls below, which read it.
        remarklovSetting = BusinessUtility.getSetting("REMARKLOV");
        // The header block is built first; the line block is then attached to it as a sub-block,
        // so the Document rooted at the header covers both levels.
        this.pricechgmasBlock = createPricechgmasBlock();
        this.pricechgStkmasPriceBlock = createPricechgStkmasPriceBlock();
        this.pricechgmasBlock.addSubBlock(pricechgStkmasPriceBlock);
        this.document = new Document(pricechgmasBlock);
        this.document.addValueContext(applicationHome);
        StkpricechgnSecurityControl securityControl = new StkpricechgnSecurityControl();
        // Ties the line field stdCost to the COSTPRICE privilege; the transfer dialog guards its
        // costPrice column with the same privilege name.
        securityControl.registerPrivilege("stdCost", "COSTPRICE");
        this.document.setSecurityControl(securityControl);
        // Loaded once and reused for the view, the import action and the transfer action, so all
        // three see the same client configuration.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // transition menu
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, 
                new int[] {0, 1, 2, 3, 13, 19, 11, 12});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        // helper menu
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView,
                new int[] {1, 11, 12, 14, 10, 30});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // batch menu
        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(documentView, new int[] {8});
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());
        // import from pricechgmas
        DocumentViewBuilder.installComponent(documentView, this.pricechgStkmasPriceBlock, 
                new PushImportDocumentLineAction(documentView, this.pricechgmasBlock, appConfig, "PRICECHGMAS", this.pricechgmasBlock, this.pricechgStkmasPriceBlock));
        // shortcut key
        DocumentViewBuilder.installComponents(documentView, pricechgmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // transfer from stkmas
        DocumentViewBuilder.installComponent(documentView, pricechgmasBlock, new TransferFromStkmasAction(documentView, appConfig), true);
        // Editing during approval is enabled only when APPROVINGEDIT is exactly "Y"; null or any
        // other value leaves it disabled.
        DocumentViewBuilder.setModifyWhileApprovingAllowed(documentView, "Y".equals(BusinessUtility.getSetting("APPROVINGEDIT")));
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
        // The third entry is a fresh Block for the transfer bean on each call, with no buffering
        // class, next to the two blocks the document actually uses.
        return new Block[]{pricechgmasBlock, pricechgStkmasPriceBlock, new Block(TrnStkpricechgFromStkmas.class, null)};
    }

    @Override
    public int close(int closeCondition) {
        // Returns 0 when the view cleans up and 1 if anything is thrown; closeCondition is not
        // consulted.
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
        // An open request prefers the source compound view and falls back to the source sample
        // beans; if both are null nothing is opened. Either way the method returns null.
        if ((valueContext instanceof OpenDocumentActionValueContext)) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            Character todoType = openDocumentActionValueContext.getTodoType();
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                // refer view
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), 
                        openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit(), todoType);
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                // refer data array
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), 
                        openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit(), todoType);
            }
        } else if ((valueContext instanceof AddDocumentActionValueContext)) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            // An add request always uses the source compound view of the context.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * The header block has no buffering thread class. Its defaults come from an
     * ApplicationHomeVariable filled from this application's home.
     */
    private Block createPricechgmasBlock() {
        Block block = new Block(Pricechgmas.class, null);
        // apply defaults
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // Copies org, location, charset, user and app code from the home into the variable that
        // the defaults applier reads.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, 
                applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new PricechgmasDefaultsApplier(applicationHomeVariable));
        // transform support
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(SystemConstantMarks.Docstatus_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._UpdateRefFlg1());
        // lov
        block.registerLOVBean("empId", LOVBeanMarks.EMPEDIT());
        // The remark LOV is registered only when REMARKLOV is "Y"; otherwise remark stays a plain
        // field.
        if ("Y".equals(remarklovSetting)) {
            block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }
        // read-only
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("appCode");
        // validator
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        // The employee must exist for the pair empId and orgId, checked with the same additional
        // clause that BusinessUtility derives for the EMPEDIT LOV registered above.
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.EMPEDIT()), 2));
        // form group
        block.registerFormGroup("stkpricechgnGroup1", bundle.getString("STKPRICECHGN_GROUP_1"));
        return block;
    }

    private Block createPricechgStkmasPriceBlock() {
        // Lines are loaded through PricechgStkmasPriceDBT. Their defaults applier gets a new
        // ApplicationHomeVariable built on the same home, without the initialization step used for
        // the header.
        Block block = new Block(PricechgStkmasPrice.class, PricechgStkmasPriceDBT.class);
        // apply defaults
        block.setDefaultsApplier(new PricechgStkmasPriceDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        // transform support
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Stkmas_Model());
        block.addTransformSupport(PQMarks.Stkmas_NameLang());
        // lov
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        if ("Y".equals(remarklovSetting)) {
            block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }
        // transform support pool
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        // read_only
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("retailDiscNum");
        block.registerReadOnlyFieldName("stdCost");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // validator
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("eftDate", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("minPrice", 2));
        block.addValidator(new NotNullValidator("stdCost", 2));
        block.addValidator(new NotNullValidator("retailListPrice", 2));
        block.addValidator(new NotNullValidator("retailDiscNum", 2));
        block.addValidator(new NotNullValidator("retailNetPrice", 2));
        block.addValidator(new NotNullValidator("retailMinPrice", 2));
        // The stock must exist in Stkmas under the extra clause derived for the STKMAS LOV; the
        // org must exist in EpOrg.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkId", BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.STKMAS()), 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        // automator
        block.addAutomator(new CustomizeStkIdAutomator());
        block.addAutomator(new CustomizeOrgIdAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator("retailListPrice", "retailDiscChr", "retailDiscNum", "retailNetPrice"));
        block.addAutomator(AutomatorMarks.DiscChrAutomator("retailListPrice", "retailDiscChr", "retailDiscNum", "retailNetPrice"));
        block.addAutomator(AutomatorMarks.NetPriceAutomator("retailListPrice", "retailDiscChr", "retailDiscNum", "retailNetPrice"));
        return block;
    }
}
