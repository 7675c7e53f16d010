/* Stand-in for the maker's bean (EPB): a plain bean of table or view SUPPLIER, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Supplier {

    private BigDecimal recKey;
    private String suppId;
    private String orgId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getSuppId() { return suppId; }
    public void setSuppId(String suppId) { this.suppId = suppId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
