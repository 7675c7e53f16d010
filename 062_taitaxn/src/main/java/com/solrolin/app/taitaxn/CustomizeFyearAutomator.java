/*
 * Does the same lookup as for fperiod, but runs when fyear changes. It reads the FPERIOD row for
 * the bean's fyear, fperiod and home organisation and writes START_DATE and END_DATE to startDate
 * and endDate. The ApplicationHome from initialize supplies the organisation. On every path the
 * finally block releases the result set, statement and connection in that order.
 */
package com.solrolin.app.taitaxn;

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

class CustomizeFyearAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeFyearAutomator.class);

    private final String fyearFieldName = "fyear";
    private final String fperiodFieldName = "fperiod";
    private final String startDateFieldName = "startDate";
    private final String endDateFieldName = "endDate";

    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return fyearFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{startDateFieldName, endDateFieldName};
    }

    @Override
    public void initialize(ValueContext[] values) {
        applicationHome = ValueContextUtility.findApplicationHome(values);
    }

    @Override
    public void action(Object object, ValueContext[] values) {

        final String orgId;
        final Short fyear;
        final Short fperiod;

        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try {
            orgId = applicationHome.getOrgId();
            // The bean must store year and period as Short. Another type fails the cast, and the
            // catch logs it.
            fyear = (Short) PropertyUtils.getProperty(object, fyearFieldName);
            fperiod = (Short) PropertyUtils.getProperty(object, fperiodFieldName);

            // Only the year is required here; fperiod is bound as it stands. For example, with
            // fyear Y and fperiod 3, the query looks for the row (Y, 3, home organisation).
            if (orgId == null || orgId.length() == 0 || fyear == null) {
                return;
            }

            connection = LocalPersistence.getSharedConnection();
            // The parameters must be bound in the order of the placeholders: year, then period,
            // then organisation.
            preparedStatement = connection.prepareStatement(
                    "SELECT * FROM FPERIOD WHERE FYEAR = ? AND FPERIOD = ? AND ORG_ID = ?",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, fyear);
            preparedStatement.setObject(2, fperiod);
            preparedStatement.setObject(3, orgId);
            resultSet = preparedStatement.executeQuery();

            // If no row is found, startDate and endDate are left untouched.
            if (resultSet.next()) {
                Date startDate = resultSet.getDate("START_DATE");
                // describe runs only once a row is found. Each date is written only if the bean
                // has that property.
                Map objectProperties = PropertyUtils.describe(object);
                if (objectProperties.containsKey(startDateFieldName)) {
                    PropertyUtils.setProperty(object, startDateFieldName, startDate);
                }
                Date endDate = resultSet.getDate("END_DATE");
                if (objectProperties.containsKey(endDateFieldName)) {
                    PropertyUtils.setProperty(object, endDateFieldName, endDate);
                }
            }
        } catch (Throwable e) {
            // Errors are logged and swallowed, and the bean keeps any value already written.
            LOG.error("error in action", e);
        } finally {
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }
    }

    @Override
    public void cleanup() {
    }
}
