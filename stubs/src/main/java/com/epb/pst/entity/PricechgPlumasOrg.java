/* Stand-in for the maker's bean (EPB): a plain bean of table or view PRICECHG_PLUMAS_ORG, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class PricechgPlumasOrg {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private String pluId;
    private String orgId;
    private Date effectiveDate;
    private BigDecimal listPrice;
    private String discChr;
    private BigDecimal discNum;
    private BigDecimal netPrice;
    private BigDecimal minPrice;
    private BigDecimal retailListPrice;
    private String retailDiscChr;
    private BigDecimal retailDiscNum;
    private BigDecimal retailNetPrice;
    private BigDecimal retailMinPrice;
    private BigDecimal stdCost;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public String getPluId() { return pluId; }
    public void setPluId(String pluId) { this.pluId = pluId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public Date getEffectiveDate() { return effectiveDate; }
    public void setEffectiveDate(Date effectiveDate) { this.effectiveDate = effectiveDate; }
    public BigDecimal getListPrice() { return listPrice; }
    public void setListPrice(BigDecimal listPrice) { this.listPrice = listPrice; }
    public String getDiscChr() { return discChr; }
    public void setDiscChr(String discChr) { this.discChr = discChr; }
    public BigDecimal getDiscNum() { return discNum; }
    public void setDiscNum(BigDecimal discNum) { this.discNum = discNum; }
    public BigDecimal getNetPrice() { return netPrice; }
    public void setNetPrice(BigDecimal netPrice) { this.netPrice = netPrice; }
    public BigDecimal getMinPrice() { return minPrice; }
    public void setMinPrice(BigDecimal minPrice) { this.minPrice = minPrice; }
    public BigDecimal getRetailListPrice() { return retailListPrice; }
    public void setRetailListPrice(BigDecimal retailListPrice) { this.retailListPrice = retailListPrice; }
    public String getRetailDiscChr() { return retailDiscChr; }
    public void setRetailDiscChr(String retailDiscChr) { this.retailDiscChr = retailDiscChr; }
    public BigDecimal getRetailDiscNum() { return retailDiscNum; }
    public void setRetailDiscNum(BigDecimal retailDiscNum) { this.retailDiscNum = retailDiscNum; }
    public BigDecimal getRetailNetPrice() { return retailNetPrice; }
    public void setRetailNetPrice(BigDecimal retailNetPrice) { this.retailNetPrice = retailNetPrice; }
    public BigDecimal getRetailMinPrice() { return retailMinPrice; }
    public void setRetailMinPrice(BigDecimal retailMinPrice) { this.retailMinPrice = retailMinPrice; }
    public BigDecimal getStdCost() { return stdCost; }
    public void setStdCost(BigDecimal stdCost) { this.stdCost = stdCost; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
