/*
 * When bankId changes, looks up the account linked to that bank in BANKMASACC and copies it into
 * the bean's crAccId. The org comes from the application home found in initialize, not from the
 * bean, so initialize must run before action. Each action uses the shared connection for one query
 * and closes the result set, statement and connection in finally.
 */
package com.solrolin.app.npoutrn;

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

    private static final Log LOG = LogFactory.getLog(CustomizeMasBankIdAutomator.class);
    /**
     * Set by initialize and read on each action; if action runs first, getOrgId throws a
     * NullPointerException, which the catch below only logs.
     */
    private ApplicationHome applicationHome;
    private final String bankIdFieldName = "bankId";
    private final String crAccIdFieldName = "crAccId";
    private final String currIdFieldName = "currId";

    @Override
    public String getSourceFieldName() {
        return bankIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[] {crAccIdFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        this.applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
       
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        
        try {
            String orgId = applicationHome.getOrgId();
            String bankId = (String) PropertyUtils.getProperty(bean, bankIdFieldName);
            if (bankId == null || bankId.length() == 0) {
                return;
            }
            con = LocalPersistence.getSharedConnection();
            stat = con.prepareStatement("SELECT ACC_ID FROM BANKMASACC WHERE BANK_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            stat.setObject(1, bankId);
            stat.setObject(2, orgId);
            rs = stat.executeQuery();
            // Only the first matching row is used; with no row, crAccId is left unchanged rather
            // than cleared.
            if (rs == null || !rs.next()) {
                return;
            }
            Map beanProperties = PropertyUtils.describe(bean);
            String accId = rs.getString(1);
            // A null or empty ACC_ID likewise leaves crAccId as it was.
            if (accId == null || accId.length() == 0) {
                return;
            }
            if (beanProperties.containsKey(crAccIdFieldName)) {
                PropertyUtils.setProperty(bean, crAccIdFieldName, accId);
            }
        } catch (Exception e) {
            LOG.error("error in action", e);
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(stat);
            LocalPersistence.closeConnection(con);
        }
    }

    @Override
    public void cleanup() {
    }
}
