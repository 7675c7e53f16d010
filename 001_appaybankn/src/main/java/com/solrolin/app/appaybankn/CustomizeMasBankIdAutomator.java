/*
 * Sets a bean's bank account number from BANKMASACC whenever its bankId changes. The lookup
 * matches on bank, currency and the organisation held by the application home that initialize
 * stores, so initialize must run first. An empty or null bankId leaves the bean untouched, a bank
 * with no account row for the currency clears bankAcc to null, and a found row copies its
 * BANK_ACC. Failures are logged, not thrown.
 */
package com.solrolin.app.appaybankn;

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

class CustomizeMasBankIdAutomator implements Automator {

    public String getSourceFieldName() {
        return bankIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{bankAccFieldName};
    }

    public void initialize(ValueContext[] valueContext) {
        this.applicationHome = ValueContextUtility.findApplicationHome(valueContext);
    }

    public void action(Object valueObject, ValueContext[] valueContexts) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        
        try {
            String orgId = applicationHome.getOrgId();
            String bankId = (String) PropertyUtils.getProperty(valueObject, bankIdFieldName);
            String currId = (String) PropertyUtils.getProperty(valueObject, currIdFieldName);
            // Returning before the query keeps the existing bankAcc when no bank is chosen;
            // currId, by contrast, is passed on even when it is null.
            if (bankId == null || bankId.length() == 0) {
                return;
            }
            conn = LocalPersistence.getSharedConnection();
            String sql = "SELECT BANK_ACC FROM BANKMASACC WHERE BANK_ID = ? AND ORG_ID = ? AND CURR_ID = ?";
            ps = conn.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, bankId);
            ps.setObject(2, orgId);
            ps.setObject(3, currId);
            rs = ps.executeQuery();

            Map valueObjectProperties = PropertyUtils.describe(valueObject);
            // Unlike the found case, clearing does not check the property map. On a bean without
            // bankAcc, setProperty throws and the exception is logged below.
            if (rs == null || !rs.next()) {
                PropertyUtils.setProperty(valueObject, bankAccFieldName, null);
                return;
            } else {
                String bankAcc = rs.getString(1);

                // Example: bank B1 with currency USD finds its USD account and writes it;
                // switching to a currency with no row clears the field instead.
                if (valueObjectProperties.containsKey(this.bankAccFieldName)) {
                    PropertyUtils.setProperty(valueObject, bankAccFieldName, bankAcc);
                }

            }

        } catch (Exception ex) {
            LOG.error("error in action", ex);
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(conn);
        }


        return;
    } 

    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizeMasBankIdAutomator.class);
    private final String bankIdFieldName = "bankId";
    private final String bankAccFieldName = "bankAcc";
    private final String currIdFieldName = "currId";
    private ApplicationHome applicationHome;
    
}
