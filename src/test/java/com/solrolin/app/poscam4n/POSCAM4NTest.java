/*
 * Runs the shared campaign tests against POSCAM4N, expecting its application code and new items of
 * sub-type 'B'.
 */
package com.solrolin.app.poscam4n;

import com.epb.framework.AbstractApplication;
import com.epb.test.PosCampaignTest;

public class POSCAM4NTest extends PosCampaignTest {

    @Override
    protected AbstractApplication newApplication() {
        return new POSCAM4N();
    }

    @Override
    protected String applicationCode() {
        return "POSCAM4N";
    }

    @Override
    protected Character expectedItemSubType() {
        return Character.valueOf('B');
    }
}
