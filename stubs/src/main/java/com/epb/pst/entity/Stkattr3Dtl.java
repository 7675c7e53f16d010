/* Stand-in for the maker's entity bean (EPB): a plain bean of table STKATTR3_DTL, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Stkattr3Dtl {

    private BigDecimal recKey;
    private String stkattr3Id;
    private String stkattr3;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getStkattr3Id() { return stkattr3Id; }
    public void setStkattr3Id(String stkattr3Id) { this.stkattr3Id = stkattr3Id; }
    public String getStkattr3() { return stkattr3; }
    public void setStkattr3(String stkattr3) { this.stkattr3 = stkattr3; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
