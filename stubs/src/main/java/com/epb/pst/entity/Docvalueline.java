/* Stand-in for the maker's bean (EPB): a plain bean of table or view DOCVALUELINE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

public class Docvalueline {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private BigDecimal oriRecKey;
    private BigDecimal lineNo;
    private String lineRef;
    private Date itemDate;
    private String pluId;
    private String stkId;
    private String name;
    private String model;
    private String uom;
    private String uomId;
    private BigDecimal uomRatio;
    private BigDecimal uomQty;
    private BigDecimal stkQty;
    private BigDecimal listPrice;
    private String discChr;
    private BigDecimal discNum;
    private BigDecimal netPrice;
    private BigDecimal newListPrice;
    private String newDiscChr;
    private BigDecimal newDiscNum;
    private BigDecimal newNetPrice;
    private String currId;
    private BigDecimal currRate;
    private BigDecimal stkValue;
    private BigDecimal adjValue;
    private BigDecimal newValue;
    private BigDecimal oldUnitCost;
    private BigDecimal newUnitCost;
    private String storeId;
    private String valareaId;
    private String batchId1;
    private String batchId2;
    private String batchId3;
    private String batchId4;
    private String srnId;
    private BigDecimal invLineKey;
    private BigDecimal invPostKey;
    private String srcCode;
    private String srcDocId;
    private BigInteger srcRecKey;
    private BigInteger srcLineRecKey;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public BigDecimal getOriRecKey() { return oriRecKey; }
    public void setOriRecKey(BigDecimal oriRecKey) { this.oriRecKey = oriRecKey; }
    public BigDecimal getLineNo() { return lineNo; }
    public void setLineNo(BigDecimal lineNo) { this.lineNo = lineNo; }
    public String getLineRef() { return lineRef; }
    public void setLineRef(String lineRef) { this.lineRef = lineRef; }
    public Date getItemDate() { return itemDate; }
    public void setItemDate(Date itemDate) { this.itemDate = itemDate; }
    public String getPluId() { return pluId; }
    public void setPluId(String pluId) { this.pluId = pluId; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getUom() { return uom; }
    public void setUom(String uom) { this.uom = uom; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public BigDecimal getUomRatio() { return uomRatio; }
    public void setUomRatio(BigDecimal uomRatio) { this.uomRatio = uomRatio; }
    public BigDecimal getUomQty() { return uomQty; }
    public void setUomQty(BigDecimal uomQty) { this.uomQty = uomQty; }
    public BigDecimal getStkQty() { return stkQty; }
    public void setStkQty(BigDecimal stkQty) { this.stkQty = stkQty; }
    public BigDecimal getListPrice() { return listPrice; }
    public void setListPrice(BigDecimal listPrice) { this.listPrice = listPrice; }
    public String getDiscChr() { return discChr; }
    public void setDiscChr(String discChr) { this.discChr = discChr; }
    public BigDecimal getDiscNum() { return discNum; }
    public void setDiscNum(BigDecimal discNum) { this.discNum = discNum; }
    public BigDecimal getNetPrice() { return netPrice; }
    public void setNetPrice(BigDecimal netPrice) { this.netPrice = netPrice; }
    public BigDecimal getNewListPrice() { return newListPrice; }
    public void setNewListPrice(BigDecimal newListPrice) { this.newListPrice = newListPrice; }
    public String getNewDiscChr() { return newDiscChr; }
    public void setNewDiscChr(String newDiscChr) { this.newDiscChr = newDiscChr; }
    public BigDecimal getNewDiscNum() { return newDiscNum; }
    public void setNewDiscNum(BigDecimal newDiscNum) { this.newDiscNum = newDiscNum; }
    public BigDecimal getNewNetPrice() { return newNetPrice; }
    public void setNewNetPrice(BigDecimal newNetPrice) { this.newNetPrice = newNetPrice; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public BigDecimal getCurrRate() { return currRate; }
    public void setCurrRate(BigDecimal currRate) { this.currRate = currRate; }
    public BigDecimal getStkValue() { return stkValue; }
    public void setStkValue(BigDecimal stkValue) { this.stkValue = stkValue; }
    public BigDecimal getAdjValue() { return adjValue; }
    public void setAdjValue(BigDecimal adjValue) { this.adjValue = adjValue; }
    public BigDecimal getNewValue() { return newValue; }
    public void setNewValue(BigDecimal newValue) { this.newValue = newValue; }
    public BigDecimal getOldUnitCost() { return oldUnitCost; }
    public void setOldUnitCost(BigDecimal oldUnitCost) { this.oldUnitCost = oldUnitCost; }
    public BigDecimal getNewUnitCost() { return newUnitCost; }
    public void setNewUnitCost(BigDecimal newUnitCost) { this.newUnitCost = newUnitCost; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getValareaId() { return valareaId; }
    public void setValareaId(String valareaId) { this.valareaId = valareaId; }
    public String getBatchId1() { return batchId1; }
    public void setBatchId1(String batchId1) { this.batchId1 = batchId1; }
    public String getBatchId2() { return batchId2; }
    public void setBatchId2(String batchId2) { this.batchId2 = batchId2; }
    public String getBatchId3() { return batchId3; }
    public void setBatchId3(String batchId3) { this.batchId3 = batchId3; }
    public String getBatchId4() { return batchId4; }
    public void setBatchId4(String batchId4) { this.batchId4 = batchId4; }
    public String getSrnId() { return srnId; }
    public void setSrnId(String srnId) { this.srnId = srnId; }
    public BigDecimal getInvLineKey() { return invLineKey; }
    public void setInvLineKey(BigDecimal invLineKey) { this.invLineKey = invLineKey; }
    public BigDecimal getInvPostKey() { return invPostKey; }
    public void setInvPostKey(BigDecimal invPostKey) { this.invPostKey = invPostKey; }
    public String getSrcCode() { return srcCode; }
    public void setSrcCode(String srcCode) { this.srcCode = srcCode; }
    public String getSrcDocId() { return srcDocId; }
    public void setSrcDocId(String srcDocId) { this.srcDocId = srcDocId; }
    public BigInteger getSrcRecKey() { return srcRecKey; }
    public void setSrcRecKey(BigInteger srcRecKey) { this.srcRecKey = srcRecKey; }
    public BigInteger getSrcLineRecKey() { return srcLineRecKey; }
    public void setSrcLineRecKey(BigInteger srcLineRecKey) { this.srcLineRecKey = srcLineRecKey; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
