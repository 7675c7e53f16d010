/*
 * Checks that selecting a quotation line in ENQSQC loads that line's batches into the second
 * block, and that the organisation limit holds even with its criterion emptied.
 */
package com.solrolin.app.enqsqc;

import com.epb.framework.Block;
import com.epb.framework.EnquiryView;
import com.epb.pst.entity.SqclineBatch;
import com.epb.test.TestDatabase;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

public class ENQSQCTest {

    @Test
    public void theBatchesOfTheSelectedQuotationLineLoad() throws Exception {
        TestDatabase.useNew("enqsqc");
        TestDatabase.execute(
                "INSERT INTO ENQSQC (REC_KEY, LINE_REC_KEY, DOC_ID, ORG_ID, LINE_NO, STK_ID) VALUES (1, 11, 'Q1', '01', 1, 'S1')",
                "INSERT INTO ENQSQC (REC_KEY, LINE_REC_KEY, DOC_ID, ORG_ID, LINE_NO, STK_ID) VALUES (1, 12, 'Q1', '01', 2, 'S2')",
                "INSERT INTO ENQSQC (REC_KEY, LINE_REC_KEY, DOC_ID, ORG_ID, LINE_NO, STK_ID) VALUES (2, 21, 'Q2', '02', 1, 'S1')",
                "INSERT INTO SQCLINE_BATCH (REC_KEY, MAS_REC_KEY, LINE_NO, BATCH_ID1, STK_QTY) VALUES (101, 11, 2, 'LOT-B', 3)",
                "INSERT INTO SQCLINE_BATCH (REC_KEY, MAS_REC_KEY, LINE_NO, BATCH_ID1, STK_QTY) VALUES (102, 11, 1, 'LOT-A', 2)",
                "INSERT INTO SQCLINE_BATCH (REC_KEY, MAS_REC_KEY, LINE_NO, BATCH_ID1, STK_QTY) VALUES (103, 12, 1, 'LOT-C', 1)");
        ENQSQC application = new ENQSQC();
        ((EnquiryView) application.getApplicationView()).enterCriteria("orgId", "=", "");
        List<Object> lines = ((EnquiryView) application.getApplicationView()).query();
        assertEquals(2, lines.size()); // the organisation is mandatory: not Q2 of organisation 02
        Block lineBlock = application.getBlocks()[0], batchBlock = application.getBlocks()[1];
        lineBlock.select(lines.get(0));
        assertEquals(2, batchBlock.getRows().size());
        assertEquals("LOT-A", ((SqclineBatch) batchBlock.getRows().get(0)).getBatchId1());
        lineBlock.select(lines.get(1));
        assertEquals("LOT-C", ((SqclineBatch) batchBlock.getRows().get(0)).getBatchId1());
    }
}
