/*
 * Builds a sales document with header and line blocks. The no-argument constructor uses session
 * values; the second constructor takes the charset, location, organisation and user from a calling
 * application's home. The constructor attaches defaults, automators and a shared max line-number
 * calculator, nests lines under the header, builds the view from the app configuration, and
 * installs transfer and action menus. action lets another application open documents here through
 * an open-document context.
 */
package com.solrolin.app.son;

import com.epb.beans.TrnSoFromSa;
import com.epb.beans.TrnSoFromSamplei;
import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.Calculator;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Document;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.epb.pst.entity.Soline;
import com.epb.pst.entity.Somas;
import com.solrolin.app.son.ginputb2b.CustomizePurAccIdAutomator;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.LineNoDefaultsApplier;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.util.Properties;

import javax.swing.Action;

public class SON extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    public Block[] getBlocks() {
        // The header block comes first, then the line block.
        return new Block[]{somasBlock, solineBlock};
    }

    public int close(int closeCondition) {
        // Cleans up the view and reports 0 whatever the close condition.
        documentView.cleanup();
        return 0;
    }

    // opened from another application (callEpbApplication) on a document
    public ValueContext action(ValueContext actionContext) {
        // Only an open-document context that carries source sample beans opens anything. Any other
        // context is ignored, and null is returned in every case.
        if (actionContext instanceof OpenDocumentActionValueContext && ((OpenDocumentActionValueContext) actionContext).getSourceSampleBeans() != null) {
            OpenDocumentActionValueContext context = (OpenDocumentActionValueContext) actionContext;
            document.openDocument(context.getSourceSampleBeans(), context.getSourcePosition(), context.isOpenForEdit(), context.getTodoType());
        }
        return null;
    }

    public SON() {
        // Passing null makes every home value come from the shared session objects.
        this(null);
    }

    public SON(ApplicationHome sourceApplicationHome) {
        // Each of the four values comes from the source home when one is given and from the shared
        // objects otherwise. For example, SON(null) gets the session's organisation. The code is
        // always the class name.
        applicationHome = new ApplicationHome(SON.class.getSimpleName(), sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The home variable is filled from the new home's values before the header defaults
        // applier receives it.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        somasBlock = new Block(Somas.class, null);
        somasBlock.setDefaultsApplier(new SomasDefaultsApplier(applicationHomeVariable));
        somasBlock.addAutomator(new CustomizeCustIdAutomator());
        somasBlock.addAutomator(new CustomizeDocrefIdAutomator());
        solineBlock = new Block(Soline.class, SolineDBT.class);
        // One calculator instance serves both the line block and the line-number defaults, so new
        // lines are numbered from the block's largest lineNo.
        Calculator maxLineNoCalculator = CalculatorMarks.MaxCalculator("lineNo"); //NOI18N
        solineBlock.addCalculator(maxLineNoCalculator);
        solineBlock.setDefaultsApplier(new LineNoDefaultsApplier(maxLineNoCalculator));
        solineBlock.addAutomator(new CustomizePurUomAutomatorForDocument());
        // This account automator is imported from the ginputb2b package.
        solineBlock.addAutomator(new CustomizePurAccIdAutomator());
        somasBlock.addSubBlock(solineBlock);
        // Kept in a field because action opens documents on it after construction.
        document = new Document(somasBlock);
        document.addValueContext(applicationHome);
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // Two transfer actions: one from TrnSoFromSa with source code SAN and one from
        // TrnSoFromSamplei with SAMPLEIN. Each has its own loader thread class and receives this
        // app's code.
        DocumentViewBuilder.installMenu(documentView, "transfer", new Action[]{ //NOI18N
            new DefaultTransferAction(documentView, appConfig, TrnSoFromSa.class, TrnSoFromSaDBT.class, "SAN", applicationHome.getAppCode()), //NOI18N
            new DefaultTransferAction(documentView, appConfig, TrnSoFromSamplei.class, TrnSoFromSampleiDBT.class, "SAMPLEIN", applicationHome.getAppCode())}); //NOI18N
        // Four header-level actions, each given the view and the header block.
        DocumentViewBuilder.installMenu(documentView, "action", new Action[]{ //NOI18N
            new SomasAdjustInsufficientQtyAction(documentView, somasBlock),
            new SomasBatchUpdateDiscAction(documentView, somasBlock),
            new SomasCopyToDpAction(documentView, somasBlock),
            new SomasCustomizeUpdateAction(documentView, somasBlock)});
    }
    private final ApplicationHome applicationHome;
    private final Block somasBlock;
    private final Block solineBlock;
    private final Document document;
    private final View documentView;
}
