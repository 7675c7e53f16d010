/*
 * Builds a pick list editor with a Pickmas header and four sub-blocks (lines, details, boxes,
 * warehouse packs), each loaded by its own DBT class. The header defaults come from an inline
 * applier that sets org, location, user and today's date. Lines and details each have their own
 * max line-number calculator feeding their defaults applier, plus a CustomizeStkIdAutomator; the
 * line block also has an indication switch. The document gets a PicklistnSecurityControl, and
 * three actions are installed on the header block.
 */
package com.solrolin.app.picklistn;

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
import com.epb.pst.entity.Pickdtl;
import com.epb.pst.entity.Pickline;
import com.epb.pst.entity.Pickmas;
import com.epb.pst.entity.PickmasWhpack;
import com.epb.pst.entity.Pickmasbox;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.util.Properties;

import javax.swing.Action;

public class PICKLISTN extends AbstractApplication {

    public PICKLISTN() {
        applicationHome = new ApplicationHome(PICKLISTN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The home variable is initialised before the line and detail defaults appliers receive
        // it.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        pickmasBlock = new Block(Pickmas.class, null);
        pickmasBlock.setDefaultsApplier(new DatabaseDefaultsApplier() {
            @Override
            public void applyDefaults(Object applicable, ValueContext[] appendingValueContexts) {
                // The database defaults are applied first, so the four values set below always
                // overwrite whatever they put in those fields.
                super.applyDefaults(applicable, appendingValueContexts);
                Pickmas pickmas = (Pickmas) applicable;
                // applicationHome is final and assigned above, so it is already set when the
                // framework calls this applier.
                pickmas.setOrgId(applicationHome.getOrgId());
                pickmas.setLocId(applicationHome.getLocId());
                pickmas.setUserId(applicationHome.getUserId());
                pickmas.setDocDate(BusinessUtility.today());
            }
        });

        picklineBlock = new Block(Pickline.class, PicklineDBT.class);
        // The line and detail blocks each get their own calculator, so their line numbers are
        // counted independently; each calculator is also handed to its block's defaults applier.
        Calculator lineMaxLineNoCalculator = CalculatorMarks.MaxCalculator("lineNo");
        picklineBlock.addCalculator(lineMaxLineNoCalculator);
        picklineBlock.setDefaultsApplier(new PicklineDefaultsApplier(applicationHomeVariable, lineMaxLineNoCalculator));
        picklineBlock.addAutomator(new CustomizeStkIdAutomator());
        picklineBlock.setIndicationSwitch(new PicklineIndicationSwitch());

        pickdtlBlock = new Block(Pickdtl.class, PickdtlDBT.class);
        Calculator dtlMaxLineNoCalculator = CalculatorMarks.MaxCalculator("lineNo");
        pickdtlBlock.addCalculator(dtlMaxLineNoCalculator);
        pickdtlBlock.setDefaultsApplier(new PickdtlDefaultsApplier(applicationHomeVariable, dtlMaxLineNoCalculator));
        // A separate automator instance is created for the detail block rather than sharing the
        // line block's.
        pickdtlBlock.addAutomator(new CustomizeStkIdAutomator());

        // The box and warehouse-pack blocks get no defaults, calculators or automators here, only
        // their DBT classes.
        pickmasboxBlock = new Block(Pickmasbox.class, PickmasboxDBT.class);
        pickmasWhpackBlock = new Block(PickmasWhpack.class, PickmasWhpackDBT.class);

        pickmasBlock.addSubBlock(picklineBlock);
        pickmasBlock.addSubBlock(pickdtlBlock);
        pickmasBlock.addSubBlock(pickmasboxBlock);
        pickmasBlock.addSubBlock(pickmasWhpackBlock);
        Document document = new Document(pickmasBlock);
        document.addValueContext(applicationHome);
        document.setSecurityControl(new PicklistnSecurityControl());
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // All three actions act on the header block.
        DocumentViewBuilder.installComponents(documentView, pickmasBlock, new Action[]{
            new PicklistBatchUpdateBinAction(documentView, pickmasBlock),
            new PicklistCopyQtyAction(documentView, pickmasBlock),
            new PicklistPrintAction(documentView, pickmasBlock)}, false);
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    public Block[] getBlocks() {
        // The header comes first, then the sub-blocks in the order they are attached.
        return new Block[]{pickmasBlock, picklineBlock, pickdtlBlock, pickmasboxBlock, pickmasWhpackBlock};
    }

    public int close(int closeCondition) {
        // The view is cleaned up and 0 is returned whatever closeCondition is.
        documentView.cleanup();
        return 0;
    }

    private final ApplicationHome applicationHome;
    private final Block pickmasBlock;
    private final Block picklineBlock;
    private final Block pickdtlBlock;
    private final Block pickmasboxBlock;
    private final Block pickmasWhpackBlock;
    private final View documentView;
}
