/*
 * Sets up a single-block editor for Mthclosemas records: the home defaults plus three automators
 * registered for the account, year and period fields. There are no sub-blocks and no extra
 * actions. The view is built straight from the app config, the accessors return the fields set
 * here, and close cleans up the view.
 */
package com.solrolin.app.mthclosen;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Document;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.View;
import com.epb.pst.entity.Mthclosemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.HomeDefaultsApplier;
import com.solrolin.epbfrw.EpbSharedObjects;

public class MTHCLOSEN extends AbstractApplication {

    public MTHCLOSEN() {
        // The home is built from the shared session values before the defaults applier wraps it,
        // so defaults carry this session's org, location and user.
        applicationHome = new ApplicationHome(MTHCLOSEN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        mthclosemasBlock = new Block(Mthclosemas.class, null);
        mthclosemasBlock.setDefaultsApplier(new HomeDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        mthclosemasBlock.addAutomator(new AccIdAutomator());
        mthclosemasBlock.addAutomator(new FyearAutomator());
        mthclosemasBlock.addAutomator(new FperiodAutomator());
        Document document = new Document(mthclosemasBlock);
        document.addValueContext(applicationHome);
        // The config is used only for this view, so it is loaded inline.
        documentView = DocumentViewBuilder.buildDocumentView(document, ConfigUtility.loadAppConfig(this, true));
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    public Block[] getBlocks() {
        // A new array is returned on each call, holding just the one block.
        return new Block[]{mthclosemasBlock};
    }

    public int close(int closeCondition) {
        // The view is cleaned up and 0 is returned regardless of closeCondition.
        documentView.cleanup();
        return 0;
    }

    private final ApplicationHome applicationHome;
    private final Block mthclosemasBlock;
    private final View documentView;
}
