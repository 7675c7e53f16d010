/* Stand-in for the maker's data table module (EPB): its database engine. Both connections reach the
 * one database (LocalPersistence); the caller closes an ad hoc connection, a shared one stays open. */
package com.solrolin.epbdtm.engine;

import com.epb.persistence.LocalPersistence;

import java.sql.Connection;

public class Engine {

    public static Connection getSharedConnection() {
        return LocalPersistence.getSharedConnection();
    }

    public static Connection getAdHocConnection() {
        return LocalPersistence.getSharedConnection();
    }
}
