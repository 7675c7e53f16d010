/* Stand-in for the maker's bean (EPB): a plain bean of table or view STKMAS_ATTR2, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class StkmasAttr2 {

    private BigDecimal recKey;
    private String stkId;
    private String stkattr2;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getStkattr2() { return stkattr2; }
    public void setStkattr2(String stkattr2) { this.stkattr2 = stkattr2; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
