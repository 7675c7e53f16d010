/* Stand-in for the maker's data table module (EPB): prepares rows written offline to be sent to the
 * application server (the maker's transfer service). A plain stand-in: it keeps each request and
 * answers positively; the rows stay as written. */
package com.solrolin.epbdtm.engine;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

public class TransferProcessHelper {

    public static boolean prepareInsertForFlatTable(String tableName, List<BigDecimal> recKeys, BigDecimal recKeyRef, Connection connection, boolean flat, ApplicationHomeVariable applicationHomeVariable) {
        REQUESTS.add(tableName + " " + recKeys + " " + recKeyRef);
        return true;
    }

    // the requests kept: table, keys of the rows, reference key
    public static List<String> getRequests() {
        return REQUESTS;
    }

    private static final List<String> REQUESTS = new ArrayList<>();
}
