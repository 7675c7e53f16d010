/*
 * Fills a bean's suppName from the SUPPLIER table. It looks up the row by the bean's suppId and
 * the organization of the application home stored by initialize. action prepares its own statement
 * on the shared connection, copies NAME only when the bean has a suppName property, and closes the
 * result set, statement and connection afterwards. With no matching row the bean is left
 * unchanged, and errors are only logged.
 */
package com.solrolin.app.rnsimp;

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
        return new String[]{suppNameFieldName};
    }

    @Override
    public void initialize(final ValueContext[] contexts) {
        // Must run before action, which reads the org id from this stored home.
        applicationHome = ValueContextUtility.findApplicationHome(contexts);
    }

    @Override
    public void action(final Object bean, final ValueContext[] contexts) {
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;

        try {
            final String orgId = applicationHome.getOrgId();
            final String keyValue = (String) PropertyUtils.getProperty(bean, suppIdFieldName);

            connection = LocalPersistence.getSharedConnection();
            statement = connection.prepareStatement("SELECT NAME FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            statement.setObject(1, keyValue);
            statement.setObject(2, orgId);
            resultSet = statement.executeQuery();
            // No supplier row, for example an unknown suppId, returns without touching suppName.
            if (resultSet == null || !resultSet.next()) {
                return;
            }
            final String lookupResult = resultSet.getString(1);

            // describe maps the bean's readable properties, so the key check skips beans that have
            // no suppName.
            final Map map = PropertyUtils.describe(bean);
            if (map.containsKey(suppNameFieldName)) {
                PropertyUtils.setProperty(bean, suppNameFieldName, lookupResult);
            }
        } catch (final Exception exception) {
            // Any failure, including a null home when initialize was skipped, is logged and
            // swallowed, so the bean keeps its old values.
            LOG.error("error in action", exception);
        } finally {
            // These closes run even after the early return above.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(statement);
            LocalPersistence.closeConnection(connection);
        }
    }

    @Override
    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizeSuppIdAutomator.class);
    private final String suppIdFieldName = "suppId";
    private final String suppNameFieldName = "suppName";
    private ApplicationHome applicationHome;
}
