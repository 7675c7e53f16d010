/*
 * Validates that a bean's "dateTo" property is not earlier than its "dateFrom" property, reading
 * both reflectively through commons-beanutils. validate returns null when the check passes or the
 * end date is blank. It returns a level-2 result with the fixed message when the end precedes the
 * start, and an Integer.MIN_VALUE-level result with the exception message when reading or
 * comparing fails. suspendOthersWhenFail returning true asks the framework to stop other
 * validators once this one fails.
 */
package com.solrolin.app.poscam6n;

import com.epb.framework.Validation;
import com.epb.framework.Validator;
import com.epb.framework.ValueContext;

import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomizeDateToValidator implements Validator {

    private static final Log LOG = LogFactory.getLog(CustomizeDateToValidator.class);

    public String[] getAssociatedFieldNames() {
        return new String[]{this.dateToFieldName};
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

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * Date.before is strict, so equal dates pass; a null dateFrom with a non-null dateTo makes
     * before throw, and the catch turns that into the exception result.
     */
    public Validation validate(Object bean, ValueContext[] valueContexts) {
        try {
            Date endDate = (Date) PropertyUtils.getProperty(bean, this.dateToFieldName);
            Date startDate = (Date) PropertyUtils.getProperty(bean, this.dateFromFieldName);

            if (endDate == null) {
                return null;
            }
            if (endDate.before(startDate)) {
                return createBadCaseValidation();
            }
        } catch (Throwable e) {
            LOG.error("error validating", e);
            return createExceptionValidation(e.getMessage());
        }
        return null;
    }

    public void cleanup() {
    }

    private Validation createExceptionValidation(String message) {
        Validation validation = new Validation();
        // Integer.MIN_VALUE keeps a failure to read or compare the dates apart from the ordinary
        // level-2 rule failure.
        validation.setResultLevel(Integer.MIN_VALUE);
        validation.setResultDescription(message);
        return validation;
    }

    private Validation createBadCaseValidation() {
        Validation validation = new Validation();
        validation.setResultLevel(2);
        validation.setResultDescription(this.errorDescription);
        return validation;
    }
    private final String errorDescription = "End date must be later than start date.";
    private final String dateToFieldName = "dateTo";
    private final String dateFromFieldName = "dateFrom";
}
