/* Stand-in for the maker's entity bean (EPB): a plain bean of table STKATTR1, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Stkattr1 {

    private BigDecimal recKey;
    private String stkattr1Id;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getStkattr1Id() { return stkattr1Id; }
    public void setStkattr1Id(String stkattr1Id) { this.stkattr1Id = stkattr1Id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
