/* Stand-in for the maker's framework (EPB): refuses a record whose field is empty. */
package com.epb.framework;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Refuses a bean whose named field is null, an empty string or unreadable, returning a Validation
 * at the given level; a passing bean gives null.
 */
public class NotNullValidator implements Validator {

    public NotNullValidator(String fieldName, int resultLevel) {
        this.fieldName = fieldName;
        this.resultLevel = resultLevel;
    }

    public Validation validate(Object bean, ValueContext[] valueContexts) {
        Object value;
        try {
            value = PropertyUtils.getProperty(bean, fieldName);
        } catch (Exception ex) {
            value = null;
        }
        if (value != null && !"".equals(value)) {
            return null;
        }
        Validation validation = new Validation();
        validation.setResultLevel(resultLevel);
        validation.setResultDescription(getDescription());
        return validation;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    public String[] getAssociatedFieldNames() {
        return new String[]{fieldName};
    }

    public String getDescription() {
        return fieldName + " must not be empty";
    }

    public int getPriority() {
        return 0;
    }

    public boolean suspendOthersWhenFail() {
        return false;
    }

    private final String fieldName;
    private final int resultLevel;
}
