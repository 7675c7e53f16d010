/*
 * Refreshes a bean's startDate and endDate from the FPERIOD row that matches its fyear, its
 * fperiod and the home organisation. initialize keeps the application home. action takes the
 * shared connection and runs one parameterised query. It copies START_DATE and END_DATE into
 * whichever of the two properties the bean has, and closes the result set, statement and
 * connection in finally. Errors are logged and swallowed, including a property that is not a
 * Short.
 */
package com.solrolin.app.iafv100n;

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

/** Automator for setting fields of start date and end date which is source from fperiod. */
class CustomizeFperiodAutomator implements Automator {


    public String getSourceFieldName() {
        return fperiodFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{startDateFieldName, endDateFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    /**
     * All three start as null so that finally can close whatever was opened; the early return
     * below still passes through finally with all three null.
     */
    public void action(Object targetBean, ValueContext[] valueContexts) {
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        try {
            final String orgId = applicationHome.getOrgId();
            // Both fields are cast to Short, so a bean that holds them as another type fails here
            // and the failure is only logged.
            final Short fyear = (Short) PropertyUtils.getProperty(targetBean, fyearFieldName);
            final Short fperiod = (Short) PropertyUtils.getProperty(targetBean, fperiodFieldName);
            // Only fperiod is required. fyear is bound as read, and under SQL null comparison a
            // null fyear in FYEAR = ? matches no row, which leaves the dates unchanged.
            if (orgId == null || orgId.length() == 0 || fperiod == null) {
                return;
            }

            connection = LocalPersistence.getSharedConnection();
            statement = connection.prepareStatement(
                    "SELECT * FROM FPERIOD WHERE FYEAR = ? AND FPERIOD = ? AND ORG_ID = ?",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            statement.setObject(1, fyear);
            statement.setObject(2, fperiod);
            statement.setObject(3, orgId);
            resultSet = statement.executeQuery();

            // Only the first row is read; with no row, startDate and endDate keep their old
            // values.
            if (resultSet.next()) {
                final Date startDate = resultSet.getDate("START_DATE");
                // Guarding on describe keeps setProperty from failing for a bean without startDate
                // or endDate; each date is set independently.
                final Map propertyMap = PropertyUtils.describe(targetBean);
                if (propertyMap.containsKey(startDateFieldName)) {
                    PropertyUtils.setProperty(targetBean, startDateFieldName, startDate);
                }

                final Date endDate = resultSet.getDate("END_DATE");
                if (propertyMap.containsKey(endDateFieldName)) {
                    PropertyUtils.setProperty(targetBean, endDateFieldName, endDate);
                }
            }

        } catch (Throwable ex) {
            LOG.error("error in action", ex);
        } finally {
            // Resources are closed in reverse order of opening, whether the try block returned
            // early, completed or threw.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(statement);
            LocalPersistence.closeConnection(connection);
        }
    }

    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizeFperiodAutomator.class);

    private final String fyearFieldName = "fyear";
    private final String fperiodFieldName = "fperiod";
    private final String startDateFieldName = "startDate";
    private final String endDateFieldName = "endDate";
    private ApplicationHome applicationHome;
}
