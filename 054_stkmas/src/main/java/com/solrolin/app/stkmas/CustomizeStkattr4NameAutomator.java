/*
 * Fills a bean's name and sortNum from the STKATTR4_DTL row matching its stkattr4 code, each time
 * that code changes. The attribute group is the "stkattr4Id" value from the value contexts if
 * present; otherwise it is read through a subquery on STKMAS for the bean's stkId. The first
 * matching row wins. A miss writes an empty name and leaves sortNum untouched. Any failure is
 * logged rather than thrown, and JDBC resources are released in finally.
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

class CustomizeStkattr4NameAutomator implements Automator {

    @Override
    public String getSourceFieldName() {
        return stkattr4FieldName;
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
            final String stkattr4 = (String) PropertyUtils.getProperty(bean, stkattr4FieldName);
            // Defaults for no match: an empty name is still written, while a null sortNum is
            // skipped.
            String name = "";
            BigDecimal sortNum = null;

            // A blank stock id or attribute code returns before any query, so neither target
            // changes.
            if (stkId == null
                    || stkId.length() == 0
                    || stkattr4 == null
                    || stkattr4.length() == 0) {
                return;
            }

            connection = LocalPersistence.getSharedConnection();
            final Object stkattr4Id = ValueContextUtility.findValue(valueContexts, "stkattr4Id");
            // Example: stkattr4 "L" with context stkattr4Id "SIZE" binds ("L","SIZE"); without it
            // and with stkId "S9" it binds ("L","S9") and the subquery supplies S9's stored group.
            preparedStatement = connection.prepareStatement("SELECT NAME, SORT_NUM FROM STKATTR4_DTL WHERE STKATTR4 = ? AND STKATTR4_ID IN "
                    + (stkattr4Id != null ? "(?)" : "(SELECT STKATTR4_ID FROM STKMAS WHERE STK_ID = ?)"), ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, stkattr4);
            preparedStatement.setObject(2, stkattr4Id != null ? stkattr4Id : stkId);
            resultSet = preparedStatement.executeQuery();
            // With more than one match only the first row returned is used; the query has no ORDER
            // BY.
            if (resultSet.next()) {
                name = resultSet.getString(1);
                sortNum = resultSet.getBigDecimal(2);
            }

            // Property names from describe guard each write, so beans lacking name or sortNum are
            // left alone for that field.
            final Map propertyDescriptors = PropertyUtils.describe(bean);

            if (propertyDescriptors.containsKey(nameFieldName)) {
                PropertyUtils.setProperty(bean, nameFieldName, name);
            }

            if (propertyDescriptors.containsKey(sortNumFieldName)
                    && sortNum != null) {

                // sortNum is only filled in when the bean has none; a non-null value the user
                // already has is kept.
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

    private final static Log LOG = LogFactory.getLog(CustomizeStkattr4NameAutomator.class);

    private final String stkIdFieldName;
    private final String stkattr4FieldName;
    private final String nameFieldName;
    private final String sortNumFieldName;

    public CustomizeStkattr4NameAutomator() {
        stkIdFieldName = "stkId";
        stkattr4FieldName = "stkattr4";
        nameFieldName = "name";
        sortNumFieldName = "sortNum";
    }
}
