/*
 * Runs the shared campaign tests against POSCAM6N, expecting its application code and new items of
 * sub-type 'A', with the default quantity steps.
 */
package com.solrolin.app.poscam6n;

import com.epb.framework.AbstractApplication;
import com.epb.test.PosCampaignTest;

public class POSCAM6NTest extends PosCampaignTest {

    @Override
    protected AbstractApplication newApplication() {
        return new POSCAM6N();
    }

    @Override
    protected String applicationCode() {
        return "POSCAM6N";
    }

    @Override
    protected Character expectedItemSubType() {
        return Character.valueOf('A');
    }
}
