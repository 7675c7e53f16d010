/* Stand-in for the maker's bean (EPB): a plain bean of table or view PRICECHGMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class Pricechgmas {

    private BigDecimal recKey;
    private String docId;
    private String orgId;
    private String locId;
    private String userId;
    private String appCode;
    private String empId;
    private Date docDate;
    private Date eftDate;
    private Character statusFlg;
    private Character updateRefFlg1;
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
    public String getAppCode() { return appCode; }
    public void setAppCode(String appCode) { this.appCode = appCode; }
    public String getEmpId() { return empId; }
    public void setEmpId(String empId) { this.empId = empId; }
    public Date getDocDate() { return docDate; }
    public void setDocDate(Date docDate) { this.docDate = docDate; }
    public Date getEftDate() { return eftDate; }
    public void setEftDate(Date eftDate) { this.eftDate = eftDate; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public Character getUpdateRefFlg1() { return updateRefFlg1; }
    public void setUpdateRefFlg1(Character updateRefFlg1) { this.updateRefFlg1 = updateRefFlg1; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
