/* Stand-in for the maker's entity bean (EPB): a plain bean of table WOTYPE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Wotype {

    private BigDecimal recKey;
    private String wotypeId;
    private String description;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getWotypeId() { return wotypeId; }
    public void setWotypeId(String wotypeId) { this.wotypeId = wotypeId; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
