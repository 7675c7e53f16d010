/*
 * Looks up warehouse charge prices for a charge, warehouse owner, currency, document day and
 * quantity, and returns them as WhchargePriceBean objects. Both public entry points make a fresh
 * instance and call one private routine; the only difference is the deepScan flag. That flag
 * shapes the SQL, the bound parameters and how many columns are copied into each bean. The routine
 * checks the charge id, confirms the charge exists, queries the price books and fills a default
 * bean when nothing matches. It then rounds the numbers with the registered formats. The returned
 * list always holds at least one bean, on every path including errors.
 */
package com.solrolin.epbett.util;

import com.epb.framework.Formatting;
import com.epb.persistence.LocalPersistence;
import com.solrolin.epbett.bean.WhchargePriceBean;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

public class EpWhchargepbutl {
  /**
   * Used both for the blank charge id check and as the empty clause that drops the qty filters in
   * a deep scan.
   */
  private static final String EMPTY = "";
  
  /**
   * <p>shallow scan price book. only get prices and discount, excluding dates, quantities and other info.</p>
   * 
   * @return price book bean
   */
  public static WhchargePriceBean getWhchargePrice(String orgId, String locId, String whownerId, Date docDate, String currId, String chargeId, BigDecimal qty) {
    // get(0) is safe because every path of doGetWhchargePrice adds a bean before returning. With
    // ORDER BY PB_PRIORITY ASC, the first row is the book with the lowest priority value whose qty
    // band holds qty.
    return new EpWhchargepbutl().doGetWhchargePrice(orgId, locId, whownerId, docDate, currId, chargeId, qty, false).get(0);
  }
  
  /**
   * <p>deep scan price books. get all prices and discounts and other infos.</p>
   * 
   * @return price book beans
   */
  public static List<WhchargePriceBean> getWhchargePrices(String orgId, String locId, String whownerId, Date docDate, String currId, String chargeId, BigDecimal qty) {
    // Returns every matching book row across all qty bands, with the band limits, book key, doc id
    // and dates filled in for each bean.
    return new EpWhchargepbutl().doGetWhchargePrice(orgId, locId, whownerId, docDate, currId, chargeId, qty, true);
  }
  
