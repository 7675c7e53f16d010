/*
 * Plain serializable holder of a supplier id, currency id, net price and book code and price, with
 * no constructor defaults, so every field reads null until set.
 */
package com.solrolin.epbett.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The supplier whose outsourcing price book offers an operation first, as GetOspbutl finds it.
 */
public class SuppInfoBean implements Serializable {
  private String suppId;
  private String currId;
  /**
   * netPrice and pbPrice are separate fields here; nothing in this bean keeps them equal, unlike
   * EpPurpbutl's copy of the net price into pbPrice.
   */
  private BigDecimal netPrice;
  private String pbCode;
  private BigDecimal pbPrice;

  public String getSuppId() {
    return suppId;
  }

  public void setSuppId(String suppId) {
    this.suppId = suppId;
  }

  public String getCurrId() {
    return currId;
  }

  public void setCurrId(String currId) {
    this.currId = currId;
  }

  public BigDecimal getNetPrice() {
    return netPrice;
  }

  public void setNetPrice(BigDecimal netPrice) {
    this.netPrice = netPrice;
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
}
