/* Stand-in for the maker's bean (EPB): a plain bean of table or view VIPCARD, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Vipcard {

    private BigDecimal recKey;
    private String cardNo;
    private String vipId;
    private String orgId;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getCardNo() { return cardNo; }
    public void setCardNo(String cardNo) { this.cardNo = cardNo; }
    public String getVipId() { return vipId; }
    public void setVipId(String vipId) { this.vipId = vipId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
}
