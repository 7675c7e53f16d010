/*
 * Builds a document screen of four nested record blocks (Worptmas, Worptline, WorptlineMat,
 * WorptlineMatBatch), each given its defaults appliers, automators, validators or duplicate
 * resetters. The constructor does all the setup: it links the blocks into a parent-to-child chain,
 * wraps the top block in a Document, and builds the view from the application's config. The
 * getters then only hand out what the constructor built, and close tears the view down.
 */
package com.solrolin.app.worptn;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.Calculator;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Document;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.View;
import com.epb.pst.entity.Worptline;
import com.epb.pst.entity.WorptlineMat;
import com.epb.pst.entity.WorptlineMatBatch;
import com.epb.pst.entity.Worptmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.util.Properties;

public class WORPTN extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    /**
     * The array order follows the nesting built in the constructor, from the master block first to
     * the batch block last.
     */
    public Block[] getBlocks() {
        return new Block[]{worptmasBlock, worptlineBlock, worptlineMatBlock, worptlineMatBatchBlock};
    }

    /**
     * closeCondition is not consulted, so every call cleans up the view and returns 0.
     */
    public int close(int closeCondition) {
        documentView.cleanup();
        return 0;
    }

    public WORPTN() {
        applicationHome = new ApplicationHome(WORPTN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        // One ApplicationHomeVariable is filled from the home's own values and is then shared by
        // the defaults appliers of the master, material and batch blocks.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        // Only the master block is built without a second class; each of the three child blocks
        // gets its own DBT class.
        worptmasBlock = new Block(Worptmas.class, null);
        worptmasBlock.setDefaultsApplier(new WorptmasDefaultsApplier(applicationHomeVariable));
        worptlineBlock = new Block(Worptline.class, WorptlineDBT.class);
        worptlineBlock.setDefaultsApplier(new WorptlineDefaultsApplier());
        worptlineBlock.addAutomator(new CustomizeWoDocIdAutomator());
        worptlineBlock.addAutomator(new CustomizeOptIdAutomator());
        worptlineBlock.addAutomator(new CustomizeSuppIdAutomator());
        worptlineBlock.addValidator(new CustomizeCostIdValidator());
        worptlineMatBlock = new Block(WorptlineMat.class, WorptlineMatDBT.class);
        worptlineMatBlock.setDefaultsApplier(new WorptlineMatDefaultsApplier(applicationHomeVariable));
        worptlineMatBlock.setDuplicateResetter(new WorptlineMatDuplicateResetter());
        worptlineMatBatchBlock = new Block(WorptlineMatBatch.class, WorptlineMatBatchDBT.class);
        // The one calculator instance is both registered on the batch block and handed to that
        // block's defaults applier, so both refer to the same object; building a second instance
        // would give the applier one the block was never given.
        Calculator maxLineNoCalculator = CalculatorMarks.MaxCalculator("lineNo"); //NOI18N
        worptlineMatBatchBlock.addCalculator(maxLineNoCalculator);
        worptlineMatBatchBlock.setDefaultsApplier(new WorptlineMatBatchDefaultsApplier(applicationHomeVariable, maxLineNoCalculator));
        worptlineMatBatchBlock.setDuplicateResetter(new WorptlineMatBatchDuplicateResetter());
        // The sub-blocks are linked only after each block is configured, forming the chain master,
        // line, material, batch. The Document is built on the master alone, so the other blocks
        // reach it only through this chain.
        worptmasBlock.addSubBlock(worptlineBlock);
        worptlineBlock.addSubBlock(worptlineMatBlock);
        worptlineMatBlock.addSubBlock(worptlineMatBatchBlock);
        Document document = new Document(worptmasBlock);
        document.addValueContext(applicationHome);
        document.setSecurityControl(new WorptnSecurityControl());
        // The config is loaded before the view is built, because both the builder and the transfer
        // action take it. installComponent needs the finished view, so it must come last.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        DocumentViewBuilder.installComponent(documentView, worptmasBlock, new TransferFromWorptaAction(documentView, appConfig), true);
    }
    private final ApplicationHome applicationHome;
    private final Block worptmasBlock;
    private final Block worptlineBlock;
    private final Block worptlineMatBlock;
    private final Block worptlineMatBatchBlock;
    private final View documentView;
}
