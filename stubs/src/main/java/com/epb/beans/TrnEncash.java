/* Stand-in for the maker's bean (EPB): a plain bean of table or view TRN_ENCASH, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;
import java.util.Date;

public class TrnEncash {

    private BigDecimal recKey;
    private String orgId;
    private String locId;
    private String docId;
    private Date docDate;
    private Character accType;
    private String accId;
    private String contAcc;
    private String refId;
    private String currId;
    private BigDecimal currRate;
    private BigDecimal dr;
    private BigDecimal cr;
    private BigDecimal currDr;
    private BigDecimal currCr;
    private BigDecimal openAmt;
    private BigDecimal currOpenAmt;
    private Character openFlg;
    private Character blockFlg;
    private Character depositFlg;
    private String depositBankId;
    private String vouType;
    private String itemRef;
    private String payRef;
    private String remark;
    private String payId;
    private String projId;
    private String deptId;
    private String empId;
    private String termId;
    private Character taxFlg;
    private Character srcFlg;
    private Character sysFlg;
    private Character statusFlg;
    private String srcCode;
    private String srcDocId;
    private BigDecimal srcRecKey;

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
    public Character getAccType() { return accType; }
    public void setAccType(Character accType) { this.accType = accType; }
    public String getAccId() { return accId; }
    public void setAccId(String accId) { this.accId = accId; }
    public String getContAcc() { return contAcc; }
    public void setContAcc(String contAcc) { this.contAcc = contAcc; }
    public String getRefId() { return refId; }
    public void setRefId(String refId) { this.refId = refId; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public BigDecimal getCurrRate() { return currRate; }
    public void setCurrRate(BigDecimal currRate) { this.currRate = currRate; }
    public BigDecimal getDr() { return dr; }
    public void setDr(BigDecimal dr) { this.dr = dr; }
    public BigDecimal getCr() { return cr; }
    public void setCr(BigDecimal cr) { this.cr = cr; }
    public BigDecimal getCurrDr() { return currDr; }
    public void setCurrDr(BigDecimal currDr) { this.currDr = currDr; }
    public BigDecimal getCurrCr() { return currCr; }
    public void setCurrCr(BigDecimal currCr) { this.currCr = currCr; }
    public BigDecimal getOpenAmt() { return openAmt; }
    public void setOpenAmt(BigDecimal openAmt) { this.openAmt = openAmt; }
    public BigDecimal getCurrOpenAmt() { return currOpenAmt; }
    public void setCurrOpenAmt(BigDecimal currOpenAmt) { this.currOpenAmt = currOpenAmt; }
    public Character getOpenFlg() { return openFlg; }
    public void setOpenFlg(Character openFlg) { this.openFlg = openFlg; }
    public Character getBlockFlg() { return blockFlg; }
    public void setBlockFlg(Character blockFlg) { this.blockFlg = blockFlg; }
    public Character getDepositFlg() { return depositFlg; }
    public void setDepositFlg(Character depositFlg) { this.depositFlg = depositFlg; }
    public String getDepositBankId() { return depositBankId; }
    public void setDepositBankId(String depositBankId) { this.depositBankId = depositBankId; }
    public String getVouType() { return vouType; }
    public void setVouType(String vouType) { this.vouType = vouType; }
    public String getItemRef() { return itemRef; }
    public void setItemRef(String itemRef) { this.itemRef = itemRef; }
    public String getPayRef() { return payRef; }
    public void setPayRef(String payRef) { this.payRef = payRef; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getPayId() { return payId; }
    public void setPayId(String payId) { this.payId = payId; }
    public String getProjId() { return projId; }
    public void setProjId(String projId) { this.projId = projId; }
    public String getDeptId() { return deptId; }
    public void setDeptId(String deptId) { this.deptId = deptId; }
    public String getEmpId() { return empId; }
    public void setEmpId(String empId) { this.empId = empId; }
    public String getTermId() { return termId; }
    public void setTermId(String termId) { this.termId = termId; }
    public Character getTaxFlg() { return taxFlg; }
    public void setTaxFlg(Character taxFlg) { this.taxFlg = taxFlg; }
    public Character getSrcFlg() { return srcFlg; }
    public void setSrcFlg(Character srcFlg) { this.srcFlg = srcFlg; }
    public Character getSysFlg() { return sysFlg; }
    public void setSysFlg(Character sysFlg) { this.sysFlg = sysFlg; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public String getSrcCode() { return srcCode; }
    public void setSrcCode(String srcCode) { this.srcCode = srcCode; }
    public String getSrcDocId() { return srcDocId; }
    public void setSrcDocId(String srcDocId) { this.srcDocId = srcDocId; }
    public BigDecimal getSrcRecKey() { return srcRecKey; }
    public void setSrcRecKey(BigDecimal srcRecKey) { this.srcRecKey = srcRecKey; }
}
