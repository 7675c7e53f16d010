/*
 * Checks that a row's dateTo, read by property name through PropertyUtils, does not fall before
 * its dateFrom. validate returns null when the pair is acceptable. It returns a level-2 Validation
 * with a fixed message when dateTo precedes dateFrom. It returns a Validation at Integer.MIN_VALUE
 * carrying the exception text when reading or comparing throws, after logging the error. Only
 * dateTo is reported as the associated field, so any result is tied to that field.
 */
package com.solrolin.app.poscam5n;

import com.epb.framework.Validation;
import com.epb.framework.Validator;
import com.epb.framework.ValueContext;

import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomizeDateToValidator implements Validator {
    
    public Validation validate(Object t, ValueContext[] valueContexts) {
        try {
            Date dateTo = (Date) PropertyUtils.getProperty(t, dateToFieldName);
            Date dateFrom = (Date) PropertyUtils.getProperty(t, dateFromFieldName);
            
            // An empty end date is accepted without the start date being looked at.
            if (dateTo == null) {
                return null;
            }
            
            // The test is strict, so equal dates pass: 1 May to 1 May is valid, while 1 May to 30
            // April fails.
            if(dateTo.before(dateFrom)) {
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

    public void initialize(ValueContext[] valueContexts) {
    }

    public String[] getAssociatedFieldNames() {
        return new String[] {this.dateToFieldName};
    }

    public String getDescription() {
        return this.dateToFieldName;
    }

    public int getPriority() {
        return 0;
    }

    public boolean suspendOthersWhenFail() {
        return true;
    }

    private Validation createExceptionValidation(String message) {
        Validation v = new Validation();
        v.setResultLevel(Integer.MIN_VALUE);
        v.setResultDescription(message);
        return v;
    }

    private Validation createBadCaseValidation() {
        Validation v = new Validation();
        v.setResultLevel(2);
        v.setResultDescription(this.errorDescription);
        return v;
    }
    
    private static final Log LOG = LogFactory.getLog(CustomizeDateToValidator.class);
    
    private final String errorDescription = "End date must be later than start date.";
    
    private final String dateToFieldName = "dateTo";
    private final String dateFromFieldName = "dateFrom";
}
