/*
 * Builds a single-block screen for Claimmas records. Its defaults applier is an anonymous
 * DatabaseDefaultsApplier that applies the database defaults first and then sets organisation,
 * location and user from the ApplicationHome. Twelve automators are attached, including the
 * AutomatorMarks tax-id automator placed just ahead of CustomizeTaxIdAutomator. One transfer
 * action, which also receives the Claimmas block, is installed through installComponents with
 * false as the last argument.
 */
package com.solrolin.app.claimn;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Document;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.epb.persistence.DatabaseDefaultsApplier;
import com.epb.pst.entity.Claimmas;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;

import java.util.Properties;

import javax.swing.Action;

public class CLAIMN extends AbstractApplication {

    public CLAIMN() {
        applicationHome = new ApplicationHome(CLAIMN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        claimmasBlock = new Block(Claimmas.class, null);
        claimmasBlock.setDefaultsApplier(new DatabaseDefaultsApplier() {
            @Override
            public void applyDefaults(Object applicable, ValueContext[] appendingValueContexts) {
                // The database defaults run first, so the three home values set below replace
                // anything they put in those fields.
                super.applyDefaults(applicable, appendingValueContexts);
                Claimmas claimmas = (Claimmas) applicable;
                // applicationHome is the field assigned on the first line of the constructor and
                // is read each time defaults are applied.
                claimmas.setOrgId(applicationHome.getOrgId());
                claimmas.setLocId(applicationHome.getLocId());
                claimmas.setUserId(applicationHome.getUserId());
            }
        });
        claimmasBlock.addAutomator(new CustomizeCustIdAutomator());
        claimmasBlock.addAutomator(new CustomizeSuppIdAutomator());
        claimmasBlock.addAutomator(new CustomizeTermIdAutomator());
        claimmasBlock.addAutomator(new CustomizeDocDateAutomator());
        // The AutomatorMarks tax-id automator is added immediately before CustomizeTaxIdAutomator.
        claimmasBlock.addAutomator(AutomatorMarks.TaxIdAutomator());
        claimmasBlock.addAutomator(new CustomizeTaxIdAutomator());
        claimmasBlock.addAutomator(new CustomizeTaxRateAutomator());
        claimmasBlock.addAutomator(new CustomizeTaxOnlyFlgAutomator());
        claimmasBlock.addAutomator(new CustomizeCurrRateAutomator());
        claimmasBlock.addAutomator(new CustomizeTotalAmtAutomator());
        claimmasBlock.addAutomator(new CustomizeCurrTaxAmtAutomator());
        claimmasBlock.addAutomator(new CustomizeDrAutomator());
        Document document = new Document(claimmasBlock);
        document.addValueContext(applicationHome);
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // This action receives the Claimmas block as well as the view and config.
        DocumentViewBuilder.installComponents(documentView, claimmasBlock, new Action[]{new TransferFromMyeventAction(documentView, claimmasBlock, appConfig)}, false);
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    public Block[] getBlocks() {
        return new Block[]{claimmasBlock};
    }

    public int close(int closeCondition) {
        documentView.cleanup();
        return 0;
    }

    private final ApplicationHome applicationHome;
    private final Block claimmasBlock;
    private final View documentView;
}
