/* Stand-in for the maker's bean (EPB): a plain bean of table or view ACCMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Accmas {

    private BigDecimal recKey;
    private String orgId;
    private String accId;
    private String name;
    private String currId;
    private Character accType;
    private Character ctlAccFlg;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getAccId() { return accId; }
    public void setAccId(String accId) { this.accId = accId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public Character getAccType() { return accType; }
    public void setAccType(Character accType) { this.accType = accType; }
    public Character getCtlAccFlg() { return ctlAccFlg; }
    public void setCtlAccFlg(Character ctlAccFlg) { this.ctlAccFlg = ctlAccFlg; }
}
