/*
 * An update action on a block's single selected row. update receives a copy of the selected bean
 * and shows EditView over its four editable fields. On OK it builds a PoslineLocal carrying only
 * recKey and those fields and pushes it through a remote call. The copy is changed only after the
 * remote side answers positively, so a refused push leaves the row as it was. EditView owns the
 * text fields and the cancelled flag, and EDITABLE_FIELD_NAMES drives both the dialog and the
 * push.
 */
package com.solrolin.app.posb;

import com.epb.beans.PoslineLocal;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.SingleSelectUpdateAction;
import com.epb.framework.View;
import com.epb.persistence.EntityPersistence;
import com.epb.rfc.EPBRemoteFunctionCall;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Edits the salesmen, reference and remark of the selected POS line: a dialog shows their values,
 * and what the user confirms is pushed to the line (its other columns are left as they are).
 */
class EditAction extends SingleSelectUpdateAction {

    public EditAction(View compoundView, Block block) {
        super(compoundView, block);
        // bundle is an instance field, and it is initialised before this constructor body runs, so
        // the name lookup here can use it.
        putValue(Action.NAME, bundle.getString("ACTION_EDIT"));
    }

    public void update(Object beanCopyToUpdate) {
        if (beanCopyToUpdate == null) {
            return;
        }
        // The push needs the home's charset, application code, organisation, location and user, so
        // without a home the edit is dropped with no message.
        ApplicationHome applicationHome = super.getApplicationHome();
        if (applicationHome == null) {
            return;
        }
        try {
            EditView editView = new EditView(beanCopyToUpdate);
            // isCancelled is read as soon as showDialog returns. Cancel, or closing the window,
            // leaves it true.
            View.showDialog(editView, (String) getValue(Action.NAME));
            if (editView.isCancelled()) {
                return;
            }
            PoslineLocal poslineLocal = new PoslineLocal();
            poslineLocal.setRecKey((java.math.BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, "recKey"));
            List<String> skippingFieldNames = new ArrayList<String>();
            // Every writable PoslineLocal property except recKey and the four editable ones is
            // listed as POSLINE_LOCAL plus its column name, to be skipped. The push therefore
            // overwrites only the four fields of the row that recKey identifies.
            for (PropertyDescriptor descriptor : PropertyUtils.getPropertyDescriptors(PoslineLocal.class)) {
                if (descriptor.getWriteMethod() != null && !"recKey".equals(descriptor.getName()) && !EDITABLE_FIELD_NAMES.contains(descriptor.getName())) {
                    skippingFieldNames.add("POSLINE_LOCAL." + EntityPersistence.toColumnName(descriptor.getName()));
                }
            }
            for (String fieldName : EDITABLE_FIELD_NAMES) {
                // Values are the trimmed texts, so a field emptied in the dialog is pushed as null
                // and clears that column.
                PropertyUtils.setProperty(poslineLocal, fieldName, editView.getValue(fieldName));
            }
            List<Object> entities = new ArrayList<Object>();
            entities.add(poslineLocal);
            Properties properties = EPBRemoteFunctionCall.customPushEntities(applicationHome.getCharset(), applicationHome.getAppCode(), applicationHome.getOrgId(),
                    applicationHome.getLocId(), applicationHome.getUserId(), entities, skippingFieldNames.toArray(new String[0]));
            // No answer, or a negative one, ends the edit here without touching the copy and
            // without telling the user.
            if (!EPBRemoteFunctionCall.isResponsive(properties) || !EPBRemoteFunctionCall.isPositiveResponse(properties)) {
                return;
            }
            for (String fieldName : EDITABLE_FIELD_NAMES) {
                PropertyUtils.setProperty(beanCopyToUpdate, fieldName, editView.getValue(fieldName));
            }
        } catch (ReflectiveOperationException ex) {
            // Reflection failures are only logged, and the action then returns normally.
            LOG.error("error editing", ex);
        }
    }

    // the dialog: a text field per editable field, OK and Cancel
    static class EditView extends View {

        /**
         * One label and one text field per editable field, in list order, on a two-column grid. A
         * null value starts as empty text.
         */
        EditView(Object bean) throws ReflectiveOperationException {
            setLayout(new BorderLayout());
            JPanel fields = new JPanel(new GridLayout(EDITABLE_FIELD_NAMES.size(), 2));
            for (String fieldName : EDITABLE_FIELD_NAMES) {
                Object value = PropertyUtils.getProperty(bean, fieldName);
                JTextField textField = new JTextField(value == null ? "" : value.toString(), 20);
                textFields.put(fieldName, textField);
                fields.add(new JLabel(fieldName));
                fields.add(textField);
            }
            JPanel buttons = new JPanel();
            JButton okButton = new JButton("OK");
            okButton.addActionListener(e -> confirm());
            JButton cancelButton = new JButton("Cancel");
            cancelButton.addActionListener(e -> cleanUpAndDisposeContainer());
            buttons.add(okButton);
            buttons.add(cancelButton);
            add(fields, BorderLayout.CENTER);
            add(buttons, BorderLayout.SOUTH);
        }

        /**
         * fieldName must be one of EDITABLE_FIELD_NAMES; any other name finds no field and throws
         * NullPointerException.
         */
        void setValue(String fieldName, String text) {
            textFields.get(fieldName).setText(text);
        }

        /**
         * Trims the text and turns empty text into null, so update never pushes blank strings.
         */
        String getValue(String fieldName) {
            String text = textFields.get(fieldName).getText().trim();
            return text.isEmpty() ? null : text;
        }

        void confirm() {
            cancelled = false;
            cleanUpAndDisposeContainer();
        }

        boolean isCancelled() {
            return cancelled;
        }

        private final Map<String, JTextField> textFields = new LinkedHashMap<String, JTextField>();
        private boolean cancelled = true;
    }

    private static final Log LOG = LogFactory.getLog(EditAction.class);
    /**
     * Bean property names, in dialog order. They are the only columns the push may change.
     */
    private static final List<String> EDITABLE_FIELD_NAMES = Arrays.asList("empId1", "empId2", "ref4", "remark");
    private final ResourceBundle bundle = ResourceBundle.getBundle("posb", BundleControl.getAppBundleControl());
}
