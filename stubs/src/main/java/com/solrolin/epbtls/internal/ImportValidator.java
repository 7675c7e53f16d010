/* Stand-in for the maker's tools (EPB): checks each row that an import brings in (its values by
 * column name) before the rows are committed; a failing row is refused with the message. */
package com.solrolin.epbtls.internal;

import java.util.Map;
import java.util.Set;

public interface ImportValidator {

    boolean init();

    boolean validationPassed(Map<String, Object> columnToValueMapping);

    boolean isError();

    String getMessage();

    Set<String> getAffectedColumns();

    void destroy();
}