  // Do Check Price
  private List<WhchargePriceBean> doGetWhchargePrice(String orgId, String locId, String whownerId, Date currDocDate, String currId, String chargeId, BigDecimal qty, boolean deepScan) {
    // Each exit, including the early returns and the catch, puts at least one bean into this list
    // before returning it.
    List<WhchargePriceBean> whchargePriceBeans = new ArrayList<WhchargePriceBean>();
    
    Connection connection = null;
    PreparedStatement preparedStatement = null;
    ResultSet resultSet = null;
    
    try {
      // formatting the input date
      SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
      // Formatting to yyyy-MM-dd and parsing back drops the time of day, e.g. 15:30 becomes 00:00
      // of the same day, so START_DATE and END_DATE compare by calendar day.
      String dateString = yyyyMMddSimpleDateFormat.format(currDocDate);
      Date docDate = yyyyMMddSimpleDateFormat.parse(dateString);
      
      // check whether chargeId is valid
      if (chargeId == null || chargeId.equals(EMPTY)) {
        // A null or blank charge id returns a single bean with its constructor defaults, without
        // opening a connection.
        System.out.println("Charge Id \"" + chargeId + "\" is invalid");
        WhchargePriceBean whchargePriceBean = new WhchargePriceBean();
        whchargePriceBeans.add(whchargePriceBean);
        return whchargePriceBeans;
      }
      
      // check whether chargeId is valid in charge3pl
      connection = LocalPersistence.getSharedConnection();
      preparedStatement = 
        connection
          .prepareStatement(
              "SELECT REC_KEY FROM CHARGE3PL WHERE CHARGE_ID = ? ", 
              ResultSet.TYPE_FORWARD_ONLY, 
              ResultSet.CONCUR_READ_ONLY);
      preparedStatement.setObject(1, chargeId);
      resultSet = preparedStatement.executeQuery();
      // An unknown charge also returns a single default bean; finally still closes this result
      // set, statement and connection.
      if (!resultSet.next()) {
        System.out.println("No item found");
        WhchargePriceBean purchasePriceBean = new WhchargePriceBean();
        whchargePriceBeans.add(purchasePriceBean);
        return whchargePriceBeans;
      }
      // Closed here because both variables are reused for the price book query below.
      LocalPersistence.closeResultSet(resultSet);
      LocalPersistence.closeStatement(preparedStatement);
      
      // check pb3pl prices
      if (whownerId != null && !"".equals(whownerId)) {
        // A null or blank owner skips the price book query, so the result falls through to the
        // empty-list default below.
        StringBuilder sqlStringBuilder = new StringBuilder();
        sqlStringBuilder.
          append("SELECT A.LIST_PRICE, A.DISC_CHR, A.DISC_NUM, A.NET_PRICE, A.QTY1, A.QTY2, B.REC_KEY, B.DOC_ID, B.START_DATE, B.END_DATE ").
          append("FROM PB3PL_ITEM A, PB3PL_MAS B ").
          append("WHERE A.MAS_REC_KEY = B.REC_KEY ").
          append("AND A.CHARGE_ID = ? ").
          append(deepScan ? EMPTY : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ").
          append(deepScan ? EMPTY : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ").
          append("AND B.CURR_ID = ? ").
          append("AND B.STATUS_FLG <> 'B' ").
          append("AND B.START_DATE <= ? ").
          append("AND B.END_DATE >= ? ").
          append("AND B.REC_KEY IN (SELECT C.MAS_REC_KEY FROM PB3PL_SCOPE C WHERE C.WHOWNER_ID = ? ) ").
          append("ORDER BY B.PB_PRIORITY ASC");
        // In a shallow scan a null QTY1 or QTY2 is an open bound. With qty 10, a row with QTY1 5
        // and QTY2 null matches, while one with QTY1 20 does not.
        String sql = sqlStringBuilder.toString();
        preparedStatement = connection.prepareStatement(
              sql, 
              ResultSet.TYPE_FORWARD_ONLY, 
              ResultSet.CONCUR_READ_ONLY);
        // Parameter positions depend on the mode: the shallow SQL has two extra qty placeholders
        // after the charge id, giving 7 parameters against 5. Changing the SQL clauses means
        // renumbering both branches.
        if (deepScan) {
          preparedStatement.setObject(1, chargeId);
          preparedStatement.setObject(2, currId);
          preparedStatement.setObject(3, docDate);
          preparedStatement.setObject(4, docDate);
          preparedStatement.setObject(5, whownerId);
        } else {
          preparedStatement.setObject(1, chargeId);
          preparedStatement.setObject(2, qty);
          preparedStatement.setObject(3, qty);
          preparedStatement.setObject(4, currId);
          preparedStatement.setObject(5, docDate);
          preparedStatement.setObject(6, docDate);
          preparedStatement.setObject(7, whownerId);
        }

        resultSet = preparedStatement.executeQuery();

        while (resultSet.next()) {
          System.out.println("item, whowner, price book");
          WhchargePriceBean purchasePriceBean = new WhchargePriceBean();
          purchasePriceBean.setListPrice(resultSet.getBigDecimal(1));
          purchasePriceBean.setDiscChar(resultSet.getString(2));
          purchasePriceBean.setDiscNum(resultSet.getBigDecimal(3));
          purchasePriceBean.setNetPrice(resultSet.getBigDecimal(4));
          // Only deep scans copy columns 5 to 10; shallow beans keep whatever the bean constructor
          // sets for qty, book key, doc id and dates.
          if (deepScan) {
            purchasePriceBean.setQty1(resultSet.getBigDecimal(5));
            purchasePriceBean.setQty2(resultSet.getBigDecimal(6));
            purchasePriceBean.setPriceBookRecKey(resultSet.getBigDecimal(7));
            purchasePriceBean.setPriceBookDocId(resultSet.getString(8));
            purchasePriceBean.setPriceBookStartDate(resultSet.getDate(9));
            purchasePriceBean.setPriceBookEndDate(resultSet.getDate(10));
          }
          whchargePriceBeans.add(purchasePriceBean);
        }
        
        LocalPersistence.closeResultSet(resultSet);
        LocalPersistence.closeStatement(preparedStatement);
      }
      
      // If no price found, set empty bean
      if (whchargePriceBeans.isEmpty()) {
        WhchargePriceBean whchargePriceBean = new WhchargePriceBean();
        // A deep scan with no match nulls the prices and discount, so callers can tell "no price
        // found" from a real zero price. A shallow scan keeps the bean defaults.
        if (deepScan) {
          whchargePriceBean.setListPrice(null);
          whchargePriceBean.setNetPrice(null);
          whchargePriceBean.setDiscChr(null);
          whchargePriceBean.setDiscNum(null);
        }
        whchargePriceBeans.add(whchargePriceBean);
      }
      
      // roll back to correct precision
      NumberFormat listPriceNumberFormat = Formatting.getRegisteredNumberFormat("listPrice");
      NumberFormat netPriceNumberFormat = Formatting.getRegisteredNumberFormat("listPrice");
      NumberFormat discNumNumberFormat = Formatting.getRegisteredNumberFormat("discNum");
      // Each value is formatted with its registered format and parsed back, which rounds it to
      // that format's digits. With two fraction digits and half-up or half-even rounding, 12.3456
      // becomes 12.35. Null values are left as they are.
      for (WhchargePriceBean bean : whchargePriceBeans) {
        BigDecimal discNum = bean.getDiscNum();
        BigDecimal listPrice = bean.getListPrice();
        BigDecimal netPrice = bean.getNetPrice();
        if (discNum != null) {
          String formattedDiscNumString = discNumNumberFormat.format(discNum);
          // The parsed Number goes through double, so the stored BigDecimal is the double's
          // shortest decimal form, not the original scale.
          BigDecimal formattedDiscNum = BigDecimal.valueOf(discNumNumberFormat.parse(formattedDiscNumString).doubleValue());
          bean.setDiscNum(formattedDiscNum);
        }
        if (listPrice != null) {
          String formattedListPriceString = listPriceNumberFormat.format(listPrice);
          BigDecimal formattedListPrice = BigDecimal.valueOf(listPriceNumberFormat.parse(formattedListPriceString).doubleValue());
          bean.setListPrice(formattedListPrice);
        }
        if (netPrice != null) {
          String formattedNetPriceString = netPriceNumberFormat.format(netPrice);
          BigDecimal formattedNetPrice = BigDecimal.valueOf(netPriceNumberFormat.parse(formattedNetPriceString).doubleValue());
          bean.setNetPrice(formattedNetPrice);
        }
      }
      
    } catch (Throwable throwable) {
      // Any failure, including SQL or parse errors, is logged and shown to the user rather than
      // thrown. Beans added before the failure are returned as they stand.
      Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
      EpbExceptionMessenger.showExceptionMessage(throwable);
      // Adds a default bean only if nothing was collected yet, so getWhchargePrice's get(0) still
      // has an element.
      if (whchargePriceBeans.isEmpty()) {
        whchargePriceBeans.add(new WhchargePriceBean());
      }
    } finally {
      // Runs after the early returns too, releasing whatever is still open; resources closed
      // earlier are passed again here.
      LocalPersistence.closeResultSet(resultSet);
      LocalPersistence.closeStatement(preparedStatement);
      LocalPersistence.closeConnection(connection);
    }
    return whchargePriceBeans;
  }
  
  /**
   * Instances are created only by the two static methods, one per call, so no state is shared
   * between lookups.
   */
  private EpWhchargepbutl() {}
  
  public static void main(String[] args) {
    // Runs a shallow lookup with fixed sample arguments and the current time. The doc id, rec key,
    // dates and qty lines print whatever a shallow bean leaves in those fields.
    WhchargePriceBean whchargePriceBean = 
      getWhchargePrice(
        "03", 
        "03", 
        "S01", 
        new Date(System.currentTimeMillis()), 
        "NTD", 
        "MA591G.A", 
        BigDecimal.valueOf(1));
    
    System.out.println(whchargePriceBean);
    System.out.println("disc char: " + whchargePriceBean.getDiscChar());
    System.out.println("disc num: " + whchargePriceBean.getDiscNum());
    System.out.println("list price: " + whchargePriceBean.getListPrice());
    System.out.println("net price: " + whchargePriceBean.getNetPrice());
    System.out.println("doc id: " + whchargePriceBean.getPriceBookDocId());
    System.out.println("rec key: " + whchargePriceBean.getPriceBookRecKey());
    System.out.println("start date: " + whchargePriceBean.getPriceBookStartDate());
    System.out.println("end date: " + whchargePriceBean.getPriceBookEndDate());
    System.out.println("qty1: " + whchargePriceBean.getQty1());
    System.out.println("qty2: " + whchargePriceBean.getQty2());
  }
}
