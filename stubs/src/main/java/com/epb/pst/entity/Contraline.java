/* Stand-in for the maker's bean (EPB): a plain bean of table or view CONTRALINE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.math.BigInteger;

public class Contraline {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private BigDecimal lineNo;
    private BigInteger dtlRecKey;
    private Character accType;
    private String accId;
    private String docId;
    private String currId;
    private BigDecimal currRate;
    private BigDecimal currOpenAmt;
    private BigDecimal clrCurrOpenAmt;
    private BigDecimal clrOpenAmt;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public BigDecimal getLineNo() { return lineNo; }
    public void setLineNo(BigDecimal lineNo) { this.lineNo = lineNo; }
    public BigInteger getDtlRecKey() { return dtlRecKey; }
    public void setDtlRecKey(BigInteger dtlRecKey) { this.dtlRecKey = dtlRecKey; }
    public Character getAccType() { return accType; }
    public void setAccType(Character accType) { this.accType = accType; }
    public String getAccId() { return accId; }
    public void setAccId(String accId) { this.accId = accId; }
    public String getDocId() { return docId; }
    public void setDocId(String docId) { this.docId = docId; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public BigDecimal getCurrRate() { return currRate; }
    public void setCurrRate(BigDecimal currRate) { this.currRate = currRate; }
    public BigDecimal getCurrOpenAmt() { return currOpenAmt; }
    public void setCurrOpenAmt(BigDecimal currOpenAmt) { this.currOpenAmt = currOpenAmt; }
    public BigDecimal getClrCurrOpenAmt() { return clrCurrOpenAmt; }
    public void setClrCurrOpenAmt(BigDecimal clrCurrOpenAmt) { this.clrCurrOpenAmt = clrCurrOpenAmt; }
    public BigDecimal getClrOpenAmt() { return clrOpenAmt; }
    public void setClrOpenAmt(BigDecimal clrOpenAmt) { this.clrOpenAmt = clrOpenAmt; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
