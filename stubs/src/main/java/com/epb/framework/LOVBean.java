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

    private final String lovId;
    private final String sql;
    private final String keyColumn;
    private final String validatorClause;
    private String[] parameterNames;
}
