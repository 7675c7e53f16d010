/* Stand-in for the maker's bean (EPB): a plain bean of table or view EP_ORG, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class EpOrg {

    private BigDecimal recKey;
    private String orgId;
    private String name;
    private String currId;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
}
