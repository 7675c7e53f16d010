/* Stand-in for the maker's bean (EPB): a plain bean of table or view NPOUTMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class Npoutmas {

    private BigDecimal recKey;
    private String docId;
    private String orgId;
    private String locId;
    private Date docDate;
    private Character statusFlg;
    private String userId;
    private String empId;
    private String deptId;
    private String vouType;
    private String type;
    private Character payMode;
    private Character drAccType;
    private String drAccId;
    private String drGlAccId;
    private String crAccId;
    private String bankId;
    private String bankCurrId;
    private BigDecimal bankCurrRate;
    private BigDecimal bankCurrAmt;
    private BigDecimal bankHomeAmt;
    private String currId;
    private BigDecimal currRate;
    private BigDecimal currAmt;
    private BigDecimal homeAmt;
    private String chkBankId;
    private String chkBankAcc;
    private String chkTitle;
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
    public String getDeptId() { return deptId; }
    public void setDeptId(String deptId) { this.deptId = deptId; }
    public String getVouType() { return vouType; }
    public void setVouType(String vouType) { this.vouType = vouType; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public Character getPayMode() { return payMode; }
    public void setPayMode(Character payMode) { this.payMode = payMode; }
    public Character getDrAccType() { return drAccType; }
    public void setDrAccType(Character drAccType) { this.drAccType = drAccType; }
    public String getDrAccId() { return drAccId; }
    public void setDrAccId(String drAccId) { this.drAccId = drAccId; }
    public String getDrGlAccId() { return drGlAccId; }
    public void setDrGlAccId(String drGlAccId) { this.drGlAccId = drGlAccId; }
    public String getCrAccId() { return crAccId; }
    public void setCrAccId(String crAccId) { this.crAccId = crAccId; }
    public String getBankId() { return bankId; }
    public void setBankId(String bankId) { this.bankId = bankId; }
    public String getBankCurrId() { return bankCurrId; }
    public void setBankCurrId(String bankCurrId) { this.bankCurrId = bankCurrId; }
    public BigDecimal getBankCurrRate() { return bankCurrRate; }
    public void setBankCurrRate(BigDecimal bankCurrRate) { this.bankCurrRate = bankCurrRate; }
    public BigDecimal getBankCurrAmt() { return bankCurrAmt; }
    public void setBankCurrAmt(BigDecimal bankCurrAmt) { this.bankCurrAmt = bankCurrAmt; }
    public BigDecimal getBankHomeAmt() { return bankHomeAmt; }
    public void setBankHomeAmt(BigDecimal bankHomeAmt) { this.bankHomeAmt = bankHomeAmt; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public BigDecimal getCurrRate() { return currRate; }
    public void setCurrRate(BigDecimal currRate) { this.currRate = currRate; }
    public BigDecimal getCurrAmt() { return currAmt; }
    public void setCurrAmt(BigDecimal currAmt) { this.currAmt = currAmt; }
    public BigDecimal getHomeAmt() { return homeAmt; }
    public void setHomeAmt(BigDecimal homeAmt) { this.homeAmt = homeAmt; }
    public String getChkBankId() { return chkBankId; }
    public void setChkBankId(String chkBankId) { this.chkBankId = chkBankId; }
    public String getChkBankAcc() { return chkBankAcc; }
    public void setChkBankAcc(String chkBankAcc) { this.chkBankAcc = chkBankAcc; }
    public String getChkTitle() { return chkTitle; }
    public void setChkTitle(String chkTitle) { this.chkTitle = chkTitle; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
