/*
 * Builds a payment editor with an Npoutmas header and an Npoutrline sub-block. The header carries
 * type, pay-mode, currency, amount, account and bank automators and a transform support built from
 * "NPOUTMAS" and "DR_ACC_TYPE". The line block has a max line-number calculator, two total
 * calculators, a defaults applier and three automators. A TransferFromGldtlAction sits on the
 * header block. One home variable, initialised once, feeds the defaults of both blocks.
 */
package com.solrolin.app.npoutrn;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.Calculator;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Document;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.View;
import com.epb.pst.entity.Npoutmas;
import com.epb.pst.entity.Npoutrline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.HomeDefaultsApplier;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.util.Properties;

public class NPOUTRN extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    public Block[] getBlocks() {
        // The header comes first, then the line block.
        return new Block[]{npoutmasBlock, npoutrlineBlock};
    }

    public int close(int closeCondition) {
        // The view is cleaned up and 0 is returned whatever closeCondition is.
        documentView.cleanup();
        return 0;
    }

    public NPOUTRN() {
        applicationHome = new ApplicationHome(NPOUTRN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The variable is initialised before use and shared by the header's HomeDefaultsApplier
        // and the line's NpoutrlineDefaultsApplier.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        npoutmasBlock = new Block(Npoutmas.class, null);
        npoutmasBlock.setDefaultsApplier(new HomeDefaultsApplier(applicationHomeVariable));
        npoutmasBlock.addAutomator(new CustomizeTypeAutomator());
        npoutmasBlock.addAutomator(new CustomizePayModeAutomator());
        // The currency automator is given the header's currId, currRate, currAmt, homeAmt and
        // drAccType field names as plain strings, so renaming any of those fields means changing
        // this list.
        npoutmasBlock.addAutomator(new CustomizeCurrIdAutomator("currId", "currRate", "currAmt", "homeAmt", "drAccType")); //NOI18N
        npoutmasBlock.addAutomator(new CustomizeCurrAmtAutomator());
        npoutmasBlock.addAutomator(new CustomizeHomeAmtAutomator());
        npoutmasBlock.addAutomator(new CustomizeDrAccTypeAutomator());
        npoutmasBlock.addAutomator(new CustomizeDrAccIdAutomator());
        npoutmasBlock.addAutomator(new CustomizeDrGlAccIdAutomator());
        npoutmasBlock.addAutomator(new CustomizeCrAccIdAutomator());
        npoutmasBlock.addAutomator(new CustomizeMasBankIdAutomator());
        npoutmasBlock.addTransformSupport(new CustomizeDrAccTypeSystemConstant("NPOUTMAS", "DR_ACC_TYPE")); //NOI18N
        npoutrlineBlock = new Block(Npoutrline.class, NpoutrlineDBT.class);
        // As in the other line blocks, the same calculator instance is registered here and passed
        // to the line defaults applier, which uses it for new line numbers.
        Calculator maxLineNoCalculator = CalculatorMarks.MaxCalculator("lineNo"); //NOI18N
        npoutrlineBlock.addCalculator(maxLineNoCalculator);
        // The two calculators pair the line's currAmt with currTotalAmt and its amt with
        // homeTotalAmt.
        npoutrlineBlock.addCalculator(new CustomCalculator("currAmt", "Total", "currTotalAmt")); //NOI18N
        npoutrlineBlock.addCalculator(new CustomCalculator("amt", "Home total", "homeTotalAmt")); //NOI18N
        npoutrlineBlock.setDefaultsApplier(new NpoutrlineDefaultsApplier(applicationHomeVariable, maxLineNoCalculator));
        npoutrlineBlock.addAutomator(new CustomizeDrAutomator());
        npoutrlineBlock.addAutomator(new CustomizeCrAutomator());
        npoutrlineBlock.addAutomator(new CustomizeClrCurrOpenAmtAutomator());
        npoutmasBlock.addSubBlock(npoutrlineBlock);
        Document document = new Document(npoutmasBlock);
        document.addValueContext(applicationHome);
        // The config is loaded once and used by both the view and the transfer action.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The transfer action is installed on the header block, not on the lines.
        DocumentViewBuilder.installComponent(documentView, npoutmasBlock, new TransferFromGldtlAction(documentView, appConfig), true);
    }

    private final ApplicationHome applicationHome;
    private final Block npoutmasBlock;
    private final Block npoutrlineBlock;
    private final View documentView;
}
