/*
 * Keeps a bean's fiscal-period fields in step with its document date. When docDate changes, the
 * automator finds the period that contains that date for the home organisation and copies the
 * period's fyear, fperiod, startDate and endDate onto the bean. The organisation comes from the
 * ApplicationHome found in initialize, so initialize must run before action.
 */
package com.solrolin.app.taitaxn;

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
     * Set by initialize and null until then. A null here makes action throw, and the catch only
     * logs that.
     */
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return docDateFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{fyearFieldName, fperiodFieldName, startDateFieldName, endDateFieldName};
    }

    @Override
    public void initialize(ValueContext[] values) {
        applicationHome = ValueContextUtility.findApplicationHome(values);
    }

    @Override
    public void action(Object object, ValueContext[] values) {

        final String orgId;
        final Date docDate;

        try {
            orgId = applicationHome.getOrgId();
            docDate = (Date) PropertyUtils.getProperty(object, docDateFieldName);

            // With no organisation or no date there is nothing to look up, so the bean is left
            // unchanged.
            if (orgId == null || orgId.length() == 0 || docDate == null) {
                return;
            }

            Fperiod fperiod = BusinessUtility.getFperiod(orgId, docDate);
            if (fperiod != null) {
                // describe lists the bean's readable properties. Each target is written only when
                // the bean exposes it, so a bean without some of these fields still gets the
                // others.
                Map objectProperties = PropertyUtils.describe(object);

                if (objectProperties.containsKey(fyearFieldName)) {
                    PropertyUtils.setProperty(object, fyearFieldName, fperiod.getFyear());
                }
                if (objectProperties.containsKey(fperiodFieldName)) {
                    PropertyUtils.setProperty(object, fperiodFieldName, fperiod.getFperiod());
                }
                if (objectProperties.containsKey(startDateFieldName)) {
                    PropertyUtils.setProperty(object, startDateFieldName, fperiod.getStartDate());
                }
                if (objectProperties.containsKey(endDateFieldName)) {
                    PropertyUtils.setProperty(object, endDateFieldName, fperiod.getEndDate());
                }
            }
        } catch (Throwable e) {
            // Any failure, including a docDate property that is not a Date, is logged and not
            // rethrown. Fields written before the failure keep their new values.
            LOG.error("error in action", e);
        }
    }

    @Override
    public void cleanup() {
    }
}
