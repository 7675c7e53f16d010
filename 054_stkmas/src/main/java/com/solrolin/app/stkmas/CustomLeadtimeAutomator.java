/*
 * Keeps a record's total lead time equal to the sum of its five component lead times. It is
 * registered against whatever field name the constructor receives. Each time action runs, it adds
 * the iqc, production, transport, custom and putaway lead times and writes the total to leadTime.
 */
package com.solrolin.app.stkmas;

import com.epb.framework.Automator;
import com.epb.framework.ValueContext;

import java.math.BigInteger;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomLeadtimeAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomLeadtimeAutomator.class);
    private final String iqcLeadtimeFieldName = "iqcLeadtime";
    private final String productionLeadtimeFieldName = "productionLeadtime";
    private final String transportLeadtimeFieldName = "transportLeadtime";
    private final String customLeadtimeFieldName = "customLeadtime";
    private final String putawayLeadtimeFieldName = "putawayLeadtime";
    private final String sourceFieldName;
    private final String leadTimeFieldName = "leadTime";
    
    /**
     * The column name becomes the source field, so separate instances can watch each component
     * field.
     */
    public CustomLeadtimeAutomator(String columnName) {
        sourceFieldName = columnName;
    }

    @Override
    public String getSourceFieldName() {
        return sourceFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{leadTimeFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(
            Object target,
            ValueContext[] valueContexts) {
        try {
            // Lists the bean's properties, so the total is written only when the target has a
            // leadTime property.
            Map meta = PropertyUtils.describe(target);
            final BigInteger iqcLeadtime = (BigInteger) PropertyUtils.getProperty(target, iqcLeadtimeFieldName);
            final BigInteger productionLeadtime = (BigInteger) PropertyUtils.getProperty(target, productionLeadtimeFieldName);
            final BigInteger transportLeadtime = (BigInteger) PropertyUtils.getProperty(target, transportLeadtimeFieldName);
            final BigInteger customLeadtime = (BigInteger) PropertyUtils.getProperty(target, customLeadtimeFieldName);
            final BigInteger putawayLeadtime = (BigInteger) PropertyUtils.getProperty(target, putawayLeadtimeFieldName);
            final BigInteger leadtime = (BigInteger) PropertyUtils.getProperty(target, leadTimeFieldName);

            if (meta.containsKey("leadTime")) {
                // Components 1, 2, 3, 4 and 5 give 15. Any exception, including one from a null
                // component, is logged and leaves leadTime unchanged.
                BigInteger leadtimeTotal = iqcLeadtime.add(productionLeadtime.add(transportLeadtime.add(customLeadtime.add(putawayLeadtime))));
                PropertyUtils.setProperty(target, leadTimeFieldName, leadtimeTotal);
            }

        } catch (final Exception ex) {
            LOG.error("error in action", ex);
        }

    }

    @Override
    public void cleanup() {
    }

}
