/* Stand-in for the maker's bean (EPB): a plain bean of table or view SHOPCAT4, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Shopcat4 {

    private BigDecimal recKey;
    private String cat4Id;
    private String orgId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getCat4Id() { return cat4Id; }
    public void setCat4Id(String cat4Id) { this.cat4Id = cat4Id; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
