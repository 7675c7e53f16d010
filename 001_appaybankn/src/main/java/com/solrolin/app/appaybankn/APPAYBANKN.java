/*
 * Builds a two-level document screen: an Appaybankmas header block with an Appaybankline
 * sub-block, both tied to one ApplicationHome made from the shared charset, location, organisation
 * and user. The constructor attaches defaults appliers and automators to each block, links the
 * line block under the header, builds the view from the loaded app config, then installs three
 * actions on the header block. The getters return the home, the view and both blocks, and close
 * cleans up the view and returns 0.
 */
package com.solrolin.app.appaybankn;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.Calculator;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Document;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.View;
import com.epb.pst.entity.Appaybankline;
import com.epb.pst.entity.Appaybankmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.HomeDefaultsApplier;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.util.Properties;

public class APPAYBANKN extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    public Block[] getBlocks() {
        return new Block[]{appaybankmasBlock, appaybanklineBlock};
    }

    public int close(int closeCondition) {
        documentView.cleanup();
        return 0;
    }

    public APPAYBANKN() {
        applicationHome = new ApplicationHome(APPAYBANKN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        appaybankmasBlock = new Block(Appaybankmas.class, null);
        appaybankmasBlock.setDefaultsApplier(new HomeDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        appaybankmasBlock.addAutomator(new CustomizeMasBankIdAutomator());
        // Lines are loaded by AppaybanklineDBT, which filters them by the header's recKey; the
        // header block passes null for its loader class.
        appaybanklineBlock = new Block(Appaybankline.class, AppaybanklineDBT.class);
        // The same calculator instance is registered on the line block and also handed to the line
        // defaults applier, so both refer to one object.
        Calculator maxLineNoCalculator = CalculatorMarks.MaxCalculator("lineNo"); //NOI18N
        appaybanklineBlock.addCalculator(maxLineNoCalculator);
        appaybanklineBlock.setDefaultsApplier(new AppaybanklineDefaultsApplier(new ApplicationHomeVariable(applicationHome), maxLineNoCalculator));
        appaybanklineBlock.addAutomator(new CustomizeBankIdAutomator());
        appaybanklineBlock.addAutomator(new CustomizeAccIdAutomator());
        // The link is made before the Document is created, and the Document receives only the
        // header block, so the line block reaches it through this link alone.
        appaybankmasBlock.addSubBlock(appaybanklineBlock);
        Document document = new Document(appaybankmasBlock);
        document.addValueContext(applicationHome);
        // One Properties object feeds the view builder and both transfer actions below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        DocumentViewBuilder.installComponent(documentView, appaybankmasBlock, new TransferFromAppaybhAction(documentView, appConfig), true);
        DocumentViewBuilder.installComponent(documentView, appaybankmasBlock, new TransferFromGldtlAction(documentView, appConfig), true);
        // The first two actions take the config, while the export action takes the header block
        // instead.
        DocumentViewBuilder.installComponent(documentView, appaybankmasBlock, new ExportBankfileAction(documentView, appaybankmasBlock), true);
    }

    private final ApplicationHome applicationHome;
    private final Block appaybankmasBlock;
    private final Block appaybanklineBlock;
    private final View documentView;
}
