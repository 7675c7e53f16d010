/*
 * Sets up an enquiry screen over a master Enqsqc block with one SqclineBatch sub-block, each with
 * its own DBT class. The constructor links the blocks, registers the application home and this
 * object as value contexts, and builds the view from the application config. EnqsqcDBT finds this
 * object among its value contexts and takes the organisation criterion from
 * getMandatoryCriteriaItems.
 */
package com.solrolin.app.enqsqc;

import com.epb.beans.Enqsqc;
import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.ConfigUtility;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Enquiry;
import com.epb.framework.EnquiryViewBuilder;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.epb.pst.entity.SqclineBatch;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.util.ArrayList;
import java.util.List;

public class ENQSQC extends AbstractApplication implements ValueContext {

    /**
     * The session values are read once, when the object is created, so the organisation criterion
     * always uses the organisation current at that moment.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQSQC.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block enqsqcBlock = new Block(Enqsqc.class, EnqsqcDBT.class);
    private final Block sqclineBatchBlock = new Block(SqclineBatch.class, SqclineBatchDBT.class);
    private final Enquiry enquiry;
    private final View enquiryView;

    public ENQSQC() {
        // The sub-block is attached before the Enquiry is built over the master block.
        enqsqcBlock.addSubBlock(sqclineBatchBlock);
        enquiry = new Enquiry(enqsqcBlock);
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
    }

    // the organisation is mandatory: the loader adds it to the criteria entered
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        // Each call returns a new list, so a caller may change it without affecting later calls.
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
        // Only "mandatoryCriteriaItems" gives a value; any other id gives null.
        return "mandatoryCriteriaItems".equals(valueId) ? getMandatoryCriteriaItems() : null;
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    public Block[] getBlocks() {
        // Each call returns a new array, master block first.
        return new Block[]{enqsqcBlock, sqclineBatchBlock};
    }

    public int close(int closeCondition) {
        // Releases the view and returns 0 whatever closeCondition is.
        enquiryView.cleanup();
        return 0;
    }
}
