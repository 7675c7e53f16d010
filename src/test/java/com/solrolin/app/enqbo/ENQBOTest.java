/*
 * Checks the ENQBO enquiry on a fresh database. A stock-id query keeps to organisation 01 and to
 * TYPE B rows, and turning on the DOCORGCONT setting lets rows of other organisations through.
 */
package com.solrolin.app.enqbo;

import com.epb.beans.Enqstkqty;
import com.epb.framework.EnquiryView;
import com.epb.test.TestDatabase;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class ENQBOTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("enqbo");
        // Of the three S1 rows, row 2 differs from row 1 only in TYPE, and row 3 differs only in
        // organisation and store, so each filter can be seen on its own.
        TestDatabase.execute(
                "INSERT INTO ENQSTKQTY (REC_KEY, ORG_ID, STORE_ID, STK_ID, TYPE, STK_QTY) VALUES (1, '01', 'W1', 'S1', 'B', 5)",
                "INSERT INTO ENQSTKQTY (REC_KEY, ORG_ID, STORE_ID, STK_ID, TYPE, STK_QTY) VALUES (2, '01', 'W1', 'S1', 'F', 7)",
                "INSERT INTO ENQSTKQTY (REC_KEY, ORG_ID, STORE_ID, STK_ID, TYPE, STK_QTY) VALUES (3, '02', 'W2', 'S1', 'B', 9)",
                "INSERT INTO ENQSTKQTY (REC_KEY, ORG_ID, STORE_ID, STK_ID, TYPE, STK_QTY) VALUES (4, '01', 'W1', 'S2', 'B', 3)");
    }

    @Test
    public void backOrdersOfTheItemInTheOrganisationAreFound() {
        EnquiryView view = (EnquiryView) new ENQBO().getApplicationView();
        view.enterCriteria("stkId", "=", "S1");
        List<Object> rows = view.query();
        assertEquals(1, rows.size());
        assertEquals(1, ((Enqstkqty) rows.get(0)).getRecKey().intValue());
    }

    @Test
    public void acrossOrganisationsAnAdministratorSeesEveryOrganisation() throws Exception {
        TestDatabase.execute("INSERT INTO EP_SYS_SETTING (SETTING_ID, SET_STRING) VALUES ('DOCORGCONT', 'Y')");
        EnquiryView view = (EnquiryView) new ENQBO().getApplicationView();
        view.enterCriteria("stkId", "=", "S1");
        // A count of two fits rows 1 and 3, the TYPE B rows of both organisations; row 2 stays
        // out, as in the first test.
        assertEquals(2, view.query().size());
    }
}
