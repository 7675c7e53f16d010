/* Stand-in for the maker's data table module (EPB): turns a cell's value into the text shown (a name
 * for a code, a formatted number); propertyValues are the row's values by column name. */
package com.solrolin.epbdtm.view;

import java.util.Map;

public interface RenderingConvertor {

    String getConvertedValueString(String propertyId, Object value, Map<String, Object> propertyValues, Map<String, Object> globalVariableMap);

    void close();
}
