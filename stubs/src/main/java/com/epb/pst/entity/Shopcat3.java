/* Stand-in for the maker's bean (EPB): a plain bean of table or view SHOPCAT3, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Shopcat3 {

    private BigDecimal recKey;
    private String cat3Id;
    private String orgId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getCat3Id() { return cat3Id; }
    public void setCat3Id(String cat3Id) { this.cat3Id = cat3Id; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
