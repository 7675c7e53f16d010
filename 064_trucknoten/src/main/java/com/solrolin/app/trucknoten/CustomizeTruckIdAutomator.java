/*
 * Fills a bean's truck name and zone ID from the TRUCKMAS row whose TRUCK_ID matches the bean's
 * truckId. truckId is declared as the source field and truckName and zoneId as the targets. action
 * reads truckId, runs one query and writes NAME and ZONE_ID only into properties the bean actually
 * has. Any failure is logged and not rethrown, and the result set, statement and connection are
 * closed in reverse order of opening.
 */
package com.solrolin.app.trucknoten;

import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeTruckIdAutomator implements Automator {
    
    private static final Log LOG = LogFactory.getLog(CustomizeTruckIdAutomator.class);
    private final String truckNameFieldName = "truckName";
    private final String truckIdFieldName = "truckId";
    private final String zoneIdFieldName = "zoneId";

    /**
     * The property whose value drives action; all three property names are fixed in the final
     * fields above.
     */
    public String getSourceFieldName() {
        return truckIdFieldName;
    }
    
    public String[] getTargetFieldNames() {
        return new String[] {
            truckNameFieldName,
            zoneIdFieldName
        };
    }
    
    public void initialize(ValueContext[] valueContexts) {
    }
    
    public void action(Object bean, ValueContext[] valueContexts) {
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rst = null;
        try {
            String truckId = (String)PropertyUtils.getProperty(bean, truckIdFieldName);
            // A null or empty ID returns before any connection is obtained and leaves both targets
            // untouched rather than clearing them.
            if (truckId == null || truckId.length() == 0) {
                return;
            } else {
                conn = LocalPersistence.getSharedConnection();
                stmt = conn.prepareStatement("SELECT NAME, ZONE_ID FROM TRUCKMAS WHERE TRUCK_ID = ? ", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                stmt.setObject(1, truckId);
                rst = stmt.executeQuery();
                // No matching truck leaves both targets unchanged; if several rows match, only the
                // first is read.
                if (!rst.next()) {
                    return;
                }
                
                // describe lists the bean's readable properties, so a bean lacking truckName or
                // zoneId has that property skipped instead of making setProperty throw.
                Map mp = PropertyUtils.describe(bean);
                String value = rst.getString(1);
                if (mp.containsKey(truckNameFieldName)) {
                    PropertyUtils.setProperty(bean, truckNameFieldName, value);
                }
                
                value = rst.getString(2);
                if (mp.containsKey(zoneIdFieldName)) {
                    PropertyUtils.setProperty(bean, zoneIdFieldName, value);
                }
            }

        } catch (Throwable t) {
            // Catching Throwable keeps every lookup failure inside action; the bean may keep a
            // truck name that was set before a later step failed.
            LOG.error("error in action", t);
        } finally {
            LocalPersistence.closeResultSet(rst);
            LocalPersistence.closeStatement(stmt);
            LocalPersistence.closeConnection(conn);
        }
    }
    
    public void cleanup() {
    }
}
