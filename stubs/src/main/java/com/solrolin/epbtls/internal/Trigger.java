/* Stand-in for the maker's tools (EPB): the rules of an import's rows: the defaults of a new row and
 * what follows when a column of a row (its values by column name) is updated. */
package com.solrolin.epbtls.internal;

import java.util.Map;

public interface Trigger {

    void columnUpdated(String columnName, Object value, Map<String, Object> columnToValueMapping);

    Map<String, Object> getDefaults();
}
