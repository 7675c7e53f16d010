/*
 * Modal dialog in which the user picks one of four stock distribution modes before an automatic
 * assignment runs. The constructor prepares the application context first, then builds the
 * controls, then preselects a radio button from the DISTTYPE application setting, which needs both
 * earlier steps. OK and Cancel both close the dialog, setting the cancelled flag. Closing the
 * window also counts as a cancel. After the modal dialog returns, the caller reads isCancelled and
 * getDistributeFunction to learn the choice. Every setup and query step catches any Throwable,
 * logs it and shows it to the user rather than propagating it.
 */
package com.solrolin.app.psching.ui;

import com.epb.persistence.utl.BusinessUtility;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbfrw.Translatable;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

public class AutoAssignDialog extends JDialog implements Translatable {

    /**
     * Supplies the application code used for the home variable and for the DISTTYPE setting
     * lookup, taken from the simple name of the PSCHING class.
     */
    public String getAppCode() {
        return PSCHING.class.getSimpleName();
    }

    /**
     * Maps the selected radio button to a mode string by testing partial, then full, then the
     * distribution-rate button. If none of the four is selected, the result is "PartialByAmt", the
     * same as when the by-amount button is selected. Any error falls back to "Full".
     */
    public String getDistributeFunction() {
        try {
            if (partialDistributeRadioButton.isSelected()) {
                return "Partial";
            } else if (fullDistributeRadioButton.isSelected()) {
                return "Full";
            } else if (!distributeByDistRateRadioButton.isSelected()) {
                return "PartialByAmt";
            }
            return "DistRate";
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel() , throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return "Full";
        }
    }

