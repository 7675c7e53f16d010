/* Stand-in for the maker's persistence (EPB): builds SQL from criteria items; the values go to the
 * caller's parameter list in the order of their ?. */
package com.epb.persistence;

import com.epb.framework.CriteriaItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SQLUtility {

    // a value as a JDBC parameter (characters as strings, dates as timestamps)
    public static Object toProperParameter(Object value) {
        return EntityPersistence.toJdbc(value);
    }

    public static String toSQL(Class<?> templateClass, String[] columnNames, String clause) {
        // the columns may be named as properties (recKey) or as columns (REC_KEY)
        String columns = columnNames == null || columnNames.length == 0 ? "*"
                : String.join(", ", java.util.Arrays.stream(columnNames).map(EntityPersistence::toColumnName).toArray(String[]::new));
        return "SELECT " + columns + " FROM " + EntityPersistence.toTableName(templateClass)
                + (clause == null || clause.isEmpty() ? "" : " WHERE " + clause);
    }

    public static String toSQLWithAnds(Class<?> templateClass, String[] columnNames, CriteriaItem[] criteriaItems, List<Object> feedBackParameters) {
        return toSQL(templateClass, columnNames, toClauseWithAnds(criteriaItems, feedBackParameters));
    }

    public static String toClauseWithAnds(CriteriaItem[] criteriaItems, List<Object> feedBackParameters) {
        return toClause(criteriaItems, " AND ", feedBackParameters);
    }

    public static String toClauseWithOrs(CriteriaItem[] criteriaItems, List<Object> feedBackParameters) {
        return toClause(criteriaItems, " OR ", feedBackParameters);
    }

    public static String connectClausesWithAnds(String[] clauses) {
        List<String> parts = new ArrayList<>();
        for (String clause : clauses) {
            if (clause != null && !clause.isEmpty()) {
                parts.add("(" + clause + ")");
            }
        }
        return String.join(" AND ", parts);
    }

    public static String toOrderBy(String[] fieldNames, boolean[] descendings) {
        if (fieldNames == null || fieldNames.length == 0) {
            return "";
        }
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < fieldNames.length; i++) {
            parts.add(EntityPersistence.toColumnName(fieldNames[i]) + (i < descendings.length && descendings[i] ? " DESC" : ""));
        }
        return " ORDER BY " + String.join(", ", parts);
    }

    public static String toOrderBy(String[] fieldNames) {
        return toOrderBy(fieldNames, new boolean[0]);
    }

    private static String toClause(CriteriaItem[] criteriaItems, String connector, List<Object> feedBackParameters) {
        List<String> parts = new ArrayList<>();
        for (CriteriaItem item : criteriaItems == null ? new CriteriaItem[0] : criteriaItems) {
            if (item.getFieldName() == null) {
                parts.add("(" + item.getClause() + ")");
                feedBackParameters.addAll(item.getValues());
                continue;
            }
            String column = EntityPersistence.toColumnName(item.getFieldName());
            String keyWord = item.getKeyWord().trim().toUpperCase();
            List<Object> values = item.getValues();
            String part;
            if ("IN".equals(keyWord) || "NOT IN".equals(keyWord)) {
                part = column + " " + keyWord + " (" + String.join(", ", Collections.nCopies(Math.max(1, values.size()), "?")) + ")";
            } else if ("IS NULL".equals(keyWord) || "IS NOT NULL".equals(keyWord)) {
                part = column + " " + keyWord;
                values = Collections.emptyList();
            } else if ("BETWEEN".equals(keyWord)) {
                part = column + " BETWEEN ? AND ?";
            } else if (values.isEmpty() || values.get(0) == null) {
                part = column + ("<>".equals(keyWord) ? " IS NOT NULL" : " IS NULL");
            } else {
                part = column + " " + keyWord + " ?";
            }
            for (Object value : values) {
                if (value != null) {
                    feedBackParameters.add(value);
                }
            }
            parts.add(item.isIncludingNull() ? "(" + part + " OR " + column + " IS NULL)" : part);
        }
        return String.join(connector, parts);
    }
}
