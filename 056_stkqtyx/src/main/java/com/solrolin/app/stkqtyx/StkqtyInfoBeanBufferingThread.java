/*
 * doHeavyJob first turns the criteria into a name-to-text map. It does nothing unless a stock id
 * and an application home are present. It then picks either the one store asked for or every store
 * of the organisation. For each store it runs the on-hand, by-type and bookmark queries under the
 * same attribute filter, and skips stores with no stock rows at all. The beans for all stores are
 * handed over in one fireBufferLoaded call. Any failure is logged, and no load is fired.
 */
package com.solrolin.app.stkqtyx;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BufferingThread;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.LocalPersistence;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loads the quantities of a stock item (with the attributes given) in each store of the
 * organisation that holds or expects it: on hand (INV_STORE_ATTR), the demand and supply by type
 * (STKQTY), what is available to promise (on hand less reserved) and to deliver (the balance the
 * forecast ends with, counting the types the store reserves on), and the user's bookmark.
 */
public class StkqtyInfoBeanBufferingThread extends BufferingThread {

    private static final Log LOG = LogFactory.getLog(StkqtyInfoBeanBufferingThread.class);
    private static final String WILDCARD = "%";
    private static final String ASTERIST_MARK = "*";
    private static final String STAR = "\u2605";
    private static final String YES = "Y";

    public StkqtyInfoBeanBufferingThread(Block coupledBlock) {
        super(coupledBlock);
    }

