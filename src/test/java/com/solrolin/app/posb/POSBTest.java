/*
 * Tests the point-of-sale line enquiry, seeded with two shops and lines spread over shops,
 * organisations and days. One test checks which lines the query returns and the block's Quantity,
 * Amount and Return totals. It then runs the Edit action with a headless dialog handler that fills
 * in the edit form and confirms, and checks the stored row. The other test logs in as a non-admin
 * clerk limited to one location and without the update privilege. tearDown clears the handler and
 * the user property so neither carries into the next test.
 */
package com.solrolin.app.posb;

import com.epb.beans.PoslineLocal;
import com.epb.framework.Block;
import com.epb.framework.Calculator;
import com.epb.framework.EnquiryView;
import com.epb.framework.SimpleCalculator;
import com.epb.framework.View;
import com.epb.persistence.LocalPersistence;
import com.epb.test.TestDatabase;

import java.math.BigDecimal;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class POSBTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("posb");
        String line = "INSERT INTO POSLINE_LOCAL (REC_KEY, DOC_ID, DOC_DATE, ORG_ID, SHOP_ID, LINE_NO, TRANS_TYPE, TRANS_FLG, LINE_TYPE, STK_QTY, LINE_TOTAL_NET, LINE_TAX, REMARK) VALUES ";
        // The closing UPDATE derives LINE_TOTAL as net plus tax, giving 105, -42 and 70 for the
        // first three lines, and zeroes every distributed discount column.
        TestDatabase.execute("INSERT INTO POS_SHOP_MAS (SHOP_ID, ORG_ID, NAME, LOC_ID) VALUES ('SH1', '01', 'Central', '01')",
                "INSERT INTO POS_SHOP_MAS (SHOP_ID, ORG_ID, NAME, LOC_ID) VALUES ('SH2', '01', 'Harbour', '02')",
                line + "(1, 'D1', CURRENT_DATE, '01', 'SH1', 1, 'A', 'N', 'S', 2, 100, 5, NULL)",
                line + "(2, 'D1', CURRENT_DATE, '01', 'SH1', 2, 'E', 'N', 'S', -1, -40, -2, NULL)",
                line + "(3, 'D2', CURRENT_DATE, '01', 'SH2', 1, 'A', 'N', 'S', 7, 70, 0, NULL)",
                line + "(4, 'D3', CURRENT_DATE, '02', 'SH1', 1, 'A', 'N', 'S', 9, 90, 0, NULL)",
                line + "(5, 'D4', CURRENT_DATE - 1, '01', 'SH1', 1, 'A', 'N', 'S', 9, 90, 0, NULL)",
                "UPDATE POSLINE_LOCAL SET LINE_TOTAL = LINE_TOTAL_NET + LINE_TAX, LINE_TOTAL_AFTDISC = LINE_TOTAL_NET + LINE_TAX, LINE_DIST_HEADDISC = 0, "
                + "LINE_DIST_HEADDISC_TAX = 0, LINE_DIST_VIPDISC = 0, LINE_DIST_VIPDISC_TAX = 0, LINE_DIST_BOUNDLEDISC = 0, LINE_DIST_BOUNDLEDISC_TAX = 0");
    }

    @After
    public void tearDown() {
        View.setHeadlessDialogHandler(null);
        System.clearProperty("epb.userId");
    }

    @Test
    public void todaysLinesLoadWithTheirTotalsAndEditChangesALine() throws Exception {
        POSB application = new POSB();
        Block block = application.getBlocks()[0];
        EnquiryView view = (EnquiryView) application.getApplicationView();

        List<Object> rows = view.query();
        assertEquals(3, rows.size());
        // Quantity is 2 - 1 + 7 = 8; Amount is 105 - 42 + 70 = 133; Return is the return line
        // alone, -40 - 2 = -42.
        assertEquals(0, new BigDecimal(8).compareTo(total(block, "Quantity")));
        assertEquals(0, new BigDecimal(133).compareTo(total(block, "Amount")));
        assertEquals(0, new BigDecimal(-42).compareTo(total(block, "Return")));

        // The selected row is the one the Edit action changes.
        block.select(rows.get(0));
        // Instead of showing the edit dialog, the handler sets employee and remark on it and
        // confirms.
        View.setHeadlessDialogHandler(dialog -> {
            EditAction.EditView editView = (EditAction.EditView) dialog;
            editView.setValue("empId1", "E2");
            editView.setValue("remark", "Gift wrap");
            editView.confirm();
        });
        view.getAction("Edit").actionPerformed(null);
        assertEquals("Gift wrap", ((PoslineLocal) rows.get(0)).getRemark());
        // Read straight from the table: the edited columns changed while STK_QTY and DOC_ID kept
        // their values.
        Object[] stored = LocalPersistence.query("SELECT EMP_ID1, REMARK, STK_QTY, DOC_ID FROM POSLINE_LOCAL WHERE REC_KEY = 1").get(0);
        assertEquals("E2", stored[0]);
        assertEquals("Gift wrap", stored[1]);
        assertEquals(0, new BigDecimal(2).compareTo((BigDecimal) stored[2]));
        assertEquals("D1", stored[3]);
    }

    @Test
    public void aClerkSeesOnlyTheShopsOfHisLocationsAndMayNotEditWithoutThePrivilege() throws Exception {
        // CLERK is not an admin, may log in only at location 01, and is refused the UPDATE
        // privilege.
        TestDatabase.execute("INSERT INTO EP_USER (USER_ID, NAME, ADMIN_FLG) VALUES ('CLERK', 'Clerk', 'N')",
                "INSERT INTO EP_USER_LOC (USER_ID, LOC_ID, LOGIN_FLG) VALUES ('CLERK', '01', 'Y')",
                "INSERT INTO EP_USER_PRIV (USER_ID, PRIV_ID, GRANT_FLG) VALUES ('CLERK', 'UPDATE', 'N')");
        System.setProperty("epb.userId", "CLERK");
        POSB application = new POSB();
        EnquiryView view = (EnquiryView) application.getApplicationView();
        List<Object> rows = view.query();
        // SH1 is at location 01 and SH2 at 02, so of today's three lines only the two at SH1
        // remain.
        assertEquals(2, rows.size());
        assertEquals("SH1", ((PoslineLocal) rows.get(1)).getShopId());
        // Without the privilege the view has no Edit action, so getAction returns null.
        assertNull(view.getAction("Edit"));
    }

    /**
     * Finds the calculator by its suggested display name and converts its value through toString
     * so any numeric type compares as a BigDecimal. An unknown name fails the test, with the name
     * as the message.
     */
    private static BigDecimal total(Block block, String displayName) {
        for (Calculator calculator : block.getCalculators()) {
            if (displayName.equals(((SimpleCalculator) calculator).getSuggestedDisplayName())) {
                return new BigDecimal(calculator.getCurrentValue().toString());
            }
        }
        throw new AssertionError(displayName);
    }
}
