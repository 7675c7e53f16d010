/* Stand-in for the maker's bean (EPB): a plain bean of table or view INVCLOSEMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class Invclosemas {

    private BigDecimal recKey;
    private String docId;
    private String orgId;
    private String locId;
    private String userId;
    private String empId;
    private Date docDate;
    private Character statusFlg;
    private Character closeType;
    private String vouType;
    private Short fyear;
    private Short fperiod;
    private BigDecimal invPostKey;
    private BigDecimal vouPostKey;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getDocId() { return docId; }
    public void setDocId(String docId) { this.docId = docId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getLocId() { return locId; }
    public void setLocId(String locId) { this.locId = locId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getEmpId() { return empId; }
    public void setEmpId(String empId) { this.empId = empId; }
    public Date getDocDate() { return docDate; }
    public void setDocDate(Date docDate) { this.docDate = docDate; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public Character getCloseType() { return closeType; }
    public void setCloseType(Character closeType) { this.closeType = closeType; }
    public String getVouType() { return vouType; }
    public void setVouType(String vouType) { this.vouType = vouType; }
    public Short getFyear() { return fyear; }
    public void setFyear(Short fyear) { this.fyear = fyear; }
    public Short getFperiod() { return fperiod; }
    public void setFperiod(Short fperiod) { this.fperiod = fperiod; }
    public BigDecimal getInvPostKey() { return invPostKey; }
    public void setInvPostKey(BigDecimal invPostKey) { this.invPostKey = invPostKey; }
    public BigDecimal getVouPostKey() { return vouPostKey; }
    public void setVouPostKey(BigDecimal vouPostKey) { this.vouPostKey = vouPostKey; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
