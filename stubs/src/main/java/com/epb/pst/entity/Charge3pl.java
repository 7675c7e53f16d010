/* Stand-in for the maker's entity bean (EPB): a plain bean of table CHARGE3PL, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Charge3pl {

    private BigDecimal recKey;
    private String chargeId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getChargeId() { return chargeId; }
    public void setChargeId(String chargeId) { this.chargeId = chargeId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
