/* Stand-in for the maker's bean (EPB): a plain bean of table or view AGEPREPARE_MAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

public class AgeprepareMas {

    private BigDecimal recKey;
    private String docId;
    private String orgId;
    private String locId;
    private String appCode;
    private String userId;
    private BigInteger siteNum;
    private Character statusFlg;
    private Date docDate;
    private Date schDate;
    private BigDecimal schHour;
    private BigDecimal schMin;
    private Date asat;
    private String segId;
    private String suppId;
    private String suppliercatId;
    private String remark;
    private BigDecimal jobNo;
    private Date actionDate;
    private Date finishDate;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getDocId() { return docId; }
    public void setDocId(String docId) { this.docId = docId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getLocId() { return locId; }
    public void setLocId(String locId) { this.locId = locId; }
    public String getAppCode() { return appCode; }
    public void setAppCode(String appCode) { this.appCode = appCode; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public BigInteger getSiteNum() { return siteNum; }
    public void setSiteNum(BigInteger siteNum) { this.siteNum = siteNum; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public Date getDocDate() { return docDate; }
    public void setDocDate(Date docDate) { this.docDate = docDate; }
    public Date getSchDate() { return schDate; }
    public void setSchDate(Date schDate) { this.schDate = schDate; }
    public BigDecimal getSchHour() { return schHour; }
    public void setSchHour(BigDecimal schHour) { this.schHour = schHour; }
    public BigDecimal getSchMin() { return schMin; }
    public void setSchMin(BigDecimal schMin) { this.schMin = schMin; }
    public Date getAsat() { return asat; }
    public void setAsat(Date asat) { this.asat = asat; }
    public String getSegId() { return segId; }
    public void setSegId(String segId) { this.segId = segId; }
    public String getSuppId() { return suppId; }
    public void setSuppId(String suppId) { this.suppId = suppId; }
    public String getSuppliercatId() { return suppliercatId; }
    public void setSuppliercatId(String suppliercatId) { this.suppliercatId = suppliercatId; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public BigDecimal getJobNo() { return jobNo; }
    public void setJobNo(BigDecimal jobNo) { this.jobNo = jobNo; }
    public Date getActionDate() { return actionDate; }
    public void setActionDate(Date actionDate) { this.actionDate = actionDate; }
    public Date getFinishDate() { return finishDate; }
    public void setFinishDate(Date finishDate) { this.finishDate = finishDate; }
}
