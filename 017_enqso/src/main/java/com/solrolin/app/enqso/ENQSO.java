/*
 * Sets up an enquiry screen whose master block holds Enqso rows and carries four sub-blocks
 * (Enqsochg, SolineBatch, SolineKit, SomasPayment), each with its own DBT class. The constructor
 * links the blocks, registers the application home and this object as value contexts, builds the
 * view from the application config and then adds extra actions to the master block. As a value
 * context it supplies a one-item organisation criterion under the id "mandatoryCriteriaItems".
 */
package com.solrolin.app.enqso;

import com.epb.beans.Enqso;
import com.epb.beans.Enqsochg;
import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.ConfigUtility;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Enquiry;
import com.epb.framework.EnquiryViewBuilder;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.epb.pst.entity.SolineBatch;
import com.epb.pst.entity.SolineKit;
import com.epb.pst.entity.SomasPayment;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

public class ENQSO extends AbstractApplication implements ValueContext {

    /**
     * Charset, location, organisation and user are read from the shared session objects once, when
     * the object is created; the organisation is the one later put into the mandatory criterion.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQSO.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block enqsoBlock = new Block(Enqso.class, EnqsoDBT.class);
    private final Block enqsochgBlock = new Block(Enqsochg.class, EnqsochgDBT.class);
    private final Block solineBatchBlock = new Block(SolineBatch.class, SolineBatchDBT.class);
    private final Block solineKitBlock = new Block(SolineKit.class, SolineKitDBT.class);
    private final Block somasPaymentBlock = new Block(SomasPayment.class, SomasPaymentDBT.class);
    private final Enquiry enquiry;
    private final View enquiryView;

    public ENQSO() {
        enqsoBlock.addSubBlock(enqsochgBlock);
        enqsoBlock.addSubBlock(solineBatchBlock);
        enqsoBlock.addSubBlock(solineKitBlock);
        enqsoBlock.addSubBlock(somasPaymentBlock);
        // The Enquiry is created only after all four sub-blocks have been attached to the master
        // block.
        enquiry = new Enquiry(enqsoBlock);
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        // The three actions are the same class and differ only by the index 0, 1 or 2.
        Action[] changeDateActions = new Action[]{
            new EnqsoChangeDateAction(enquiryView, enqsoBlock, 0),
            new EnqsoChangeDateAction(enquiryView, enqsoBlock, 1),
            new EnqsoChangeDateAction(enquiryView, enqsoBlock, 2)};
        // Each action gets its own component on the master block, and all three are then passed
        // together to installMenuItem.
        for (Action action : changeDateActions) {
            EnquiryViewBuilder.installComponent(enquiryView, enqsoBlock, action);
        }
        EnquiryViewBuilder.installMenuItem(enquiryView, enqsoBlock, changeDateActions);
        // The import action gets a component but no menu item.
        EnquiryViewBuilder.installComponent(enquiryView, enqsoBlock, new CustomizeImportAction(enquiryView));
    }

    public List<CriteriaItem> getMandatoryCriteriaItems() {
        // Each call builds a new list holding one criterion, orgId = the organisation of
        // applicationHome.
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
        // Only the id "mandatoryCriteriaItems" gives a value; any other id, null included, gives
        // null.
        return "mandatoryCriteriaItems".equals(valueId) ? getMandatoryCriteriaItems() : null;
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    public Block[] getBlocks() {
        // Each call returns a new array with the master block first, then the sub-blocks in the
        // order they were attached.
        return new Block[]{enqsoBlock, enqsochgBlock, solineBatchBlock, solineKitBlock, somasPaymentBlock};
    }

    public int close(int closeCondition) {
        // Releases the view and returns 0 whatever closeCondition is.
        enquiryView.cleanup();
        return 0;
    }
}
