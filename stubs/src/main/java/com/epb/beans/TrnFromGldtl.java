/* Stand-in for the maker's bean (EPB): a plain bean of table or view TRN_FROM_GLDTL, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;
import java.util.Date;

public class TrnFromGldtl {

    private BigDecimal recKey;
    private BigDecimal lineRecKey;
    private String orgId;
    private String locId;
    private String docId;
    private Date docDate;
    private BigDecimal fyear;
    private BigDecimal fperiod;
    private String accId;
    private String contAcc;
    private String csId;
    private String currId;
    private BigDecimal currRate;
    private BigDecimal currDr;
    private BigDecimal currCr;
    private BigDecimal dr;
    private BigDecimal cr;
    private BigDecimal currOpenAmt;
    private BigDecimal openAmt;
    private BigDecimal selectedCurrAmt;
    private BigDecimal clrCurrOpenAmt;
    private BigDecimal clrOpenAmt;
    private BigDecimal clrCurrSrcAmt;
    private BigDecimal clrSrcAmt;
    private Character openFlg;
    private Character blockFlg;
    private Character srcFlg;
    private Character sysFlg;
    private Character budgetFlg;
    private Character statusFlg;
    private String description;
    private String itemRef;
    private String payRef;
    private String remark;
    private String vouType;
    private String projId;
    private String deptId;
    private String empId;
    private String costId;
    private String payId;
    private String refId;
    private String taxId;
    private String termId;
    private String vslId;
    private String marking;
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
    public BigDecimal getLineRecKey() { return lineRecKey; }
    public void setLineRecKey(BigDecimal lineRecKey) { this.lineRecKey = lineRecKey; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getLocId() { return locId; }
    public void setLocId(String locId) { this.locId = locId; }
    public String getDocId() { return docId; }
    public void setDocId(String docId) { this.docId = docId; }
    public Date getDocDate() { return docDate; }
    public void setDocDate(Date docDate) { this.docDate = docDate; }
    public BigDecimal getFyear() { return fyear; }
    public void setFyear(BigDecimal fyear) { this.fyear = fyear; }
    public BigDecimal getFperiod() { return fperiod; }
    public void setFperiod(BigDecimal fperiod) { this.fperiod = fperiod; }
    public String getAccId() { return accId; }
    public void setAccId(String accId) { this.accId = accId; }
    public String getContAcc() { return contAcc; }
    public void setContAcc(String contAcc) { this.contAcc = contAcc; }
    public String getCsId() { return csId; }
    public void setCsId(String csId) { this.csId = csId; }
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
    public BigDecimal getSelectedCurrAmt() { return selectedCurrAmt; }
    public void setSelectedCurrAmt(BigDecimal selectedCurrAmt) { this.selectedCurrAmt = selectedCurrAmt; }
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
    public Character getSrcFlg() { return srcFlg; }
    public void setSrcFlg(Character srcFlg) { this.srcFlg = srcFlg; }
    public Character getSysFlg() { return sysFlg; }
    public void setSysFlg(Character sysFlg) { this.sysFlg = sysFlg; }
    public Character getBudgetFlg() { return budgetFlg; }
    public void setBudgetFlg(Character budgetFlg) { this.budgetFlg = budgetFlg; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getItemRef() { return itemRef; }
    public void setItemRef(String itemRef) { this.itemRef = itemRef; }
    public String getPayRef() { return payRef; }
    public void setPayRef(String payRef) { this.payRef = payRef; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getVouType() { return vouType; }
    public void setVouType(String vouType) { this.vouType = vouType; }
    public String getProjId() { return projId; }
    public void setProjId(String projId) { this.projId = projId; }
    public String getDeptId() { return deptId; }
    public void setDeptId(String deptId) { this.deptId = deptId; }
    public String getEmpId() { return empId; }
    public void setEmpId(String empId) { this.empId = empId; }
    public String getCostId() { return costId; }
    public void setCostId(String costId) { this.costId = costId; }
    public String getPayId() { return payId; }
    public void setPayId(String payId) { this.payId = payId; }
    public String getRefId() { return refId; }
    public void setRefId(String refId) { this.refId = refId; }
    public String getTaxId() { return taxId; }
    public void setTaxId(String taxId) { this.taxId = taxId; }
    public String getTermId() { return termId; }
    public void setTermId(String termId) { this.termId = termId; }
    public String getVslId() { return vslId; }
    public void setVslId(String vslId) { this.vslId = vslId; }
    public String getMarking() { return marking; }
    public void setMarking(String marking) { this.marking = marking; }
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
