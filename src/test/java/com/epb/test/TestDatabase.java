package com.epb.test;

import com.epb.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/** Points the program at a new in-memory database with the shipped schema, and inserts a test's rows. */
public class TestDatabase {

    public static void useNew(String name) {
        // The nanoTime suffix gives every call its own database. DB_CLOSE_DELAY=-1 keeps it alive
        // after execute closes its connection.
        System.setProperty("epb.db.url", "jdbc:h2:mem:" + name + System.nanoTime() + ";MODE=Oracle;DB_CLOSE_DELAY=-1");
    }

    public static void execute(String... statements) throws SQLException {
        try (Connection connection = LocalPersistence.getSharedConnection(); Statement statement = connection.createStatement()) {
            // Statements run in order; the first failure throws and the rest are skipped.
            for (String sql : statements) {
                statement.execute(sql);
            }
        }
    }
}
