/* Stand-in for the maker's persistence (EPB): maps beans to tables (class StkmasOrg is table
 * STKMAS_ORG, property masRecKey is column MAS_REC_KEY), reads rows into beans, and inserts or
 * updates a bean by its recKey. */
package com.epb.persistence;

import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;

public class EntityPersistence {

    public static String toTableName(Class<?> templateClass) {
        return toColumnName(templateClass.getSimpleName());
    }

    public static String toColumnName(String propertyName) {
        return propertyName.replaceAll("(?<=[a-z0-9])(?=[A-Z])", "_").toUpperCase();
    }

    public static String toPropertyName(String columnName) {
        StringBuilder builder = new StringBuilder();
        boolean upper = false;
        for (char c : columnName.toLowerCase().toCharArray()) {
            if (c == '_') {
                upper = true;
            } else {
                builder.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return builder.toString();
    }

    public static <T> List<T> pullEntities(String sql, Object[] parameters, Class<T> templateClass) throws SQLException {
        try (Connection connection = LocalPersistence.getSharedConnection();
                PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; parameters != null && i < parameters.length; i++) {
                statement.setObject(i + 1, toJdbc(parameters[i]));
            }
            List<T> beans = new ArrayList<>();
            try (ResultSet resultSet = statement.executeQuery()) {
                ResultSetMetaData metaData = resultSet.getMetaData();
                while (resultSet.next()) {
                    T bean = templateClass.getDeclaredConstructor().newInstance();
                    for (int i = 1; i <= metaData.getColumnCount(); i++) {
                        String property = toPropertyName(metaData.getColumnLabel(i));
                        if (PropertyUtils.isWriteable(bean, property)) {
                            PropertyUtils.setProperty(bean, property, convert(resultSet.getObject(i), PropertyUtils.getPropertyType(bean, property)));
                        }
                    }
                    beans.add(bean);
                }
            }
            return beans;
        } catch (ReflectiveOperationException ex) {
            throw new SQLException(ex);
        }
    }

    public static BigDecimal nextRecKey() throws SQLException {
        return (BigDecimal) convert(LocalPersistence.query("SELECT NEXT VALUE FOR REC_KEY_SEQ").get(0)[0], BigDecimal.class);
    }

    // inserts the bean, or updates the row of the same recKey, writing the columns that the table has
    public static void save(Connection connection, Object bean, boolean insert) throws SQLException {
        save(connection, bean, insert, java.util.Collections.emptySet());
    }

    // the same, leaving the skipped columns (e.g. DOC_ID) out of the statement
    public static void save(Connection connection, Object bean, boolean insert, Set<String> skippedColumns) throws SQLException {
        String table = toTableName(bean.getClass());
        Set<String> columns = new LinkedHashSet<>();
        try (ResultSet resultSet = connection.getMetaData().getColumns(null, null, table, null)) {
            while (resultSet.next()) {
                columns.add(resultSet.getString("COLUMN_NAME"));
            }
        }
        List<String> names = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        try {
            for (PropertyDescriptor descriptor : PropertyUtils.getPropertyDescriptors(bean)) {
                String column = toColumnName(descriptor.getName());
                if (descriptor.getReadMethod() != null && columns.contains(column) && !"REC_KEY".equals(column) && !skippedColumns.contains(column)) {
                    names.add(column);
                    values.add(toJdbc(PropertyUtils.getProperty(bean, descriptor.getName())));
                }
            }
            values.add(PropertyUtils.getProperty(bean, "recKey"));
        } catch (ReflectiveOperationException ex) {
            throw new SQLException(ex);
        }
        String sql = insert
                ? "INSERT INTO " + table + " (" + String.join(", ", names) + ", REC_KEY) VALUES (" + "?, ".repeat(names.size()) + "?)"
                : "UPDATE " + table + " SET " + String.join(" = ?, ", names) + " = ? WHERE REC_KEY = ?";
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.size(); i++) {
                statement.setObject(i + 1, values.get(i));
            }
            statement.executeUpdate();
        }
    }

    public static Object toJdbc(Object value) {
        if (value instanceof Character) {
            return value.toString();
        } else if (value instanceof Date && !(value instanceof java.sql.Date) && !(value instanceof java.sql.Timestamp)) {
            return new java.sql.Timestamp(((Date) value).getTime());
        }
        return value;
    }

    public static Object convert(Object value, Class<?> type) {
        if (value == null || type == null || type.isInstance(value) && !(value instanceof java.sql.Timestamp || value instanceof java.sql.Date || value instanceof BigDecimal)) {
            return value;
        }
        if (type == Character.class || type == char.class) {
            String text = value.toString();
            return text.isEmpty() ? null : text.charAt(0);
        } else if (type == String.class) {
            return value.toString();
        } else if (Date.class.isAssignableFrom(type) && value instanceof Date) {
            return new Date(((Date) value).getTime());
        } else if (Date.class.isAssignableFrom(type)) {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd");
            format.setLenient(false);
            java.text.ParsePosition position = new java.text.ParsePosition(0);
            Date date = format.parse(value.toString().trim(), position);
            if (date == null || position.getIndex() != value.toString().trim().length()) {
                throw new IllegalArgumentException("not a date (yyyy-MM-dd): " + value);
            }
            return date;
        }
        BigDecimal number = value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString().trim());
        number = number.scale() < 0 ? number.setScale(0) : number;
        if (type == BigDecimal.class) {
            return number;
        } else if (type == BigInteger.class) {
            return number.toBigInteger();
        } else if (type == Integer.class || type == int.class) {
            return number.intValue();
        } else if (type == Short.class || type == short.class) {
            return number.shortValue();
        } else if (type == Long.class || type == long.class) {
            return number.longValue();
        } else if (type == Double.class || type == double.class) {
            return number.doubleValue();
        }
        return value;
    }
}
