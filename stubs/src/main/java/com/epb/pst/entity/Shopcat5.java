/* Stand-in for the maker's bean (EPB): a plain bean of table or view SHOPCAT5, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Shopcat5 {

    private BigDecimal recKey;
    private String cat5Id;
    private String orgId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getCat5Id() { return cat5Id; }
    public void setCat5Id(String cat5Id) { this.cat5Id = cat5Id; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
