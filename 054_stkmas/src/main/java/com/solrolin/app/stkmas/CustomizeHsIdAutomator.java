/*
 * Copies the NAME of the STKHS row whose HS_ID equals the bean's hsId into hsName when hsId
 * changes. A blank hsId, no matching row or a bean without an hsName property leaves hsName as it
 * was. Errors are logged. The finally block closes the result set, statement and connection,
 * including on the return taken when no row matches.
 */
package com.solrolin.app.stkmas;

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

class CustomizeHsIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeHsIdAutomator.class);
    private final String hsIdFieldName = "hsId";
    private final String hsNameFieldName = "hsName";

    @Override
    public String getSourceFieldName() {
        return hsIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{hsNameFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object target, ValueContext[] valueContexts) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            String hsId = (String) PropertyUtils.getProperty(target, hsIdFieldName);
            if (hsId == null || hsId.length() == 0) {
                return;
            }
            conn = LocalPersistence.getSharedConnection();
            ps = conn.prepareStatement(
                    "SELECT * FROM STKHS WHERE HS_ID = ?",
                    ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, hsId);
            rs = ps.executeQuery();
            // No row leaves hsName holding whatever value it had before.
            if (!rs.next()) {
                return;
            }
            Map properties = PropertyUtils.describe(target);
            // If several rows share the HS_ID, only the first one returned is used.
            String name = rs.getString("NAME");
            if (properties.containsKey(hsNameFieldName)) {
                PropertyUtils.setProperty(target, hsNameFieldName, name);
            }
        } catch (Throwable ex) {
            LOG.error("error in action", ex);
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(conn);
        }
    }

    @Override
    public void cleanup() {
    }
}
