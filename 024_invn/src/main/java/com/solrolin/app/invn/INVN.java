/*
 * Runs a single-block document over Invmas records. The block has no buffering thread class, and
 * the document carries an application home built from the shared objects. The view is built from
 * the application's config, and an InvVipPointsAction is installed on the block. Closing the
 * application cleans up that view.
 */
package com.solrolin.app.invn;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Document;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.View;
import com.epb.pst.entity.Invmas;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class INVN extends AbstractApplication {

    public INVN() {
        applicationHome = new ApplicationHome(INVN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        invmasBlock = new Block(Invmas.class, null);
        Document document = new Document(invmasBlock);
        // The application home is added as a value context, so the document and its blocks can
        // look it up.
        document.addValueContext(applicationHome);
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The VIP points action is bound to the invmas block and acts on that block's rows.
        DocumentViewBuilder.installComponent(documentView, invmasBlock, new InvVipPointsAction(documentView, invmasBlock));
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    public Block[] getBlocks() {
        // Each call returns a new array holding the single block.
        return new Block[]{invmasBlock};
    }

    public int close(int closeCondition) {
        try {
            // A clean close returns 0. Any Throwable from cleanup is logged and turns the result
            // into 1.
            documentView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    private static final Log LOG = LogFactory.getLog(INVN.class);
    private final ApplicationHome applicationHome;
    private final Block invmasBlock;
    private final View documentView;
}
