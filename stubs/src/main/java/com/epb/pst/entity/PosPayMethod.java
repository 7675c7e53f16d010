/* Stand-in for the maker's bean (EPB): a plain bean of table or view POS_PAY_METHOD, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class PosPayMethod {

    private BigDecimal recKey;
    private String pmId;
    private String orgId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getPmId() { return pmId; }
    public void setPmId(String pmId) { this.pmId = pmId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
