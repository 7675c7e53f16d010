/* Stand-in for the maker's bean (EPB): a plain bean of table or view SAEXG_MAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class SaexgMas {

    private BigDecimal recKey;
    private String timeStamp;
    private String siteNum;
    private String orgId;
    private String locId;
    private String docId;
    private Date docDate;
    private String description;
    private Character statusFlg;
    private Date startDate;
    private Date endDate;
    private Character type;
    private String jobNo;
    private Date actionDate;
    private Date finishDate;
    private String userId;
    private String remark;
    private BigDecimal totalLine;
    private BigDecimal totalData;
    private Date createDate;
    private String createUserId;
    private Date lastupdate;
    private String lastupdateUserId;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getTimeStamp() { return timeStamp; }
    public void setTimeStamp(String timeStamp) { this.timeStamp = timeStamp; }
    public String getSiteNum() { return siteNum; }
    public void setSiteNum(String siteNum) { this.siteNum = siteNum; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getLocId() { return locId; }
    public void setLocId(String locId) { this.locId = locId; }
    public String getDocId() { return docId; }
    public void setDocId(String docId) { this.docId = docId; }
    public Date getDocDate() { return docDate; }
    public void setDocDate(Date docDate) { this.docDate = docDate; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public Date getStartDate() { return startDate; }
    public void setStartDate(Date startDate) { this.startDate = startDate; }
    public Date getEndDate() { return endDate; }
    public void setEndDate(Date endDate) { this.endDate = endDate; }
    public Character getType() { return type; }
    public void setType(Character type) { this.type = type; }
    public String getJobNo() { return jobNo; }
    public void setJobNo(String jobNo) { this.jobNo = jobNo; }
    public Date getActionDate() { return actionDate; }
    public void setActionDate(Date actionDate) { this.actionDate = actionDate; }
    public Date getFinishDate() { return finishDate; }
    public void setFinishDate(Date finishDate) { this.finishDate = finishDate; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public BigDecimal getTotalLine() { return totalLine; }
    public void setTotalLine(BigDecimal totalLine) { this.totalLine = totalLine; }
    public BigDecimal getTotalData() { return totalData; }
    public void setTotalData(BigDecimal totalData) { this.totalData = totalData; }
    public Date getCreateDate() { return createDate; }
    public void setCreateDate(Date createDate) { this.createDate = createDate; }
    public String getCreateUserId() { return createUserId; }
    public void setCreateUserId(String createUserId) { this.createUserId = createUserId; }
    public Date getLastupdate() { return lastupdate; }
    public void setLastupdate(Date lastupdate) { this.lastupdate = lastupdate; }
    public String getLastupdateUserId() { return lastupdateUserId; }
    public void setLastupdateUserId(String lastupdateUserId) { this.lastupdateUserId = lastupdateUserId; }
}
