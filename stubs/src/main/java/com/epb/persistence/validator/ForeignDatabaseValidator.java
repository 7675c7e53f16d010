/* Stand-in for the maker's validators (EPB): refuses a record whose code is not found in the
 * foreign table. A local field that the bean lacks (orgId on a line) is taken from the session. */
package com.epb.persistence.validator;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Validation;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.framework.Validator;
import com.epb.persistence.EntityPersistence;
import com.epb.persistence.LocalPersistence;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

public class ForeignDatabaseValidator implements Validator {

    public ForeignDatabaseValidator(Class<?> foreignClass, String[] foreignFieldNames, String[] localFieldNames, String additionalClause, int resultLevel) {
        this.foreignClass = foreignClass;
        this.foreignFieldNames = foreignFieldNames;
        this.localFieldNames = localFieldNames;
        this.additionalClause = additionalClause;
        this.resultLevel = resultLevel;
    }

    public ForeignDatabaseValidator(Class<?> foreignClass, String foreignFieldName, String localFieldName, String additionalClause, int resultLevel) {
        this(foreignClass, new String[]{foreignFieldName}, new String[]{localFieldName}, additionalClause, resultLevel);
    }

    public ForeignDatabaseValidator(Class<?> foreignClass, String[] foreignFieldNames, String[] localFieldNames, int resultLevel) {
        this(foreignClass, foreignFieldNames, localFieldNames, null, resultLevel);
    }

    public ForeignDatabaseValidator(Class<?> foreignClass, String foreignFieldName, String localFieldName, int resultLevel) {
        this(foreignClass, foreignFieldName, localFieldName, null, resultLevel);
    }

    public ForeignDatabaseValidator(Class<?> foreignClass, String fieldName, int resultLevel) {
        this(foreignClass, fieldName, fieldName, null, resultLevel);
    }

    public ForeignDatabaseValidator(Class<?> foreignClass, String[] fieldNames, String additionalClause, int resultLevel) {
        this(foreignClass, fieldNames, fieldNames, additionalClause, resultLevel);
    }

    public ForeignDatabaseValidator(Class<?> foreignClass, String[] fieldNames, int resultLevel) {
        this(foreignClass, fieldNames, fieldNames, null, resultLevel);
    }

    public Validation validate(Object bean, ValueContext[] valueContexts) {
        ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        List<String> conditions = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        try {
            for (int i = 0; i < localFieldNames.length; i++) {
                Object value = PropertyUtils.isReadable(bean, localFieldNames[i]) ? PropertyUtils.getProperty(bean, localFieldNames[i])
                        : applicationHome == null ? null : applicationHome.getContextValue(localFieldNames[i]);
                if (value == null || "".equals(value)) {
                    return null;
                }
                conditions.add(EntityPersistence.toColumnName(foreignFieldNames[i]) + " = ?");
                values.add(value);
            }
            if (additionalClause != null && !additionalClause.isEmpty()) {
                conditions.add("(" + additionalClause + ")");
            }
            String sql = "SELECT COUNT(*) FROM " + EntityPersistence.toTableName(foreignClass) + " WHERE " + String.join(" AND ", conditions);
            if (((Number) LocalPersistence.query(sql, values.toArray()).get(0)[0]).intValue() > 0) {
                return null;
            }
        } catch (ReflectiveOperationException | SQLException ex) {
            throw new IllegalStateException(ex);
        }
        Validation validation = new Validation();
        validation.setResultLevel(resultLevel);
        validation.setResultDescription(getDescription() + " " + values + " is not found");
        return validation;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    public String[] getAssociatedFieldNames() {
        return localFieldNames;
    }

    public String getDescription() {
        return String.join("/", localFieldNames);
    }

    public int getPriority() {
        return 0;
    }

    public boolean suspendOthersWhenFail() {
        return false;
    }

    private final Class<?> foreignClass;
    private final String[] foreignFieldNames;
    private final String[] localFieldNames;
    private final String additionalClause;
    private final int resultLevel;
}
