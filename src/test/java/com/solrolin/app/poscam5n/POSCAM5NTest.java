/*
 * Runs the shared campaign tests against POSCAM5N, expecting new items of sub-type 'A'. It
 * overrides both quantity steps: a new buy item must start with no quantity and is given 2, and a
 * campaign item is given 1.
 */
package com.solrolin.app.poscam5n;

import com.epb.framework.AbstractApplication;
import com.epb.framework.Block;
import com.epb.pst.entity.PosMcItemBuy;
import com.epb.pst.entity.PosMcItemCam;
import com.epb.test.PosCampaignTest;

import static org.junit.Assert.*;

public class POSCAM5NTest extends PosCampaignTest {

    @Override
    protected AbstractApplication newApplication() {
        return new POSCAM5N();
    }

    @Override
    protected String applicationCode() {
        return "POSCAM5N";
    }

    @Override
    protected Character expectedItemSubType() {
        return Character.valueOf('A');
    }

    /** POSCAM5N leaves a new buy item's quantity empty. */
    @Override
    protected void checkAndEnterBuyItemQty(Block buyItemBlock, PosMcItemBuy buy) {
        // The test fails if a new buy item ever comes with a default quantity.
        assertNull(buy.getQty());
        buyItemBlock.editField(buy, "qty", "2");
    }

    @Override
    protected void enterCampaignItemQty(Block campaignItemBlock, PosMcItemCam cam) {
        campaignItemBlock.editField(cam, "qty", "1");
    }
}
