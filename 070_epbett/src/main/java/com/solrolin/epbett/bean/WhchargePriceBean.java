/*
 * Holds one warehouse charge price: list and net price, discount, matched book id, record key,
 * validity dates and quantity band. The constructor sets zero prices and a default discount from
 * EpbCommonSysUtility, and every other field starts null. Unlike PurchasePriceBean, it carries no
 * minimum price, book code or remarks.
 */
package com.solrolin.epbett.bean;

import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A warehouse charge price (3PL price book), as EpWhchargepbutl finds it.
 */
public class WhchargePriceBean implements Serializable {
  private String discChr;
  private BigDecimal discNum;
  private BigDecimal listPrice;
  private BigDecimal netPrice;
  private String priceBookDocId;
  private BigDecimal priceBookRecKey;
  private Date priceBookStartDate;
  private Date priceBookEndDate;
  /**
   * qty1 and qty2 hold the matched item's quantity band as copied, with null left as null.
   */
  private BigDecimal qty1;
  private BigDecimal qty2;

  public WhchargePriceBean() {
    discChr = EpbCommonSysUtility.getDefDiscChr();
    discNum = EpbCommonSysUtility.getDefDiscNum();
    listPrice = BigDecimal.ZERO;
    netPrice = BigDecimal.ZERO;
  }

  /**
   * getDiscChar and setDiscChar are a second name pair for the same discChr field, so a value set
   * through either pair is seen by both getters. For example, setDiscChar("A") makes getDiscChr()
   * return "A".
   */
  public String getDiscChar() {
    return discChr;
  }

  public void setDiscChar(String discChar) {
    this.discChr = discChar;
  }

  public String getDiscChr() {
    return discChr;
  }

  public void setDiscChr(String discChr) {
    this.discChr = discChr;
  }

  public BigDecimal getDiscNum() {
    return discNum;
  }

  public void setDiscNum(BigDecimal discNum) {
    this.discNum = discNum;
  }

  public BigDecimal getListPrice() {
    return listPrice;
  }

  public void setListPrice(BigDecimal listPrice) {
    this.listPrice = listPrice;
  }

  public BigDecimal getNetPrice() {
    return netPrice;
  }

  public void setNetPrice(BigDecimal netPrice) {
    this.netPrice = netPrice;
  }

  public String getPriceBookDocId() {
    return priceBookDocId;
  }

  public void setPriceBookDocId(String priceBookDocId) {
    this.priceBookDocId = priceBookDocId;
  }

  public BigDecimal getPriceBookRecKey() {
    return priceBookRecKey;
  }

  public void setPriceBookRecKey(BigDecimal priceBookRecKey) {
    this.priceBookRecKey = priceBookRecKey;
  }

  public Date getPriceBookStartDate() {
    return priceBookStartDate;
  }

  public void setPriceBookStartDate(Date priceBookStartDate) {
    this.priceBookStartDate = priceBookStartDate;
  }

  public Date getPriceBookEndDate() {
    return priceBookEndDate;
  }

  public void setPriceBookEndDate(Date priceBookEndDate) {
    this.priceBookEndDate = priceBookEndDate;
  }

  public BigDecimal getQty1() {
    return qty1;
  }

  public void setQty1(BigDecimal qty1) {
    this.qty1 = qty1;
  }

  public BigDecimal getQty2() {
    return qty2;
  }

  public void setQty2(BigDecimal qty2) {
    this.qty2 = qty2;
  }
}
