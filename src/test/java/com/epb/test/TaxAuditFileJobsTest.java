/*
 * Shared JUnit tests for tax audit file applications whose head block carries a fiscal year and
 * period derived from the doc date. Subclasses give the application, its code and a numbered doc
 * id. setUp builds a fresh database with three fiscal periods for org 01, then creates the
 * application and keeps its head block and document in fields for the tests. The doc date lock
 * test inserts its setting after the application already exists.
 */
package com.epb.test;

import com.epb.framework.AbstractApplication;
import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.Document;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Iafmas;

import java.sql.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

/** The tests that every tax audit file application (GAFV100N, IAFV100N, TAITAXN, TW401N) must pass; each folder's test class runs them against its own application. */
public abstract class TaxAuditFileJobsTest {

    /**
     * The head block and document of the application built in setUp; each test gets new ones.
     */
    protected Block block;
    protected Document document;

    /** A new instance of the application under test. */
    protected abstract AbstractApplication newApplication();

    /** The application's code, which a new head is stamped with, e.g. "GAFV100N". */
    protected abstract String applicationCode();

    /** A document number of the application's kind, e.g. "GAF0001". */
    protected abstract String numberedDocId();

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew(applicationCode().toLowerCase(Locale.ROOT));
        // Row 1 runs from yesterday to tomorrow, so today's doc date always falls in it; rows 2
        // and 3 are two adjacent whole months used by the edit test.
        TestDatabase.execute(
                "INSERT INTO FPERIOD (REC_KEY, ORG_ID, FYEAR, FPERIOD, START_DATE, END_DATE) VALUES (1, '01', 2030, 7, CURRENT_DATE - 1, CURRENT_DATE + 1)",
                "INSERT INTO FPERIOD (REC_KEY, ORG_ID, FYEAR, FPERIOD, START_DATE, END_DATE) VALUES (2, '01', 2025, 3, DATE '2025-03-01', DATE '2025-03-31')",
                "INSERT INTO FPERIOD (REC_KEY, ORG_ID, FYEAR, FPERIOD, START_DATE, END_DATE) VALUES (3, '01', 2025, 4, DATE '2025-04-01', DATE '2025-04-30')");
        AbstractApplication application = newApplication();
        block = application.getBlocks()[0];
        document = ((CompoundView) application.getApplicationView()).getDocument();
    }

    /**
     * A new head's doc date is today, which lies only in row 1, so row 1's year and period are
     * copied onto the head.
     */
    @Test
    public void newHeadGetsDefaultsAndTodaysPeriod() {
        Iafmas head = (Iafmas) document.newDocument();
        assertEquals("01", head.getOrgId());
        assertEquals(applicationCode(), head.getAppCode());
        assertEquals(Character.valueOf('A'), head.getStatusFlg());
        assertEquals(Character.valueOf('A'), head.getFiletype());
        assertEquals(BusinessUtility.today(), head.getDocDate());
        assertEquals(Short.valueOf((short) 2030), head.getFyear());
        assertEquals(Short.valueOf((short) 7), head.getFperiod());
    }

    /**
     * A doc date inside row 2's month sets its year, period and end date; choosing period 4 then
     * loads row 3's start date; a doc date matching no row leaves the period at 4, and the head
     * still saves.
     */
    @Test
    public void docDateSetsYearAndPeriodAndPeriodSetsItsDates() {
        Iafmas head = (Iafmas) document.newDocument();
        block.editField(head, "docDate", "2025-03-15");
        assertEquals(Short.valueOf((short) 2025), head.getFyear());
        assertEquals(Short.valueOf((short) 3), head.getFperiod());
        // new Date(getTime()) turns whatever Date type the getter returns into a java.sql.Date, so
        // equals compares values of the same type.
        assertEquals(Date.valueOf("2025-03-31"), new Date(head.getEndDate().getTime()));
        block.editField(head, "fperiod", "4");
        assertEquals(Date.valueOf("2025-04-01"), new Date(head.getStartDate().getTime()));
        block.editField(head, "docDate", "2019-01-01");
        assertEquals(Short.valueOf((short) 4), head.getFperiod());
        assertEquals("[]", document.save().toString());
    }

    /**
     * The setting is inserted after setUp built the application, so the lock reflects the setting
     * as read when the check runs; jobNo also becomes read-only once the head is numbered.
     */
    @Test
    public void docDateIsLockedOnceNumberedWhenSettingDocdateIsOn() throws Exception {
        TestDatabase.execute("INSERT INTO EP_SYS_SETTING (SETTING_ID, SET_STRING) VALUES ('DOCDATE', 'Y')");
        Iafmas head = (Iafmas) document.newDocument();
        assertTrue(block.isUpdateFieldAllowed(head, "docDate"));
        head.setDocId(numberedDocId());
        assertFalse(block.isUpdateFieldAllowed(head, "docDate"));
        assertFalse(block.isUpdateFieldAllowed(head, "jobNo"));
    }
}
