/* Stand-in for the maker's bean (EPB): a plain bean of table or view INV_LCM_IO, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class InvLcmIo {

    private BigDecimal recKey;
    private BigDecimal mainRecKey;
    private BigDecimal masRecKey;
    private String orgId;
    private String invmoveId;
    private Character chkFlg;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getInvmoveId() { return invmoveId; }
    public void setInvmoveId(String invmoveId) { this.invmoveId = invmoveId; }
    public Character getChkFlg() { return chkFlg; }
    public void setChkFlg(Character chkFlg) { this.chkFlg = chkFlg; }
}
