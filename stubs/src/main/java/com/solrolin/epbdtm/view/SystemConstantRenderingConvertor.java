/* Stand-in for the maker's data table module (EPB): shows a system constant's description (EP_SYS_CONSTANT
 * of the table and column, in the session's language where EP_SYS_CONSTANT_LANG has it) for its value. */
package com.solrolin.epbdtm.view;

import com.epb.persistence.LocalPersistence;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class SystemConstantRenderingConvertor implements RenderingConvertor {

    public SystemConstantRenderingConvertor(String tableName, String columnName) {
        this.tableName = tableName;
        this.columnName = columnName;
    }

    public String getConvertedValueString(String propertyId, Object value, Map<String, Object> propertyValues, Map<String, Object> globalVariableMap) {
        if (value == null) {
            return "";
        }
        try {
            List<Object[]> names = LocalPersistence.query("SELECT COALESCE((SELECT L.VALUE_NAME FROM EP_SYS_CONSTANT_LANG L WHERE L.TABLE_NAME = C.TABLE_NAME "
                    + "AND L.COL_NAME = C.COL_NAME AND L.VALUE = C.VALUE AND L.CHARSET = ?), C.VALUE_NAME) FROM EP_SYS_CONSTANT C WHERE C.TABLE_NAME = ? AND C.COL_NAME = ? AND C.VALUE = ?",
                    EpbSharedObjects.getCharset(), tableName, columnName, value.toString());
            return names.isEmpty() || names.get(0)[0] == null ? value.toString() : names.get(0)[0].toString();
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public void close() {
    }

    private final String tableName;
    private final String columnName;
}
