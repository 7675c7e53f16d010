/*
 * Tests PLUMAS, whose four blocks hold the PLU, its location rows, its org price rows and its
 * reference rows. setUp seeds S1 with two attribute kinds and their values, and S2 with no
 * attributes. Tests check defaults and reload, the attribute validators, GeneratePluIdAction with
 * a headless list-of-values chooser, and the request that PlumasGenPluIdView sends to the server.
 * The chooser is static, so tearDown clears it.
 */
package com.solrolin.app.plumas;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.framework.LOVViewBuilder;
import com.epb.persistence.LocalPersistence;
import com.epb.pst.entity.Plumas;
import com.epb.pst.entity.PlumasLoc;
import com.epb.pst.entity.PlumasOrgPrice;
import com.epb.pst.entity.PlumasRef;
import com.epb.start.EpbStart;
import com.epb.test.TestDatabase;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.math.BigDecimal;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class PLUMASTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("plumas");
        TestDatabase.execute(
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, MODEL, LINE_TYPE, UOM_ID, STKATTR1_FLG, STKATTR1_ID, STKATTR2_FLG, STKATTR2_ID)"
                + " VALUES (1, 'S1', 'Shirt', 'M-1', 'S', 'PCS', 'Y', 'COLOR', 'Y', 'SIZE')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, LINE_TYPE, UOM_ID, STKATTR1_FLG, STKATTR2_FLG) VALUES (2, 'S2', 'Cap', 'S', 'PCS', 'N', 'N')",
                "INSERT INTO STKMAS_ATTR1 (STK_ID, STKATTR1, SORT_NUM) VALUES ('S1', 'RED', 1)",
                "INSERT INTO STKMAS_ATTR2 (STK_ID, STKATTR2, SORT_NUM) VALUES ('S1', 'M', 2)",
                "INSERT INTO STKMAS_ATTR2 (STK_ID, STKATTR2, SORT_NUM) VALUES ('S1', 'L', 1)");
    }

    @After
    public void tearDown() {
        LOVViewBuilder.setHeadlessChooser(null);
    }

    private static Document documentOf(PLUMAS application) {
        return ((CompoundView) application.getApplicationView()).getDocument();
    }

    @Test
    public void newPluAndItsBlocksGetDefaultsAndLoad() throws Exception {
        // PLUMASORG is set before the application is built.
        TestDatabase.execute("INSERT INTO EP_SYS_SETTING VALUES ('PLUMASORG', 'N')");
        PLUMAS application = new PLUMAS();
        Block[] blocks = application.getBlocks();
        Plumas plu = (Plumas) blocks[0].newRecord();
        assertEquals(Character.valueOf('S'), plu.getLineType());
        assertEquals("01", plu.getOrgId());
        assertEquals("0%", plu.getDiscChr());
        assertEquals(0, BigDecimal.ONE.compareTo(plu.getStkQty()));
        assertEquals(Character.valueOf('Y'), plu.getVipDiscFlg());
        plu.setPluId("P1");
        // Editing stkId copies the attribute ids and the model from STKMAS.
        blocks[0].editField(plu, "stkId", "S1");
        assertEquals("COLOR", plu.getStkattr1Id());
        assertEquals("SIZE", plu.getStkattr2Id());
        assertEquals("M-1", plu.getModel());
        plu.setStkattr1("RED");
        plu.setStkattr2("L");

        // Child records are created after the header has its PLU id and take P1 and org 01 from
        // it.
        PlumasLoc loc = (PlumasLoc) blocks[1].newRecord();
        assertEquals("P1", loc.getPluId());
        assertEquals("01", loc.getOrgId());
        assertEquals(0, BigDecimal.ZERO.compareTo(loc.getRetailNetPrice()));
        loc.setLocId("01");
        PlumasOrgPrice price = (PlumasOrgPrice) blocks[2].newRecord();
        assertEquals("P1", price.getPluId());
        assertEquals("0%", price.getDiscChr());
        assertEquals("01", price.getOrgId());
        PlumasRef ref = (PlumasRef) blocks[3].newRecord();
        assertEquals("P1", ref.getPluId());
        assertEquals("[]", documentOf(application).save().toString());

        PLUMAS reopened = new PLUMAS();
        CriteriaItem pluId = new CriteriaItem("pluId", String.class);
        pluId.setValue("P1");
        assertEquals(1, documentOf(reopened).query(pluId).size());
        // Reopening by PLU id should load one row into each of blocks 1 to 3.
        for (int i = 1; i < 4; i++) {
            assertEquals("block " + i, 1, reopened.getBlocks()[i].getRows().size());
        }
    }

    @Test
    public void attributeValidatorsRefuseAttributesTheItemDoesNotTake() {
        PLUMAS application = new PLUMAS();
        Block block = application.getBlocks()[0];
        Plumas plu = (Plumas) block.newRecord();
        plu.setPluId("P2");
        block.editField(plu, "stkId", "S2");
        // S2 has both attribute flags set to N. Setting attribute 1, or attribute 2's id, makes
        // the first validation result the matching refusal.
        assertTrue(block.validate(plu).isEmpty());
        plu.setStkattr1("RED");
        assertEquals("The stock item takes no attribute 1", block.validate(plu).get(0).getResultDescription());
        plu.setStkattr1(null);
        plu.setStkattr2Id("SIZE");
        assertEquals("The stock item takes no attribute 2", block.validate(plu).get(0).getResultDescription());
    }

    @Test
    public void generatePluIdStoresTheProposedIdsOfTheItemsAttributes() throws Exception {
        TestDatabase.execute("INSERT INTO PLUMAS (REC_KEY, PLU_ID, STK_ID) VALUES (9, 'S1-RED-M', 'S1')",
                "INSERT INTO EP_APP_SETTING (APP_CODE, SETTING_ID, SET_STRING) VALUES ('PLUMAS', 'SEPARATOR', '-')");
        // The chooser picks S1 when it is offered, and otherwise returns null.
        LOVViewBuilder.setHeadlessChooser(keys -> keys.contains("S1") ? new Object[]{"S1"} : null);
        PLUMAS application = (PLUMAS) EpbStart.createApplication("PLUMAS");
        ((CompoundView) application.getApplicationView()).getInstalledAction(GeneratePluIdAction.class).actionPerformed(null);
        // S1 has RED for attribute 1 and M and L for attribute 2. Of S1-RED-M and S1-RED-L, the
        // first already exists as record 9, so only one row is added, and it takes its name from
        // the stock.
        List<Object[]> rows = LocalPersistence.query("SELECT PLU_ID, STKATTR1, STKATTR2, NAME FROM PLUMAS WHERE REC_KEY <> 9");
        assertEquals("the PLU that exists is not proposed again", 1, rows.size());
        assertEquals("the application's SEPARATOR joins the id", "S1-RED-L", rows.get(0)[0]);
        assertEquals("L", rows.get(0)[2]);
        assertEquals("Shirt", rows.get(0)[3]);
    }

    @Test
    public void generatePluIdViewAsksTheServerForTheIdOfTheChosenAttributes() throws Exception {
        TestDatabase.execute("INSERT INTO EP_APP_SETTING (APP_CODE, SETTING_ID, SET_STRING) VALUES ('PLUMAS', 'SEPARATOR', '-')");
        PlumasGenPluIdView view = new PlumasGenPluIdView(new ApplicationHome("PLUMAS", "ENG", "01", "01", "ADMIN"));
        view.stkIdTextField.setText("S1");
        assertTrue(view.stkattr1TextField.isEditable());
        view.stkattr1TextField.setText("RED");
        view.stkattr2TextField.setText("L");
        // The enter action sends an AUTOGEN request whose field 9 lists each column and value as
        // "name^=^value". Attributes 3 to 5 are sent empty.
        view.getActionMap().get("enter").actionPerformed(null);
        List<String> request = EpbWebServiceConsumer.getRequests().get(EpbWebServiceConsumer.getRequests().size() - 1);
        assertEquals("AUTOGEN", request.get(3));
        assertEquals("STK_ID^=^S1^STKATTR1^=^RED^STKATTR2^=^L^STKATTR3^=^^STKATTR4^=^^STKATTR5^=^", request.get(9));
        assertEquals("S1-RED-L", view.getPluId());
    }
}
