/*
 * Fills a row's whpackageId from the stock master when its stkId is used as the source field.
 * getSourceFieldName names the field that is watched, and getTargetFieldNames names the one field
 * this class fills. action looks up the STKMAS row for the stock id over the shared local
 * connection and copies its WHPACKAGE_ID column into the target bean. initialize only captures the
 * application home from the value contexts.
 */
package com.solrolin.app.picklistn;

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

class CustomizeStkIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeStkIdAutomator.class);
    private final String stkIdFieldName = "stkId";
    private final String whpackageIdFieldName = "whpackageId";

    @Override
    public String getSourceFieldName() {
        return stkIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{whpackageIdFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object target, ValueContext[] valueContexts) {
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {            
            // A null or empty stock id leaves the row unchanged and opens no connection.
            String stkId = (String) PropertyUtils.getProperty(target, stkIdFieldName);
            if (stkId == null || stkId.length() == 0) {
                return;
            }
            con = LocalPersistence.getSharedConnection();
            String sql = "SELECT * FROM STKMAS WHERE STK_ID = ? ";
            ps = con.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, stkId);
            rs = ps.executeQuery();
            // An unknown stock id also leaves whpackageId as it was rather than clearing it.
            if (rs.next() == false){
                return;
            }
            
            // describe lists the bean's readable properties, so the setter runs only when the bean
            // has a whpackageId property. A null WHPACKAGE_ID column is written through as null.
            Map<String, Object> measureIn = PropertyUtils.describe(target);
            
            String whpackageId = rs.getString("WHPACKAGE_ID");
            if (measureIn.containsKey(whpackageIdFieldName)) {
                PropertyUtils.setProperty(
                        target,
                        whpackageIdFieldName,
                        whpackageId);            
            }

        } catch (Throwable ex) {
            // Any failure is logged and swallowed, so editing goes on, for example a missing stkId
            // property or a non-String value.
            LOG.error("error in action", ex);
        } finally {
            // Closed in the reverse order of opening, whichever step returned or failed.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);   
            LocalPersistence.closeConnection(con);
        }
        
    }

    @Override
    public void cleanup() {
    }
    
    /**
     * Set by initialize from the value contexts.
     */
    private ApplicationHome applicationHome;
}
