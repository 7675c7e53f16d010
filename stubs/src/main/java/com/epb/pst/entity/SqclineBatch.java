/* Stand-in for the maker's bean (EPB): a plain bean of table or view SQCLINE_BATCH, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class SqclineBatch {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private BigDecimal lineNo;
    private String batchId1;
    private String batchId2;
    private BigDecimal stkQty;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public BigDecimal getLineNo() { return lineNo; }
    public void setLineNo(BigDecimal lineNo) { this.lineNo = lineNo; }
    public String getBatchId1() { return batchId1; }
    public void setBatchId1(String batchId1) { this.batchId1 = batchId1; }
    public String getBatchId2() { return batchId2; }
    public void setBatchId2(String batchId2) { this.batchId2 = batchId2; }
    public BigDecimal getStkQty() { return stkQty; }
    public void setStkQty(BigDecimal stkQty) { this.stkQty = stkQty; }
}
