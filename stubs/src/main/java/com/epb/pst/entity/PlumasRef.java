/* Stand-in for the maker's bean (EPB): a plain bean of table or view PLUMAS_REF, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class PlumasRef {

    private BigDecimal recKey;
    private String pluId;
    private String orgId;
    private String refId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getPluId() { return pluId; }
    public void setPluId(String pluId) { this.pluId = pluId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getRefId() { return refId; }
    public void setRefId(String refId) { this.refId = refId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
