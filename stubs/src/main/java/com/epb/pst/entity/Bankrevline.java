/* Stand-in for the maker's bean (EPB): a plain bean of table or view BANKREVLINE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Bankrevline {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private BigDecimal lineNo;
    private String accId;
    private Character accType;
    private String contAcc;
    private String currId;
    private BigDecimal currRate;
    private BigDecimal revCurrRate;
    private BigDecimal currBal;
    private BigDecimal homeBal;
    private BigDecimal revHomeBal;
    private BigDecimal diffAmt;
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
    public Character getAccType() { return accType; }
    public void setAccType(Character accType) { this.accType = accType; }
    public String getContAcc() { return contAcc; }
    public void setContAcc(String contAcc) { this.contAcc = contAcc; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public BigDecimal getCurrRate() { return currRate; }
    public void setCurrRate(BigDecimal currRate) { this.currRate = currRate; }
    public BigDecimal getRevCurrRate() { return revCurrRate; }
    public void setRevCurrRate(BigDecimal revCurrRate) { this.revCurrRate = revCurrRate; }
    public BigDecimal getCurrBal() { return currBal; }
    public void setCurrBal(BigDecimal currBal) { this.currBal = currBal; }
    public BigDecimal getHomeBal() { return homeBal; }
    public void setHomeBal(BigDecimal homeBal) { this.homeBal = homeBal; }
    public BigDecimal getRevHomeBal() { return revHomeBal; }
    public void setRevHomeBal(BigDecimal revHomeBal) { this.revHomeBal = revHomeBal; }
    public BigDecimal getDiffAmt() { return diffAmt; }
    public void setDiffAmt(BigDecimal diffAmt) { this.diffAmt = diffAmt; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
