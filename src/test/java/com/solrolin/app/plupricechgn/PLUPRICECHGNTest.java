/*
 * Runs the price-change application against a database seeded with one extra organisation, two
 * PLUs, P1's prices in two organisations and one dated P1 price. The first test takes a new
 * document through its defaults, adds a line whose prices are filled from P1's organisation row as
 * pluId and then orgId are edited, saves it, and reopens it by record key to load the lines and
 * the price history. The second test checks that saving refuses the same PLU twice in one
 * document. It then checks that the transfer action lists no rows from organisation 01, where the
 * document's lines are.
 */
package com.solrolin.app.plupricechgn;

import com.epb.beans.TrnPlupricechgFromPlumas;
import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.PlumasOrgPrice;
import com.epb.pst.entity.PricechgPlumasOrg;
import com.epb.pst.entity.Pricechgmas;
import com.epb.test.TestDatabase;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class PLUPRICECHGNTest {

    @Before
    public void setUp() throws Exception {
        // This runs before every test, so each test starts from the same seeded rows.
        TestDatabase.useNew("plupricechgn");
        // P1 is priced in organisation 01 at list 100, 10% off, net 90, and in 02 at list 200, net
        // 200, retail 240. The PLUMAS_ORG_PRICE row is a further P1 price of 180 in 02, which the
        // reopened history block later shows.
        TestDatabase.execute(
                "INSERT INTO EP_ORG (REC_KEY, ORG_ID, NAME, CURR_ID) VALUES (5, '02', 'Branch', 'HKD')",
                "INSERT INTO PLUMAS (REC_KEY, PLU_ID, STK_ID, NAME) VALUES (1, 'P1', 'S1', 'Red shirt')",
                "INSERT INTO PLUMAS (REC_KEY, PLU_ID, STK_ID, NAME) VALUES (2, 'P2', 'S1', 'Blue shirt')",
                "INSERT INTO PLUMAS_ORG (REC_KEY, PLU_ID, ORG_ID, LIST_PRICE, DISC_CHR, DISC_NUM, NET_PRICE, RETAIL_LIST_PRICE, RETAIL_DISC_CHR, RETAIL_DISC_NUM, RETAIL_NET_PRICE)"
                + " VALUES (3, 'P1', '01', 100, '10%', 10, 90, 120, '0%', 0, 120)",
                "INSERT INTO PLUMAS_ORG (REC_KEY, PLU_ID, ORG_ID, LIST_PRICE, DISC_CHR, DISC_NUM, NET_PRICE, RETAIL_LIST_PRICE, RETAIL_DISC_CHR, RETAIL_DISC_NUM, RETAIL_NET_PRICE)"
                + " VALUES (4, 'P1', '02', 200, '0%', 0, 200, 240, '0%', 0, 240)",
                "INSERT INTO PLUMAS_ORG_PRICE (REC_KEY, PLU_ID, ORG_ID, EFFECTIVE_DATE, LIST_PRICE, NET_PRICE) VALUES (6, 'P1', '02', DATE '2026-01-01', 180, 180)");
    }

    /**
     * The cast holds only while the application's view is a CompoundView; any other view throws
     * ClassCastException here.
     */
    private static Document documentOf(PLUPRICECHGN application) {
        return ((CompoundView) application.getApplicationView()).getDocument();
    }

    @Test
    public void priceChangeGetsDefaultsAndPluPricesAndLoadsItsLines() {
        PLUPRICECHGN application = new PLUPRICECHGN();
        // Block 1 holds the document's lines; block 2, read after reopening, holds the price
        // history.
        Block lineBlock = application.getBlocks()[1];
        Document document = documentOf(application);

        Pricechgmas head = (Pricechgmas) document.newDocument();
        assertEquals("01", head.getOrgId());
        assertEquals("PLUPRICECHGN", head.getAppCode());
        assertEquals(Character.valueOf('A'), head.getStatusFlg());
        assertEquals(BusinessUtility.today(), head.getDocDate());

        // Before a PLU is chosen, a new line is in organisation 01 with a 0% discount and zero
        // standard cost.
        PricechgPlumasOrg line = (PricechgPlumasOrg) lineBlock.newRecord();
        assertEquals("01", line.getOrgId());
        assertEquals("0%", line.getDiscChr());
        assertEquals(0, BigDecimal.ZERO.compareTo(line.getStdCost()));
        // Choosing P1 copies P1's organisation-01 prices: list 100, discount 10%, net 90.
        lineBlock.editField(line, "pluId", "P1");
        assertEquals(0, new BigDecimal(100).compareTo(line.getListPrice()));
        assertEquals("10%", line.getDiscChr());
        assertEquals(0, new BigDecimal(90).compareTo(line.getNetPrice()));
        // Moving the line to organisation 02 refills it from P1's 02 row, so list becomes 200 and
        // retail net 240.
        lineBlock.editField(line, "orgId", "02");
        assertEquals(0, new BigDecimal(200).compareTo(line.getListPrice()));
        assertEquals(0, new BigDecimal(240).compareTo(line.getRetailNetPrice()));
        // save returns the list of error messages; an empty list means the document was stored and
        // head now carries the record key used below.
        assertEquals("[]", document.save().toString());

        // A new application instance has nothing in memory, so its lines and history can only come
        // from the stored rows.
        PLUPRICECHGN reopened = new PLUPRICECHGN();
        CriteriaItem recKey = new CriteriaItem("recKey", BigDecimal.class);
        recKey.setValue(head.getRecKey());
        assertEquals(1, documentOf(reopened).query(recKey).size());
        List<Object> lines = reopened.getBlocks()[1].getRows();
        assertEquals(1, lines.size());
        assertEquals("P1", ((PricechgPlumasOrg) lines.get(0)).getPluId());
        // The single history row is P1's dated price in organisation 02, the line's PLU and
        // organisation, with net 180.
        List<Object> history = reopened.getBlocks()[2].getRows();
        assertEquals(1, history.size());
        assertEquals(0, new BigDecimal(180).compareTo(((PlumasOrgPrice) history.get(0)).getNetPrice()));
    }

    @Test
    public void transferFromPluMasterListsPlusNotYetInTheDocument() {
        PLUPRICECHGN application = new PLUPRICECHGN();
        Document document = documentOf(application);
        document.newDocument();
        PricechgPlumasOrg line = (PricechgPlumasOrg) application.getBlocks()[1].newRecord();
        application.getBlocks()[1].editField(line, "pluId", "P1");
        // Second line for P1, defaulting to organisation 01 like the first.
        PricechgPlumasOrg twice = (PricechgPlumasOrg) application.getBlocks()[1].newRecord();
        application.getBlocks()[1].editField(twice, "pluId", "P1");
        // The message names pluId/orgId/masRecKey, the combination that must not repeat within one
        // document.
        assertTrue("the same PLU twice in one document", document.save().toString().contains("pluId/orgId/masRecKey"));
        // With the second line moved to P2 the combination is unique again, so the save passes.
        application.getBlocks()[1].editField(twice, "pluId", "P2");
        assertEquals("[]", document.save().toString());

        TransferFromPlumasAction action = ((CompoundView) application.getApplicationView()).getInstalledAction(TransferFromPlumasAction.class);
        List<Object> rows = action.query();
        // Two rows come back and none of them is in organisation 01, the organisation of both
        // saved lines.
        assertEquals(2, rows.size());
        for (Object row : rows) {
            TrnPlupricechgFromPlumas plu = (TrnPlupricechgFromPlumas) row;
            assertFalse("01".equals(plu.getOrgId()));
        }
    }
}
