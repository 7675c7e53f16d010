/* Stand-in for the maker's bean (EPB): a plain bean of table or view CLAIMMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class Claimmas {

    private BigDecimal recKey;
    private String docId;
    private String orgId;
    private String locId;
    private String userId;
    private Date docDate;
    private Character statusFlg;
    private String name;
    private String custId;
    private String suppId;
    private String payId;
    private String termId;
    private Date dueDate;
    private String currId;
    private BigDecimal currRate;
    private String taxId;
    private BigDecimal taxRate;
    private Character taxOnlyFlg;
    private BigDecimal currInvAmt;
    private BigDecimal currTaxAmt;
    private BigDecimal currTotAmt;
    private BigDecimal totalAmt;
    private BigDecimal homeInvAmt;
    private BigDecimal homeTaxAmt;
    private BigDecimal homeTotAmt;
    private BigDecimal currDr;
    private BigDecimal currCr;
    private BigDecimal dr;
    private BigDecimal cr;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getDocId() { return docId; }
    public void setDocId(String docId) { this.docId = docId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getLocId() { return locId; }
    public void setLocId(String locId) { this.locId = locId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public Date getDocDate() { return docDate; }
    public void setDocDate(Date docDate) { this.docDate = docDate; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCustId() { return custId; }
    public void setCustId(String custId) { this.custId = custId; }
    public String getSuppId() { return suppId; }
    public void setSuppId(String suppId) { this.suppId = suppId; }
    public String getPayId() { return payId; }
    public void setPayId(String payId) { this.payId = payId; }
    public String getTermId() { return termId; }
    public void setTermId(String termId) { this.termId = termId; }
    public Date getDueDate() { return dueDate; }
    public void setDueDate(Date dueDate) { this.dueDate = dueDate; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public BigDecimal getCurrRate() { return currRate; }
    public void setCurrRate(BigDecimal currRate) { this.currRate = currRate; }
    public String getTaxId() { return taxId; }
    public void setTaxId(String taxId) { this.taxId = taxId; }
    public BigDecimal getTaxRate() { return taxRate; }
    public void setTaxRate(BigDecimal taxRate) { this.taxRate = taxRate; }
    public Character getTaxOnlyFlg() { return taxOnlyFlg; }
    public void setTaxOnlyFlg(Character taxOnlyFlg) { this.taxOnlyFlg = taxOnlyFlg; }
    public BigDecimal getCurrInvAmt() { return currInvAmt; }
    public void setCurrInvAmt(BigDecimal currInvAmt) { this.currInvAmt = currInvAmt; }
    public BigDecimal getCurrTaxAmt() { return currTaxAmt; }
    public void setCurrTaxAmt(BigDecimal currTaxAmt) { this.currTaxAmt = currTaxAmt; }
    public BigDecimal getCurrTotAmt() { return currTotAmt; }
    public void setCurrTotAmt(BigDecimal currTotAmt) { this.currTotAmt = currTotAmt; }
    public BigDecimal getTotalAmt() { return totalAmt; }
    public void setTotalAmt(BigDecimal totalAmt) { this.totalAmt = totalAmt; }
    public BigDecimal getHomeInvAmt() { return homeInvAmt; }
    public void setHomeInvAmt(BigDecimal homeInvAmt) { this.homeInvAmt = homeInvAmt; }
    public BigDecimal getHomeTaxAmt() { return homeTaxAmt; }
    public void setHomeTaxAmt(BigDecimal homeTaxAmt) { this.homeTaxAmt = homeTaxAmt; }
    public BigDecimal getHomeTotAmt() { return homeTotAmt; }
    public void setHomeTotAmt(BigDecimal homeTotAmt) { this.homeTotAmt = homeTotAmt; }
    public BigDecimal getCurrDr() { return currDr; }
    public void setCurrDr(BigDecimal currDr) { this.currDr = currDr; }
    public BigDecimal getCurrCr() { return currCr; }
    public void setCurrCr(BigDecimal currCr) { this.currCr = currCr; }
    public BigDecimal getDr() { return dr; }
    public void setDr(BigDecimal dr) { this.dr = dr; }
    public BigDecimal getCr() { return cr; }
    public void setCr(BigDecimal cr) { this.cr = cr; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
