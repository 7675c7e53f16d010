/* Stand-in for the maker's bean (EPB): a plain bean of table or view STKATTR1_DTL, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Stkattr1Dtl {

    private BigDecimal recKey;
    private String stkattr1Id;
    private String stkattr1;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getStkattr1Id() { return stkattr1Id; }
    public void setStkattr1Id(String stkattr1Id) { this.stkattr1Id = stkattr1Id; }
    public String getStkattr1() { return stkattr1; }
    public void setStkattr1(String stkattr1) { this.stkattr1 = stkattr1; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
