/* Stand-in for the maker's bean (EPB): a plain bean of table or view INV_SEGMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class InvSegmas {

    private BigDecimal recKey;
    private String segId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getSegId() { return segId; }
    public void setSegId(String segId) { this.segId = segId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
