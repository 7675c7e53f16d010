/*
 * Fills a row's fiscal year, fiscal period and period start and end dates from its document date.
 * getSourceFieldName names docDate as the watched field and getTargetFieldNames lists the four
 * fields it may write. initialize must run before action, because action reads the organisation
 * from the application home stored there. The period lookup itself is delegated to
 * BusinessUtility.getFperiod.
 */
package com.solrolin.app.tw401n;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Fperiod;

import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeDocDateAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeDocDateAutomator.class);
    private final String fyearFieldName = "fyear";
    private final String fperiodFieldName = "fperiod";
    private final String docDateFieldName = "docDate";
    private final String startDateFieldName = "startDate";
    private final String endDateFieldName = "endDate";
    /**
     * Null until initialize runs; if action runs first, getOrgId throws and the catch only logs
     * it.
     */
    private ApplicationHome applicationHome;

    public String getSourceFieldName() {
        return docDateFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{fyearFieldName, fperiodFieldName, startDateFieldName, endDateFieldName};
    }

    public void initialize(ValueContext[] vcs) {
        applicationHome = ValueContextUtility.findApplicationHome(vcs);
    }

    public void action(Object o, ValueContext[] vcs) {
        try {
            String orgId = applicationHome.getOrgId();
            // getProperty throws if the bean has no docDate property, and the cast throws if the
            // value is not a Date; the catch logs both.
            Date docDate = (Date) PropertyUtils.getProperty(o, docDateFieldName);
            // With no organisation or no date, the target fields keep whatever values they already
            // had.
            if (orgId == null || orgId.length() == 0 || docDate == null) {
                return;
            }
            // When no period covers the date, nothing is written.
            Fperiod fperiod = BusinessUtility.getFperiod(orgId, docDate);
            if (fperiod != null) {

                // describe maps the bean's readable properties, so each containsKey check skips
                // targets the bean lacks instead of letting setProperty throw.
                Map properties = PropertyUtils.describe(o);
                if (properties.containsKey(fyearFieldName)) {
                    PropertyUtils.setProperty(o, fyearFieldName, fperiod.getFyear());
                }
                if (properties.containsKey(fperiodFieldName)) {
                    PropertyUtils.setProperty(o, fperiodFieldName, fperiod.getFperiod());
                }
                if (properties.containsKey(startDateFieldName)) {
                    PropertyUtils.setProperty(o, startDateFieldName, fperiod.getStartDate());
                }
                if (properties.containsKey(endDateFieldName)) {
                    PropertyUtils.setProperty(o, endDateFieldName, fperiod.getEndDate());
                }

            }
        } catch (Throwable throwable) {
            // Any failure is logged and swallowed, so fields set before it keep their new values.
            LOG.error("error in action", throwable);
        }
    }

    public void cleanup() {
    }
}