    @Override
    public void doHeavyJob() {
        try {
            ApplicationHome applicationHome = super.findApplicationHome();
            Map<String, String> criteria = new HashMap<>();
            for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
                // Criteria with no field name or no value are dropped, and a later criterion for
                // the same field replaces an earlier one.
                if (criteriaItem.getFieldName() != null && criteriaItem.getValue() != null) {
                    criteria.put(criteriaItem.getFieldName(), criteriaItem.getValue().toString());
                }
            }
            String stkId = criteria.get("stkId");
            // Returns without firing a buffer load, so the block gets no rows.
            if (applicationHome == null || stkId == null || stkId.length() == 0) {
                return;
            }
            // An orgId criterion overrides the home organisation; without one, the current
            // organisation is used.
            String orgId = criteria.containsKey("orgId") ? criteria.get("orgId") : applicationHome.getOrgId();
            String storeId = criteria.get("storeId");
            StringBuilder attrClause = new StringBuilder();
            List<Object> attrValues = new ArrayList<>();
            String[] stkattrs = new String[5];
            // Blank, "%" and "*" mean any value, so they add no filter. For example, only stkattr2
            // = "RED" gives " AND STKATTR2 = ?" with the value "RED".
            for (int i = 1; i <= 5; i++) {
                stkattrs[i - 1] = criteria.get("stkattr" + i);
                if (stkattrs[i - 1] != null && stkattrs[i - 1].length() != 0 && !WILDCARD.equals(stkattrs[i - 1]) && !ASTERIST_MARK.equals(stkattrs[i - 1])) {
                    attrClause.append(" AND STKATTR").append(i).append(" = ?");
                    attrValues.add(stkattrs[i - 1]);
                }
            }
            // Column 0 is the store, 1 its organisation, and 2 to 7 the reserve flags read below
            // when working out the deliverable quantity.
            List<Object[]> stores = storeId == null || storeId.length() == 0
                    ? LocalPersistence.query("SELECT STORE_ID, ORG_ID, RES_PO, RES_PR, RES_INTRANSIT, RES_IP, RES_SP, RES_SQC FROM STOREMAS WHERE ORG_ID = ? ORDER BY STORE_ID", orgId)
                    : LocalPersistence.query("SELECT STORE_ID, ORG_ID, RES_PO, RES_PR, RES_INTRANSIT, RES_IP, RES_SP, RES_SQC FROM STOREMAS WHERE STORE_ID = ?", storeId);
            List<Object> beans = new ArrayList<>();
            for (Object[] store : stores) {
                List<Object> parameters = new ArrayList<>();
                // The parameter order is the stock id, the store, then the attribute values,
                // matching the placeholders in the queries below.
                parameters.add(stkId);
                parameters.add(store[0]);
                parameters.addAll(attrValues);
                // SUM always yields one row, whose value is null when no INV_STORE_ATTR row
                // matches.
                Object onhand = LocalPersistence.query("SELECT SUM(STK_QTY) FROM INV_STORE_ATTR WHERE STK_ID = ? AND STORE_ID = ?" + attrClause, parameters.toArray()).get(0)[0];
                List<Object[]> byType = LocalPersistence.query("SELECT TYPE, SUM(STK_QTY) FROM STKQTY WHERE STK_ID = ? AND STORE_ID = ?" + attrClause + " GROUP BY TYPE", parameters.toArray());
                // A store with neither on-hand rows nor demand or supply rows gets no bean at all.
                if (onhand == null && byType.isEmpty()) {
                    continue;
                }
                Map<String, BigDecimal> qtys = new HashMap<>();
                for (Object[] row : byType) {
                    // A null sum becomes zero, so the arithmetic below never meets a null.
                    qtys.put(String.valueOf(row[0]), row[1] == null ? BigDecimal.ZERO : new BigDecimal(row[1].toString()));
                }
                StkqtyInfoBean bean = new StkqtyInfoBean();
                bean.setOrgId((String) store[1]);
                bean.setStoreId((String) store[0]);
                bean.setStkId(stkId);
                // The attributes shown are the criteria as typed, so "%" or "*" appears as given.
                bean.setStkattr1(stkattrs[0]);
                bean.setStkattr2(stkattrs[1]);
                bean.setStkattr3(stkattrs[2]);
                bean.setStkattr4(stkattrs[3]);
                bean.setStkattr5(stkattrs[4]);
                BigDecimal stkQty = onhand == null ? BigDecimal.ZERO : new BigDecimal(onhand.toString());
                bean.setStkQty(stkQty);
                bean.setPoQty(qty(qtys, "O"));
                bean.setPrQty(qty(qtys, "H"));
                bean.setWoQty(qty(qtys, "P"));
                bean.setSsQty(qty(qtys, "S"));
                bean.setIqcQty(qty(qtys, "I"));
                bean.setTrnQty(qty(qtys, "T"));
                bean.setResQty(qty(qtys, "R"));
                bean.setResdoQty(qty(qtys, "D"));
                bean.setLocateQty(qty(qtys, "L"));
                bean.setBoQty(qty(qtys, "B"));
                // Available to promise is on hand less R, D, L and B. For example, 100 - 10 - 5 -
                // 3 - 2 = 80.
                bean.setAtpQty(stkQty.subtract(bean.getResQty()).subtract(bean.getResdoQty()).subtract(bean.getLocateQty()).subtract(bean.getBoQty()));
                // Starts like the ATP figure but keeps D. With the same numbers, 100 - 10 - 3 - 2
                // = 85.
                BigDecimal atdQty = stkQty.subtract(bean.getResQty()).subtract(bean.getLocateQty()).subtract(bean.getBoQty());
                // Each store flag equal to "Y" brings its quantity in; a null flag reads as "null"
                // and counts as not set. With RES_PO set and a PO of 20, 85 becomes 105.
                atdQty = YES.equals(String.valueOf(store[2])) ? atdQty.add(bean.getPoQty()) : atdQty;
                atdQty = YES.equals(String.valueOf(store[3])) ? atdQty.add(bean.getPrQty()) : atdQty;
                // In-transit is the only type that is subtracted. With RES_INTRANSIT set and T of
                // 5, 105 becomes 100.
                atdQty = YES.equals(String.valueOf(store[4])) ? atdQty.subtract(bean.getTrnQty()) : atdQty;
                atdQty = YES.equals(String.valueOf(store[5])) ? atdQty.add(bean.getWoQty()) : atdQty;
                atdQty = YES.equals(String.valueOf(store[6])) ? atdQty.add(bean.getSsQty()) : atdQty;
                atdQty = YES.equals(String.valueOf(store[7])) ? atdQty.add(bean.getIqcQty()) : atdQty;
                bean.setAtdQty(atdQty);
                List<Object> bookmarkParameters = new ArrayList<>();
                bookmarkParameters.add(stkId);
                bookmarkParameters.add(store[0]);
                // The user id comes before the attribute values, matching the order of the
                // placeholders in the bookmark query.
                bookmarkParameters.add(applicationHome.getUserId());
                bookmarkParameters.addAll(attrValues);
                // Any matching bookmark row shows the star; with none, the field stays null.
                bean.setBookmark(LocalPersistence.query("SELECT 1 FROM EPB_BOOKMARK WHERE STK_ID = ? AND STORE_ID = ? AND USER_ID = ?" + attrClause, bookmarkParameters.toArray()).isEmpty() ? null : STAR);
                beans.add(bean);
            }
            // Fired once after all stores are done, and it may be an empty array when no store has
            // rows.
            super.fireBufferLoaded(beans.toArray());
        } catch (Throwable throwable) {
            LOG.error("error doing heavy job", throwable);
        }
    }

    /**
     * A type with no STKQTY rows reads as zero.
     */
    private static BigDecimal qty(Map<String, BigDecimal> qtys, String type) {
        return qtys.containsKey(type) ? qtys.get(type) : BigDecimal.ZERO;
    }
}
