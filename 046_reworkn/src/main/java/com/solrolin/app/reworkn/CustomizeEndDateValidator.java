/*
 * Rejects a record whose startDate is later than its endDate. Both dates are read by reflection
 * through PropertyUtils. The validator is registered against the endDate field and returns no
 * Validation when the dates are in order or either one is unset. A wrong order gives a level 2
 * result with a fixed message, and a failure while reading the properties is logged and reported
 * at level Integer.MIN_VALUE.
 */
package com.solrolin.app.reworkn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Validation;
import com.epb.framework.Validator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;

import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomizeEndDateValidator implements Validator {
    
    public CustomizeEndDateValidator() {
    }
    
    /**
     * Only endDate is named as the associated field, although validate also reads startDate.
     */
    public String[] getAssociatedFieldNames() {
        return new String[]{endDateFieldName};
    }
    
    public String getDescription() {
        return endDateFieldName;
    }
    
    public int getPriority() {
        return 0;
    }
    
    public boolean suspendOthersWhenFail() {
        return true;
    }
    
    public void initialize(ValueContext[] contexts) {
        ApplicationHome home = ValueContextUtility.findApplicationHome(contexts);
        if (home == null) {
            return;
        }
    }
    
    /**
     * The check uses Date.after, so equal instants pass and only a start strictly later than the
     * end fails.
     */
    public Validation validate(Object target, ValueContext[] contexts) {
        try {
            final Date endDateV = (Date) PropertyUtils.getProperty(target, endDateFieldName);
            final Date startDateV = (Date) PropertyUtils.getProperty(target, startDateFieldName);
            // A record with only one of the two dates set is not flagged.
            if (endDateV == null || startDateV == null) {
                return null;
            }
            if (startDateV.after(endDateV)) {
                return createBadCaseValidation();
            }
            return null;
        } catch (Throwable ex) {
            LOG.error("error validating", ex);
            return createExceptionValidation(ex.getMessage());
        }
    }
    
    public void cleanup() {
    }
    
    private Validation createExceptionValidation(final String exceptionMsg) {
        final Validation validation = new Validation();
        // Integer.MIN_VALUE keeps an exception result apart from the level 2 result used for a
        // date mismatch.
        validation.setResultLevel(Integer.MIN_VALUE);
        validation.setResultDescription(exceptionMsg);
        return validation;
    }
    
    private Validation createBadCaseValidation() {
        final Validation validation = new Validation();
        validation.setResultLevel(2);
        validation.setResultDescription(errorDescription);
        return validation;
    }
    
    private static final Log LOG = LogFactory.getLog(CustomizeEndDateValidator.class);
    private final String errorDescription = "The end date is earlier than start date.";
    /**
     * These names must match the bean's getters, because PropertyUtils resolves them by
     * reflection.
     */
    private final String startDateFieldName = "startDate", endDateFieldName = "endDate";
}
