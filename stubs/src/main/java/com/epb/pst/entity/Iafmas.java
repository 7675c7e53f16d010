/* Stand-in for the maker's bean (EPB): a plain bean of table or view IAFMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class Iafmas {

    private BigDecimal recKey;
    private String docId;
    private String orgId;
    private String locId;
    private String userId;
    private String appCode;
    private Character statusFlg;
    private Character filetype;
    private Date docDate;
    private Date schDate;
    private String schHour;
    private String schMin;
    private Short fyear;
    private Short fperiod;
    private Date startDate;
    private Date endDate;
    private String shopId;
    private Integer siteNum;
    private String jobNo;
    private Date actionDate;
    private Date finishDate;
    private BigDecimal accuReserveAmt;
    private String rptSummary;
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
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public Character getFiletype() { return filetype; }
    public void setFiletype(Character filetype) { this.filetype = filetype; }
    public Date getDocDate() { return docDate; }
    public void setDocDate(Date docDate) { this.docDate = docDate; }
    public Date getSchDate() { return schDate; }
    public void setSchDate(Date schDate) { this.schDate = schDate; }
    public String getSchHour() { return schHour; }
    public void setSchHour(String schHour) { this.schHour = schHour; }
    public String getSchMin() { return schMin; }
    public void setSchMin(String schMin) { this.schMin = schMin; }
    public Short getFyear() { return fyear; }
    public void setFyear(Short fyear) { this.fyear = fyear; }
    public Short getFperiod() { return fperiod; }
    public void setFperiod(Short fperiod) { this.fperiod = fperiod; }
    public Date getStartDate() { return startDate; }
    public void setStartDate(Date startDate) { this.startDate = startDate; }
    public Date getEndDate() { return endDate; }
    public void setEndDate(Date endDate) { this.endDate = endDate; }
    public String getShopId() { return shopId; }
    public void setShopId(String shopId) { this.shopId = shopId; }
    public Integer getSiteNum() { return siteNum; }
    public void setSiteNum(Integer siteNum) { this.siteNum = siteNum; }
    public String getJobNo() { return jobNo; }
    public void setJobNo(String jobNo) { this.jobNo = jobNo; }
    public Date getActionDate() { return actionDate; }
    public void setActionDate(Date actionDate) { this.actionDate = actionDate; }
    public Date getFinishDate() { return finishDate; }
    public void setFinishDate(Date finishDate) { this.finishDate = finishDate; }
    public BigDecimal getAccuReserveAmt() { return accuReserveAmt; }
    public void setAccuReserveAmt(BigDecimal accuReserveAmt) { this.accuReserveAmt = accuReserveAmt; }
    public String getRptSummary() { return rptSummary; }
    public void setRptSummary(String rptSummary) { this.rptSummary = rptSummary; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
