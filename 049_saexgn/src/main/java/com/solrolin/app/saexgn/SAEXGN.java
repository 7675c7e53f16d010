/*
 * Builds and hosts a three-level document editor in which SaexgMas records own SaexgLine records,
 * which in turn own SaexgData records. The constructor fixes an ApplicationHome taken from the
 * caller's home or from the shared session, reads the REMARKLOV setting, creates and nests the
 * three blocks, and wraps the master block in a Document with a security control. It then builds
 * the view from the app config and installs the menus together with the export, generate,
 * batch-post, push-import and view-source actions. action lets other screens open or add documents
 * through value contexts, and close cleans up the view.
 */
package com.solrolin.app.saexgn;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.Calculator;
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
import com.epb.pst.entity.SaexgData;
import com.epb.pst.entity.SaexgLine;
import com.epb.pst.entity.SaexgMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings({"serial", "UseOfObsoleteCollectionType"})
public class SAEXGN extends AbstractApplication {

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
        // A new array on each call, in master, line, data order, matching the nesting set up in
        // the constructor.
        return new Block[]{saexgMasBlock, saexgLineBlock, saexgDataBlock};
    }

    // Returns 0 when cleanup succeeds and 1 on any Throwable, which is logged rather than
    // rethrown; closeCondition is never read.
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    // Dispatches on the context type and always returns null; contexts that are neither open nor
    // add requests are ignored.
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            final OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            final Character todoType = openDocumentActionValueContext.getTodoType();
            // A source compound view takes precedence over sample beans; when both are null, the
            // open request does nothing.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit(), todoType);
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit(), todoType);
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            final AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    private Block createSaexgMasBlock() {
        // Passes null where the line and data blocks pass their DBT classes.
        final Block block = new Block(SaexgMas.class, null);
        final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The variable is filled with the home's org, location, charset, user and app code before
        // it is handed to SaexgMasDefaultsApplier.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new SaexgMasDefaultsApplier(applicationHomeVariable));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.Docstatuslockqc_StatusFlg());

        // These master fields cannot be edited by the user on this block.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        
        block.registerReadOnlyFieldName("type");
        
        block.registerReadOnlyFieldName("jobNo");
        
        block.registerReadOnlyFieldName("actionDate");
        
        block.registerReadOnlyFieldName("finishDate");
        
        block.registerReadOnlyFieldName("userId");
        
        block.registerReadOnlyFieldName("siteNum");
        
        block.registerReadOnlyFieldName("totalData");
        
        block.registerReadOnlyFieldName("totalLine");
        // The remark picker is offered only when REMARKLOV is exactly "Y"; any other value, null
        // included, leaves remark without it.
        if ("Y".equals(remarklovSetting)) {
            block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }
        // Location, org and document date are checked as not null; the 2 is passed to
        // NotNullValidator as given.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.registerFormGroup("saexgnGroup2", bundle.getString("SAEXGN_GROUP_2"));
        return block;
    }

    private Block createSaexgLineBlock() {
        final Block block = new Block(SaexgLine.class, SaexgLineDBT.class);
        // One calculator over lineNo is added to the block and also given to the defaults applier,
        // so both work from the same instance.
        final Calculator maxLineNoCalculator = CalculatorMarks.MaxCalculator("lineNo");
        block.addCalculator(maxLineNoCalculator);
        final SaexgLineDefaultsApplier defaultsApplier = new SaexgLineDefaultsApplier(new ApplicationHomeVariable(applicationHome), maxLineNoCalculator);
        block.setDefaultsApplier(defaultsApplier);
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // The pool is set up for the lineMsg and colorMap fields.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg","colorMap"}));
        // The source reference fields are read-only; the view-source action installed in the
        // constructor reads three of them.
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");        
        block.registerReadOnlyFieldName("srcRecKey");        
        block.registerReadOnlyFieldName("srcDocId");  
        
        block.registerReadOnlyFieldName("totalData");       
        block.registerReadOnlyFieldName("statusFlg");
        
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        
        return block;
    }
    
    // Builds the innermost SaexgData block, which has its own lineNo max calculator separate from
    // the line block's.
    private Block createSaexgDateBlock() {
        final Block block = new Block(SaexgData.class, SaexgDataDBT.class);
        final Calculator maxLineNoCalculator = CalculatorMarks.MaxCalculator("lineNo");
        block.addCalculator(maxLineNoCalculator);
        final SaexgDataDefaultsApplier defaultsApplier = new SaexgDataDefaultsApplier(new ApplicationHomeVariable(applicationHome),maxLineNoCalculator);
        block.setDefaultsApplier(defaultsApplier);
      
        // Unlike remark, the table name picker is always registered.
        block.registerLOVBean("tableName", LOVBeanMarks.EPTABLE());
        if ("Y".equals(remarklovSetting)) {
            block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }

    private static final Log LOG = LogFactory.getLog(SAEXGN.class);
    // Loaded through the app bundle control, whereas the three record actions load the same base
    // name through the lib bundle control.
    private final ResourceBundle bundle = ResourceBundle.getBundle("saexgn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block saexgMasBlock;
    private final Block saexgLineBlock;
    private final Block saexgDataBlock;
    private final Document document;
    private final View documentView;
    // Must be assigned before the create methods run, because the master and data blocks test it;
    // the constructor keeps that order.
    private final String remarklovSetting;

    public SAEXGN() {
        // With no source home, every session value comes from EpbSharedObjects.
        this(null);
    }

    public SAEXGN(ApplicationHome sourceApplicationHome) {
        // Charset, location, org and user each come from the source home when one is given,
        // otherwise from the shared session; the home's name is always "SAEXGN".
        applicationHome = new ApplicationHome(SAEXGN.class.getSimpleName(), sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        remarklovSetting = BusinessUtility.getSetting("REMARKLOV");
        // The blocks are created before they are nested, and nesting comes before the Document is
        // built on the master block.
        saexgMasBlock = createSaexgMasBlock();
        saexgLineBlock = createSaexgLineBlock();
        saexgDataBlock = createSaexgDateBlock();
        // Nesting forms a chain: master holds lines and lines hold data, so the data block is not
        // added to the master directly.
        saexgMasBlock.addSubBlock(saexgLineBlock);
        saexgLineBlock.addSubBlock(saexgDataBlock); 
        document = new Document(saexgMasBlock);
        // The home is added as a value context so the document can resolve session values from it.
        document.addValueContext(applicationHome);
        final SaexgnSecurityControl securityControl = new SaexgnSecurityControl();
        document.setSecurityControl(securityControl);
        // The config is loaded once and used both to build the view and by the two push-import
        // actions.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // Editing after a lock is turned off for this view.
        DocumentViewBuilder.setModifyAfterLockAllowed(documentView, false);
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 11, 12});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        final DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{10, 11, 12, 14});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        DocumentViewBuilder.installComponents(documentView, saexgMasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // All three record actions sit on the master block, so each one acts on the selected
        // SaexgMas row that it casts.
        DocumentViewBuilder.installComponent(documentView, saexgMasBlock, new ExportAction(documentView, saexgMasBlock));
        DocumentViewBuilder.installComponent(documentView, saexgMasBlock, new GenerateAction(documentView, saexgMasBlock));
        DocumentViewBuilder.installComponent(documentView, saexgMasBlock, new BatchpostAction(documentView, saexgMasBlock));
        
        // The second block argument differs between the two: the master block for lines and the
        // line block for data; both pass "SAEXG_MAS".
        DocumentViewBuilder.installComponent(documentView, saexgLineBlock, new PushImportDocumentLineAction(documentView, saexgMasBlock, appConfig, "SAEXG_MAS", saexgMasBlock,saexgLineBlock));
        DocumentViewBuilder.installComponent(documentView, saexgDataBlock, new PushImportDocumentLineAction(documentView,saexgLineBlock, appConfig, "SAEXG_MAS", saexgMasBlock,saexgDataBlock));
        
        // Uses the read-only srcCode, srcRecKey and srcLocId fields, and is installed both as a
        // component and as a menu item.
        final Action viewSourceActionForLine = new ViewSourceAction(documentView, saexgLineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        DocumentViewBuilder.installComponent(documentView, saexgLineBlock, viewSourceActionForLine);
        DocumentViewBuilder.installMenuItem(documentView, saexgLineBlock, new Action[]{viewSourceActionForLine});
    }

}
