/*
 * Checks the journal entry's transfer actions, which clear open AP and AR items against a journal
 * line. setUp seeds eight ARAP detail rows, builds JVN, keeps its line block and its
 * DefaultTransferAction instances in installed order, and opens a new document. newLine fills a
 * line in USD at rate 7.8. Each test then queries an action and selects or deselects rows, then
 * checks the clearing amounts set on them, the rows preselected from stored clearings, or the
 * request recorded by transfer. Action 0 serves AP and action 1 serves AR in these tests.
 */
package com.solrolin.app.jvn;

import com.epb.beans.TrnFromArapdtl;
import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.pst.entity.Jvline;
import com.epb.test.TestDatabase;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class JVNTest {

    /**
     * Line block of the document opened in setUp; newLine adds rows to it.
     */
    private Block lineBlock;
    /**
     * Transfer actions of the view, in the order getInstalledActions returns them; index 0 is used
     * for AP and index 1 for AR.
     */
    private List<DefaultTransferAction> actions;

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("jvn");
        String columns = "INSERT INTO TRN_FROM_ARAPDTL (REC_KEY, ORG_ID, DOC_ID, FYEAR, FPERIOD, ACC_TYPE, ACC_ID, CURR_ID, CURR_RATE, DR, CR, CURR_OPEN_AMT, OPEN_AMT, OPEN_FLG, BLOCK_FLG) VALUES ";
        // Rows 1 and 2 are open USD credit items of type S on account 2100; each other row differs
        // in one way: 3 is blocked, 4 is closed, 5 is a debit, 6 is in HKD, 7 has type C, and 8 is
        // a type C debit on account 1200.
        TestDatabase.execute(
                columns + "(1, '01', 'PI1', 2025, 1, 'S', '2100', 'USD', 7.8, NULL, 780, -100, -780, 'Y', 'N')",
                columns + "(2, '01', 'PI2', 2025, 2, 'S', '2100', 'USD', 7.7, NULL, 1540, -200, -1540, 'Y', 'N')",
                columns + "(3, '01', 'PI3', 2025, 3, 'S', '2100', 'USD', 7.8, NULL, 780, -100, -780, 'Y', 'Y')",
                columns + "(4, '01', 'PI4', 2025, 3, 'S', '2100', 'USD', 7.8, NULL, 780, -100, 0, 'N', 'N')",
                columns + "(5, '01', 'DN5', 2025, 3, 'S', '2100', 'USD', 7.8, 780, NULL, 100, 780, 'Y', 'N')",
                columns + "(6, '01', 'PI6', 2025, 3, 'S', '2100', 'HKD', 1, NULL, 100, -100, -100, 'Y', 'N')",
                columns + "(7, '01', 'SI7', 2025, 3, 'C', '2100', 'USD', 7.8, NULL, 780, -100, -780, 'Y', 'N')",
                columns + "(8, '01', 'SI8', 2025, 3, 'C', '1200', 'USD', 7.8, 780, NULL, 100, 780, 'Y', 'N')");
        JVN application = new JVN();
        lineBlock = application.getBlocks()[1];
        CompoundView view = (CompoundView) application.getApplicationView();
        actions = view.getInstalledActions().stream().filter(DefaultTransferAction.class::isInstance).map(DefaultTransferAction.class::cast).collect(Collectors.toList());
        // A new document is opened before any line is added to it.
        view.getDocument().newDocument();
    }

    /**
     * Adds a line and sets its fields through editField, account first, then currency, rate and
     * the four amounts; pass null for the side that is not used.
     */
    private Jvline newLine(String accId, String currDr, String dr, String currCr, String cr) {
        Jvline line = (Jvline) lineBlock.newRecord();
        lineBlock.editField(line, "accId", accId);
        lineBlock.editField(line, "currId", "USD");
        lineBlock.editField(line, "currRate", "7.8");
        lineBlock.editField(line, "currDr", currDr);
        lineBlock.editField(line, "dr", dr);
        lineBlock.editField(line, "currCr", currCr);
        lineBlock.editField(line, "cr", cr);
        return line;
    }

    /**
     * Comma-joined document ids of the rows in list order, or an empty string for no rows.
     */
    private static String docIds(List<Object> rows) {
        return rows.stream().map(row -> ((TrnFromArapdtl) row).getDocId()).collect(Collectors.joining(","));
    }

    @Test
    public void openApItemsOfTheLineAreListedAndClearedUpToTheLineAmount() {
        Jvline line = newLine("2100", "300", "2340", null, null);
        // The first line gets line number 1.
        assertEquals(0, BigDecimal.ONE.compareTo(line.getLineNo()));
        DefaultTransferAction ap = actions.get(0);
        List<Object> rows = ap.query();
        // The AP query for a debit on 2100 lists only open USD credits of type S on that account,
        // latest period first; blocked PI3 is still listed.
        assertEquals("PI3,PI2,PI1", docIds(rows));
        // PI3 cannot be selected because its BLOCK_FLG is Y, while PI1 can.
        assertFalse(ap.select(rows.get(0)));
        assertTrue(ap.select(rows.get(2)));
        TrnFromArapdtl pi1 = (TrnFromArapdtl) rows.get(2);
        // Selecting PI1 clears its whole open amount: 100 in currency, and 780 in both open and
        // source amount.
        assertEquals(0, new BigDecimal(100).compareTo(pi1.getClrCurrOpenAmt()));
        assertEquals(0, new BigDecimal(780).compareTo(pi1.getClrOpenAmt()));
        assertEquals(0, new BigDecimal(780).compareTo(pi1.getClrSrcAmt()));
        // Selecting PI2 adds 200, so PI1 and PI2 together reach the line's 300.
        assertTrue(ap.select(rows.get(1)));
        assertEquals(0, new BigDecimal(200).compareTo(((TrnFromArapdtl) rows.get(1)).getClrCurrOpenAmt()));
        // Deselecting PI1 resets its clearing amount to zero.
        assertTrue(ap.deselect(rows.get(2)));
        assertEquals(0, BigDecimal.ZERO.compareTo(pi1.getClrCurrOpenAmt()));
        // Only PI2 is left selected, so the transfer sends its 200 with the new line's key.
        assertTrue(ap.transfer());
        List<Map<String, Object>> requests = DefaultTransferAction.getTransferRequests();
        Map<String, Object> request = requests.get(requests.size() - 1);
        assertEquals(line.getRecKey(), request.get("destinationLineRecKey"));
        assertEquals("[200]", request.get("transferValues").toString());
    }

    @Test
    public void theEarlierClearingsOfALineAreChosenAgainForThatLineOnly() throws Exception {
        Jvline first = newLine("2100", "300", "2340", null, null);
        Jvline second = newLine("2100", "300", "2340", null, null);
        // A stored clearing of 50 against detail row 1 (PI1) for the first line.
        TestDatabase.execute("INSERT INTO JVCLR (REC_KEY, MAS_REC_KEY, DTL_REC_KEY, CLR_CURR_OPEN_AMT) VALUES (90, " + first.getRecKey() + ", 1, 50)");
        DefaultTransferAction ap = actions.get(0);
        // The same query preselects PI1 for the first line and nothing for the second line, which
        // has no stored clearing.
        lineBlock.select(first);
        ap.query();
        assertEquals("PI1", docIds(ap.getSelectedRows()));
        lineBlock.select(second);
        ap.query();
        assertEquals("", docIds(ap.getSelectedRows()));
    }

    @Test
    public void openArItemsOfACreditLineAreListedAndNothingMoreOnceTheLineIsCleared() {
        // A 100 USD credit line on account 1200 makes the AR query list open type C debits there,
        // which leaves only SI8.
        newLine("1200", null, null, "100", "780");
        DefaultTransferAction ar = actions.get(1);
        List<Object> rows = ar.query();
        assertEquals("SI8", docIds(rows));
        // SI8's 100 clears the line's 100 in full, after which another open, unblocked item is
        // refused.
        assertTrue(ar.select(rows.get(0)));
        TrnFromArapdtl other = new TrnFromArapdtl();
        other.setBlockFlg('N');
        other.setCurrOpenAmt(BigDecimal.TEN);
        other.setClrCurrOpenAmt(BigDecimal.ZERO);
        assertFalse(ar.select(other));
    }
}
