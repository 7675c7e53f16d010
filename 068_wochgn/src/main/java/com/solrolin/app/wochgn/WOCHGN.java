/*
 * A document-entry screen for work-order change headers with option rows beneath them. The
 * constructor builds the home, gives the header block home-based defaults and customer and stock
 * automators, gives the option block an option automator, nests the blocks and builds the document
 * view from the app config.
 */
package com.solrolin.app.wochgn;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Document;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.View;
import com.epb.pst.entity.Wochgmas;
import com.epb.pst.entity.Wochgopt;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.HomeDefaultsApplier;
import com.solrolin.epbfrw.EpbSharedObjects;

public class WOCHGN extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    public Block[] getBlocks() {
        return new Block[]{wochgmasBlock, wochgoptBlock};
    }

    public int close(int closeCondition) {
        documentView.cleanup();
        return 0;
    }

    public WOCHGN() {
        applicationHome = new ApplicationHome(WOCHGN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        wochgmasBlock = new Block(Wochgmas.class, null);
        // New headers take their defaults from the home values, through an
        // `ApplicationHomeVariable` wrapper.
        wochgmasBlock.setDefaultsApplier(new HomeDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        // Two automators on the header block; the order in which they were added is the only order
        // set here.
        wochgmasBlock.addAutomator(new CustomizeCustIdAutomator());
        wochgmasBlock.addAutomator(new CustomizeStkIdAutomator());
        // Passed null where a DBT class would go, like the header block.
        wochgoptBlock = new Block(Wochgopt.class, null);
        wochgoptBlock.addAutomator(new CustomizeOptIdAutomator());
        // Option rows are a sub-block of the header, so they follow the selected header.
        wochgmasBlock.addSubBlock(wochgoptBlock);
        Document document = new Document(wochgmasBlock);
        document.addValueContext(applicationHome);
        documentView = DocumentViewBuilder.buildDocumentView(document, ConfigUtility.loadAppConfig(this, true));
    }
    private final ApplicationHome applicationHome;
    private final Block wochgmasBlock;
    private final Block wochgoptBlock;
    private final View documentView;
}
