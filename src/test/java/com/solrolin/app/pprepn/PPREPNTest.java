/*
 * Tests the prepaid report document. A new head gets its organisation, location, user, date and
 * status; choosing an employee fills the department; and the save is refused while the new card
 * number has no VIPCARD row. The second test locks the document date once a document number is set
 * while DOCDATE is Y.
 */
package com.solrolin.app.pprepn;

import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.Document;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Pprepmas;
import com.epb.test.TestDatabase;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class PPREPNTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("pprepn");
        // C100 is the only card, owned by VIP V1; employee E1 works in department D1.
        TestDatabase.execute("INSERT INTO VIPCARD (CARD_NO, VIP_ID, ORG_ID) VALUES ('C100', 'V1', '01')",
                "INSERT INTO EP_EMP (EMP_ID, ORG_ID, NAME, DEPT_ID) VALUES ('E1', '01', 'Amy', 'D1')",
                "INSERT INTO EP_DEPT (DEPT_ID, ORG_ID, NAME) VALUES ('D1', '01', 'Shops')");
    }

    @Test
    public void prepaidReportIsDefaultedAndSavedForAKnownCard() {
        PPREPN application = new PPREPN();
        Block block = application.getBlocks()[0];
        Document document = ((CompoundView) application.getApplicationView()).getDocument();

        Pprepmas head = (Pprepmas) document.newDocument();
        assertEquals("01", head.getOrgId());
        assertEquals("01", head.getLocId());
        assertEquals("ADMIN", head.getUserId());
        assertEquals(BusinessUtility.today(), head.getDocDate());
        assertEquals(Character.valueOf('A'), head.getStatusFlg());
        // Choosing E1 copies E1's department D1 onto the head.
        block.editField(head, "empId", "E1");
        assertEquals("D1", head.getDeptId());
        block.editField(head, "cardNo", "C100");
        block.editField(head, "newCardNo", "C999");
        // C999 has no VIPCARD row, so the save is refused. C100 is accepted even though it matches
        // cardNo.
        assertEquals("[newCardNo [C999] is not found]", document.save().toString());
        block.editField(head, "newCardNo", "C100");
        assertEquals("[]", document.save().toString());
    }

    @Test
    public void docDateIsLockedOnceNumberedWhenSettingDocdateIsOn() throws Exception {
        TestDatabase.execute("INSERT INTO EP_SYS_SETTING (SETTING_ID, SET_STRING) VALUES ('DOCDATE', 'Y')");
        PPREPN application = new PPREPN();
        Pprepmas head = (Pprepmas) ((CompoundView) application.getApplicationView()).getDocument().newDocument();
        // docDate is editable until docId is set.
        assertTrue(application.getBlocks()[0].isUpdateFieldAllowed(head, "docDate"));
        head.setDocId("PR0001");
        assertFalse(application.getBlocks()[0].isUpdateFieldAllowed(head, "docDate"));
    }
}
