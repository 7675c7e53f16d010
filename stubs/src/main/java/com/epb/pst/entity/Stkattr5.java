/* Stand-in for the maker's entity bean (EPB): a plain bean of table STKATTR5, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Stkattr5 {

    private BigDecimal recKey;
    private String stkattr5Id;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getStkattr5Id() { return stkattr5Id; }
    public void setStkattr5Id(String stkattr5Id) { this.stkattr5Id = stkattr5Id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
