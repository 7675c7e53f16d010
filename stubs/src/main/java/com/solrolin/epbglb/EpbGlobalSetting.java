/* Stand-in for the maker's global settings (EPB): the logging level the applications log their
 * caught exceptions at (setting epb.logLevel, default FINE). */
package com.solrolin.epbglb;

import java.util.logging.Level;

public class EpbGlobalSetting {

    public static Level getLoggingLevel() {
        return Level.parse(System.getProperty("epb.logLevel", "FINE"));
    }
}
