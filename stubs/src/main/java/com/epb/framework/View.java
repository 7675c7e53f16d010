/* Stand-in for the maker's view renderer (EPB): the base of every view, the applications' own
 * dialogs included; showDialog shows a view in a modal dialog. */
package com.epb.framework;

import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class View extends JPanel {

    public void cleanup() {
    }

    public void installAction(Action action) {
        throw new UnsupportedOperationException("this view takes no actions");
    }

    public void showMessage(String message) {
        if (GraphicsEnvironment.isHeadless()) {
            LOG.info(message);
        } else {
            JOptionPane.showMessageDialog(this, message);
        }
    }

    // closes the dialog or window that shows this view
    protected void cleanUpAndDisposeContainer() {
        cleanup();
        Window window = SwingUtilities.getWindowAncestor(this);
        if (window != null) {
            window.dispose();
        }
    }

    public static void showDialog(View view, String title) {
        JDialog dialog = new JDialog((Window) null, title, JDialog.DEFAULT_MODALITY_TYPE);
        dialog.setContentPane(view);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    private static final Log LOG = LogFactory.getLog(View.class);
}
