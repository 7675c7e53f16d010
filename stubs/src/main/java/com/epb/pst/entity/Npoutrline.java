/* Stand-in for the maker's bean (EPB): a plain bean of table or view NPOUTRLINE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.math.BigInteger;

public class Npoutrline {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private BigDecimal lineNo;
    private String accId;
    private String contAcc;
    private String currId;
    private BigDecimal currRate;
    private BigDecimal currDr;
    private BigDecimal currCr;
    private BigDecimal dr;
    private BigDecimal cr;
    private BigDecimal clrCurrOpenAmt;
    private BigDecimal clrOpenAmt;
    private BigDecimal srcClrCurrAmt;
    private BigDecimal srcClrAmt;
    private BigDecimal gainlossAmt;
    private BigDecimal currAmt;
    private BigDecimal srcCurrAmt;
    private BigDecimal amt;
    private BigDecimal srcAmt;
    private BigInteger dtlRecKey;
    private String srcDocId;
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
    public String getAccId() { return accId; }
    public void setAccId(String accId) { this.accId = accId; }
    public String getContAcc() { return contAcc; }
    public void setContAcc(String contAcc) { this.contAcc = contAcc; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public BigDecimal getCurrRate() { return currRate; }
    public void setCurrRate(BigDecimal currRate) { this.currRate = currRate; }
    public BigDecimal getCurrDr() { return currDr; }
    public void setCurrDr(BigDecimal currDr) { this.currDr = currDr; }
    public BigDecimal getCurrCr() { return currCr; }
    public void setCurrCr(BigDecimal currCr) { this.currCr = currCr; }
    public BigDecimal getDr() { return dr; }
    public void setDr(BigDecimal dr) { this.dr = dr; }
    public BigDecimal getCr() { return cr; }
    public void setCr(BigDecimal cr) { this.cr = cr; }
    public BigDecimal getClrCurrOpenAmt() { return clrCurrOpenAmt; }
    public void setClrCurrOpenAmt(BigDecimal clrCurrOpenAmt) { this.clrCurrOpenAmt = clrCurrOpenAmt; }
    public BigDecimal getClrOpenAmt() { return clrOpenAmt; }
    public void setClrOpenAmt(BigDecimal clrOpenAmt) { this.clrOpenAmt = clrOpenAmt; }
    public BigDecimal getSrcClrCurrAmt() { return srcClrCurrAmt; }
    public void setSrcClrCurrAmt(BigDecimal srcClrCurrAmt) { this.srcClrCurrAmt = srcClrCurrAmt; }
    public BigDecimal getSrcClrAmt() { return srcClrAmt; }
    public void setSrcClrAmt(BigDecimal srcClrAmt) { this.srcClrAmt = srcClrAmt; }
    public BigDecimal getGainlossAmt() { return gainlossAmt; }
    public void setGainlossAmt(BigDecimal gainlossAmt) { this.gainlossAmt = gainlossAmt; }
    public BigDecimal getCurrAmt() { return currAmt; }
    public void setCurrAmt(BigDecimal currAmt) { this.currAmt = currAmt; }
    public BigDecimal getSrcCurrAmt() { return srcCurrAmt; }
    public void setSrcCurrAmt(BigDecimal srcCurrAmt) { this.srcCurrAmt = srcCurrAmt; }
    public BigDecimal getAmt() { return amt; }
    public void setAmt(BigDecimal amt) { this.amt = amt; }
    public BigDecimal getSrcAmt() { return srcAmt; }
    public void setSrcAmt(BigDecimal srcAmt) { this.srcAmt = srcAmt; }
    public BigInteger getDtlRecKey() { return dtlRecKey; }
    public void setDtlRecKey(BigInteger dtlRecKey) { this.dtlRecKey = dtlRecKey; }
    public String getSrcDocId() { return srcDocId; }
    public void setSrcDocId(String srcDocId) { this.srcDocId = srcDocId; }
    public BigDecimal getSrcRecKey() { return srcRecKey; }
    public void setSrcRecKey(BigDecimal srcRecKey) { this.srcRecKey = srcRecKey; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
