/* Stand-in for the maker's bean (EPB): a plain bean of table or view APPAYBANKLINE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Appaybankline {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private BigDecimal lineNo;
    private String accId;
    private String accName;
    private String bankId;
    private String bankName;
    private String bankAcc;
    private String payee;
    private BigDecimal currAmt;
    private BigDecimal homeAmt;
    private BigDecimal otherCurrAmt;
    private BigDecimal otherHomeAmt;
    private BigDecimal srcLineRecKey;
    private String srcDocId;
    private BigDecimal srcRecKey;
    private BigDecimal dtlRecKey;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public BigDecimal getLineNo() { return lineNo; }
    public void setLineNo(BigDecimal lineNo) { this.lineNo = lineNo; }
    public String getAccId() { return accId; }
    public void setAccId(String accId) { this.accId = accId; }
    public String getAccName() { return accName; }
    public void setAccName(String accName) { this.accName = accName; }
    public String getBankId() { return bankId; }
    public void setBankId(String bankId) { this.bankId = bankId; }
    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }
    public String getBankAcc() { return bankAcc; }
    public void setBankAcc(String bankAcc) { this.bankAcc = bankAcc; }
    public String getPayee() { return payee; }
    public void setPayee(String payee) { this.payee = payee; }
    public BigDecimal getCurrAmt() { return currAmt; }
    public void setCurrAmt(BigDecimal currAmt) { this.currAmt = currAmt; }
    public BigDecimal getHomeAmt() { return homeAmt; }
    public void setHomeAmt(BigDecimal homeAmt) { this.homeAmt = homeAmt; }
    public BigDecimal getOtherCurrAmt() { return otherCurrAmt; }
    public void setOtherCurrAmt(BigDecimal otherCurrAmt) { this.otherCurrAmt = otherCurrAmt; }
    public BigDecimal getOtherHomeAmt() { return otherHomeAmt; }
    public void setOtherHomeAmt(BigDecimal otherHomeAmt) { this.otherHomeAmt = otherHomeAmt; }
    public BigDecimal getSrcLineRecKey() { return srcLineRecKey; }
    public void setSrcLineRecKey(BigDecimal srcLineRecKey) { this.srcLineRecKey = srcLineRecKey; }
    public String getSrcDocId() { return srcDocId; }
    public void setSrcDocId(String srcDocId) { this.srcDocId = srcDocId; }
    public BigDecimal getSrcRecKey() { return srcRecKey; }
    public void setSrcRecKey(BigDecimal srcRecKey) { this.srcRecKey = srcRecKey; }
    public BigDecimal getDtlRecKey() { return dtlRecKey; }
    public void setDtlRecKey(BigDecimal dtlRecKey) { this.dtlRecKey = dtlRecKey; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
