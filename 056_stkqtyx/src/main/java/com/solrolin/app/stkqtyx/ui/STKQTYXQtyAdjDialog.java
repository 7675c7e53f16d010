/*
 * A modal dialog that lets a user correct the stock count of one item in one store. When it opens,
 * it sums the current on-hand quantity from the local database, filtered by the store, item and
 * any attributes given in the parameter map. When OK is pressed, `adjust` turns the typed count
 * into a signed difference and sends it, with the session's identity values, to the server's
 * common web-service interface. The dialog closes only when the server answers OK. Cancel closes
 * it without posting anything.
 */
package com.solrolin.app.stkqtyx.ui;

import com.epb.ap.ReturnValueManager;
import com.epb.framework.BundleControl;
import com.epb.persistence.LocalPersistence;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adjusts the quantity on hand of a stock item (with its attributes) in a store: shows the quantity
 * now on hand, takes the quantity counted, and asks the application server to post the difference.
 */
public class STKQTYXQtyAdjDialog extends JDialog {

    private static final Log LOG = LogFactory.getLog(STKQTYXQtyAdjDialog.class);
    /**
     * The keys read from the parameter map, in display order; each one also names a bundle label
     * `LABEL_<key>`.
     */
    private static final String[] KEYS = {"STORE_ID", "STK_ID", "STKATTR1", "STKATTR2", "STKATTR3", "STKATTR4", "STKATTR5"};
    private static final String OK = "OK";
    private final ResourceBundle bundle = ResourceBundle.getBundle("stkqtyx", BundleControl.getAppBundleControl());
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Map<String, Object> parameters;
    /**
     * Stays null when the on-hand query failed; `adjust` then refuses to post anything.
     */
    private final BigDecimal onhandQty;
    private final JTextField newQtyTextField = new JTextField(12);
    private final JTextField remarkTextField = new JTextField(24);

