/* Stand-in for the maker's bean (EPB): a plain bean of table or view SOCHGLINE_BATCH, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class SochglineBatch {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private String stkId;
    private String batchId1;
    private String batchId2;
    private String batchId3;
    private String batchId4;
    private String srnId;
    private String uom;
    private String uomId;
    private BigDecimal uomRatio;
    private BigDecimal uomQty;
    private BigDecimal stkQty;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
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
}
