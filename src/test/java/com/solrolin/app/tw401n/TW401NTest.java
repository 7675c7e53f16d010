/*
 * Plugs TW401N into the base class TaxAuditFileJobsTest through three overridden hooks: the
 * application, its code and its numbered document id. The one test here checks that saving refuses
 * a shop id that is not in POS_SHOP_MAS.
 */
package com.solrolin.app.tw401n;

import com.epb.framework.AbstractApplication;
import com.epb.pst.entity.Iafmas;
import com.epb.test.TaxAuditFileJobsTest;
import com.epb.test.TestDatabase;

import org.junit.Test;

import static org.junit.Assert.*;

public class TW401NTest extends TaxAuditFileJobsTest {

    @Override
    protected AbstractApplication newApplication() {
        return new TW401N();
    }

    @Override
    protected String applicationCode() {
        return "TW401N";
    }

    @Override
    protected String numberedDocId() {
        return "TW0001";
    }

    @Test
    public void unknownShopIsRefused() throws Exception {
        TestDatabase.execute("INSERT INTO POS_SHOP_MAS (SHOP_ID, ORG_ID, NAME) VALUES ('S1', '01', 'Taipei')");
        Iafmas head = (Iafmas) document.newDocument();
        block.editField(head, "shopId", "NOPE");
        // Only the start of the first failure's text is checked, so the test pins which field was
        // refused, not the exact wording.
        assertTrue(document.save().get(0).getResultDescription().startsWith("shopId"));
        block.editField(head, "shopId", "S1");
        assertEquals("[]", document.save().toString());
    }
}
