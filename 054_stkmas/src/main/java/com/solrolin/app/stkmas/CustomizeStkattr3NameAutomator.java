/*
 * Fills a bean's name and sortNum from the STKATTR3_DTL row that matches its stkattr3 code, each
 * time that code changes. The attribute group comes from a "stkattr3Id" value in the value
 * contexts when one is present, otherwise from the STKMAS row of the bean's stkId. Only the first
 * matching row is read. A missing row clears name to an empty string and leaves sortNum as it was.
 * Database and bean errors are logged and swallowed, and the result set, statement and connection
 * are closed in finally.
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

class CustomizeStkattr3NameAutomator implements Automator {

    @Override
    public String getSourceFieldName() {
        return stkattr3FieldName;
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
            final String stkattr3 = (String) PropertyUtils.getProperty(bean, stkattr3FieldName);
            // Defaults for the no-match case: name is written as "" and a null sortNum is never
            // written.
            String name = "";
            BigDecimal sortNum = null;

            // Both the stock id and the attribute code are needed to scope the lookup; if either
            // is null or empty, no target field changes.
            if (stkId == null
                    || stkId.length() == 0
                    || stkattr3 == null
                    || stkattr3.length() == 0) {
                return;
            }

            connection = LocalPersistence.getSharedConnection();
            final Object stkattr3Id = ValueContextUtility.findValue(valueContexts, "stkattr3Id");
            // Example: stkattr3 "RED" with a context stkattr3Id "COLOUR" binds ("RED","COLOUR");
            // with no context value and stkId "S1" it binds ("RED","S1") and the subquery takes
            // the group stored on stock S1.
            preparedStatement = connection.prepareStatement("SELECT NAME, SORT_NUM FROM STKATTR3_DTL WHERE STKATTR3 = ? AND STKATTR3_ID IN "
                    + (stkattr3Id != null ? "(?)" : "(SELECT STKATTR3_ID FROM STKMAS WHERE STK_ID = ?)"), ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, stkattr3);
            preparedStatement.setObject(2, stkattr3Id != null ? stkattr3Id : stkId);
            resultSet = preparedStatement.executeQuery();
            // If several rows match, only the first returned is used, since the query has no ORDER
            // BY.
            if (resultSet.next()) {
                name = resultSet.getString(1);
                sortNum = resultSet.getBigDecimal(2);
            }

            // The keys of the described map are the bean's property names, so each target is
            // written only when the bean actually has that property.
            final Map propertyDescriptors = PropertyUtils.describe(bean);

            if (propertyDescriptors.containsKey(nameFieldName)) {
                PropertyUtils.setProperty(bean, nameFieldName, name);
            }

            if (propertyDescriptors.containsKey(sortNumFieldName)
                    && sortNum != null) {

                // An existing sortNum is kept; the looked-up value only fills a null one.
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

    private final static Log LOG = LogFactory.getLog(CustomizeStkattr3NameAutomator.class);

    private final String stkIdFieldName;
    private final String stkattr3FieldName;
    private final String nameFieldName;
    private final String sortNumFieldName;

    public CustomizeStkattr3NameAutomator() {
        stkIdFieldName = "stkId";
        stkattr3FieldName = "stkattr3";
        nameFieldName = "name";
        sortNumFieldName = "sortNum";
    }
}
