/*
 * Checks the View Referenced Document action of the ENQSA enquiry. For a row whose reference
 * source is BILL3PLN it opens that application on the referenced bill, and for a QUOTN reference
 * it opens nothing.
 */
package com.solrolin.app.enqsa;

import com.epb.framework.AbstractApplication;
import com.epb.framework.EnquiryView;
import com.epb.pst.entity.Bill3plmas;
import com.epb.test.TestDatabase;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class ENQSATest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("enqsa");
        // Row 1 points at bill B700 through REF_SRC_CODE, REF_DOC_ID, REF_REC_KEY 700 and
        // REF_LOC_ID; row 3, of organisation 02, has no reference at all.
        TestDatabase.execute(
                "INSERT INTO BILL3PLMAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, STATUS_FLG) VALUES (700, 'B700', '01', '01', 'E')",
                "INSERT INTO ENQSA (REC_KEY, DOC_ID, ORG_ID, STK_ID, REF_SRC_CODE, REF_DOC_ID, REF_REC_KEY, REF_LOC_ID) VALUES (1, 'INV1', '01', 'S1', 'BILL3PLN', 'B700', 700, '01')",
                "INSERT INTO ENQSA (REC_KEY, DOC_ID, ORG_ID, STK_ID, REF_SRC_CODE, REF_DOC_ID, REF_REC_KEY, REF_LOC_ID) VALUES (2, 'INV2', '01', 'S1', 'QUOTN', 'Q9', 900, '01')",
                "INSERT INTO ENQSA (REC_KEY, DOC_ID, ORG_ID, STK_ID) VALUES (3, 'INV3', '02', 'S1')");
    }

    @Test
    public void theReferencedDocumentOpensInItsApplication() {
        EnquiryView view = (EnquiryView) new ENQSA().getApplicationView();
        view.enterCriteria("orgId", "=", "");
        assertEquals(2, view.query().size()); // the organisation is mandatory: no row of organisation 02
        view.enterCriteria("docId", "=", "INV1");
        assertEquals(1, view.query().size());
        // The count of open applications is taken first because it is read through a static method
        // and may already include applications from other tests, so only the change made by the
        // action is measured.
        int opened = EpbApplicationUtility.getOpenedApplications().size();
        view.getAction("View Referenced Document").actionPerformed(null);
        List<AbstractApplication> applications = EpbApplicationUtility.getOpenedApplications();
        assertEquals(opened + 1, applications.size());
        // The newest application is the one just opened, and its first block's selected row is the
        // referenced bill.
        AbstractApplication bill = applications.get(applications.size() - 1);
        assertEquals("BILL3PLN", bill.getApplicationHome().getAppCode());
        assertEquals("B700", ((Bill3plmas) bill.getBlocks()[0].getSelectedRow()).getDocId());
    }

    @Test
    public void aReferencedApplicationNotInTheProgramOpensNothing() {
        EnquiryView view = (EnquiryView) new ENQSA().getApplicationView();
        view.enterCriteria("docId", "=", "INV2");
        view.query();
        int opened = EpbApplicationUtility.getOpenedApplications().size();
        // For the QUOTN reference the count stays the same, so no application was opened.
        view.getAction("View Referenced Document").actionPerformed(null);
        assertEquals(opened, EpbApplicationUtility.getOpenedApplications().size());
    }
}
