/* Stand-in for the maker's bean (EPB): a plain bean of table or view PURTYPE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Purtype {

    private BigDecimal recKey;
    private String purtypeId;
    private String orgId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getPurtypeId() { return purtypeId; }
    public void setPurtypeId(String purtypeId) { this.purtypeId = purtypeId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
