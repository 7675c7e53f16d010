/*
 * Fills a bean's fyear, fperiod, startDate and endDate properties from the Fperiod that
 * BusinessUtility.getFperiod returns for the organisation and the bean's docDate. The framework is
 * told docDate is the source field and these four properties are the targets. initialize must run
 * before action, because action reads the ApplicationHome that initialize stores.
 */
package com.solrolin.app.gafv100n;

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

    @Override
    public String getSourceFieldName() {
        return docDateFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{fyearFieldName, fperiodFieldName, startDateFieldName, endDateFieldName};
    }

    @Override
    public void initialize(ValueContext[] contexts) {
        applicationHome = ValueContextUtility.findApplicationHome(contexts);
    }

    @Override
    public void action(Object obj, ValueContext[] contexts) {
        try {
            String orgId = applicationHome.getOrgId();
            // The cast requires docDate to hold a java.util.Date, a subclass such as
            // java.sql.Date, or null. Any other type throws ClassCastException, which the catch
            // below logs.
            Date docDate = (Date) PropertyUtils.getProperty(obj, docDateFieldName);
            // When orgId is null or empty, or docDate is null, nothing is written and the four
            // targets keep their old values.
            if (orgId != null && orgId.length() > 0 && docDate != null) {
                Fperiod period = BusinessUtility.getFperiod(orgId, docDate);
                if (period != null) {
                    // describe yields the bean's readable property names, so each target is set
                    // only if the bean has it; a bean without fperiod still receives the other
                    // three.
                    Map objMap = PropertyUtils.describe(obj);
                    if (objMap.containsKey(fyearFieldName)) {
                        PropertyUtils.setProperty(obj, fyearFieldName, period.getFyear());
                    }
                    if (objMap.containsKey(fperiodFieldName)) {
                        PropertyUtils.setProperty(obj, fperiodFieldName, period.getFperiod());
                    }
                    if (objMap.containsKey(startDateFieldName)) {
                        PropertyUtils.setProperty(obj, startDateFieldName, period.getStartDate());
                    }
                    if (objMap.containsKey(endDateFieldName)) {
                        PropertyUtils.setProperty(obj, endDateFieldName, period.getEndDate());
                    }
                }
            }
        } catch (Throwable t) {
            // Every failure is logged and swallowed, including a null applicationHome when
            // initialize was not run. Targets set before the failing step stay set.
            LOG.error("error in action", t);
        }
    }

    @Override
    public void cleanup() {
    }
    private final static Log LOG = LogFactory.getLog(CustomizeDocDateAutomator.class);
    private final String fyearFieldName = "fyear";
    private final String fperiodFieldName = "fperiod";
    private final String docDateFieldName = "docDate";
    private final String startDateFieldName = "startDate";
    private final String endDateFieldName = "endDate";
    /**
     * Assigned by initialize and read by action without a null check.
     */
    private ApplicationHome applicationHome;
}
