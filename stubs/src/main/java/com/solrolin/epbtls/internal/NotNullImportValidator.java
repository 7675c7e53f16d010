/* Stand-in for the maker's tools (EPB): refuses an imported row that leaves any of the columns empty. */
package com.solrolin.epbtls.internal;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class NotNullImportValidator implements ImportValidator {

    public NotNullImportValidator(String[] columnNames) {
        this.columnNames = columnNames;
    }

    public boolean init() {
        return true;
    }

    public boolean validationPassed(Map<String, Object> columnToValueMapping) {
        affectedColumns.clear();
        for (String columnName : columnNames) {
            Object value = columnToValueMapping.get(columnName);
            if (value == null || value.toString().trim().isEmpty()) {
                affectedColumns.add(columnName);
            }
        }
        return affectedColumns.isEmpty();
    }

    public boolean isError() {
        return true;
    }

    public String getMessage() {
        return "Empty: " + String.join(", ", affectedColumns.isEmpty() ? Arrays.asList(columnNames) : affectedColumns);
    }

    public Set<String> getAffectedColumns() {
        return affectedColumns;
    }

    public void destroy() {
    }

    private final String[] columnNames;
    private final Set<String> affectedColumns = new LinkedHashSet<>();
}
