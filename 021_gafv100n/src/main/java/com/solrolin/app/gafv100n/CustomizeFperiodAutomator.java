/*
 * Looks up the FPERIOD row that matches the bean's fyear and fperiod and the organisation id, and
 * copies its START_DATE and END_DATE into the bean's startDate and endDate. It is registered with
 * fperiod as its source field. The query runs as a prepared statement on LocalPersistence's shared
 * connection. The organisation comes from the ApplicationHome that initialize stores, so
 * initialize must come first.
 */
package com.solrolin.app.gafv100n;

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

    @Override
    public String getSourceFieldName() {
        return fperiodFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{startDateFieldName, endDateFieldName};
    }

    @Override
    public void initialize(ValueContext[] contexts) {
        applicationHome = ValueContextUtility.findApplicationHome(contexts);
    }

    @Override
    public void action(Object obj, ValueContext[] contexts) {
        Connection con = null;
        PreparedStatement stm = null;
        ResultSet rst = null;
        try {
            String orgId = applicationHome.getOrgId();
            // Both properties must hold Short values or null; any other type throws
            // ClassCastException, which the catch logs.
            Short fyear = (Short) PropertyUtils.getProperty(obj, fyearFieldName);
            Short fperiod = (Short) PropertyUtils.getProperty(obj, fperiodFieldName);
            // The query runs only when orgId is non-empty and fperiod is set; otherwise startDate
            // and endDate are left as they are.
            if (orgId != null && orgId.length() > 0 && fperiod != null) {
                con = LocalPersistence.getSharedConnection();
                // The cursor is forward-only and read-only, and only the first row is read, so any
                // further matching rows are ignored.
                stm = con.prepareStatement("SELECT * FROM FPERIOD WHERE FYEAR = ? AND FPERIOD = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                stm.setObject(1, fyear);
                stm.setObject(2, fperiod);
                stm.setObject(3, orgId);
                rst = stm.executeQuery();
                // With no matching row both dates keep their previous values; for example, fperiod
                // 13 with no such row in FPERIOD changes nothing.
                if (rst.next()) {
                    // getDate returns a java.sql.Date, which is a Date subclass, or null for SQL
                    // NULL, and null is then written to the bean as is.
                    Date startDate = rst.getDate("START_DATE");
                    // Each date is set only if describe lists the property, so a bean that lacks
                    // endDate still receives startDate.
                    Map objMap = PropertyUtils.describe(obj);
                    if (objMap.containsKey(startDateFieldName)) {
                        PropertyUtils.setProperty(obj, startDateFieldName, startDate);
                    }
                    Date endDate = rst.getDate("END_DATE");
                    if (objMap.containsKey(endDateFieldName)) {
                        PropertyUtils.setProperty(obj, endDateFieldName, endDate);
                    }
                }
            }
        } catch (Throwable t) {
            LOG.error("error in action", t);
        } finally {
            // These calls run on success and on failure, in reverse order of opening, and each is
            // called even if its object is still null after an early exit.
            LocalPersistence.closeResultSet(rst);
            LocalPersistence.closeStatement(stm);
            LocalPersistence.closeConnection(con);
        }
    }

    @Override
    public void cleanup() {
    }
    private final static Log LOG = LogFactory.getLog(CustomizeFperiodAutomator.class);
    private final String fyearFieldName = "fyear";
    private final String fperiodFieldName = "fperiod";
    private final String startDateFieldName = "startDate";
    private final String endDateFieldName = "endDate";
    private ApplicationHome applicationHome;
}
