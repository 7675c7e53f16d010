/*
 * Holds one price result: prices, discount, book code and remarks, plus the matched book's id,
 * record key, validity dates and the item's quantity band. The constructor seeds the prices with
 * zero, the remarks with empty strings and the discount with EpbCommonSysUtility's defaults. Every
 * other field stays null until EpPurpbutl copies a matched row in, and that copy overwrites every
 * field, the seeded ones included.
 */
package com.solrolin.epbett.bean;

import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A purchase (or outsourcing) price from a supplier's price book, as EpPurpbutl and GetOspbutl find it.
 */
public class PurchasePriceBean implements Serializable {
  private String discChr;
  private BigDecimal discNum;
  private BigDecimal listPrice;
  private BigDecimal netPrice;
  private BigDecimal minPrice;
  private String pbCode;
  /**
   * After a match, EpPurpbutl sets pbPrice to the already converted net price, so it equals
   * netPrice rather than the raw book figure.
   */
  private BigDecimal pbPrice;
  private String pbHeaderRemark;
  private String pbItemRemark;
  private String priceBookDocId;
  private BigDecimal priceBookRecKey;
  private Date priceBookStartDate;
  private Date priceBookEndDate;
  /**
   * qty1 and qty2 come from the matched item's band, where EpPurpbutl required QTY1 to be at most
   * the quantity and QTY2 at least it, with null meaning an open end. For example, qty1 10 and
   * qty2 null cover any quantity from 10 up.
   */
  private BigDecimal qty1;
  private BigDecimal qty2;

  public PurchasePriceBean() {
    // The default discount is read from EpbCommonSysUtility on every construction, not cached in
    // this class.
    discChr = EpbCommonSysUtility.getDefDiscChr();
    discNum = EpbCommonSysUtility.getDefDiscNum();
    listPrice = BigDecimal.ZERO;
    netPrice = BigDecimal.ZERO;
    minPrice = BigDecimal.ZERO;
    // Remarks start empty rather than null, and EpPurpbutl maps null remark columns to empty, so
    // callers can append them without a null check.
    pbHeaderRemark = "";
    pbItemRemark = "";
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

  public BigDecimal getMinPrice() {
    return minPrice;
  }

  public void setMinPrice(BigDecimal minPrice) {
    this.minPrice = minPrice;
  }

  public String getPbCode() {
    return pbCode;
  }

  public void setPbCode(String pbCode) {
    this.pbCode = pbCode;
  }

  public BigDecimal getPbPrice() {
    return pbPrice;
  }

  public void setPbPrice(BigDecimal pbPrice) {
    this.pbPrice = pbPrice;
  }

  public String getPbHeaderRemark() {
    return pbHeaderRemark;
  }

  public void setPbHeaderRemark(String pbHeaderRemark) {
    this.pbHeaderRemark = pbHeaderRemark;
  }

  public String getPbItemRemark() {
    return pbItemRemark;
  }

  public void setPbItemRemark(String pbItemRemark) {
    this.pbItemRemark = pbItemRemark;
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
