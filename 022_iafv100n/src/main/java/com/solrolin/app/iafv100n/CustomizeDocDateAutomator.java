/*
 * Fills a bean's fyear, fperiod, startDate and endDate from the financial period that contains its
 * docDate. initialize keeps the application home. Each action call reads the organisation id from
 * that home, looks up the period through BusinessUtility.getFperiod, and copies its four values
 * into whichever of those properties the bean actually has. Every error is logged and swallowed,
 * never thrown to the caller.
 */
package com.solrolin.app.iafv100n;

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

/** Automator for setting fields of fyear, fperiod, startDate and endDate which is source from doc date. */
class CustomizeDocDateAutomator implements Automator {


    /**
     * Names docDate as the property that action reads as its input.
     */
    public String getSourceFieldName() {
        return docDateFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{fyearFieldName, fperiodFieldName, startDateFieldName, endDateFieldName};
    }

    /**
     * Must run before action, because action dereferences applicationHome; without it the
     * resulting exception only reaches the log.
     */
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    public void action(Object targetBean, ValueContext[] valueContexts) {
        try {
            final String orgId = applicationHome.getOrgId();
            final Date docDate = (Date) PropertyUtils.getProperty(targetBean, docDateFieldName);
            // A missing organisation id, an empty one or a missing document date leaves all four
            // targets untouched rather than clearing them.
            if (orgId == null || orgId.length() == 0 || docDate == null) {
                return;
            }

            final Fperiod fperiod = BusinessUtility.getFperiod(orgId, docDate);
            // When no period matches, the existing values also stay in place.
            if (fperiod != null) {
                // describe lists the bean's properties, and each set is guarded by it because
                // setProperty fails on a name the bean lacks; a bean with only fyear and fperiod
                // still gets those two.
                final Map propertyMap = PropertyUtils.describe(targetBean);
                if (propertyMap.containsKey(fyearFieldName)) {
                    PropertyUtils.setProperty(targetBean, fyearFieldName, fperiod.getFyear());
                }

                if (propertyMap.containsKey(fperiodFieldName)) {
                    PropertyUtils.setProperty(targetBean, fperiodFieldName, fperiod.getFperiod());
                }

                if (propertyMap.containsKey(startDateFieldName)) {
                    PropertyUtils.setProperty(targetBean, startDateFieldName, fperiod.getStartDate());
                }

                if (propertyMap.containsKey(endDateFieldName)) {
                    PropertyUtils.setProperty(targetBean, endDateFieldName, fperiod.getEndDate());
                }
            }
        } catch (Throwable ex) {
            // A failure part way through leaves the properties already written as they are.
            LOG.error("error in action", ex);
        }
    }

    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizeDocDateAutomator.class);

    private final String fyearFieldName = "fyear";
    private final String fperiodFieldName = "fperiod";
    private final String docDateFieldName = "docDate";
    private final String startDateFieldName = "startDate";
    private final String endDateFieldName = "endDate";
    private ApplicationHome applicationHome;
}