    /**
     * Fills this dialog's own ApplicationHomeVariable, so the caller's object is never modified by
     * later steps.
     */
    private void preInit(ApplicationHomeVariable applicationHomeVariable) {
        try {
            if (applicationHomeVariable == null) {
                // With no caller context, the variable is built from the shared session values for
                // organisation, location, charset and user.
                EpbApplicationUtility.initializeApplicationHomeVariable(this.applicationHomeVariable, EpbSharedObjects.getOrgId(), EpbSharedObjects.getLocId(), EpbSharedObjects.getCharset(), EpbSharedObjects.getUserId(), getAppCode());
            } else {
                EpbBeansUtility.copyContent(applicationHomeVariable, this.applicationHomeVariable);
                // The copied context is re-tagged with this dialog's code so the setting lookup in
                // postInit reads this dialog's settings.
                this.applicationHomeVariable.setHomeAppCode(getAppCode());
            }
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel() , throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Runs after initComponents because it touches the radio buttons and the window, which must
     * already exist.
     */
    private void postInit() {
        try {
            // apply setting to UI
            EpbApplicationUtility.setApplicationTitle(this, applicationHomeVariable);
            EpbApplicationUtility.applyUiProperties(applicationHomeVariable.getHomeUserId(), this);

            String disttypeSetting = BusinessUtility.getAppSetting(applicationHomeVariable.getHomeAppCode(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeOrgId(), "DISTTYPE");
            // "A" selects full, "B" partial by request, and "C" partial by amount; any other
            // value, including a missing one, falls through to distribution by rate, so one button
            // is always selected on success.
            if ("A".equals(disttypeSetting)) {
                fullDistributeRadioButton.setSelected(true);
            } else if ("B".equals(disttypeSetting)) {
                partialDistributeRadioButton.setSelected(true);
            } else if ("C".equals(disttypeSetting)) {
                partialDistributeByAmtRadioButton.setSelected(true);
            } else {
                distributeByDistRateRadioButton.setSelected(true);
            }
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel() , throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Owned by the dialog and filled in preInit; the caller's variable is only read.
     */
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    /**
     * Starts true so any way of closing other than OK reports a cancel.
     */
    private boolean cancelled = true;

    /**
     * Closing goes through dispose, which ends the modal wait in the caller, who then reads the
     * flag.
     */
    private void doCancelButtonActionPerformed() {
        cancelled = true;
        dispose();
    }

    private void doOkButtonActionPerformed() {
        cancelled = false;
        dispose();
    }

    /**
     * Modal and owned by the shared shell frame, so showing it blocks the caller until it is
     * disposed. The three init steps must keep this order.
     */
    public AutoAssignDialog(ApplicationHomeVariable applicationHomeVariable) {
        super(EpbSharedObjects.getShellFrame(), true);
        preInit(applicationHomeVariable);
        initComponents();
        postInit();
    }

    /**
     * Meaningful only after the dialog has closed; before that it reports the initial true.
     */
    public boolean isCancelled() {
        return cancelled;
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        // Builds all controls and lays them out. The two labels get no text here.
        distributeFunctionButtonGroup = new ButtonGroup();
        mainPanel = new JPanel();
        dualLabel1 = new JLabel();
        okButton = new JButton();
        cancelButton = new JButton();
        dualLabel2 = new JLabel();
        fullDistributeRadioButton = new JRadioButton();
        partialDistributeRadioButton = new JRadioButton();
        partialDistributeByAmtRadioButton = new JRadioButton();
        distributeByDistRateRadioButton = new JRadioButton();

        // The default close action is disabled so the window listener below can route a close
        // through the cancel path.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Remark");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        okButton.setFont(new java.awt.Font("SansSerif", 1, 12));
        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        cancelButton.setFont(new java.awt.Font("SansSerif", 1, 12));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        // Putting all four radio buttons in one ButtonGroup makes the choices mutually exclusive,
        // which getDistributeFunction depends on.
        this.distributeFunctionButtonGroup.add(this.fullDistributeRadioButton);
        fullDistributeRadioButton.setFont(new java.awt.Font("SansSerif", 1, 12));
        fullDistributeRadioButton.setText("Full Distribute");

        this.distributeFunctionButtonGroup.add(this.partialDistributeRadioButton);
        partialDistributeRadioButton.setFont(new java.awt.Font("SansSerif", 1, 12));
        partialDistributeRadioButton.setText("Partial Distribute(By Request Qty)");

        this.distributeFunctionButtonGroup.add(this.partialDistributeByAmtRadioButton);
        partialDistributeByAmtRadioButton.setFont(new java.awt.Font("SansSerif", 1, 12));
        partialDistributeByAmtRadioButton.setText("Partial Distribute(By Amt Desc)");
        partialDistributeByAmtRadioButton.setToolTipText("The larger amount,the faster delivery");
        this.distributeFunctionButtonGroup.add(this.distributeByDistRateRadioButton);
        distributeByDistRateRadioButton.setFont(new java.awt.Font("SansSerif", 1, 12));
        distributeByDistRateRadioButton.setText("Distribute(By Dist Rate)");
        distributeByDistRateRadioButton.setToolTipText("Distribute(By Dist Rate)");

        // Horizontally, the labels span the panel, the two buttons sit side by side after a fixed
        // gap, and each radio button is 300 wide.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
                mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(dualLabel1, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE)
                .addComponent(dualLabel2, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE)
                .addGroup(mainPanelLayout.createSequentialGroup()
                .addGap(62, 62, 62)
                .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(88, Short.MAX_VALUE))
                .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(partialDistributeRadioButton, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                .addComponent(fullDistributeRadioButton, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(partialDistributeByAmtRadioButton, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(distributeByDistRateRadioButton, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
        // Vertically: first label, the four radio buttons top to bottom (full, partial by request,
        // partial by amount, by rate), the OK and Cancel row aligned on baseline, then the second
        // label.
        mainPanelLayout.setVerticalGroup(
                mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(mainPanelLayout.createSequentialGroup()
                .addComponent(dualLabel1)
                .addGap(4, 4, 4)
                .addComponent(fullDistributeRadioButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addGap(5, 5, 5)
                .addComponent(partialDistributeRadioButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addGap(5, 5, 5)
                .addComponent(partialDistributeByAmtRadioButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(distributeByDistRateRadioButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dualLabel2))
                );

        // The content pane holds only mainPanel, stretched horizontally and kept at its preferred
        // height.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                );

        // Sizes the non-resizable dialog to the preferred sizes set above.
        pack();
    }

    /**
     * Called from the window listener because the default close action was disabled; it behaves
     * exactly like Cancel.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        doCancelButtonActionPerformed();
    }//GEN-LAST:event_formWindowClosing

    /**
     * OK is the only path that sets cancelled to false.
     */
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        doOkButtonActionPerformed();
    }//GEN-LAST:event_okButtonActionPerformed

    /**
     * Shares its handler with window closing, so both leave cancelled true.
     */
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        doCancelButtonActionPerformed();
    }//GEN-LAST:event_cancelButtonActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public JButton cancelButton;
    /**
     * The controls are public, so callers can read or change the selection directly as well as
     * through getDistributeFunction.
     */
    public JRadioButton distributeByDistRateRadioButton;
    private ButtonGroup distributeFunctionButtonGroup;
    public JLabel dualLabel1;
    public JLabel dualLabel2;
    public JRadioButton fullDistributeRadioButton;
    public JPanel mainPanel;
    public JButton okButton;
    public JRadioButton partialDistributeByAmtRadioButton;
    public JRadioButton partialDistributeRadioButton;
    // End of variables declaration//GEN-END:variables
}
