/*
 * Builds a single-block document screen for Appaybh records. An ApplicationHomeVariable is first
 * initialised from the home's organisation, location, charset, user and app code, and that one
 * variable is given to the block's defaults applier. Four automators are attached, a security
 * control is set on the document, and one transfer action using the loaded config is installed on
 * the block. The getters return the home, view and block, and close cleans up the view and returns
 * 0.
 */
package com.solrolin.app.appaybhn;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Document;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.View;
import com.epb.pst.entity.Appaybh;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.Properties;

public class APPAYBHN extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    public Block[] getBlocks() {
        return new Block[]{appaybhBlock};
    }

    public int close(int closeCondition) {
        documentView.cleanup();
        return 0;
    }

    public APPAYBHN() {
        applicationHome = new ApplicationHome(APPAYBHN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The variable goes through this initialise call before it is passed to
        // AppaybhDefaultsApplier on the next lines.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        appaybhBlock = new Block(Appaybh.class, null);
        appaybhBlock.setDefaultsApplier(new AppaybhDefaultsApplier(applicationHomeVariable));
        appaybhBlock.addAutomator(new CustomizeTypeAutomator());
        appaybhBlock.addAutomator(new CustomizePayModeAutomator());
        appaybhBlock.addAutomator(new CustomizeCrAccIdAutomator());
        appaybhBlock.addAutomator(new CustomizeDrGlAccIdAutomator());
        Document document = new Document(appaybhBlock);
        document.addValueContext(applicationHome);
        // The security control is set before the view is built from this document.
        document.setSecurityControl(new AppaybhSecurityControl());
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The action gets the same appConfig that was used to build the view.
        DocumentViewBuilder.installComponent(documentView, appaybhBlock, new TransferFromEncashAction(documentView, appConfig), true);
    }

    private final ApplicationHome applicationHome;
    private final Block appaybhBlock;
    private final View documentView;
}
