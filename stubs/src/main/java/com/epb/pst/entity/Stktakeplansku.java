/* Stand-in for the maker's bean (EPB): a plain bean of table or view STKTAKEPLANSKU, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class Stktakeplansku {

    private BigDecimal recKey;
    private String skuplanId;
    private String name;
    private String orgId;
    private Character statusFlg;
    private String remark;
    private String createUserId;
    private Date createDate;
    private String lastupdateUserId;
    private Date lastupdate;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getSkuplanId() { return skuplanId; }
    public void setSkuplanId(String skuplanId) { this.skuplanId = skuplanId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getCreateUserId() { return createUserId; }
    public void setCreateUserId(String createUserId) { this.createUserId = createUserId; }
    public Date getCreateDate() { return createDate; }
    public void setCreateDate(Date createDate) { this.createDate = createDate; }
    public String getLastupdateUserId() { return lastupdateUserId; }
    public void setLastupdateUserId(String lastupdateUserId) { this.lastupdateUserId = lastupdateUserId; }
    public Date getLastupdate() { return lastupdate; }
    public void setLastupdate(Date lastupdate) { this.lastupdate = lastupdate; }
}
