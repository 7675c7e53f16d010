/*
 * An input view for a new discount. It shows a field prefilled with the given default; OK parses
 * the field and Cancel gives up, and either one then closes the container. Callers read
 * isCancelled and getNewDiscount once the view has closed. cancelled starts as true and only a
 * successful OK clears it.
 */
package com.solrolin.app.son;

import com.epb.framework.BundleControl;
import com.epb.framework.View;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class SomasBatchUpdateDiscView extends View {

    public boolean isCancelled() {
        return cancelled;
    }

    public BigDecimal getNewDiscount() {
        return newDiscount;
    }

    private void doOK() {
        try {
            // A percent sign and surrounding spaces are dropped, so " 12.5% " becomes 12.5. Text
            // that is still not a number keeps the view open and moves focus back to the field.
            newDiscount = new BigDecimal(newDiscTextField.getText().replace("%", "").trim());
        } catch (NumberFormatException ex) {
            newDiscTextField.requestFocusInWindow();
            return;
        }
        // Cleared only after the parse succeeds, so the stored discount is non-null whenever the
        // view reports not cancelled.
        cancelled = false;
        super.cleanUpAndDisposeContainer();
    }

    private void doCancel() {
        cancelled = true;
        super.cleanUpAndDisposeContainer();
    }

    public SomasBatchUpdateDiscView(int defaultDiscount) {
        Action okAction = new AbstractAction(bundle.getString("ACTION_OK")) {
            public void actionPerformed(ActionEvent e) {
                doOK();
            }
        };
        Action cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {
            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        };
        // The int default is shown without a percent sign, for example 10.
        newDiscTextField.setText(String.valueOf(defaultDiscount));
        setLayout(new FlowLayout());
        add(new JLabel(bundle.getString("LABEL_NEW_DISC")));
        add(newDiscTextField);
        add(new JButton(okAction));
        add(new JButton(cancelAction));
        // Enter and Escape anywhere in the focused window trigger the same actions as the OK and
        // Cancel buttons.
        super.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KEY_STROKE_ENTER, "enter");
        super.getActionMap().put("enter", okAction);
        super.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KEY_STROKE_ESCAPE, "escape");
        super.getActionMap().put("escape", cancelAction);
    }
    private final ResourceBundle bundle = ResourceBundle.getBundle("son", BundleControl.getAppBundleControl());
    public final JTextField newDiscTextField = new JTextField(8);
    /**
     * Starts as true, so a view closed without a successful OK reads as cancelled and its discount
     * stays null.
     */
    private boolean cancelled = true;
    private BigDecimal newDiscount;
}
