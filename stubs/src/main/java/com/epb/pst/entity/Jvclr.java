/* Stand-in for the maker's bean (EPB): a plain bean of table or view JVCLR, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.math.BigInteger;

public class Jvclr {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private BigInteger dtlRecKey;
    private BigDecimal clrCurrOpenAmt;
    private BigDecimal clrOpenAmt;
    private BigDecimal srcClrCurrAmt;
    private BigDecimal srcClrAmt;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public BigInteger getDtlRecKey() { return dtlRecKey; }
    public void setDtlRecKey(BigInteger dtlRecKey) { this.dtlRecKey = dtlRecKey; }
    public BigDecimal getClrCurrOpenAmt() { return clrCurrOpenAmt; }
    public void setClrCurrOpenAmt(BigDecimal clrCurrOpenAmt) { this.clrCurrOpenAmt = clrCurrOpenAmt; }
    public BigDecimal getClrOpenAmt() { return clrOpenAmt; }
    public void setClrOpenAmt(BigDecimal clrOpenAmt) { this.clrOpenAmt = clrOpenAmt; }
    public BigDecimal getSrcClrCurrAmt() { return srcClrCurrAmt; }
    public void setSrcClrCurrAmt(BigDecimal srcClrCurrAmt) { this.srcClrCurrAmt = srcClrCurrAmt; }
    public BigDecimal getSrcClrAmt() { return srcClrAmt; }
    public void setSrcClrAmt(BigDecimal srcClrAmt) { this.srcClrAmt = srcClrAmt; }
}
