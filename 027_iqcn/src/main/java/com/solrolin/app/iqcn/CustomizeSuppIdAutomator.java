/*
 * Fills a bean's suppName from the CSMAS row whose CS_ID equals the bean's suppId and whose ORG_ID
 * equals the current organisation. The organisation comes from the ApplicationHome that initialize
 * stores and action reads, so initialize must run first. An empty id, a missing row or a bean
 * without suppName leaves the bean unchanged, and errors are only logged.
 */
package com.solrolin.app.iqcn;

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

class CustomizeSuppIdAutomator implements Automator {

    public String getSourceFieldName() {
        return suppIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{
            suppNameFieldName
        };
    }

    public void initialize(ValueContext[] values) {
        applicationHome = ValueContextUtility.findApplicationHome(values);
    }

    public void action(Object bean, ValueContext[] values) {


        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rst = null;

        try {

            String orgId = applicationHome.getOrgId();

            String suppId = (String) PropertyUtils.getProperty(bean, suppIdFieldName);
            
            if (suppId == null || suppId.length() == 0) {
                return;
            }

            conn = LocalPersistence.getSharedConnection();
            // The ORG_ID test is an exact match, so unlike the PLUMASALL lookup, rows with a null
            // or empty ORG_ID are never found. Only the first row returned is read.
            pstmt = conn.prepareStatement("SELECT * FROM CSMAS WHERE CS_ID = ?  AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            
            pstmt.setObject(1, suppId);
            pstmt.setObject(2, orgId);
            
            rst = pstmt.executeQuery();
            if (!rst.next()) {
                return;
            }

            String name = rst.getString("NAME");
            // The containsKey check guards the write, so a bean class without a suppName property
            // is left as it is instead of making setProperty throw.
            Map beanPropMapWA = PropertyUtils.describe(bean);
            if (beanPropMapWA.containsKey(suppNameFieldName)) {
                PropertyUtils.setProperty(bean, suppNameFieldName, name);
            }
            
        } catch (Throwable ex) {
            // Swallowing Throwable keeps a failed lookup from reaching the caller, and the bean
            // keeps whatever suppName it had.
            LOG.error("error in action", ex);
        } finally {
            LocalPersistence.closeResultSet(rst);
            LocalPersistence.closeStatement(pstmt);
            LocalPersistence.closeConnection(conn);
        }
    }

    public void cleanup() {
    }
    private static final Log LOG = LogFactory.getLog(CustomizeSuppIdAutomator.class);
    /**
     * suppId must be a readable String property of the bean; otherwise getProperty or the cast
     * fails and the action only logs the error.
     */
    private final String suppIdFieldName = "suppId";
    private final String suppNameFieldName = "suppName";
    private ApplicationHome applicationHome;
}
