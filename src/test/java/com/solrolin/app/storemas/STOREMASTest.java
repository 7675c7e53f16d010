/*
 * Tests the store master application: block 0 holds stores, and blocks 1 and 2 hold each store's
 * locations and users. The seeded W2 user has no store row, so it must never show up under W1. The
 * tests cover record defaults and duplicates that clear their key fields, and duplicating a whole
 * store together with its rows. They also check that the default warehouse fields are editable
 * only while a store has no transactions. Each save is checked by reloading through a new instance
 * or by querying the table directly.
 */
package com.solrolin.app.storemas;

import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.Master;
import com.epb.persistence.LocalPersistence;
import com.epb.pst.entity.Storemas;
import com.epb.pst.entity.StoremasLoc;
import com.epb.pst.entity.StoremasUser;
import com.epb.test.TestDatabase;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class STOREMASTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("storemas");
        // HAVE_TRANSACTIONS 'N' on W1 is what leaves defWhId editable at the start of the third
        // test.
        TestDatabase.execute("INSERT INTO STOREMAS (REC_KEY, STORE_ID, ORG_ID, NAME, HAVE_TRANSACTIONS) VALUES (1, 'W1', '01', 'Main store', 'N')",
                "INSERT INTO STOREMAS_LOC (REC_KEY, STORE_ID, LOC_ID, ORG_ID) VALUES (2, 'W1', '01', '01')",
                "INSERT INTO STOREMAS_USER (REC_KEY, STORE_ID, USER_ID) VALUES (3, 'W1', 'ADMIN')",
                "INSERT INTO STOREMAS_USER (REC_KEY, STORE_ID, USER_ID) VALUES (4, 'W2', 'ADMIN')");
    }

    @Test
    public void storeLoadsItsLocationsAndUsersWhichGetDefaultsAndResetDuplicates() {
        STOREMAS application = new STOREMAS();
        Block locBlock = application.getBlocks()[1], userBlock = application.getBlocks()[2];
        Master master = (Master) ((CompoundView) application.getApplicationView()).getDocument();

        assertEquals(1, master.query().size());
        List<Object> locs = locBlock.getRows();
        assertEquals(1, locs.size());
        List<Object> users = userBlock.getRows();
        // Only W1's own user is loaded; the W2 row stays out.
        assertEquals(1, users.size());

        StoremasLoc loc = (StoremasLoc) locBlock.newRecord();
        assertEquals("W1", loc.getStoreId());
        assertEquals("01", loc.getOrgId());
        // The copy keeps the store id but loses the location id, so it cannot clash with location
        // 01 until a new id is typed.
        StoremasLoc locCopy = (StoremasLoc) locBlock.duplicateRecord(locs.get(0));
        assertNull(locCopy.getLocId());
        assertEquals("W1", locCopy.getStoreId());
        StoremasUser userCopy = (StoremasUser) userBlock.duplicateRecord(users.get(0));
        assertNull(userCopy.getUserId());
        userBlock.editField(userCopy, "userId", "CLERK");
        locBlock.editField(loc, "locId", "02");
        locBlock.editField(locCopy, "locId", "03");
        // Both new locations get ids (02, 03) that differ from the existing 01, and the copied
        // user gets CLERK, so the save passes.
        assertEquals("[]", master.save().toString());

        STOREMAS reopened = new STOREMAS();
        ((CompoundView) reopened.getApplicationView()).getDocument().query();
        // Locations: 1 loaded + 2 new = 3. Users: ADMIN + CLERK = 2.
        assertEquals(3, reopened.getBlocks()[1].getRows().size());
        assertEquals(2, reopened.getBlocks()[2].getRows().size());
    }

    @Test
    public void duplicatingAStoreCopiesItsLocationsAndUsersClearedByTheirResetters() {
        STOREMAS application = new STOREMAS();
        Block[] blocks = application.getBlocks();
        CompoundView view = (CompoundView) application.getApplicationView();
        view.getDocument().query();
        // Duplicate copies the selected store with its locations and users and makes the copy the
        // selected row.
        view.getAction("Duplicate").actionPerformed(null);
        Storemas copy = (Storemas) blocks[0].getSelectedRow();
        assertTrue("a copy under the code it came from is refused with the database's cause",
                view.save().toString().matches("(?s)\\[cannot save Storemas: .*STOREMAS.*\\]"));
        // After the code is changed to W3 and the cleared location and user ids are filled in, the
        // same document saves cleanly.
        blocks[0].editField(copy, "storeId", "W3");
        StoremasLoc loc = (StoremasLoc) blocks[1].getRows().get(0);
        StoremasUser user = (StoremasUser) blocks[2].getRows().get(0);
        assertNull(loc.getLocId());
        assertNull(user.getUserId());
        blocks[1].editField(loc, "locId", "02");
        blocks[2].editField(user, "userId", "CLERK");
        assertEquals("[]", view.getDocument().save().toString());

        Master reopened = (Master) ((CompoundView) new STOREMAS().getApplicationView()).getDocument();
        com.epb.framework.CriteriaItem storeId = new com.epb.framework.CriteriaItem("storeId", String.class);
        storeId.setValue("W3");
        assertEquals(1, reopened.query(storeId).size());
        // The master block's sub-blocks come in the order locations, then users.
        assertEquals("02", ((StoremasLoc) reopened.getMasterBlock().getSubBlocks().get(0).getRows().get(0)).getLocId());
        assertEquals("CLERK", ((StoremasUser) reopened.getMasterBlock().getSubBlocks().get(1).getRows().get(0)).getUserId());
    }

    @Test
    public void defaultWarehouseIsEditableOnlyWhileTheStoreHasNoTransactions() throws Exception {
        STOREMAS application = new STOREMAS();
        Block storeBlock = application.getBlocks()[0];
        Storemas store = (Storemas) ((CompoundView) application.getApplicationView()).getDocument().query().get(0);
        assertTrue(storeBlock.isUpdateFieldAllowed(store, "defWhId"));
        store.setHaveTransactions('Y');
        // With 'Y' both default warehouse fields are locked, while ordinary fields such as name
        // stay editable.
        assertFalse(storeBlock.isUpdateFieldAllowed(store, "defWhId"));
        assertFalse(storeBlock.isUpdateFieldAllowed(store, "defWhbinId"));
        assertTrue(storeBlock.isUpdateFieldAllowed(store, "name"));
        store.setHaveTransactions(null);
        // A loaded store with no flag at all is locked too; only the seeded 'N' allowed the edit.
        assertFalse(storeBlock.isUpdateFieldAllowed(store, "defWhId"));

        Master master = (Master) ((CompoundView) application.getApplicationView()).getDocument();
        Storemas added = (Storemas) master.newDocument();
        // A store that has not been saved yet may set its default warehouse.
        assertTrue(storeBlock.isUpdateFieldAllowed(added, "defWhId"));
        storeBlock.editField(added, "storeId", "W3");
        storeBlock.editField(added, "defWhId", "WH1");
        assertEquals("[]", master.save().toString());
        // Reading the table directly proves the value reached DEF_WH_ID, not just the entity.
        assertEquals("WH1", LocalPersistence.query("SELECT DEF_WH_ID FROM STOREMAS WHERE STORE_ID = 'W3'").get(0)[0]);
    }
}
