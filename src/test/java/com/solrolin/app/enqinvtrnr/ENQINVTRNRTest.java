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
        assertEquals(0, new BigDecimal(8).compareTo((BigDecimal) block.getCalculators().get(0).getCurrentValue()));
        assertEquals(0, new BigDecimal(59).compareTo((BigDecimal) block.getCalculators().get(4).getCurrentValue()));
        ((EnquiryView) application.getApplicationView()).enterCriteria("stkId", "=", "S2");
        rows = ((EnquiryView) application.getApplicationView()).query();
        assertEquals(1, rows.size());
        assertEquals("S2", ((Enqinvtrnr) rows.get(0)).getStkId());
    }

    @Test
    public void goingToTheEnquiryFromAnotherDocumentFindsItsSourceRequest() {
        Enqinvtrnr source = new Enqinvtrnr();
        source.setSrcLocId("01");
        source.setSrcDocId("TR3");
        ENQINVTRNR application = new ENQINVTRNR();
        application.action(new GotoEnquiryActionValueContext(source));
        List<Object> rows = application.getBlocks()[0].getRows();
        assertEquals(1, rows.size());
        assertEquals(0, new BigDecimal(4).compareTo(((Enqinvtrnr) rows.get(0)).getStkQty()));
    }
}
