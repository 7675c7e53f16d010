/*
 * Tests the prepaid change document. One test covers the defaults, ppVal following ppAmt, save
 * refused while ppId is empty, the card type filled from the card, a successful save and a reload.
 * Another shows the VIP checked against CUSTOMER once the POSN VIPCUST setting is 'B', and that
 * the check runs again at save time. A third covers the date lock once the document is numbered.
 */
package com.solrolin.app.ppchgn;

import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Ppchgmas;
import com.epb.test.TestDatabase;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class PPCHGNTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("ppchgn");
        // One VIP, one prepaid type and card PP001 of that type; no CUSTOMER rows, which the
        // second test relies on.
        TestDatabase.execute("INSERT INTO POS_VIP_MAS (VIP_ID, ORG_ID, NAME) VALUES ('V1', '01', 'Vera')",
                "INSERT INTO PPTYPE (PPTYPE_ID, ORG_ID, NAME) VALUES ('GOLD', '01', 'Gold card')", "INSERT INTO PPCARD (PP_ID, PPTYPE_ID) VALUES ('PP001', 'GOLD')");
    }

    @Test
    public void prepaidChangeIsDefaultedItsAmountGivesItsValueAndItIsSaved() {
        PPCHGN application = new PPCHGN();
        Block block = application.getBlocks()[0];
        Document document = ((CompoundView) application.getApplicationView()).getDocument();

        // A new head is in organisation 01 and HKD, with type 'A', an expiry of today and a value
        // of zero.
        Ppchgmas head = (Ppchgmas) document.newDocument();
        assertEquals("01", head.getOrgId());
        assertEquals("HKD", head.getCurrId());
        assertEquals(Character.valueOf('A'), head.getPpType());
        assertEquals(BusinessUtility.today(), head.getExpireDate());
        assertEquals(0, BigDecimal.ZERO.compareTo(head.getPpVal()));
        // Editing ppAmt to 250 also sets ppVal to 250.
        block.editField(head, "ppAmt", "250");
        assertEquals(0, new BigDecimal(250).compareTo(head.getPpVal()));
        block.editField(head, "vipId", "V1");

        assertEquals("[ppId must not be empty]", document.save().toString());
        // Choosing card PP001 copies its type GOLD onto the head.
        block.editField(head, "ppId", "PP001");
        assertEquals("GOLD", head.getPptypeId());
        assertEquals("[]", document.save().toString());

        CriteriaItem recKey = new CriteriaItem("recKey", BigDecimal.class);
        recKey.setValue(head.getRecKey());
        // A fresh application reads the stored record, so the value 250 was saved and not only
        // held in memory.
        List<Object> found = ((CompoundView) new PPCHGN().getApplicationView()).getDocument().query(recKey);
        assertEquals(0, new BigDecimal(250).compareTo(((Ppchgmas) found.get(0)).getPpVal()));
    }

    @Test
    public void vipIsACustomerWhenTheShopSettingVipcustIsB() throws Exception {
        // This updates a row that is already in the database and switches POSN's VIPCUST to 'B'.
        TestDatabase.execute("UPDATE EP_APP_SETTING SET SET_STRING = 'B' WHERE APP_CODE = 'POSN' AND SETTING_ID = 'VIPCUST'");
        PPCHGN application = new PPCHGN();
        Document document = ((CompoundView) application.getApplicationView()).getDocument();
        Ppchgmas head = (Ppchgmas) document.newDocument();
        application.getBlocks()[0].editField(head, "ppId", "PP002");
        application.getBlocks()[0].editField(head, "vipId", "V1");
        // With 'B', V1 is looked up as a customer of organisation 01, and only a VIP row exists
        // for it, so the save is refused.
        assertEquals("[vipId/orgId [V1, 01] is not found]", document.save().toString());
        TestDatabase.execute("INSERT INTO CUSTOMER (CUST_ID, ORG_ID, NAME) VALUES ('V1', '01', 'Vera Ltd')");
        // The same unchanged document now saves, because the lookup runs at save time.
        assertEquals("[]", document.save().toString());
    }

    @Test
    public void docDateIsLockedOnceNumberedWhenSettingDocdateIsOn() throws Exception {
        TestDatabase.execute("INSERT INTO EP_SYS_SETTING (SETTING_ID, SET_STRING) VALUES ('DOCDATE', 'Y')");
        PPCHGN application = new PPCHGN();
        Ppchgmas head = (Ppchgmas) ((CompoundView) application.getApplicationView()).getDocument().newDocument();
        assertTrue(application.getBlocks()[0].isUpdateFieldAllowed(head, "docDate"));
        head.setDocId("PC0001");
        assertFalse(application.getBlocks()[0].isUpdateFieldAllowed(head, "docDate"));
        // A numbered document also refuses edits to oriPpAmt.
        assertFalse(application.getBlocks()[0].isUpdateFieldAllowed(head, "oriPpAmt"));
    }
}
