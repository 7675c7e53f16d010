/* Stand-in for the maker's bean (EPB): a plain bean of table or view TRN_GIRO_FROM_APPAYBH, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;
import java.util.Date;

public class TrnGiroFromAppaybh {

    private BigDecimal recKey;
    private String orgId;
    private String locId;
    private String docId;
    private Date docDate;
    private Character statusFlg;
    private String type;
    private Character payMode;
    private Character drAccType;
    private String drAccId;
    private String bankId;
    private String bankCurrId;
    private String chkBankId;
    private String subBankId;
    private String vslId;
    private BigDecimal currAmt;
    private BigDecimal trnValue;
    private String remark;
    private String userId;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getLocId() { return locId; }
    public void setLocId(String locId) { this.locId = locId; }
    public String getDocId() { return docId; }
    public void setDocId(String docId) { this.docId = docId; }
    public Date getDocDate() { return docDate; }
    public void setDocDate(Date docDate) { this.docDate = docDate; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public Character getPayMode() { return payMode; }
    public void setPayMode(Character payMode) { this.payMode = payMode; }
    public Character getDrAccType() { return drAccType; }
    public void setDrAccType(Character drAccType) { this.drAccType = drAccType; }
    public String getDrAccId() { return drAccId; }
    public void setDrAccId(String drAccId) { this.drAccId = drAccId; }
    public String getBankId() { return bankId; }
    public void setBankId(String bankId) { this.bankId = bankId; }
    public String getBankCurrId() { return bankCurrId; }
    public void setBankCurrId(String bankCurrId) { this.bankCurrId = bankCurrId; }
    public String getChkBankId() { return chkBankId; }
    public void setChkBankId(String chkBankId) { this.chkBankId = chkBankId; }
    public String getSubBankId() { return subBankId; }
    public void setSubBankId(String subBankId) { this.subBankId = subBankId; }
    public String getVslId() { return vslId; }
    public void setVslId(String vslId) { this.vslId = vslId; }
    public BigDecimal getCurrAmt() { return currAmt; }
    public void setCurrAmt(BigDecimal currAmt) { this.currAmt = currAmt; }
    public BigDecimal getTrnValue() { return trnValue; }
    public void setTrnValue(BigDecimal trnValue) { this.trnValue = trnValue; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
