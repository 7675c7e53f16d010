/*
 * Fills a bean's defWhId with the warehouse that owns the zone entered in defZoneId. The zone is
 * looked up in WHZONEMAS through LocalPersistence, with rows mapped to Whzonemas entities. The
 * warehouse is copied only when exactly one row comes back. Errors are logged and swallowed.
 */
package com.solrolin.app.stkmas;

import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.persistence.LocalPersistence;
import com.epb.pst.entity.Whzonemas;

import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeZoneIdAutomator implements Automator {

    @Override
    public String getSourceFieldName() {
        return defZoneIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{defWhIdFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {

        try {
            final String defZoneId = (String) PropertyUtils.getProperty(bean, defZoneIdFieldName);
            // A blank zone id returns before the lookup, leaving defWhId unchanged.
            if (defZoneId == null
                    || defZoneId.length() == 0) {
                return;
            }
            final List whzones = LocalPersistence.getResultList(Whzonemas.class, "SELECT * FROM WHZONEMAS WHERE WHZONE_ID = ?", new Object[]{defZoneId});
            if (whzones == null) {
                return;
            } else {
                // Zero or several matching zones leave defWhId unchanged.
                if (whzones.size() == 1) {
                    final Whzonemas whzone = (Whzonemas) whzones.get(0);
                    // Unlike the other automators there is no describe check here; a bean without
                    // defWhId throws, and the failure is only logged.
                    PropertyUtils.setProperty(bean, defWhIdFieldName, whzone.getWhId());
                }
            }
        } catch (Throwable th) {
            LOG.error("error in action", th);
        }
    }

    @Override
    public void cleanup() {
    }

    private final static Log LOG = LogFactory.getLog(CustomizeZoneIdAutomator.class);

    private final String defZoneIdFieldName;
    private final String defWhIdFieldName;

    public CustomizeZoneIdAutomator() {
        defZoneIdFieldName = "defZoneId";
        defWhIdFieldName = "defWhId";
    }
}
