/* Stand-in for the maker's entity bean (EPB): a plain bean of table STKUOM, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Stkuom {

    private BigDecimal recKey;
    private String uomId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
