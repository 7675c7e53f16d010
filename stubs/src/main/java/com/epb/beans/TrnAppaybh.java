/* Stand-in for the maker's bean (EPB): a plain bean of table or view TRN_APPAYBH, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;
import java.util.Date;

public class TrnAppaybh {

    private BigDecimal recKey;
    private String orgId;
    private String locId;
    private String docId;
    private Date docDate;
    private Date dueDate;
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
    private BigDecimal clrCurrOpenAmt;
    private BigDecimal clrOpenAmt;
    private BigDecimal signCurrOpenAmt;
    private BigDecimal signOpenAmt;
    private Character openFlg;
    private Character blockFlg;
    private String vouType;
    private String itemRef;
    private String payRef;
    private String remark;
    private String payId;
    private String projId;
    private String deptId;
    private String empId;
    private String termId;
    private String suppliercatId;
    private String bankId;
    private String subBankId;
    private Character taxFlg;
    private Character srcFlg;
    private Character sysFlg;
    private Character statusFlg;
    private String srcCode;
    private String srcDocId;
    private BigDecimal srcRecKey;
    private String anaId1;
    private String anaId2;
    private String anaId3;
    private String anaId4;
    private String anaId5;
    private String anaId6;
    private String anaId7;
    private String anaId8;
    private String anaId9;
    private String anaId10;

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
    public BigDecimal getClrCurrOpenAmt() { return clrCurrOpenAmt; }
    public void setClrCurrOpenAmt(BigDecimal clrCurrOpenAmt) { this.clrCurrOpenAmt = clrCurrOpenAmt; }
    public BigDecimal getClrOpenAmt() { return clrOpenAmt; }
    public void setClrOpenAmt(BigDecimal clrOpenAmt) { this.clrOpenAmt = clrOpenAmt; }
    public BigDecimal getSignCurrOpenAmt() { return signCurrOpenAmt; }
    public void setSignCurrOpenAmt(BigDecimal signCurrOpenAmt) { this.signCurrOpenAmt = signCurrOpenAmt; }
    public BigDecimal getSignOpenAmt() { return signOpenAmt; }
    public void setSignOpenAmt(BigDecimal signOpenAmt) { this.signOpenAmt = signOpenAmt; }
    public Character getOpenFlg() { return openFlg; }
    public void setOpenFlg(Character openFlg) { this.openFlg = openFlg; }
    public Character getBlockFlg() { return blockFlg; }
    public void setBlockFlg(Character blockFlg) { this.blockFlg = blockFlg; }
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
    public String getSuppliercatId() { return suppliercatId; }
    public void setSuppliercatId(String suppliercatId) { this.suppliercatId = suppliercatId; }
    public String getBankId() { return bankId; }
    public void setBankId(String bankId) { this.bankId = bankId; }
    public String getSubBankId() { return subBankId; }
    public void setSubBankId(String subBankId) { this.subBankId = subBankId; }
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
    public String getAnaId1() { return anaId1; }
    public void setAnaId1(String anaId1) { this.anaId1 = anaId1; }
    public String getAnaId2() { return anaId2; }
    public void setAnaId2(String anaId2) { this.anaId2 = anaId2; }
    public String getAnaId3() { return anaId3; }
    public void setAnaId3(String anaId3) { this.anaId3 = anaId3; }
    public String getAnaId4() { return anaId4; }
    public void setAnaId4(String anaId4) { this.anaId4 = anaId4; }
    public String getAnaId5() { return anaId5; }
    public void setAnaId5(String anaId5) { this.anaId5 = anaId5; }
    public String getAnaId6() { return anaId6; }
    public void setAnaId6(String anaId6) { this.anaId6 = anaId6; }
    public String getAnaId7() { return anaId7; }
    public void setAnaId7(String anaId7) { this.anaId7 = anaId7; }
    public String getAnaId8() { return anaId8; }
    public void setAnaId8(String anaId8) { this.anaId8 = anaId8; }
    public String getAnaId9() { return anaId9; }
    public void setAnaId9(String anaId9) { this.anaId9 = anaId9; }
    public String getAnaId10() { return anaId10; }
    public void setAnaId10(String anaId10) { this.anaId10 = anaId10; }
}
