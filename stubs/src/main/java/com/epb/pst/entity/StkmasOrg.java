/* Stand-in for the maker's bean (EPB): a plain bean of table or view STKMAS_ORG, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class StkmasOrg {

    private BigDecimal recKey;
    private String stkId;
    private String orgId;
    private Character type;
    private Character source;
    private BigDecimal listPrice;
    private String discChr;
    private BigDecimal discNum;
    private BigDecimal netPrice;
    private BigDecimal minPrice;
    private BigDecimal margin;
    private BigDecimal retailListPrice;
    private String retailDiscChr;
    private BigDecimal retailDiscNum;
    private BigDecimal retailNetPrice;
    private BigDecimal retailMinPrice;
    private BigDecimal retailMargin;
    private BigDecimal stdCost;
    private BigDecimal lastGrCost;
    private BigDecimal purPrice;
    private Character refFlg1;
    private Character refFlg2;
    private Character refFlg3;
    private Character refFlg4;
    private BigDecimal refPrice1;
    private BigDecimal refPrice2;
    private BigDecimal refPrice3;
    private BigDecimal refPrice4;
    private Character boContFlg;
    private BigDecimal vipPointCoef;
    private Character vipDiscFlg;
    private Character headDiscFlg;
    private Character batch1ContFlg;
    private Character batch1FifoFlg;
    private Character batch2ContFlg;
    private Character batch2FifoFlg;
    private Character batch3ContFlg;
    private Character batch3FifoFlg;
    private Character batch4ContFlg;
    private Character batch4FifoFlg;
    private Character srnContFlg;
    private Character srnFifoFlg;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public Character getType() { return type; }
    public void setType(Character type) { this.type = type; }
    public Character getSource() { return source; }
    public void setSource(Character source) { this.source = source; }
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
    public BigDecimal getMargin() { return margin; }
    public void setMargin(BigDecimal margin) { this.margin = margin; }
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
    public BigDecimal getRetailMargin() { return retailMargin; }
    public void setRetailMargin(BigDecimal retailMargin) { this.retailMargin = retailMargin; }
    public BigDecimal getStdCost() { return stdCost; }
    public void setStdCost(BigDecimal stdCost) { this.stdCost = stdCost; }
    public BigDecimal getLastGrCost() { return lastGrCost; }
    public void setLastGrCost(BigDecimal lastGrCost) { this.lastGrCost = lastGrCost; }
    public BigDecimal getPurPrice() { return purPrice; }
    public void setPurPrice(BigDecimal purPrice) { this.purPrice = purPrice; }
    public Character getRefFlg1() { return refFlg1; }
    public void setRefFlg1(Character refFlg1) { this.refFlg1 = refFlg1; }
    public Character getRefFlg2() { return refFlg2; }
    public void setRefFlg2(Character refFlg2) { this.refFlg2 = refFlg2; }
    public Character getRefFlg3() { return refFlg3; }
    public void setRefFlg3(Character refFlg3) { this.refFlg3 = refFlg3; }
    public Character getRefFlg4() { return refFlg4; }
    public void setRefFlg4(Character refFlg4) { this.refFlg4 = refFlg4; }
    public BigDecimal getRefPrice1() { return refPrice1; }
    public void setRefPrice1(BigDecimal refPrice1) { this.refPrice1 = refPrice1; }
    public BigDecimal getRefPrice2() { return refPrice2; }
    public void setRefPrice2(BigDecimal refPrice2) { this.refPrice2 = refPrice2; }
    public BigDecimal getRefPrice3() { return refPrice3; }
    public void setRefPrice3(BigDecimal refPrice3) { this.refPrice3 = refPrice3; }
    public BigDecimal getRefPrice4() { return refPrice4; }
    public void setRefPrice4(BigDecimal refPrice4) { this.refPrice4 = refPrice4; }
    public Character getBoContFlg() { return boContFlg; }
    public void setBoContFlg(Character boContFlg) { this.boContFlg = boContFlg; }
    public BigDecimal getVipPointCoef() { return vipPointCoef; }
    public void setVipPointCoef(BigDecimal vipPointCoef) { this.vipPointCoef = vipPointCoef; }
    public Character getVipDiscFlg() { return vipDiscFlg; }
    public void setVipDiscFlg(Character vipDiscFlg) { this.vipDiscFlg = vipDiscFlg; }
    public Character getHeadDiscFlg() { return headDiscFlg; }
    public void setHeadDiscFlg(Character headDiscFlg) { this.headDiscFlg = headDiscFlg; }
    public Character getBatch1ContFlg() { return batch1ContFlg; }
    public void setBatch1ContFlg(Character batch1ContFlg) { this.batch1ContFlg = batch1ContFlg; }
    public Character getBatch1FifoFlg() { return batch1FifoFlg; }
    public void setBatch1FifoFlg(Character batch1FifoFlg) { this.batch1FifoFlg = batch1FifoFlg; }
    public Character getBatch2ContFlg() { return batch2ContFlg; }
    public void setBatch2ContFlg(Character batch2ContFlg) { this.batch2ContFlg = batch2ContFlg; }
    public Character getBatch2FifoFlg() { return batch2FifoFlg; }
    public void setBatch2FifoFlg(Character batch2FifoFlg) { this.batch2FifoFlg = batch2FifoFlg; }
    public Character getBatch3ContFlg() { return batch3ContFlg; }
    public void setBatch3ContFlg(Character batch3ContFlg) { this.batch3ContFlg = batch3ContFlg; }
    public Character getBatch3FifoFlg() { return batch3FifoFlg; }
    public void setBatch3FifoFlg(Character batch3FifoFlg) { this.batch3FifoFlg = batch3FifoFlg; }
    public Character getBatch4ContFlg() { return batch4ContFlg; }
    public void setBatch4ContFlg(Character batch4ContFlg) { this.batch4ContFlg = batch4ContFlg; }
    public Character getBatch4FifoFlg() { return batch4FifoFlg; }
    public void setBatch4FifoFlg(Character batch4FifoFlg) { this.batch4FifoFlg = batch4FifoFlg; }
    public Character getSrnContFlg() { return srnContFlg; }
    public void setSrnContFlg(Character srnContFlg) { this.srnContFlg = srnContFlg; }
    public Character getSrnFifoFlg() { return srnFifoFlg; }
    public void setSrnFifoFlg(Character srnFifoFlg) { this.srnFifoFlg = srnFifoFlg; }
}
