/*
 * Checks the ENQINVTRNR enquiry over transfer-request lines. The default query keeps lines of
 * status E or F dated today, shows their status through the block's transform supports and sums
 * them in calculators. User controls on organisation, store, location and reference category
 * narrow it further, and a goto-enquiry context finds a request by its source location and
 * document.
 */
package com.solrolin.app.enqinvtrnr;

import com.epb.beans.Enqinvtrnr;
import com.epb.framework.Block;
import com.epb.framework.EnquiryView;
import com.epb.test.TestDatabase;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class ENQINVTRNRTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("enqinvtrnr");
        // TR1 has two lines under REC_KEY 1; TR2 has status A and TR3 a date before today, so each
        // is kept out of the default query for a different reason.
        TestDatabase.execute(
                "INSERT INTO ENQINVTRNR (REC_KEY, LINE_REC_KEY, DOC_ID, DOC_DATE, ORG_ID, LOC_ID, STATUS_FLG, LINE_NO, STK_ID, STK_QTY, LINE_TOTAL_NET) VALUES (1, 11, 'TR1', CURRENT_DATE, '01', '01', 'E', 1, 'S1', 5, 50)",
                "INSERT INTO ENQINVTRNR (REC_KEY, LINE_REC_KEY, DOC_ID, DOC_DATE, ORG_ID, LOC_ID, STATUS_FLG, LINE_NO, STK_ID, STK_QTY, LINE_TOTAL_NET) VALUES (1, 12, 'TR1', CURRENT_DATE, '01', '01', 'E', 2, 'S2', 2, 8)",
                "INSERT INTO ENQINVTRNR (REC_KEY, LINE_REC_KEY, DOC_ID, DOC_DATE, ORG_ID, LOC_ID, STATUS_FLG, LINE_NO, STK_ID, STK_QTY, LINE_TOTAL_NET) VALUES (2, 21, 'TR2', CURRENT_DATE, '01', '01', 'A', 1, 'S1', 1, 10)",
                "INSERT INTO ENQINVTRNR (REC_KEY, LINE_REC_KEY, DOC_ID, DOC_DATE, ORG_ID, LOC_ID, STATUS_FLG, LINE_NO, STK_ID, STK_QTY, LINE_TOTAL_NET) VALUES (3, 31, 'TR3', DATE '2020-01-01', '01', '01', 'E', 1, 'S1', 4, 40)",
                "INSERT INTO ENQINVTRNR (REC_KEY, LINE_REC_KEY, DOC_ID, DOC_DATE, ORG_ID, LOC_ID, STATUS_FLG, LINE_NO, STK_ID, STK_QTY, LINE_TOTAL_NET) VALUES (4, 41, 'TR4', CURRENT_DATE, '01', '01', 'F', 1, 'S3', 1, 1)");
    }

    @Test
    public void todaysPostedAndCompletedTransferRequestLinesAreFoundAndAddedUp() {
        ENQINVTRNR application = new ENQINVTRNR();
        List<Object> rows = ((EnquiryView) application.getApplicationView()).query();
        assertEquals("statuses E and F", 3, rows.size());
        assertEquals("TR1", ((Enqinvtrnr) rows.get(0)).getDocId());
        assertEquals("TR4", ((Enqinvtrnr) rows.get(2)).getDocId());
        Block block = application.getBlocks()[0];
        String statuses = "";
        // Only the transform bound to statusFlg adds text, turning E and F into the labels checked
        // below.
        for (com.epb.framework.TransformSupport status : block.getTransformSupports()) {
            statuses += "statusFlg".equals(status.getBoundFieldName()) ? status.transform(rows.get(0)) + "," + status.transform(rows.get(2)) : "";
        }
        assertEquals("Posted,Inactive", statuses);
        // Calculator 0 sums STK_QTY, 5 + 2 + 1 = 8, and calculator 4 sums LINE_TOTAL_NET, 50 + 8 +
        // 1 = 59.
        assertEquals(0, new BigDecimal(8).compareTo((BigDecimal) block.getCalculators().get(0).getCurrentValue()));
        assertEquals(0, new BigDecimal(59).compareTo((BigDecimal) block.getCalculators().get(4).getCurrentValue()));
        ((EnquiryView) application.getApplicationView()).enterCriteria("stkId", "=", "S2");
        // The criteria entered just before narrow this query to TR1's second line.
        rows = ((EnquiryView) application.getApplicationView()).query();
        assertEquals(1, rows.size());
        assertEquals("S2", ((Enqinvtrnr) rows.get(0)).getStkId());
    }

    @Test
    public void aUsersOrganisationStoreLocationAndReferenceCategoryControlsLimitTheLines() throws Exception {
        // ADMIN loses its administrator flag so that the three controls turned on next apply to
        // it; W2 and W3 both belong to organisation 02, but only W2 is open to other
        // organisations, and the user holds category RC1 but not RC2.
        TestDatabase.execute("UPDATE EP_USER SET ADMIN_FLG = 'N' WHERE USER_ID = 'ADMIN'",
                "INSERT INTO EP_SYS_SETTING VALUES ('DOCORGCONT', 'Y'), ('DOCLOCCONT', 'Y'), ('STKREFCATCONT', 'Y')",
                "UPDATE ENQINVTRNR SET STORE_ID1 = 'W1', STORE_ID2 = CASE WHEN REC_KEY = 4 THEN 'W3' ELSE 'W2' END",
                "INSERT INTO STOREMAS (STORE_ID, ORG_ID, VIEW_BY_OTHERS) VALUES ('W1', '01', 'N'), ('W2', '02', 'Y'), ('W3', '02', 'N')",
                "INSERT INTO EP_USER_STORE (USER_ID, STORE_ID) VALUES ('ADMIN', 'W1'), ('ADMIN', 'W2'), ('ADMIN', 'W3')",
                "INSERT INTO EP_USER_LOC_ROLE (USER_ID, LOC_ID, ROLE_ID) VALUES ('ADMIN', '01', 'R1')",
                "INSERT INTO EP_ROLE_APP (ROLE_ID, APP_CODE) VALUES ('R1', 'INVTRNR')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, REF_CAT_ID) VALUES (7, 'S1', 'RC1'), (8, 'S2', 'RC2')",
                "INSERT INTO EP_USER_STK_REF_CAT (USER_ID, REF_CAT_ID) VALUES ('ADMIN', 'RC1')");
        List<Object> rows = ((EnquiryView) new ENQINVTRNR().getApplicationView()).query();
        assertEquals("TR4 goes to a store of another organisation, S2 is of a category not given", 1, rows.size());
        assertEquals("S1", ((Enqinvtrnr) rows.get(0)).getStkId());
    }

    @Test
    public void goingToTheEnquiryFromAnotherDocumentFindsItsSourceRequest() {
        // Only the source location and document id are set on the bean passed in the context.
        Enqinvtrnr source = new Enqinvtrnr();
        source.setSrcLocId("01");
        source.setSrcDocId("TR3");
        ENQINVTRNR application = new ENQINVTRNR();
        // The action loads TR3 even though its older date keeps it out of the default query, so
        // this path is not limited to today's lines.
        application.action(new GotoEnquiryActionValueContext(source));
        List<Object> rows = application.getBlocks()[0].getRows();
        assertEquals(1, rows.size());
        assertEquals(0, new BigDecimal(4).compareTo(((Enqinvtrnr) rows.get(0)).getStkQty()));
    }
}
