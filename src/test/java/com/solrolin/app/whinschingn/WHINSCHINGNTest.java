/*
 * Drives the WHINSCHINGN application against a database seeded with one warehouse, W1, of
 * organisation 01. Each test builds its own application, reaches the document through the
 * CompoundView and edits the first block by field name. Together they check the defaults of a new
 * header, a save followed by a requery on whId, the refusal of an unknown warehouse, and when
 * docDate may be edited.
 */
package com.solrolin.app.whinschingn;

import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.framework.Validation;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.DataprepareMas;
import com.epb.test.TestDatabase;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class WHINSCHINGNTest {

    @Before
    public void setUp() throws Exception {
        // @Before runs ahead of every test, so each one starts from this setup with the W1 row.
        TestDatabase.useNew("whinschingn");
        TestDatabase.execute("INSERT INTO WHMAS (WH_ID, ORG_ID, NAME) VALUES ('W1', '01', 'Main warehouse')");
    }

    @Test
    public void newScheduleIsFilledWithDefaultsAndSaved() {
        WHINSCHINGN application = new WHINSCHINGN();
        Document document = ((CompoundView) application.getApplicationView()).getDocument();
        DataprepareMas head = (DataprepareMas) document.newDocument();
        assertEquals("01", head.getOrgId());
        assertEquals("01", head.getLocId());
        assertEquals("ADMIN", head.getUserId());
        assertEquals("WHINSCHINGN", head.getAppCode());
        assertEquals(Character.valueOf('A'), head.getStatusFlg());
        assertEquals(Character.valueOf('Y'), head.getPurgeFlg());
        assertEquals(BusinessUtility.today(), head.getDocDate());
        assertEquals(BusinessUtility.today(), head.getSchDate());
        application.getBlocks()[0].editField(head, "whId", "W1");
        assertEquals("[]", document.save().toString());

        CriteriaItem whId = new CriteriaItem("whId", String.class);
        whId.setValue("W1");
        // The query runs through a second, separate application instance, so the row it finds
        // cannot be the first instance's in-memory header.
        List<Object> found = ((CompoundView) new WHINSCHINGN().getApplicationView()).getDocument().query(whId);
        assertEquals(1, found.size());
        assertEquals("WHINSCHINGN", ((DataprepareMas) found.get(0)).getAppCode());
    }

    @Test
    public void unknownWarehouseIsRefused() {
        WHINSCHINGN application = new WHINSCHINGN();
        Document document = ((CompoundView) application.getApplicationView()).getDocument();
        DataprepareMas head = (DataprepareMas) document.newDocument();
        application.getBlocks()[0].editField(head, "whId", "NOPE");
        List<Validation> failures = document.save();
        // The only bad field is whId, so exactly one failure is expected.
        assertEquals(1, failures.size());
        assertTrue(failures.get(0).getResultDescription().startsWith("whId"));
    }

    @Test
    public void docDateIsLockedOnceNumberedOnlyWithSettingDocdate() throws Exception {
        WHINSCHINGN application = new WHINSCHINGN();
        Block block = application.getBlocks()[0];
        DataprepareMas head = (DataprepareMas) ((CompoundView) application.getApplicationView()).getDocument().newDocument();
        head.setDocId("S0001");
        assertTrue(block.isUpdateFieldAllowed(head, "docDate"));
        // The setting row goes in after the first check, so the test expects the same block to see
        // DOCDATE when it is asked, not only when it was built.
        TestDatabase.execute("INSERT INTO EP_SYS_SETTING (SETTING_ID, SET_STRING) VALUES ('DOCDATE', 'Y')");
        assertFalse(block.isUpdateFieldAllowed(head, "docDate"));
        // With the setting still on, clearing docId makes docDate editable again, so the lock
        // needs both the setting and a doc id.
        head.setDocId(null);
        assertTrue(block.isUpdateFieldAllowed(head, "docDate"));
        // jobNo is refused here while docId is null.
        assertFalse(block.isUpdateFieldAllowed(head, "jobNo"));
    }
}
