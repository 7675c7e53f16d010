/*
 * Tests the static PLU and price lookups of the epbett utilities against a database seeded with
 * stock S1 (net price 90), its attribute RED and the PLU 4890001 for S1 in RED. Each test adds the
 * price-book rows it needs and calls the utility directly, with "01" for the first two arguments.
 */
package com.solrolin.epbett;

import com.epb.test.TestDatabase;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.bean.PluBean;
import com.solrolin.epbett.bean.PurchasePriceBean;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbett.bean.WhchargePriceBean;
import com.solrolin.epbett.util.EpInvSalespbutl;
import com.solrolin.epbett.util.EpPluallutl;
import com.solrolin.epbett.util.EpPurpbutl;
import com.solrolin.epbett.util.EpWhchargepbutl;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class EpbettTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("epbett");
        TestDatabase.execute(
                "INSERT INTO STKMAS (REC_KEY, STK_ID, ORG_ID, NAME, LINE_TYPE, UOM_ID, LIST_PRICE, DISC_CHR, DISC_NUM, NET_PRICE, MIN_PRICE, STKATTR1_FLG, STKATTR1_ID)"
                        + " VALUES (1, 'S1', '01', 'Shirt', 'S', 'PCS', 100, '10%', 10, 90, 80, 'Y', 'COLOR')",
                "INSERT INTO STKMAS_ATTR1 (STK_ID, STKATTR1) VALUES ('S1', 'RED')",
                "INSERT INTO PLUMAS (PLU_ID, ORG_ID, STK_ID, STKATTR1, NET_PRICE, LIST_PRICE) VALUES ('4890001', '01', 'S1', 'RED', 85, 95)");
    }

    @Test
    public void pluIsFoundByItsIdAndBySeparatedStockAttributes() throws Exception {
        PluBean byId = EpPluallutl.getPluallutl("01", "01", "4890001", "N");
        assertEquals("S1", byId.getStkId());
        assertEquals("RED", byId.getStkattr1());
        // Looking up by PLU id gives 90, the STKMAS net price, not the PLUMAS value 85.
        assertEquals(0, new BigDecimal(90).compareTo(byId.getNetPrice()));

        // With attrsepFormat set to a dash, the text S1-RED yields stock S1 and attribute RED, and
        // the matching PLU id comes back in newPluId.
        TestDatabase.execute("INSERT INTO EP_SYS_SETTING VALUES ('attrsepFormat', '-')");
        PluBean bySeparator = EpPluallutl.getPluallutl("01", "01", "S1-RED", "N");
        assertEquals("S1", bySeparator.getStkId());
        assertEquals("RED", bySeparator.getStkattr1());
        assertEquals("4890001", bySeparator.getNewPluId());
        // S1 has no STKMAS_ATTR1 row for BLUE, so the lookup gives null instead of a bean.
        assertNull("an attribute the item does not define", EpPluallutl.getPluallutl("01", "01", "S1-BLUE", "N"));
    }

    @Test
    public void warehouseChargePriceComesFromTheOwnersBookWithinItsQuantities() throws Exception {
        TestDatabase.execute(
                "INSERT INTO CHARGE3PL (CHARGE_ID, NAME) VALUES ('HANDLING', 'Handling')",
                "INSERT INTO PB3PL_MAS VALUES (1, 'PB1', 'HKD', 'A', DATE '2020-01-01', DATE '2099-12-31', 1)",
                "INSERT INTO PB3PL_ITEM VALUES (2, 1, 'HANDLING', 12, '0%', 0, 12.5, 1, 10)",
                "INSERT INTO PB3PL_SCOPE VALUES (3, 1, 'W1')");
        // The item row ends in 1 and 10; quantity 1 gets its net price of 12.5, and quantity 11,
        // above 10, gets a bean with net price zero, not null.
        WhchargePriceBean price = EpWhchargepbutl.getWhchargePrice("01", "01", "W1", new Date(), "HKD", "HANDLING", BigDecimal.ONE);
        assertEquals(0, new BigDecimal("12.5").compareTo(price.getNetPrice()));
        WhchargePriceBean beyond = EpWhchargepbutl.getWhchargePrice("01", "01", "W1", new Date(), "HKD", "HANDLING", new BigDecimal(11));
        assertEquals(0, BigDecimal.ZERO.compareTo(beyond.getNetPrice()));
        // The plural lookup takes a null quantity and lists the matching books, the first being
        // PB1.
        assertEquals("PB1", EpWhchargepbutl.getWhchargePrices("01", "01", "W1", new Date(), "HKD", "HANDLING", null).get(0).getPriceBookDocId());
    }

    @Test
    public void purchaseAndSellingPricesComeFromTheDatabase() throws Exception {
        TestDatabase.execute(
                "INSERT INTO PBPUR_MAS VALUES (1, 'PP1', 'PBA', 'HKD', 'A', DATE '2020-01-01', DATE '2099-12-31', 1, NULL)",
                "INSERT INTO PBPUR_ITEM (REC_KEY, MAS_REC_KEY, STK_ID, LIST_PRICE, DISC_CHR, DISC_NUM, NET_PRICE) VALUES (2, 1, 'S1', 50, '0%', 0, 40)",
                "INSERT INTO PBPUR_SCOPE VALUES (3, 1, 'SUP1')");
        // With unit BOX and 12 passed twice after it, the item's net price 40 becomes 40 × 12 =
        // 480, and the code PBA comes from the book header.
        PurchasePriceBean purchase = EpPurpbutl.getPurchasePrice("01", "01", "SUP1", new Date(), "HKD", "S", "S1", BigDecimal.ONE, "BOX", new BigDecimal(12), new BigDecimal(12), true);
        assertEquals(0, new BigDecimal(480).compareTo(purchase.getNetPrice()));
        assertEquals("PBA", purchase.getPbCode());
        // SUP2 has no PBPUR_SCOPE row in the book, so its price is zero rather than 40.
        PurchasePriceBean otherSupplier = EpPurpbutl.getPurchasePrice("01", "01", "SUP2", new Date(), "HKD", "S", "S1", BigDecimal.ONE, "PCS", BigDecimal.ONE, BigDecimal.ONE, true);
        assertEquals(0, BigDecimal.ZERO.compareTo(otherSupplier.getNetPrice()));

        ApplicationHomeVariable home = new ApplicationHomeVariable();
        home.setHomeOrgId("01");
        // No selling price book is seeded, and the result 85 matches the PLUMAS net price for S1
        // in RED rather than the STKMAS net price 90.
        SellingPriceBean selling = EpInvSalespbutl.getSellingPrice(home, new Date(), null, "S", "S1", "RED", null, null, null, null,
                BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE, "ST1", "ST2", false);
        assertEquals(0, new BigDecimal(85).compareTo(selling.getNetPrice()));
    }
}
