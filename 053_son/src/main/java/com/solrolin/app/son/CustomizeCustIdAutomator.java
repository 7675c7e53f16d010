/*
 * Fills a bean's ref1 to ref4 properties from the CUSTOMER row that matches the bean's custId
 * within the current organisation. The organisation comes from the ApplicationHome that initialize
 * finds, so initialize must run before action. The lookup is skipped when custId is blank, when
 * the CUSTREFX setting is exactly "N", or when no row matches. Any failure is logged and
 * swallowed, and the JDBC resources are released in every case.
 */
package com.solrolin.app.son;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.utl.BusinessUtility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeCustIdAutomator implements Automator {
    private static final Log LOG = LogFactory.getLog(CustomizeCustIdAutomator.class);
    
    private final String custIdFieldName;
    private final String orgIdFieldName;
    private final String ref1FieldName;
    private final String ref2FieldName;
    private final String ref3FieldName;
    private final String ref4FieldName;
    /**
     * Set only by initialize. If no ApplicationHome was found, action fails on its first line and
     * only logs the error.
     */
    private ApplicationHome applicationHome;
    
    /**
     * Creates new automator.
     */
    public CustomizeCustIdAutomator() {
        custIdFieldName = "custId";
        orgIdFieldName = "orgId";
        ref1FieldName = "ref1";
        ref2FieldName = "ref2";
        ref3FieldName = "ref3";
        ref4FieldName = "ref4";
        
    }
    
    public String getSourceFieldName() {
        return custIdFieldName;
    }
    
    /**
     * These are the only properties action may write. Each one is written only if the bean
     * actually exposes it.
     */
    public String[] getTargetFieldNames() {
        return new String[] {ref1FieldName, ref2FieldName, ref3FieldName, ref4FieldName};
    }
    
    public void initialize(ValueContext[] values) {
        applicationHome = ValueContextUtility.findApplicationHome(values);
    }
    
    public void action(Object target, ValueContext[] values) {
        Connection con = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try {
            // Reading the org id before anything else means a missing ApplicationHome stops the
            // method before any query runs.
            String orgId = this.applicationHome.getOrgId();
            String custId = (String) PropertyUtils.getProperty(target, custIdFieldName);
            if (custId == null || custId.length() == 0) {
                return;
            }

            String appSetting = BusinessUtility.getAppSetting(this.applicationHome, "CUSTREFX");
            // Only the exact value "N" turns the lookup off. A null or any other value leaves it
            // on.
            if (appSetting != null && "N".equals(appSetting)) {
                return;
            }
            
            con = LocalPersistence.getSharedConnection();
            // Filtering on ORG_ID as well stops a customer with the same id in another
            // organisation from matching. Only the first row is read, so a forward-only, read-only
            // cursor is enough.
            pstmt = con.prepareStatement("SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            pstmt.setObject(1, custId);
            pstmt.setObject(2, orgId);
            rs = pstmt.executeQuery();
            // When no customer matches, the target properties keep their current values rather
            // than being cleared.
            if (!rs.next()) {
                return;
            }
            
            String ref1Val = rs.getString("REF1");
            // describe lists the bean's readable properties. The containsKey checks below skip any
            // ref the bean lacks, so setProperty is not asked to write a missing property, which
            // would abort the remaining refs.
            Map sourceMap = PropertyUtils.describe(target);
            if (sourceMap.containsKey(ref1FieldName)) {
                PropertyUtils.setProperty(target, ref1FieldName, ref1Val);
            }
            String ref2Val = rs.getString("REF2");
            if (sourceMap.containsKey(ref2FieldName)) {
                PropertyUtils.setProperty(target, ref2FieldName, ref2Val);
            }
            String ref3Val = rs.getString("REF3");
            if (sourceMap.containsKey(ref3FieldName)) {
                PropertyUtils.setProperty(target, ref3FieldName, ref3Val);
            }
            String ref4Val = rs.getString("REF4");
            if (sourceMap.containsKey(ref4FieldName)) {
                PropertyUtils.setProperty(target, ref4FieldName, ref4Val);
            }
            
        } catch (Throwable e) {
            // Catching Throwable means SQL, reflection and cast errors never reach the caller.
            // Properties already set before the failure stay set.
            LOG.error("error in action", e);
        } finally {
            // This runs on the early returns too. Each close is given whatever was opened, so it
            // may receive null.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(pstmt);
            LocalPersistence.closeConnection(con);
        }
    }
    
    public void cleanup() {}
}
