/*
 * Looks up NAME values in STKMAS, STOREMAS, STKMAS_ATTR1 and STKMAS_ATTR2 for the codes in a grid
 * row. The constructor prepares five lookup statements on the engine's shared connection and
 * records them in a list. getConvertedValueString picks a statement and a per-column cache from
 * the property id, runs the query when needed and stores the outcome. close, which finalize also
 * calls, closes the statements in that list. Each convertor keeps its caches for its whole life,
 * so a stock or store name changed in the database after its first lookup is not seen again by the
 * same instance.
 */
package com.solrolin.app.pinvasching.internal;

import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbdtm.view.RenderingConvertor;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class PinvaschingRenderingConvertor implements RenderingConvertor {

    @Override
    protected void finalize() throws Throwable {
        // The superclass finalizer runs first; close() then closes the prepared statements but not
        // the shared connection they were prepared on.
        super.finalize();
        this.close();
    }

    /**
     * 转换器，将要被呈现的属性（货品、仓库、货品属性）转换成对应的名称，在GRID中呈现。
     */
    public String getConvertedValueString(String propertyId, Object value, Map<String, Object> propertyValues, Map<String, Object> globalVariableMap) {

        ResultSet rs = null;

        try {

            // Every entry is cast to String, so a row value of another type makes the cast throw,
            // and the catch below turns that into a logged and displayed error with a null result.
            String storeId1 = (String) propertyValues.get("STORE_ID1");
            String storeId2 = (String) propertyValues.get("STORE_ID2");
            String stkId = (String) propertyValues.get("STK_ID");
            String stkattr1 = (String) propertyValues.get("STKATTR1");
            String stkattr2 = (String) propertyValues.get("STKATTR2");



            Map<String, String> mapping = null;
            PreparedStatement ps = null;
            String param1 = null;
            String param2 = null;

            // Each supported property id selects a cache, a statement and its parameters; a
            // missing code becomes an empty string, so a row without STORE_ID1 still queries
            // STOREMAS with STORE_ID = '' and caches the outcome under ''.
            if ("NAME".equals(propertyId)) {
                mapping = this.stkIdToNameMapping;
                ps = this.nameStatement;
                param1 = stkId == null ? "" : stkId;
            } else if ("STORE_NAME1".equals(propertyId)) {
                mapping = this.storeId1ToStoreName1Mapping;
                ps = this.storeName1Statement;
                param1 = storeId1 == null ? "" : storeId1;
            } else if ("STORE_NAME2".equals(propertyId)) {
                mapping = this.storeId2ToStoreName2Mapping;
                ps = this.storeName2Statement;
                param1 = storeId2 == null ? "" : storeId2;
            } else if ("STKATTR1_NAME".equals(propertyId)) {
                // Attribute names need both the stock id and the attribute code, but their cache
                // is keyed by the stock id alone.
                mapping = this.stkattr1ToNameMapping;
                ps = this.stkattr1NameStatement;
                param1 = stkId == null ? "" : stkId;
                param2 = stkattr1 == null ? "" : stkattr1;
            } else if ("STKATTR2_NAME".equals(propertyId)) {
                mapping = this.stkattr2ToNameMapping;
                ps = this.stkattr2NameStatement;
                param1 = stkId == null ? "" : stkId;
                param2 = stkattr2 == null ? "" : stkattr2;
            } else {
                return null;
            }

            // Attribute names are always queried, because their cache key cannot tell two
            // attributes of one stock apart; the other columns query only on a cache miss, and
            // since every cached value is non-null, each code is looked up at most once per
            // convertor.
            if ("STKATTR1_NAME".equals(propertyId) || "STKATTR2_NAME".equals(propertyId) || mapping.get(param1) == null) {


                ps.setString(1, param1);
                // Only the two attribute statements have a second placeholder, and only those
                // branches set param2.
                if (param2 != null) {
                    ps.setString(2, param2);
                }
                if (ps.execute()) {
                    rs = ps.getResultSet();
                    if (rs != null && rs.next()) {
                        String name = rs.getString(1);
                        // A row with a NULL name gives an empty string, which is cached too, so
                        // later calls for that code return '' without querying.
                        name = (name == null ? "" : name);
                        mapping.put(param1, name);
                        return name;
                    } else {
                        // With no matching row the incoming cell value is shown and cached
                        // instead; for example STK_ID 'A1' missing from STKMAS with value 'A1'
                        // gives 'A1', and later calls for 'A1' return that cached text whatever
                        // value they pass.
                        String name = value == null ? "" : value.toString();
                        mapping.put(param1, name);
                        return name;
                    }
                } else {
                    String name = value == null ? "" : value.toString();
                    mapping.put(param1, name);
                    return name;
                }
            } else {
                return mapping.get(param1);
            }




        } catch (Throwable t) {
            // Any failure, including a statement left null when the constructor failed, is logged
            // at the global logging level and shown to the user; the method then returns null.
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        } finally {
            try {

                // Only the result set is closed here; the prepared statement stays open for reuse
                // until close().
                if (rs != null) {
                    rs.close();
                    rs = null;
                }



            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        return null;
    }

    public void close() {
        try {


            // One try wraps the whole loop, so an exception from one close ends it and the
            // statements after it in the list are not closed.
            for (PreparedStatement ps : this.preparedStatements) {
                ps.close();
            }


        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public PinvaschingRenderingConvertor() {
        try {
            // All five statements are prepared on the connection from getSharedConnection; nothing
            // in this class closes that connection.
            Connection conn = Engine.getSharedConnection();


            this.nameStatement = conn.prepareStatement("SELECT NAME FROM STKMAS WHERE STK_ID = ?");

            this.storeName1Statement = conn.prepareStatement("SELECT NAME FROM STOREMAS WHERE STORE_ID = ?");
            this.storeName2Statement = conn.prepareStatement("SELECT NAME FROM STOREMAS WHERE STORE_ID = ?");
            this.stkattr1NameStatement = conn.prepareStatement("SELECT NAME FROM STKMAS_ATTR1 WHERE STK_ID = ? AND STKATTR1 = ?");
            this.stkattr2NameStatement = conn.prepareStatement("SELECT NAME FROM STKMAS_ATTR2 WHERE STK_ID = ? AND STKATTR2 = ?");

            // Statements are added only after all five prepares succeed, so if any prepare throws,
            // the list stays empty and close() closes nothing.
            this.preparedStatements.add(this.nameStatement);
            this.preparedStatements.add(this.storeName1Statement);
            this.preparedStatements.add(this.storeName2Statement);

            this.preparedStatements.add(this.stkattr1NameStatement);
            this.preparedStatements.add(this.stkattr2NameStatement);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    /**
     * Set only by the constructor; a field stays null if preparing it or an earlier statement
     * failed.
     */
    private PreparedStatement storeName1Statement = null;
    private PreparedStatement storeName2Statement = null;
    private PreparedStatement nameStatement = null;
    private PreparedStatement stkattr1NameStatement = null;
    private PreparedStatement stkattr2NameStatement = null;
    private final List<PreparedStatement> preparedStatements = new ArrayList<>();
    /**
     * Caches from code to display name, filled by getConvertedValueString and never cleared.
     */
    private final Map<String, String> storeId1ToStoreName1Mapping = new HashMap<>();
    private final Map<String, String> storeId2ToStoreName2Mapping = new HashMap<>();
    private final Map<String, String> stkIdToNameMapping = new HashMap<>();
    private final Map<String, String> stkattr1ToNameMapping = new HashMap<>();
    private final Map<String, String> stkattr2ToNameMapping = new HashMap<>();
}
