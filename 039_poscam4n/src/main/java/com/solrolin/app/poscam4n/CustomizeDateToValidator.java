/*
 * Checks a bean's "dateTo" against its "dateFrom", both read reflectively through PropertyUtils,
 * and reports a level-2 failure when the end date falls before the start date. validate returns
 * null for a pass and also when either date is null. Any exception while reading or casting the
 * properties is logged and turned into a validation at level Integer.MIN_VALUE that carries the
 * exception message. Because suspendOthersWhenFail returns true, a failure here is reported as one
 * that stops the other validators.
 */
package com.solrolin.app.poscam4n;

import com.epb.framework.Validation;
import com.epb.framework.Validator;
import com.epb.framework.ValueContext;

import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 1. The end date must be later than the start date.
 */
public class CustomizeDateToValidator implements Validator {

    private final static Log LOG = LogFactory.getLog(CustomizeDateToValidator.class);
    
    private final String errorDescription = "End date must be later than start date.";
    private final String dateToFieldName = "dateTo";
    private final String dateFromFieldName = "dateFrom";

    @Override
    public String[] getAssociatedFieldNames() {
        // Only the end-date field is reported as associated, so a failure is tied to dateTo even
        // though dateFrom is read as well.
        return new String[]{dateToFieldName};
    }

    @Override
    public String getDescription() {
        return dateToFieldName;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean suspendOthersWhenFail() {
        return true;
    }

    @Override
    public void initialize(ValueContext[] vcs) {
        //Does nothing
    }

    @Override
    public Validation validate(Object applicant, ValueContext[] vcs) {
        try {
            Date dateTo = (Date) PropertyUtils.getProperty(applicant, dateToFieldName);
            Date dateFrom = (Date) PropertyUtils.getProperty(applicant, dateFromFieldName);
            if(null == dateTo || null == dateFrom) {
                //data without both dates is not handled by this validator.
                return null;
            }
            
            // before is strict, so two equal dates pass and the method falls through to return
            // null.
            if(dateTo.before(dateFrom)) {
                return createBadCaseValidation();
            }
        } catch (Throwable ex) {
            // Throwable is caught, so a missing property or a value that is not a Date ends here
            // instead of propagating to the caller.
            LOG.error("error validating", ex);
            return createExceptionValidation(ex.getMessage());
        }    
        
        return null;
    }

    @Override
    public void cleanup() {
        //Does nothing
    }

    private Validation createExceptionValidation(String message) {
        Validation vld = new Validation();
        vld.setResultLevel(Integer.MIN_VALUE);
        vld.setResultDescription(message);
        return vld;
    }

    private Validation createBadCaseValidation() {
        Validation vld = new Validation();
        // Level 2 marks the ordinary rule failure and keeps it apart from the Integer.MIN_VALUE
        // level used for exceptions.
        vld.setResultLevel(2);
        vld.setResultDescription(errorDescription);    
        return vld;
    }
}
