/*
 * Sets up an enquiry over Enqsa rows. There is one block, loaded by EnqsaDBT, and its view is
 * built from the application's config. The application home and this object are registered as
 * value contexts. EnqsaDBT finds this object among them to get the organisation filter through
 * getMandatoryCriteriaItems. getContextValue offers the same list under the id
 * mandatoryCriteriaItems. One view-reference-document action is installed both as a component and
 * as a menu item of the block.
 */
package com.solrolin.app.enqsa;

import com.epb.beans.Enqsa;
import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.ConfigUtility;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Enquiry;
import com.epb.framework.EnquiryViewBuilder;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

public class ENQSA extends AbstractApplication implements ValueContext {

    private final ApplicationHome applicationHome = new ApplicationHome(ENQSA.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block enqsaBlock = new Block(Enqsa.class, EnqsaDBT.class);
    private final Enquiry enquiry = new Enquiry(enqsaBlock);
    private final View enquiryView;

    public ENQSA() {
        // Both contexts are added before the view is built, so the enquiry and its loader can
        // reach them from the first query on.
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        // One action instance serves both the component and the menu item.
        Action viewRefDocumentAction = new ViewRefDocumentAction(enquiryView, enqsaBlock);
        EnquiryViewBuilder.installComponent(enquiryView, enqsaBlock, viewRefDocumentAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, enqsaBlock, new Action[]{viewRefDocumentAction});
    }

    // the organisation is mandatory: the loader adds it to the criteria entered
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        // A new list is built on each call, holding one criterion: orgId equal to the application
        // home's organisation.
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(applicationHome.getOrgId());
        mandatoryCriteriaItems.add(orgIdCriteriaItem);
        return mandatoryCriteriaItems;
    }

    public String getConextName() {
        return getClass().getName();
    }

    public Object getContextValue(String valueId) {
        // Any other id gives null.
        return "mandatoryCriteriaItems".equals(valueId) ? getMandatoryCriteriaItems() : null;
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    public Block[] getBlocks() {
        return new Block[]{enqsaBlock};
    }

    public int close(int closeCondition) {
        // The view is cleaned up on every close, and 0 is returned whatever the close condition.
        enquiryView.cleanup();
        return 0;
    }
}
