/* Stand-in for the maker's bean (EPB): a plain bean of table or view POS_VIP_MAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class PosVipMas {

    private BigDecimal recKey;
    private String vipId;
    private String orgId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getVipId() { return vipId; }
    public void setVipId(String vipId) { this.vipId = vipId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
