/*
 * Copies a row bean's ppAmt value into its ppVal property whenever this automator runs for its
 * ppAmt source field. The action method reads ppAmt by reflection and writes it to ppVal only when
 * ppAmt is non-null and the bean has a ppVal property. Any failure is logged and swallowed, so the
 * row is then left unchanged.
 */
package com.solrolin.app.ppchgn;

import com.epb.framework.Automator;
import com.epb.framework.ValueContext;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizePpAmtAutomator implements Automator {

    /*
     * @see com.epb.framework.Automator#getSourceFieldName()
     */
    public String getSourceFieldName() {
        return ppAmtFieldName;
    }

    /*
     * @see com.epb.framework.Automator#getTargetFieldNames()
     */
    public String[] getTargetFieldNames() {
        return new String[]{ppValFieldName};
    }

    /*
     * @see com.epb.framework.Automator#initialize(com.epb.framework.ValueContext[])
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    /*
     * @see com.epb.framework.Automator#action(java.lang.Object,
     * com.epb.framework.ValueContext[])
     */
    public void action(Object rowBean, ValueContext[] valueContexts) {
        try {
            // The cast requires ppAmt to be a BigDecimal; any other type throws
            // ClassCastException, which the catch below handles.
            BigDecimal ppAmt = (BigDecimal) PropertyUtils.getProperty(rowBean, ppAmtFieldName);
            // The describe map of readable property names serves as an existence check, so beans
            // without ppVal are never written to.
            Map properties = PropertyUtils.describe(rowBean);

            if (ppAmt != null && properties.containsKey(ppValFieldName)) {
                // For example, a ppAmt of 150.00 sets ppVal to the same 150.00 value.
                PropertyUtils.setProperty(rowBean, ppValFieldName, ppAmt);
            }
        } catch (Exception e) {
            // Errors are logged, not rethrown, so a failed copy does not interrupt the row edit.
            LOG.error("error in action", e);
        }
    }

    /*
     * @see com.epb.framework.Automator#cleanup()
     */
    public void cleanup() {
    }
    private static final Log LOG = LogFactory.getLog(CustomizePpAmtAutomator.class);
    private final String ppAmtFieldName = "ppAmt";
    private final String ppValFieldName = "ppVal";
}
