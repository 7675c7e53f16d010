/* Stand-in for the maker's view renderer (EPB): the base of every view, the applications' own
 * dialogs included; showDialog shows a view in a modal dialog. */
package com.epb.framework;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class View extends JPanel {

    public static final javax.swing.KeyStroke KEY_STROKE_ENTER = javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ENTER, 0);
    public static final javax.swing.KeyStroke KEY_STROKE_ESCAPE = javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0);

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

    // a block's table shows the fields named, then a column per post-query of the block
    public static String columnName(Block block, List<String> fieldNames, int column) {
        return column < fieldNames.size() ? fieldNames.get(column) : block.getTransformSupports().get(column - fieldNames.size()).getTargetFieldName();
    }

    public static Object cellValue(Block block, Object bean, List<String> fieldNames, int column) {
        if (column >= fieldNames.size()) {
            return block.getTransformSupports().get(column - fieldNames.size()).transform(bean);
        }
        try {
            return displayValue(PropertyUtils.getProperty(bean, fieldNames.get(column)));
        } catch (ReflectiveOperationException ex) {
            return null;
        }
    }

    // a field the user may not see: the security control withholds its privilege
    public static boolean isHidden(Block block, SecurityControl securityControl, String fieldName) {
        return securityControl instanceof com.solrolin.epbtls.framework.DefaultSecurityControl
                && !((com.solrolin.epbtls.framework.DefaultSecurityControl) securityControl).isPrivilegeGranted(block, fieldName);
    }

    // the totals of the block's calculators, but those involving a field hidden from the user
    public static String totalsText(Block block, SecurityControl securityControl) {
        StringBuilder totals = new StringBuilder(" ");
        for (Calculator calculator : block.getCalculators()) {
            if (calculator instanceof SimpleCalculator && java.util.Arrays.stream(((SimpleCalculator) calculator).getInvolvedFiledNames())
                    .noneMatch(fieldName -> isHidden(block, securityControl, fieldName))) {
                totals.append(((SimpleCalculator) calculator).getSuggestedDisplayName()).append(": ")
                        .append(calculator.getCurrentValue() == null ? "" : calculator.getCurrentValue()).append("   ");
            }
        }
        return totals.toString();
    }

    // dates are shown and typed as yyyy-MM-dd
    public static Object displayValue(Object value) {
        return value instanceof Date ? new SimpleDateFormat("yyyy-MM-dd").format(value) : value;
    }

    public static void showDialog(View view, String title) {
        if (GraphicsEnvironment.isHeadless() && headlessDialogHandler != null) {
            headlessDialogHandler.accept(view);
            return;
        }
        JDialog dialog = new JDialog((Window) null, title, JDialog.DEFAULT_MODALITY_TYPE);
        dialog.setContentPane(view);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    // headless (tests): no dialog can show; the handler set here plays the user on the view instead
    public static void setHeadlessDialogHandler(java.util.function.Consumer<View> handler) {
        headlessDialogHandler = handler;
    }

    private static final Log LOG = LogFactory.getLog(View.class);
    private static java.util.function.Consumer<View> headlessDialogHandler;
}
