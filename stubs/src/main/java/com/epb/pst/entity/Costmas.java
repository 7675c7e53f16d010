/* Stand-in for the maker's entity bean (EPB): a plain bean of table COSTMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Costmas {

    private BigDecimal recKey;
    private String costId;
    private String orgId;
    private String description;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getCostId() { return costId; }
    public void setCostId(String costId) { this.costId = costId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
