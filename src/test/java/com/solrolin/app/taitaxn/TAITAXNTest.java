package com.solrolin.app.taitaxn;

import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.Document;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Iafmas;
import com.epb.test.TestDatabase;

import java.sql.Date;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class TAITAXNTest {

    private Block block;
    private Document document;

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("taitaxn");
        TestDatabase.execute(
                "INSERT INTO FPERIOD (REC_KEY, ORG_ID, FYEAR, FPERIOD, START_DATE, END_DATE) VALUES (1, '01', 2030, 7, CURRENT_DATE - 1, CURRENT_DATE + 1)",
                "INSERT INTO FPERIOD (REC_KEY, ORG_ID, FYEAR, FPERIOD, START_DATE, END_DATE) VALUES (2, '01', 2025, 3, DATE '2025-03-01', DATE '2025-03-31')",
                "INSERT INTO FPERIOD (REC_KEY, ORG_ID, FYEAR, FPERIOD, START_DATE, END_DATE) VALUES (3, '01', 2025, 4, DATE '2025-04-01', DATE '2025-04-30')");
        TAITAXN application = new TAITAXN();
        block = application.getBlocks()[0];
        document = ((CompoundView) application.getApplicationView()).getDocument();
    }

    @Test
    public void newHeadGetsDefaultsAndTodaysPeriod() {
        Iafmas head = (Iafmas) document.newDocument();
        assertEquals("01", head.getOrgId());
        assertEquals("TAITAXN", head.getAppCode());
        assertEquals(Character.valueOf('A'), head.getStatusFlg());
        assertEquals(Character.valueOf('A'), head.getFiletype());
        assertEquals(BusinessUtility.today(), head.getDocDate());
        assertEquals(Short.valueOf((short) 2030), head.getFyear());
        assertEquals(Short.valueOf((short) 7), head.getFperiod());
    }

    @Test
    public void docDateSetsYearAndPeriodAndPeriodSetsItsDates() {
        Iafmas head = (Iafmas) document.newDocument();
        block.editField(head, "docDate", "2025-03-15");
        assertEquals(Short.valueOf((short) 2025), head.getFyear());
        assertEquals(Short.valueOf((short) 3), head.getFperiod());
        assertEquals(Date.valueOf("2025-03-31"), new Date(head.getEndDate().getTime()));
        block.editField(head, "fperiod", "4");
        assertEquals(Date.valueOf("2025-04-01"), new Date(head.getStartDate().getTime()));
        block.editField(head, "docDate", "2019-01-01");
        assertEquals(Short.valueOf((short) 4), head.getFperiod());
        assertEquals("[]", document.save().toString());
    }

    @Test
    public void docDateIsLockedOnceNumberedWhenSettingDocdateIsOn() throws Exception {
        TestDatabase.execute("INSERT INTO EP_SYS_SETTING (SETTING_ID, SET_STRING) VALUES ('DOCDATE', 'Y')");
        Iafmas head = (Iafmas) document.newDocument();
        assertTrue(block.isUpdateFieldAllowed(head, "docDate"));
        head.setDocId("TAI0001");
        assertFalse(block.isUpdateFieldAllowed(head, "docDate"));
        assertFalse(block.isUpdateFieldAllowed(head, "jobNo"));
    }
}
