/*
 * Tests STKQTYX, the stock quantity enquiry, opened through EpbApplicationUtility on item S1 with
 * stores W1 and W2. Setup gives W1 10 on hand plus two STKQTYX rows for S1, an O row of 5 and an R
 * row of 16 due a day later, and sets W1's RES_PO flag; W2 has no quantity rows. Tests check the
 * store quantities and the dated forecast with its row colours, the effect of clearing RES_PO, and
 * bookmarking a store row in EPB_BOOKMARK and undoing it.
 */
package com.solrolin.app.stkqtyx;

import com.epb.framework.CompoundView;
import com.epb.framework.IndicationSwitch;
import com.epb.framework.ValueContext;
import com.epb.persistence.LocalPersistence;
import com.epb.pst.entity.Stkmas;
import com.epb.test.TestDatabase;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class STKQTYXTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("stkqtyx");
        TestDatabase.execute(
                "INSERT INTO STOREMAS (STORE_ID, ORG_ID, NAME, RES_PO) VALUES ('W1', '01', 'Main', 'Y')",
                "INSERT INTO STOREMAS (STORE_ID, ORG_ID, NAME) VALUES ('W2', '01', 'Spare')",
                "INSERT INTO INV_STORE_ATTR (REC_KEY, STORE_ID, STK_ID, STK_QTY) VALUES (1, 'W1', 'S1', 10)",
                "INSERT INTO STKQTY (REC_KEY, STORE_ID, STK_ID, TYPE, STK_QTY, DUE_DATE) VALUES (2, 'W1', 'S1', 'O', 5, DATE '2026-12-01')",
                "INSERT INTO STKQTY (REC_KEY, STORE_ID, STK_ID, TYPE, STK_QTY, DUE_DATE) VALUES (3, 'W1', 'S1', 'R', 16, DATE '2026-12-02')");
    }

    // opened as REWORKN's stock quantity action opens it, on a row's stock item
    private static STKQTYX openOn(String stkId) {
        // The item carries only its id and is passed in the context under the ValueContext class
        // name.
        Stkmas stkmas = new Stkmas();
        stkmas.setStkId(stkId);
        Map<String, Object> parameters = new HashMap<>();
        parameters.put(ValueContext.class.getName(), new GotoEnquiryActionValueContext(stkmas));
        // A separate new STKQTYX only supplies the application home used for the call.
        return (STKQTYX) EpbApplicationUtility.callEpbApplication("STKQTYX", parameters, new ApplicationHomeVariable(new STKQTYX().getApplicationHome()));
    }

    @Test
    public void quantitiesAndForecastLoadWithTheIndication() {
        STKQTYX application = openOn("S1");
        List<Object> stores = application.getBlocks()[1].getRows();
        // Only W1 is listed; W2 has no quantity rows.
        assertEquals(1, stores.size());
        StkqtyInfoBean store = (StkqtyInfoBean) stores.get(0);
        assertEquals("W1", store.getStoreId());
        assertEquals(0, new BigDecimal(10).compareTo(store.getStkQty()));
        assertEquals(0, new BigDecimal(5).compareTo(store.getPoQty()));
        // ATP is on hand less the R quantity, 10 - 16 = -6; ATD also adds the O quantity of 5: 10
        // + 5 - 16 = -1.
        assertEquals(0, new BigDecimal(-6).compareTo(store.getAtpQty()));
        assertEquals(0, new BigDecimal(-1).compareTo(store.getAtdQty()));

        List<Object> forecast = application.getBlocks()[2].getRows();
        assertEquals(3, forecast.size());
        // The second forecast balance is 10 + 5 = 15 and the third 15 - 16 = -1; the first row is
        // shown green and the negative third row yellow.
        assertEquals(0, new BigDecimal(15).compareTo(((ForecastBean) forecast.get(1)).getBalQty()));
        assertEquals(0, new BigDecimal(-1).compareTo(((ForecastBean) forecast.get(2)).getBalQty()));
        IndicationSwitch indicationSwitch = application.getBlocks()[2].getIndicationSwitch();
        assertEquals(Color.GREEN, indicationSwitch.getIndicationColor(forecast.get(0), null, null));
        assertEquals(Color.YELLOW, indicationSwitch.getIndicationColor(forecast.get(2), null, null));
    }

    @Test
    public void forecastLeavesOutPurchaseOrdersWhereTheStoreDoesNotReserveOnThem() throws Exception {
        // With RES_PO at N the O quantity of 5 drops out: ATD becomes 10 - 16 = -6 and the
        // forecast has two rows, the second at -6.
        TestDatabase.execute("UPDATE STOREMAS SET RES_PO = 'N' WHERE STORE_ID = 'W1'");
        STKQTYX application = openOn("S1");
        assertEquals(0, new BigDecimal(-6).compareTo(((StkqtyInfoBean) application.getBlocks()[1].getRows().get(0)).getAtdQty()));
        List<Object> forecast = application.getBlocks()[2].getRows();
        assertEquals(2, forecast.size());
        assertEquals(0, new BigDecimal(-6).compareTo(((ForecastBean) forecast.get(1)).getBalQty()));
    }

    @Test
    public void bookmarkAndUndoBookmarkMarkTheStoreRow() throws Exception {
        STKQTYX application = openOn("S1");
        CompoundView view = (CompoundView) application.getApplicationView();
        StkqtyInfoBean store = (StkqtyInfoBean) application.getBlocks()[1].getRows().get(0);

        // Bookmarking marks the store row, stores one row for S1, W1 and ADMIN, and a new enquiry
        // on S1 shows the mark again.
        view.getInstalledAction(StkqtyxBookmarkAction.class).actionPerformed(null);
        assertEquals("\u2605", store.getBookmark());
        assertEquals(1, LocalPersistence.query("SELECT * FROM EPB_BOOKMARK WHERE STK_ID = 'S1' AND STORE_ID = 'W1' AND USER_ID = 'ADMIN'").size());
        STKQTYX reopened = openOn("S1");
        StkqtyInfoBean marked = (StkqtyInfoBean) reopened.getBlocks()[1].getRows().get(0);
        assertEquals("\u2605", marked.getBookmark());

        ((CompoundView) reopened.getApplicationView()).getInstalledAction(StkqtyxUndoBookmarkAction.class).actionPerformed(null);
        // Undo on the reopened enquiry leaves EPB_BOOKMARK empty and sends an UNDOBOOKMARK
        // request; a third enquiry shows no mark.
        assertEquals(0, LocalPersistence.query("SELECT * FROM EPB_BOOKMARK").size());
        // The latest recorded request is the one the undo action sent.
        List<String> request = EpbWebServiceConsumer.getRequests().get(EpbWebServiceConsumer.getRequests().size() - 1);
        assertTrue(request.contains("UNDOBOOKMARK"));
        assertNull(((StkqtyInfoBean) openOn("S1").getBlocks()[1].getRows().get(0)).getBookmark());
    }
}
