/*
 * Holds one selling-price result: list, net and minimum price, discount character and number, the
 * price book it came from, its quantity band and dates, flags, remarks, unit of measure and
 * purchase data. The constructor fills defaults, and the accessors then let a caller overwrite any
 * field one at a time. The class keeps no rules between fields after construction, so setters do
 * not re-sync dependent values such as the minimum discount. All field types are serializable, so
 * instances can be passed through Java serialization as a whole.
 */
package com.solrolin.epbett.bean;

import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields with no value in the constructor (price book ids, dates, qty1, qty2, campaignId, pbCode,
 * pbPrice, effectiveDate) start as null, so callers must null-check them.
 */
public class SellingPriceBean implements Serializable {
  private String discChr;
  private BigDecimal discNum;
  private BigDecimal listPrice;
  private BigDecimal netPrice;
  private BigDecimal minPrice;
  private String priceBookAppCode;
  private String priceBookLocId;
  private String priceBookDocId;
  private BigDecimal priceBookRecKey;
  private java.util.Date priceBookStartDate;
  private java.util.Date priceBookEndDate;
  private BigDecimal qty1;
  private BigDecimal qty2;
  private BigDecimal minDiscNum;
  private String minDiscChr;
  private String campaignId;
  private String priceBookHeadFlg;
  private String priceBookPtsFlg;
  private String priceBookVipDiscFlg;
  private String pbCode;
  private BigDecimal pbPrice;
  private boolean noCatDisc;
  private Date effectiveDate;
  private String pbItemRemark;
  private String pbHeaderRemark;  
  private String uom;
  private BigDecimal uomRatio;
  private String purAccId;
  private String purCurrId;
  private BigDecimal purPrice;  
  
  /**
   * Prices start at zero rather than null, so a fresh bean can be used in arithmetic before any
   * price book is read.
   */
  public SellingPriceBean() {
    // The default discount comes from the shared system utility, so it follows whatever that
    // utility returns at construction time.
    discChr = EpbCommonSysUtility.getDefDiscChr();
    discNum = EpbCommonSysUtility.getDefDiscNum();
    listPrice = BigDecimal.ZERO;
    netPrice = BigDecimal.ZERO;
    minPrice = BigDecimal.ZERO;
    // The three price book flags start as "Y" and are kept as strings, not booleans.
    priceBookHeadFlg = "Y";
    priceBookPtsFlg = "Y";
    priceBookVipDiscFlg = "Y";
    // These two copies must stay after the discChr and discNum assignments; moved earlier, the
    // minimum discount would be null.
    minDiscChr = discChr;
    // The minimum discount is copied only once, so a later setDiscNum or setDiscChr does not
    // change the minimum.
    minDiscNum = discNum;
    noCatDisc = false;
    pbHeaderRemark = "";
    pbItemRemark = "";
    this.uom = "";
    // uomRatio alone stays null while the other UOM and purchase strings start empty, so a caller
    // can tell "no ratio" from a zero ratio.
    this.uomRatio = null;
    this.purAccId = "";
    this.purCurrId = "";
    this.purPrice = BigDecimal.ZERO;
  }
  
  /**
   * getDiscChar and getDiscChr read the same field; both names exist, so callers using either
   * spelling see the same value.
   */
  public String getDiscChar() {
    return discChr;
  }
  
  /**
   * Same field as setDiscChr; whichever of the two is called last wins.
   */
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

  public BigDecimal getMinPrice() {
    return minPrice;
  }
  
  public void setMinPrice(BigDecimal minPrice) {
    this.minPrice = minPrice;
  }
  
  public String getPriceBookAppCode() {
    return priceBookAppCode;
  }
  
  public void setPriceBookAppCode(String priceBookAppCode) {
    this.priceBookAppCode = priceBookAppCode;
  }
  
  public String getPriceBookLocId() {
    return priceBookLocId;
  }
  
  public void setPriceBookLocId(String priceBookLocId) {
    this.priceBookLocId = priceBookLocId;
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
  
  public Date getPriceBookEndDate() {
    return priceBookEndDate;
  }
  
  public void setPriceBookEndDate(Date priceBookEndDate) {
    this.priceBookEndDate = priceBookEndDate;
  }
  
  public Date getPriceBookStartDate() {
    return priceBookStartDate;
  }
  
  public void setPriceBookStartDate(Date priceBookStartDate) {
    this.priceBookStartDate = priceBookStartDate;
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
  
  public BigDecimal getMinDiscNum() {
    return minDiscNum;
  }
  
  public void setMinDiscNum(BigDecimal minDiscNum) {
    this.minDiscNum = minDiscNum;
  }
  
  public String getMinDiscChr() {
    return minDiscChr;
  }
  
  public void setMinDiscChr(String minDiscChr) {
    this.minDiscChr = minDiscChr;
  }

  public String getCampaignId() {
    return campaignId;
  }

  public void setCampaignId(String campaignId) {
    this.campaignId = campaignId;
  }
  
  public String getPriceBookHeadFlg() {
    return priceBookHeadFlg;
  }
  
  public void setPriceBookHeadFlg(String priceBookHeadFlg) {
    this.priceBookHeadFlg = priceBookHeadFlg;
  }
  
  public String getPriceBookPtsFlg() {
    return priceBookPtsFlg;
  }
  
  public void setPriceBookPtsFlg(String priceBookPtsFlg) {
    this.priceBookPtsFlg = priceBookPtsFlg;
  }
  
  public String getPriceBookVipDiscFlg() {
    return priceBookVipDiscFlg;
  }
  
  public void setPriceBookVipDiscFlg(String priceBookVipDiscFlg) {
    this.priceBookVipDiscFlg = priceBookVipDiscFlg;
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

  /**
   * Uses a get prefix for a boolean and returns false unless a caller has set it.
   */
  public boolean getNoCatDisc() {
    return noCatDisc;
  }

  public void setNoCatDisc(boolean noCatDisc) {
    this.noCatDisc = noCatDisc;
  }

  public Date getEffectiveDate() {
    return effectiveDate;
  }

  public void setEffectiveDate(Date effectiveDate) {
    this.effectiveDate = effectiveDate;
  }

  public String getPbItemRemark() {
    return pbItemRemark;
  }

  public void setPbItemRemark(String pbItemRemark) {
    this.pbItemRemark = pbItemRemark;
  }

  public String getPbHeaderRemark() {
    return pbHeaderRemark;
  }

  public void setPbHeaderRemark(String pbHeaderRemark) {
    this.pbHeaderRemark = pbHeaderRemark;
  }

  public String getUom() {
    return uom;
  }

  public void setUom(String uom) {
    this.uom = uom;
  }

  public BigDecimal getUomRatio() {
    return uomRatio;
  }

  public void setUomRatio(BigDecimal uomRatio) {
    this.uomRatio = uomRatio;
  }

  public String getPurAccId() {
    return purAccId;
  }

  public void setPurAccId(String purAccId) {
    this.purAccId = purAccId;
  }

  public String getPurCurrId() {
    return purCurrId;
  }

  public void setPurCurrId(String purCurrId) {
    this.purCurrId = purCurrId;
  }

  public BigDecimal getPurPrice() {
    return purPrice;
  }

  public void setPurPrice(BigDecimal purPrice) {
    this.purPrice = purPrice;
  }
}
