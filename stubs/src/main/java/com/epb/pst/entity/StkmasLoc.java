/* Stand-in for the maker's bean (EPB): a plain bean of table or view STKMAS_LOC, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class StkmasLoc {

    private BigDecimal recKey;
    private String stkId;
    private String orgId;
    private String locId;
    private String refLocId;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getLocId() { return locId; }
    public void setLocId(String locId) { this.locId = locId; }
    public String getRefLocId() { return refLocId; }
    public void setRefLocId(String refLocId) { this.refLocId = refLocId; }
}
