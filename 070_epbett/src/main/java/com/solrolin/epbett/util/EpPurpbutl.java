/*
 * Both public overloads create a fresh instance and call one private method. That method truncates
 * the document date to a day and builds one parameterised join of item and book rows. It then runs
 * the query on the shared connection and copies only the first row into the bean. Errors are
 * logged and shown and the bean is returned anyway, and the finally block closes the result set,
 * the statement and the connection, in that order.
 */
package com.solrolin.epbett.util;

import com.epb.persistence.LocalPersistence;
import com.solrolin.epbett.bean.PurchasePriceBean;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

/**
 * Purchase price of a stock item from the supplier's price books (PBPUR_MAS, PBPUR_ITEM, PBPUR_SCOPE),
 * in the manner of EpWhchargepbutl: the active book of the currency covering the date and the quantity,
 * of the highest priority (lowest PB_PRIORITY), whose scope holds the supplier; the item of the same stock
 * attributes (or none given) and unit of measure (or none: then, with uomPrice, a stock unit price times
 * the unit's ratio). No price found gives the bean's defaults (zero prices, default discount).
 */
public class EpPurpbutl {
  private static final String EMPTY = "";

  public static PurchasePriceBean getPurchasePrice(String orgId, String locId, String suppId, Date docDate, String currId, String lineType,
      String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5,
      BigDecimal uomQty, String uom, BigDecimal uomRatio, BigDecimal stkQty, boolean uomPrice) {
    return new EpPurpbutl().doGetPurchasePrice(suppId, docDate, currId, stkId,
        new String[] {stkattr1, stkattr2, stkattr3, stkattr4, stkattr5}, uom, uomRatio, stkQty, uomPrice);
  }

  public static PurchasePriceBean getPurchasePrice(String orgId, String locId, String suppId, Date docDate, String currId, String lineType,
      String stkId, BigDecimal uomQty, String uom, BigDecimal uomRatio, BigDecimal stkQty, boolean uomPrice) {
    // new String[5] holds only nulls, so the loop adds no attribute condition and items of any
    // attributes can match.
    return new EpPurpbutl().doGetPurchasePrice(suppId, docDate, currId, stkId, new String[5], uom, uomRatio, stkQty, uomPrice);
  }

