/* Stand-in for the maker's bean (EPB): a plain bean of table or view PLUMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class Plumas {

    private BigDecimal recKey;
    private String pluId;
    private String orgId;
    private String stkId;
    private String stkattr1;
    private String stkattr2;
    private String stkattr3;
    private String stkattr4;
    private String stkattr5;
    private String stkattr1Id;
    private String name;
    private String model;
    private Character lineType;
    private Character statusFlg;
    private String uomId;
    private BigDecimal listPrice;
    private BigDecimal netPrice;
    private String discChr;
    private BigDecimal discNum;
    private BigDecimal minPrice;
    private BigDecimal retailListPrice;
    private BigDecimal retailNetPrice;
    private String retailDiscChr;
    private BigDecimal retailDiscNum;
    private BigDecimal retailMinPrice;
    private BigDecimal stdCost;
    private Character headDiscFlg;
    private Character vipDiscFlg;
    private BigDecimal vipPointCoef;
    private Character refFlg1;
    private Character refFlg2;
    private Character refFlg3;
    private Character refFlg4;
    private BigDecimal stkQty;
    private Date createDate;
    private String createUserId;
    private Date lastupdate;
    private String lastupdateUserId;
    private String timeStamp;
    private String stkattr2Id;
    private String stkattr3Id;
    private String stkattr4Id;
    private String stkattr5Id;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getPluId() { return pluId; }
    public void setPluId(String pluId) { this.pluId = pluId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getStkattr1() { return stkattr1; }
    public void setStkattr1(String stkattr1) { this.stkattr1 = stkattr1; }
    public String getStkattr2() { return stkattr2; }
    public void setStkattr2(String stkattr2) { this.stkattr2 = stkattr2; }
    public String getStkattr3() { return stkattr3; }
    public void setStkattr3(String stkattr3) { this.stkattr3 = stkattr3; }
    public String getStkattr4() { return stkattr4; }
    public void setStkattr4(String stkattr4) { this.stkattr4 = stkattr4; }
    public String getStkattr5() { return stkattr5; }
    public void setStkattr5(String stkattr5) { this.stkattr5 = stkattr5; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public Character getLineType() { return lineType; }
    public void setLineType(Character lineType) { this.lineType = lineType; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public BigDecimal getListPrice() { return listPrice; }
    public void setListPrice(BigDecimal listPrice) { this.listPrice = listPrice; }
    public BigDecimal getNetPrice() { return netPrice; }
    public void setNetPrice(BigDecimal netPrice) { this.netPrice = netPrice; }
    public String getDiscChr() { return discChr; }
    public void setDiscChr(String discChr) { this.discChr = discChr; }
    public BigDecimal getDiscNum() { return discNum; }
    public void setDiscNum(BigDecimal discNum) { this.discNum = discNum; }
    public BigDecimal getMinPrice() { return minPrice; }
    public void setMinPrice(BigDecimal minPrice) { this.minPrice = minPrice; }
    public BigDecimal getRetailListPrice() { return retailListPrice; }
    public void setRetailListPrice(BigDecimal retailListPrice) { this.retailListPrice = retailListPrice; }
    public BigDecimal getRetailNetPrice() { return retailNetPrice; }
    public void setRetailNetPrice(BigDecimal retailNetPrice) { this.retailNetPrice = retailNetPrice; }
    public String getRetailDiscChr() { return retailDiscChr; }
    public void setRetailDiscChr(String retailDiscChr) { this.retailDiscChr = retailDiscChr; }
    public BigDecimal getRetailDiscNum() { return retailDiscNum; }
    public void setRetailDiscNum(BigDecimal retailDiscNum) { this.retailDiscNum = retailDiscNum; }
    public BigDecimal getRetailMinPrice() { return retailMinPrice; }
    public void setRetailMinPrice(BigDecimal retailMinPrice) { this.retailMinPrice = retailMinPrice; }
    public BigDecimal getStdCost() { return stdCost; }
    public void setStdCost(BigDecimal stdCost) { this.stdCost = stdCost; }
    public Character getHeadDiscFlg() { return headDiscFlg; }
    public void setHeadDiscFlg(Character headDiscFlg) { this.headDiscFlg = headDiscFlg; }
    public Character getVipDiscFlg() { return vipDiscFlg; }
    public void setVipDiscFlg(Character vipDiscFlg) { this.vipDiscFlg = vipDiscFlg; }
    public BigDecimal getVipPointCoef() { return vipPointCoef; }
    public void setVipPointCoef(BigDecimal vipPointCoef) { this.vipPointCoef = vipPointCoef; }
    public Character getRefFlg1() { return refFlg1; }
    public void setRefFlg1(Character refFlg1) { this.refFlg1 = refFlg1; }
    public Character getRefFlg2() { return refFlg2; }
    public void setRefFlg2(Character refFlg2) { this.refFlg2 = refFlg2; }
    public Character getRefFlg3() { return refFlg3; }
    public void setRefFlg3(Character refFlg3) { this.refFlg3 = refFlg3; }
    public Character getRefFlg4() { return refFlg4; }
    public void setRefFlg4(Character refFlg4) { this.refFlg4 = refFlg4; }
    public BigDecimal getStkQty() { return stkQty; }
    public void setStkQty(BigDecimal stkQty) { this.stkQty = stkQty; }
    public Date getCreateDate() { return createDate; }
    public void setCreateDate(Date createDate) { this.createDate = createDate; }
    public String getCreateUserId() { return createUserId; }
    public void setCreateUserId(String createUserId) { this.createUserId = createUserId; }
    public Date getLastupdate() { return lastupdate; }
    public void setLastupdate(Date lastupdate) { this.lastupdate = lastupdate; }
    public String getLastupdateUserId() { return lastupdateUserId; }
    public void setLastupdateUserId(String lastupdateUserId) { this.lastupdateUserId = lastupdateUserId; }
    public String getTimeStamp() { return timeStamp; }
    public void setTimeStamp(String timeStamp) { this.timeStamp = timeStamp; }
    public String getStkattr1Id() { return stkattr1Id; }
    public void setStkattr1Id(String stkattr1Id) { this.stkattr1Id = stkattr1Id; }
    public String getStkattr2Id() { return stkattr2Id; }
    public void setStkattr2Id(String stkattr2Id) { this.stkattr2Id = stkattr2Id; }
    public String getStkattr3Id() { return stkattr3Id; }
    public void setStkattr3Id(String stkattr3Id) { this.stkattr3Id = stkattr3Id; }
    public String getStkattr4Id() { return stkattr4Id; }
    public void setStkattr4Id(String stkattr4Id) { this.stkattr4Id = stkattr4Id; }
    public String getStkattr5Id() { return stkattr5Id; }
    public void setStkattr5Id(String stkattr5Id) { this.stkattr5Id = stkattr5Id; }
}
