/* Stand-in for the maker's entity bean (EPB): a plain bean of table WORPTLINE_MAT, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class WorptlineMat {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private BigDecimal lineNo;
    private Character lineType;
    private String stkId;
    private String name;
    private String storeId;
    private String uomId;
    private String uom;
    private BigDecimal uomQty;
    private BigDecimal uomRatio;
    private BigDecimal stkQty;
    private BigDecimal reqQty;
    private BigDecimal trnCostPrice;
    private BigDecimal oriRecKey;
    private BigDecimal womatMatNo;
    private BigDecimal womatRecKey;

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
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public String getUom() { return uom; }
    public void setUom(String uom) { this.uom = uom; }
    public BigDecimal getUomQty() { return uomQty; }
    public void setUomQty(BigDecimal uomQty) { this.uomQty = uomQty; }
    public BigDecimal getUomRatio() { return uomRatio; }
    public void setUomRatio(BigDecimal uomRatio) { this.uomRatio = uomRatio; }
    public BigDecimal getStkQty() { return stkQty; }
    public void setStkQty(BigDecimal stkQty) { this.stkQty = stkQty; }
    public BigDecimal getReqQty() { return reqQty; }
    public void setReqQty(BigDecimal reqQty) { this.reqQty = reqQty; }
    public BigDecimal getTrnCostPrice() { return trnCostPrice; }
    public void setTrnCostPrice(BigDecimal trnCostPrice) { this.trnCostPrice = trnCostPrice; }
    public BigDecimal getOriRecKey() { return oriRecKey; }
    public void setOriRecKey(BigDecimal oriRecKey) { this.oriRecKey = oriRecKey; }
    public BigDecimal getWomatMatNo() { return womatMatNo; }
    public void setWomatMatNo(BigDecimal womatMatNo) { this.womatMatNo = womatMatNo; }
    public BigDecimal getWomatRecKey() { return womatRecKey; }
    public void setWomatRecKey(BigDecimal womatRecKey) { this.womatRecKey = womatRecKey; }
}
