/* Stand-in for the maker's entity bean (EPB): a plain bean of table BOMMASORG, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.math.BigInteger;

public class Bommasorg {

    private BigDecimal recKey;
    private String stkId;
    private String orgId;
    private String locId;
    private String routeId;
    private String suppId;
    private String deptId;
    private BigInteger leadTime;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getLocId() { return locId; }
    public void setLocId(String locId) { this.locId = locId; }
    public String getRouteId() { return routeId; }
    public void setRouteId(String routeId) { this.routeId = routeId; }
    public String getSuppId() { return suppId; }
    public void setSuppId(String suppId) { this.suppId = suppId; }
    public String getDeptId() { return deptId; }
    public void setDeptId(String deptId) { this.deptId = deptId; }
    public BigInteger getLeadTime() { return leadTime; }
    public void setLeadTime(BigInteger leadTime) { this.leadTime = leadTime; }
}
