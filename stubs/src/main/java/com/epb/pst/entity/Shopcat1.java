/* Stand-in for the maker's bean (EPB): a plain bean of table or view SHOPCAT1, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Shopcat1 {

    private BigDecimal recKey;
    private String cat1Id;
    private String orgId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getCat1Id() { return cat1Id; }
    public void setCat1Id(String cat1Id) { this.cat1Id = cat1Id; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
