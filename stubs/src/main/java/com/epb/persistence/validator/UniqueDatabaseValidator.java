/* Stand-in for the maker's validators (EPB): refuses a record when another row of the table (another
 * recKey), or another row of the block kept with it, holds the same values in the named fields (an
 * empty field matches an empty column). */
package com.epb.persistence.validator;

import com.epb.framework.Block;
import com.epb.framework.Validation;
import com.epb.framework.ValueContext;
import com.epb.framework.Validator;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.EntityPersistence;
import com.epb.persistence.LocalPersistence;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

public class UniqueDatabaseValidator implements Validator {

    public UniqueDatabaseValidator(Class<?> templateClass, String[] fieldNames, int resultLevel) {
        this.templateClass = templateClass;
        this.fieldNames = fieldNames;
        this.resultLevel = resultLevel;
    }

    public Validation validate(Object bean, ValueContext[] valueContexts) {
        List<String> conditions = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        try {
            for (String fieldName : fieldNames) {
                Object value = PropertyUtils.getProperty(bean, fieldName);
                String column = EntityPersistence.toColumnName(fieldName);
                if (value == null || "".equals(value)) {
                    conditions.add("(" + column + " IS NULL OR " + column + " = '')");
                } else {
                    conditions.add(column + " = ?");
                    values.add(value);
                }
            }
            Object recKey = PropertyUtils.isReadable(bean, "recKey") ? PropertyUtils.getProperty(bean, "recKey") : null;
            if (recKey != null) {
                conditions.add("REC_KEY <> ?");
                values.add(recKey);
            }
            String sql = "SELECT COUNT(*) FROM " + EntityPersistence.toTableName(templateClass) + " WHERE " + String.join(" AND ", conditions);
            if (((Number) LocalPersistence.query(sql, values.toArray()).get(0)[0]).intValue() == 0 && !isInOtherRow(bean, valueContexts)) {
                return null;
            }
        } catch (ReflectiveOperationException | SQLException ex) {
            throw new IllegalStateException(ex);
        }
        Validation validation = new Validation();
        validation.setResultLevel(resultLevel);
        validation.setResultDescription(getDescription() + " " + values + " already exists");
        return validation;
    }

    // another row of the block under the same parent (of this template class) with the same values
    private boolean isInOtherRow(Object bean, ValueContext[] valueContexts) throws ReflectiveOperationException {
        Object rows = ValueContextUtility.findValueIn(valueContexts, Block.ROWS, templateClass.getName(), true);
        for (Object row : rows == null ? List.of() : (List<?>) rows) {
            boolean same = row != bean;
            for (int i = 0; same && i < fieldNames.length; i++) {
                Object value = PropertyUtils.getProperty(row, fieldNames[i]);
                Object other = PropertyUtils.getProperty(bean, fieldNames[i]);
                same = java.util.Objects.equals("".equals(value) ? null : value, "".equals(other) ? null : other);
            }
            if (same) {
                return true;
            }
        }
        return false;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    public String[] getAssociatedFieldNames() {
        return fieldNames;
    }

    public String getDescription() {
        return String.join("/", fieldNames);
    }

    public int getPriority() {
        return 0;
    }

    public boolean suspendOthersWhenFail() {
        return false;
    }

    private final Class<?> templateClass;
    private final String[] fieldNames;
    private final int resultLevel;
}
