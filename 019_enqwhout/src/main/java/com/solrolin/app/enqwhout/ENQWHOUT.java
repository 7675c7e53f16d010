/*
 * Sets up an enquiry screen over a single Enqwhout block with its own DBT class, adding one export
 * action as both a component and a menu item. The application home and this object are registered
 * as value contexts; EnqwhoutDBT finds this object among them and takes its organisation criterion
 * from getMandatoryCriteriaItems.
 */
package com.solrolin.app.enqwhout;

import com.epb.beans.Enqwhout;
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

public class ENQWHOUT extends AbstractApplication implements ValueContext {

    /**
     * Session values are read once, when the object is created.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQWHOUT.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block enqwhoutBlock = new Block(Enqwhout.class, EnqwhoutDBT.class);
    /**
     * Creating the Enquiry in a field initializer works because enqwhoutBlock is declared, and
     * therefore initialised, above it.
     */
    private final Enquiry enquiry = new Enquiry(enqwhoutBlock);
    private final View enquiryView;

    public ENQWHOUT() {
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        // The same action instance serves as the component and as the only menu item.
        Action specialExportAction = new SpecialExportAction(enquiryView, enqwhoutBlock);
        EnquiryViewBuilder.installComponent(enquiryView, enqwhoutBlock, specialExportAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, enqwhoutBlock, new Action[]{specialExportAction});
    }

    // the organisation is mandatory: the loader adds it to the criteria entered
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        // Each call returns a new list holding one criterion on orgId.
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
        // Any id other than "mandatoryCriteriaItems" gives null.
        return "mandatoryCriteriaItems".equals(valueId) ? getMandatoryCriteriaItems() : null;
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    public Block[] getBlocks() {
        // Only the single block is returned, as a new array each call.
        return new Block[]{enqwhoutBlock};
    }

    public int close(int closeCondition) {
        // Releases the view and returns 0 whatever closeCondition is.
        enquiryView.cleanup();
        return 0;
    }
}
