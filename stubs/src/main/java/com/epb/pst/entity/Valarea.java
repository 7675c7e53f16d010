/* Stand-in for the maker's bean (EPB): a plain bean of table or view VALAREA, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Valarea {

    private BigDecimal recKey;
    private String valareaId;
    private String orgId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getValareaId() { return valareaId; }
    public void setValareaId(String valareaId) { this.valareaId = valareaId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
