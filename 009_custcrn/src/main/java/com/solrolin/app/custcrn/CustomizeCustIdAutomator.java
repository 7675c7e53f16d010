/*
 * Looks up the chosen customer in the CUSTOMER table by custId and the home organisation. It
 * copies CREDIT_LIMIT and CREDIT_LIMIT_CONT into the bean's creditLimit and creditLimitCont
 * properties. initialize has to run before action because action reads the organisation from the
 * home found there. Each call opens its own statement and result set and closes them, with the
 * connection, in its finally block.
 */
package com.solrolin.app.custcrn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeCustIdAutomator implements Automator {

    @Override
    public String getSourceFieldName() {
        return custIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // Both credit fields are declared as targets, matching what action writes.
        return new String[] { creditLimitFieldName,creditLimitContFieldName };
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object targetBean, ValueContext[] valueContexts) {
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // Properties are accessed through PropertyUtils, so any bean with a custId property
            // works. describe supplies the property names, and a target the bean lacks is skipped.
            String custId = (String) PropertyUtils.getProperty(targetBean, custIdFieldName);
            String orgId = applicationHome.getOrgId();
            Map beanMap = PropertyUtils.describe(targetBean);
            // With no customer chosen, creditLimit is cleared and no query is run.
            if (custId == null || custId.length() == 0) {
                if (beanMap.containsKey(creditLimitFieldName)) {
                    //set to null
                    PropertyUtils.setProperty(targetBean, creditLimitFieldName, null);
                }
                return;
            }

            con = LocalPersistence.getSharedConnection();

            ps = con.prepareStatement("SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, custId);
            ps.setObject(2, orgId);
            rs = ps.executeQuery();
            // When no customer matches, both targets keep their previous values.
            if (!rs.next()) {
                return;
            }
            
            // A null or non-numeric column value makes the BigDecimal constructor throw. The catch
            // logs it, and if creditLimit fails, creditLimitCont is left unchanged.
            String s_creditLimit = rs.getString("CREDIT_LIMIT");
            if (beanMap.containsKey(creditLimitFieldName)) {
                PropertyUtils.setProperty(targetBean, creditLimitFieldName, new BigDecimal(s_creditLimit));
            }

            String s_clcont = rs.getString("CREDIT_LIMIT_CONT");
            if (beanMap.containsKey(creditLimitContFieldName)) {
                PropertyUtils.setProperty(targetBean, creditLimitContFieldName, new BigDecimal(s_clcont));
            }
            
        } catch (Throwable t) {
            // Any failure, such as a missing property or an SQL error, is logged and not rethrown
            // to the caller.
            LOG.error("error in action",t);
        } finally {
            // The finally block also runs after both early returns above.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(con);
        }
    }

    @Override
    public void cleanup() {
        
    }
    
    private static final Log LOG = LogFactory.getLog(CustomizeCustIdAutomator.class);
    private final String custIdFieldName = "custId";
    private final String creditLimitFieldName = "creditLimit";
    private final String creditLimitContFieldName = "creditLimitCont";
    /**
     * Set by initialize. action dereferences it before any null check, so calling action without
     * initialize ends in a logged error.
     */
    private ApplicationHome applicationHome;
    
}
