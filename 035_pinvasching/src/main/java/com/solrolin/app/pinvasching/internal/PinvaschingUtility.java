/*
 * Reads and writes the current user's rows in TMP_PINVASCHING_PLAN, each holding a TRN_QTY keyed
 * by two store ids, a stock id and five stock attributes. Every statement is scoped by the site
 * number, user id and org id from EpbSharedObjects. Every attribute comparison treats a null or
 * empty value as '*', both in the bound parameters and in the column expression chosen by DBTYPE.
 * All methods are static and all but release are synchronized on the class, which also guards the
 * record-key counter. purgeTmpPinvaschingPlan owns its connection and transaction, while the
 * delete and update methods work on a caller's connection and roll it back when their statement
 * reports failure.
 */
package com.solrolin.app.pinvasching.internal;

import com.epb.pst.entity.TmpPinvaschingPlan;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PinvaschingUtility {

    private static final String EMPTY = "";
    private static final String STAR = "*";
    /**
     * Last generated record key; it starts at 0, only decreases, and is touched only inside the
     * synchronized updateTmpPinvaschingPlan.
     */
    private static long lastTmpRecKey = 0L;

    public synchronized static BigDecimal getQty(String storeId1, String storeId2, String stkId,
            String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5) {
        // Nothing is caught in this method, so a non-numeric site number throws
        // NumberFormatException out to the caller.
        int siteNum = Integer.parseInt(EpbSharedObjects.getSiteNum());
        String userId = EpbSharedObjects.getUserId();
        String orgId = EpbSharedObjects.getOrgId();

        // For DBTYPE 0 the CASE expressions map both NULL and '' columns to '*', otherwise NVL
        // maps NULL to '*'; combined with the parameter mapping below, a row stored with a NULL
        // attribute matches a null, empty or literal '*' argument.
        String sql = "SELECT SUM(TRN_QTY) TRN_QTY FROM TMP_PINVASCHING_PLAN WHERE SITE_NUM = ? AND USER_ID = ? AND ORG_ID = ? AND STORE_ID1 = ?"
                + " AND STORE_ID2 = ? AND STK_ID = ? "
                + (DBTYPE == 0 ? "AND (CASE WHEN STKATTR1 IS NULL OR STKATTR1 = '' THEN '*' ELSE STKATTR1 END) = ? AND (CASE WHEN STKATTR2 IS NULL OR STKATTR2 = '' THEN '*' ELSE STKATTR2 END) = ?"
                + " AND (CASE WHEN STKATTR3 IS NULL OR STKATTR3 = '' THEN '*' ELSE STKATTR3 END) = ? AND (CASE WHEN STKATTR4 IS NULL OR STKATTR4 = '' THEN '*' ELSE STKATTR4 END) = ?"
                + " AND (CASE WHEN STKATTR5 IS NULL OR STKATTR5 = '' THEN '*' ELSE STKATTR5 END) = ? "
                : "AND NVL(STKATTR1, '*') = ? AND NVL(STKATTR2, '*') = ? AND NVL(STKATTR3, '*') = ?"
                + " AND NVL(STKATTR4, '*') = ? AND NVL(STKATTR5, '*') = ?");

        // Parameters are bound in the order site, user, org, store 1, store 2, stock, then
        // attributes 1 to 5, matching the placeholders above.
        TmpPinvaschingPlan tmpPinvaschingPlan = (TmpPinvaschingPlan) EpbApplicationUtility.getSingleEntityBeanResult(TmpPinvaschingPlan.class, sql,
                Arrays.asList(new Object[]{siteNum, userId, orgId, storeId1, storeId2, stkId,
                    (stkattr1 == null || "".equals(stkattr1) ? "*" : stkattr1),
                    (stkattr2 == null || "".equals(stkattr2) ? "*" : stkattr2),
                    (stkattr3 == null || "".equals(stkattr3) ? "*" : stkattr3),
                    (stkattr4 == null || "".equals(stkattr4) ? "*" : stkattr4),
                    (stkattr5 == null || "".equals(stkattr5) ? "*" : stkattr5)
                }));
        // The SUM comes back mapped onto a TmpPinvaschingPlan bean; no bean or a NULL sum, as when
        // no rows match, gives BigDecimal.ZERO.
        return (tmpPinvaschingPlan == null || tmpPinvaschingPlan.getTrnQty() == null ? BigDecimal.ZERO : tmpPinvaschingPlan.getTrnQty());
    }

    @SuppressWarnings("unchecked")
    public synchronized static List<Object> getTmpPinvaschingPlanList() {
        try {
            int siteNum = Integer.parseInt(EpbSharedObjects.getSiteNum());
            String userId = EpbSharedObjects.getUserId();
            String orgId = EpbSharedObjects.getOrgId();
            // All rows of the current site, user and org are returned as entity beans.
            return EpbApplicationUtility.getEntityBeanResultList(TmpPinvaschingPlan.class,
                    "SELECT * FROM TMP_PINVASCHING_PLAN WHERE SITE_NUM = ? AND USER_ID = ? AND ORG_ID = ? ",
                    Arrays.asList(new Object[]{siteNum, userId, orgId}));
        } catch (Throwable t) {
            EpbExceptionMessenger.showExceptionMessage(t);
        }
        // On failure the error has already been shown and the immutable Collections.EMPTY_LIST is
        // returned, so callers cannot add to the result in that case.
        return Collections.EMPTY_LIST;
    }

    /**
     * Deletes every row of the current site, user and org in its own transaction on an ad hoc
     * connection, returning true only after the commit.
     */
    public synchronized static boolean purgeTmpPinvaschingPlan() {
        try {
            boolean completed = false;
            Connection conn = null;
            PreparedStatement ps = null;

            try {
                conn = Engine.getAdHocConnection();
                // Without a connection nothing is deleted and false is returned; the finally block
                // still runs, and release does nothing for null.
                if (conn == null) {
                    return false;
                }

                // Auto-commit is off so a failed delete can be rolled back and a successful one
                // becomes visible only at commit.
                conn.setAutoCommit(false);



                int siteNum = Integer.parseInt(EpbSharedObjects.getSiteNum());
                String userId = EpbSharedObjects.getUserId();
                String orgId = EpbSharedObjects.getOrgId();
                completed = EpbApplicationUtility.execute("DELETE FROM TMP_PINVASCHING_PLAN WHERE SITE_NUM = ? AND USER_ID = ? AND ORG_ID = ? ",
                        Arrays.asList(new Object[]{siteNum, userId, orgId}),
                        conn);
                if (completed == false) {
                    conn.rollback();
                    return false;
                }


                conn.commit();
                return true;
            } catch (Throwable t) {
                EpbExceptionMessenger.showExceptionMessage(t);
                EpbSimpleMessenger.showSimpleMessage("failed!");
                // If rollback itself throws, the exception leaves this handler; the finally block
                // still closes the connection and the outer handler shows the error and returns
                // false.
                conn.rollback();

                return false;
            } finally {
                release(ps);
                // The ad hoc connection is closed on every path, including the early returns.
                release(conn);
            }
        } catch (Throwable t) {
            EpbExceptionMessenger.showExceptionMessage(t);
        }
        return false;
    }

    /**
     * Deletes the rows matching one full key on the caller's connection; on success it does not
     * commit, leaving the transaction to the caller.
     */
    public synchronized static boolean deleteTmpPinvaschingPlan(Connection conn, String storeId1, String storeId2,
            String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5) {
        try {
            boolean completed = false;
            int siteNum = Integer.parseInt(EpbSharedObjects.getSiteNum());
            String userId = EpbSharedObjects.getUserId();
            String orgId = EpbSharedObjects.getOrgId();
            completed = EpbApplicationUtility.execute("DELETE FROM TMP_PINVASCHING_PLAN WHERE SITE_NUM = ? AND USER_ID = ? AND ORG_ID = ?"
                    + " AND STORE_ID1 = ? AND STORE_ID2 = ? AND STK_ID = ? "
                    + (DBTYPE == 0 ? "AND (CASE WHEN STKATTR1 IS NULL OR STKATTR1 = '' THEN '*' ELSE STKATTR1 END) = ?"
                    + " AND (CASE WHEN STKATTR2 IS NULL OR STKATTR2 = '' THEN '*' ELSE STKATTR2 END) = ?"
                    + " AND (CASE WHEN STKATTR3 IS NULL OR STKATTR3 = '' THEN '*' ELSE STKATTR3 END) = ?"
                    + " AND (CASE WHEN STKATTR4 IS NULL OR STKATTR4 = '' THEN '*' ELSE STKATTR4 END) = ?"
                    + " AND (CASE WHEN STKATTR5 IS NULL OR STKATTR5 = '' THEN '*' ELSE STKATTR5 END) = ? "
                    : "AND NVL(STKATTR1, '*') = ?"
                    + " AND NVL(STKATTR2, '*') = ?"
                    + " AND NVL(STKATTR3, '*') = ?"
                    + " AND NVL(STKATTR4, '*') = ?"
                    + " AND NVL(STKATTR5, '*') = ?"),
                    Arrays.asList(new Object[]{siteNum, userId, orgId, storeId1, storeId2, stkId,
                        (stkattr1 == null || "".equals(stkattr1) ? "*" : stkattr1),
                        (stkattr2 == null || "".equals(stkattr2) ? "*" : stkattr2),
                        (stkattr3 == null || "".equals(stkattr3) ? "*" : stkattr3),
                        (stkattr4 == null || "".equals(stkattr4) ? "*" : stkattr4),
                        (stkattr5 == null || "".equals(stkattr5) ? "*" : stkattr5)
                    }), conn);
            // rollback undoes all uncommitted work on the caller's connection, not only this
            // delete.
            if (completed == false) {
                conn.rollback();
                return false;
            }


            return true;
        } catch (Throwable t) {
            EpbExceptionMessenger.showExceptionMessage(t);
        }
        return false;
    }

    /**
     * Delegates with a null recKey, so a new negative record key is generated whenever a row is
     * written.
     */
    public synchronized static boolean updateTmpPinvaschingPlan(Connection conn, String storeId1, String storeId2,
            String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal trnQty) {
        return updateTmpPinvaschingPlan(conn, null, storeId1, storeId2, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, trnQty);
    }

    /**
     * Replaces the row for one key: any matching rows are deleted first, then for a positive
     * quantity a new bean with the given values is merged or persisted.
     */
    public synchronized static boolean updateTmpPinvaschingPlan(Connection conn, BigDecimal recKey, String storeId1, String storeId2,
            String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal trnQty) {
        try {
            boolean completed = false;
            int siteNum = Integer.parseInt(EpbSharedObjects.getSiteNum());
            String userId = EpbSharedObjects.getUserId();
            String orgId = EpbSharedObjects.getOrgId();
            completed = EpbApplicationUtility.execute("DELETE FROM TMP_PINVASCHING_PLAN WHERE SITE_NUM = ? AND USER_ID = ? AND ORG_ID = ?"
                    + " AND STORE_ID1 = ? AND STORE_ID2 = ? AND STK_ID = ? "
                    + (DBTYPE == 0 ? "AND (CASE WHEN STKATTR1 IS NULL OR STKATTR1 = '' THEN '*' ELSE STKATTR1 END) = ?"
                    + " AND (CASE WHEN STKATTR2 IS NULL OR STKATTR2 = '' THEN '*' ELSE STKATTR2 END) = ?"
                    + " AND (CASE WHEN STKATTR3 IS NULL OR STKATTR3 = '' THEN '*' ELSE STKATTR3 END) = ?"
                    + " AND (CASE WHEN STKATTR4 IS NULL OR STKATTR4 = '' THEN '*' ELSE STKATTR4 END) = ?"
                    + " AND (CASE WHEN STKATTR5 IS NULL OR STKATTR5 = '' THEN '*' ELSE STKATTR5 END) = ? "
                    : "AND NVL(STKATTR1, '*') = ?"
                    + " AND NVL(STKATTR2, '*') = ?"
                    + " AND NVL(STKATTR3, '*') = ?"
                    + " AND NVL(STKATTR4, '*') = ?"
                    + " AND NVL(STKATTR5, '*') = ?"),
                    Arrays.asList(new Object[]{siteNum, userId, orgId, storeId1, storeId2, stkId,
                        (stkattr1 == null || "".equals(stkattr1) ? "*" : stkattr1),
                        (stkattr2 == null || "".equals(stkattr2) ? "*" : stkattr2),
                        (stkattr3 == null || "".equals(stkattr3) ? "*" : stkattr3),
                        (stkattr4 == null || "".equals(stkattr4) ? "*" : stkattr4),
                        (stkattr5 == null || "".equals(stkattr5) ? "*" : stkattr5)
                    }), conn);
            if (completed == false) {
                conn.rollback();
                return false;
            }
            // A zero or negative quantity only removes the row, and this branch commits conn
            // itself; a null trnQty makes compareTo throw, which is caught below and gives false.
            if (BigDecimal.ZERO.compareTo(trnQty) >= 0) {

                conn.commit();
                return true;
            }
            TmpPinvaschingPlan tmpPinvaschingPlan = new TmpPinvaschingPlan();
            if (recKey == null) {
                // Generated keys are negative and strictly decreasing: at time 1,000,000 ms with
                // lastTmpRecKey 0 the key is min(-1000000, -1) = -1000000, and a second call in
                // the same millisecond gets min(-1000000, -1000001) = -1000001.
                long nextRecKey = Math.min(-1l * System.currentTimeMillis(), lastTmpRecKey - 1);
                lastTmpRecKey = nextRecKey;
                tmpPinvaschingPlan.setRecKey(new BigDecimal(nextRecKey));
            } else {
                tmpPinvaschingPlan.setRecKey(recKey);
            }
            tmpPinvaschingPlan.setSiteNum(siteNum);
            tmpPinvaschingPlan.setUserId(userId);
            tmpPinvaschingPlan.setOrgId(orgId);
            tmpPinvaschingPlan.setStoreId1(storeId1);
            tmpPinvaschingPlan.setStoreId2(storeId2);
            tmpPinvaschingPlan.setStkId(stkId);
            // Attributes are stored as passed, not turned into '*', while the lookups in this
            // class treat null, '' and '*' alike.
            tmpPinvaschingPlan.setStkattr1(stkattr1);
            tmpPinvaschingPlan.setStkattr2(stkattr2);
            tmpPinvaschingPlan.setStkattr3(stkattr3);
            tmpPinvaschingPlan.setStkattr4(stkattr4);
            tmpPinvaschingPlan.setStkattr5(stkattr5);
            tmpPinvaschingPlan.setTrnQty(trnQty);
            List<Object> entities = new ArrayList<>();
            entities.add(tmpPinvaschingPlan);
            // Unlike the zero-quantity branch, a successful write is not committed here;
            // committing conn is left to the caller.
            completed = EpbApplicationUtility.mergeOrPersistEntityBeanWithRecKey(entities, conn);
            if (completed == false) {
                conn.rollback();
                return false;
            }
            return true;
        } catch (Throwable t) {
            EpbExceptionMessenger.showExceptionMessage(t);
        }
        return false;
    }

    /**
     * Closes a Statement, ResultSet or Connection; null and any other type are ignored, and a
     * failing close is shown to the user instead of being thrown.
     */
    public static void release(Object obj) {
        try {
            if (obj instanceof Statement) {
                ((Statement) obj).close();
            } else if (obj instanceof ResultSet) {
                ((ResultSet) obj).close();
            } else if (obj instanceof Connection) {
                ((Connection) obj).close();
            }
        } catch (Throwable t) {
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }
    /**
     * Read once when the class is initialized; 0 selects the CASE form of the attribute match in
     * this class's SQL, and any other value selects the NVL form.
     */
    private static final int DBTYPE = EpbSharedObjects.getDbType();
}
