/*
 * Checks the ENQINVVAL enquiry. Queries keep to organisation 01 and sum quantity, value and retail
 * amount, and a user denied the STKVALUE privilege loses the value columns and their totals while
 * still seeing quantities.
 */
package com.solrolin.app.enqinvval;

import com.epb.framework.Block;
import com.epb.framework.EnquiryView;
import com.epb.test.TestDatabase;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class ENQINVVALTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("enqinvval");
        TestDatabase.execute(
                "INSERT INTO ENQINVVAL (REC_KEY, ORG_ID, STK_ID, NAME, OPEN_STK_QTY, OPEN_VALUE, RETAIL_NET_PRICE) VALUES (1, '01', 'S1', 'Blue pen', 4, 6, 2.5)",
                "INSERT INTO ENQINVVAL (REC_KEY, ORG_ID, STK_ID, NAME, OPEN_STK_QTY, OPEN_VALUE, RETAIL_NET_PRICE) VALUES (2, '01', 'S2', 'Ruler', 3, 4, 2)",
                "INSERT INTO ENQINVVAL (REC_KEY, ORG_ID, STK_ID, NAME, OPEN_STK_QTY, OPEN_VALUE, RETAIL_NET_PRICE) VALUES (3, '02', 'S1', 'Blue pen', 9, 9, 2.5)");
    }

    @Test
    public void valuesOfTheOrganisationAreFoundAndAddedUp() {
        ENQINVVAL application = new ENQINVVAL();
        EnquiryView view = (EnquiryView) application.getApplicationView();
        // Only row 1 fits: row 3 is also S1 but belongs to organisation 02.
        view.enterCriteria("stkId", "=", "S1");
        assertEquals(1, view.query().size());
        Block block = application.getBlocks()[0];
        // Calculator 1 gives row 1's OPEN_VALUE of 6, and calculator 2 its retail amount, 4 × 2.5
        // = 10.
        assertEquals(0, new BigDecimal(6).compareTo((BigDecimal) block.getCalculators().get(1).getCurrentValue()));
        assertEquals(0, new BigDecimal(10).compareTo((BigDecimal) block.getCalculators().get(2).getCurrentValue()));
    }

    @Test
    public void valueColumnsAreHiddenFromAUserWithoutTheStockValuePrivilege() throws Exception {
        // A STKVALUE row with GRANT_FLG N is enough to count as denied.
        TestDatabase.execute("INSERT INTO EP_USER (USER_ID, NAME) VALUES ('AMY', 'Amy')",
                "INSERT INTO EP_USER_PRIV (USER_ID, PRIV_ID, GRANT_FLG) VALUES ('AMY', 'STKVALUE', 'N')");
        // The user is taken from the epb.userId system property, which is process-wide, so finally
        // clears it and later tests run as before.
        System.setProperty("epb.userId", "AMY");
        try {
            EnquiryView view = (EnquiryView) new ENQINVVAL().getApplicationView();
            assertFalse(view.getVisibleFieldNames().contains("openValue"));
            assertFalse(view.getVisibleFieldNames().contains("retailNetPrice"));
            assertTrue(view.getVisibleFieldNames().contains("openStkQty"));
            view.query();
            // With no criteria, rows 1 and 2 of organisation 01 add up to 4 + 3 = 7; the totals
            // text doubles as the failure message.
            assertTrue(view.getTotalsText(), view.getTotalsText().contains("Open Stock Qty: 7"));
            assertFalse(view.getTotalsText().contains("Open Value"));
            assertFalse(view.getTotalsText().contains("Retail Amount"));
        } finally {
            System.clearProperty("epb.userId");
        }
    }
}
