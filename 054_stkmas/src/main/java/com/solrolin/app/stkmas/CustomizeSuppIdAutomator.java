/*
 * Copies a supplier's currency into the bean's currId when its suppId changes. initialize caches
 * the ApplicationHome, whose org id scopes the SUPPLIER lookup, so it must run before action. A
 * blank supplier id or a supplier not found in that org leaves currId unchanged, while a match
 * copies its CURR_ID column. Errors are logged and swallowed, and the result set, statement and
 * connection are closed in finally.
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

class CustomizeSuppIdAutomator implements Automator {

    @Override
    public String getSourceFieldName() {
        return suppIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{currIdFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {

        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            // Read before the blank-id check, so even a blank suppId relies on initialize having
            // found an ApplicationHome.
            final String orgId = applicationHome.getOrgId();
            final String suppId = (String) PropertyUtils.getProperty(bean, suppIdFieldName);
            if (suppId == null
                    || suppId.length() == 0) {
                return;
            }
            connection = LocalPersistence.getSharedConnection();
            preparedStatement = connection.prepareStatement("SELECT * FROM SUPPLIER WHERE SUPP_ID = ?  AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, suppId);
            preparedStatement.setObject(2, orgId);
            resultSet = preparedStatement.executeQuery();
            // No supplier with this id in this org: currId keeps whatever value it already had.
            if (resultSet.next() == false) {
                return;
            } else {
                final Map propertyDescriptors = PropertyUtils.describe(bean);
                // The column is copied as is, so a supplier whose CURR_ID is null sets currId to
                // null.
                final String currId = resultSet.getString("CURR_ID");
                // Written only if the bean has a currId property, as shown by the keys of the
                // describe map.
                if (propertyDescriptors.containsKey(currIdFieldName)) {
                    PropertyUtils.setProperty(bean, currIdFieldName, currId);
                }
            }
        } catch (Throwable th) {
            LOG.error("error in action", th);
        } finally {
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }
    }

    @Override
    public void cleanup() {
    }

    private final static Log LOG = LogFactory.getLog(CustomizeSuppIdAutomator.class);

    private final String suppIdFieldName;
    private final String currIdFieldName;
    private ApplicationHome applicationHome;

    public CustomizeSuppIdAutomator() {
        suppIdFieldName = "suppId";
        currIdFieldName = "currId";
    }
}
