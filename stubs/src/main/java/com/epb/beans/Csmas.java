/* Stand-in for the maker's bean (EPB): a plain bean of table or view CSMAS, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;

public class Csmas {

    private BigDecimal recKey;
    private String csId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getCsId() { return csId; }
    public void setCsId(String csId) { this.csId = csId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
