/* Stand-in for the maker's framework (EPB): a list of values to pick a field's value from: its
 * query (a ? takes the organisation), the column it returns, and the restriction that a foreign
 * validator adds for it. */
package com.epb.framework;

public class LOVBean {

    public LOVBean(String lovId, String sql, String keyColumn, String validatorClause) {
        this.lovId = lovId;
        this.sql = sql;
        this.keyColumn = keyColumn;
        this.validatorClause = validatorClause;
    }

    public String getLovId() { return lovId; }
    public String getSql() { return sql; }
    public String getKeyColumn() { return keyColumn; }
    public String getValidatorClause() { return validatorClause; }
    public String[] getParameterNames() { return parameterNames; }

    // a list whose ? take the values of the names given, found in the caller's value contexts
    public LOVBean(String lovId, String sql, String keyColumn, String validatorClause, String[] parameterNames) {
        this(lovId, sql, keyColumn, validatorClause);
        this.parameterNames = parameterNames;
    }

    // the entity of the list's table (SELECT ... FROM TABLE), whose rows the list offers
    public Class<?> getTemplateClass() {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("(?i)\\bFROM\\s+(\\w+)").matcher(sql);
        if (!matcher.find()) {
            return null;
        }
        String property = com.epb.persistence.EntityPersistence.toPropertyName(matcher.group(1));
        try {
            return Class.forName("com.epb.pst.entity." + Character.toUpperCase(property.charAt(0)) + property.substring(1));
        } catch (ClassNotFoundException ex) {
            return null;
        }
    }

    // the field the list returns (its key column)
    public String getOutputFieldName() {
        return com.epb.persistence.EntityPersistence.toPropertyName(keyColumn);
    }

    public String[] getSelectingFieldNames() {
        return new String[]{getOutputFieldName()};
    }

    private final String lovId;
    private final String sql;
    private final String keyColumn;
    private final String validatorClause;
    private String[] parameterNames;
}
