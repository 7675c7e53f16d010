/*
 * Tests the to-do history enquiry over EP_TODO_HIS_VIEW. One test loads the rows and checks that
 * the Recall action sends the selected step's rec key to the web service. The other shows that the
 * epb.userId system property limits a plain user to his own rows.
 */
package com.solrolin.app.todohis;

import com.epb.beans.EpTodoHisView;
import com.epb.framework.Block;
import com.epb.framework.EnquiryView;
import com.epb.test.TestDatabase;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class TODOHISTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("todohis");
        // AMY owns T1 and BOB owns T2. BOB has no EP_USER row, yet his step is still listed for
        // the default user.
        TestDatabase.execute(
                "INSERT INTO EP_USER (USER_ID, NAME) VALUES ('AMY', 'Amy')",
                "INSERT INTO EP_TODO_HIS_VIEW (REC_KEY, TODO_ID, DOC_DATE, ORG_ID, USER_ID, SRC_APP_CODE, SRC_DOC_ID) VALUES (501, 'T1', DATE '2026-12-01', '01', 'AMY', 'BILL3PLN', 'B1')",
                "INSERT INTO EP_TODO_HIS_VIEW (REC_KEY, TODO_ID, DOC_DATE, ORG_ID, USER_ID, SRC_APP_CODE, SRC_DOC_ID) VALUES (502, 'T2', DATE '2026-12-02', '01', 'BOB', 'BILL3PLN', 'B2')");
    }

    @Test
    public void historyLoadsAndTheSelectedStepIsRecalled() {
        TODOHIS application = new TODOHIS();
        EnquiryView view = (EnquiryView) application.getApplicationView();
        List<Object> rows = view.query();
        assertEquals(2, rows.size());
        Block block = application.getBlocks()[0];
        // Row 1 of the result is T1, rec key 501.
        block.select(rows.get(1));
        assertEquals("T1", ((EpTodoHisView) block.getSelectedRow()).getTodoId());
        view.getAction("Recall").actionPerformed(null);
        List<String> request = EpbWebServiceConsumer.getRequests().get(EpbWebServiceConsumer.getRequests().size() - 1);
        // With epb.userId unset, the request goes as user ADMIN, and the tenth element is 501, the
        // selected row's rec key.
        assertEquals(Arrays.asList("consumeCommonWsInterface", "ENG", "commonWsAction", "RECALL", "TODOHIS", "1", "01", "01", "ADMIN", "501"), request.subList(0, 10));
    }

    @Test
    public void aUserOtherThanAnAdministratorSeesOnlyHisOwnHistory() {
        System.setProperty("epb.userId", "AMY");
        try {
            List<Object> rows = ((EnquiryView) new TODOHIS().getApplicationView()).query();
            assertEquals(1, rows.size());
            assertEquals("T1", ((EpTodoHisView) rows.get(0)).getTodoId());
        } finally {
            // The property is cleared in finally, so later tests run as the default user even if
            // an assertion fails.
            System.clearProperty("epb.userId");
        }
    }
}
