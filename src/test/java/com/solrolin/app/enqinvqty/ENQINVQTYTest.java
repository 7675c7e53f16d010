/*
 * Checks the ENQINVQTY enquiry. Only rows of the store marked default in STOREMAS_LOC are
 * returned, and the block's calculators sum the quantity and the quantity times the retail net
 * price over the rows found.
 */
package com.solrolin.app.enqinvqty;

import com.epb.framework.Block;
import com.epb.framework.Calculator;
import com.epb.framework.EnquiryView;
import com.epb.test.TestDatabase;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class ENQINVQTYTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("enqinvqty");
        // W1 is the default store of location 01, so row 4, a W2 row, is left out of every query
        // here.
        TestDatabase.execute(
                "INSERT INTO STOREMAS_LOC (REC_KEY, STORE_ID, LOC_ID, DEF_FLG) VALUES (1, 'W1', '01', 'Y')",
                "INSERT INTO ENQINVQTY (REC_KEY, ORG_ID, STORE_ID, STK_ID, NAME, OPEN_QTY, STK_RETAIL_NET_PRICE) VALUES (1, '01', 'W1', 'S1', 'Blue pen', 4, 2.5)",
                "INSERT INTO ENQINVQTY (REC_KEY, ORG_ID, STORE_ID, STK_ID, NAME, OPEN_QTY, STK_RETAIL_NET_PRICE) VALUES (2, '01', 'W1', 'S2', 'Red pen', 2, 10)",
                "INSERT INTO ENQINVQTY (REC_KEY, ORG_ID, STORE_ID, STK_ID, NAME, OPEN_QTY, STK_RETAIL_NET_PRICE) VALUES (3, '01', 'W1', 'S3', 'Ruler', 1, 3)",
                "INSERT INTO ENQINVQTY (REC_KEY, ORG_ID, STORE_ID, STK_ID, NAME, OPEN_QTY, STK_RETAIL_NET_PRICE) VALUES (4, '01', 'W2', 'S1', 'Blue pen', 8, 2.5)");
    }

    @Test
    public void quantitiesInTheDefaultStoreAreFoundAndAddedUp() {
        ENQINVQTY application = new ENQINVQTY();
        EnquiryView view = (EnquiryView) application.getApplicationView();
        // Rows 1, 2 and 4 match pen, but row 4 is in W2, which leaves two rows.
        view.enterCriteria("name", " LIKE ", "pen");
        assertEquals(2, view.query().size());
        Block block = application.getBlocks()[0];
        Calculator openQty = block.getCalculators().get(1), amount = block.getCalculators().get(2);
        // Calculator 1 sums OPEN_QTY, 4 + 2 = 6; calculator 2 sums quantity times price, 4 × 2.5 +
        // 2 × 10 = 30.
        assertEquals(0, new BigDecimal(6).compareTo((BigDecimal) openQty.getCurrentValue()));
        assertEquals(0, new BigDecimal(30).compareTo((BigDecimal) amount.getCurrentValue()));
        assertTrue(view.getTotalsText().contains("Amount: 30"));
    }

    @Test
    public void rowsWithoutAPriceAddNothingToTheAmount() throws Exception {
        TestDatabase.execute("UPDATE ENQINVQTY SET STK_RETAIL_NET_PRICE = NULL WHERE REC_KEY = 2");
        ENQINVQTY application = new ENQINVQTY();
        ((EnquiryView) application.getApplicationView()).query();
        // With row 2's price null and no criteria, the amount is 4 × 2.5 + 0 + 1 × 3 = 13, so a
        // null price adds nothing instead of breaking the sum.
        assertEquals(0, new BigDecimal("13").compareTo((BigDecimal) application.getBlocks()[0].getCalculators().get(2).getCurrentValue()));
    }
}
