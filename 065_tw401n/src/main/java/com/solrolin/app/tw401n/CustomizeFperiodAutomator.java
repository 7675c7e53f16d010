/*
 * When a row's fiscal period changes, reads the FPERIOD row matching the row's fiscal year, its
 * period and the home organisation, and copies that row's start and end dates onto it. initialize
 * must run first, because action takes the organisation from the application home stored there.
 * The query runs on LocalPersistence's shared connection. The result set, statement and connection
 * are handed to LocalPersistence's close helpers in the finally block, whether the lookup
 * succeeds, finds nothing or fails.
 */
package com.solrolin.app.tw401n;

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

class CustomizeFperiodAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeFperiodAutomator.class);
    private final String fyearFieldName = "fyear";
    private final String fperiodFieldName = "fperiod";
    private final String startDateFieldName = "startDate";
    private final String endDateFieldName = "endDate";
    private ApplicationHome applicationHome;

    public String getSourceFieldName() {
        return fperiodFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{startDateFieldName, endDateFieldName};
    }

    public void initialize(ValueContext[] vcs) {
        applicationHome = ValueContextUtility.findApplicationHome(vcs);
    }

    public void action(Object o, ValueContext[] vcs) {
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            String orgId = applicationHome.getOrgId();
            // Both values are cast to Short, so a property of another type throws
            // ClassCastException, which is caught and logged.
            Short fyear = (Short) PropertyUtils.getProperty(o, fyearFieldName);
            Short fperiod = (Short) PropertyUtils.getProperty(o, fperiodFieldName);
            // Only the period is checked here; a null fiscal year is still bound into the query
            // below.
            if (orgId == null || orgId.length() == 0 || fperiod == null) {
                return;
            }
            con = LocalPersistence.getSharedConnection();
            // A forward-only, read-only cursor is enough because only the first row is read.
            ps = con.prepareStatement(
                    "SELECT * FROM FPERIOD WHERE FYEAR = ? AND FPERIOD = ? AND ORG_ID = ?",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, fyear);
            ps.setObject(2, fperiod);
            ps.setObject(3, orgId);
            rs = ps.executeQuery();
            // Only the first matching row is used; with no match both dates stay as they were.
            if (rs.next()) {
                // getDate yields java.sql.Date, a subclass of java.util.Date; a null column is
                // copied as null and so clears the field.
                Date date = rs.getDate("START_DATE");
                Map properties = PropertyUtils.describe(o);
                if (properties.containsKey(startDateFieldName)) {
                    PropertyUtils.setProperty(o, startDateFieldName, date);
                }
                // date is reused for the end date after the start date has been written.
                date = rs.getDate("END_DATE");
                if (properties.containsKey(endDateFieldName)) {
                    PropertyUtils.setProperty(o, endDateFieldName, date);
                }

            }
        } catch (Throwable throwable) {
            // Errors are logged only; the start date may already have been set when the end date
            // fails.
            LOG.error("error in action", throwable);
        } finally {
            // This also runs on the early return, when all three handles are still null.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(con);
        }
    }

    public void cleanup() {
    }
}
