/* Stand-in for the maker's bean (EPB): a plain bean of table or view TRUCKNOTELINE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.math.BigInteger;

public class Trucknoteline {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private BigDecimal lineNo;
    private Character statusFlg;
    private String srcCode;
    private String srcLocId;
    private String srcDocId;
    private BigInteger srcRecKey;
    private BigInteger oriRecKey;
    private String accId;
    private String accName;
    private String name;
    private String custRef;
    private String ourRef;
    private String ref1;
    private String ref2;
    private String ref3;
    private String ref4;
    private BigDecimal netWt;
    private BigDecimal grossWt;
    private BigDecimal volumn;
    private BigInteger cartonKey;
    private BigInteger cartonCnt;
    private BigDecimal totalCarton;
    private BigDecimal totalAmt;
    private BigDecimal chargeAmt;
    private BigDecimal collectAmt;
    private BigDecimal sinvQty;
    private BigDecimal packlistQty;
    private BigDecimal whbintrnQty;
    private String termId;
    private String podId;
    private String userId;
    private String vslId;
    private String marking;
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
    private String dattnTo;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public BigDecimal getLineNo() { return lineNo; }
    public void setLineNo(BigDecimal lineNo) { this.lineNo = lineNo; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public String getSrcCode() { return srcCode; }
    public void setSrcCode(String srcCode) { this.srcCode = srcCode; }
    public String getSrcLocId() { return srcLocId; }
    public void setSrcLocId(String srcLocId) { this.srcLocId = srcLocId; }
    public String getSrcDocId() { return srcDocId; }
    public void setSrcDocId(String srcDocId) { this.srcDocId = srcDocId; }
    public BigInteger getSrcRecKey() { return srcRecKey; }
    public void setSrcRecKey(BigInteger srcRecKey) { this.srcRecKey = srcRecKey; }
    public BigInteger getOriRecKey() { return oriRecKey; }
    public void setOriRecKey(BigInteger oriRecKey) { this.oriRecKey = oriRecKey; }
    public String getAccId() { return accId; }
    public void setAccId(String accId) { this.accId = accId; }
    public String getAccName() { return accName; }
    public void setAccName(String accName) { this.accName = accName; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCustRef() { return custRef; }
    public void setCustRef(String custRef) { this.custRef = custRef; }
    public String getOurRef() { return ourRef; }
    public void setOurRef(String ourRef) { this.ourRef = ourRef; }
    public String getRef1() { return ref1; }
    public void setRef1(String ref1) { this.ref1 = ref1; }
    public String getRef2() { return ref2; }
    public void setRef2(String ref2) { this.ref2 = ref2; }
    public String getRef3() { return ref3; }
    public void setRef3(String ref3) { this.ref3 = ref3; }
    public String getRef4() { return ref4; }
    public void setRef4(String ref4) { this.ref4 = ref4; }
    public BigDecimal getNetWt() { return netWt; }
    public void setNetWt(BigDecimal netWt) { this.netWt = netWt; }
    public BigDecimal getGrossWt() { return grossWt; }
    public void setGrossWt(BigDecimal grossWt) { this.grossWt = grossWt; }
    public BigDecimal getVolumn() { return volumn; }
    public void setVolumn(BigDecimal volumn) { this.volumn = volumn; }
    public BigInteger getCartonKey() { return cartonKey; }
    public void setCartonKey(BigInteger cartonKey) { this.cartonKey = cartonKey; }
    public BigInteger getCartonCnt() { return cartonCnt; }
    public void setCartonCnt(BigInteger cartonCnt) { this.cartonCnt = cartonCnt; }
    public BigDecimal getTotalCarton() { return totalCarton; }
    public void setTotalCarton(BigDecimal totalCarton) { this.totalCarton = totalCarton; }
    public BigDecimal getTotalAmt() { return totalAmt; }
    public void setTotalAmt(BigDecimal totalAmt) { this.totalAmt = totalAmt; }
    public BigDecimal getChargeAmt() { return chargeAmt; }
    public void setChargeAmt(BigDecimal chargeAmt) { this.chargeAmt = chargeAmt; }
    public BigDecimal getCollectAmt() { return collectAmt; }
    public void setCollectAmt(BigDecimal collectAmt) { this.collectAmt = collectAmt; }
    public BigDecimal getSinvQty() { return sinvQty; }
    public void setSinvQty(BigDecimal sinvQty) { this.sinvQty = sinvQty; }
    public BigDecimal getPacklistQty() { return packlistQty; }
    public void setPacklistQty(BigDecimal packlistQty) { this.packlistQty = packlistQty; }
    public BigDecimal getWhbintrnQty() { return whbintrnQty; }
    public void setWhbintrnQty(BigDecimal whbintrnQty) { this.whbintrnQty = whbintrnQty; }
    public String getTermId() { return termId; }
    public void setTermId(String termId) { this.termId = termId; }
    public String getPodId() { return podId; }
    public void setPodId(String podId) { this.podId = podId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getVslId() { return vslId; }
    public void setVslId(String vslId) { this.vslId = vslId; }
    public String getMarking() { return marking; }
    public void setMarking(String marking) { this.marking = marking; }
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
    public String getDattnTo() { return dattnTo; }
    public void setDattnTo(String dattnTo) { this.dattnTo = dattnTo; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
