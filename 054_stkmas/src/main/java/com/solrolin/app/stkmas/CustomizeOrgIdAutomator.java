/*
 * Clears the location fields whenever a bean's orgId changes. Both branches of the check set locId
 * and refLocId to the empty string, so a blank orgId and any other value give the same result. A
 * missing property or a failed write is only logged.
 */
package com.solrolin.app.stkmas;

import com.epb.framework.Automator;
import com.epb.framework.ValueContext;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeOrgIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeOrgIdAutomator.class);
    private static final String orgIdFieldName = "orgId";
    private static final String locIdFieldName = "locId";
    private static final String refLocIdFieldName = "refLocId";
    private static final String EMPTY = "";

    @Override
    public String getSourceFieldName() {
        return orgIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{locIdFieldName, refLocIdFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object target, ValueContext[] valueContexts) {
        try {
            String orgId = (String) PropertyUtils.getProperty(target, orgIdFieldName);
            // The empty string, not null, is written, so after a successful action both targets
            // hold "".
            if (orgId == null || orgId.length() == 0) {
                PropertyUtils.setProperty(target, locIdFieldName, EMPTY);
                PropertyUtils.setProperty(target, refLocIdFieldName, EMPTY);
            } else {
                PropertyUtils.setProperty(target, locIdFieldName, EMPTY);
                PropertyUtils.setProperty(target, refLocIdFieldName, EMPTY);
            }
        } catch (Throwable ex) {
            LOG.error("error in action", ex);
        }
    }

    @Override
    public void cleanup() {
    }
}
