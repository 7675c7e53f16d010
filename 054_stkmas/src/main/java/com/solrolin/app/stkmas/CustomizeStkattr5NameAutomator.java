/*
 * Fills a bean's name and sortNum from the STKATTR5_DTL row matching its stkattr5 code, each time
 * that code changes. The group id for the lookup comes from a "stkattr5Id" context value when
 * available, else from the bean's stock in STKMAS via stkId. The first row found supplies both
 * values. A miss sets name to "" and does not touch sortNum. Errors are logged and swallowed, with
 * the result set, statement and connection closed in finally.
 */
package com.solrolin.app.stkmas;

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

class CustomizeStkattr5NameAutomator implements Automator {

    @Override
    public String getSourceFieldName() {
        return stkattr5FieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{nameFieldName, sortNumFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {

        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            final String stkId = (String) PropertyUtils.getProperty(bean, stkIdFieldName);
            final String stkattr5 = (String) PropertyUtils.getProperty(bean, stkattr5FieldName);
            // No-match defaults: name becomes "" on the bean, and a null sortNum is never written.
            String name = "";
            BigDecimal sortNum = null;

            // Without a stock id and an attribute code there is nothing to scope the lookup by, so
            // the method returns and leaves both targets as they are.
            if (stkId == null
                    || stkId.length() == 0
                    || stkattr5 == null
                    || stkattr5.length() == 0) {
                return;
            }

            connection = LocalPersistence.getSharedConnection();
            final Object stkattr5Id = ValueContextUtility.findValue(valueContexts, "stkattr5Id");
            // Example: stkattr5 "M1" with context stkattr5Id "GRADE" binds ("M1","GRADE"); with no
            // context value and stkId "S2" it binds ("M1","S2") and the subquery resolves S2's
            // group.
            preparedStatement = connection.prepareStatement("SELECT NAME, SORT_NUM FROM STKATTR5_DTL WHERE STKATTR5 = ? AND STKATTR5_ID IN "
                    + (stkattr5Id != null ? "(?)" : "(SELECT STKATTR5_ID FROM STKMAS WHERE STK_ID = ?)"), ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, stkattr5);
            preparedStatement.setObject(2, stkattr5Id != null ? stkattr5Id : stkId);
            resultSet = preparedStatement.executeQuery();
            // Only the first row returned is read; with no ORDER BY, which of several matches that
            // is depends on the database.
            if (resultSet.next()) {
                name = resultSet.getString(1);
                sortNum = resultSet.getBigDecimal(2);
            }

            // The described map's keys are the bean's property names and are used to skip targets
            // the bean does not have.
            final Map propertyDescriptors = PropertyUtils.describe(bean);

            if (propertyDescriptors.containsKey(nameFieldName)) {
                PropertyUtils.setProperty(bean, nameFieldName, name);
            }

            if (propertyDescriptors.containsKey(sortNumFieldName)
                    && sortNum != null) {

                // The looked-up sortNum only fills an empty one; an existing value is never
                // overwritten.
                final BigDecimal oldSortNum = (BigDecimal) PropertyUtils.getProperty(bean, sortNumFieldName);
                if (oldSortNum == null) {
                    PropertyUtils.setProperty(bean, sortNumFieldName, sortNum);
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

    private final static Log LOG = LogFactory.getLog(CustomizeStkattr5NameAutomator.class);

    private final String stkIdFieldName;
    private final String stkattr5FieldName;
    private final String nameFieldName;
    private final String sortNumFieldName;

    public CustomizeStkattr5NameAutomator() {
        stkIdFieldName = "stkId";
        stkattr5FieldName = "stkattr5";
        nameFieldName = "name";
        sortNumFieldName = "sortNum";
    }
}
