/*
 * Builds a header screen with two sub-blocks: a Bankrevmas header over Bankrevline and
 * Bankrevcurr, each sub-block loaded by its own DBT class. An ApplicationHomeVariable, initialised
 * from the home, is shared by the header's and the Bankrevcurr block's defaults appliers. Only
 * Bankrevcurr gets a lineNo max calculator and a duplicate resetter, and Bankrevline has no
 * defaults applier here. The document carries a security control and one transfer action on the
 * header. getBlocks returns the header, Bankrevline and Bankrevcurr in that order, and close
 * cleans up the view and returns 0.
 */
package com.solrolin.app.bankrevn;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.Calculator;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Document;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.View;
import com.epb.pst.entity.Bankrevcurr;
import com.epb.pst.entity.Bankrevline;
import com.epb.pst.entity.Bankrevmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.util.Properties;

public class BANKREVN extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    public Block[] getBlocks() {
        return new Block[]{bankrevmasBlock, bankrevlineBlock, bankrevcurrBlock};
    }

    public int close(int closeCondition) {
        documentView.cleanup();
        return 0;
    }

    public BANKREVN() {
        applicationHome = new ApplicationHome(BANKREVN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The variable is initialised here before either defaults applier below receives it.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        bankrevmasBlock = new Block(Bankrevmas.class, null);
        bankrevmasBlock.setDefaultsApplier(new BankrevmasDefaultsApplier(applicationHomeVariable));
        bankrevlineBlock = new Block(Bankrevline.class, BankrevlineDBT.class);
        bankrevcurrBlock = new Block(Bankrevcurr.class, BankrevcurrDBT.class);
        // A single calculator instance is registered on the Bankrevcurr block and also passed to
        // that block's defaults applier.
        Calculator maxLineNoCalculator = CalculatorMarks.MaxCalculator("lineNo"); //NOI18N
        bankrevcurrBlock.addCalculator(maxLineNoCalculator);
        bankrevcurrBlock.setDefaultsApplier(new BankrevcurrDefaultsApplier(applicationHomeVariable, maxLineNoCalculator));
        // Bankrevcurr is the only block on this screen given a duplicate resetter.
        bankrevcurrBlock.setDuplicateResetter(new BankrevcurrDuplicateResetter());
        // Both sub-blocks are linked under the header, in this order, before the Document is
        // created from the header alone.
        bankrevmasBlock.addSubBlock(bankrevlineBlock);
        bankrevmasBlock.addSubBlock(bankrevcurrBlock);
        Document document = new Document(bankrevmasBlock);
        document.addValueContext(applicationHome);
        document.setSecurityControl(new BankrevmasSecurityControl());
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The action gets the view and the same config the view was built from.
        DocumentViewBuilder.installComponent(documentView, bankrevmasBlock, new TransferFromAccmasAction(documentView, appConfig), true);
    }

    private final ApplicationHome applicationHome;
    private final Block bankrevmasBlock;
    private final Block bankrevlineBlock;
    private final Block bankrevcurrBlock;
    private final View documentView;
}
