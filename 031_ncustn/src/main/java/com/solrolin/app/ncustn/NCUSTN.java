/*
 * Builds a customer editor: an Ncustmas header with four sub-blocks (address, contact, manager,
 * term), each loaded by its own DBT class. The header gets an NcustmasDefaultsApplier over an
 * initialised home variable, a CustomizeCustIdAutomator and a NameValidator. The document carries
 * an NcustnSecurityControl, and the view is built from the app config. The accessors come before
 * the constructor but return the same final fields it assigns.
 */
package com.solrolin.app.ncustn;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Document;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.View;
import com.epb.pst.entity.Ncustmas;
import com.epb.pst.entity.NcustmasAddr;
import com.epb.pst.entity.NcustmasContact;
import com.epb.pst.entity.NcustmasMgr;
import com.epb.pst.entity.NcustmasTerm;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;

public class NCUSTN extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    public Block[] getBlocks() {
        // The header comes first, then the sub-blocks in the order they are attached in the
        // constructor.
        return new Block[]{ncustmasBlock, ncustmasAddrBlock, ncustmasContactBlock, ncustmasMgrBlock, ncustmasTermBlock};
    }

    public int close(int closeCondition) {
        // The view is cleaned up and 0 is returned whatever closeCondition is.
        documentView.cleanup();
        return 0;
    }

    public NCUSTN() {
        applicationHome = new ApplicationHome(NCUSTN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The variable is filled from the home's org, location, charset, user and app code before
        // NcustmasDefaultsApplier receives it, so defaults see those values from the first new
        // record.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        // Only the header passes null for its buffering-thread class; each sub-block below names
        // its own DBT.
        ncustmasBlock = new Block(Ncustmas.class, null);
        ncustmasBlock.setDefaultsApplier(new NcustmasDefaultsApplier(applicationHomeVariable));
        ncustmasBlock.addAutomator(new CustomizeCustIdAutomator());
        ncustmasBlock.addValidator(new NameValidator());
        ncustmasAddrBlock = new Block(NcustmasAddr.class, NcustmasAddrDBT.class);
        ncustmasContactBlock = new Block(NcustmasContact.class, NcustmasContactDBT.class);
        ncustmasMgrBlock = new Block(NcustmasMgr.class, NcustmasMgrDBT.class);
        ncustmasTermBlock = new Block(NcustmasTerm.class, NcustmasTermDBT.class);
        // The four sub-blocks are attached in this order, which matches the order getBlocks
        // returns them in.
        ncustmasBlock.addSubBlock(ncustmasAddrBlock);
        ncustmasBlock.addSubBlock(ncustmasContactBlock);
        ncustmasBlock.addSubBlock(ncustmasMgrBlock);
        ncustmasBlock.addSubBlock(ncustmasTermBlock);
        Document document = new Document(ncustmasBlock);
        document.addValueContext(applicationHome);
        // The security control is set before the view is built from the document.
        document.setSecurityControl(new NcustnSecurityControl());
        documentView = DocumentViewBuilder.buildDocumentView(document, ConfigUtility.loadAppConfig(this, true));
    }
    private final ApplicationHome applicationHome;
    private final Block ncustmasBlock;
    private final Block ncustmasAddrBlock;
    private final Block ncustmasContactBlock;
    private final Block ncustmasMgrBlock;
    private final Block ncustmasTermBlock;
    private final View documentView;
}
