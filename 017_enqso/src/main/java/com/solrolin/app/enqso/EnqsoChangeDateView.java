package com.solrolin.app.enqso;

import com.epb.framework.BundleControl;
import com.epb.framework.View;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.JXDatePicker;

public class EnqsoChangeDateView extends View {

    @Override
    public void cleanup() {
    }

    public Date getAdjDate() {
        return this.adjDateDatePicker.getDate();
    }

    private void postInit() {
        this.okButton.setAction(okAction);
        this.cancelButton.setAction(cancelAction);
        super.getInputMap().put(KEY_STROKE_ENTER, "enter");
        super.getActionMap().put("enter", okAction);
        super.getInputMap().put(KEY_STROKE_ESCAPE, "escape");
        super.getActionMap().put("escape", cancelAction);
        if (ACTION_EXP_DLY_DATE == actionType) {
            this.adjDateLabel.setText(bundle.getString("STRING_EXP_DLY_DATE"));
        } else if (ACTION_COM_DLY_DATE == actionType) {
            this.adjDateLabel.setText(bundle.getString("STRING_COM_DLY_DATE"));
        } else if (ACTION_REF_DATE == actionType) {
            this.adjDateLabel.setText(bundle.getString("STRING_REF_DATE"));
        }
        this.adjDateDatePicker.setDate(date);
    }

    private void doOK() {
        cancelled = false;
        super.cleanUpAndDisposeContainer();
    }

    private void doCancel() {
        cancelled = true;
        super.cleanUpAndDisposeContainer();
    }
    private static final int ACTION_EXP_DLY_DATE = 0;
    private static final int ACTION_COM_DLY_DATE = 1;
    private static final int ACTION_REF_DATE = 2;
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqso", BundleControl.getAppBundleControl());
    private final Action okAction;
    private final Action cancelAction;
    private final int actionType;
    private final Date date;
    private boolean cancelled = true;

    /**
     * Creates new form EnqsoChangeDateView
     */
    public EnqsoChangeDateView(int actionType, Date date) {
        this.actionType = actionType;
        this.date = date;
        okAction = new AbstractAction(this.bundle.getString("ACTION_OK")) {

            public void actionPerformed(ActionEvent e) {
                doOK();
            }
        };
        cancelAction = new AbstractAction(this.bundle.getString("ACTION_CANCEL")) {

            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        };
        initComponents();
        this.postInit();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {


        dummyLabel1 = new JLabel();
        okButton = new JButton();
        cancelButton = new JButton();
        dummyLabel2 = new JLabel();
        adjDateDatePicker = new JXDatePicker();
        adjDateLabel = new JLabel();

        okButton.setText("OK");

        cancelButton.setText("Cancel");

        adjDateDatePicker.setName("adjDateDatePicker"); // NOI18N

        adjDateLabel.setFont(new Font("SansSerif", 1, 12)); // NOI18N
        adjDateLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        adjDateLabel.setText("Adj Date:");
        adjDateLabel.setName("adjDateLabel"); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(dummyLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(dummyLabel2, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(adjDateLabel, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE))
                    .addComponent(adjDateDatePicker, GroupLayout.PREFERRED_SIZE, 217, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});

        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(dummyLabel1)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(adjDateLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(adjDateDatePicker, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(cancelButton)
                    .addComponent(okButton))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(dummyLabel2)
                .addContainerGap(0, GroupLayout.PREFERRED_SIZE))
        );

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {cancelButton, okButton});

    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not edit//GEN-BEGIN:variables
    public JXDatePicker adjDateDatePicker;
    public JLabel adjDateLabel;
    private JButton cancelButton;
    private JLabel dummyLabel1;
    private JLabel dummyLabel2;
    private JButton okButton;
    // End of variables declaration//GEN-END:variables
}
