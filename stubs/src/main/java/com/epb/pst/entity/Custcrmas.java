/* Stand-in for the maker's bean (EPB): a plain bean of table or view CUSTCRMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class Custcrmas {

    private BigDecimal recKey;
    private String docId;
    private String orgId;
    private String locId;
    private Date docDate;
    private Character statusFlg;
    private String userId;
    private String empId;
    private String deptId;
    private String custId;
    private String termId;
    private String newTermId;
    private String remark;
    private BigDecimal creditLimit;
    private BigDecimal creditLimitCont;
    private BigDecimal termGracePeriod;
    private BigDecimal daysNoquot;
    private BigDecimal daysNoorder;
    private BigDecimal ytdQuota;
    private BigDecimal ytdSales;
    private BigDecimal ytdRate;
    private BigDecimal ar;
    private BigDecimal crLimitBal;
    private Date lastPaymentDate;
    private BigDecimal lastPayment;
    private BigDecimal avgPaymentDay;
    private BigDecimal maxOverdue;
    private Date lastQuotDate;
    private BigDecimal lastQuot;
    private BigDecimal lastQuotAmt;
    private BigDecimal lastQuotQty;
    private Date lastSoDate;
    private BigDecimal lastSoAmt;
    private BigDecimal lastSoQty;
    private BigDecimal ytdQuotNum;
    private BigDecimal ytdSoNum;
    private BigDecimal ytdNumHitRate;
    private BigDecimal ytdQuotAmt;
    private BigDecimal ytdSoAmt;
    private BigDecimal ytdAmtHitRate;
    private BigDecimal ytdRncNum;
    private BigDecimal ytdRncAmt;
    private BigDecimal ytdAvgOrderAmt;
    private BigDecimal ytdAvgOrderQty;
    private BigDecimal outstandingSo;
    private BigDecimal outstandingDp;
    private BigDecimal outstandingDo;
    private BigDecimal outstandingRnc;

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
    public String getDeptId() { return deptId; }
    public void setDeptId(String deptId) { this.deptId = deptId; }
    public String getCustId() { return custId; }
    public void setCustId(String custId) { this.custId = custId; }
    public String getTermId() { return termId; }
    public void setTermId(String termId) { this.termId = termId; }
    public String getNewTermId() { return newTermId; }
    public void setNewTermId(String newTermId) { this.newTermId = newTermId; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public BigDecimal getCreditLimit() { return creditLimit; }
    public void setCreditLimit(BigDecimal creditLimit) { this.creditLimit = creditLimit; }
    public BigDecimal getCreditLimitCont() { return creditLimitCont; }
    public void setCreditLimitCont(BigDecimal creditLimitCont) { this.creditLimitCont = creditLimitCont; }
    public BigDecimal getTermGracePeriod() { return termGracePeriod; }
    public void setTermGracePeriod(BigDecimal termGracePeriod) { this.termGracePeriod = termGracePeriod; }
    public BigDecimal getDaysNoquot() { return daysNoquot; }
    public void setDaysNoquot(BigDecimal daysNoquot) { this.daysNoquot = daysNoquot; }
    public BigDecimal getDaysNoorder() { return daysNoorder; }
    public void setDaysNoorder(BigDecimal daysNoorder) { this.daysNoorder = daysNoorder; }
    public BigDecimal getYtdQuota() { return ytdQuota; }
    public void setYtdQuota(BigDecimal ytdQuota) { this.ytdQuota = ytdQuota; }
    public BigDecimal getYtdSales() { return ytdSales; }
    public void setYtdSales(BigDecimal ytdSales) { this.ytdSales = ytdSales; }
    public BigDecimal getYtdRate() { return ytdRate; }
    public void setYtdRate(BigDecimal ytdRate) { this.ytdRate = ytdRate; }
    public BigDecimal getAr() { return ar; }
    public void setAr(BigDecimal ar) { this.ar = ar; }
    public BigDecimal getCrLimitBal() { return crLimitBal; }
    public void setCrLimitBal(BigDecimal crLimitBal) { this.crLimitBal = crLimitBal; }
    public Date getLastPaymentDate() { return lastPaymentDate; }
    public void setLastPaymentDate(Date lastPaymentDate) { this.lastPaymentDate = lastPaymentDate; }
    public BigDecimal getLastPayment() { return lastPayment; }
    public void setLastPayment(BigDecimal lastPayment) { this.lastPayment = lastPayment; }
    public BigDecimal getAvgPaymentDay() { return avgPaymentDay; }
    public void setAvgPaymentDay(BigDecimal avgPaymentDay) { this.avgPaymentDay = avgPaymentDay; }
    public BigDecimal getMaxOverdue() { return maxOverdue; }
    public void setMaxOverdue(BigDecimal maxOverdue) { this.maxOverdue = maxOverdue; }
    public Date getLastQuotDate() { return lastQuotDate; }
    public void setLastQuotDate(Date lastQuotDate) { this.lastQuotDate = lastQuotDate; }
    public BigDecimal getLastQuot() { return lastQuot; }
    public void setLastQuot(BigDecimal lastQuot) { this.lastQuot = lastQuot; }
    public BigDecimal getLastQuotAmt() { return lastQuotAmt; }
    public void setLastQuotAmt(BigDecimal lastQuotAmt) { this.lastQuotAmt = lastQuotAmt; }
    public BigDecimal getLastQuotQty() { return lastQuotQty; }
    public void setLastQuotQty(BigDecimal lastQuotQty) { this.lastQuotQty = lastQuotQty; }
    public Date getLastSoDate() { return lastSoDate; }
    public void setLastSoDate(Date lastSoDate) { this.lastSoDate = lastSoDate; }
    public BigDecimal getLastSoAmt() { return lastSoAmt; }
    public void setLastSoAmt(BigDecimal lastSoAmt) { this.lastSoAmt = lastSoAmt; }
    public BigDecimal getLastSoQty() { return lastSoQty; }
    public void setLastSoQty(BigDecimal lastSoQty) { this.lastSoQty = lastSoQty; }
    public BigDecimal getYtdQuotNum() { return ytdQuotNum; }
    public void setYtdQuotNum(BigDecimal ytdQuotNum) { this.ytdQuotNum = ytdQuotNum; }
    public BigDecimal getYtdSoNum() { return ytdSoNum; }
    public void setYtdSoNum(BigDecimal ytdSoNum) { this.ytdSoNum = ytdSoNum; }
    public BigDecimal getYtdNumHitRate() { return ytdNumHitRate; }
    public void setYtdNumHitRate(BigDecimal ytdNumHitRate) { this.ytdNumHitRate = ytdNumHitRate; }
    public BigDecimal getYtdQuotAmt() { return ytdQuotAmt; }
    public void setYtdQuotAmt(BigDecimal ytdQuotAmt) { this.ytdQuotAmt = ytdQuotAmt; }
    public BigDecimal getYtdSoAmt() { return ytdSoAmt; }
    public void setYtdSoAmt(BigDecimal ytdSoAmt) { this.ytdSoAmt = ytdSoAmt; }
    public BigDecimal getYtdAmtHitRate() { return ytdAmtHitRate; }
    public void setYtdAmtHitRate(BigDecimal ytdAmtHitRate) { this.ytdAmtHitRate = ytdAmtHitRate; }
    public BigDecimal getYtdRncNum() { return ytdRncNum; }
    public void setYtdRncNum(BigDecimal ytdRncNum) { this.ytdRncNum = ytdRncNum; }
    public BigDecimal getYtdRncAmt() { return ytdRncAmt; }
    public void setYtdRncAmt(BigDecimal ytdRncAmt) { this.ytdRncAmt = ytdRncAmt; }
    public BigDecimal getYtdAvgOrderAmt() { return ytdAvgOrderAmt; }
    public void setYtdAvgOrderAmt(BigDecimal ytdAvgOrderAmt) { this.ytdAvgOrderAmt = ytdAvgOrderAmt; }
    public BigDecimal getYtdAvgOrderQty() { return ytdAvgOrderQty; }
    public void setYtdAvgOrderQty(BigDecimal ytdAvgOrderQty) { this.ytdAvgOrderQty = ytdAvgOrderQty; }
    public BigDecimal getOutstandingSo() { return outstandingSo; }
    public void setOutstandingSo(BigDecimal outstandingSo) { this.outstandingSo = outstandingSo; }
    public BigDecimal getOutstandingDp() { return outstandingDp; }
    public void setOutstandingDp(BigDecimal outstandingDp) { this.outstandingDp = outstandingDp; }
    public BigDecimal getOutstandingDo() { return outstandingDo; }
    public void setOutstandingDo(BigDecimal outstandingDo) { this.outstandingDo = outstandingDo; }
    public BigDecimal getOutstandingRnc() { return outstandingRnc; }
    public void setOutstandingRnc(BigDecimal outstandingRnc) { this.outstandingRnc = outstandingRnc; }
}
