/* Stand-in for the maker's entity bean (EPB): a plain bean of table REWORKOPT, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class Reworkopt {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private String optId;
    private String description;
    private Character optType;
    private String suppId;
    private String suppName;
    private String currId;
    private BigDecimal convertRate;
    private BigDecimal price;
    private String pbCode;
    private BigDecimal pbPrice;
    private String pbRemark;
    private BigDecimal lastPrice;
    private String costId;
    private String uomId;
    private Character optTimeFlg;
    private String optUom;
    private BigDecimal compQty;
    private BigDecimal badQty;
    private BigDecimal reworkQty;
    private Date startDate;
    private Date endDate;
    private String ref1;
    private String ref2;
    private String ref3;
    private String ref4;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public String getOptId() { return optId; }
    public void setOptId(String optId) { this.optId = optId; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public Character getOptType() { return optType; }
    public void setOptType(Character optType) { this.optType = optType; }
    public String getSuppId() { return suppId; }
    public void setSuppId(String suppId) { this.suppId = suppId; }
    public String getSuppName() { return suppName; }
    public void setSuppName(String suppName) { this.suppName = suppName; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public BigDecimal getConvertRate() { return convertRate; }
    public void setConvertRate(BigDecimal convertRate) { this.convertRate = convertRate; }
    public BigDecimal getPrice() { return price; }
    public void setPrice(BigDecimal price) { this.price = price; }
    public String getPbCode() { return pbCode; }
    public void setPbCode(String pbCode) { this.pbCode = pbCode; }
    public BigDecimal getPbPrice() { return pbPrice; }
    public void setPbPrice(BigDecimal pbPrice) { this.pbPrice = pbPrice; }
    public String getPbRemark() { return pbRemark; }
    public void setPbRemark(String pbRemark) { this.pbRemark = pbRemark; }
    public BigDecimal getLastPrice() { return lastPrice; }
    public void setLastPrice(BigDecimal lastPrice) { this.lastPrice = lastPrice; }
    public String getCostId() { return costId; }
    public void setCostId(String costId) { this.costId = costId; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public Character getOptTimeFlg() { return optTimeFlg; }
    public void setOptTimeFlg(Character optTimeFlg) { this.optTimeFlg = optTimeFlg; }
    public String getOptUom() { return optUom; }
    public void setOptUom(String optUom) { this.optUom = optUom; }
    public BigDecimal getCompQty() { return compQty; }
    public void setCompQty(BigDecimal compQty) { this.compQty = compQty; }
    public BigDecimal getBadQty() { return badQty; }
    public void setBadQty(BigDecimal badQty) { this.badQty = badQty; }
    public BigDecimal getReworkQty() { return reworkQty; }
    public void setReworkQty(BigDecimal reworkQty) { this.reworkQty = reworkQty; }
    public Date getStartDate() { return startDate; }
    public void setStartDate(Date startDate) { this.startDate = startDate; }
    public Date getEndDate() { return endDate; }
    public void setEndDate(Date endDate) { this.endDate = endDate; }
    public String getRef1() { return ref1; }
    public void setRef1(String ref1) { this.ref1 = ref1; }
    public String getRef2() { return ref2; }
    public void setRef2(String ref2) { this.ref2 = ref2; }
    public String getRef3() { return ref3; }
    public void setRef3(String ref3) { this.ref3 = ref3; }
    public String getRef4() { return ref4; }
    public void setRef4(String ref4) { this.ref4 = ref4; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
