/*
 * A modal-style form for the redeem action that shows the VIP id and name, the point balance, the
 * conversion rate and the maximum amount as read-only fields, plus one editable redeem amount
 * field. The caller builds it with those values, shows it, and afterwards reads isCancelled and
 * getRedeemAmt. OK, or the Enter key, runs doOK, which parses the amount, requires it to lie in
 * (0, maximum], and only then stores it, clears the cancelled flag and disposes the container.
 * Cancel, or the Escape key, disposes the container and leaves the cancelled flag set. Layout and
 * default texts come from initComponents, and postInit then replaces the texts with bundle strings
 * and wires up the actions and keys.
 */
package com.solrolin.app.invn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.BundleControl;
import com.epb.framework.View;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * One instance serves one redemption; its only results are the cancelled flag and the stored
 * amount.
 */
public class InvVipPointsView extends View {

    @Override
    public void cleanup() {
        //nothing to be cleaned
    }

    private void postInit() {
        
        // setAction replaces the button text set in initComponents with each action's bundle name,
        // so this must run after initComponents has created the buttons.
        okButton.setAction(okAction);
        cancelButton.setAction(cancelAction);

        //setup the shortcut input for ok action
        this.getInputMap().put(KEY_STROKE_ENTER, "enter");
        // Enter and Escape start the same actions as the buttons, so a keyboard confirm still
        // passes through doOK's validation.
        this.getActionMap().put("enter", okAction);
        //setup the shortcut input for cancel action
        this.getInputMap().put(KEY_STROKE_ESCAPE, "escape");
        this.getActionMap().put("escape", cancelAction);

        //internationalize the UI
        vipIdLabel.setText(bundle.getString("STRING_VIP_ID"));
        totalPointsLabel.setText(bundle.getString("STRING_TOTAL_POINTS"));
        conversionRateLabel.setText(bundle.getString("STRING_CONVERSION_RATE"));
        sugRedeemAmtLabel.setText(bundle.getString("STRING_SUG_REDEEM_AMT"));
        redeemAmtLabel.setText(bundle.getString("STRING_REDEEM_AMT"));

        // Both hooks are called last, once every component and text exists.
        customizeUI();
        setupTriggers();
    }

    private void customizeUI() {
        //special treatment to some UI elements
    }

    private void setupTriggers() {
        //add triggers
        //e.g. to enable some UI elements, either by 
        //using the addDocumentListener or addActionListener or addChangeListener
    }

    /**
     * On any invalid input the dialog stays open with the amount field focused and its text
     * selected, so the user can retype; only a valid amount closes it.
     */
    private void doOK() {
        // do some validation
        String amtStr = redeemAmtTextField.getText();
        BigDecimal amt = null;
        if (amtStr == null || amtStr.length() == 0) {
            redeemAmtTextField.requestFocusInWindow();
            redeemAmtTextField.selectAll();
            return;
        }
        try {
            // Thousands separators are stripped first, so "1,234.50" parses as 1234.50; any other
            // stray character makes the parse fail and the failure is logged.
            amt = new BigDecimal(amtStr.replaceAll(",", ""));
        } catch (Throwable throwable) {
            LOG.error("error convert redeemAmt", throwable);
            redeemAmtTextField.requestFocusInWindow();
            redeemAmtTextField.selectAll();
            return;
        }
        // The accepted range is (0, max]; with a maximum of 12.50, 0.01 through 12.50 pass, while
        // 0, negative values and 12.51 are rejected. When the maximum is 0, no amount passes.
        if(amt.compareTo(BigDecimal.ZERO) <= 0 || amt.compareTo(maxRedeemAmount) > 0) {
            redeemAmtTextField.requestFocusInWindow();
            redeemAmtTextField.selectAll();
            return;
        }
        
        // The amount and the flag are set before the container is disposed, so the caller finds
        // them once the dialog is gone.
        redeemAmt = amt;
        cancelled = false;
        super.cleanUpAndDisposeContainer();
    }

    private void doCancel() {
        // Cancel only marks the result and closes the dialog; redeemAmt keeps whatever value it
        // held.
        cancelled = true;
        super.cleanUpAndDisposeContainer();
    }

    private static final Log LOG = LogFactory.getLog(InvVipPointsView.class);
    /**
     * The "invn" bundle supplies every label and action name shown in this form.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invn", BundleControl.getAppBundleControl());
    private final Action okAction;
    private final Action cancelAction;
    private final Map<String, Object> parametersMap = new HashMap<String, Object>();
    final ApplicationHome applicationHome;
    /**
     * This upper bound for doOK is also the value shown as the suggested amount.
     */
    private final BigDecimal maxRedeemAmount;
    /**
     * The flag starts as true, so any way of closing the dialog other than a valid OK is reported
     * to the caller as cancelled.
     */
    private boolean cancelled = true;
    /**
     * It stays null until doOK accepts an amount.
     */
    private BigDecimal redeemAmt = null;

