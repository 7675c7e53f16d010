/*
 * One static method builds a PLUMAS query from the given attribute values and falls back to STKMAS
 * when that query returns no rows. It copies the first row into a SellingPriceBean and scales the
 * prices by the unit ratio. Any failure is logged and shown to the user, and the bean is returned
 * as it stands, so the result is never null.
 */
package com.solrolin.epbett.util;

import com.epb.persistence.LocalPersistence;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

/**
 * Selling price of a stock item for inventory documents: the prices of the item's PLU of the same stock
 * attributes (PLUMAS) where it has them, else those of the stock master (STKMAS) of the organisation;
 * retail prices when retail is true. Prices are per stock unit, times the unit ratio.
 */
public class EpInvSalespbutl {

  public static SellingPriceBean getSellingPrice(ApplicationHomeVariable applicationHomeVariable, Date docDate, String custId, String lineType,
      String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5,
      BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty, String storeId1, String storeId2, boolean retail) {
    SellingPriceBean sellingPriceBean = new SellingPriceBean();
    // A null or empty stkId returns the freshly built bean untouched, without running any query.
    if (stkId == null || stkId.length() == 0) {
      return sellingPriceBean;
    }
    try {
      String orgId = applicationHomeVariable.getHomeOrgId();
      // With retail true, all five selected columns and the NOT NULL filter switch to RETAIL_
      // columns; for example, the query then selects RETAIL_LIST_PRICE and requires
      // RETAIL_NET_PRICE to be not null.
      String prefix = retail ? "RETAIL_" : "";
      String columns = prefix + "LIST_PRICE, " + prefix + "DISC_CHR, " + prefix + "DISC_NUM, " + prefix + "NET_PRICE, " + prefix + "MIN_PRICE ";
      StringBuilder pluSql = new StringBuilder("SELECT " + columns + "FROM PLUMAS WHERE STK_ID = ? AND (ORG_ID IS NULL OR ORG_ID = ?) AND " + prefix + "NET_PRICE IS NOT NULL ");
      List<Object> parameters = new ArrayList<Object>();
      parameters.add(stkId);
      parameters.add(orgId);
      String[] stkattrs = {stkattr1, stkattr2, stkattr3, stkattr4, stkattr5};
      for (int i = 0; i < stkattrs.length; i++) {
        // "*" is treated like an empty value: it matches PLUs whose attribute IS NULL, not PLUs of
        // any value. For example, stkattr1 "RED" with the rest null gives STKATTR1 = ? and
        // STKATTR2 to STKATTR5 IS NULL.
        if (stkattrs[i] != null && stkattrs[i].length() != 0 && !"*".equals(stkattrs[i])) {
          pluSql.append("AND STKATTR").append(i + 1).append(" = ? ");
          parameters.add(stkattrs[i]);
        } else {
          pluSql.append("AND STKATTR").append(i + 1).append(" IS NULL ");
        }
      }
      // Ordering by PLU_ID makes the lowest PLU id among the matches win.
      List<Object[]> rows = LocalPersistence.query(pluSql.append("ORDER BY PLU_ID").toString(), parameters.toArray());
      if (rows.isEmpty()) {
        // The STKMAS fallback ignores the attributes and accepts rows of no organisation, of the
        // home organisation or of its master organisation. It has no ORDER BY, so when several
        // rows match, the database decides which one comes first.
        rows = LocalPersistence.query("SELECT " + columns + "FROM STKMAS WHERE STK_ID = ? "
            + "AND (ORG_ID IS NULL OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?))", stkId, orgId, orgId);
      }
      if (rows.isEmpty()) {
        return sellingPriceBean;
      }
      Object[] row = rows.get(0);
      // A null ratio counts as 1. For example, a net price of 2.50 with ratio 12 gives 30.00. The
      // discount figures are copied without scaling.
      BigDecimal ratio = uomRatio == null ? BigDecimal.ONE : uomRatio;
      sellingPriceBean.setListPrice(row[0] == null ? BigDecimal.ZERO : ((BigDecimal) row[0]).multiply(ratio));
      // The discount is copied only when the row has a discount character; otherwise the bean
      // keeps whatever discount it was constructed with.
      if (row[1] != null) {
        sellingPriceBean.setDiscChr((String) row[1]);
        sellingPriceBean.setDiscNum((BigDecimal) row[2]);
      }
      sellingPriceBean.setNetPrice(row[3] == null ? BigDecimal.ZERO : ((BigDecimal) row[3]).multiply(ratio));
      sellingPriceBean.setMinPrice(row[4] == null ? BigDecimal.ZERO : ((BigDecimal) row[4]).multiply(ratio));
      // The effective date is set only when a row was found.
      sellingPriceBean.setEffectiveDate(docDate);
    } catch (Throwable throwable) {
      // The log level comes from the global setting, so whether this logs at all depends on that
      // level.
      Logger.getLogger(EpInvSalespbutl.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
      EpbExceptionMessenger.showExceptionMessage(throwable);
    }
    return sellingPriceBean;
  }

  private EpInvSalespbutl() {}
}
