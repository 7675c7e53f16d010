/*
 * Builds an enquiry screen over Rnsimp rows. The constructor creates the application home from the
 * shared session values, a single block with two validators and two automators, and an Enquiry
 * that carries the home as a value context. It then builds the view from the app config and
 * installs an import action and a generate action on that block. The getters return these objects,
 * and close cleans up the view.
 */
package com.solrolin.app.rnsimp;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Enquiry;
import com.epb.framework.EnquiryViewBuilder;
import com.epb.framework.View;
import com.epb.pst.entity.Rnsimp;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.util.Properties;

public class RNSIMP extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    public Block[] getBlocks() {
        // A new array is built on each call, holding the one block.
        return new Block[]{rnsimpBlock};
    }

    public int close(int closeCondition) {
        enquiryView.cleanup();
        // closeCondition is not used; the result is always 0.
        return 0;
    }

    public RNSIMP() {
        applicationHome = new ApplicationHome(RNSIMP.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        rnsimpBlock = new Block(Rnsimp.class, null);
        rnsimpBlock.addValidator(new CustomizeOrgIdValidator());
        rnsimpBlock.addValidator(new CustomizeLocIdDBValidator());
        rnsimpBlock.addAutomator(new CustomizeSuppIdAutomator());
        rnsimpBlock.addAutomator(new CustomizeXAutomatorForDocument());
        Enquiry enquiry = new Enquiry(rnsimpBlock);
        enquiry.addValueContext(applicationHome);
        // The config is loaded once and shared by the view builder and the import action.
        Properties config = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, config);
        // Both actions take the view, so they are installed only after it is built.
        EnquiryViewBuilder.installComponent(enquiryView, rnsimpBlock, new ImportAction(enquiryView, config, rnsimpBlock, applicationHome));
        EnquiryViewBuilder.installComponent(enquiryView, rnsimpBlock, new GenAction(enquiryView, applicationHome, rnsimpBlock));
    }
    private final ApplicationHome applicationHome;
    private final Block rnsimpBlock;
    private final View enquiryView;
}
