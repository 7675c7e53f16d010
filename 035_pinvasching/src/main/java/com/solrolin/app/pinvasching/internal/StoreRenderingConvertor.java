/*
 * Turns raw column values from a rendered row into display text. Name columns are resolved by
 * querying a lookup table with an id taken from the row. Price columns are resolved through a
 * shared query utility and formatted. Every answer is cached in a per-instance map, so a repeated
 * id is looked up only once. The constructor prepares the statements on the engine's shared
 * connection and registers them in a list that close() walks; finalize calls close.
 * getConvertedValueString picks a cache and statement by column name, builds a cache key, tries
 * the cache, then queries and stores the result, falling back to the original value when nothing
 * is found.
 */
package com.solrolin.app.pinvasching.internal;

import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbdtm.view.RenderingConvertor;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Holds its state only in instance fields: prepared statements and one HashMap cache per converted
 * column. This class never removes cache entries, so cached values last as long as the instance.
 */
public class StoreRenderingConvertor implements RenderingConvertor {


    /**
     * Runs super.finalize first and then closes every registered statement when the instance is
     * collected.
     */
    protected void finalize() throws Throwable {
        super.finalize();
        close();
    }


    /**
     * Returns the display text for one cell. It returns "" for a blank value, a cached or freshly
     * looked-up string for a known column, and null for an unknown column or after an error. The
     * row's ids come from dataMap; only ORG_ID comes from systemMap.
     */
    public String getConvertedValueString(String columnName, Object colum, Map<String, Object> dataMap, Map<String, Object> systemMap) {
        ResultSet rset = null;
        try {
            // A null or empty value short-circuits to "" before any id is read, so blanks never
            // reach the database and never enter a cache.
            if (colum == null || colum.toString().length() == 0) {
                return "";
            };
            // The organisation id is used only by the four price branches below.
            String orgId = (String) systemMap.get("ORG_ID");
            String storeId = (String) dataMap.get("STORE_ID");
            String brandId = (String) dataMap.get("BRAND_ID");
            String cat1Id = (String) dataMap.get("CAT1_ID");
            String cat2Id = (String) dataMap.get("CAT2_ID");
            String cat3Id = (String) dataMap.get("CAT3_ID");
            String cat4Id = (String) dataMap.get("CAT4_ID");
            String cat5Id = (String) dataMap.get("CAT5_ID");
            String cat6Id = (String) dataMap.get("CAT6_ID");
            String cat7Id = (String) dataMap.get("CAT7_ID");
            String cat8Id = (String) dataMap.get("CAT8_ID");
            String pluId = (String) dataMap.get("STK_ID");
            String uomId = (String) dataMap.get("UOM_ID");
            String stkattr1Id = (String) dataMap.get("STKATTR1");
            String stkattr2Id = (String) dataMap.get("STKATTR2");
            String stkattr3Id = (String) dataMap.get("STKATTR3");
            String stkattr4Id = (String) dataMap.get("STKATTR4");
            String stkattr5Id = (String) dataMap.get("STKATTR5");
            String storeId1 = (String) dataMap.get("STORE_ID1");
            String storeId2 = (String) dataMap.get("STORE_ID2");
            // The backspace character joins the parts of composite cache keys, for both the stock
            // key below and the name key built after the branch chain.
            String keySeperator = "\b";
            // String concatenation renders a null id as the text null. For example, STK_ID "P1",
            // STKATTR1 "A", STKATTR2 "B" and the rest absent give the key
            // P1\bA\bB\bnull\bnull\bnull.
            String stkMapEntry = pluId + keySeperator + stkattr1Id + keySeperator + stkattr2Id + keySeperator + stkattr3Id + keySeperator + stkattr4Id + keySeperator + stkattr5Id;
            // The name branches below only choose these three targets (plus targetId2 where
            // needed); the shared lookup after the chain consumes them.
            Map<String, String> targetMapping = null;
            PreparedStatement targetStatement = null;
            String targetId = null;
            String targetId2 = null; // second parameter for some cases
            // In each name branch a missing id becomes "", so the statement binds an empty string
            // and the cache key is never null.
            if ("STORE_NAME".equals(columnName)) {
                targetMapping = storeIdToStoreNameMapping;
                targetStatement = storeNameStatement;
                targetId = storeId == null ? "" : storeId;
            } else if ("BRAND_NAME".equals(columnName)) {
                targetMapping = brandIdToBrandNameMapping;
                targetStatement = brandNameStatement;
                targetId = brandId == null ? "" : brandId;
            } else if ("CAT1_NAME".equals(columnName)) {
                targetMapping = cat1IdToCat1NameMapping;
                targetStatement = cat1NameStatement;
                targetId = cat1Id == null ? "" : cat1Id;
            } else if ("CAT2_NAME".equals(columnName)) {
                targetMapping = cat2IdToCat2NameMapping;
                targetStatement = cat2NameStatement;
                targetId = cat2Id == null ? "" : cat2Id;
            } else if ("CAT3_NAME".equals(columnName)) {
                targetMapping = cat3IdToCat3NameMapping;
                targetStatement = cat3NameStatement;
                targetId = cat3Id == null ? "" : cat3Id;
            } else if ("CAT4_NAME".equals(columnName)) {
                targetMapping = cat4IdToCat4NameMapping;
                targetStatement = cat4NameStatement;
                targetId = cat4Id == null ? "" : cat4Id;
            } else if ("CAT5_NAME".equals(columnName)) {
                targetMapping = cat5IdToCat5NameMapping;
                targetStatement = cat5NameStatement;
                targetId = cat5Id == null ? "" : cat5Id;
            } else if ("CAT6_NAME".equals(columnName)) {
                targetMapping = cat6IdToCat6NameMapping;
                targetStatement = cat6NameStatement;
                targetId = cat6Id == null ? "" : cat6Id;
            } else if ("CAT7_NAME".equals(columnName)) {
                targetMapping = cat7IdToCat7NameMapping;
                targetStatement = cat7NameStatement;
                targetId = cat7Id == null ? "" : cat7Id;
            } else if ("CAT8_NAME".equals(columnName)) {
                targetMapping = cat8IdToCat8NameMapping;
                targetStatement = cat8NameStatement;
                targetId = cat8Id == null ? "" : cat8Id;
            } else if ("UOM_ID_NAME".equals(columnName)) {
                targetMapping = uomIdToUomIdNameMapping;
                targetStatement = uomIdNameStatement;
                targetId = uomId == null ? "" : uomId;
            } else if ("STKATTR1_NAME".equals(columnName)) {
                targetMapping = stkattr1IdToStkattr1NameMapping;
                targetStatement = stkattr1NameStatement;
                targetId = stkattr1Id == null ? "" : stkattr1Id;
                targetId2 = pluId == null ? "" : pluId;
            } else if ("STKATTR2_NAME".equals(columnName)) {
                targetMapping = stkattr2IdToStkattr2NameMapping;
                targetStatement = stkattr2NameStatement;
                targetId = stkattr2Id == null ? "" : stkattr2Id;
                targetId2 = pluId == null ? "" : pluId;
            } else if ("STORE_NAME1".equals(columnName)) {
                targetMapping = storeId1ToStoreName1Mapping;
                targetStatement = storeName1Statement;
                targetId = storeId1 == null ? "" : storeId1;
            } else if ("STORE_NAME2".equals(columnName)) {
                targetMapping = storeId2ToStoreName2Mapping;
                targetStatement = storeName2Statement;
                targetId = storeId2 == null ? "" : storeId2;
            } else if ("LIST_PRICE".equals(columnName)) {
                BigDecimal listPrice;
                String listPriceStr;
                // containsKey is used here, so any formatted string once stored is reused without
                // calling the utility again.
                if (stkIdToListPriceMapping.containsKey(stkMapEntry)) {
                    listPriceStr = stkIdToListPriceMapping.get(stkMapEntry);
                } else {
            /*Get Stock List Price Mapping*/
                    listPrice = EpbCommonQueryUtility.getStkListPrice(orgId, stkMapEntry, pluId, stkattr1Id, stkattr2Id, stkattr3Id, stkattr4Id, stkattr5Id);
                    listPriceStr = EpbSharedObjects.getUnitPriceFormat().format(listPrice);
                    stkIdToListPriceMapping.put(stkMapEntry, listPriceStr);

                }
                return listPriceStr;
            } else if ("NET_PRICE".equals(columnName)) {
                BigDecimal netPrice;
                String netPriceStr;
                // Same pattern as the list price: a cache hit returns the stored formatted string,
                // and a miss queries through the utility, formats and stores it.
                if (stkIdToNetPriceMapping.containsKey(stkMapEntry)) {
                    netPriceStr = stkIdToNetPriceMapping.get(stkMapEntry);
                } else {
                    netPrice = EpbCommonQueryUtility.getStkNetPrice(orgId, stkMapEntry, pluId, stkattr1Id, stkattr2Id, stkattr3Id, stkattr4Id, stkattr5Id);
                    netPriceStr = EpbSharedObjects.getUnitPriceFormat().format(netPrice);
                    stkIdToNetPriceMapping.put(stkMapEntry, netPriceStr);

                }
                return netPriceStr;
            } else if ("RETAIL_LIST_PRICE".equals(columnName)) {
                BigDecimal retailListPrice;
                String retailListPriceStr;
                // Same cache-then-query pattern, using the retail list price cache and query.
                if (stkIdToRetailListPriceMapping.containsKey(stkMapEntry)) {
                    retailListPriceStr = stkIdToRetailListPriceMapping.get(stkMapEntry);
                } else {
                    retailListPrice = EpbCommonQueryUtility.getStkRetailListPrice(orgId, stkMapEntry, pluId, stkattr1Id, stkattr2Id, stkattr3Id, stkattr4Id, stkattr5Id);
                    retailListPriceStr = EpbSharedObjects.getUnitPriceFormat().format(retailListPrice);
                    stkIdToRetailListPriceMapping.put(stkMapEntry, retailListPriceStr);

                }
                return retailListPriceStr;
            } else if ("RETAIL_NET_PRICE".equals(columnName)) {
                BigDecimal retailNetPrice;
                String retailNetPriceStr;
                // Same cache-then-query pattern, using the retail net price cache and query.
                if (stkIdToRetailNetPriceMapping.containsKey(stkMapEntry)) {
                    retailNetPriceStr = stkIdToRetailNetPriceMapping.get(stkMapEntry);
                } else {
                    retailNetPrice = EpbCommonQueryUtility.getStkRetailNetPrice(orgId, stkMapEntry, pluId, stkattr1Id, stkattr2Id, stkattr3Id, stkattr4Id, stkattr5Id);
                    retailNetPriceStr = EpbSharedObjects.getUnitPriceFormat().format(retailNetPrice);
                    stkIdToRetailNetPriceMapping.put(stkMapEntry, retailNetPriceStr);

                }
                return retailNetPriceStr;
            } else {
                // Column names not listed above get null with no lookup and no caching.
                return null;
            }

            // all id parameters prepared
            String cacheKey = targetId2 == null ? targetId : targetId + keySeperator + targetId2;
            // A hit is detected by a non-null value. Every put below stores a string, with ""
            // substituted for a null NAME, so a miss means the key was never stored.
            if (targetMapping.get(cacheKey) != null) {
                return targetMapping.get(cacheKey);
            } else {
                // Placeholder 1 is always the looked-up id; placeholder 2 exists only in the
                // attribute statements, which take the stock id.
                targetStatement.setString(1, targetId);
                if (targetId2 != null) {
                    targetStatement.setString(2, targetId2);
                }
                // execute returns true only when a result set was produced. Any other outcome
                // falls back to the original cell value.
                boolean hasResult = targetStatement.execute();
                // The fallback is cached too, so an id with no result is not queried again. For
                // example, BRAND_ID "B9" with no result returns the cell's own text and stores it
                // under "B9".
                if (!hasResult) {
                    String returnedStr = colum == null ? "" : colum.toString();
                    targetMapping.put(cacheKey, returnedStr);
                    return returnedStr;
                } else {
                    rset = targetStatement.getResultSet();
                    if (rset == null) {
                        String returnedStr = colum == null ? "" : colum.toString();
                        targetMapping.put(cacheKey, returnedStr);
                        return returnedStr;
                    } else {
                        // Only the first column of the first row is read; any further rows are
                        // ignored.
                        if (rset.next()) {
                            String returnedStr = rset.getString(1);
                            // A NULL NAME is shown and cached as "". A missing row instead falls
                            // back to the cell value.
                            returnedStr = returnedStr == null ? "" : returnedStr;
                            targetMapping.put(cacheKey, returnedStr);
                            return returnedStr;
                        } else {
                            String returnedStr = colum == null ? "" : colum.toString();
                            targetMapping.put(cacheKey, returnedStr);
                            return returnedStr;
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // The failure is logged at the globally configured level and reported through the
            // exception messenger. Execution then continues to the final return null.
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        } finally {
            try {
                // The result set is closed on every exit path, including the early returns above.
                // The statement itself stays open so later calls can reuse it.
                if (rset != null) {
                    rset.close();
                    rset = null;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

        };
        return null;
    }


    /**
     * Closes each statement registered in preparedStatements; statements that were never added to
     * that list are not touched here.
     */
    public void close() {
        try {
            for (PreparedStatement pstmt : preparedStatements) {
                pstmt.close();
            };
        } catch (Throwable t) {
            t.printStackTrace();
        };
    }


    /**
     * Prepares every lookup statement once, up front, so that each conversion only binds
     * parameters and executes.
     */
    public StoreRenderingConvertor() {
        try {

            // The connection is shared engine state; this class uses it to prepare statements but
            // never closes it.
            java.sql.Connection conn = Engine.getSharedConnection();
            // If any prepare throws, the trace is printed and the rest of the constructor is
            // skipped. Later statements then stay null and nothing prepared so far is added to the
            // list, so close() will not see them.
            brandNameStatement = conn.prepareStatement("SELECT NAME FROM STKBRAND WHERE BRAND_ID = ?");
            cat1NameStatement = conn.prepareStatement("SELECT NAME FROM STKCAT1 WHERE CAT1_ID = ?");
            cat2NameStatement = conn.prepareStatement("SELECT NAME FROM STKCAT2 WHERE CAT2_ID = ?");
            cat3NameStatement = conn.prepareStatement("SELECT NAME FROM STKCAT3 WHERE CAT3_ID = ?");
            cat4NameStatement = conn.prepareStatement("SELECT NAME FROM STKCAT4 WHERE CAT4_ID = ?");
            cat5NameStatement = conn.prepareStatement("SELECT NAME FROM STKCAT5 WHERE CAT5_ID = ?");
            cat6NameStatement = conn.prepareStatement("SELECT NAME FROM STKCAT6 WHERE CAT6_ID = ?");
            cat7NameStatement = conn.prepareStatement("SELECT NAME FROM STKCAT7 WHERE CAT7_ID = ?");
            cat8NameStatement = conn.prepareStatement("SELECT NAME FROM STKCAT8 WHERE CAT8_ID = ?");
            storeNameStatement = conn.prepareStatement("SELECT NAME FROM STOREMAS WHERE STORE_ID = ?");
            uomIdNameStatement = conn.prepareStatement("SELECT NAME FROM STKUOM WHERE UOM_ID = ?");
            stkattr1NameStatement = conn.prepareStatement("SELECT NAME FROM STKMAS_ATTR1 WHERE STKATTR1 = ? AND STK_ID = ?");
            stkattr2NameStatement = conn.prepareStatement("SELECT NAME FROM STKMAS_ATTR2 WHERE STKATTR2 = ? AND STK_ID = ?");
            storeName1Statement = conn.prepareStatement("SELECT NAME FROM STOREMAS WHERE STORE_ID = ?");
            storeName2Statement = conn.prepareStatement("SELECT NAME FROM STOREMAS WHERE STORE_ID = ?");
            listPriceStatement = conn.prepareStatement("SELECT LIST_PRICE FROM STKMAS WHERE STK_ID = ?");
            netPriceStatement = conn.prepareStatement("SELECT NET_PRICE FROM STKMAS WHERE STK_ID = ?");
            retailListPriceStatement = conn.prepareStatement("SELECT RETAIL_LIST_PRICE FROM STKMAS WHERE STK_ID = ?");
            retailNetPriceStatement = conn.prepareStatement("SELECT RETAIL_NET_PRICE FROM STKMAS WHERE STK_ID = ?");

            // Registration order matters only for close(). A statement not added here will never
            // be closed by this class.
            preparedStatements.add(brandNameStatement);
            preparedStatements.add(cat1NameStatement);
            preparedStatements.add(cat2NameStatement);
            preparedStatements.add(cat3NameStatement);
            preparedStatements.add(cat4NameStatement);
            preparedStatements.add(cat5NameStatement);
            preparedStatements.add(cat6NameStatement);
            preparedStatements.add(cat7NameStatement);
            preparedStatements.add(cat8NameStatement);
            preparedStatements.add(storeNameStatement);
            preparedStatements.add(uomIdNameStatement);
            preparedStatements.add(stkattr1NameStatement);
            preparedStatements.add(stkattr2NameStatement);
            preparedStatements.add(storeName1Statement);
            preparedStatements.add(storeName2Statement);
            preparedStatements.add(listPriceStatement);
            preparedStatements.add(netPriceStatement);
            preparedStatements.add(retailListPriceStatement);
            preparedStatements.add(retailNetPriceStatement);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    /**
     * Each statement is null until the constructor prepares it. getConvertedValueString reaches
     * the name statements through the targetStatement variable.
     */
    private PreparedStatement brandNameStatement = null;
    private PreparedStatement cat1NameStatement = null;
    private PreparedStatement cat2NameStatement = null;
    private PreparedStatement cat3NameStatement = null;
    private PreparedStatement cat4NameStatement = null;
    private PreparedStatement cat5NameStatement = null;
    private PreparedStatement cat6NameStatement = null;
    private PreparedStatement cat7NameStatement = null;
    private PreparedStatement cat8NameStatement = null;
    private PreparedStatement storeNameStatement = null;
    private PreparedStatement uomIdNameStatement = null;
    private PreparedStatement stkattr1NameStatement = null;
    private PreparedStatement stkattr2NameStatement = null;
    private PreparedStatement stkattr3NameStatement = null;
    private PreparedStatement stkattr4NameStatement = null;
    private PreparedStatement stkattr5NameStatement = null;
    private PreparedStatement storeName1Statement = null;
    private PreparedStatement storeName2Statement = null;
    private PreparedStatement listPriceStatement = null;
    private PreparedStatement netPriceStatement = null;
    private PreparedStatement retailListPriceStatement = null;
    private PreparedStatement retailNetPriceStatement = null;
    /**
     * The list that close() iterates; it is filled only by the constructor.
     */
    private final List<PreparedStatement> preparedStatements = new ArrayList<PreparedStatement>();
    /**
     * Maps a lookup id to its display name. For the attribute caches the key is the attribute id,
     * the separator and the stock id; for the others it is the bare id. Values are never null.
     */
    private final Map<String, String> brandIdToBrandNameMapping = new HashMap<String, String>();
    private final Map<String, String> cat1IdToCat1NameMapping = new HashMap<String, String>();
    private final Map<String, String> cat2IdToCat2NameMapping = new HashMap<String, String>();
    private final Map<String, String> cat3IdToCat3NameMapping = new HashMap<String, String>();
    private final Map<String, String> cat4IdToCat4NameMapping = new HashMap<String, String>();
    private final Map<String, String> cat5IdToCat5NameMapping = new HashMap<String, String>();
    private final Map<String, String> cat6IdToCat6NameMapping = new HashMap<String, String>();
    private final Map<String, String> cat7IdToCat7NameMapping = new HashMap<String, String>();
    private final Map<String, String> cat8IdToCat8NameMapping = new HashMap<String, String>();
    private final Map<String, String> storeIdToStoreNameMapping = new HashMap<String, String>();
    private final Map<String, String> uomIdToUomIdNameMapping = new HashMap<String, String>();
    private final Map<String, String> stkattr1IdToStkattr1NameMapping = new HashMap<String, String>();
    private final Map<String, String> stkattr2IdToStkattr2NameMapping = new HashMap<String, String>();
    private final Map<String, String> stkattr3IdToStkattr3NameMapping = new HashMap<String, String>();
    private final Map<String, String> stkattr4IdToStkattr4NameMapping = new HashMap<String, String>();
    private final Map<String, String> stkattr5IdToStkattr5NameMapping = new HashMap<String, String>();
    private final Map<String, String> storeId1ToStoreName1Mapping = new HashMap<String, String>();
    private final Map<String, String> storeId2ToStoreName2Mapping = new HashMap<String, String>();
    /**
     * These four caches are keyed by the composite stock-and-attributes key. Their values are
     * prices already formatted for display, not raw numbers.
     */
    private final Map<String, String> stkIdToListPriceMapping = new HashMap<String, String>();
    private final Map<String, String> stkIdToNetPriceMapping = new HashMap<String, String>();
    private final Map<String, String> stkIdToRetailListPriceMapping = new HashMap<String, String>();
    private final Map<String, String> stkIdToRetailNetPriceMapping = new HashMap<String, String>();
}
