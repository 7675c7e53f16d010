/*
 * Toolbar action that opens a stock quantity enquiry for the selected row. It scans the bean's
 * properties for a non-blank String whose database-style column name contains STK_ID_ALT. That
 * value is placed in a Stkmas, wrapped as the enquiry's value context, and the STKQTYX application
 * is launched with the current application home. The constructor sets the label, tooltip, icon and
 * F10 shortcut. Errors are logged, and the working maps are emptied in finally.
 */
package com.solrolin.app.reworkn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.SingleSelectAction;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.epb.persistence.StyleConvertor;
import com.epb.pst.entity.Stkmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;

import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomizeStockQuantityAction extends SingleSelectAction {
    
    private static final Log LOG = LogFactory.getLog(CustomizeStockQuantityAction.class);
    
    /**
     * Matched with contains, so any column name that has this text inside it qualifies, not only
     * an exact match.
     */
    private static final String COLUMN_NAME_STK_ID = "STK_ID_ALT";
    
    private final ResourceBundle bundle = ResourceBundle.getBundle("won", BundleControl.getLibBundleControl());

    /**
     * Creates a new instance of CustomizeStockQuantityAction
     */
    @SuppressWarnings("OverridableMethodCallInConstructor")
    public CustomizeStockQuantityAction(final View compoundView, final Block block) {
        super(compoundView, block);

        postInit();
    }

    @Override
    public void act(final Object bean) {
        if (bean == null) {
            return;
        }

        // Without an application home there is nothing to pass to the launched application, so the
        // action does nothing.
        final ApplicationHome applicationHome = super.getApplicationHome();
        if (applicationHome == null) {
            return;
        }

        final Set<String> stkColumnNameCandidates = new HashSet<>();

        // Maps every column name to its value, so the chosen candidate's value can be read back
        // after the loop.
        final Map<String, Object> columnToValueMapping = new HashMap<>();

        try {
            final Map description = PropertyUtils.describe(bean);

            Object key;
            for (final Object description_ : description.keySet()) {
                key = description_;
                final String fieldName = (String) key;
                final Object value = description.get(key);
                final String columnName = StyleConvertor.toDatabaseStyle(fieldName);

                columnToValueMapping.put(columnName, value);

                // Only String values with non-whitespace content count; a null, blank or
                // non-String value on a matching column is ignored.
                if (columnName
                        .contains(COLUMN_NAME_STK_ID)
                        && ((value instanceof String)
                        && (!((String) value).trim().isEmpty()))) {
                    stkColumnNameCandidates.add(columnName);
                }
            }
            description.clear();

            // No usable stock id means no enquiry opens.
            if (stkColumnNameCandidates.isEmpty()) {
                return;
            }

            final String stkColumnName;

            // Both branches take the first element; with several candidates the choice follows
            // HashSet iteration order, which is not specified.
            if (stkColumnNameCandidates.size() == 1) {
                stkColumnName = (String) stkColumnNameCandidates
                        .toArray()[0];
            } else {
                stkColumnName = (String) stkColumnNameCandidates
                        .toArray()[0];
            }

            final Map parameterMap = new HashMap();

            final Stkmas stkmas = new Stkmas();
            // Only stkId is set, so this Stkmas just carries the id to the enquiry.
            stkmas.setStkId((String) columnToValueMapping.get(stkColumnName));

            final GotoEnquiryActionValueContext context = new GotoEnquiryActionValueContext(stkmas);
            // The enquiry's context is stored under the ValueContext class name as its key.
            parameterMap.put(ValueContext.class
                    .getName(), context);

            EpbApplicationUtility.callEpbApplication("STKQTYX", parameterMap, new ApplicationHomeVariable(applicationHome));

            parameterMap.clear();
        } catch (final Throwable ex) {
            LOG.error("error acting", ex);
        } finally {
            // Running in finally means early returns and failures alike empty both collections.
            stkColumnNameCandidates.clear();
            columnToValueMapping.clear();
        }
    }

    private void postInit() {
        // A missing bundle key throws MissingResourceException out of the constructor, because
        // postInit runs there.
        final String name = bundle.getString("ACTION_STOCK_QUANTITY");
        final Icon icon = new ImageIcon(this.getClass().getResource("/com/solrolin/epbtls/internal/resources/pack16_2.png"));

        putValue(NAME, name);
        putValue(SHORT_DESCRIPTION, getValue(NAME));
        putValue(LONG_DESCRIPTION, getValue(NAME));
        putValue(SMALL_ICON, icon);
        // F10 with no modifier keys triggers this action.
        putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0));
    }

}
