/* Stand-in for the maker's bean (EPB): a plain bean of table or view NCUSTMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class Ncustmas {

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
    private String currId;
    private String taxId;
    private Character taxFlg;
    private String termId;
    private Character consignmentFlg;
    private String customercatId;
    private String taxRef;
    private String payId;
    private BigDecimal srcRecKey;
    private String coRegNo;
    private Character defPb;
    private String defDiscChr;
    private BigDecimal defDiscNum;
    private String parentCustId;
    private String suppId;
    private BigDecimal creditLimit;
    private String contAcc;
    private BigDecimal revenue;
    private Integer totalemployee;
    private Character custstatusFlg;
    private BigDecimal accCloseDay;
    private String accId1;
    private String accId2;
    private String accId3;
    private String accId4;
    private String accId5;
    private String accId6;
    private String accId7;
    private Character partialDlyFlg;
    private BigDecimal dlyRatio;
    private String leadId;
    private String epbId;
    private String vipId;
    private Character contStatment;
    private Character contGenInv;
    private String ref1;
    private String ref2;
    private String ref3;
    private String ref4;
    private String ref5;
    private String ref6;
    private String ref7;
    private String ref8;
    private String remark;
    private String bankId;
    private String bankAcc;
    private String bankAccName;
    private BigDecimal creditLimitCont;
    private Short termGracePeriod;
    private String storeId;
    private BigDecimal distRate;
    private Character rptType;
    private String cat1Id;
    private String cat2Id;
    private String cat3Id;
    private String cat4Id;
    private String cat5Id;
    private String cat6Id;
    private String cat7Id;
    private String cat8Id;
    private String nameLang;
    private String urlAddr;
    private String smsPhone;
    private String address1;
    private String address2;
    private String address3;
    private String address4;
    private String cityId;
    private String stateId;
    private String countryId;
    private String zoneId;
    private String postalcode;
    private String phone;
    private String fax;
    private String emailAddr;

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
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public String getTaxId() { return taxId; }
    public void setTaxId(String taxId) { this.taxId = taxId; }
    public Character getTaxFlg() { return taxFlg; }
    public void setTaxFlg(Character taxFlg) { this.taxFlg = taxFlg; }
    public String getTermId() { return termId; }
    public void setTermId(String termId) { this.termId = termId; }
    public Character getConsignmentFlg() { return consignmentFlg; }
    public void setConsignmentFlg(Character consignmentFlg) { this.consignmentFlg = consignmentFlg; }
    public String getCustomercatId() { return customercatId; }
    public void setCustomercatId(String customercatId) { this.customercatId = customercatId; }
    public String getTaxRef() { return taxRef; }
    public void setTaxRef(String taxRef) { this.taxRef = taxRef; }
    public String getPayId() { return payId; }
    public void setPayId(String payId) { this.payId = payId; }
    public BigDecimal getSrcRecKey() { return srcRecKey; }
    public void setSrcRecKey(BigDecimal srcRecKey) { this.srcRecKey = srcRecKey; }
    public String getCoRegNo() { return coRegNo; }
    public void setCoRegNo(String coRegNo) { this.coRegNo = coRegNo; }
    public Character getDefPb() { return defPb; }
    public void setDefPb(Character defPb) { this.defPb = defPb; }
    public String getDefDiscChr() { return defDiscChr; }
    public void setDefDiscChr(String defDiscChr) { this.defDiscChr = defDiscChr; }
    public BigDecimal getDefDiscNum() { return defDiscNum; }
    public void setDefDiscNum(BigDecimal defDiscNum) { this.defDiscNum = defDiscNum; }
    public String getParentCustId() { return parentCustId; }
    public void setParentCustId(String parentCustId) { this.parentCustId = parentCustId; }
    public String getSuppId() { return suppId; }
    public void setSuppId(String suppId) { this.suppId = suppId; }
    public BigDecimal getCreditLimit() { return creditLimit; }
    public void setCreditLimit(BigDecimal creditLimit) { this.creditLimit = creditLimit; }
    public String getContAcc() { return contAcc; }
    public void setContAcc(String contAcc) { this.contAcc = contAcc; }
    public BigDecimal getRevenue() { return revenue; }
    public void setRevenue(BigDecimal revenue) { this.revenue = revenue; }
    public Integer getTotalemployee() { return totalemployee; }
    public void setTotalemployee(Integer totalemployee) { this.totalemployee = totalemployee; }
    public Character getCuststatusFlg() { return custstatusFlg; }
    public void setCuststatusFlg(Character custstatusFlg) { this.custstatusFlg = custstatusFlg; }
    public BigDecimal getAccCloseDay() { return accCloseDay; }
    public void setAccCloseDay(BigDecimal accCloseDay) { this.accCloseDay = accCloseDay; }
    public String getAccId1() { return accId1; }
    public void setAccId1(String accId1) { this.accId1 = accId1; }
    public String getAccId2() { return accId2; }
    public void setAccId2(String accId2) { this.accId2 = accId2; }
    public String getAccId3() { return accId3; }
    public void setAccId3(String accId3) { this.accId3 = accId3; }
    public String getAccId4() { return accId4; }
    public void setAccId4(String accId4) { this.accId4 = accId4; }
    public String getAccId5() { return accId5; }
    public void setAccId5(String accId5) { this.accId5 = accId5; }
    public String getAccId6() { return accId6; }
    public void setAccId6(String accId6) { this.accId6 = accId6; }
    public String getAccId7() { return accId7; }
    public void setAccId7(String accId7) { this.accId7 = accId7; }
    public Character getPartialDlyFlg() { return partialDlyFlg; }
    public void setPartialDlyFlg(Character partialDlyFlg) { this.partialDlyFlg = partialDlyFlg; }
    public BigDecimal getDlyRatio() { return dlyRatio; }
    public void setDlyRatio(BigDecimal dlyRatio) { this.dlyRatio = dlyRatio; }
    public String getLeadId() { return leadId; }
    public void setLeadId(String leadId) { this.leadId = leadId; }
    public String getEpbId() { return epbId; }
    public void setEpbId(String epbId) { this.epbId = epbId; }
    public String getVipId() { return vipId; }
    public void setVipId(String vipId) { this.vipId = vipId; }
    public Character getContStatment() { return contStatment; }
    public void setContStatment(Character contStatment) { this.contStatment = contStatment; }
    public Character getContGenInv() { return contGenInv; }
    public void setContGenInv(Character contGenInv) { this.contGenInv = contGenInv; }
    public String getRef1() { return ref1; }
    public void setRef1(String ref1) { this.ref1 = ref1; }
    public String getRef2() { return ref2; }
    public void setRef2(String ref2) { this.ref2 = ref2; }
    public String getRef3() { return ref3; }
    public void setRef3(String ref3) { this.ref3 = ref3; }
    public String getRef4() { return ref4; }
    public void setRef4(String ref4) { this.ref4 = ref4; }
    public String getRef5() { return ref5; }
    public void setRef5(String ref5) { this.ref5 = ref5; }
    public String getRef6() { return ref6; }
    public void setRef6(String ref6) { this.ref6 = ref6; }
    public String getRef7() { return ref7; }
    public void setRef7(String ref7) { this.ref7 = ref7; }
    public String getRef8() { return ref8; }
    public void setRef8(String ref8) { this.ref8 = ref8; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getBankId() { return bankId; }
    public void setBankId(String bankId) { this.bankId = bankId; }
    public String getBankAcc() { return bankAcc; }
    public void setBankAcc(String bankAcc) { this.bankAcc = bankAcc; }
    public String getBankAccName() { return bankAccName; }
    public void setBankAccName(String bankAccName) { this.bankAccName = bankAccName; }
    public BigDecimal getCreditLimitCont() { return creditLimitCont; }
    public void setCreditLimitCont(BigDecimal creditLimitCont) { this.creditLimitCont = creditLimitCont; }
    public Short getTermGracePeriod() { return termGracePeriod; }
    public void setTermGracePeriod(Short termGracePeriod) { this.termGracePeriod = termGracePeriod; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public BigDecimal getDistRate() { return distRate; }
    public void setDistRate(BigDecimal distRate) { this.distRate = distRate; }
    public Character getRptType() { return rptType; }
    public void setRptType(Character rptType) { this.rptType = rptType; }
    public String getCat1Id() { return cat1Id; }
    public void setCat1Id(String cat1Id) { this.cat1Id = cat1Id; }
    public String getCat2Id() { return cat2Id; }
    public void setCat2Id(String cat2Id) { this.cat2Id = cat2Id; }
    public String getCat3Id() { return cat3Id; }
    public void setCat3Id(String cat3Id) { this.cat3Id = cat3Id; }
    public String getCat4Id() { return cat4Id; }
    public void setCat4Id(String cat4Id) { this.cat4Id = cat4Id; }
    public String getCat5Id() { return cat5Id; }
    public void setCat5Id(String cat5Id) { this.cat5Id = cat5Id; }
    public String getCat6Id() { return cat6Id; }
    public void setCat6Id(String cat6Id) { this.cat6Id = cat6Id; }
    public String getCat7Id() { return cat7Id; }
    public void setCat7Id(String cat7Id) { this.cat7Id = cat7Id; }
    public String getCat8Id() { return cat8Id; }
    public void setCat8Id(String cat8Id) { this.cat8Id = cat8Id; }
    public String getNameLang() { return nameLang; }
    public void setNameLang(String nameLang) { this.nameLang = nameLang; }
    public String getUrlAddr() { return urlAddr; }
    public void setUrlAddr(String urlAddr) { this.urlAddr = urlAddr; }
    public String getSmsPhone() { return smsPhone; }
    public void setSmsPhone(String smsPhone) { this.smsPhone = smsPhone; }
    public String getAddress1() { return address1; }
    public void setAddress1(String address1) { this.address1 = address1; }
    public String getAddress2() { return address2; }
    public void setAddress2(String address2) { this.address2 = address2; }
    public String getAddress3() { return address3; }
    public void setAddress3(String address3) { this.address3 = address3; }
    public String getAddress4() { return address4; }
    public void setAddress4(String address4) { this.address4 = address4; }
    public String getCityId() { return cityId; }
    public void setCityId(String cityId) { this.cityId = cityId; }
    public String getStateId() { return stateId; }
    public void setStateId(String stateId) { this.stateId = stateId; }
    public String getCountryId() { return countryId; }
    public void setCountryId(String countryId) { this.countryId = countryId; }
    public String getZoneId() { return zoneId; }
    public void setZoneId(String zoneId) { this.zoneId = zoneId; }
    public String getPostalcode() { return postalcode; }
    public void setPostalcode(String postalcode) { this.postalcode = postalcode; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getFax() { return fax; }
    public void setFax(String fax) { this.fax = fax; }
    public String getEmailAddr() { return emailAddr; }
    public void setEmailAddr(String emailAddr) { this.emailAddr = emailAddr; }
}
