/* Stand-in for the maker's entity bean (EPB): a plain bean of table WOCHGMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

public class Wochgmas {

    private BigDecimal recKey;
    private String docId;
    private String orgId;
    private String locId;
    private Date docDate;
    private Character statusFlg;
    private String custId;
    private String custName;
    private String stkId;
    private String stkName;
    private String stkModel;
    private String stkNameLang;
    private String storeId;
    private String stkattr1Id;
    private String stkattr2Id;
    private String stkattr3Id;
    private String stkattr4Id;
    private String stkattr5Id;
    private Character woType;
    private String routeId;
    private Date startDate;
    private BigInteger leadTime;
    private Date dueDate;
    private String suppId;
    private String suppName;
    private String deptId;
    private String daddrName;
    private String daddress1;
    private String daddress2;
    private String daddress3;
    private String daddress4;
    private String dcityId;
    private String dstateId;
    private String dcountryId;
    private String dzoneId;
    private String dpostalcode;
    private String dphone;
    private String dfax;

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
    public String getCustId() { return custId; }
    public void setCustId(String custId) { this.custId = custId; }
    public String getCustName() { return custName; }
    public void setCustName(String custName) { this.custName = custName; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getStkName() { return stkName; }
    public void setStkName(String stkName) { this.stkName = stkName; }
    public String getStkModel() { return stkModel; }
    public void setStkModel(String stkModel) { this.stkModel = stkModel; }
    public String getStkNameLang() { return stkNameLang; }
    public void setStkNameLang(String stkNameLang) { this.stkNameLang = stkNameLang; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getStkattr1Id() { return stkattr1Id; }
    public void setStkattr1Id(String stkattr1Id) { this.stkattr1Id = stkattr1Id; }
    public String getStkattr2Id() { return stkattr2Id; }
    public void setStkattr2Id(String stkattr2Id) { this.stkattr2Id = stkattr2Id; }
    public String getStkattr3Id() { return stkattr3Id; }
    public void setStkattr3Id(String stkattr3Id) { this.stkattr3Id = stkattr3Id; }
    public String getStkattr4Id() { return stkattr4Id; }
    public void setStkattr4Id(String stkattr4Id) { this.stkattr4Id = stkattr4Id; }
    public String getStkattr5Id() { return stkattr5Id; }
    public void setStkattr5Id(String stkattr5Id) { this.stkattr5Id = stkattr5Id; }
    public Character getWoType() { return woType; }
    public void setWoType(Character woType) { this.woType = woType; }
    public String getRouteId() { return routeId; }
    public void setRouteId(String routeId) { this.routeId = routeId; }
    public Date getStartDate() { return startDate; }
    public void setStartDate(Date startDate) { this.startDate = startDate; }
    public BigInteger getLeadTime() { return leadTime; }
    public void setLeadTime(BigInteger leadTime) { this.leadTime = leadTime; }
    public Date getDueDate() { return dueDate; }
    public void setDueDate(Date dueDate) { this.dueDate = dueDate; }
    public String getSuppId() { return suppId; }
    public void setSuppId(String suppId) { this.suppId = suppId; }
    public String getSuppName() { return suppName; }
    public void setSuppName(String suppName) { this.suppName = suppName; }
    public String getDeptId() { return deptId; }
    public void setDeptId(String deptId) { this.deptId = deptId; }
    public String getDaddrName() { return daddrName; }
    public void setDaddrName(String daddrName) { this.daddrName = daddrName; }
    public String getDaddress1() { return daddress1; }
    public void setDaddress1(String daddress1) { this.daddress1 = daddress1; }
    public String getDaddress2() { return daddress2; }
    public void setDaddress2(String daddress2) { this.daddress2 = daddress2; }
    public String getDaddress3() { return daddress3; }
    public void setDaddress3(String daddress3) { this.daddress3 = daddress3; }
    public String getDaddress4() { return daddress4; }
    public void setDaddress4(String daddress4) { this.daddress4 = daddress4; }
    public String getDcityId() { return dcityId; }
    public void setDcityId(String dcityId) { this.dcityId = dcityId; }
    public String getDstateId() { return dstateId; }
    public void setDstateId(String dstateId) { this.dstateId = dstateId; }
    public String getDcountryId() { return dcountryId; }
    public void setDcountryId(String dcountryId) { this.dcountryId = dcountryId; }
    public String getDzoneId() { return dzoneId; }
    public void setDzoneId(String dzoneId) { this.dzoneId = dzoneId; }
    public String getDpostalcode() { return dpostalcode; }
    public void setDpostalcode(String dpostalcode) { this.dpostalcode = dpostalcode; }
    public String getDphone() { return dphone; }
    public void setDphone(String dphone) { this.dphone = dphone; }
    public String getDfax() { return dfax; }
    public void setDfax(String dfax) { this.dfax = dfax; }
}
