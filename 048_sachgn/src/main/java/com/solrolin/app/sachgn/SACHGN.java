/*
 * Builds a master-detail document screen. Sachgmas header rows get home defaults, and Sachgref
 * detail rows are loaded under each header by SachgrefDBT. A max calculator on lineNo is added to
 * the detail block and also passed to its defaults applier, which numbers new rows one above that
 * maximum. The document carries the application home as a value context, and close cleans up the
 * view and returns 0.
 */
package com.solrolin.app.sachgn;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.Calculator;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Document;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.View;
import com.epb.pst.entity.Sachgmas;
import com.epb.pst.entity.Sachgref;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.HomeDefaultsApplier;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

public class SACHGN extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    public Block[] getBlocks() {
        return new Block[]{sachgmasBlock, sachgrefBlock};
    }

    public int close(int closeCondition) {
        // closeCondition is ignored; 0 is returned in every case.
        documentView.cleanup();
        return 0;
    }

    public SACHGN() {
        applicationHome = new ApplicationHome(SACHGN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        sachgmasBlock = new Block(Sachgmas.class, null);
        // Each defaults applier gets its own ApplicationHomeVariable wrapper around the same
        // application home.
        sachgmasBlock.setDefaultsApplier(new HomeDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        sachgrefBlock = new Block(Sachgref.class, SachgrefDBT.class);
        Calculator maxLineNoCalculator = CalculatorMarks.MaxCalculator("lineNo"); //NOI18N
        // The same calculator object is registered on the block and given to the applier, which
        // reads its current value when it numbers a new row.
        sachgrefBlock.addCalculator(maxLineNoCalculator);
        sachgrefBlock.setDefaultsApplier(new SachgrefDefaultsApplier(new ApplicationHomeVariable(applicationHome), maxLineNoCalculator));
        // This links the detail block under the header; SachgrefDBT then selects rows by the
        // recKey criterion it receives.
        sachgmasBlock.addSubBlock(sachgrefBlock);
        Document document = new Document(sachgmasBlock);
        document.addValueContext(applicationHome);
        documentView = DocumentViewBuilder.buildDocumentView(document, ConfigUtility.loadAppConfig(this, true));
    }
    private final ApplicationHome applicationHome;
    private final Block sachgmasBlock;
    private final Block sachgrefBlock;
    private final View documentView;
}
