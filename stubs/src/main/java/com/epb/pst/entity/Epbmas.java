/* Stand-in for the maker's bean (EPB): a plain bean of table or view EPBMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Epbmas {

    private BigDecimal recKey;
    private String epbId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getEpbId() { return epbId; }
    public void setEpbId(String epbId) { this.epbId = epbId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
