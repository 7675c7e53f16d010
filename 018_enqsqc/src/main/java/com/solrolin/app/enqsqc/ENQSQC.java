package com.solrolin.app.enqsqc;

import com.epb.beans.Enqsqc;
import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.ConfigUtility;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Enquiry;
import com.epb.framework.EnquiryViewBuilder;
import com.epb.framework.View;
import com.epb.pst.entity.SqclineBatch;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.util.HashSet;
import java.util.Set;

public class ENQSQC extends AbstractApplication {

    private final ApplicationHome applicationHome = new ApplicationHome(ENQSQC.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block enqsqcBlock = new Block(Enqsqc.class, null);
    private final Block sqclineBatchBlock = new Block(SqclineBatch.class, SqclineBatchDBT.class);
    private final Enquiry enquiry;
    private final View enquiryView;

    public ENQSQC() {
        enqsqcBlock.addSubBlock(sqclineBatchBlock);
        enquiry = new Enquiry(enqsqcBlock);
        enquiry.addValueContext(applicationHome);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(applicationHome.getOrgId());
        preloadedCriteriaItems.add(orgIdCriteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    public Block[] getBlocks() {
        return new Block[]{enqsqcBlock, sqclineBatchBlock};
    }

    public int close(int closeCondition) {
        enquiryView.cleanup();
        return 0;
    }
}
