/* Stand-in for the maker's bean (EPB): a plain bean of table or view APPAYBH, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class Appaybh {

    private BigDecimal recKey;
    private String docId;
    private String orgId;
    private String locId;
    private Date docDate;
    private Character statusFlg;
    private String userId;
    private String empId;
    private String deptId;
    private String projId;
    private String vouType;
    private String type;
    private Character payMode;
    private Character drAccType;
    private String drGlAccId;
    private String crAccId;
    private BigDecimal crAccBal;
    private String currId;
    private BigDecimal currRate;
    private String bankId;
    private String bankCurrId;
    private BigDecimal bankCurrRate;
    private Character sumbankFlg;
    private Character generateType;
    private String payId;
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
    public String getProjId() { return projId; }
    public void setProjId(String projId) { this.projId = projId; }
    public String getVouType() { return vouType; }
    public void setVouType(String vouType) { this.vouType = vouType; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public Character getPayMode() { return payMode; }
    public void setPayMode(Character payMode) { this.payMode = payMode; }
    public Character getDrAccType() { return drAccType; }
    public void setDrAccType(Character drAccType) { this.drAccType = drAccType; }
    public String getDrGlAccId() { return drGlAccId; }
    public void setDrGlAccId(String drGlAccId) { this.drGlAccId = drGlAccId; }
    public String getCrAccId() { return crAccId; }
    public void setCrAccId(String crAccId) { this.crAccId = crAccId; }
    public BigDecimal getCrAccBal() { return crAccBal; }
    public void setCrAccBal(BigDecimal crAccBal) { this.crAccBal = crAccBal; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public BigDecimal getCurrRate() { return currRate; }
    public void setCurrRate(BigDecimal currRate) { this.currRate = currRate; }
    public String getBankId() { return bankId; }
    public void setBankId(String bankId) { this.bankId = bankId; }
    public String getBankCurrId() { return bankCurrId; }
    public void setBankCurrId(String bankCurrId) { this.bankCurrId = bankCurrId; }
    public BigDecimal getBankCurrRate() { return bankCurrRate; }
    public void setBankCurrRate(BigDecimal bankCurrRate) { this.bankCurrRate = bankCurrRate; }
    public Character getSumbankFlg() { return sumbankFlg; }
    public void setSumbankFlg(Character sumbankFlg) { this.sumbankFlg = sumbankFlg; }
    public Character getGenerateType() { return generateType; }
    public void setGenerateType(Character generateType) { this.generateType = generateType; }
    public String getPayId() { return payId; }
    public void setPayId(String payId) { this.payId = payId; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
