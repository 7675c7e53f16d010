/* Stand-in for the maker's bean (EPB): a plain bean of table or view SOMAS_PAYMENT, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class SomasPayment {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal lineNo;
    private String pmId;
    private String currId;
    private BigDecimal payAmt;
    private String refNo;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getLineNo() { return lineNo; }
    public void setLineNo(BigDecimal lineNo) { this.lineNo = lineNo; }
    public String getPmId() { return pmId; }
    public void setPmId(String pmId) { this.pmId = pmId; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public BigDecimal getPayAmt() { return payAmt; }
    public void setPayAmt(BigDecimal payAmt) { this.payAmt = payAmt; }
    public String getRefNo() { return refNo; }
    public void setRefNo(String refNo) { this.refNo = refNo; }
}
