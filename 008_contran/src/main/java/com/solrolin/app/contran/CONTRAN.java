/*
 * Builds a header-with-lines screen: a Contramas header over a Contraline sub-block loaded by
 * ContralineDBT. An ApplicationHomeVariable, initialised from the home, feeds both blocks'
 * defaults appliers, and the line applier also receives the lineNo max calculator registered on
 * the line block. The header gets CustomizeCurrIdAutomator, and the document carries the home and
 * a security control. One transfer action is installed on the header through installComponents.
 * close cleans up the view and returns 0.
 */
package com.solrolin.app.contran;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.Calculator;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Document;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.View;
import com.epb.pst.entity.Contraline;
import com.epb.pst.entity.Contramas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.util.Properties;

import javax.swing.Action;

public class CONTRAN extends AbstractApplication {

    public CONTRAN() {
        applicationHome = new ApplicationHome(CONTRAN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The variable is initialised here before either defaults applier receives it.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        contramasBlock = new Block(Contramas.class, null);
        contramasBlock.setDefaultsApplier(new ContramasDefaultsApplier(applicationHomeVariable));
        contramasBlock.addAutomator(new CustomizeCurrIdAutomator());
        contralineBlock = new Block(Contraline.class, ContralineDBT.class);
        // One calculator instance is registered on the line block and also passed to the line
        // defaults applier.
        Calculator maxLineNoCalculator = CalculatorMarks.MaxCalculator("lineNo");
        contralineBlock.addCalculator(maxLineNoCalculator);
        contralineBlock.setDefaultsApplier(new ContralineDefaultsApplier(applicationHomeVariable, maxLineNoCalculator));
        // The line block is linked under the header before the Document is created from the header
        // alone.
        contramasBlock.addSubBlock(contralineBlock);
        Document document = new Document(contramasBlock);
        document.addValueContext(applicationHome);
        document.setSecurityControl(new ContrannSecurityControl());
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The action gets the view and the same config the view was built from, and the false flag
        // is passed through to installComponents.
        DocumentViewBuilder.installComponents(documentView, contramasBlock, new Action[]{new TransferFromArapdtlAction(documentView, appConfig)}, false);
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    public Block[] getBlocks() {
        return new Block[]{contramasBlock, contralineBlock};
    }

    public int close(int closeCondition) {
        documentView.cleanup();
        return 0;
    }

    private final ApplicationHome applicationHome;
    private final Block contramasBlock;
    private final Block contralineBlock;
    private final View documentView;
}
