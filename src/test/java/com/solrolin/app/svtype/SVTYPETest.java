/*
 * Tests the SV type application: block 0 holds types, and blocks 1, 2 and 3 hold stages, stock and
 * stock issues. All three inherit the type id, and stages get running line numbers. The issue()
 * helper opens a loaded application and installs a headless handler that fills the voucher dialog
 * with a VIP, the stage "Gold" and a start time, then presses enter. It then fires the action
 * named "Issue Vouchers". Requests to the web service are counted from before each call, because
 * the recorded log is shared across tests.
 */
package com.solrolin.app.svtype;

import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.Master;
import com.epb.framework.View;
import com.epb.pst.entity.Svtype;
import com.epb.pst.entity.SvtypeStage;
import com.epb.pst.entity.SvtypeStk;
import com.epb.test.TestDatabase;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.math.BigInteger;
import java.util.List;

import javax.swing.Action;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class SVTYPETest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("svtype");
        // VIP V1 (Amy) and stage Gold of SV1, with total 1000 and discount 50, are the values the
        // voucher dialog shows and sends.
        TestDatabase.execute(
                "INSERT INTO POS_VIP_MAS (VIP_ID, ORG_ID, NAME) VALUES ('V1', '01', 'Amy')",
                "INSERT INTO SVTYPE (REC_KEY, SVTYPE_ID, ORG_ID, NAME) VALUES (1, 'SV1', '01', 'Coupon')",
                "INSERT INTO SVTYPE_STAGE (REC_KEY, MAS_REC_KEY, SVTYPE_ID, LINE_NO, NAME, TOTAL_AMT, DISCOUNT) VALUES (11, 1, 'SV1', 1, 'Gold', 1000, 50)");
    }

    @After
    public void tearDown() {
        View.setHeadlessDialogHandler(null);
    }

    @Test
    public void stagesStockAndIssuesGetTheirDefaultsAndLoad() {
        SVTYPE application = new SVTYPE();
        Block[] blocks = application.getBlocks();
        Master master = (Master) ((CompoundView) application.getApplicationView()).getDocument();
        Svtype svtype = (Svtype) blocks[0].newRecord();
        blocks[0].editField(svtype, "svtypeId", "SV2");
        SvtypeStage stage1 = (SvtypeStage) blocks[1].newRecord();
        SvtypeStage stage2 = (SvtypeStage) blocks[1].newRecord();
        // Each stage copies the type id, and successive stages get line numbers 1 and 2.
        assertEquals("SV2 1 2", stage1.getSvtypeId() + " " + stage1.getLineNo() + " " + stage2.getLineNo());
        assertEquals("SV2", ((SvtypeStk) blocks[2].newRecord()).getSvtypeId());
        assertEquals("SV2", ((com.epb.pst.entity.SvtypeStkIssue) blocks[3].newRecord()).getSvtypeId());
        assertEquals("[]", master.save().toString());

        SVTYPE reopened = new SVTYPE();
        ((CompoundView) reopened.getApplicationView()).getDocument().query();
        Block[] loaded = reopened.getBlocks();
        // Two types are loaded, SV1 and SV2, and row 1 is the SV2 just saved, which has 2 stages,
        // 1 stock row and 1 issue row.
        loaded[0].select(loaded[0].getRows().get(1));
        assertEquals("2 1 1", loaded[1].getRows().size() + " " + loaded[2].getRows().size() + " " + loaded[3].getRows().size());
        assertEquals(BigInteger.valueOf(3), ((SvtypeStage) loaded[1].newRecord()).getLineNo());
    }

    @Test
    public void issueVouchersSendsTheVoucherAndShowsItsId() {
        int before = EpbWebServiceConsumer.getRequests().size();
        SvtypeIssueVoucherView view = issue("V1", "9:05");
        assertEquals("Amy", view.vipNameTextField.getText());
        // The amounts are shown with a thousands separator and two decimals: 1000 becomes
        // "1,000.00".
        assertEquals("1,000.00 50.00", view.totalAmtTextField.getText() + " " + view.discountTextField.getText());
        // The typed "9:05" is padded out to "09:05:00".
        assertEquals("09:05:00", view.startTimeTextField.getText());
        List<List<String>> requests = EpbWebServiceConsumer.getRequests();
        assertEquals(before + 1, requests.size());
        List<String> request = requests.get(before);
        assertEquals("GETSVID", request.get(8));
        // Element 9 lists the fields as name^=^value pairs joined by ^. The remark is empty, the
        // end time defaults to 23:59:59, and the amounts go without the thousands separator.
        assertEquals("SVTYPE_ID^=^SV1^VIP_ID^=^V1^REMARK^=^^START_TIME^=^09:05:00^END_TIME^=^23:59:59^TOTAL_AMT^=^1000.00^DISCOUNT^=^50.00", request.get(9));
        assertFalse(view.voucherIdTextField.getText().isEmpty());
    }

    @Test
    public void noVoucherWithoutVipOrWithAWrongTime() {
        int before = EpbWebServiceConsumer.getRequests().size();
        // A blank VIP and an hour of 25 are both refused before anything is sent, so the log does
        // not grow.
        issue("", "9:05");
        issue("V1", "25:00");
        assertEquals(before, EpbWebServiceConsumer.getRequests().size());
    }

    private static SvtypeIssueVoucherView issue(String vipId, String startTime) {
        SVTYPE application = new SVTYPE();
        CompoundView masterView = (CompoundView) application.getApplicationView();
        masterView.getDocument().query();
        // The lambda cannot assign a local variable, so a one-slot array carries the dialog out of
        // it. The slot stays null if no dialog was shown.
        SvtypeIssueVoucherView[] shown = new SvtypeIssueVoucherView[1];
        View.setHeadlessDialogHandler(dialog -> {
            shown[0] = (SvtypeIssueVoucherView) dialog;
            shown[0].vipIdTextField.setText(vipId);
            shown[0].stageComboBox.setSelectedItem("Gold");
            shown[0].startTimeTextField.setText(startTime);
            dialog.getActionMap().get("enter").actionPerformed(null);
        });
        // The action is found by its NAME value, and every action with that name is fired.
        for (Action action : masterView.getInstalledActions()) {
            if ("Issue Vouchers".equals(action.getValue(Action.NAME))) {
                action.actionPerformed(null);
            }
        }
        return shown[0];
    }
}
