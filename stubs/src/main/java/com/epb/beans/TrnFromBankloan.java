/* Stand-in for the maker's bean (EPB): a plain bean of table or view TRN_FROM_BANKLOAN, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;
import java.util.Date;

public class TrnFromBankloan {

    private BigDecimal recKey;
    private String orgId;
    private String loanId;
    private String name;
    private String bankId;
    private String currId;
    private Character loanType;
    private Character loanMethod;
    private Date loanStartDate;
    private Date loanStopDate;
    private BigDecimal loanCreditLimit;
    private BigDecimal loanIntRate;
    private BigDecimal usedAmt;
    private BigDecimal balanceAmt;
    private BigDecimal intAmt;
    private Character intPaidFlg;
    private String srcCode;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getLoanId() { return loanId; }
    public void setLoanId(String loanId) { this.loanId = loanId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getBankId() { return bankId; }
    public void setBankId(String bankId) { this.bankId = bankId; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public Character getLoanType() { return loanType; }
    public void setLoanType(Character loanType) { this.loanType = loanType; }
    public Character getLoanMethod() { return loanMethod; }
    public void setLoanMethod(Character loanMethod) { this.loanMethod = loanMethod; }
    public Date getLoanStartDate() { return loanStartDate; }
    public void setLoanStartDate(Date loanStartDate) { this.loanStartDate = loanStartDate; }
    public Date getLoanStopDate() { return loanStopDate; }
    public void setLoanStopDate(Date loanStopDate) { this.loanStopDate = loanStopDate; }
    public BigDecimal getLoanCreditLimit() { return loanCreditLimit; }
    public void setLoanCreditLimit(BigDecimal loanCreditLimit) { this.loanCreditLimit = loanCreditLimit; }
    public BigDecimal getLoanIntRate() { return loanIntRate; }
    public void setLoanIntRate(BigDecimal loanIntRate) { this.loanIntRate = loanIntRate; }
    public BigDecimal getUsedAmt() { return usedAmt; }
    public void setUsedAmt(BigDecimal usedAmt) { this.usedAmt = usedAmt; }
    public BigDecimal getBalanceAmt() { return balanceAmt; }
    public void setBalanceAmt(BigDecimal balanceAmt) { this.balanceAmt = balanceAmt; }
    public BigDecimal getIntAmt() { return intAmt; }
    public void setIntAmt(BigDecimal intAmt) { this.intAmt = intAmt; }
    public Character getIntPaidFlg() { return intPaidFlg; }
    public void setIntPaidFlg(Character intPaidFlg) { this.intPaidFlg = intPaidFlg; }
    public String getSrcCode() { return srcCode; }
    public void setSrcCode(String srcCode) { this.srcCode = srcCode; }
}
