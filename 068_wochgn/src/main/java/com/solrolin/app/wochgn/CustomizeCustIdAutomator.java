/*
 * Fills a bean's customer name from the CUSTOMER table, keyed by the bean's custId and the
 * organisation id held by the application home. initialize must run before action, because action
 * reads the org id from the home that initialize stores. action then either clears custName when
 * the id is blank, or queries the shared connection and copies the NAME column. Any failure is
 * logged rather than thrown, and the finally block closes the JDBC objects on every path,
 * including the early returns.
 */
package com.solrolin.app.wochgn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeCustIdAutomator implements Automator {
    
    private static final Log LOG = LogFactory.getLog(CustomizeCustIdAutomator.class);
    
    /**
     * Bean property names passed to PropertyUtils; they must match the bean's getter and setter
     * names exactly.
     */
    private final String custIdFieldName = "custId"; // NOI18N
    private final String custNameFieldName = "custName"; // NOI18N

    private ApplicationHome applicationHome;

    public CustomizeCustIdAutomator() {
    }

    public String getSourceFieldName() {
        return custIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[] {
            custNameFieldName // NOI18N
        };
    }

    /**
     * action calls getOrgId on this field with no null check, so this method must be called first.
     */
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    public void action(Object object, ValueContext[] valueContexts) {
        Connection conn = null; // from LocalPersistence
        PreparedStatement stmt = null;
        ResultSet rset = null;

        try { // get value
            String custId = (String) PropertyUtils.getProperty(object, custIdFieldName);
            String orgId = applicationHome.getOrgId();
            // The described map is used only for containsKey checks, so a bean without custName is
            // skipped instead of making setProperty throw.
            Map objectDesc = PropertyUtils.describe(object);
            // A null or empty id clears the name and returns before any connection is opened.
            if (custId == null || custId.length() == 0) { // set null                
                if (objectDesc.containsKey(custNameFieldName)) {
                    PropertyUtils.setProperty(object, custNameFieldName, null);
                }
                return;
            }
            conn = LocalPersistence.getSharedConnection();
            stmt = conn.prepareStatement(
                    "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?",  // NOI18N
                    ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY
                    );
            stmt.setObject(1, custId);
            stmt.setObject(2, orgId);
            rset = stmt.executeQuery();
            // Only the first row is read, and when no row matches, custName keeps whatever value
            // it already had.
            if (rset.next()) {
                String custName = rset.getString("NAME"); // NOI18N
                if (objectDesc.containsKey(custNameFieldName)) {
                    PropertyUtils.setProperty(object, custNameFieldName, custName);
                }
            }
            return;
        } catch (final Throwable ex) { // checked and unchecked exceptions
            // Catching Throwable also absorbs a ClassCastException from a non-String custId; the
            // caller sees no error, only this log entry.
            LOG.error("error in action", ex); // NOI18N
        } finally {
            LocalPersistence.closeResultSet(rset);
            LocalPersistence.closeStatement(stmt);
            LocalPersistence.closeConnection(conn);
        }
    }

    public void cleanup() {
    }
}
