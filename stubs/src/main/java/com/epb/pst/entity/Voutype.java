/* Stand-in for the maker's bean (EPB): a plain bean of table or view VOUTYPE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Voutype {

    private BigDecimal recKey;
    private String orgId;
    private String vouType;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getVouType() { return vouType; }
    public void setVouType(String vouType) { this.vouType = vouType; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
