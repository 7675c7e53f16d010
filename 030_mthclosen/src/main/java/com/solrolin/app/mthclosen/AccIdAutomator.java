/*
 * Copies an account's name from ACCMAS into a bean when its account id changes, matching on both
 * the id and the organisation held by the application home. initialize must run before action,
 * because action reads the organisation from the home that initialize stores. getSourceFieldName
 * and getTargetFieldNames report the one property read and the one written, and the constructor
 * chooses both. action never throws: any failure is logged and the bean is left as it was.
 */
package com.solrolin.app.mthclosen;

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
 * Fills the account name from ACCMAS when the account id changes.
 */
class AccIdAutomator implements Automator {
    private static final Log LOG = LogFactory.getLog(AccIdAutomator.class);
    //field names
    private final String ACC_ID = "accId";
    private final String ACC_NAME = "accName";
    private final String accIdFieldName;
    private final String accNameFieldName;
    /**
     * Null until initialize runs; action dereferences it, so calling action first fails and the
     * failure is only logged.
     */
    private ApplicationHome applicationHome;

    public AccIdAutomator() {
        this.accIdFieldName = ACC_ID;
        this.accNameFieldName = ACC_NAME;
    }

    /**
     * The names are not checked here; a name the bean lacks makes getProperty throw inside action,
     * where the error is logged.
     */
    public AccIdAutomator(String accIdFieldName, String accNameFieldName) {
        this.accIdFieldName = accIdFieldName;
        this.accNameFieldName = accNameFieldName;
    }

    public String getSourceFieldName() {
        return this.accIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{this.accNameFieldName};
    }

    public void initialize(ValueContext[] eventContexts) {
        this.applicationHome = ValueContextUtility.findApplicationHome(eventContexts);
    }

    public void action(Object value, ValueContext[] inputContexts) {
        Connection connection = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            String orgId = this.applicationHome.getOrgId();
            // A non-String id throws ClassCastException, which the catch below handles; a null or
            // empty id returns before any connection is opened.
            String accId = (String) PropertyUtils.getProperty(value, this.accIdFieldName);
            if (accId == null || accId.length() == 0) {
                return;
            }
            connection = LocalPersistence.getSharedConnection();
            pstmt = connection.prepareStatement("SELECT * FROM ACCMAS "
                    + " WHERE ACC_ID = ? AND ORG_ID = ?",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            pstmt.setObject(1, accId);
            pstmt.setObject(2, orgId);
            resultSet = pstmt.executeQuery();
            // When no row matches, the current name is left as it is rather than cleared.
            if (!resultSet.next()) {
                return;
            }
            String accName = resultSet.getString("ACC_NAME");
            // only set the name if the bean has such a property
            Map describe = PropertyUtils.describe(value);
            // describe maps each readable property name, so the write is skipped for beans without
            // the name property instead of failing.
            if (describe.containsKey(this.accNameFieldName)) {
                PropertyUtils.setProperty(value, this.accNameFieldName, accName);
            }
        } catch (Throwable t) {
            // Catching Throwable keeps SQL, cast and reflection errors from reaching the caller.
            LOG.error("error in action", t);
        } finally {
            // Resources are closed in reverse order of opening; each may still be null when action
            // returned early.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(pstmt);
            LocalPersistence.closeConnection(connection);
        }
    }

    public void cleanup() {
    }
}
