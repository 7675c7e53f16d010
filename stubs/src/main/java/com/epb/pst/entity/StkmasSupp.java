/* Stand-in for the maker's bean (EPB): a plain bean of table or view STKMAS_SUPP, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.math.BigInteger;

public class StkmasSupp {

    private BigDecimal recKey;
    private String stkId;
    private String orgId;
    private String suppId;
    private String currId;
    private BigDecimal listPrice;
    private String discChr;
    private BigDecimal discNum;
    private BigDecimal netPrice;
    private BigDecimal minOrderQty;
    private BigInteger leadTime;
    private BigInteger iqcLeadtime;
    private BigInteger productionLeadtime;
    private BigInteger transportLeadtime;
    private BigInteger customLeadtime;
    private BigInteger putawayLeadtime;
    private Character rnsFlg;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getSuppId() { return suppId; }
    public void setSuppId(String suppId) { this.suppId = suppId; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public BigDecimal getListPrice() { return listPrice; }
    public void setListPrice(BigDecimal listPrice) { this.listPrice = listPrice; }
    public String getDiscChr() { return discChr; }
    public void setDiscChr(String discChr) { this.discChr = discChr; }
    public BigDecimal getDiscNum() { return discNum; }
    public void setDiscNum(BigDecimal discNum) { this.discNum = discNum; }
    public BigDecimal getNetPrice() { return netPrice; }
    public void setNetPrice(BigDecimal netPrice) { this.netPrice = netPrice; }
    public BigDecimal getMinOrderQty() { return minOrderQty; }
    public void setMinOrderQty(BigDecimal minOrderQty) { this.minOrderQty = minOrderQty; }
    public BigInteger getLeadTime() { return leadTime; }
    public void setLeadTime(BigInteger leadTime) { this.leadTime = leadTime; }
    public BigInteger getIqcLeadtime() { return iqcLeadtime; }
    public void setIqcLeadtime(BigInteger iqcLeadtime) { this.iqcLeadtime = iqcLeadtime; }
    public BigInteger getProductionLeadtime() { return productionLeadtime; }
    public void setProductionLeadtime(BigInteger productionLeadtime) { this.productionLeadtime = productionLeadtime; }
    public BigInteger getTransportLeadtime() { return transportLeadtime; }
    public void setTransportLeadtime(BigInteger transportLeadtime) { this.transportLeadtime = transportLeadtime; }
    public BigInteger getCustomLeadtime() { return customLeadtime; }
    public void setCustomLeadtime(BigInteger customLeadtime) { this.customLeadtime = customLeadtime; }
    public BigInteger getPutawayLeadtime() { return putawayLeadtime; }
    public void setPutawayLeadtime(BigInteger putawayLeadtime) { this.putawayLeadtime = putawayLeadtime; }
    public Character getRnsFlg() { return rnsFlg; }
    public void setRnsFlg(Character rnsFlg) { this.rnsFlg = rnsFlg; }
}
