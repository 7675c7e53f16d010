/*
 * Looks up the price of a subcontracted operation in the outsourcing price books. doFind builds
 * one parameterised query that joins book items to their headers, binds the parameters in the
 * order the optional supplier and currency filters appear, and returns the first row of the
 * priority order as an eight-element array. getOsPrice copies the prices, discount, book code and
 * remark into a PurchasePriceBean. getSuppInfo leaves supplier and currency unfiltered and copies
 * the net price, book code, supplier and currency into a SuppInfoBean. Each call makes a fresh
 * instance only to reach doFind, so calls share no state.
 */
package com.solrolin.epbett.util;

import com.epb.persistence.LocalPersistence;
import com.solrolin.epbett.bean.PurchasePriceBean;
import com.solrolin.epbett.bean.SuppInfoBean;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Logger;

/**
 * Outsourcing (subcontracted operation) prices from the suppliers' outsourcing price books (PBOS_MAS,
 * PBOS_ITEM): the active book covering the date and the quantity, of the highest priority, with an item
 * for the operation (and the stock item, or none given). getOsPrice asks one supplier in one currency;
 * getSuppInfo names the supplier of the first such book. Null when no book offers the operation.
 */
public class GetOspbutl {

  public static PurchasePriceBean getOsPrice(String orgId, String locId, String suppId, Date docDate, String currId, String optId,
      String stkId, BigDecimal qty, BigDecimal convertRate, BigDecimal planQty) {
    // Row indexes follow the SELECT list: 0 list price, 1 discount text, 2 discount number, 3 net
    // price, 4 book code, 5 supplier, 6 currency, 7 remark.
    Object[] row = new GetOspbutl().doFind(suppId, currId, docDate, optId, stkId, qty);
    if (row == null) {
      return null;
    }
    PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
    purchasePriceBean.setListPrice((BigDecimal) row[0]);
    purchasePriceBean.setDiscChr((String) row[1]);
    purchasePriceBean.setDiscNum((BigDecimal) row[2]);
    purchasePriceBean.setNetPrice((BigDecimal) row[3]);
    purchasePriceBean.setPbCode((String) row[4]);
    // The book price recorded is the item's net price, the same value as the net price.
    purchasePriceBean.setPbPrice((BigDecimal) row[3]);
    // A header with no remark gives an empty string instead of null.
    purchasePriceBean.setPbHeaderRemark(row[7] == null ? "" : (String) row[7]);
    return purchasePriceBean;
  }

  public static SuppInfoBean getSuppInfo(String orgId, String locId, Date docDate, String optId, String stkId,
      BigDecimal qty, BigDecimal convertRate, BigDecimal planQty) {
    // With supplier and currency both null, neither filter is added, so the first row across all
    // suppliers' books decides the supplier returned.
    Object[] row = new GetOspbutl().doFind(null, null, docDate, optId, stkId, qty);
    if (row == null) {
      return null;
    }
    SuppInfoBean suppInfoBean = new SuppInfoBean();
    suppInfoBean.setNetPrice((BigDecimal) row[3]);
    suppInfoBean.setPbCode((String) row[4]);
    suppInfoBean.setPbPrice((BigDecimal) row[3]);
    suppInfoBean.setSuppId((String) row[5]);
    suppInfoBean.setCurrId((String) row[6]);
    return suppInfoBean;
  }

  private Object[] doFind(String suppId, String currId, Date currDocDate, String optId, String stkId, BigDecimal qty) {
    // Without an operation or a date there is nothing to match, so no query is run.
    if (optId == null || optId.length() == 0 || currDocDate == null) {
      return null;
    }
    Connection connection = null;
    PreparedStatement preparedStatement = null;
    ResultSet resultSet = null;
    try {
      SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
      // Formatting and re-parsing through yyyy-MM-dd drops the time of day, so the START_DATE and
      // END_DATE comparisons use midnight of the document's date.
      Date docDate = yyyyMMddSimpleDateFormat.parse(yyyyMMddSimpleDateFormat.format(currDocDate));
      // Lower PB_PRIORITY comes first; within one priority an item that names the stock item sorts
      // before a generic item whose STK_ID is null, so the specific price wins.
      String sql = "SELECT A.LIST_PRICE, A.DISC_CHR, A.DISC_NUM, A.NET_PRICE, B.PB_CODE, B.SUPP_ID, B.CURR_ID, B.REMARK "
          + "FROM PBOS_ITEM A, PBOS_MAS B "
          + "WHERE A.MAS_REC_KEY = B.REC_KEY "
          + "AND A.OPT_ID = ? "
          + "AND (A.STK_ID IS NULL OR A.STK_ID = ?) "
          + "AND (A.QTY1 IS NULL OR A.QTY1 <= ?) "
          + "AND (A.QTY2 IS NULL OR A.QTY2 >= ?) "
          + (suppId == null ? "" : "AND B.SUPP_ID = ? ")
          + (currId == null ? "" : "AND B.CURR_ID = ? ")
          + "AND B.STATUS_FLG <> 'B' "
          + "AND B.START_DATE <= ? "
          + "AND B.END_DATE >= ? "
          + "ORDER BY B.PB_PRIORITY ASC, CASE WHEN A.STK_ID IS NULL THEN 1 ELSE 0 END";
      connection = LocalPersistence.getSharedConnection();
      preparedStatement = connection.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
      int i = 0;
      // A null quantity is matched as zero; e.g. qty 5 passes an item banded QTY1 2 to QTY2 10,
      // and zero passes only items whose lower bound is null or at most 0.
      BigDecimal scanQty = qty == null ? BigDecimal.ZERO : qty;
      preparedStatement.setObject(++i, optId);
      preparedStatement.setObject(++i, stkId);
      preparedStatement.setObject(++i, scanQty);
      preparedStatement.setObject(++i, scanQty);
      // The placeholder index advances only for the filters actually appended to the SQL, which
      // keeps the bindings aligned; the two date bindings must stay last.
      if (suppId != null) {
        preparedStatement.setObject(++i, suppId);
      }
      if (currId != null) {
        preparedStatement.setObject(++i, currId);
      }
      preparedStatement.setObject(++i, docDate);
      preparedStatement.setObject(++i, docDate);
      resultSet = preparedStatement.executeQuery();
      // Only the first row of the ordering is used; no row means no book offers the operation.
      if (!resultSet.next()) {
        return null;
      }
      return new Object[] {resultSet.getBigDecimal(1), resultSet.getString(2), resultSet.getBigDecimal(3), resultSet.getBigDecimal(4),
          resultSet.getString(5), resultSet.getString(6), resultSet.getString(7), resultSet.getString(8)};
    } catch (Throwable throwable) {
      // Any failure, including a date parse or SQL error, is logged and shown to the user, and the
      // caller then gets null exactly as if no book matched.
      Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
      EpbExceptionMessenger.showExceptionMessage(throwable);
      return null;
    } finally {
      LocalPersistence.closeResultSet(resultSet);
      LocalPersistence.closeStatement(preparedStatement);
      LocalPersistence.closeConnection(connection);
    }
  }

  private GetOspbutl() {}
}
