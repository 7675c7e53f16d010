/* Stand-in for the maker's entity bean (EPB): a plain bean of table EP_CURR, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class EpCurr {

    private BigDecimal recKey;
    private String currId;
    private String orgId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
