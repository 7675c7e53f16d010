/*
 * Drives the invoice application's VIP points dialog with no screen, against a database seeded
 * with one customer, one invoice, Memberson settings and one conversion rate. Each test adds a
 * member row and then calls redeem. redeem opens the application, checks the invoice and its
 * customer were loaded, and installs a dialog handler that reads the dialog's fields, types an
 * amount and presses enter. It then fires the points action. The test checks the web-service
 * requests recorded by EpbWebServiceConsumer: either the last request's contents or that no
 * request was added. tearDown removes the handler so it does not stay installed after a test.
 */
package com.solrolin.app.invn;

import com.epb.framework.CompoundView;
import com.epb.framework.View;
import com.epb.pst.entity.Invmas;
import com.epb.test.TestDatabase;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.awt.event.ActionEvent;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class INVNTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("invn");
        // The customer's REF1 'V1' is the VIP id the member rows use, and the 100 to 5 rate row is
        // what gives the 0.050000 ratio checked below.
        TestDatabase.execute(
                "INSERT INTO CUSTOMER (CUST_ID, ORG_ID, NAME, REF1) VALUES ('C1', '01', 'Acme', 'V1')",
                "INSERT INTO EP_SYS_SETTING (SETTING_ID, SET_STRING) VALUES ('POSO2OVENDOR', 'B')",
                "INSERT INTO EP_SYS_SETTING (SETTING_ID, SET_STRING) VALUES ('POSO2OURL', 'http://localhost/memberson')",
                "INSERT INTO EP_APP_SETTING (APP_CODE, SETTING_ID, SET_STRING) VALUES ('INVN', 'MEMBERSONCODE', 'PTS')",
                "INSERT INTO MEMBERSON_RATE (CURR_ID, FROM_RATE, TO_RATE) VALUES ('HKD', 100, 5)",
                "INSERT INTO INVMAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, STATUS_FLG, CUST_ID, CURR_ID) VALUES (1, 'I001', '01', '01', 'A', 'C1', 'HKD')");
    }

    @After
    public void tearDown() {
        View.setHeadlessDialogHandler(null);
    }

    // the view shows points, rate and the most that can be redeemed; OK with an amount sends the points used
    @Test
    public void vipPointsAreShownAndRedeemed() throws Exception {
        // Member V1 holds 1000 points, and the last column is 'Y', the case where redeeming is
        // allowed.
        TestDatabase.execute("INSERT INTO MEMBERSON_MEMBER VALUES ('M001', 'V1', 'Amy', 1000, 'Y')");
        String[] shown = redeem("20");
        // Joining the five texts and wrapping them in brackets gives one string to compare; the
        // suggestion 50.00 is 1000 points times the 5-per-100 rate of 0.05.
        assertEquals("[V1, Amy, 1000, 0.050000, 50.00]", String.join(", ", shown).replaceFirst("^", "[") + "]");
        List<String> request = last();
        assertEquals("REDEEMPTS", request.get(3));
        // Redeeming 20 at a ratio of 0.05 uses 20 / 0.05 = 400 points; STK_ID carries the
        // MEMBERSONCODE setting PTS, and REC_KEY carries the invoice's key 1.
        assertEquals("REC_KEY^=^1^STK_ID^=^PTS^VIP_PTS_USED^=^400^REDEEM_RATIO^=^0.050000", request.get(9));
    }

    // a member who may not redeem points gets nothing suggested, and no amount is taken
    @Test
    public void memberNotAllowedToRedeemCannotRedeem() throws Exception {
        TestDatabase.execute("INSERT INTO MEMBERSON_MEMBER VALUES ('M001', 'V1', 'Amy', 1000, 'N')");
        // The recorded requests are counted first, so the test can show that pressing OK sent
        // nothing.
        int before = EpbWebServiceConsumer.getRequests().size();
        // With the member's flag 'N', the suggested amount is 0.00 although the member still holds
        // 1000 points.
        assertEquals("0.00", redeem("20")[4]);
        assertEquals(before, EpbWebServiceConsumer.getRequests().size());
    }

    /**
     * Runs one redemption and returns the five values the dialog showed, in the order id, name,
     * points, rate, suggestion; any request the dialog sends is left in the recorded list.
     */
    private String[] redeem(String amount) {
        INVN application = new INVN();
        CompoundView view = (CompoundView) application.getApplicationView();
        // The single invoice and its customer C1 must be loaded and selected before the points
        // action runs.
        assertEquals(1, view.getDocument().query().size());
        assertEquals("C1", ((Invmas) application.getBlocks()[0].getSelectedRow()).getCustId());
        String[] shown = new String[5];
        // The handler runs when the action shows its dialog; it reads every field before typing
        // the amount, so shown holds what the dialog displayed on opening, then it fires the
        // dialog's enter action to accept.
        View.setHeadlessDialogHandler(dialog -> {
            InvVipPointsView pointsView = (InvVipPointsView) dialog;
            shown[0] = pointsView.vipIdTextField.getText();
            shown[1] = pointsView.vipNameTextField.getText();
            shown[2] = pointsView.totalPointsTextField.getText();
            shown[3] = pointsView.conversionRateTextField.getText();
            shown[4] = pointsView.sugRedeemAmtTextField.getText();
            pointsView.redeemAmtTextField.setText(amount);
            pointsView.getActionMap().get("enter").actionPerformed(null);
        });
        view.getInstalledAction(InvVipPointsAction.class).actionPerformed(new ActionEvent(view, 0, null));
        return shown;
    }

    /**
     * Returns the most recent request recorded by the web-service consumer; fails with an index
     * error if none was recorded.
     */
    private static List<String> last() {
        List<List<String>> requests = EpbWebServiceConsumer.getRequests();
        return requests.get(requests.size() - 1);
    }
}