    public STKQTYXQtyAdjDialog(ApplicationHomeVariable applicationHomeVariable, Map<String, Object> parameters) {
        // Modal with no owner frame, so `setVisible(true)` blocks the caller until the dialog is
        // disposed.
        super((java.awt.Frame) null, true);
        this.applicationHomeVariable = applicationHomeVariable;
        this.parameters = parameters;
        // Computed before the fields are built, because the on-hand label below shows this value.
        this.onhandQty = findOnhandQty();
        setTitle(bundle.getString("DIALOG_TITLE_ADJUST_STOCK_QUANTITY"));
        JPanel fields = new JPanel(new GridLayout(0, 2, 4, 4));
        for (String key : KEYS) {
            fields.add(new JLabel(bundle.getString("LABEL_" + key)));
            // A missing parameter is shown as an empty label rather than the text "null".
            fields.add(new JLabel(parameters.get(key) == null ? "" : parameters.get(key).toString()));
        }
        fields.add(new JLabel(bundle.getString("LABEL_ONHAND_QTY")));
        // `toPlainString` avoids exponent notation, so a sum such as 1E+2 is shown as 100.
        fields.add(new JLabel(onhandQty == null ? "" : onhandQty.toPlainString()));
        fields.add(new JLabel(bundle.getString("LABEL_NEW_QTY")));
        fields.add(newQtyTextField);
        fields.add(new JLabel(bundle.getString("LABEL_REMARK")));
        fields.add(remarkTextField);
        JButton okButton = new JButton(bundle.getString("BUTTON_OK"));
        okButton.addActionListener(e -> {
            // On a failed adjustment the dialog stays open, so the user can correct the count and
            // retry.
            if (adjust()) {
                dispose();
            }
        });
        JButton cancelButton = new JButton(bundle.getString("BUTTON_CANCEL"));
        cancelButton.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    public BigDecimal getOnhandQty() {
        return onhandQty;
    }

    /**
     * Pre-fills the counted quantity; the user can still edit it before pressing OK.
     */
    public void setNewQty(String newQty) {
        newQtyTextField.setText(newQty);
    }

    // sends the adjustment (quantity counted less quantity on hand) to the application server
    public boolean adjust() {
        // Nothing can be posted without a known on-hand quantity; the query failure was already
        // reported to the user.
        if (onhandQty == null) {
            return false;
        }
        BigDecimal newQty;
        try {
            // An empty or non-numeric entry throws `NumberFormatException`, which is reported as
            // an invalid quantity.
            newQty = new BigDecimal(newQtyTextField.getText().trim());
        } catch (NumberFormatException ex) {
            EpbSimpleMessenger.showSimpleMessage(bundle.getString("MESSAGE_INVALID_QTY"));
            return false;
        }
        // The posted value is the difference, not the count: counted 7 with 10 on hand gives -3,
        // and counted 12 gives +2.
        BigDecimal adjQty = newQty.subtract(onhandQty);
        // `signum` ignores scale, so a count of 10.00 against 10 is still treated as no change.
        if (adjQty.signum() == 0) {
            EpbSimpleMessenger.showSimpleMessage(bundle.getString("MESSAGE_NO_CHANGE"));
            return false;
        }
        // Missing parameters are sent as empty strings via `value`. Both the difference and the
        // counted quantity are sent, followed by the raw remark text.
        ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeCommonWsInterface(
                applicationHomeVariable.getHomeCharset(), "STKQTYX_ADJUST_QTY", "ADJUST", applicationHomeVariable.getHomeAppCode(),
                EpbSharedObjects.getSiteNum(), applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeLocId(),
                applicationHomeVariable.getHomeUserId(), value("STORE_ID"), value("STK_ID"), value("STKATTR1"), value("STKATTR2"),
                value("STKATTR3"), value("STKATTR4"), value("STKATTR5"), adjQty.toPlainString(), newQty.toPlainString(), remarkTextField.getText());
        // A null result means the server could not be reached; this is reported separately from a
        // server-side rejection.
        if (returnValueManager == null) {
            EpbSimpleMessenger.showSimpleMessage(bundle.getString("MESSAGE_ERR_TALK_WS"));
            return false;
        }
        // Any message ID other than OK is a rejection, and the formatted server reply is shown
        // unchanged.
        if (!OK.equals(returnValueManager.getMsgID())) {
            EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
            return false;
        }
        EpbSimpleMessenger.showSimpleMessage(bundle.getString("MESSAGE_DONE"));
        return true;
    }

    /**
     * Same null-to-empty rule as the labels, so what is displayed and what is sent agree.
     */
    private String value(String key) {
        Object value = parameters.get(key);
        return value == null ? "" : value.toString();
    }

    // the quantity on hand of the item in the store, for the attributes given (* or % or none: all)
    private BigDecimal findOnhandQty() {
        // `SUM` over all matching attribute rows, so leaving an attribute open totals across all
        // its values.
        StringBuilder sql = new StringBuilder("SELECT SUM(STK_QTY) FROM INV_STORE_ATTR WHERE STORE_ID = ? AND STK_ID = ?");
        List<Object> values = new ArrayList<>();
        values.add(parameters.get("STORE_ID"));
        values.add(parameters.get("STK_ID"));
        for (int i = 1; i <= 5; i++) {
            Object stkattr = parameters.get("STKATTR" + i);
            // Null, empty, `*` and `%` add no condition, so that attribute matches every row.
            if (stkattr != null && !"".equals(stkattr) && !"*".equals(stkattr) && !"%".equals(stkattr)) {
                // Only the digit from the loop goes into the SQL text; the value itself is bound
                // through a `?` placeholder.
                sql.append(" AND STKATTR").append(i).append(" = ?");
                values.add(stkattr);
            }
        }
        try {
            // SQL `SUM` returns a single row even when no rows match, so row 0, column 0 is read
            // directly.
            Object sum = LocalPersistence.query(sql.toString(), values.toArray()).get(0)[0];
            // A null sum (no matching rows) counts as zero on hand. Going through `toString`
            // accepts whatever numeric type the driver returns.
            return sum == null ? BigDecimal.ZERO : new BigDecimal(sum.toString());
        } catch (Exception ex) {
            LOG.error("error finding the quantity on hand", ex);
            EpbSimpleMessenger.showSimpleMessage(ex.toString());
            // A null return marks the failure for the constructor label and for `adjust`.
            return null;
        }
    }
}
