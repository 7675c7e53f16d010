/* Stand-in for the maker's entity bean (EPB): a plain bean of table STKATTR2, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Stkattr2 {

    private BigDecimal recKey;
    private String stkattr2Id;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getStkattr2Id() { return stkattr2Id; }
    public void setStkattr2Id(String stkattr2Id) { this.stkattr2Id = stkattr2Id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
