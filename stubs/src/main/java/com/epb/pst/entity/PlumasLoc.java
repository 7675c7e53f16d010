/* Stand-in for the maker's bean (EPB): a plain bean of table or view PLUMAS_LOC, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class PlumasLoc {

    private BigDecimal recKey;
    private String pluId;
    private String orgId;
    private String locId;
    private BigDecimal retailNetPrice;
    private BigDecimal retailVipPrice;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getPluId() { return pluId; }
    public void setPluId(String pluId) { this.pluId = pluId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getLocId() { return locId; }
    public void setLocId(String locId) { this.locId = locId; }
    public BigDecimal getRetailNetPrice() { return retailNetPrice; }
    public void setRetailNetPrice(BigDecimal retailNetPrice) { this.retailNetPrice = retailNetPrice; }
    public BigDecimal getRetailVipPrice() { return retailVipPrice; }
    public void setRetailVipPrice(BigDecimal retailVipPrice) { this.retailVipPrice = retailVipPrice; }
}
