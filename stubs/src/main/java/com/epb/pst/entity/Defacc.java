/* Stand-in for the maker's bean (EPB): a plain bean of table or view DEFACC, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Defacc {

    private BigDecimal recKey;
    private String orgId;
    private String defaccId;
    private String accId;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getDefaccId() { return defaccId; }
    public void setDefaccId(String defaccId) { this.defaccId = defaccId; }
    public String getAccId() { return accId; }
    public void setAccId(String accId) { this.accId = accId; }
}
