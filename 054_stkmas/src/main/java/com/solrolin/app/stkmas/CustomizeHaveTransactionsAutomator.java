/*
 * Keeps the haveTransactions property equal to the stored STKMAS value whenever it changes, so any
 * edit to it is overwritten. A stkId with no STKMAS row sets it to 'N', and a blank stkId leaves
 * it alone. initialize must run before action, because action dereferences the ApplicationHome
 * found there. Without it that call throws, which is only logged. Each call opens and then closes
 * its own statement and connection.
 */
package com.solrolin.app.stkmas;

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

class CustomizeHaveTransactionsAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeHaveTransactionsAutomator.class);
    protected final String haveTransactionsFieldName = "haveTransactions";
    protected final String stkIdFieldName = "stkId";
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return haveTransactionsFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{haveTransactionsFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object target, ValueContext[] valueContexts) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            applicationHome.getOrgId();
            String stkId = (String) PropertyUtils.getProperty(target, stkIdFieldName);
            // This check comes before any database work, so a blank stkId opens no connection.
            if (stkId == null || stkId.length() == 0) {
                return;
            }
            conn = LocalPersistence.getSharedConnection();
            ps = conn.prepareStatement(
                    "SELECT * FROM STKMAS WHERE STK_ID = ?",
                    ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, stkId);
            rs = ps.executeQuery();
            // describe is used only to check that the bean has the property before setting it.
            Map properties = PropertyUtils.describe(target);
            if (!rs.next()) {
                if (properties.containsKey(haveTransactionsFieldName)) {
                    PropertyUtils.setProperty(target, haveTransactionsFieldName, new Character('N'));
                }
            } else {
                // Only the first character of HAVE_TRANSACTIONS is kept; a NULL value throws here,
                // and the bean stays unchanged after the error is logged.
                Character havetrand = rs.getString("HAVE_TRANSACTIONS").charAt(0);

                if (properties.containsKey(haveTransactionsFieldName)) {
                    PropertyUtils.setProperty(target, haveTransactionsFieldName, havetrand);
                }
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
