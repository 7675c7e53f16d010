/*
 * Builds a three-level document: header rows, their lines, and each line's batch rows, nested as
 * sub-blocks of one document rooted at the header. The constructor attaches defaults, automators
 * and a max line-number calculator to the blocks. It adds the application home as a value context,
 * builds the view from the app's configuration, and installs a scan action that works on the line
 * and batch blocks. The getters expose the home, the view and the blocks, and close cleans up the
 * view.
 */
package com.solrolin.app.sochgn;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.Calculator;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Document;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.View;
import com.epb.pst.entity.Sochgline;
import com.epb.pst.entity.SochglineBatch;
import com.epb.pst.entity.Sochgmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.HomeDefaultsApplier;
import com.solrolin.epbett.util.LineNoDefaultsApplier;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.util.Properties;

import javax.swing.Action;

public class SOCHGN extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    public Block[] getBlocks() {
        // The blocks are returned parent first: header, line, batch.
        return new Block[]{sochgmasBlock, sochglineBlock, sochglineBatchBlock};
    }

    public int close(int closeCondition) {
        documentView.cleanup();
        // Returns 0 whatever the close condition.
        return 0;
    }

    public SOCHGN() {
        // The home's code is the class name; its charset, location, organisation and user come
        // from the shared session objects.
        applicationHome = new ApplicationHome(SOCHGN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        sochgmasBlock = new Block(Sochgmas.class, null);
        sochgmasBlock.setDefaultsApplier(new HomeDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        sochgmasBlock.addAutomator(AutomatorMarks.CurrIdAutomator());
        sochgmasBlock.addAutomator(new CustomizeDocrefIdAutomator());
        sochglineBlock = new Block(Sochgline.class, SochglineDBT.class);
        // The same calculator instance is added to the line block and passed to the line-number
        // defaults, so both work from one maximum of lineNo.
        Calculator maxLineNoCalculator = CalculatorMarks.MaxCalculator("lineNo"); //NOI18N
        sochglineBlock.addCalculator(maxLineNoCalculator);
        sochglineBlock.setDefaultsApplier(new LineNoDefaultsApplier(maxLineNoCalculator));
        sochglineBlock.addAutomator(new CustomizeLinePurTotalAutomator());
        // Two separate margin automators, one for netPrice and one for purNetPrice.
        sochglineBlock.addAutomator(new CustomizeXMarginAutomator("netPrice")); //NOI18N
        sochglineBlock.addAutomator(new CustomizeXMarginAutomator("purNetPrice")); //NOI18N
        sochglineBatchBlock = new Block(SochglineBatch.class, SochglineBatchDBT.class);
        // The nesting sets the hierarchy: lines sit under a header and batches under a line, and
        // the document is rooted at the header.
        sochgmasBlock.addSubBlock(sochglineBlock);
        sochglineBlock.addSubBlock(sochglineBatchBlock);
        Document document = new Document(sochgmasBlock);
        document.addValueContext(applicationHome);
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The scan action gets the configuration loaded above together with the line and batch
        // blocks it fills.
        DocumentViewBuilder.installMenu(documentView, "scan", new Action[]{new ScanSochglineBatchAction(documentView, sochglineBlock, sochglineBatchBlock, appConfig)}); //NOI18N
    }
    private final ApplicationHome applicationHome;
    private final Block sochgmasBlock;
    private final Block sochglineBlock;
    private final Block sochglineBatchBlock;
    private final View documentView;
}
