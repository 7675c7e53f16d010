/* Stand-in for the maker's entity bean (EPB): a plain bean of table BILL3PLLINE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Bill3plline {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private BigDecimal lineNo;
    private String custId;
    private String name;
    private String whownerId;
    private String whownerName;
    private String currId;
    private BigDecimal currRate;
    private String taxId;
    private BigDecimal taxRate;
    private Character taxFlg;
    private String termId;
    private String deptId;
    private String projId;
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
    private String remark;
    private Character completeFlg;
    private BigDecimal lineTotal;
    private BigDecimal lineTax;
    private BigDecimal lineTotalNet;
    private String srcAppCode;
    private String srcDocId;
    private String srcLocId;
    private BigDecimal srcRecKey;
    private String srcOrgId;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public BigDecimal getLineNo() { return lineNo; }
    public void setLineNo(BigDecimal lineNo) { this.lineNo = lineNo; }
    public String getCustId() { return custId; }
    public void setCustId(String custId) { this.custId = custId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getWhownerId() { return whownerId; }
    public void setWhownerId(String whownerId) { this.whownerId = whownerId; }
    public String getWhownerName() { return whownerName; }
    public void setWhownerName(String whownerName) { this.whownerName = whownerName; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public BigDecimal getCurrRate() { return currRate; }
    public void setCurrRate(BigDecimal currRate) { this.currRate = currRate; }
    public String getTaxId() { return taxId; }
    public void setTaxId(String taxId) { this.taxId = taxId; }
    public BigDecimal getTaxRate() { return taxRate; }
    public void setTaxRate(BigDecimal taxRate) { this.taxRate = taxRate; }
    public Character getTaxFlg() { return taxFlg; }
    public void setTaxFlg(Character taxFlg) { this.taxFlg = taxFlg; }
    public String getTermId() { return termId; }
    public void setTermId(String termId) { this.termId = termId; }
    public String getDeptId() { return deptId; }
    public void setDeptId(String deptId) { this.deptId = deptId; }
    public String getProjId() { return projId; }
    public void setProjId(String projId) { this.projId = projId; }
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
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public Character getCompleteFlg() { return completeFlg; }
    public void setCompleteFlg(Character completeFlg) { this.completeFlg = completeFlg; }
    public BigDecimal getLineTotal() { return lineTotal; }
    public void setLineTotal(BigDecimal lineTotal) { this.lineTotal = lineTotal; }
    public BigDecimal getLineTax() { return lineTax; }
    public void setLineTax(BigDecimal lineTax) { this.lineTax = lineTax; }
    public BigDecimal getLineTotalNet() { return lineTotalNet; }
    public void setLineTotalNet(BigDecimal lineTotalNet) { this.lineTotalNet = lineTotalNet; }
    public String getSrcAppCode() { return srcAppCode; }
    public void setSrcAppCode(String srcAppCode) { this.srcAppCode = srcAppCode; }
    public String getSrcDocId() { return srcDocId; }
    public void setSrcDocId(String srcDocId) { this.srcDocId = srcDocId; }
    public String getSrcLocId() { return srcLocId; }
    public void setSrcLocId(String srcLocId) { this.srcLocId = srcLocId; }
    public BigDecimal getSrcRecKey() { return srcRecKey; }
    public void setSrcRecKey(BigDecimal srcRecKey) { this.srcRecKey = srcRecKey; }
    public String getSrcOrgId() { return srcOrgId; }
    public void setSrcOrgId(String srcOrgId) { this.srcOrgId = srcOrgId; }
}
