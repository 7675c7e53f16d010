/* Stand-in for the maker's bean (EPB): a plain bean of table or view STKATTR2_DTL, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Stkattr2Dtl {

    private BigDecimal recKey;
    private String stkattr2Id;
    private String stkattr2;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getStkattr2Id() { return stkattr2Id; }
    public void setStkattr2Id(String stkattr2Id) { this.stkattr2Id = stkattr2Id; }
    public String getStkattr2() { return stkattr2; }
    public void setStkattr2(String stkattr2) { this.stkattr2 = stkattr2; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