    /** Creates new form InvVipPointsView */
    public InvVipPointsView(ApplicationHome applicationHome, String vipId, String customerNumber, String customerName, BigDecimal conversionRate, BigDecimal totalPts, BigDecimal maxRedeemAmount) {
        this.applicationHome = applicationHome;
        this.maxRedeemAmount = maxRedeemAmount;
        
        // The actions are created before initComponents and postInit because postInit attaches
        // them to the buttons and the key bindings.
        okAction = new AbstractAction(bundle.getString("ACTION_OK")) {

            @Override
            public void actionPerformed(ActionEvent event) {
                doOK();
            }
        };
        cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        };
        this.parametersMap.putAll(parametersMap);
        // initComponents must come before postInit, which sets texts and actions on the components
        // it creates.
        initComponents();
        postInit();
        // The fields are filled last, once they exist. BigDecimal values are shown through string
        // concatenation, so a ratio of 0.010000 keeps its trailing zeros.
        vipIdTextField.setText(vipId);
        vipNameTextField.setText(customerName);
        totalPointsTextField.setText(totalPts+"");
        conversionRateTextField.setText(conversionRate+"");
        // The suggested amount is exactly the maximum that doOK will accept.
        sugRedeemAmtTextField.setText(maxRedeemAmount+"");
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public BigDecimal getRedeemAmt() {
        return redeemAmt;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        dummyLabel1 = new JLabel();
        okButton = new JButton();
        cancelButton = new JButton();
        dummyLabel2 = new JLabel();
        vipIdLabel = new JLabel();
        vipIdTextField = new JTextField();
        vipNameTextField = new JTextField();
        totalPointsLabel = new JLabel();
        totalPointsTextField = new JTextField();
        conversionRateLabel = new JLabel();
        conversionRateTextField = new JTextField();
        sugRedeemAmtLabel = new JLabel();
        sugRedeemAmtTextField = new JTextField();
        redeemAmtLabel = new JLabel();
        redeemAmtTextField = new JTextField();

        // This placeholder text is replaced by the action name in postInit.
        okButton.setText("OK");

        cancelButton.setText("Cancel");

        // Font style 1 is bold and is used for labels; style 0 is plain and is used for the value
        // fields.
        vipIdLabel.setFont(new Font("SansSerif", 1, 12));
        vipIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        vipIdLabel.setText("VIP ID:");
        // The layout below fixes every label at 130 wide, which overrides these 120 and 80 size
        // hints.
        vipIdLabel.setMaximumSize(new Dimension(120, 23));
        vipIdLabel.setMinimumSize(new Dimension(120, 23));
        vipIdLabel.setName("svtypeIdLabel"); // NOI18N
        vipIdLabel.setPreferredSize(new Dimension(80, 23));

        // Every field except the redeem amount is read-only, so the amount is the only value the
        // user can change.
        vipIdTextField.setEditable(false);
        vipIdTextField.setFont(new Font("SansSerif", 0, 12));
        vipIdTextField.setMinimumSize(new Dimension(6, 23));
        vipIdTextField.setName("svtypeIdTextField"); // NOI18N
        vipIdTextField.setPreferredSize(new Dimension(6, 23));

        vipNameTextField.setEditable(false);
        vipNameTextField.setFont(new Font("SansSerif", 0, 12));
        vipNameTextField.setMinimumSize(new Dimension(6, 23));
        vipNameTextField.setName("accIdTextField"); // NOI18N
        vipNameTextField.setPreferredSize(new Dimension(6, 23));

        totalPointsLabel.setFont(new Font("SansSerif", 1, 12));
        totalPointsLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        totalPointsLabel.setText("Points:");
        totalPointsLabel.setMaximumSize(new Dimension(120, 23));
        totalPointsLabel.setMinimumSize(new Dimension(120, 23));
        totalPointsLabel.setName("svtypeIdLabel"); // NOI18N
        totalPointsLabel.setPreferredSize(new Dimension(80, 23));

        totalPointsTextField.setEditable(false);
        totalPointsTextField.setFont(new Font("SansSerif", 0, 12));
        totalPointsTextField.setMinimumSize(new Dimension(6, 23));
        totalPointsTextField.setName("svtypeIdTextField"); // NOI18N
        totalPointsTextField.setPreferredSize(new Dimension(6, 23));

        conversionRateLabel.setFont(new Font("SansSerif", 1, 12));
        conversionRateLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        conversionRateLabel.setText("Conversion Rate:");
        conversionRateLabel.setMaximumSize(new Dimension(120, 23));
        conversionRateLabel.setMinimumSize(new Dimension(120, 23));
        conversionRateLabel.setName("svtypeIdLabel"); // NOI18N
        conversionRateLabel.setPreferredSize(new Dimension(80, 23));

        conversionRateTextField.setEditable(false);
        conversionRateTextField.setFont(new Font("SansSerif", 0, 12));
        conversionRateTextField.setMinimumSize(new Dimension(6, 23));
        conversionRateTextField.setName("svtypeIdTextField"); // NOI18N
        conversionRateTextField.setPreferredSize(new Dimension(6, 23));

        sugRedeemAmtLabel.setFont(new Font("SansSerif", 1, 12));
        sugRedeemAmtLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        sugRedeemAmtLabel.setText("Suggest Redeem Amt:");
        sugRedeemAmtLabel.setMaximumSize(new Dimension(120, 23));
        sugRedeemAmtLabel.setMinimumSize(new Dimension(120, 23));
        sugRedeemAmtLabel.setName("svtypeIdLabel"); // NOI18N
        sugRedeemAmtLabel.setPreferredSize(new Dimension(80, 23));

        sugRedeemAmtTextField.setEditable(false);
        sugRedeemAmtTextField.setFont(new Font("SansSerif", 0, 12));
        // Amounts are right-aligned so their digits line up.
        sugRedeemAmtTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        sugRedeemAmtTextField.setMinimumSize(new Dimension(6, 23));
        sugRedeemAmtTextField.setName("svtypeIdTextField"); // NOI18N
        sugRedeemAmtTextField.setPreferredSize(new Dimension(6, 23));

        redeemAmtLabel.setFont(new Font("SansSerif", 1, 12));
        redeemAmtLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        redeemAmtLabel.setText("Redeem Amt:");
        redeemAmtLabel.setMaximumSize(new Dimension(120, 23));
        redeemAmtLabel.setMinimumSize(new Dimension(120, 23));
        redeemAmtLabel.setName("svtypeIdLabel"); // NOI18N
        redeemAmtLabel.setPreferredSize(new Dimension(80, 23));

        // This is the only editable field, and doOK reads its text.
        redeemAmtTextField.setFont(new Font("SansSerif", 0, 12));
        redeemAmtTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        redeemAmtTextField.setMinimumSize(new Dimension(6, 23));
        redeemAmtTextField.setName("svtypeIdTextField"); // NOI18N
        redeemAmtTextField.setPreferredSize(new Dimension(6, 23));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Each row places a label fixed at 130 wide, a related gap and a field fixed at 200 wide.
        // The VIP row splits its 200 into 80 for the id, a gap of 2 and 118 for the name, and the
        // OK and Cancel buttons share that column below it. The zero-height labels of width 341
        // and 351 sit in the same parallel group, so the widest one, 351, sets the form's minimum
        // width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(redeemAmtLabel, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(redeemAmtTextField, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(sugRedeemAmtLabel, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(sugRedeemAmtTextField, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(conversionRateLabel, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(conversionRateTextField, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(totalPointsLabel, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(totalPointsTextField, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(vipIdLabel, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(vipIdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(vipNameTextField, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(dummyLabel2, GroupLayout.PREFERRED_SIZE, 351, GroupLayout.PREFERRED_SIZE)
                        .addComponent(dummyLabel1, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 341, GroupLayout.PREFERRED_SIZE))))
        );

        // This keeps OK and Cancel at the same width even though their texts differ in length.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});

        // Vertically the form has an 18 gap at the top, then rows 23 high separated by related
        // gaps, then 11 before the buttons and 18 below them; the zero-height labels add only
        // their gaps.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(dummyLabel1, GroupLayout.PREFERRED_SIZE, 0, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(vipIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(vipNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(vipIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(totalPointsTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(totalPointsLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(conversionRateTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(conversionRateLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(sugRedeemAmtTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(sugRedeemAmtLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(redeemAmtTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(redeemAmtLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(11, 11, 11)
                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(cancelButton)
                    .addComponent(okButton))
                .addGap(18, 18, 18)
                .addComponent(dummyLabel2, GroupLayout.PREFERRED_SIZE, 0, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        // This keeps OK and Cancel at the same height.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {cancelButton, okButton});

    }// </editor-fold>

    // Variables declaration - do not modify
    private JButton cancelButton;
    public JLabel conversionRateLabel;
    public JTextField conversionRateTextField;
    private JLabel dummyLabel1;
    private JLabel dummyLabel2;
    private JButton okButton;
    public JLabel redeemAmtLabel;
    public JTextField redeemAmtTextField;
    public JLabel sugRedeemAmtLabel;
    public JTextField sugRedeemAmtTextField;
    public JLabel totalPointsLabel;
    public JTextField totalPointsTextField;
    public JLabel vipIdLabel;
    public JTextField vipIdTextField;
    public JTextField vipNameTextField;
    // End of variables declaration
}
