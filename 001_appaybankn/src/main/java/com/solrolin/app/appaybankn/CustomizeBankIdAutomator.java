/*
 * Fills the bank name of a bean when its bankId changes, by reading the BANKMAS row for that bank
 * and the organisation of the application home. The organisation comes from the application home
 * stored by initialize, so that call must come first. Only the first selected column, NAME, is
 * copied. A missing row or a missing bankName property leaves the bean unchanged, and failures are
 * logged rather than thrown.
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
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeBankIdAutomator implements Automator {

    /**
     * bankId is the field whose change triggers action, and bankName is the only field it writes.
     */
    public String getSourceFieldName() {
        return bankIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{bankNameFieldName};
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

            conn = LocalPersistence.getSharedConnection();
            String sql = "SELECT NAME,BANK_ACC FROM BANKMAS WHERE BANK_ID = ? AND ORG_ID = ?";
            ps = conn.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, bankId);
            ps.setObject(2, orgId);
            rs = ps.executeQuery();
            
            // Only the first row is read; if there is none, the bean keeps its current bankName.
            if (rs == null || !rs.next()) {
                return;
            } else {
                Map valueObjectProperties = PropertyUtils.describe(valueObject);
                String bankName = rs.getString(1);

                // The property map check keeps setProperty from failing on beans that have no
                // bankName.
                if (valueObjectProperties.containsKey(this.bankNameFieldName)) {
                    PropertyUtils.setProperty(valueObject, bankNameFieldName, bankName);
                }
                
            }

        } catch (Exception ex) {
            // Errors from reflection or SQL are logged here and never reach the caller.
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

    private static final Log LOG = LogFactory.getLog(CustomizeBankIdAutomator.class);
    @SuppressWarnings("FieldNameHidesFieldInSuperclass")
    private final String bankIdFieldName = "bankId";
    @SuppressWarnings("FieldNameHidesFieldInSuperclass")
    private final String bankNameFieldName = "bankName";
    @SuppressWarnings("FieldNameHidesFieldInSuperclass")
    private ApplicationHome applicationHome;
    @SuppressWarnings("FieldNameHidesFieldInSuperclass")
    private Date docDate;
    
    
}
