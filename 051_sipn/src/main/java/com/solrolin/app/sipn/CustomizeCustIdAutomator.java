/*
 * Keeps a bean's name field in step with its custId field. initialize caches the application home
 * found in the value contexts. Each action then reads custId, queries the customer's NAME for that
 * code within the home organisation, and writes the result to name. initialize must run before
 * action, because the query takes its organisation id from the cached home.
 */
package com.solrolin.app.sipn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;

import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

// the customer's name beside its code (the form pair custId, name)
class CustomizeCustIdAutomator implements Automator {

    public String getSourceFieldName() {
        return custIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{nameFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    public void action(Object targetBean, ValueContext[] valueContexts) {
        try {
            String custId = (String) PropertyUtils.getProperty(targetBean, custIdFieldName);
            // A null or empty code clears the name, so removing the customer leaves no stale name
            // behind.
            if (custId == null || custId.length() == 0) {
                PropertyUtils.setProperty(targetBean, nameFieldName, null);
                return;
            }
            List<Object[]> rows = LocalPersistence.query("SELECT NAME FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", custId, applicationHome.getOrgId());
            // An unknown code leaves the current name as it is instead of clearing it.
            if (rows.isEmpty()) {
                return;
            }
            // If more than one row matches, the first row's name is used.
            PropertyUtils.setProperty(targetBean, nameFieldName, rows.get(0)[0]);
        } catch (Throwable t) {
            LOG.error("error in action", t);
        }
    }

    public void cleanup() {
        // After cleanup, action's lookup fails and is only logged until initialize runs again.
        applicationHome = null;
    }

    private static final Log LOG = LogFactory.getLog(CustomizeCustIdAutomator.class);
    private final String custIdFieldName = "custId";
    private final String nameFieldName = "name";
    private ApplicationHome applicationHome;
}
