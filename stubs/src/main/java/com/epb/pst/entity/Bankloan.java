/* Stand-in for the maker's bean (EPB): a plain bean of table or view BANKLOAN, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class Bankloan {

    private BigDecimal recKey;
    private String docId;
    private String orgId;
    private String locId;
    private Date docDate;
    private Character statusFlg;
    private String userId;
    private String type;
    private String loanId;
    private Date loanStartDate;
    private Date loanStopDate;
    private BigDecimal loanCreditLimit;
    private BigDecimal loanIntRate;
    private Character loanType;
    private BigDecimal usedAmt;
    private BigDecimal balanceAmt;
    private BigDecimal intAmt;
    private String bankId;
    private Character loanMethod;
    private String currId;
    private BigDecimal currRate;
    private BigDecimal currAmt;
    private BigDecimal homeAmt;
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
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getLoanId() { return loanId; }
    public void setLoanId(String loanId) { this.loanId = loanId; }
    public Date getLoanStartDate() { return loanStartDate; }
    public void setLoanStartDate(Date loanStartDate) { this.loanStartDate = loanStartDate; }
    public Date getLoanStopDate() { return loanStopDate; }
    public void setLoanStopDate(Date loanStopDate) { this.loanStopDate = loanStopDate; }
    public BigDecimal getLoanCreditLimit() { return loanCreditLimit; }
    public void setLoanCreditLimit(BigDecimal loanCreditLimit) { this.loanCreditLimit = loanCreditLimit; }
    public BigDecimal getLoanIntRate() { return loanIntRate; }
    public void setLoanIntRate(BigDecimal loanIntRate) { this.loanIntRate = loanIntRate; }
    public Character getLoanType() { return loanType; }
    public void setLoanType(Character loanType) { this.loanType = loanType; }
    public BigDecimal getUsedAmt() { return usedAmt; }
    public void setUsedAmt(BigDecimal usedAmt) { this.usedAmt = usedAmt; }
    public BigDecimal getBalanceAmt() { return balanceAmt; }
    public void setBalanceAmt(BigDecimal balanceAmt) { this.balanceAmt = balanceAmt; }
    public BigDecimal getIntAmt() { return intAmt; }
    public void setIntAmt(BigDecimal intAmt) { this.intAmt = intAmt; }
    public String getBankId() { return bankId; }
    public void setBankId(String bankId) { this.bankId = bankId; }
    public Character getLoanMethod() { return loanMethod; }
    public void setLoanMethod(Character loanMethod) { this.loanMethod = loanMethod; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public BigDecimal getCurrRate() { return currRate; }
    public void setCurrRate(BigDecimal currRate) { this.currRate = currRate; }
    public BigDecimal getCurrAmt() { return currAmt; }
    public void setCurrAmt(BigDecimal currAmt) { this.currAmt = currAmt; }
    public BigDecimal getHomeAmt() { return homeAmt; }
    public void setHomeAmt(BigDecimal homeAmt) { this.homeAmt = homeAmt; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
