/* Stand-in for the maker's bean (EPB): a plain bean of table or view TRN_FROM_ARAPDTL, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;
import java.util.Date;

public class TrnFromArapdtl {

    private BigDecimal recKey;
    private String orgId;
    private String locId;
    private String docId;
    private Date docDate;
    private Date dueDate;
    private Short fyear;
    private Short fperiod;
    private Character accType;
    private String accId;
    private String contAcc;
    private String vouType;
    private String currId;
    private BigDecimal currRate;
    private BigDecimal currDr;
    private BigDecimal currCr;
    private BigDecimal dr;
    private BigDecimal cr;
    private BigDecimal currOpenAmt;
    private BigDecimal openAmt;
    private BigDecimal clrCurrOpenAmt;
    private BigDecimal clrOpenAmt;
    private BigDecimal clrCurrSrcAmt;
    private BigDecimal clrSrcAmt;
    private Character openFlg;
    private Character blockFlg;
    private Character taxFlg;
    private Character statusFlg;
    private Character srcFlg;
    private Character sysFlg;
    private String itemRef;
    private String payRef;
    private String remark;
    private String projId;
    private String deptId;
    private String empId;
    private String termId;
    private String payId;
    private String refId;
    private String vslId;
    private String marking;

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
    public Date getDueDate() { return dueDate; }
    public void setDueDate(Date dueDate) { this.dueDate = dueDate; }
    public Short getFyear() { return fyear; }
    public void setFyear(Short fyear) { this.fyear = fyear; }
    public Short getFperiod() { return fperiod; }
    public void setFperiod(Short fperiod) { this.fperiod = fperiod; }
    public Character getAccType() { return accType; }
    public void setAccType(Character accType) { this.accType = accType; }
    public String getAccId() { return accId; }
    public void setAccId(String accId) { this.accId = accId; }
    public String getContAcc() { return contAcc; }
    public void setContAcc(String contAcc) { this.contAcc = contAcc; }
    public String getVouType() { return vouType; }
    public void setVouType(String vouType) { this.vouType = vouType; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public BigDecimal getCurrRate() { return currRate; }
    public void setCurrRate(BigDecimal currRate) { this.currRate = currRate; }
    public BigDecimal getCurrDr() { return currDr; }
    public void setCurrDr(BigDecimal currDr) { this.currDr = currDr; }
    public BigDecimal getCurrCr() { return currCr; }
    public void setCurrCr(BigDecimal currCr) { this.currCr = currCr; }
    public BigDecimal getDr() { return dr; }
    public void setDr(BigDecimal dr) { this.dr = dr; }
    public BigDecimal getCr() { return cr; }
    public void setCr(BigDecimal cr) { this.cr = cr; }
    public BigDecimal getCurrOpenAmt() { return currOpenAmt; }
    public void setCurrOpenAmt(BigDecimal currOpenAmt) { this.currOpenAmt = currOpenAmt; }
    public BigDecimal getOpenAmt() { return openAmt; }
    public void setOpenAmt(BigDecimal openAmt) { this.openAmt = openAmt; }
    public BigDecimal getClrCurrOpenAmt() { return clrCurrOpenAmt; }
    public void setClrCurrOpenAmt(BigDecimal clrCurrOpenAmt) { this.clrCurrOpenAmt = clrCurrOpenAmt; }
    public BigDecimal getClrOpenAmt() { return clrOpenAmt; }
    public void setClrOpenAmt(BigDecimal clrOpenAmt) { this.clrOpenAmt = clrOpenAmt; }
    public BigDecimal getClrCurrSrcAmt() { return clrCurrSrcAmt; }
    public void setClrCurrSrcAmt(BigDecimal clrCurrSrcAmt) { this.clrCurrSrcAmt = clrCurrSrcAmt; }
    public BigDecimal getClrSrcAmt() { return clrSrcAmt; }
    public void setClrSrcAmt(BigDecimal clrSrcAmt) { this.clrSrcAmt = clrSrcAmt; }
    public Character getOpenFlg() { return openFlg; }
    public void setOpenFlg(Character openFlg) { this.openFlg = openFlg; }
    public Character getBlockFlg() { return blockFlg; }
    public void setBlockFlg(Character blockFlg) { this.blockFlg = blockFlg; }
    public Character getTaxFlg() { return taxFlg; }
    public void setTaxFlg(Character taxFlg) { this.taxFlg = taxFlg; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public Character getSrcFlg() { return srcFlg; }
    public void setSrcFlg(Character srcFlg) { this.srcFlg = srcFlg; }
    public Character getSysFlg() { return sysFlg; }
    public void setSysFlg(Character sysFlg) { this.sysFlg = sysFlg; }
    public String getItemRef() { return itemRef; }
    public void setItemRef(String itemRef) { this.itemRef = itemRef; }
    public String getPayRef() { return payRef; }
    public void setPayRef(String payRef) { this.payRef = payRef; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getProjId() { return projId; }
    public void setProjId(String projId) { this.projId = projId; }
    public String getDeptId() { return deptId; }
    public void setDeptId(String deptId) { this.deptId = deptId; }
    public String getEmpId() { return empId; }
    public void setEmpId(String empId) { this.empId = empId; }
    public String getTermId() { return termId; }
    public void setTermId(String termId) { this.termId = termId; }
    public String getPayId() { return payId; }
    public void setPayId(String payId) { this.payId = payId; }
    public String getRefId() { return refId; }
    public void setRefId(String refId) { this.refId = refId; }
    public String getVslId() { return vslId; }
    public void setVslId(String vslId) { this.vslId = vslId; }
    public String getMarking() { return marking; }
    public void setMarking(String marking) { this.marking = marking; }
}
