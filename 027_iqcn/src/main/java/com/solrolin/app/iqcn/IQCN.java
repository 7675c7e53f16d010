/*
 * Runs a two-level document: Iqcmas heads with their Iqcline lines, neither block with a buffering
 * thread class. New heads get home defaults from the application home built from the shared
 * objects, and automators customise supplier ids on heads and PLU ids on lines. The view is built
 * from the application's config.
 */
package com.solrolin.app.iqcn;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Document;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.View;
import com.epb.pst.entity.Iqcline;
import com.epb.pst.entity.Iqcmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.HomeDefaultsApplier;
import com.solrolin.epbfrw.EpbSharedObjects;

public class IQCN extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    public Block[] getBlocks() {
        return new Block[]{iqcmasBlock, iqclineBlock};
    }

    public int close(int closeCondition) {
        // There is no try around cleanup, so an exception from it reaches the caller instead of
        // turning into a non-zero result.
        documentView.cleanup();
        return 0;
    }

    public IQCN() {
        applicationHome = new ApplicationHome(IQCN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        iqcmasBlock = new Block(Iqcmas.class, null);
        // The defaults applier reads the same application home that is later added to the
        // document.
        iqcmasBlock.setDefaultsApplier(new HomeDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        iqcmasBlock.addAutomator(new CustomizeSuppIdAutomator());
        iqclineBlock = new Block(Iqcline.class, null);
        iqclineBlock.addAutomator(new CustomizePluIdAutomator());
        // Adding the line block as a sub-block ties each head's lines to that head in the
        // document.
        iqcmasBlock.addSubBlock(iqclineBlock);
        Document document = new Document(iqcmasBlock);
        document.addValueContext(applicationHome);
        documentView = DocumentViewBuilder.buildDocumentView(document, ConfigUtility.loadAppConfig(this, true));
    }
    private final ApplicationHome applicationHome;
    private final Block iqcmasBlock;
    private final Block iqclineBlock;
    private final View documentView;
}
