/*
 * Fills in the default warehouse and zone from WHBINMAS when the default bin id changes. A bin id
 * that matches exactly one row sets both fields from that row. When several warehouses share the
 * bin id, the bean's current defWhId picks the row; with no defWhId or no matching row, nothing
 * changes. A blank bin id or no rows also leaves the bean as it is, and errors are only logged.
 */
package com.solrolin.app.stkmas;

import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.persistence.LocalPersistence;
import com.epb.pst.entity.Whbinmas;

import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeBinIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeBinIdAutomator.class);
    private final String defBinIdFieldName = "defBinId";
    private final String defZoneIdFieldName = "defZoneId";
    private final String defWhIdFieldName = "defWhId";

    @Override
    public String getSourceFieldName() {
        return defBinIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{defZoneIdFieldName, defWhIdFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object target, ValueContext[] valueContexts) {
        try {
            String defBinId = (String) PropertyUtils.getProperty(target, defBinIdFieldName);
            // Read before the lookup because it is the key for choosing among several bins with
            // the same id.
            String defWhId = (String) PropertyUtils.getProperty(target, defWhIdFieldName);
            if (defBinId == null || defBinId.length() == 0) {
                return;
            }
            List<Object> whbinmasses = LocalPersistence.getResultList(Whbinmas.class, "SELECT * FROM WHBINMAS WHERE WHBIN_ID = ?", new Object[]{defBinId});
            if (whbinmasses == null) {
                return;
            }
            if (whbinmasses.size() == 1) {
                Whbinmas whbinmas = (Whbinmas) whbinmasses.get(0);
                // With a single match, the warehouse is overwritten even if the bean held a
                // different one.
                PropertyUtils.setProperty(target, defWhIdFieldName, whbinmas.getWhId());
                PropertyUtils.setProperty(target, defZoneIdFieldName, whbinmas.getWhzoneId());
            } else if (!whbinmasses.isEmpty()) {
                if (defWhId == null || defWhId.length() == 0) {
                    return;
                }
                Whbinmas whbinmas = null;
                // Example: bin B1 exists in warehouses W1 and W2, and defWhId is W2, so the W2 row
                // is chosen and defZoneId becomes that row's zone.
                for (Object value : whbinmasses) {
                    if (defWhId.equals(((Whbinmas) value).getWhId())) {
                        whbinmas = (Whbinmas) value;
                        break;
                    }
                }
                if (whbinmas != null) {
                    PropertyUtils.setProperty(target, defWhIdFieldName, whbinmas.getWhId());
                    PropertyUtils.setProperty(target, defZoneIdFieldName, whbinmas.getWhzoneId());
                }
            }
        } catch (Throwable ex) {
            LOG.error("error in action", ex);
        }
    }

    @Override
    public void cleanup() {
    }
}
