/* Stand-in for the maker's entity bean (EPB): a plain bean of table WHOWNER, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Whowner {

    private BigDecimal recKey;
    private String whownerId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getWhownerId() { return whownerId; }
    public void setWhownerId(String whownerId) { this.whownerId = whownerId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
