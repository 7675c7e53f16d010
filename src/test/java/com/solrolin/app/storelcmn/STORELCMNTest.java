/*
 * Tests the STORELCMN application, whose head record is an AgeprepareMas with four sub-blocks:
 * in/out moves (1), stores (2), types (3) and segments (4). The seeded segment S30, move GR and
 * store ST1 are the only valid ids. One test fills every block, saves, and reloads the document by
 * its generated rec key in a new instance. The other shows that an unknown segment only leaves its
 * name empty, while an unknown store is refused at save.
 */
package com.solrolin.app.storelcmn;

import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.framework.Validation;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.AgeprepareMas;
import com.epb.pst.entity.AgeprepareSeg;
import com.epb.pst.entity.InvLcmIo;
import com.epb.pst.entity.InvLcmStore;
import com.epb.pst.entity.InvLcmType;
import com.epb.test.TestDatabase;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class STORELCMNTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("storelcmn");
        TestDatabase.execute(
                "INSERT INTO INV_SEGMAS (SEG_ID, NAME) VALUES ('S30', 'Over 30 days')",
                "INSERT INTO INVMOVE (INVMOVE_ID, NAME) VALUES ('GR', 'Goods received')",
                "INSERT INTO STOREMAS (STORE_ID, ORG_ID, NAME) VALUES ('ST1', '01', 'Main store')");
    }

    @Test
    public void lcmDocumentWithStoreInOutTypeAndSegmentsIsSavedAndLoadedAgain() {
        STORELCMN application = new STORELCMN();
        Block[] blocks = application.getBlocks();
        Document document = ((CompoundView) application.getApplicationView()).getDocument();

        AgeprepareMas head = (AgeprepareMas) document.newDocument();
        assertEquals("01", head.getOrgId());
        // A new head is stamped with the application code, today's date as asat and site number 1,
        // besides the org and active status.
        assertEquals("STORELCMN", head.getAppCode());
        assertEquals(Character.valueOf('A'), head.getStatusFlg());
        assertEquals(BusinessUtility.today(), head.getAsat());
        assertEquals(1, head.getSiteNum().intValue());

        InvLcmIo io = (InvLcmIo) blocks[1].newRecord();
        assertEquals("01", io.getOrgId());
        blocks[1].editField(io, "invmoveId", "GR");
        InvLcmStore store = (InvLcmStore) blocks[2].newRecord();
        assertEquals("01", store.getOrgId());
        blocks[2].editField(store, "storeId", "ST1");
        InvLcmType type = (InvLcmType) blocks[3].newRecord();
        blocks[3].editField(type, "type", "A");
        AgeprepareSeg seg = (AgeprepareSeg) blocks[4].newRecord();
        // Editing the segment id looks it up in INV_SEGMAS and copies its name into segName.
        blocks[4].editField(seg, "seg", "S30");
        assertEquals("Over 30 days", seg.getSegName());
        assertEquals("[]", document.save().toString());

        STORELCMN reopened = new STORELCMN();
        // The rec key is read from the head after save, so the reload finds exactly the document
        // just written.
        CriteriaItem recKey = new CriteriaItem("recKey", BigDecimal.class);
        recKey.setValue(head.getRecKey());
        // The query returns that one head and also loads each of the four sub-blocks, which is
        // what the next lines read.
        assertEquals(1, ((CompoundView) reopened.getApplicationView()).getDocument().query(recKey).size());
        Block[] loaded = reopened.getBlocks();
        assertEquals("GR", ((InvLcmIo) loaded[1].getRows().get(0)).getInvmoveId());
        assertEquals("ST1", ((InvLcmStore) loaded[2].getRows().get(0)).getStoreId());
        assertEquals(Character.valueOf('A'), ((InvLcmType) loaded[3].getRows().get(0)).getType());
        assertEquals("Over 30 days", ((AgeprepareSeg) loaded[4].getRows().get(0)).getSegName());
    }

    @Test
    public void unknownSegmentLeavesNameAndUnknownStoreIsRefused() {
        STORELCMN application = new STORELCMN();
        Block[] blocks = application.getBlocks();
        Document document = ((CompoundView) application.getApplicationView()).getDocument();
        // The returned head is not needed, but a new document must exist before sub-block records
        // can be created.
        document.newDocument();
        AgeprepareSeg seg = (AgeprepareSeg) blocks[4].newRecord();
        blocks[4].editField(seg, "seg", "NOPE");
        // An unknown segment does not fail at edit time; its name stays null.
        assertNull(seg.getSegName());
        InvLcmStore store = (InvLcmStore) blocks[2].newRecord();
        blocks[2].editField(store, "storeId", "NOPE");
        // Only the store is refused: one failure whose description starts with the field name
        // storeId, and nothing for segment NOPE.
        List<Validation> failures = document.save();
        assertEquals(1, failures.size());
        assertTrue(failures.get(0).getResultDescription().startsWith("storeId"));
    }
}
