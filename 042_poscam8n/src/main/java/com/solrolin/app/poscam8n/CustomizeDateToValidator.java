/*
 * Rejects a bean whose dateTo property falls before its dateFrom property, reading both by name
 * through PropertyUtils. validate returns null when the pair passes or dateTo is empty, a level-2
 * result with a fixed message when the order is reversed, and a result at Integer.MIN_VALUE
 * carrying the exception message when reading or comparing fails.
 */
package com.solrolin.app.poscam8n;

import com.epb.framework.Validation;
import com.epb.framework.Validator;
import com.epb.framework.ValueContext;

import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomizeDateToValidator implements Validator {

    public String[] getAssociatedFieldNames() {
        // Names dateTo as the only field this validator concerns, reusing the description value.
        return new String[] {getDescription()};
    }

    public String getDescription() {
        return dateToFieldName;
    }

    public int getPriority() {
        return 0;
    }

    public boolean suspendOthersWhenFail() {
        return true;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public Validation validate(Object targetObject, ValueContext[] valueContexts) {
        try {
            Date dateTo = (Date)PropertyUtils.getProperty(targetObject, dateToFieldName);
            Date dateFrom = (Date)PropertyUtils.getProperty(targetObject, dateFromFieldName);
            // An empty end date passes without dateFrom ever being compared.
            if (dateTo == null) {
                return null;
            } else if (dateTo.before(dateFrom)) {
                return createBadCaseValidation();
            } else {
                return null;
            }
        } catch (Throwable ex) {
            // A non-null dateTo with a null dateFrom makes Date.before throw, so that case ends
            // here too, as does a missing property or a value that is not a Date.
            LOG.error("error validating", ex);
            return createExceptionValidation(ex.getMessage());
        }
    }

    public void cleanup() {
    }

    private Validation createExceptionValidation(String message) {
        Validation validation = new Validation();
        validation.setResultLevel(Integer.MIN_VALUE);
        validation.setResultDescription(message);
        return validation;
    }

    private Validation createBadCaseValidation() {
        Validation validation = new Validation();
        validation.setResultLevel(2);
        validation.setResultDescription(errorDescription);
        return validation;
    }
    private static final Log LOG = LogFactory.getLog(CustomizeDateToValidator.class);
    private final String errorDescription = "End date must be later than start date.";
    private final String dateToFieldName = "dateTo";
    private final String dateFromFieldName = "dateFrom";
}
