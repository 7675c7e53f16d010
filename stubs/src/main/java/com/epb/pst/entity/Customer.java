/* Stand-in for the maker's entity bean (EPB): a plain bean of table CUSTOMER, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Customer {

    private BigDecimal recKey;
    private String custId;
    private String orgId;
    private String name;
    private String ref1;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getCustId() { return custId; }
    public void setCustId(String custId) { this.custId = custId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getRef1() { return ref1; }
    public void setRef1(String ref1) { this.ref1 = ref1; }
}
