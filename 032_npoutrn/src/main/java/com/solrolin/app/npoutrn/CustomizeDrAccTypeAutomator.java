/*
 * Clears a bean's debit account id when its debit account type changes while its status flag is
 * 'A'. The field names default to drAccId and drAccType, and can be replaced through the second
 * constructor.
 */
package com.solrolin.app.npoutrn;

import com.epb.framework.Automator;
import com.epb.framework.ValueContext;

import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeDrAccTypeAutomator implements Automator {

    public CustomizeDrAccTypeAutomator() {
        this.drAccIdFieldName = "drAccId";
        this.drAccTypeFieldName = "drAccType";
    }

    /**
     * Lets beans whose properties use other names reuse the same rule.
     */
    public CustomizeDrAccTypeAutomator(String drAccIdFieldName, String drAccTypeFieldName) {
        this.drAccIdFieldName = drAccIdFieldName;
        this.drAccTypeFieldName = drAccTypeFieldName;
    }

    public String getSourceFieldName() {
        return drAccTypeFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{drAccIdFieldName};
    }


    public void initialize(ValueContext[] valueContexts) {
    }

    @SuppressWarnings("empty-statement")
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            Character statusFlg = (Character) PropertyUtils.getProperty(bean, statusFlgFieldName);
            Character drAccType = (Character) PropertyUtils.getProperty(bean, drAccTypeFieldName);
            // A status other than 'A', including null, leaves drAccId as it is.
            if (!new Character('A').equals(statusFlg)) {
                return;
            }

            // describe lists the bean's readable properties; checking it first skips beans that
            // have no drAccId property instead of failing in setProperty.
            final Map meta = PropertyUtils.describe(bean);
            if (meta.containsKey(drAccIdFieldName)) {
                PropertyUtils.setProperty(bean, drAccIdFieldName, null);
            }

        } catch (Throwable ex) {
            // Failures are only logged, so the bean keeps its previous drAccId.
            LOG.error("error in action", ex);
        }
    }

    public void cleanup() {
    }
    private final static Log LOG = LogFactory.getLog(CustomizeDrAccTypeAutomator.class);
    private final String DR_ACC_ID = "drAccId";
    private final String DR_ACC_TYPE = "drAccType";
    private final String statusFlgFieldName = "statusFlg";
    private final String drAccIdFieldName;
    private final String drAccTypeFieldName;
}
