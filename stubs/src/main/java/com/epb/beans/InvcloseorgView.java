/* Stand-in for the maker's bean (EPB): a plain bean of table or view INVCLOSEORG_VIEW, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;

public class InvcloseorgView {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private String orgId;
    private String storeId;
    private String invmoveId;
    private String deptId;
    private String stkAccId;
    private String costAccId;
    private BigDecimal amt;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getInvmoveId() { return invmoveId; }
    public void setInvmoveId(String invmoveId) { this.invmoveId = invmoveId; }
    public String getDeptId() { return deptId; }
    public void setDeptId(String deptId) { this.deptId = deptId; }
    public String getStkAccId() { return stkAccId; }
    public void setStkAccId(String stkAccId) { this.stkAccId = stkAccId; }
    public String getCostAccId() { return costAccId; }
    public void setCostAccId(String costAccId) { this.costAccId = costAccId; }
    public BigDecimal getAmt() { return amt; }
    public void setAmt(BigDecimal amt) { this.amt = amt; }
}
