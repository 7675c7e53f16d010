/* Stand-in for the maker's entity bean (EPB): a plain bean of table STKATTR4, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Stkattr4 {

    private BigDecimal recKey;
    private String stkattr4Id;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getStkattr4Id() { return stkattr4Id; }
    public void setStkattr4Id(String stkattr4Id) { this.stkattr4Id = stkattr4Id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
