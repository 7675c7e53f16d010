/* Stand-in for the maker's bean (EPB): a plain bean of table or view PICKLINE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class Pickline {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private BigDecimal lineNo;
    private Character lineType;
    private String stkId;
    private String name;
    private String whpackageId;
    private String uom;
    private BigDecimal uomQty;
    private BigDecimal uomRatio;
    private BigDecimal stkQty;
    private BigDecimal pickQty;
    private BigDecimal packlistQty;
    private BigDecimal whbintrnQty;
    private BigDecimal unitWeight;
    private String unitWeightUom;
    private BigDecimal volumn;
    private String storeId;
    private String binId;
    private Character pickFlg;
    private Date pickCompleteDate;
    private String srcCode;
    private String srcDocId;
    private String srcLocId;
    private BigDecimal srcRecKey;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public BigDecimal getLineNo() { return lineNo; }
    public void setLineNo(BigDecimal lineNo) { this.lineNo = lineNo; }
    public Character getLineType() { return lineType; }
    public void setLineType(Character lineType) { this.lineType = lineType; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getWhpackageId() { return whpackageId; }
    public void setWhpackageId(String whpackageId) { this.whpackageId = whpackageId; }
    public String getUom() { return uom; }
    public void setUom(String uom) { this.uom = uom; }
    public BigDecimal getUomQty() { return uomQty; }
    public void setUomQty(BigDecimal uomQty) { this.uomQty = uomQty; }
    public BigDecimal getUomRatio() { return uomRatio; }
    public void setUomRatio(BigDecimal uomRatio) { this.uomRatio = uomRatio; }
    public BigDecimal getStkQty() { return stkQty; }
    public void setStkQty(BigDecimal stkQty) { this.stkQty = stkQty; }
    public BigDecimal getPickQty() { return pickQty; }
    public void setPickQty(BigDecimal pickQty) { this.pickQty = pickQty; }
    public BigDecimal getPacklistQty() { return packlistQty; }
    public void setPacklistQty(BigDecimal packlistQty) { this.packlistQty = packlistQty; }
    public BigDecimal getWhbintrnQty() { return whbintrnQty; }
    public void setWhbintrnQty(BigDecimal whbintrnQty) { this.whbintrnQty = whbintrnQty; }
    public BigDecimal getUnitWeight() { return unitWeight; }
    public void setUnitWeight(BigDecimal unitWeight) { this.unitWeight = unitWeight; }
    public String getUnitWeightUom() { return unitWeightUom; }
    public void setUnitWeightUom(String unitWeightUom) { this.unitWeightUom = unitWeightUom; }
    public BigDecimal getVolumn() { return volumn; }
    public void setVolumn(BigDecimal volumn) { this.volumn = volumn; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getBinId() { return binId; }
    public void setBinId(String binId) { this.binId = binId; }
    public Character getPickFlg() { return pickFlg; }
    public void setPickFlg(Character pickFlg) { this.pickFlg = pickFlg; }
    public Date getPickCompleteDate() { return pickCompleteDate; }
    public void setPickCompleteDate(Date pickCompleteDate) { this.pickCompleteDate = pickCompleteDate; }
    public String getSrcCode() { return srcCode; }
    public void setSrcCode(String srcCode) { this.srcCode = srcCode; }
    public String getSrcDocId() { return srcDocId; }
    public void setSrcDocId(String srcDocId) { this.srcDocId = srcDocId; }
    public String getSrcLocId() { return srcLocId; }
    public void setSrcLocId(String srcLocId) { this.srcLocId = srcLocId; }
    public BigDecimal getSrcRecKey() { return srcRecKey; }
    public void setSrcRecKey(BigDecimal srcRecKey) { this.srcRecKey = srcRecKey; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
