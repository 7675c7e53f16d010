/* Stand-in for the maker's bean (EPB): a plain bean of table or view POS_MC_CODE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class PosMcCode {

    private BigDecimal recKey;
    private String mcId;
    private String orgId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getMcId() { return mcId; }
    public void setMcId(String mcId) { this.mcId = mcId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
