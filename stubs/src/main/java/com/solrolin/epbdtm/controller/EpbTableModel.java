/* Stand-in for the maker's data table module (EPB): the model of a table of rows held by columns
 * (the columns a result set's metadata names). restore() replaces the rows (null: none); the
 * rendering convertors registered for a column give the text getValueAt shows; the parameters
 * registered are the session values the table's queries may use. */
package com.solrolin.epbdtm.controller;

import com.solrolin.epbdtm.view.RenderingConvertor;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class EpbTableModel extends AbstractTableModel {

    // the table gets a model of its own, offline (filled by restore, not by a query)
    public static void intrudeTableWithOfflineDataModel(JTable table) {
        table.setModel(new EpbTableModel());
    }

    public void registerParameter(String name, Object value) {
        parameters.put(name, value);
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public void registerRenderingConvertor(String columnName, RenderingConvertor renderingConvertor) {
        renderingConvertors.put(columnName.toUpperCase(), renderingConvertor);
    }

    public void restore(ResultSetMetaData metaData, Vector<Vector> dataVectors) throws SQLException {
        dataModel.metaData = metaData;
        columnNames.clear();
        for (int i = 1; metaData != null && i <= metaData.getColumnCount(); i++) {
            columnNames.add(metaData.getColumnLabel(i).toUpperCase());
        }
        rows.clear();
        if (dataVectors != null) {
            for (Vector<?> dataVector : dataVectors) {
                rows.add(new ArrayList<Object>(dataVector));
            }
        }
        fireTableStructureChanged();
    }

    // the rows the caller's SQL selects (run on the database), with its columns (metadata kept after)
    public void query(String sql) throws SQLException {
        try (java.sql.Connection connection = com.solrolin.epbdtm.engine.Engine.getAdHocConnection();
                java.sql.Statement statement = connection.createStatement();
                java.sql.ResultSet resultSet = statement.executeQuery(sql)) {
            javax.sql.rowset.CachedRowSet rowSet = javax.sql.rowset.RowSetProvider.newFactory().createCachedRowSet();
            rowSet.populate(resultSet);
            Vector<Vector> dataVectors = new Vector<>();
            while (rowSet.next()) {
                Vector<Object> dataVector = new Vector<>();
                for (int i = 1; i <= rowSet.getMetaData().getColumnCount(); i++) {
                    dataVector.add(rowSet.getObject(i));
                }
                dataVectors.add(dataVector);
            }
            restore(rowSet.getMetaData(), dataVectors);
        }
    }

    public DataModel getDataModel() {
        return dataModel;
    }

    public Map<String, Object> getColumnToValueMapping(int modelIndex) {
        Map<String, Object> mapping = new LinkedHashMap<>();
        List<Object> row = rows.get(modelIndex);
        for (int i = 0; i < columnNames.size(); i++) {
            mapping.put(columnNames.get(i), i < row.size() ? row.get(i) : null);
        }
        return mapping;
    }

    public void removeRow(int modelIndex) {
        rows.remove(modelIndex);
        fireTableRowsDeleted(modelIndex, modelIndex);
    }

    public void cleanUp() {
        rows.clear();
        fireTableDataChanged();
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(int column) {
        return columnNames.get(column);
    }

    // the raw value of the cell
    public Object getRawValueAt(int rowIndex, int columnIndex) {
        List<Object> row = rows.get(rowIndex);
        return columnIndex < row.size() ? row.get(columnIndex) : null;
    }

    // the text shown: the column's rendering convertor's, else the value
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object value = getRawValueAt(rowIndex, columnIndex);
        RenderingConvertor convertor = renderingConvertors.get(columnNames.get(columnIndex));
        return convertor == null ? value : convertor.getConvertedValueString(columnNames.get(columnIndex), value, getColumnToValueMapping(rowIndex), parameters);
    }

    // the rows held: the values of each, by column
    public static class DataModel {

        public ResultSetMetaData getMetaData() {
            return metaData;
        }

        private ResultSetMetaData metaData;
    }

    private final DataModel dataModel = new DataModel();
    private final List<String> columnNames = new ArrayList<>();
    private final List<List<Object>> rows = new ArrayList<>();
    private final Map<String, Object> parameters = new HashMap<>();
    private final Map<String, RenderingConvertor> renderingConvertors = new HashMap<>();
}