  private PurchasePriceBean doGetPurchasePrice(String suppId, Date currDocDate, String currId, String stkId, String[] stkattrs,
      String uom, BigDecimal uomRatio, BigDecimal stkQty, boolean uomPrice) {
    PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
    // currId is not tested here; a null currency goes into B.CURR_ID = ?, and under SQL's rules a
    // comparison with NULL matches no row.
    if (stkId == null || EMPTY.equals(stkId) || suppId == null || EMPTY.equals(suppId) || currDocDate == null) {
      return purchasePriceBean;
    }

    Connection connection = null;
    PreparedStatement preparedStatement = null;
    ResultSet resultSet = null;
    try {
      // The format-and-parse round trip drops the time of day, so a date of 15:30 compares as
      // midnight, and a book whose END_DATE is that day at midnight still matches.
      SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
      Date docDate = yyyyMMddSimpleDateFormat.parse(yyyyMMddSimpleDateFormat.format(currDocDate));

      StringBuilder sqlStringBuilder = new StringBuilder();
      List<Object> parameters = new ArrayList<Object>();
      sqlStringBuilder.
        append("SELECT A.LIST_PRICE, A.DISC_CHR, A.DISC_NUM, A.NET_PRICE, A.MIN_PRICE, A.UOM, A.REMARK, ").
        append("B.PB_CODE, B.REMARK, B.REC_KEY, B.DOC_ID, B.START_DATE, B.END_DATE, A.QTY1, A.QTY2 ").
        append("FROM PBPUR_ITEM A, PBPUR_MAS B ").
        append("WHERE A.MAS_REC_KEY = B.REC_KEY ").
        append("AND A.STK_ID = ? ");
      parameters.add(stkId);
      for (int i = 0; i < stkattrs.length; i++) {
        // A given attribute accepts items with that value or with the column null. For example,
        // {"RED", null, ...} adds only (A.STKATTR1 IS NULL OR A.STKATTR1 = ?). Unlike
        // EpInvSalespbutl, a missing attribute adds no condition.
        if (stkattrs[i] != null && !EMPTY.equals(stkattrs[i])) {
          sqlStringBuilder.append("AND (A.STKATTR").append(i + 1).append(" IS NULL OR A.STKATTR").append(i + 1).append(" = ?) ");
          parameters.add(stkattrs[i]);
        }
      }
      // The parameter list must follow the placeholders in order: stkId, the given attributes,
      // uom, qty twice, currId, date twice, suppId. Reordering the SQL means reordering those
      // adds. The ORDER BY puts the lowest PB_PRIORITY first and, within a tie, items with their
      // own UOM before unit-free ones; for example, with uom "BOX", a BOX row beats a null-UOM row
      // of equal priority.
      sqlStringBuilder.
        append("AND (A.UOM IS NULL OR A.UOM = ?) ").
        append("AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ").
        append("AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ").
        append("AND B.CURR_ID = ? ").
        append("AND B.STATUS_FLG <> 'B' ").
        append("AND B.START_DATE <= ? ").
        append("AND B.END_DATE >= ? ").
        append("AND B.REC_KEY IN (SELECT C.MAS_REC_KEY FROM PBPUR_SCOPE C WHERE C.SUPP_ID = ? ) ").
        append("ORDER BY B.PB_PRIORITY ASC, CASE WHEN A.UOM IS NULL THEN 1 ELSE 0 END");
      // A null stock quantity counts as zero, so any item whose QTY1 is above zero is excluded.
      BigDecimal qty = stkQty == null ? BigDecimal.ZERO : stkQty;
      parameters.add(uom);
      parameters.add(qty);
      parameters.add(qty);
      parameters.add(currId);
      parameters.add(docDate);
      parameters.add(docDate);
      parameters.add(suppId);

      connection = LocalPersistence.getSharedConnection();
      // A forward-only, read-only cursor is enough because at most the first row is read.
      preparedStatement = connection.prepareStatement(sqlStringBuilder.toString(), ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
      for (int i = 0; i < parameters.size(); i++) {
        preparedStatement.setObject(i + 1, parameters.get(i));
      }
      resultSet = preparedStatement.executeQuery();
      // Only the top row is used. The ratio applies only when that item has no UOM, uomPrice is
      // true and a ratio was given; for example, a stock-unit net price of 1.25 with ratio 12
      // becomes 15.
      if (resultSet.next()) {
        // a price per stock unit converted to the line's unit
        BigDecimal ratio = resultSet.getString(6) == null && uomPrice && uomRatio != null ? uomRatio : BigDecimal.ONE;
        purchasePriceBean.setListPrice(multiply(resultSet.getBigDecimal(1), ratio));
        // The discount is copied without scaling and replaces the constructor default, even when
        // the column is null.
        purchasePriceBean.setDiscChr(resultSet.getString(2));
        purchasePriceBean.setDiscNum(resultSet.getBigDecimal(3));
        purchasePriceBean.setNetPrice(multiply(resultSet.getBigDecimal(4), ratio));
        purchasePriceBean.setMinPrice(multiply(resultSet.getBigDecimal(5), ratio));
        purchasePriceBean.setPbItemRemark(resultSet.getString(7) == null ? EMPTY : resultSet.getString(7));
        purchasePriceBean.setPbCode(resultSet.getString(8));
        purchasePriceBean.setPbPrice(purchasePriceBean.getNetPrice());
        purchasePriceBean.setPbHeaderRemark(resultSet.getString(9) == null ? EMPTY : resultSet.getString(9));
        purchasePriceBean.setPriceBookRecKey(resultSet.getBigDecimal(10));
        purchasePriceBean.setPriceBookDocId(resultSet.getString(11));
        purchasePriceBean.setPriceBookStartDate(resultSet.getDate(12));
        purchasePriceBean.setPriceBookEndDate(resultSet.getDate(13));
        purchasePriceBean.setQty1(resultSet.getBigDecimal(14));
        purchasePriceBean.setQty2(resultSet.getBigDecimal(15));
      }
    } catch (Throwable throwable) {
      Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
      EpbExceptionMessenger.showExceptionMessage(throwable);
    } finally {
      // Each resource is closed through LocalPersistence in the finally block, so the closes also
      // run after a failure.
      LocalPersistence.closeResultSet(resultSet);
      LocalPersistence.closeStatement(preparedStatement);
      LocalPersistence.closeConnection(connection);
    }
    return purchasePriceBean;
  }

  /**
   * Null stays null. Otherwise the product is set to a scale of at least 4, rounding HALF_UP, and
   * its trailing zeros are removed. For example, 1.25 times 0.333 is 0.41625, which becomes
   * 0.4163; and 2.50 times 1 becomes 2.5000, which strips to 2.5.
   */
  private static BigDecimal multiply(BigDecimal price, BigDecimal ratio) {
    return price == null ? null : price.multiply(ratio).setScale(Math.max(price.scale(), 4), RoundingMode.HALF_UP).stripTrailingZeros();
  }

  /**
   * No instances from outside; the public overloads create their own.
   */
  private EpPurpbutl() {}
}
