/*
 * Exercises the stock-take plan application: block 0 holds the plan, block 1 holds its item
 * details, and the Master document behind the compound view ties them together. Each test gets a
 * fresh database and builds the application anew. A plan is created, edited and saved through the
 * blocks, then read back by a second application instance so the rows come from the database and
 * not from memory. The other tests cover searching plans by a detail field and the failures save
 * reports for a clashing plan id and an unknown item.
 */
package com.solrolin.app.stktakeplansku;

import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Master;
import com.epb.framework.Validation;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Stktakeplansku;
import com.epb.pst.entity.StktakeplanskuDtl;
import com.epb.test.TestDatabase;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class STKTAKEPLANSKUTest {

    @Before
    public void setUp() throws Exception {
        // Every test gets its own new database. The STKMAS row S1 is what makes stkId "S1"
        // acceptable on save, and an id with no such row, like "NOPE", is refused.
        TestDatabase.useNew("stktakeplansku");
        TestDatabase.execute(
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME) VALUES (1, 'S1', 'Screw')",
                "INSERT INTO STKBRAND (BRAND_ID, NAME) VALUES ('B1', 'Acme')");
    }

    /**
     * The casts hold only while the application's view is a CompoundView whose document is a
     * Master; any other view fails here with ClassCastException.
     */
    private static Master masterOf(STKTAKEPLANSKU application) {
        return (Master) ((CompoundView) application.getApplicationView()).getDocument();
    }

    private static CriteriaItem item(String fieldName, Object value) {
        // The criterion's type is taken from the value's runtime class, so "P1" gives a String
        // criterion, and a null value fails here with NullPointerException.
        CriteriaItem item = new CriteriaItem(fieldName, value.getClass());
        item.setValue(value);
        return item;
    }

    @Test
    public void planAndDetailGetDefaultsSaveLoadAndDuplicate() {
        STKTAKEPLANSKU application = new STKTAKEPLANSKU();
        Block planBlock = application.getBlocks()[0], dtlBlock = application.getBlocks()[1];
        Master master = masterOf(application);

        Stktakeplansku plan = (Stktakeplansku) master.newDocument();
        assertEquals("01", plan.getOrgId());
        assertEquals(Character.valueOf('A'), plan.getStatusFlg());
        assertEquals(BusinessUtility.today(), plan.getCreateDate());
        planBlock.editField(plan, "skuplanId", "P1");
        planBlock.editField(plan, "name", "Year end");
        // The detail is created after the plan id was edited, which is why it already carries
        // skuplanId P1 and orgId 01 from the current plan.
        StktakeplanskuDtl dtl = (StktakeplanskuDtl) dtlBlock.newRecord();
        assertEquals("01", dtl.getOrgId());
        assertEquals("P1", dtl.getSkuplanId());
        dtlBlock.editField(dtl, "stkId", "S1");
        // Save returns the list of validation failures, so an empty list printing as "[]" means
        // the save went through.
        assertEquals("[]", master.save().toString());

        STKTAKEPLANSKU reopened = new STKTAKEPLANSKU();
        List<Object> plans = masterOf(reopened).query(item("skuplanId", "P1"));
        assertEquals(1, plans.size());
        // Querying the master also fills block 1 with the details of the plan it found, without a
        // separate query.
        List<Object> dtls = reopened.getBlocks()[1].getRows();
        assertEquals(1, dtls.size());
        assertEquals("S1", ((StktakeplanskuDtl) dtls.get(0)).getStkId());

        // The duplicate keeps the name and status of the loaded plan but clears its id, so it
        // cannot be saved under P1 again without an edit.
        Stktakeplansku copy = (Stktakeplansku) masterOf(reopened).duplicate();
        assertNull(copy.getSkuplanId());
        assertEquals("Year end", copy.getName());
        assertEquals(Character.valueOf('A'), copy.getStatusFlg());
    }

    @Test
    public void searchingTheDetailBlockFindsThePlansHoldingTheItem() throws Exception {
        // P1 has no details, P2 holds S1 in org 01, and P3 holds S1 in org 02. Only P2 is
        // expected, so the search keeps only plans of org 01 whose details match.
        TestDatabase.execute(
                "INSERT INTO STKTAKEPLANSKU (REC_KEY, SKUPLAN_ID, ORG_ID) VALUES (10, 'P1', '01')",
                "INSERT INTO STKTAKEPLANSKU (REC_KEY, SKUPLAN_ID, ORG_ID) VALUES (11, 'P2', '01')",
                "INSERT INTO STKTAKEPLANSKU (REC_KEY, SKUPLAN_ID, ORG_ID) VALUES (12, 'P3', '02')",
                "INSERT INTO STKTAKEPLANSKU_DTL (REC_KEY, SKUPLAN_ID, ORG_ID, STK_ID) VALUES (20, 'P2', '01', 'S1')",
                "INSERT INTO STKTAKEPLANSKU_DTL (REC_KEY, SKUPLAN_ID, ORG_ID, STK_ID) VALUES (21, 'P3', '02', 'S1')");
        STKTAKEPLANSKU application = new STKTAKEPLANSKU();
        List<Object> plans = masterOf(application).search(application.getBlocks()[1], false, item("stkId", "S1"));
        assertEquals(1, plans.size());
        assertEquals("P2", ((Stktakeplansku) plans.get(0)).getSkuplanId());
        // After the search the detail block shows only P2's one row.
        assertEquals(1, application.getBlocks()[1].getRows().size());
    }

    @Test
    public void duplicatePlanIdAndUnknownItemAreRefused() throws Exception {
        // P1 already exists in org 01, so the new plan below clashes with it.
        TestDatabase.execute("INSERT INTO STKTAKEPLANSKU (REC_KEY, SKUPLAN_ID, ORG_ID) VALUES (10, 'P1', '01')");
        STKTAKEPLANSKU application = new STKTAKEPLANSKU();
        Master master = masterOf(application);
        Stktakeplansku plan = (Stktakeplansku) master.newDocument();
        application.getBlocks()[0].editField(plan, "skuplanId", "P1");
        StktakeplanskuDtl dtl = (StktakeplanskuDtl) application.getBlocks()[1].newRecord();
        application.getBlocks()[1].editField(dtl, "stkId", "NOPE");
        List<Validation> failures = master.save();
        // Both the plan id and the item are bad, yet only one failure comes back, and it is the
        // duplicate id. The stkId failure only shows once the id is changed to P2.
        assertEquals(1, failures.size());
        assertTrue(failures.get(0).getResultDescription().contains("already exists"));

        application.getBlocks()[0].editField(plan, "skuplanId", "P2");
        failures = master.save();
        assertEquals(1, failures.size());
        assertTrue(failures.get(0).getResultDescription().startsWith("stkId"));
    }
}
