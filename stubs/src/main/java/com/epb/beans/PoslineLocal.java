/* Stand-in for the maker's bean (EPB): a plain bean of table or view POSLINE_LOCAL, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;
import java.util.Date;

public class PoslineLocal {

    private BigDecimal recKey;
    private BigDecimal mainRecKey;
    private BigDecimal masRecKey;
    private String docId;
    private Date docDate;
    private String orgId;
    private String locId;
    private String shopId;
    private String posNo;
    private BigDecimal lineNo;
    private Character transType;
    private Character transFlg;
    private Character lineType;
    private Character discType;
    private Character headFlg;
    private Character taxFlg;
    private Character cashCarryFlg;
    private String pluId;
    private String stkId;
    private String name;
    private String uomId;
    private BigDecimal stkQty;
    private BigDecimal listPrice;
    private BigDecimal netPrice;
    private BigDecimal retailNetPrice;
    private BigDecimal minPrice;
    private BigDecimal costPrice;
    private String currId;
    private BigDecimal currRate;
    private String taxId;
    private BigDecimal lineTotal;
    private BigDecimal lineTotalAftdisc;
    private BigDecimal lineTotalNet;
    private BigDecimal lineTax;
    private BigDecimal lineDistHeaddisc;
    private BigDecimal lineDistHeaddiscTax;
    private BigDecimal lineDistVipdisc;
    private BigDecimal lineDistVipdiscTax;
    private BigDecimal lineDistBoundledisc;
    private BigDecimal lineDistBoundlediscTax;
    private BigDecimal deposit;
    private BigDecimal depositNet;
    private BigDecimal depositTax;
    private BigDecimal rtnQty;
    private BigDecimal pts;
    private BigDecimal vipDisc;
    private String vipId;
    private String vipPhone1;
    private Character gender;
    private String empId1;
    private String empId2;
    private String mcId;
    private String subMcId;
    private String headdiscMcId;
    private String pmId;
    private String discId;
    private String returnId;
    private String invmoveId;
    private String storeId;
    private String srcCode;
    private String srcLocId;
    private String stkattr1;
    private String stkattr2;
    private String stkattr3;
    private String stkattr4;
    private String stkattr5;
    private String stkattr1Id;
    private String stkattr2Id;
    private String stkattr3Id;
    private String stkattr4Id;
    private String stkattr5Id;
    private String brandId;
    private String cat1Id;
    private String cat2Id;
    private String cat3Id;
    private String cat4Id;
    private String cat5Id;
    private String cat6Id;
    private String cat7Id;
    private String cat8Id;
    private String shopCat1Id;
    private String shopCat2Id;
    private String shopCat3Id;
    private String shopCat4Id;
    private String shopCat5Id;
    private String shopCat6Id;
    private String shopCat7Id;
    private String shopCat8Id;
    private String shoptypeId;
    private Character type;
    private String zoneId;
    private String cityId;
    private String stateId;
    private String countryId;
    private String classId;
    private String sourceId;
    private String posSourceId;
    private String stkRef1;
    private String stkRef2;
    private String stkRef3;
    private String stkRef4;
    private String stkRef5;
    private String stkRef6;
    private String stkRef7;
    private String stkRef8;
    private String stkRef9;
    private String stkRef10;
    private String stkRef11;
    private String stkRef12;
    private String stkRef13;
    private String stkRef14;
    private String stkRef15;
    private String stkRef16;
    private String stkRef17;
    private String stkRef18;
    private String stkRef19;
    private String stkRef20;
    private String stkRef21;
    private String stkRef22;
    private String stkRef23;
    private String stkRef24;
    private String stkRef25;
    private String stkRef26;
    private String stkRef27;
    private String stkRef28;
    private String stkRef29;
    private String stkRef30;
    private String stkRef31;
    private String stkRef32;
    private String ref4;
    private String remark;
    private String createUserId;
    private String lastupdateUserId;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public String getDocId() { return docId; }
    public void setDocId(String docId) { this.docId = docId; }
    public Date getDocDate() { return docDate; }
    public void setDocDate(Date docDate) { this.docDate = docDate; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getLocId() { return locId; }
    public void setLocId(String locId) { this.locId = locId; }
    public String getShopId() { return shopId; }
    public void setShopId(String shopId) { this.shopId = shopId; }
    public String getPosNo() { return posNo; }
    public void setPosNo(String posNo) { this.posNo = posNo; }
    public BigDecimal getLineNo() { return lineNo; }
    public void setLineNo(BigDecimal lineNo) { this.lineNo = lineNo; }
    public Character getTransType() { return transType; }
    public void setTransType(Character transType) { this.transType = transType; }
    public Character getTransFlg() { return transFlg; }
    public void setTransFlg(Character transFlg) { this.transFlg = transFlg; }
    public Character getLineType() { return lineType; }
    public void setLineType(Character lineType) { this.lineType = lineType; }
    public Character getDiscType() { return discType; }
    public void setDiscType(Character discType) { this.discType = discType; }
    public Character getHeadFlg() { return headFlg; }
    public void setHeadFlg(Character headFlg) { this.headFlg = headFlg; }
    public Character getTaxFlg() { return taxFlg; }
    public void setTaxFlg(Character taxFlg) { this.taxFlg = taxFlg; }
    public Character getCashCarryFlg() { return cashCarryFlg; }
    public void setCashCarryFlg(Character cashCarryFlg) { this.cashCarryFlg = cashCarryFlg; }
    public String getPluId() { return pluId; }
    public void setPluId(String pluId) { this.pluId = pluId; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public BigDecimal getStkQty() { return stkQty; }
    public void setStkQty(BigDecimal stkQty) { this.stkQty = stkQty; }
    public BigDecimal getListPrice() { return listPrice; }
    public void setListPrice(BigDecimal listPrice) { this.listPrice = listPrice; }
    public BigDecimal getNetPrice() { return netPrice; }
    public void setNetPrice(BigDecimal netPrice) { this.netPrice = netPrice; }
    public BigDecimal getRetailNetPrice() { return retailNetPrice; }
    public void setRetailNetPrice(BigDecimal retailNetPrice) { this.retailNetPrice = retailNetPrice; }
    public BigDecimal getMinPrice() { return minPrice; }
    public void setMinPrice(BigDecimal minPrice) { this.minPrice = minPrice; }
    public BigDecimal getCostPrice() { return costPrice; }
    public void setCostPrice(BigDecimal costPrice) { this.costPrice = costPrice; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public BigDecimal getCurrRate() { return currRate; }
    public void setCurrRate(BigDecimal currRate) { this.currRate = currRate; }
    public String getTaxId() { return taxId; }
    public void setTaxId(String taxId) { this.taxId = taxId; }
    public BigDecimal getLineTotal() { return lineTotal; }
    public void setLineTotal(BigDecimal lineTotal) { this.lineTotal = lineTotal; }
    public BigDecimal getLineTotalAftdisc() { return lineTotalAftdisc; }
    public void setLineTotalAftdisc(BigDecimal lineTotalAftdisc) { this.lineTotalAftdisc = lineTotalAftdisc; }
    public BigDecimal getLineTotalNet() { return lineTotalNet; }
    public void setLineTotalNet(BigDecimal lineTotalNet) { this.lineTotalNet = lineTotalNet; }
    public BigDecimal getLineTax() { return lineTax; }
    public void setLineTax(BigDecimal lineTax) { this.lineTax = lineTax; }
    public BigDecimal getLineDistHeaddisc() { return lineDistHeaddisc; }
    public void setLineDistHeaddisc(BigDecimal lineDistHeaddisc) { this.lineDistHeaddisc = lineDistHeaddisc; }
    public BigDecimal getLineDistHeaddiscTax() { return lineDistHeaddiscTax; }
    public void setLineDistHeaddiscTax(BigDecimal lineDistHeaddiscTax) { this.lineDistHeaddiscTax = lineDistHeaddiscTax; }
    public BigDecimal getLineDistVipdisc() { return lineDistVipdisc; }
    public void setLineDistVipdisc(BigDecimal lineDistVipdisc) { this.lineDistVipdisc = lineDistVipdisc; }
    public BigDecimal getLineDistVipdiscTax() { return lineDistVipdiscTax; }
    public void setLineDistVipdiscTax(BigDecimal lineDistVipdiscTax) { this.lineDistVipdiscTax = lineDistVipdiscTax; }
    public BigDecimal getLineDistBoundledisc() { return lineDistBoundledisc; }
    public void setLineDistBoundledisc(BigDecimal lineDistBoundledisc) { this.lineDistBoundledisc = lineDistBoundledisc; }
    public BigDecimal getLineDistBoundlediscTax() { return lineDistBoundlediscTax; }
    public void setLineDistBoundlediscTax(BigDecimal lineDistBoundlediscTax) { this.lineDistBoundlediscTax = lineDistBoundlediscTax; }
    public BigDecimal getDeposit() { return deposit; }
    public void setDeposit(BigDecimal deposit) { this.deposit = deposit; }
    public BigDecimal getDepositNet() { return depositNet; }
    public void setDepositNet(BigDecimal depositNet) { this.depositNet = depositNet; }
    public BigDecimal getDepositTax() { return depositTax; }
    public void setDepositTax(BigDecimal depositTax) { this.depositTax = depositTax; }
    public BigDecimal getRtnQty() { return rtnQty; }
    public void setRtnQty(BigDecimal rtnQty) { this.rtnQty = rtnQty; }
    public BigDecimal getPts() { return pts; }
    public void setPts(BigDecimal pts) { this.pts = pts; }
    public BigDecimal getVipDisc() { return vipDisc; }
    public void setVipDisc(BigDecimal vipDisc) { this.vipDisc = vipDisc; }
    public String getVipId() { return vipId; }
    public void setVipId(String vipId) { this.vipId = vipId; }
    public String getVipPhone1() { return vipPhone1; }
    public void setVipPhone1(String vipPhone1) { this.vipPhone1 = vipPhone1; }
    public Character getGender() { return gender; }
    public void setGender(Character gender) { this.gender = gender; }
    public String getEmpId1() { return empId1; }
    public void setEmpId1(String empId1) { this.empId1 = empId1; }
    public String getEmpId2() { return empId2; }
    public void setEmpId2(String empId2) { this.empId2 = empId2; }
    public String getMcId() { return mcId; }
    public void setMcId(String mcId) { this.mcId = mcId; }
    public String getSubMcId() { return subMcId; }
    public void setSubMcId(String subMcId) { this.subMcId = subMcId; }
    public String getHeaddiscMcId() { return headdiscMcId; }
    public void setHeaddiscMcId(String headdiscMcId) { this.headdiscMcId = headdiscMcId; }
    public String getPmId() { return pmId; }
    public void setPmId(String pmId) { this.pmId = pmId; }
    public String getDiscId() { return discId; }
    public void setDiscId(String discId) { this.discId = discId; }
    public String getReturnId() { return returnId; }
    public void setReturnId(String returnId) { this.returnId = returnId; }
    public String getInvmoveId() { return invmoveId; }
    public void setInvmoveId(String invmoveId) { this.invmoveId = invmoveId; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getSrcCode() { return srcCode; }
    public void setSrcCode(String srcCode) { this.srcCode = srcCode; }
    public String getSrcLocId() { return srcLocId; }
    public void setSrcLocId(String srcLocId) { this.srcLocId = srcLocId; }
    public String getStkattr1() { return stkattr1; }
    public void setStkattr1(String stkattr1) { this.stkattr1 = stkattr1; }
    public String getStkattr2() { return stkattr2; }
    public void setStkattr2(String stkattr2) { this.stkattr2 = stkattr2; }
    public String getStkattr3() { return stkattr3; }
    public void setStkattr3(String stkattr3) { this.stkattr3 = stkattr3; }
    public String getStkattr4() { return stkattr4; }
    public void setStkattr4(String stkattr4) { this.stkattr4 = stkattr4; }
    public String getStkattr5() { return stkattr5; }
    public void setStkattr5(String stkattr5) { this.stkattr5 = stkattr5; }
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
    public String getBrandId() { return brandId; }
    public void setBrandId(String brandId) { this.brandId = brandId; }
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
    public String getShopCat1Id() { return shopCat1Id; }
    public void setShopCat1Id(String shopCat1Id) { this.shopCat1Id = shopCat1Id; }
    public String getShopCat2Id() { return shopCat2Id; }
    public void setShopCat2Id(String shopCat2Id) { this.shopCat2Id = shopCat2Id; }
    public String getShopCat3Id() { return shopCat3Id; }
    public void setShopCat3Id(String shopCat3Id) { this.shopCat3Id = shopCat3Id; }
    public String getShopCat4Id() { return shopCat4Id; }
    public void setShopCat4Id(String shopCat4Id) { this.shopCat4Id = shopCat4Id; }
    public String getShopCat5Id() { return shopCat5Id; }
    public void setShopCat5Id(String shopCat5Id) { this.shopCat5Id = shopCat5Id; }
    public String getShopCat6Id() { return shopCat6Id; }
    public void setShopCat6Id(String shopCat6Id) { this.shopCat6Id = shopCat6Id; }
    public String getShopCat7Id() { return shopCat7Id; }
    public void setShopCat7Id(String shopCat7Id) { this.shopCat7Id = shopCat7Id; }
    public String getShopCat8Id() { return shopCat8Id; }
    public void setShopCat8Id(String shopCat8Id) { this.shopCat8Id = shopCat8Id; }
    public String getShoptypeId() { return shoptypeId; }
    public void setShoptypeId(String shoptypeId) { this.shoptypeId = shoptypeId; }
    public Character getType() { return type; }
    public void setType(Character type) { this.type = type; }
    public String getZoneId() { return zoneId; }
    public void setZoneId(String zoneId) { this.zoneId = zoneId; }
    public String getCityId() { return cityId; }
    public void setCityId(String cityId) { this.cityId = cityId; }
    public String getStateId() { return stateId; }
    public void setStateId(String stateId) { this.stateId = stateId; }
    public String getCountryId() { return countryId; }
    public void setCountryId(String countryId) { this.countryId = countryId; }
    public String getClassId() { return classId; }
    public void setClassId(String classId) { this.classId = classId; }
    public String getSourceId() { return sourceId; }
    public void setSourceId(String sourceId) { this.sourceId = sourceId; }
    public String getPosSourceId() { return posSourceId; }
    public void setPosSourceId(String posSourceId) { this.posSourceId = posSourceId; }
    public String getStkRef1() { return stkRef1; }
    public void setStkRef1(String stkRef1) { this.stkRef1 = stkRef1; }
    public String getStkRef2() { return stkRef2; }
    public void setStkRef2(String stkRef2) { this.stkRef2 = stkRef2; }
    public String getStkRef3() { return stkRef3; }
    public void setStkRef3(String stkRef3) { this.stkRef3 = stkRef3; }
    public String getStkRef4() { return stkRef4; }
    public void setStkRef4(String stkRef4) { this.stkRef4 = stkRef4; }
    public String getStkRef5() { return stkRef5; }
    public void setStkRef5(String stkRef5) { this.stkRef5 = stkRef5; }
    public String getStkRef6() { return stkRef6; }
    public void setStkRef6(String stkRef6) { this.stkRef6 = stkRef6; }
    public String getStkRef7() { return stkRef7; }
    public void setStkRef7(String stkRef7) { this.stkRef7 = stkRef7; }
    public String getStkRef8() { return stkRef8; }
    public void setStkRef8(String stkRef8) { this.stkRef8 = stkRef8; }
    public String getStkRef9() { return stkRef9; }
    public void setStkRef9(String stkRef9) { this.stkRef9 = stkRef9; }
    public String getStkRef10() { return stkRef10; }
    public void setStkRef10(String stkRef10) { this.stkRef10 = stkRef10; }
    public String getStkRef11() { return stkRef11; }
    public void setStkRef11(String stkRef11) { this.stkRef11 = stkRef11; }
    public String getStkRef12() { return stkRef12; }
    public void setStkRef12(String stkRef12) { this.stkRef12 = stkRef12; }
    public String getStkRef13() { return stkRef13; }
    public void setStkRef13(String stkRef13) { this.stkRef13 = stkRef13; }
    public String getStkRef14() { return stkRef14; }
    public void setStkRef14(String stkRef14) { this.stkRef14 = stkRef14; }
    public String getStkRef15() { return stkRef15; }
    public void setStkRef15(String stkRef15) { this.stkRef15 = stkRef15; }
    public String getStkRef16() { return stkRef16; }
    public void setStkRef16(String stkRef16) { this.stkRef16 = stkRef16; }
    public String getStkRef17() { return stkRef17; }
    public void setStkRef17(String stkRef17) { this.stkRef17 = stkRef17; }
    public String getStkRef18() { return stkRef18; }
    public void setStkRef18(String stkRef18) { this.stkRef18 = stkRef18; }
    public String getStkRef19() { return stkRef19; }
    public void setStkRef19(String stkRef19) { this.stkRef19 = stkRef19; }
    public String getStkRef20() { return stkRef20; }
    public void setStkRef20(String stkRef20) { this.stkRef20 = stkRef20; }
    public String getStkRef21() { return stkRef21; }
    public void setStkRef21(String stkRef21) { this.stkRef21 = stkRef21; }
    public String getStkRef22() { return stkRef22; }
    public void setStkRef22(String stkRef22) { this.stkRef22 = stkRef22; }
    public String getStkRef23() { return stkRef23; }
    public void setStkRef23(String stkRef23) { this.stkRef23 = stkRef23; }
    public String getStkRef24() { return stkRef24; }
    public void setStkRef24(String stkRef24) { this.stkRef24 = stkRef24; }
    public String getStkRef25() { return stkRef25; }
    public void setStkRef25(String stkRef25) { this.stkRef25 = stkRef25; }
    public String getStkRef26() { return stkRef26; }
    public void setStkRef26(String stkRef26) { this.stkRef26 = stkRef26; }
    public String getStkRef27() { return stkRef27; }
    public void setStkRef27(String stkRef27) { this.stkRef27 = stkRef27; }
    public String getStkRef28() { return stkRef28; }
    public void setStkRef28(String stkRef28) { this.stkRef28 = stkRef28; }
    public String getStkRef29() { return stkRef29; }
    public void setStkRef29(String stkRef29) { this.stkRef29 = stkRef29; }
    public String getStkRef30() { return stkRef30; }
    public void setStkRef30(String stkRef30) { this.stkRef30 = stkRef30; }
    public String getStkRef31() { return stkRef31; }
    public void setStkRef31(String stkRef31) { this.stkRef31 = stkRef31; }
    public String getStkRef32() { return stkRef32; }
    public void setStkRef32(String stkRef32) { this.stkRef32 = stkRef32; }
    public String getRef4() { return ref4; }
    public void setRef4(String ref4) { this.ref4 = ref4; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getCreateUserId() { return createUserId; }
    public void setCreateUserId(String createUserId) { this.createUserId = createUserId; }
    public String getLastupdateUserId() { return lastupdateUserId; }
    public void setLastupdateUserId(String lastupdateUserId) { this.lastupdateUserId = lastupdateUserId; }
}
