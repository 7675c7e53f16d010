/*
 * Tests STKPRICECHGN, the stock price change document, on a database with a second organisation
 * 02, items S1 and S2, and price rows for S1 in organisations 01 and 02. One test checks head and
 * line defaults, the copy of an item's price row when the item or organisation changes, a retail
 * net price recomputed from its discount, and a reload by record key. The other checks that the
 * transfer-from-stock-master action leaves out the item and organisation already on a saved line
 * and can be narrowed by its stock id criterion.
 */
package com.solrolin.app.stkpricechgn;

import com.epb.beans.TrnStkpricechgFromStkmas;
import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.PricechgStkmasPrice;
import com.epb.pst.entity.Pricechgmas;
import com.epb.test.TestDatabase;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class STKPRICECHGNTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("stkpricechgn");
        // S1's price rows differ by organisation, 100 list and 60 cost in 01 against 200 and 70 in
        // 02, so the line's later organisation change shows in the copied values.
        TestDatabase.execute(
                "INSERT INTO EP_ORG (REC_KEY, ORG_ID, NAME, CURR_ID) VALUES (5, '02', 'Branch', 'HKD')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, UOM_ID) VALUES (1, 'S1', 'Screw', 'PCS')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, UOM_ID) VALUES (2, 'S2', 'Nut', 'PCS')",
                "INSERT INTO STKMAS_PRICE (REC_KEY, STK_ID, ORG_ID, EFT_DATE, LIST_PRICE, DISC_CHR, DISC_NUM, NET_PRICE, MIN_PRICE, RETAIL_LIST_PRICE, "
                + "RETAIL_DISC_CHR, RETAIL_DISC_NUM, RETAIL_NET_PRICE, RETAIL_MIN_PRICE, STD_COST) "
                + "VALUES (3, 'S1', '01', DATE '2026-01-01', 100, '10%', 10, 90, 80, 120, '0%', 0, 120, 100, 60)",
                "INSERT INTO STKMAS_PRICE (REC_KEY, STK_ID, ORG_ID, EFT_DATE, LIST_PRICE, DISC_CHR, DISC_NUM, NET_PRICE, MIN_PRICE, RETAIL_LIST_PRICE, "
                + "RETAIL_DISC_CHR, RETAIL_DISC_NUM, RETAIL_NET_PRICE, RETAIL_MIN_PRICE, STD_COST) "
                + "VALUES (4, 'S1', '02', DATE '2026-02-01', 200, '0%', 0, 200, 150, 240, '0%', 0, 240, 200, 70)");
    }

    private static Document documentOf(STKPRICECHGN application) {
        return ((CompoundView) application.getApplicationView()).getDocument();
    }

    @Test
    public void priceChangeGetsDefaultsAndItemPricesAndLoadsItsLines() {
        STKPRICECHGN application = new STKPRICECHGN();
        Block lineBlock = application.getBlocks()[1];
        Document document = documentOf(application);

        Pricechgmas head = (Pricechgmas) document.newDocument();
        assertEquals("01", head.getOrgId());
        assertEquals("01", head.getLocId());
        assertEquals("ADMIN", head.getUserId());
        assertEquals("STKPRICECHGN", head.getAppCode());
        assertEquals(Character.valueOf('A'), head.getStatusFlg());
        assertEquals(Character.valueOf('N'), head.getUpdateRefFlg1());
        assertEquals(BusinessUtility.today(), head.getEftDate());

        // A new line defaults to organisation 01, a 0% discount and zero cost until an item is
        // chosen.
        PricechgStkmasPrice line = (PricechgStkmasPrice) lineBlock.newRecord();
        assertEquals("01", line.getOrgId());
        assertEquals("0%", line.getDiscChr());
        assertEquals(0, BigDecimal.ZERO.compareTo(line.getStdCost()));
        // Choosing S1 copies the organisation 01 price row: list 100, net 90 and cost 60.
        lineBlock.editField(line, "stkId", "S1");
        assertEquals(0, new BigDecimal(100).compareTo(line.getListPrice()));
        assertEquals(0, new BigDecimal(90).compareTo(line.getNetPrice()));
        assertEquals(0, new BigDecimal(60).compareTo(line.getStdCost()));
        // Switching to 02 copies that organisation's row instead.
        lineBlock.editField(line, "orgId", "02");
        assertEquals(0, new BigDecimal(200).compareTo(line.getListPrice()));
        assertEquals(0, new BigDecimal(70).compareTo(line.getStdCost()));
        lineBlock.editField(line, "retailDiscChr", "25%");
        // Retail net is the 240 retail list price less 25%: 240 × 0.75 = 180.
        assertEquals(0, new BigDecimal(180).compareTo(line.getRetailNetPrice()));
        assertEquals("[]", document.save().toString());

        STKPRICECHGN reopened = new STKPRICECHGN();
        CriteriaItem recKey = new CriteriaItem("recKey", BigDecimal.class);
        recKey.setValue(head.getRecKey());
        // Reloaded in a new application by record key, the single line keeps organisation 02 and
        // its list price 200.
        assertEquals(1, documentOf(reopened).query(recKey).size());
        List<Object> lines = reopened.getBlocks()[1].getRows();
        assertEquals(1, lines.size());
        assertEquals("02", ((PricechgStkmasPrice) lines.get(0)).getOrgId());
        assertEquals(0, new BigDecimal(200).compareTo(((PricechgStkmasPrice) lines.get(0)).getListPrice()));
    }

    @Test
    public void transferFromStockMasterListsItemsNotYetInTheDocument() {
        STKPRICECHGN application = new STKPRICECHGN();
        Document document = documentOf(application);
        document.newDocument();
        PricechgStkmasPrice line = (PricechgStkmasPrice) application.getBlocks()[1].newRecord();
        application.getBlocks()[1].editField(line, "stkId", "S1");
        // The line is saved before the transfer query runs.
        assertEquals("[]", document.save().toString());

        TransferFromStkmasAction action = ((CompoundView) application.getApplicationView()).getInstalledAction(TransferFromStkmasAction.class);
        List<Object> rows = action.query();
        // Three rows remain, and the loop checks that none is S1 for organisation 01, the pair
        // already on the document.
        assertEquals(3, rows.size());
        for (Object row : rows) {
            TrnStkpricechgFromStkmas item = (TrnStkpricechgFromStkmas) row;
            assertFalse("S1".equals(item.getStkId()) && "01".equals(item.getOrgId()));
        }
        // The first preloaded criterion is the stock id; the pattern S2% narrows the list to two
        // rows.
        CriteriaItem stkId = action.getPreloadedCriteriaItems().get(0);
        stkId.setValue("S2%");
        assertEquals(2, action.query(stkId).size());
    }
}
