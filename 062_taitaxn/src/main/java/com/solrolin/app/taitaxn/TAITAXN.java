/*
 * Builds a one-block document application for Iafmas records. The constructor creates the
 * ApplicationHome and the block, with its defaults, read-only fields, validators and automators.
 * It wraps the block in a Document with TaitaxnSecurityControl, builds the view from the app
 * config, and installs the transition, helper and shortcut menus. After construction, callers
 * reach it through getApplicationView, getBlocks, action and close. The three automators keep the
 * period fields consistent: a docDate change fills year, period and dates, and a year or period
 * change refreshes the start and end dates.
 */
package com.solrolin.app.taitaxn;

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

public class TAITAXN extends AbstractApplication {
    
    private static final Log LOG = LogFactory.getLog(TAITAXN.class);
    
    private final ResourceBundle bundle;
    private final ApplicationHome applicationHome;
    private final Block iafmasBlock;
    private final Document document;
    private final View documentView;
    private final String remarklovSetting;
    

    
    public TAITAXN() {
        // The no-argument form takes every home value from EpbSharedObjects.
        this(null);
    }
    
    /**
     * A given source home supplies the charset, location, organisation and user, so the new
     * document shares the caller's context. The application name is always this class's simple
     * name.
     */
    public TAITAXN(ApplicationHome sourceApplicationHome) {
        bundle = ResourceBundle.getBundle("taitaxn", BundleControl.getAppBundleControl());
        applicationHome = new ApplicationHome(TAITAXN.class.getSimpleName(),
                sourceApplicationHome == null? EpbSharedObjects.getCharset(): sourceApplicationHome.getCharset(), 
                sourceApplicationHome == null? EpbSharedObjects.getLocId(): sourceApplicationHome.getLocId(), 
                sourceApplicationHome == null? EpbSharedObjects.getOrgId(): sourceApplicationHome.getOrgId(), 
                sourceApplicationHome == null? EpbSharedObjects.getUserId(): sourceApplicationHome.getUserId());
        // Must be read before createIafmasBlock, which uses it to decide whether remark gets a
        // lookup. The block must exist before the Document is created from it, so these steps must
        // stay in this order.
        this.remarklovSetting = BusinessUtility.getSetting("REMARKLOV");
        this.iafmasBlock = this.createIafmasBlock();
        this.document = new Document(this.iafmasBlock);
        // The document gets the home as a value context. The automators search the value contexts
        // they receive for an ApplicationHome.
        this.document.addValueContext(this.applicationHome);
        
        TaitaxnSecurityControl securityControl = new TaitaxnSecurityControl();
        this.document.setSecurityControl(securityControl);

        // By this point the document carries its block, its home context and its security control.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);
        
        //
        //  Document transition menu
        //
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView,
                new int[]{0, 1, 2, 3, 12, 13, 19, 11});
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        //
        //  Document Helper menu
        //
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView,
                new int[]{1, 11, 12, 14, 13, 10, 30});
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        
        // install shortcut
        DocumentViewBuilder.installComponents(this.documentView, this.iafmasBlock, new DocumentShortcutFunctionGroup(this.documentView).getActions(), false);
        // APPROVINGEDIT setting enables/disables modification in Approving state
        DocumentViewBuilder.setModifyWhileApprovingAllowed(this.documentView, "Y".equals(BusinessUtility.getSetting("APPROVINGEDIT")));
    }

    /**
     * Returns the home built in the constructor, not the source home passed to it.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    public Block[] getBlocks() {
        return new Block[]{this.iafmasBlock};
    }

    /**
     * The argument is not used. Returns 0 after the view is cleaned up, or 1 if cleanup threw, in
     * which case the error is logged.
     */
    public int close(int i) {
        try{
            this.documentView.cleanup();
            return 0;
        }catch(Throwable e){
            LOG.error(this, e);
            return 1;
        }
    }

    /**
     * Opens existing records or adds a new document, depending on the context type. Other context
     * types are ignored. When a compound view and sample beans are both present, the compound view
     * is used. The method always returns null.
     */
    public ValueContext action(ValueContext valueContext) {
        if(valueContext instanceof OpenDocumentActionValueContext){
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            Character todoType = openDocumentActionValueContext.getTodoType();
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit(), todoType);
            }else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit(), todoType);
            }
        }
        else if(valueContext instanceof AddDocumentActionValueContext){
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            this.document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    private Block createIafmasBlock(){
        Block block = new Block(Iafmas.class, null);
        
        // The defaults applier reads home values through this variable, so it is filled from the
        // application home before it is handed over.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, this.applicationHome.getOrgId(), this.applicationHome.getLocId(), this.applicationHome.getCharset(), this.applicationHome.getUserId(), this.applicationHome.getAppCode());
        block.setDefaultsApplier(new IafmasDefaultsApplier(applicationHomeVariable));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(SystemConstantMarks.Iafmas_Filetype());
        block.addTransformSupport(SystemConstantMarks.Docstatus_StatusFlg());
        
        // The remark lookup is registered only when the REMARKLOV setting is exactly "Y".
        if("Y".equals(this.remarklovSetting)){
            block.registerLOVBean("remark", LOVBeanMarks.EPREMARK());
        }
        
        // orgId, locId, userId and appCode are filled by the defaults applier, and startDate and
        // endDate by the automators, so they are marked read-only.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("appCode");
        block.registerReadOnlyFieldName("jobNo");
        block.registerReadOnlyFieldName("actionDate");
        block.registerReadOnlyFieldName("finishDate");
        block.registerReadOnlyFieldName("startDate");
        block.registerReadOnlyFieldName("endDate");
        block.registerReadOnlyFieldName("accuReserveAmt");
        block.registerReadOnlyFieldName("rptSummary");
        block.registerReadOnlyFieldName("shopId");
        block.registerReadOnlyFieldName("siteNum");

        // docDate is required because without it CustomizeDocDateAutomator fills no period fields.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
 
        {
            // Each automator reacts to its own source field: docDate, fyear and fperiod in turn.
            block.addAutomator(new CustomizeDocDateAutomator());
            block.addAutomator(new CustomizeFyearAutomator());
            block.addAutomator(new CustomizeFperiodAutomator());
        }
        
        {
            // The group title comes from the bundle key TAITAXN_GROUP_1. If the key is missing,
            // getString throws MissingResourceException during construction. schHour and schMin
            // are registered as a pair.
            block.registerFormGroup("taitaxnGroup1", this.bundle.getString("TAITAXN_GROUP_1"));
            block.registerFormPair("schHour", "schMin");
        }
        
        return block;
    }

    
}
