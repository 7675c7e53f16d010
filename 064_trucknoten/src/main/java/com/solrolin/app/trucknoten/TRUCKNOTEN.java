/*
 * A document-entry screen for truck notes: a header block with line and charge sub-blocks. The
 * constructor builds the home and initializes a shared `ApplicationHomeVariable` that both line
 * and charge defaults appliers use. It then wires calculators and defaults, builds the document
 * with a security control, and installs six actions on the header block. The view is built from
 * the app config, which is loaded once and shared by the view and the actions that take it.
 */
package com.solrolin.app.trucknoten;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.Calculator;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Document;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.epb.persistence.DatabaseDefaultsApplier;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Trucknotechg;
import com.epb.pst.entity.Trucknoteline;
import com.epb.pst.entity.Trucknotemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.util.Properties;

import javax.swing.Action;

public class TRUCKNOTEN extends AbstractApplication {

    public TRUCKNOTEN() {
        applicationHome = new ApplicationHome(TRUCKNOTEN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // Fills the wrapper from the home's own values, once, before it is handed to the two
        // defaults appliers below.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        trucknotemasBlock = new Block(Trucknotemas.class, null);
        trucknotemasBlock.setDefaultsApplier(new DatabaseDefaultsApplier() {
            @Override
            public void applyDefaults(Object applicable, ValueContext[] appendingValueContexts) {
                // The database defaults are applied first; the lines after it then set
                // organisation, location, user and document date from the session, overwriting any
                // value the database defaults put there.
                super.applyDefaults(applicable, appendingValueContexts);
                Trucknotemas trucknotemas = (Trucknotemas) applicable;
                trucknotemas.setOrgId(applicationHome.getOrgId());
                trucknotemas.setLocId(applicationHome.getLocId());
                trucknotemas.setUserId(applicationHome.getUserId());
                trucknotemas.setDocDate(BusinessUtility.today());
            }
        });
        trucknotemasBlock.addAutomator(new CustomizeTruckIdAutomator());

        trucknotelineBlock = new Block(Trucknoteline.class, TrucknotelineDBT.class);
        // Lines and charges each get their own max calculator, so each numbers its rows
        // independently.
        Calculator lineMaxLineNoCalculator = CalculatorMarks.MaxCalculator("lineNo");
        trucknotelineBlock.addCalculator(lineMaxLineNoCalculator);
        // The applier receives the same calculator that was added to the block, so it can read the
        // current maximum `lineNo`.
        trucknotelineBlock.setDefaultsApplier(new TrucknotelineDefaultsApplier(applicationHomeVariable, lineMaxLineNoCalculator));

        trucknotechgBlock = new Block(Trucknotechg.class, TrucknotechgDBT.class);
        Calculator chgMaxLineNoCalculator = CalculatorMarks.MaxCalculator("lineNo");
        trucknotechgBlock.addCalculator(chgMaxLineNoCalculator);
        trucknotechgBlock.setDefaultsApplier(new TrucknotechgDefaultsApplier(applicationHomeVariable, chgMaxLineNoCalculator));

        trucknotemasBlock.addSubBlock(trucknotelineBlock);
        trucknotemasBlock.addSubBlock(trucknotechgBlock);
        Document document = new Document(trucknotemasBlock);
        document.addValueContext(applicationHome);
        document.setSecurityControl(new TrucknotenSecurityControl());
        // Loaded once so the view and the three config-driven actions see the same properties.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The final argument is `false`.
        DocumentViewBuilder.installComponents(documentView, trucknotemasBlock, new Action[]{
            new ScanTrucknotelineAction(documentView, trucknotelineBlock, appConfig),
            new TransferFromInvtrnimasAction(documentView, appConfig),
            new TransferFromPalletAction(documentView, appConfig),
            new TrucknoteClearSetoffAction(documentView, trucknotemasBlock),
            new TrucknotemasSfexpressAction(documentView, trucknotemasBlock),
            new TrucknotemasSfexpressReprintAction(documentView, trucknotemasBlock)}, false);
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    public Block[] getBlocks() {
        return new Block[]{trucknotemasBlock, trucknotelineBlock, trucknotechgBlock};
    }

    public int close(int closeCondition) {
        documentView.cleanup();
        return 0;
    }

    private final ApplicationHome applicationHome;
    private final Block trucknotemasBlock;
    private final Block trucknotelineBlock;
    private final Block trucknotechgBlock;
    private final View documentView;
}
