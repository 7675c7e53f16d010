/* Stand-in for the maker's bean (EPB): a plain bean of table or view POS_MC_MAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

public class PosMcMas {

    private BigDecimal recKey;
    private String docId;
    private String orgId;
    private String locId;
    private Date docDate;
    private Character statusFlg;
    private String userId;
    private String empId;
    private String appCode;
    private String mcId;
    private String campaignId;
    private String mcgrpId;
    private String pmId;
    private String svtypeId;
    private Date dateFrom;
    private Date dateTo;
    private String timeFrom;
    private String timeTo;
    private Character recureFlg;
    private Short recureDaysAftExp;
    private Date recureStopDate;
    private Character maxPromoFlg;
    private Character vipBirthdayFlg;
    private Character selectFlg;
    private Character ptsControlFlg;
    private BigInteger ptsFrom;
    private BigInteger ptsTo;
    private BigInteger cumPtsExceed;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getDocId() { return docId; }
    public void setDocId(String docId) { this.docId = docId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getLocId() { return locId; }
    public void setLocId(String locId) { this.locId = locId; }
    public Date getDocDate() { return docDate; }
    public void setDocDate(Date docDate) { this.docDate = docDate; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getEmpId() { return empId; }
    public void setEmpId(String empId) { this.empId = empId; }
    public String getAppCode() { return appCode; }
    public void setAppCode(String appCode) { this.appCode = appCode; }
    public String getMcId() { return mcId; }
    public void setMcId(String mcId) { this.mcId = mcId; }
    public String getCampaignId() { return campaignId; }
    public void setCampaignId(String campaignId) { this.campaignId = campaignId; }
    public String getMcgrpId() { return mcgrpId; }
    public void setMcgrpId(String mcgrpId) { this.mcgrpId = mcgrpId; }
    public String getPmId() { return pmId; }
    public void setPmId(String pmId) { this.pmId = pmId; }
    public String getSvtypeId() { return svtypeId; }
    public void setSvtypeId(String svtypeId) { this.svtypeId = svtypeId; }
    public Date getDateFrom() { return dateFrom; }
    public void setDateFrom(Date dateFrom) { this.dateFrom = dateFrom; }
    public Date getDateTo() { return dateTo; }
    public void setDateTo(Date dateTo) { this.dateTo = dateTo; }
    public String getTimeFrom() { return timeFrom; }
    public void setTimeFrom(String timeFrom) { this.timeFrom = timeFrom; }
    public String getTimeTo() { return timeTo; }
    public void setTimeTo(String timeTo) { this.timeTo = timeTo; }
    public Character getRecureFlg() { return recureFlg; }
    public void setRecureFlg(Character recureFlg) { this.recureFlg = recureFlg; }
    public Short getRecureDaysAftExp() { return recureDaysAftExp; }
    public void setRecureDaysAftExp(Short recureDaysAftExp) { this.recureDaysAftExp = recureDaysAftExp; }
    public Date getRecureStopDate() { return recureStopDate; }
    public void setRecureStopDate(Date recureStopDate) { this.recureStopDate = recureStopDate; }
    public Character getMaxPromoFlg() { return maxPromoFlg; }
    public void setMaxPromoFlg(Character maxPromoFlg) { this.maxPromoFlg = maxPromoFlg; }
    public Character getVipBirthdayFlg() { return vipBirthdayFlg; }
    public void setVipBirthdayFlg(Character vipBirthdayFlg) { this.vipBirthdayFlg = vipBirthdayFlg; }
    public Character getSelectFlg() { return selectFlg; }
    public void setSelectFlg(Character selectFlg) { this.selectFlg = selectFlg; }
    public Character getPtsControlFlg() { return ptsControlFlg; }
    public void setPtsControlFlg(Character ptsControlFlg) { this.ptsControlFlg = ptsControlFlg; }
    public BigInteger getPtsFrom() { return ptsFrom; }
    public void setPtsFrom(BigInteger ptsFrom) { this.ptsFrom = ptsFrom; }
    public BigInteger getPtsTo() { return ptsTo; }
    public void setPtsTo(BigInteger ptsTo) { this.ptsTo = ptsTo; }
    public BigInteger getCumPtsExceed() { return cumPtsExceed; }
    public void setCumPtsExceed(BigInteger cumPtsExceed) { this.cumPtsExceed = cumPtsExceed; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
