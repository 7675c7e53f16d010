/*
 * Builds a single-block document screen for Bankloan records, tied to an ApplicationHome made from
 * the shared charset, location, organisation and user. The block gets a HomeDefaultsApplier over
 * that home and two automators. The document carries the home as a value context, and one transfer
 * action using the loaded config is installed on the block. The getters return the home, view and
 * block, and close cleans up the view and returns 0.
 */
package com.solrolin.app.bankloann;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Document;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.View;
import com.epb.pst.entity.Bankloan;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.HomeDefaultsApplier;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.util.Properties;

public class BANKLOANN extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    public Block[] getBlocks() {
        return new Block[]{bankloanBlock};
    }

    public int close(int closeCondition) {
        documentView.cleanup();
        return 0;
    }

    public BANKLOANN() {
        applicationHome = new ApplicationHome(BANKLOANN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        bankloanBlock = new Block(Bankloan.class, null);
        // The applier wraps a new ApplicationHomeVariable built directly from the home, with no
        // initialise call on this screen.
        bankloanBlock.setDefaultsApplier(new HomeDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        bankloanBlock.addAutomator(new CustomizeLoanIdAutomator());
        bankloanBlock.addAutomator(new CustomizeHomeAmtAutomator());
        Document document = new Document(bankloanBlock);
        // The home is added as a value context before the view is built from the document.
        document.addValueContext(applicationHome);
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The action gets the view and the same config the view was built from.
        DocumentViewBuilder.installComponent(documentView, bankloanBlock, new TransferFromBankloanAction(documentView, appConfig), true);
    }

    private final ApplicationHome applicationHome;
    private final Block bankloanBlock;
    private final View documentView;
}
