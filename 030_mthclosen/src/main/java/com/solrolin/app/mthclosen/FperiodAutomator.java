/*
 * Reads the fiscal year and period from a bean, finds the matching FPERIOD row for the
 * organisation held by the application home, and writes that row's END_DATE into docDate.
 * initialize must run first, since action takes the organisation from the home it stores. The
 * three property names are fixed, and the period is the field that triggers the lookup. Errors are
 * logged and leave the bean unchanged.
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
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sets the document date to the end date of the period when the period changes.
 */
class FperiodAutomator implements Automator {
    private static final Log LOG = LogFactory.getLog(FperiodAutomator.class);
    //field names
    private final String fyearFieldName = "fyear";
    private final String fperiodFieldName = "fperiod";
    private final String docDateFieldName = "docDate";
    /**
     * Set only by initialize; it is null before then.
     */
    private ApplicationHome applicationHome;

    public String getSourceFieldName() {
        return this.fperiodFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{this.docDateFieldName};
    }

    @Override
    public void initialize(ValueContext[] eventContexts) {
        this.applicationHome = ValueContextUtility.findApplicationHome(eventContexts);
    }

    @Override
    public void action(Object value, ValueContext[] inputContexts) {
        Connection connection = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            String orgId = this.applicationHome.getOrgId();
            // Both properties must be Short; an Integer, for example, throws ClassCastException,
            // which the catch logs.
            Short fyear = (Short) PropertyUtils.getProperty(value, this.fyearFieldName);
            Short fperiod = (Short) PropertyUtils.getProperty(value, this.fperiodFieldName);

            // Only the organisation and the period are required; the year is bound as it was read.
            if (orgId == null || orgId.length() == 0 || fperiod == null) {
                return;
            }
            connection = LocalPersistence.getSharedConnection();
            // The row is keyed by year, period and organisation together, so the same period
            // number in another year selects a different row.
            pstmt = connection.prepareStatement("SELECT * FROM FPERIOD"
                    + " WHERE FYEAR = ? AND FPERIOD = ? AND ORG_ID = ?",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            pstmt.setObject(1, fyear);
            pstmt.setObject(2, fperiod);
            pstmt.setObject(3, orgId);
            resultSet = pstmt.executeQuery();
            // Only the first row is used, and when no row matches, docDate is left as it was.
            if (resultSet.next()) {
                // getDate returns a java.sql.Date, which is a subclass of java.util.Date, so it is
                // assigned directly.
                Date docDate = resultSet.getDate("END_DATE");
                // only set the date if the bean has such a property
                Map describe = PropertyUtils.describe(value);
                if (describe.containsKey(this.docDateFieldName)) {
                    PropertyUtils.setProperty(value, this.docDateFieldName, docDate);
                }
            }
        } catch (Throwable t) {
            // Throwable is caught so that no error escapes to the caller.
            LOG.error("error in action", t);
        } finally {
            // Resources are closed in reverse order of opening; each may still be null when action
            // returned before the query.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(pstmt);
            LocalPersistence.closeConnection(connection);
        }
    }

    @Override
    public void cleanup() {
    }
}
