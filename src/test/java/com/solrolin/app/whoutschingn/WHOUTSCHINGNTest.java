/*
 * Tests WHOUTSCHINGN against a database holding warehouse W1. A new header gets its defaults,
 * including a due date of today, and saves once whId is set. With the DOCDATE setting at Y,
 * docDate becomes read-only as soon as a doc id is assigned.
 */
package com.solrolin.app.whoutschingn;

import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.Document;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.DataprepareMas;
import com.epb.test.TestDatabase;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class WHOUTSCHINGNTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("whoutschingn");
        TestDatabase.execute("INSERT INTO WHMAS (WH_ID, ORG_ID, NAME) VALUES ('W1', '01', 'Main warehouse')");
    }

    @Test
    public void newScheduleIsFilledWithDefaultsAndSaved() {
        WHOUTSCHINGN application = new WHOUTSCHINGN();
        Document document = ((CompoundView) application.getApplicationView()).getDocument();
        DataprepareMas head = (DataprepareMas) document.newDocument();
        assertEquals("01", head.getOrgId());
        assertEquals("ADMIN", head.getUserId());
        assertEquals("WHOUTSCHINGN", head.getAppCode());
        assertEquals(Character.valueOf('A'), head.getStatusFlg());
        assertEquals(Character.valueOf('Y'), head.getPurgeFlg());
        assertEquals(BusinessUtility.today(), head.getDueDate());
        application.getBlocks()[0].editField(head, "whId", "W1");
        assertEquals("[]", document.save().toString());
        // A positive recKey after the save shows that saving gave the header a key.
        assertTrue(head.getRecKey().signum() > 0);
    }

    @Test
    public void docDateIsLockedOnceNumberedWhenSettingDocdateIsOn() throws Exception {
        // Here the setting goes in before the application is built, and the first check shows that
        // the setting alone does not lock docDate while the header has no doc id.
        TestDatabase.execute("INSERT INTO EP_SYS_SETTING (SETTING_ID, SET_STRING) VALUES ('DOCDATE', 'Y')");
        WHOUTSCHINGN application = new WHOUTSCHINGN();
        Block block = application.getBlocks()[0];
        DataprepareMas head = (DataprepareMas) ((CompoundView) application.getApplicationView()).getDocument().newDocument();
        assertTrue(block.isUpdateFieldAllowed(head, "docDate"));
        head.setDocId("S0001");
        assertFalse(block.isUpdateFieldAllowed(head, "docDate"));
    }
}
