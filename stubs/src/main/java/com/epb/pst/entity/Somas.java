/* Stand-in for the maker's bean (EPB): a plain bean of table or view SOMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class Somas {

    private BigDecimal recKey;
    private String docId;
    private String orgId;
    private String locId;
    private Date docDate;
    private Character statusFlg;
    private String userId;
    private String empId;
    private String deptId;
    private String custId;
    private String name;
    private String docrefId;
    private String ref1;
    private String ref2;
    private String ref3;
    private String ref4;
    private String remark;
    private Date dlyDate;
    private Date eta;
    private String currId;
    private BigDecimal currRate;
    private String taxId;
    private String discChr;
    private BigDecimal discNum;
    private BigDecimal lumpsumDisc;
    private Character consignmentFlg;
    private BigDecimal depositAmt;
    private Character ttCompletFlg;
    private String timeStamp;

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
    public String getCustId() { return custId; }
    public void setCustId(String custId) { this.custId = custId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDocrefId() { return docrefId; }
    public void setDocrefId(String docrefId) { this.docrefId = docrefId; }
    public String getRef1() { return ref1; }
    public void setRef1(String ref1) { this.ref1 = ref1; }
    public String getRef2() { return ref2; }
    public void setRef2(String ref2) { this.ref2 = ref2; }
    public String getRef3() { return ref3; }
    public void setRef3(String ref3) { this.ref3 = ref3; }
    public String getRef4() { return ref4; }
    public void setRef4(String ref4) { this.ref4 = ref4; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public Date getDlyDate() { return dlyDate; }
    public void setDlyDate(Date dlyDate) { this.dlyDate = dlyDate; }
    public Date getEta() { return eta; }
    public void setEta(Date eta) { this.eta = eta; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public BigDecimal getCurrRate() { return currRate; }
    public void setCurrRate(BigDecimal currRate) { this.currRate = currRate; }
    public String getTaxId() { return taxId; }
    public void setTaxId(String taxId) { this.taxId = taxId; }
    public String getDiscChr() { return discChr; }
    public void setDiscChr(String discChr) { this.discChr = discChr; }
    public BigDecimal getDiscNum() { return discNum; }
    public void setDiscNum(BigDecimal discNum) { this.discNum = discNum; }
    public BigDecimal getLumpsumDisc() { return lumpsumDisc; }
    public void setLumpsumDisc(BigDecimal lumpsumDisc) { this.lumpsumDisc = lumpsumDisc; }
    public Character getConsignmentFlg() { return consignmentFlg; }
    public void setConsignmentFlg(Character consignmentFlg) { this.consignmentFlg = consignmentFlg; }
    public BigDecimal getDepositAmt() { return depositAmt; }
    public void setDepositAmt(BigDecimal depositAmt) { this.depositAmt = depositAmt; }
    public Character getTtCompletFlg() { return ttCompletFlg; }
    public void setTtCompletFlg(Character ttCompletFlg) { this.ttCompletFlg = ttCompletFlg; }
    public String getTimeStamp() { return timeStamp; }
    public void setTimeStamp(String timeStamp) { this.timeStamp = timeStamp; }
}
