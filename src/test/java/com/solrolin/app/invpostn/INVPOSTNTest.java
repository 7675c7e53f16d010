package com.solrolin.app.invpostn;

import com.epb.beans.Invqtyclr;
import com.epb.beans.Invvalclr;
import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.pst.entity.Invpostline;
import com.epb.test.TestDatabase;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class INVPOSTNTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("invpostn");
        TestDatabase.execute(
                "INSERT INTO INVPOSTMAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, STATUS_FLG) VALUES (10, 'P1', '01', '01', 'E')",
                "INSERT INTO INVPOSTLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, STK_QTY, STK_VALUE, STD_COST) VALUES (12, 10, 2, 'B', -2, -30, 14)",
                "INSERT INTO INVPOSTLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, STK_QTY, STK_VALUE, STD_COST) VALUES (11, 10, 1, 'A', 5, 60, 11)",
                "INSERT INTO INVPOSTLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, STK_QTY) VALUES (21, 20, 1, 'C', 99)",
                "INSERT INTO INVQTYCLR (REC_KEY, INV_LINE_KEY, SRC_CODE, SRC_DOC_ID, STK_QTY) VALUES (31, 11, 'INVINN', 'I1', 3)",
                "INSERT INTO INVQTYCLR (REC_KEY, INV_LINE_KEY, SRC_CODE, SRC_DOC_ID, STK_QTY) VALUES (32, 11, 'INVINN', 'I2', 2)",
                "INSERT INTO INVVALCLR (REC_KEY, INV_LINE_KEY, SRC_CODE, STK_VALUE) VALUES (41, 11, 'INVINN', 60)",
                "INSERT INTO INVQTY (REC_KEY, INV_POST_KEY, STK_ID, STK_QTY) VALUES (51, 10, 'A', 5)",
                "INSERT INTO INVVAL (REC_KEY, INV_POST_KEY, STK_ID, STK_QTY, STD_COST) VALUES (61, 10, 'A', 5, 11)");
    }

    @Test
    public void postingLinesWithTheirClearingRowsLoadWithTotals() throws Exception {
        // ADMIN is refused COSTPRICE, which the test expects to hide the unit cost column and the
        // value total.
        TestDatabase.execute("INSERT INTO EP_USER_PRIV (USER_ID, PRIV_ID, GRANT_FLG) VALUES ('ADMIN', 'COSTPRICE', 'N')");
        INVPOSTN application = new INVPOSTN();
        Block[] blocks = application.getBlocks();
        CriteriaItem recKey = new CriteriaItem("recKey", BigDecimal.class);
        recKey.setValue(new BigDecimal(10));
        // Querying by recKey 10 loads one head; the line with MAS_REC_KEY 20 belongs to another
        // posting, so only two lines follow.
        assertEquals(1, ((CompoundView) application.getApplicationView()).getDocument().query(recKey).size());

        List<Object> lines = blocks[1].getRows();
        assertEquals(2, lines.size());
        assertEquals("A", ((Invpostline) lines.get(0)).getStkId());
        // Calculator 0 is expected to sum quantities, 5 + (-2) = 3, and calculator 1 to sum
        // values, 60 + (-30) = 30.
        assertEquals(0, new BigDecimal(3).compareTo(total(blocks[1], 0)));
        assertEquals(0, new BigDecimal(30).compareTo(total(blocks[1], 1)));
        assertEquals(0, new BigDecimal(27).compareTo(total(blocks[1], 2)));
        CompoundView view = (CompoundView) application.getApplicationView();
        // The view is refreshed before its visible fields, totals text and action states are
        // inspected.
        view.refresh();
        assertFalse(view.getVisibleFieldNames(blocks[1]).contains("unitCost"));
        assertTrue(view.getTotalsText(blocks[1]).contains("Total stock quantity: 3"));
        assertFalse(view.getTotalsText(blocks[1]).contains("Total value"));
        // With New and Edit on/off disabled and stkId not editable, the posting is shown
        // read-only.
        assertFalse(view.getAction("New").isEnabled());
        assertFalse(view.getAction("Edit on/off").isEnabled());
        assertFalse(view.isFieldEditable(blocks[1], lines.get(0), "stkId"));

        // Block 5 holds the quantity clearings of the selected line A (key 11), with I1 first, and
        // block 6 holds its value clearing of 60.
        List<Object> qtyclrs = blocks[5].getRows();
        assertEquals(2, qtyclrs.size());
        assertEquals("I1", ((Invqtyclr) qtyclrs.get(0)).getSrcDocId());
        assertEquals(0, new BigDecimal(60).compareTo(((Invvalclr) blocks[6].getRows().get(0)).getStkValue()));
        // Selecting line B, which has no clearing rows, empties block 5, so the block follows the
        // line selection.
        blocks[1].select(lines.get(1));
        assertTrue(blocks[5].getRows().isEmpty());

        // Blocks 2 and 3 hold the posting's INVQTY and INVVAL rows; the expected 55 is the INVVAL
        // row's quantity 5 times its cost 11.
        assertEquals(1, blocks[2].getRows().size());
        assertEquals(0, new BigDecimal(5).compareTo(total(blocks[2], 0)));
        assertEquals(1, blocks[3].getRows().size());
        assertEquals(0, new BigDecimal(55).compareTo(total(blocks[3], 0)));
    }

    /**
     * Reads a calculator's current value through its text form, so any numeric type it returns can
     * be compared as a BigDecimal.
     */
    private static BigDecimal total(Block block, int index) {
        return new BigDecimal(block.getCalculators().get(index).getCurrentValue().toString());
    }
}
