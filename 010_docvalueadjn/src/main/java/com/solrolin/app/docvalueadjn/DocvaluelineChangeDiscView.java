/*
 * Swing dialog panel that collects one new-discount text and reports whether the user confirmed
 * it. The constructor builds the OK and Cancel actions, copies the given parameters, lays out the
 * components in initComponents and then wires buttons, key bindings and the localized label in
 * postInit. doOK accepts only non-blank text that Calculator.getNetDiscount turns into a number;
 * otherwise it refocuses the field and leaves the dialog open. Both doOK and doCancel record the
 * outcome in cancelled before disposing the container, and the caller reads isCancelled and
 * getNewDisc once the dialog closes.
 */
package com.solrolin.app.docvalueadjn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.BundleControl;
import com.epb.framework.View;
import com.solrolin.epbtls.maths.Calculator;

import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DocvaluelineChangeDiscView extends View {

    @Override
    public void cleanup() {
    }

    /**
     * Returns the raw field text, neither trimmed nor parsed; the change-discount action parses it
     * again itself.
     */
    public String getNewDisc() {
        return newDiscTextField.getText();
    }

    private void postInit() {
        // setAction also replaces each button's text with the action's localized name, overriding
        // the OK and Cancel text set in initComponents.
        okButton.setAction(okAction);
        cancelButton.setAction(cancelAction);
        // KEY_STROKE_ENTER runs okAction and KEY_STROKE_ESCAPE runs cancelAction, so keyboard
        // confirmation goes through the same validation in doOK as the button.
        super.getInputMap().put(KEY_STROKE_ENTER, "enter");
        super.getActionMap().put("enter", okAction);
        super.getInputMap().put(KEY_STROKE_ESCAPE, "escape");
        super.getActionMap().put("escape", cancelAction);
        // Replaces the hard-coded label text from initComponents with the bundle's LABEL_NEW_DISC.
        newDiscLabel.setText(bundle.getString("LABEL_NEW_DISC"));
        setupTriggers();
    }

    private void setupTriggers() {
    }

    /**
     * Example: empty or whitespace-only input keeps the dialog open with focus on the field, and
     * so does text for which getNetDiscount returns null; only a non-null result sets cancelled to
     * false and closes.
     */
    private void doOK() {
        final String newDisc = getNewDisc();
        if (newDisc == null || newDisc.trim().length() == 0) {
            newDiscTextField.requestFocusInWindow();
            return;
        }
        final BigDecimal newDiscNum = Calculator.getNetDiscount(newDisc);
        if (newDiscNum == null) {
            newDiscTextField.requestFocusInWindow();
            return;
        }

        // cancelled must be set before disposing, because the caller checks it once the dialog is
        // gone.
        this.cancelled = false;
        super.cleanUpAndDisposeContainer();
    }

    private void doCancel() {
        this.cancelled = true;
        super.cleanUpAndDisposeContainer();
    }

    /**
     * The actions are created before initComponents and postInit because postInit attaches them to
     * the buttons and key bindings; the bundle field is already initialized when the constructor
     * body runs.
     */
    public DocvaluelineChangeDiscView(ApplicationHome applicationHome, Map<String, Object> parametersMap) {
        this.applicationHome = applicationHome;
        this.okAction = new AbstractAction(bundle.getString("ACTION_OK")) {

            public void actionPerformed(ActionEvent e) {
                doOK();
            }
        };
        this.cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {

            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        };

        // Copies the caller's entries into this view's own map, so later changes to the caller's
        // map do not reach it.
        this.parametersMap.putAll(parametersMap);
        initComponents();
        postInit();
    }

    public boolean isCancelled() {
        return cancelled;
    }
    private static final Log LOG = LogFactory.getLog(DocvaluelineChangeDiscView.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("docvalueadjn", BundleControl.getAppBundleControl());
    private final Map<String, Object> parametersMap = new HashMap<String, Object>();

    final ApplicationHome applicationHome;
    private final Action okAction;
    private final Action cancelAction;
    /**
     * Starts true, and only doOK sets it false, so any close that does not pass through doOK
     * counts as cancelled.
     */
    private boolean cancelled = true;
    private JButton cancelButton;
    /**
     * Empty spacer labels: dummyLabel1 sits above the input row with a preferred width of 352,
     * dummyLabel2 below the buttons.
     */
    private JLabel dummyLabel1;
    private JLabel dummyLabel2;
    public JLabel newDiscLabel;
    public JTextField newDiscTextField;
    private JButton okButton;

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        dummyLabel1 = new javax.swing.JLabel();
        dummyLabel2 = new javax.swing.JLabel();
        newDiscLabel = new javax.swing.JLabel();
        newDiscTextField = new javax.swing.JTextField();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();

        // Bold 12-point label set to 120 by 23 pixels here, while the horizontal layout below
        // fixes its width at 90.
        newDiscLabel.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        newDiscLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        newDiscLabel.setText("New Disc:");
        newDiscLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        newDiscLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        newDiscLabel.setName("newDiscLabel"); // NOI18N
        newDiscLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        newDiscTextField.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        newDiscTextField.setName("newDiscTextField"); // NOI18N

        // Placeholder texts; postInit replaces them with the actions' names.
        okButton.setText("OK");

        cancelButton.setText("Cancel");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // One row: the label at 90 wide, then a column holding the text field at 144 above the OK
        // (60) and Cancel (78) buttons; the trailing gap takes extra width, and the spacer labels
        // span the full width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(dummyLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 352, Short.MAX_VALUE)
            .addComponent(dummyLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(newDiscLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(okButton, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(cancelButton, javax.swing.GroupLayout.PREFERRED_SIZE, 78, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(newDiscTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 144, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(100, Short.MAX_VALUE))
        );
        // Top to bottom: spacer, 18-pixel gap, label and field centered in a 23-pixel row,
        // 18-pixel gap, buttons on a shared baseline, 5-pixel gap, spacer.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(dummyLabel1)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(newDiscTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(newDiscLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(okButton)
                    .addComponent(cancelButton))
                .addGap(5, 5, 5)
                .addComponent(dummyLabel2)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents
}
