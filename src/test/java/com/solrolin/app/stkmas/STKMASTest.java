/*
 * Tests the STKMAS stock master application on a "stkmas" database seeded with categories, an HS
 * code, a supplier, a warehouse zone and bin, a unit conversion and two attribute groups. masterOf
 * gets the view's document as a Master, and newItem starts an item through block 0 with an id and
 * unit PCS. The other blocks hold detail rows under the item or, for location suppliers, under a
 * location row. Tests cover defaults and a save and reload of every detail block, the fields
 * filled or refused when head and detail fields are edited, save-time validation messages, CSV
 * import refusing another item's bar code, stock id generation from brand and category, and field
 * locking on an item with transactions.
 */
package com.solrolin.app.stkmas;

import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Master;
import com.epb.framework.Validation;
import com.epb.pst.entity.Stkmas;
import com.epb.pst.entity.StkmasLoc;
import com.epb.pst.entity.StkmasLocsupp;
import com.epb.pst.entity.StkmasOrg;
import com.epb.pst.entity.StkmasRef;
import com.epb.pst.entity.StkmasRet;
import com.epb.pst.entity.StkmasSupp;
import com.epb.pst.entity.StkmasWh;
import com.epb.test.TestDatabase;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class STKMASTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("stkmas");
        // Zone Z1 lies in WH1 while bin B01 lies in zone Z2 of WH2, so the zone edit and the bin
        // edit lead to different warehouses; STKUOM_DTL gives 12 for PCS to BOX.
        TestDatabase.execute(
                "INSERT INTO STKCAT1 (CAT1_ID, NAME) VALUES ('C1', 'Tools')",
                "INSERT INTO STKCAT2 (CAT1_ID, CAT2_ID, NAME) VALUES ('C1', 'D1', 'Hand tools')",
                "INSERT INTO EP_APP_SETTING (APP_CODE, SETTING_ID, SET_STRING) VALUES ('STKCAT1', 'CAT2', '1')",
                "INSERT INTO STKHS (HS_ID, NAME) VALUES ('H1', 'Screws of iron')",
                "INSERT INTO SUPPLIER (SUPP_ID, ORG_ID, NAME, CURR_ID) VALUES ('V1', '01', 'Vendor', 'USD')",
                "INSERT INTO WHZONEMAS (REC_KEY, WHZONE_ID, WH_ID) VALUES (1, 'Z1', 'WH1')",
                "INSERT INTO WHBINMAS (REC_KEY, WHBIN_ID, WHZONE_ID, WH_ID) VALUES (2, 'B01', 'Z2', 'WH2')",
                "INSERT INTO STKUOM_DTL (UOM_ID, TO_UOM_ID, UOM_RATIO) VALUES ('PCS', 'BOX', 12)",
                "INSERT INTO STKATTR1_DTL (REC_KEY, STKATTR1_ID, STKATTR1, NAME, STKATTR1_REF1) VALUES (3, 'COLOR', 'RED', 'Red', 'R-1')",
                "INSERT INTO STKATTR3_DTL (REC_KEY, STKATTR3_ID, STKATTR3, NAME, SORT_NUM) VALUES (4, 'SIZE', 'XL', 'Extra large', 5)");
    }

    private static Master masterOf(STKMAS application) {
        // The document is cast to Master because these tests need its save and its query by
        // criteria.
        return (Master) ((CompoundView) application.getApplicationView()).getDocument();
    }

    private static Stkmas newItem(STKMAS application, String stkId) {
        Stkmas stkmas = (Stkmas) masterOf(application).newDocument();
        // The id and unit are entered through block 0, as the tests do for every field under test,
        // before any detail row is added.
        application.getBlocks()[0].editField(stkmas, "stkId", stkId);
        application.getBlocks()[0].editField(stkmas, "uomId", "PCS");
        return stkmas;
    }

    @Test
    public void newItemAndEachDetailGetDefaultsSaveAndLoad() {
        STKMAS application = new STKMAS();
        Block[] blocks = application.getBlocks();
        Stkmas stkmas = newItem(application, "S1");
        assertEquals(Character.valueOf('S'), stkmas.getLineType());
        assertEquals(Character.valueOf('A'), stkmas.getStatusFlg());
        assertEquals(Character.valueOf('N'), stkmas.getHaveTransactions());
        assertEquals("the attribute flags that PSCHING's assigned dialog reads", Character.valueOf('N'), stkmas.getStkattr5Flg());
        // Adds one row to every detail block; location rows and location supplier rows also need
        // an organisation and a location, the latter found as blocks whose parent is not the item
        // block.
        for (int i = 1; i < blocks.length; i++) {
            Object detail = blocks[i].newRecord();
            if (detail instanceof StkmasLoc) {
                blocks[i].editField(detail, "orgId", "01");
                blocks[i].editField(detail, "locId", "01");
            } else if (blocks[i].getParentBlock() != blocks[0]) {
                assertEquals("a location's supplier takes the item's id", "S1", ((StkmasLocsupp) detail).getStkId());
                blocks[i].editField(detail, "orgId", "01");
                blocks[i].editField(detail, "locId", "01");
            }
        }
        // The organisation row in block 1 takes the item id, a 0% discount and VIP discount on.
        StkmasOrg org = (StkmasOrg) blocks[1].getRows().get(0);
        assertEquals("S1", org.getStkId());
        assertEquals("0%", org.getDiscChr());
        assertEquals(Character.valueOf('Y'), org.getVipDiscFlg());
        // The supplier row in block 4 defaults to HKD, organisation 01 and a lead time of 0.
        StkmasSupp supp = (StkmasSupp) blocks[4].getRows().get(0);
        assertEquals("HKD", supp.getCurrId());
        assertEquals("01", supp.getOrgId());
        assertEquals(BigInteger.ZERO, supp.getLeadTime());
        assertEquals("01", ((StkmasWh) blocks[5].getRows().get(0)).getOrgId());
        // minQty gets a non-default value so the reload can show that the edit was stored.
        blocks[5].editField(blocks[5].getRows().get(0), "minQty", "5");
        assertEquals("[]", masterOf(application).save().toString());

        STKMAS reopened = new STKMAS();
        CriteriaItem stkId = new CriteriaItem("stkId", String.class);
        stkId.setValue("S1");
        // The query finds the one saved item and loads one row into each detail block, checked
        // block by block with the template class name as the failure message.
        assertEquals(1, masterOf(reopened).query(stkId).size());
        for (int i = 1; i < blocks.length; i++) {
            assertEquals(blocks[i].getTemplateClass().getSimpleName(), 1, reopened.getBlocks()[i].getRows().size());
        }
        assertEquals(0, new BigDecimal(5).compareTo(((StkmasWh) reopened.getBlocks()[5].getRows().get(0)).getMinQty()));
    }

    @Test
    public void automatorsFillTheirTargets() throws Exception {
        // The stored item has transactions, type F, batch control Y and serial control N; the
        // detail edits below are checked against these values.
        TestDatabase.execute("INSERT INTO STKMAS (REC_KEY, STK_ID, UOM_ID, STKATTR1_ID, STKATTR3_ID, HAVE_TRANSACTIONS, TYPE, BATCH1_CONT_FLG, SRN_CONT_FLG) "
                + "VALUES (9, 'S9', 'PCS', 'COLOR', 'SIZE', 'Y', 'F', 'Y', 'N')");
        STKMAS application = new STKMAS();
        Block[] blocks = application.getBlocks();
        CriteriaItem stkId = new CriteriaItem("stkId", String.class);
        stkId.setValue("S9");
        Stkmas stkmas = (Stkmas) masterOf(application).query(stkId).get(0);
        // Category 2 D1 brings its category 1, C1.
        blocks[0].editField(stkmas, "cat2Id", "D1");
        assertEquals("C1", stkmas.getCat1Id());
        blocks[0].editField(stkmas, "hsId", "H1");
        assertEquals("Screws of iron", stkmas.getHsName());
        blocks[0].editField(stkmas, "haveTransactions", "N");
        // The flag cannot be set back to N by editing once the item has transactions.
        assertEquals(Character.valueOf('Y'), stkmas.getHaveTransactions());

        StkmasOrg org = (StkmasOrg) blocks[1].newRecord();
        // Choosing the organisation copies the item's batch flag Y to the row.
        blocks[1].editField(org, "orgId", "01");
        assertEquals(Character.valueOf('Y'), org.getBatch1ContFlg());
        blocks[1].editField(org, "stdCost", "50");
        blocks[1].editField(org, "listPrice", "200");
        // Net price is list 200 less 0% = 200; a 10% discount gives 180, and entering net 150
        // works the discount back to (200 - 150) / 200 = 25.
        assertEquals(0, new BigDecimal(200).compareTo(org.getNetPrice()));
        blocks[1].editField(org, "discChr", "10%");
        assertEquals(0, new BigDecimal(180).compareTo(org.getNetPrice()));
        blocks[1].editField(org, "netPrice", "150");
        assertEquals(0, new BigDecimal(25).compareTo(org.getDiscNum()));
        blocks[1].editField(org, "retailListPrice", "100");
        blocks[1].editField(org, "retailDiscChr", "20%");
        // Retail net is 100 less 20% = 80.
        assertEquals(0, new BigDecimal(80).compareTo(org.getRetailNetPrice()));
        // The row keeps the item's type F and serial flag N whatever is entered.
        blocks[1].editField(org, "type", "P");
        assertEquals(Character.valueOf('F'), org.getType());
        blocks[1].editField(org, "srnContFlg", "Y");
        assertEquals(Character.valueOf('N'), org.getSrnContFlg());

        StkmasRet ret = (StkmasRet) blocks[3].newRecord();
        blocks[3].editField(ret, "uomId", "BOX");
        // BOX gets ratio 12 from the PCS to BOX row of STKUOM_DTL.
        assertEquals(0, new BigDecimal(12).compareTo(ret.getUomRatio()));
        StkmasSupp supp = (StkmasSupp) blocks[4].newRecord();
        blocks[4].editField(supp, "suppId", "V1");
        assertEquals("USD", supp.getCurrId());
        blocks[4].editField(supp, "iqcLeadtime", "2");
        blocks[4].editField(supp, "transportLeadtime", "5");
        // Lead time is the sum of the inspection and transport times: 2 + 5 = 7.
        assertEquals(BigInteger.valueOf(7), supp.getLeadTime());
        StkmasWh wh = (StkmasWh) blocks[5].newRecord();
        blocks[5].editField(wh, "defZoneId", "Z1");
        assertEquals("WH1", wh.getDefWhId());
        // A bin sets both its zone Z2 and its warehouse WH2, replacing the zone chosen before.
        blocks[5].editField(wh, "defBinId", "B01");
        assertEquals("Z2", wh.getDefZoneId());
        assertEquals("WH2", wh.getDefWhId());
        StkmasLoc loc = (StkmasLoc) blocks[6].newRecord();
        loc.setLocId("01");
        blocks[6].editField(loc, "orgId", "01");
        // Changing the organisation clears a location already set, leaving an empty string.
        assertEquals("", loc.getLocId());
        StkmasRef ref = (StkmasRef) blocks[9].newRecord();
        assertEquals("a new ref row takes its item's id", "S9", ref.getStkId());
        // RED gives the attribute 1 reference R-1; XL then gives the name and sort number from
        // STKATTR3_DTL.
        blocks[9].editField(ref, "stkattr1", "RED");
        assertEquals("R-1", ref.getStkattr1Ref1());
        blocks[9].editField(ref, "stkattr3", "XL");
        assertEquals("Extra large", ref.getName());
        assertEquals(0, new BigDecimal(5).compareTo(ref.getSortNum()));
    }

    @Test
    public void validatorsRefuseBadValues() {
        STKMAS application = new STKMAS();
        Block[] blocks = application.getBlocks();
        Master master = masterOf(application);
        // The id is 34 characters long, two over the limit, so the save returns one failure.
        Stkmas stkmas = newItem(application, "X123456789012345678901234567890123");
        List<Validation> failures = master.save();
        assertEquals("[The stock ID is longer than 32 characters]", failures.toString());
        blocks[0].editField(stkmas, "stkId", "S2");
        // Turning attribute 1 on without an id fails, and so does leaving an id on attribute 2
        // once it is off.
        blocks[0].editField(stkmas, "stkattr1Flg", "Y");
        assertEquals("[Attribute 1 is on: enter its attribute 1 ID]", master.save().toString());
        blocks[0].editField(stkmas, "stkattr1Id", "COLOR");
        blocks[0].editField(stkmas, "stkattr2Flg", "N");
        blocks[0].editField(stkmas, "stkattr2Id", "SIZE");
        assertEquals("[Attribute 2 is off: clear its attribute 2 ID]", master.save().toString());
        blocks[0].editField(stkmas, "stkattr2Id", null);
        StkmasRef ref = (StkmasRef) blocks[9].newRecord();
        // BLUE has no STKATTR1_DTL row, so the save reports no match; RED in the item's group
        // COLOR passes and the save then succeeds.
        blocks[9].editField(ref, "stkattr1", "BLUE");
        assertEquals("[No match found]", master.save().toString());
        blocks[9].editField(ref, "stkattr1", "RED");
        assertEquals("the new item's attribute group, not yet stored", "R-1", ref.getStkattr1Ref1());
        assertEquals("[]", master.save().toString());
    }

    @Test
    public void importedRowWithAnotherItemsBarCodeIsRefused() throws Exception {
        // S9 already owns bar code 4890001 in BAR_CODE1.
        TestDatabase.execute("INSERT INTO STKMAS (REC_KEY, STK_ID, BAR_CODE1) VALUES (9, 'S9', '4890001')");
        java.io.File file = java.io.File.createTempFile("stkmas", ".csv");
        file.deleteOnExit();
        // Three data rows: S9 reusing its own code, S10 taking S9's code and S11 with a new code.
        java.nio.file.Files.write(file.toPath(), java.util.Arrays.asList("STK_ID,NAME,BAR_CODE2", "S9,Screw,4890001", "S10,Nut,4890001", "S11,Bolt,4890002"));
        com.solrolin.epbtls.internal.CustomizeImportDialog dialog = new STKMAS().createImportDialog();
        dialog.setFile(file);
        // Two rows are imported and row 2, S10's, is refused with the reason given at the end of
        // the status text.
        assertEquals(2, dialog.importFile());
        assertTrue(dialog.getStatus().endsWith("refused row 2: Duplicate bar code,Conflict with stkmas master"));
    }

    @Test
    public void generateStockIdProposesTheNextIdOfTheChosenCodes() throws Exception {
        // Brand B1 and the existing id B1C10007 make the next proposed id for B1 with category C1
        // B1C10008.
        TestDatabase.execute("INSERT INTO STKBRAND (BRAND_ID, NAME, TYPE) VALUES ('B1', 'Acme', 'A')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID) VALUES (9, 'B1C10007')");
        STKMAS application = new STKMAS();
        GenerateStkIdView view = new GenerateStkIdView(new com.solrolin.epbbns.bean.ApplicationHomeVariable(application.getApplicationHome()));
        view.brandIdTextField.setText("B1");
        view.cat1IdTextField.setText("C1");
        // Typing a brand id fills in its name.
        assertEquals("Acme", view.brandNameTextField.getText());
        // Before OK is pressed the view yields no item.
        assertNull(application.generateStkId(view));
        view.okButton.doClick();
        Stkmas stkmas = application.generateStkId(view);
        assertEquals("B1C10008", stkmas.getStkId());
        assertEquals("B1", stkmas.getBrandId());
        assertEquals("C1", stkmas.getCat1Id());
    }

    @Test
    public void flagsOfAnItemWithTransactionsAreLocked() throws Exception {
        // CHGTYPE is on and S9 has transactions, the two conditions under which the flags below
        // are expected to lock.
        TestDatabase.execute("INSERT INTO STKMAS (REC_KEY, STK_ID, HAVE_TRANSACTIONS) VALUES (9, 'S9', 'Y')",
                "INSERT INTO EP_APP_SETTING (APP_CODE, SETTING_ID, SET_STRING) VALUES ('STKMAS', 'CHGTYPE', 'Y')");
        STKMAS application = new STKMAS();
        Block[] blocks = application.getBlocks();
        CriteriaItem stkId = new CriteriaItem("stkId", String.class);
        stkId.setValue("S9");
        Stkmas stkmas = (Stkmas) masterOf(application).query(stkId).get(0);
        // On this item the batch flag and type are locked while the name stays editable; a new
        // organisation row also locks its serial flag, and a new item without transactions is not
        // locked.
        assertFalse(blocks[0].isUpdateFieldAllowed(stkmas, "batch1ContFlg"));
        assertFalse(blocks[0].isUpdateFieldAllowed(stkmas, "type"));
        assertTrue(blocks[0].isUpdateFieldAllowed(stkmas, "name"));
        StkmasOrg org = (StkmasOrg) blocks[1].newRecord();
        assertFalse(blocks[1].isUpdateFieldAllowed(org, "srnContFlg"));
        Stkmas fresh = newItem(application, "S10");
        assertTrue(blocks[0].isUpdateFieldAllowed(fresh, "batch1ContFlg"));
    }
}
