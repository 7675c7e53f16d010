/*
 * Shows route text in a modal dialog, with a label, a scrollable text area and an Exit button.
 * showDialog builds the view and wraps it in an ownerless modal JDialog. The window close button,
 * the Escape key and the Exit button all lead to doExit, which cleans up and disposes the
 * container. The constructor creates exitAction before initComponents and postInit, because
 * postInit attaches it to the button and the Escape binding.
 */
package com.solrolin.app.trucknoten;

import com.epb.framework.ApplicationHome;
import com.epb.framework.BundleControl;
import com.epb.framework.View;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrucknotemasSfexpressRouteView extends View {


    /**
     * Blocks until the dialog is disposed, because a modal dialog's setVisible(true) does not
     * return before then.
     */
    public static void showDialog(final ApplicationHome applicationHome, final String routeInfo) {
        final TrucknotemasSfexpressRouteView unicodebufdtlScanView = new TrucknotemasSfexpressRouteView(applicationHome, routeInfo);
        final ResourceBundle bundle = ResourceBundle.getBundle("trucknoten", BundleControl.getLibBundleControl());
        final JDialog dialog = new JDialog((Frame) null, bundle.getString("ACTION_ROUTE"), true);
        // Closing the window does nothing by itself, so windowClosing must call doExit, or the
        // dialog would stay open.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                unicodebufdtlScanView.doExit();
            }
        });
        dialog.getContentPane().add(unicodebufdtlScanView);
        dialog.pack();
        // A null argument centres the dialog on the screen.
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    @Override
    public void cleanup() {
    }

    private void postInit() {
        // setAction takes the button text from the action's name, replacing the "Exit" placeholder
        // set in initComponents.
        exitButton.setAction(exitAction);
        // Escape runs the same exitAction as the button, so both exit paths behave the same.
        getInputMap().put(KEY_STROKE_ESCAPE, "escape");
        getActionMap().put("escape", exitAction);
        // The localized label replaces the "Route:" placeholder that initComponents sets.
        routeLabel.setText(bundle.getString("STRING_ROUTE"));
        // A null routeInfo leaves the text area empty.
        routeTextArea.setText(routeInfo);
    }

    private void doExit() {
        super.cleanUpAndDisposeContainer();
    }

    private static final Log LOG = LogFactory.getLog(TrucknotemasSfexpressRouteView.class);
    /**
     * Field initializers run before the constructor body, so this bundle is ready when the
     * constructor reads ACTION_EXIT.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("trucknoten", BundleControl.getAppBundleControl());
    private final Action exitAction;
    private final ApplicationHome applicationHome;
    private final String routeInfo;
    private boolean cancelled = true;
    private JLabel dummyLabel1;
    private JLabel dummyLabel2;
    private JButton exitButton;
    public JLabel routeLabel;
    public JScrollPane routeScrollPane;
    public JTextArea routeTextArea;

    public TrucknotemasSfexpressRouteView(ApplicationHome applicationHome, String routeInfo) {
        this.applicationHome = applicationHome;
        this.routeInfo = routeInfo;
        // Created before initComponents and postInit, because postInit hands this action to the
        // button and the Escape binding.
        this.exitAction = new AbstractAction(bundle.getString("ACTION_EXIT")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doExit();
            }
        };

        initComponents();
        postInit();
    }

    public boolean isCancelled() {
        return cancelled;
    }


    private void initComponents() {
        dummyLabel1 = new JLabel();
        dummyLabel2 = new JLabel();
        routeLabel = new JLabel();
        exitButton = new JButton();
        routeScrollPane = new JScrollPane();
        routeTextArea = new JTextArea();
        // Style 1 is Font.BOLD and 0 (used for the text area) is Font.PLAIN.
        routeLabel.setFont(new Font("SansSerif", 1, 12));
        routeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        routeLabel.setText("Route:");
        routeLabel.setMaximumSize(new Dimension(120, 23));
        routeLabel.setMinimumSize(new Dimension(120, 23));
        routeLabel.setName("routeLabel");
        routeLabel.setPreferredSize(new Dimension(120, 23));
        exitButton.setText("Exit");
        routeScrollPane.setName("routeScrollPane");
        routeTextArea.setColumns(20);
        routeTextArea.setFont(new Font("SansSerif", 0, 12));
        routeTextArea.setRows(3);
        routeTextArea.setName("routeTextArea");
        routeScrollPane.setViewportView(routeTextArea);
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The label column is fixed at 100 pixels wide and the text area at 283. The two empty
        // dummy labels stretch across the full width and only add padding above and below.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(dummyLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(dummyLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(routeLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(57, 57, 57)
                                                .addComponent(exitButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(layout.createSequentialGroup()
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(routeScrollPane, GroupLayout.PREFERRED_SIZE, 283, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap(33, Short.MAX_VALUE))
        );
        // The scroll pane is fixed at 400 pixels tall beside the 23-pixel label, and the Exit
        // button sits 18 pixels below them.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(dummyLabel1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(routeLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(routeScrollPane, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addComponent(exitButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(dummyLabel2))
        );
    }

}
