/* Stand-in for the maker's bean (EPB): a plain bean of table or view BANKREVCURR, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Bankrevcurr {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private BigDecimal lineNo;
    private String currId;
    private BigDecimal currRate;
    private BigDecimal revCurrRate;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public BigDecimal getLineNo() { return lineNo; }
    public void setLineNo(BigDecimal lineNo) { this.lineNo = lineNo; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public BigDecimal getCurrRate() { return currRate; }
    public void setCurrRate(BigDecimal currRate) { this.currRate = currRate; }
    public BigDecimal getRevCurrRate() { return revCurrRate; }
    public void setRevCurrRate(BigDecimal revCurrRate) { this.revCurrRate = revCurrRate; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
