/*
 * Looks up the account name for the stkAccId of a bean and writes it into stkAccName. initialize
 * has to run first, since it keeps the ApplicationHome whose org id action reads. action queries
 * ACCMAS by account id and org id on the shared connection. It writes the name only when a row
 * comes back and the bean exposes stkAccName. Errors are logged rather than thrown, and finally
 * releases the result set, statement and connection on every path, the early return included.
 */
package com.solrolin.app.invclosen;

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

/**
 *
 * Fill Stk Acc Name
 */
class CustomizeStkAccIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeStkAccIdAutomator.class);
    private final String stkAccIdFieldName = "stkAccId";
    private final String stkAccNameFieldName = "stkAccName";
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return stkAccIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{stkAccNameFieldName};
    }

    @Override
    public void initialize(ValueContext[] vca) {
        applicationHome = ValueContextUtility.findApplicationHome(vca);
    }

    @Override
    public void action(Object bean, ValueContext[] vca) {
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // Property names the bean can read; used to skip the write when the bean has no
            // stkAccName.
            Map describe = PropertyUtils.describe(bean);
            String orgId = applicationHome.getOrgId();
            // If stkAccId is not a String, the cast fails and the error is only logged.
            String sourceValue = (String) PropertyUtils.getProperty(bean, stkAccIdFieldName);
            String stkAccName = "";
            // A null or empty org id or stock account id means no query, and stkAccName is left
            // alone. Example: orgId 01 and stkAccId 1400 fetch ACC_NAME for that account in that
            // org.
            if (!((orgId == null) || (orgId.length() == 0) || (sourceValue == null) || (sourceValue.length() == 0))) {
                con = LocalPersistence.getSharedConnection();
                String psStr = "SELECT ACC_NAME FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ?";
                ps = con.prepareStatement(psStr, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                ps.setObject(1, sourceValue);
                ps.setObject(2, orgId);
                rs = ps.executeQuery();
                if (rs.next()) {
                    stkAccName = rs.getString(1);
                } else {
                    // An unknown account id keeps whatever stkAccName already held.
                    return;
                }

                if (describe.containsKey(stkAccNameFieldName)) {
                    PropertyUtils.setProperty(bean, stkAccNameFieldName, stkAccName);
                }

            }
        } catch (Throwable ex) {
            LOG.error("error in action", ex);
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(con);
        }
    }

    @Override
    public void cleanup() {
    }
}
