/* Stand-in for the maker's bean (EPB): a plain bean of table or view BANKRECLINE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.math.BigInteger;

public class Bankrecline {

    private BigDecimal recKey;
    private BigDecimal mainRecKey;
    private BigInteger dtlRecKey;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public BigInteger getDtlRecKey() { return dtlRecKey; }
    public void setDtlRecKey(BigInteger dtlRecKey) { this.dtlRecKey = dtlRecKey; }
}
