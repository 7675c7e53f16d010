/*
 * Checks the month-close head's lookups. The account id fills the account name for the current
 * organisation, and the fiscal year and period together set the document date to that period's end
 * date. setUp seeds one account in organisation 01 and one in 02, plus the March periods of 2025
 * and 2026, then opens a new head. Until year and period together match an FPERIOD row, the date
 * stays at today.
 */
package com.solrolin.app.mthclosen;

import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Mthclosemas;
import com.epb.test.TestDatabase;

import java.sql.Date;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class MTHCLOSENTest {

    /**
     * Head block of the application built in setUp; all edits go through it.
     */
    private Block block;
    /**
     * New head created in setUp; the tests edit this record.
     */
    private Mthclosemas head;

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("mthclosen");
        TestDatabase.execute(
                "INSERT INTO ACCMAS (ACC_ID, ORG_ID, ACC_NAME) VALUES ('3100', '01', 'Retained earnings')",
                "INSERT INTO ACCMAS (ACC_ID, ORG_ID, ACC_NAME) VALUES ('3200', '02', 'Other organisation')",
                "INSERT INTO FPERIOD (REC_KEY, ORG_ID, FYEAR, FPERIOD, START_DATE, END_DATE) VALUES (1, '01', 2025, 3, DATE '2025-03-01', DATE '2025-03-31')",
                "INSERT INTO FPERIOD (REC_KEY, ORG_ID, FYEAR, FPERIOD, START_DATE, END_DATE) VALUES (2, '01', 2026, 3, DATE '2026-03-01', DATE '2026-03-31')");
        MTHCLOSEN application = new MTHCLOSEN();
        block = application.getBlocks()[0];
        head = (Mthclosemas) ((CompoundView) application.getApplicationView()).getDocument().newDocument();
    }

    @Test
    public void accountYearAndPeriodFillTheirTargets() {
        block.editField(head, "accId", "3100");
        assertEquals("Retained earnings", head.getAccName());
        block.editField(head, "fyear", "2025");
        // A year without a period leaves the date at today.
        assertEquals(BusinessUtility.today(), head.getDocDate());
        block.editField(head, "fperiod", "3");
        // Year 2025 with period 3 gives that period's END_DATE; the value is rewrapped as
        // java.sql.Date so both sides compare as the same type.
        assertEquals(Date.valueOf("2025-03-31"), new Date(head.getDocDate().getTime()));
        // Changing only the year moves the date to the end of period 3 in 2026.
        block.editField(head, "fyear", "2026");
        assertEquals(Date.valueOf("2026-03-31"), new Date(head.getDocDate().getTime()));
    }

    @Test
    public void accountOfAnotherOrganisationOrUnknownPeriodChangesNothing() {
        // Account 3200 belongs to organisation 02, so no name is filled.
        block.editField(head, "accId", "3200");
        assertNull(head.getAccName());
        block.editField(head, "fyear", "2025");
        // Period 9 has no FPERIOD row, so the date stays at today.
        block.editField(head, "fperiod", "9");
        assertEquals(BusinessUtility.today(), head.getDocDate());
    }
}
