/*
 * Plain serializable holder of one PLU lookup result: identifiers, names, units, eight category
 * ids, a brand, five stock attributes each with a value, id and flag, weight and volume figures,
 * reference flags, and two parallel price sets. Every field is a nullable wrapper with no default
 * and no logic, so an unset field reads as null. EpPluCheck reads the attribute values and flags
 * and the stock id from it.
 */
package com.solrolin.epbett.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A PLU (bar code) resolved to its stock item, stock attributes and prices, as EpPluallutl finds it.
 */
public class PluBean implements Serializable {
  private String pluId;
  private String newPluId;
  /**
   * stkId is the key EpPluCheck pairs with stkattr1 and stkattr2 in its STKMAS_ATTR1 and
   * STKMAS_ATTR2 lookups, and the name it puts in every failure message.
   */
  private String stkId;
  private String name;
  private String lineType;
  private String model;
  /**
   * The three unit ids are independent strings. The bean holds no ratio between them and does no
   * conversion.
   */
  private String uomId;
  private String suomId;
  private String puomId;
  /**
   * The eight category ids are stored as given, each null until set.
   */
  private String cat1Id;
  private String cat2Id;
  private String cat3Id;
  private String cat4Id;
  private String cat5Id;
  private String cat6Id;
  private String cat7Id;
  private String cat8Id;
  private String brandId;
  /**
   * Each attribute number n has a value stkattrN, an id stkattrNId and a flag stkattrNFlg.
   * EpPluCheck reads only the value and the flag, never the id, and checks only the values of
   * attributes 1 and 2 against master tables.
   */
  private String stkattr1;
  private String stkattr1Id;
  /**
   * The flag is a Character so it can be null. EpPluCheck treats null, or any character other than
   * 'Y', as not required. With 'Y', a value that is null or empty fails the check.
   */
  private Character stkattr1Flg;
  private String stkattr2;
  private String stkattr2Id;
  private Character stkattr2Flg;
  private String stkattr3;
  private String stkattr3Id;
  private Character stkattr3Flg;
  private String stkattr4;
  private String stkattr4Id;
  private Character stkattr4Flg;
  private String stkattr5;
  private String stkattr5Id;
  private Character stkattr5Flg;
  private String ref1;
  /**
   * The numeric fields keep whatever BigDecimal scale the caller sets. Unlike PurchasePriceBean,
   * this bean neither defaults them to zero nor rounds them.
   */
  private String unitWeightUom;
  private BigDecimal unitWeight;
  private BigDecimal volumn;
  private BigDecimal leadTime;
  /**
   * srnContFlg and refFlg1 to refFlg4 are Strings, while b2bFlg and the attribute flags are
   * Characters, so each comparison must use the matching type; for example,
   * "Y".equals(someCharacter) is always false.
   */
  private String srnContFlg;
  private String refFlg1;
  private String refFlg2;
  private String refFlg3;
  private String refFlg4;
  private Character b2bFlg;
  private String hsId;
  private String hsName;
  /**
   * These five price fields and the retail five below have the same shape as the two column sets
   * EpInvSalespbutl selects from PLUMAS, with and without the RETAIL_ prefix. The discount
   * character is a String and its number a BigDecimal.
   */
  private BigDecimal listPrice;
  private BigDecimal netPrice;
  private String discChr;
  private BigDecimal discNum;
  private BigDecimal minPrice;
  /**
   * The retail set is separate storage; setting a normal price leaves its retail counterpart
   * untouched and null.
   */
  private BigDecimal retailListPrice;
  private BigDecimal retailNetPrice;
  private String retailDiscChr;
  private BigDecimal retailDiscNum;
  private BigDecimal retailMinPrice;

  /**
   * All accessors only store and return the reference, with no validation or trimming. An empty
   * string therefore stays distinct from null here, though EpPluCheck treats both the same as a
   * missing attribute value.
   */
  public String getPluId() {
    return pluId;
  }

  public void setPluId(String pluId) {
    this.pluId = pluId;
  }

  public String getNewPluId() {
    return newPluId;
  }

  public void setNewPluId(String newPluId) {
    this.newPluId = newPluId;
  }

  public String getStkId() {
    return stkId;
  }

