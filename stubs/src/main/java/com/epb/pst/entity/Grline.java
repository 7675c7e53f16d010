/* Stand-in for the maker's bean (EPB): a plain bean of table or view GRLINE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Grline {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal taxRate;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getTaxRate() { return taxRate; }
    public void setTaxRate(BigDecimal taxRate) { this.taxRate = taxRate; }
}
