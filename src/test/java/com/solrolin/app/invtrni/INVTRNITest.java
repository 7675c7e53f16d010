/*
 * Checks the transfer-in enquiry, which lists the packings and requests of transfer documents
 * together with their lines, references and workflow status. setUp links store S1 to location 01
 * and seeds three packings: P1 with status E in S1, P2 with status F in S1, and P3 in store S9. It
 * adds P1's line, reference and workflow row, plus one request Q1 with a line. Querying a view
 * fills the blocks below it, which the test reads by index. tables walks the Swing tree to read
 * the line table's looked-up column. The second test adds the TRNINACTIVEDOC setting and expects
 * P2 to be listed as well.
 */
package com.solrolin.app.invtrni;

import com.epb.beans.InvtrnpmasView;
import com.epb.beans.WfStatus;
import com.epb.framework.Block;
import com.epb.framework.EnquiryView;
import com.epb.pst.entity.Invtrniref;
import com.epb.pst.entity.Invtrnpline;
import com.epb.pst.entity.Invtrnrline;
import com.epb.test.TestDatabase;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class INVTRNITest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("invtrni");
        TestDatabase.execute(
                "INSERT INTO STOREMAS_LOC (STORE_ID, LOC_ID) VALUES ('S1', '01')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME) VALUES (1, 'A', 'Apple')",
                "INSERT INTO INVTRNPMAS_VIEW (REC_KEY, DOC_ID, ORG_ID, STATUS_FLG, STORE_ID1) VALUES (10, 'P1', '01', 'E', 'S1')",
                "INSERT INTO INVTRNPMAS_VIEW (REC_KEY, DOC_ID, ORG_ID, STATUS_FLG, STORE_ID1) VALUES (11, 'P2', '01', 'F', 'S1')",
                "INSERT INTO INVTRNPMAS_VIEW (REC_KEY, DOC_ID, ORG_ID, STATUS_FLG, STORE_ID1) VALUES (12, 'P3', '01', 'E', 'S9')",
                "INSERT INTO INVTRNPLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, STK_QTY) VALUES (13, 10, 1, 'A', 5)",
                "INSERT INTO INVTRNIREF (REC_KEY, MAS_REC_KEY, LINE_NO, REF_DOC_ID) VALUES (14, 10, 1, 'R9')",
                "INSERT INTO WF_STATUS (REC_KEY, SRC_REC_KEY, NODE_NAME, STATUS_FLG) VALUES (15, 10, 'Approve', 'E')",
                "INSERT INTO INVTRNRMAS_VIEW (REC_KEY, DOC_ID, ORG_ID, STATUS_FLG, STORE_ID1) VALUES (20, 'Q1', '01', 'E', 'S1')",
                "INSERT INTO INVTRNRLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, STK_QTY) VALUES (21, 20, 1, 'B', 2)");
    }

    @Test
    public void packingsAndRequestsLoadWithLinesReferencesAndWorkflowStatus() {
        INVTRNI application = new INVTRNI();
        Block[] blocks = application.getBlocks();
        // Only P1 is listed: P2 has status F, and P3's store S9 is not linked to location 01.
        List<Object> packings = ((EnquiryView) application.getPackingView()).query();
        assertEquals(1, packings.size());
        // The second table found is the line table; its stkName column shows the name looked up
        // from STKMAS for stock A.
        AbstractTableModel lines = (AbstractTableModel) tables(application.getPackingView(), new ArrayList<>()).get(1).getModel();
        assertEquals("Apple", lines.getValueAt(0, lines.findColumn("stkName")));
        assertEquals("P1", ((InvtrnpmasView) packings.get(0)).getDocId());
        // Blocks 1, 2 and 3 hold the selected packing's lines, references and workflow rows, all
        // linked to document key 10.
        assertEquals("A", ((Invtrnpline) blocks[1].getRows().get(0)).getStkId());
        assertEquals("R9", ((Invtrniref) blocks[2].getRows().get(0)).getRefDocId());
        assertEquals("Approve", ((WfStatus) blocks[3].getRows().get(0)).getNodeName());

        // The request view lists Q1 and fills block 5 with its line.
        assertEquals(1, ((EnquiryView) application.getRequestView()).query().size());
        assertEquals("B", ((Invtrnrline) blocks[5].getRows().get(0)).getStkId());
    }

    @Test
    public void settingTrninactivedocAlsoShowsConfirmedPackings() throws Exception {
        // The setting row is for org 01, location 01, with 'Y'; a new INVTRNI is built after it,
        // and P3 in store S9 is still left out, giving 2.
        TestDatabase.execute("INSERT INTO EP_APP_SETTING (APP_CODE, SETTING_ID, ORG_ID, LOC_ID, SET_STRING) VALUES ('INVTRNIN', 'TRNINACTIVEDOC', '01', '01', 'Y')");
        assertEquals(2, ((EnquiryView) new INVTRNI().getPackingView()).query().size());
    }

    // the tables the view shows: its block's, then a tab's for each block under it
    private static List<JTable> tables(java.awt.Container container, List<JTable> found) {
        // Searches depth-first in component order, descending into nested containers but not into
        // tables, so tables are collected in the order the layout holds them.
        for (java.awt.Component component : container.getComponents()) {
            if (component instanceof JTable) {
                found.add((JTable) component);
            } else if (component instanceof java.awt.Container) {
                tables((java.awt.Container) component, found);
            }
        }
        // The same list is passed down every call and returned, so a caller passes an empty list
        // and reads the result.
        return found;
    }
}
