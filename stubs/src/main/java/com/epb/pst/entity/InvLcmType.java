/* Stand-in for the maker's bean (EPB): a plain bean of table or view INV_LCM_TYPE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class InvLcmType {

    private BigDecimal recKey;
    private BigDecimal mainRecKey;
    private BigDecimal masRecKey;
    private Character type;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public Character getType() { return type; }
    public void setType(Character type) { this.type = type; }
}
