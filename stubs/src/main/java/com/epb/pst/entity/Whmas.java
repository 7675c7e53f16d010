/* Stand-in for the maker's bean (EPB): a plain bean of table or view WHMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Whmas {

    private BigDecimal recKey;
    private String whId;
    private String orgId;
    private String name;
    private String whownerId;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getWhId() { return whId; }
    public void setWhId(String whId) { this.whId = whId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getWhownerId() { return whownerId; }
    public void setWhownerId(String whownerId) { this.whownerId = whownerId; }
}