  public void setStkId(String stkId) {
    this.stkId = stkId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getLineType() {
    return lineType;
  }

  public void setLineType(String lineType) {
    this.lineType = lineType;
  }

  public String getModel() {
    return model;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public String getUomId() {
    return uomId;
  }

  public void setUomId(String uomId) {
    this.uomId = uomId;
  }

  public String getSuomId() {
    return suomId;
  }

  public void setSuomId(String suomId) {
    this.suomId = suomId;
  }

  public String getPuomId() {
    return puomId;
  }

  public void setPuomId(String puomId) {
    this.puomId = puomId;
  }

  public String getCat1Id() {
    return cat1Id;
  }

  public void setCat1Id(String cat1Id) {
    this.cat1Id = cat1Id;
  }

  public String getCat2Id() {
    return cat2Id;
  }

  public void setCat2Id(String cat2Id) {
    this.cat2Id = cat2Id;
  }

  public String getCat3Id() {
    return cat3Id;
  }

  public void setCat3Id(String cat3Id) {
    this.cat3Id = cat3Id;
  }

  public String getCat4Id() {
    return cat4Id;
  }

  public void setCat4Id(String cat4Id) {
    this.cat4Id = cat4Id;
  }

  public String getCat5Id() {
    return cat5Id;
  }

  public void setCat5Id(String cat5Id) {
    this.cat5Id = cat5Id;
  }

  public String getCat6Id() {
    return cat6Id;
  }

  public void setCat6Id(String cat6Id) {
    this.cat6Id = cat6Id;
  }

  public String getCat7Id() {
    return cat7Id;
  }

  public void setCat7Id(String cat7Id) {
    this.cat7Id = cat7Id;
  }

  public String getCat8Id() {
    return cat8Id;
  }

  public void setCat8Id(String cat8Id) {
    this.cat8Id = cat8Id;
  }

  public String getBrandId() {
    return brandId;
  }

  public void setBrandId(String brandId) {
    this.brandId = brandId;
  }

  public String getStkattr1() {
    return stkattr1;
  }

  public void setStkattr1(String stkattr1) {
    this.stkattr1 = stkattr1;
  }

  public String getStkattr1Id() {
    return stkattr1Id;
  }

  public void setStkattr1Id(String stkattr1Id) {
    this.stkattr1Id = stkattr1Id;
  }

  /**
   * This returns null when the flag was never set; EpPluCheck compares it with
   * Character.valueOf('Y').equals, so a null flag is never a required one.
   */
  public Character getStkattr1Flg() {
    return stkattr1Flg;
  }

  public void setStkattr1Flg(Character stkattr1Flg) {
    this.stkattr1Flg = stkattr1Flg;
  }

  public String getStkattr2() {
    return stkattr2;
  }

  public void setStkattr2(String stkattr2) {
    this.stkattr2 = stkattr2;
  }

  public String getStkattr2Id() {
    return stkattr2Id;
  }

  public void setStkattr2Id(String stkattr2Id) {
    this.stkattr2Id = stkattr2Id;
  }

  public Character getStkattr2Flg() {
    return stkattr2Flg;
  }

  public void setStkattr2Flg(Character stkattr2Flg) {
    this.stkattr2Flg = stkattr2Flg;
  }

  public String getStkattr3() {
    return stkattr3;
  }

  public void setStkattr3(String stkattr3) {
    this.stkattr3 = stkattr3;
  }

  public String getStkattr3Id() {
    return stkattr3Id;
  }

  public void setStkattr3Id(String stkattr3Id) {
    this.stkattr3Id = stkattr3Id;
  }

  public Character getStkattr3Flg() {
    return stkattr3Flg;
  }

  public void setStkattr3Flg(Character stkattr3Flg) {
    this.stkattr3Flg = stkattr3Flg;
  }

  public String getStkattr4() {
    return stkattr4;
  }

  public void setStkattr4(String stkattr4) {
    this.stkattr4 = stkattr4;
  }

  public String getStkattr4Id() {
    return stkattr4Id;
  }

  public void setStkattr4Id(String stkattr4Id) {
    this.stkattr4Id = stkattr4Id;
  }

  public Character getStkattr4Flg() {
    return stkattr4Flg;
  }

  public void setStkattr4Flg(Character stkattr4Flg) {
    this.stkattr4Flg = stkattr4Flg;
  }

  public String getStkattr5() {
    return stkattr5;
  }

  public void setStkattr5(String stkattr5) {
    this.stkattr5 = stkattr5;
  }

  public String getStkattr5Id() {
    return stkattr5Id;
  }

  public void setStkattr5Id(String stkattr5Id) {
    this.stkattr5Id = stkattr5Id;
  }

  /**
   * Attribute 5's flag is the last one EpPluCheck loops over, so a missing required value here is
   * reported only when attributes 1 to 4 pass.
   */
  public Character getStkattr5Flg() {
    return stkattr5Flg;
  }

  public void setStkattr5Flg(Character stkattr5Flg) {
    this.stkattr5Flg = stkattr5Flg;
  }

  public String getRef1() {
    return ref1;
  }

  public void setRef1(String ref1) {
    this.ref1 = ref1;
  }

  public String getUnitWeightUom() {
    return unitWeightUom;
  }

  public void setUnitWeightUom(String unitWeightUom) {
    this.unitWeightUom = unitWeightUom;
  }

  public BigDecimal getUnitWeight() {
    return unitWeight;
  }

  public void setUnitWeight(BigDecimal unitWeight) {
    this.unitWeight = unitWeight;
  }

  public BigDecimal getVolumn() {
    return volumn;
  }

  public void setVolumn(BigDecimal volumn) {
    this.volumn = volumn;
  }

  public BigDecimal getLeadTime() {
    return leadTime;
  }

  public void setLeadTime(BigDecimal leadTime) {
    this.leadTime = leadTime;
  }

  public String getSrnContFlg() {
    return srnContFlg;
  }

  public void setSrnContFlg(String srnContFlg) {
    this.srnContFlg = srnContFlg;
  }

  public String getRefFlg1() {
    return refFlg1;
  }

  public void setRefFlg1(String refFlg1) {
    this.refFlg1 = refFlg1;
  }

  public String getRefFlg2() {
    return refFlg2;
  }

  public void setRefFlg2(String refFlg2) {
    this.refFlg2 = refFlg2;
  }

  public String getRefFlg3() {
    return refFlg3;
  }

  public void setRefFlg3(String refFlg3) {
    this.refFlg3 = refFlg3;
  }

  public String getRefFlg4() {
    return refFlg4;
  }

  public void setRefFlg4(String refFlg4) {
    this.refFlg4 = refFlg4;
  }

  public Character getB2bFlg() {
    return b2bFlg;
  }

  public void setB2bFlg(Character b2bFlg) {
    this.b2bFlg = b2bFlg;
  }

  public String getHsId() {
    return hsId;
  }

  public void setHsId(String hsId) {
    this.hsId = hsId;
  }

  public String getHsName() {
    return hsName;
  }

  public void setHsName(String hsName) {
    this.hsName = hsName;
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

  public BigDecimal getMinPrice() {
    return minPrice;
  }

  public void setMinPrice(BigDecimal minPrice) {
    this.minPrice = minPrice;
  }

  public BigDecimal getRetailListPrice() {
    return retailListPrice;
  }

  public void setRetailListPrice(BigDecimal retailListPrice) {
    this.retailListPrice = retailListPrice;
  }

  public BigDecimal getRetailNetPrice() {
    return retailNetPrice;
  }

  public void setRetailNetPrice(BigDecimal retailNetPrice) {
    this.retailNetPrice = retailNetPrice;
  }

  public String getRetailDiscChr() {
    return retailDiscChr;
  }

  public void setRetailDiscChr(String retailDiscChr) {
    this.retailDiscChr = retailDiscChr;
  }

  public BigDecimal getRetailDiscNum() {
    return retailDiscNum;
  }

  public void setRetailDiscNum(BigDecimal retailDiscNum) {
    this.retailDiscNum = retailDiscNum;
  }

  public BigDecimal getRetailMinPrice() {
    return retailMinPrice;
  }

  public void setRetailMinPrice(BigDecimal retailMinPrice) {
    this.retailMinPrice = retailMinPrice;
  }
}
