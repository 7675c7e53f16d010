/* Stand-in for the maker's bean (EPB): a plain bean of table or view SHOPCAT2, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Shopcat2 {

    private BigDecimal recKey;
    private String cat2Id;
    private String orgId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getCat2Id() { return cat2Id; }
    public void setCat2Id(String cat2Id) { this.cat2Id = cat2Id; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
