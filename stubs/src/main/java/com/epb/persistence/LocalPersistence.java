/* Stand-in for the maker's persistence (EPB): the one JDBC database, H2 in Oracle mode in place of
 * the maker's Oracle server. Its URL is the setting epb.db.url (default: a file in the user's
 * directory); the schema epb-schema.sql is applied on the first connect to each URL. */
package com.epb.persistence;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LocalPersistence {

    public static final String DEFAULT_URL = "jdbc:h2:~/epb/epb;MODE=Oracle;DB_CLOSE_DELAY=-1";

    public static String getUrl() {
        return System.getProperty("epb.db.url", DEFAULT_URL);
    }

    public static Connection getSharedConnection() {
        String url = getUrl();
        try {
            Connection connection = DriverManager.getConnection(url, "sa", "");
            // a check run while a master file's record is being stored sees that record
            connection.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
            try (Statement statement = connection.createStatement()) {
                statement.execute("SET NON_KEYWORDS VALUE"); // the maker's tables have a column VALUE
            }
            synchronized (INITIALIZED) {
                if (INITIALIZED.add(url)) {
                    applySchema(connection);
                }
            }
            return connection;
        } catch (SQLException ex) {
            throw new IllegalStateException("cannot connect to " + url, ex);
        }
    }

    private static void applySchema(Connection connection) throws SQLException {
        try (InputStream in = LocalPersistence.class.getResourceAsStream("/epb-schema.sql");
                Statement statement = connection.createStatement()) {
            String script = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            boolean existing;
            try (ResultSet tables = statement.executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'PUBLIC'")) {
                existing = tables.next() && tables.getInt(1) > 0;
            }
            for (String sql : script.replaceAll("(?m)^--.*$", "").split(";")) {
                if (!sql.isBlank()) {
                    statement.execute(sql);
                    if (existing) {
                        addMissingColumns(statement, sql.trim());
                    }
                }
            }
        } catch (java.io.IOException ex) {
            throw new SQLException("cannot read the schema", ex);
        }
    }

    // a database made by an earlier build gets the columns that the schema has added since
    private static void addMissingColumns(Statement statement, String sql) throws SQLException {
        java.util.regex.Matcher create = java.util.regex.Pattern.compile("(?is)CREATE TABLE IF NOT EXISTS (\\w+)\\s*\\((.*)\\)").matcher(sql);
        if (!create.matches()) {
            return;
        }
        int depth = 0;
        StringBuilder column = new StringBuilder();
        for (char c : (create.group(2) + ",").toCharArray()) {
            depth += c == '(' ? 1 : c == ')' ? -1 : 0;
            if (c == ',' && depth == 0) {
                String definition = column.toString().trim().replaceAll("(?i)\\s+(PRIMARY KEY|NOT NULL)", "");
                if (!definition.matches("(?is)(PRIMARY|UNIQUE|CONSTRAINT|FOREIGN)\\b.*")) {
                    statement.execute("ALTER TABLE " + create.group(1) + " ADD COLUMN IF NOT EXISTS " + definition);
                }
                column.setLength(0);
            } else {
                column.append(c);
            }
        }
    }

    // runs a query and returns its rows as arrays of column values
    public static List<Object[]> query(String sql, Object... parameters) throws SQLException {
        try (Connection connection = getSharedConnection();
                PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < parameters.length; i++) {
                statement.setObject(i + 1, EntityPersistence.toJdbc(parameters[i]));
            }
            List<Object[]> rows = new ArrayList<>();
            try (ResultSet resultSet = statement.executeQuery()) {
                int columns = resultSet.getMetaData().getColumnCount();
                while (resultSet.next()) {
                    Object[] row = new Object[columns];
                    for (int i = 0; i < columns; i++) {
                        row[i] = resultSet.getObject(i + 1);
                    }
                    rows.add(row);
                }
            }
            return rows;
        }
    }

    // runs a query and returns its rows as beans of the class
    @SuppressWarnings("unchecked")
    public static List<Object> getResultList(Class<?> templateClass, String sql, Object[] parameters) {
        try {
            return (List<Object>) EntityPersistence.pullEntities(sql, parameters, templateClass);
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static void closeResultSet(ResultSet resultSet) {
        try {
            if (resultSet != null) {
                resultSet.close();
            }
        } catch (SQLException ignored) {
        }
    }

    public static void closeStatement(Statement statement) {
        try {
            if (statement != null) {
                statement.close();
            }
        } catch (SQLException ignored) {
        }
    }

    public static void closeConnection(Connection connection) {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (SQLException ignored) {
        }
    }

    private static final Set<String> INITIALIZED = new HashSet<>();
}
