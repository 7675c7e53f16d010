/* Stand-in for the maker's bean (EPB): a plain bean of table or view INVPOSTLINE, with the properties that callers use;
 * its fields name their columns (@Column), as the edit of store details reads them. */
package com.epb.pst.entity;

import javax.persistence.Column;
import java.math.BigDecimal;
import java.util.Date;

public class Invpostline {

    @Column(name = "REC_KEY")
    private BigDecimal recKey;
    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;
    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;
    @Column(name = "ORG_ID")
    private String orgId;
    @Column(name = "LOC_ID")
    private String locId;
    @Column(name = "USER_ID")
    private String userId;
    @Column(name = "SRC_CODE")
    private String srcCode;
    @Column(name = "SRC_DOC_ID")
    private String srcDocId;
    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;
    @Column(name = "SRC_LOC_ID")
    private String srcLocId;
    @Column(name = "DOC_DATE")
    private Date docDate;
    @Column(name = "FYEAR")
    private Short fyear;
    @Column(name = "FPERIOD")
    private Short fperiod;
    @Column(name = "STK_ID")
    private String stkId;
    @Column(name = "NAME")
    private String name;
    @Column(name = "STORE_ID")
    private String storeId;
    @Column(name = "TO_STORE_ID")
    private String toStoreId;
    @Column(name = "INVMOVE_ID")
    private String invmoveId;
    @Column(name = "MOVE_FLG")
    private Character moveFlg;
    @Column(name = "UOM_ID")
    private String uomId;
    @Column(name = "UOM")
    private String uom;
    @Column(name = "UOM_QTY")
    private BigDecimal uomQty;
    @Column(name = "STK_QTY")
    private BigDecimal stkQty;
    @Column(name = "UNIT_COST")
    private BigDecimal unitCost;
    @Column(name = "STK_VALUE")
    private BigDecimal stkValue;
    @Column(name = "STD_COST")
    private BigDecimal stdCost;
    @Column(name = "OPEN_UNIT_COST")
    private BigDecimal openUnitCost;
    @Column(name = "OPEN_VALUE")
    private BigDecimal openValue;
    @Column(name = "MAT_VALUE")
    private BigDecimal matValue;
    @Column(name = "LB_VALUE")
    private BigDecimal lbValue;
    @Column(name = "FOH_VALUE")
    private BigDecimal fohValue;
    @Column(name = "VOH_VALUE")
    private BigDecimal vohValue;
    @Column(name = "OPT_VALUE")
    private BigDecimal optValue;
    @Column(name = "OS_VALUE")
    private BigDecimal osValue;
    @Column(name = "PRE_LB_VALUE")
    private BigDecimal preLbValue;
    @Column(name = "PRE_FOH_VALUE")
    private BigDecimal preFohValue;
    @Column(name = "PRE_VOH_VALUE")
    private BigDecimal preVohValue;
    @Column(name = "PRE_OPT_VALUE")
    private BigDecimal preOptValue;
    @Column(name = "PRE_OS_VALUE")
    private BigDecimal preOsValue;
    @Column(name = "PRE_OTHER_VALUE")
    private BigDecimal preOtherValue;
    @Column(name = "TRN_STK_VALUE")
    private BigDecimal trnStkValue;
    @Column(name = "CURR_ID")
    private String currId;
    @Column(name = "CURR_RATE")
    private BigDecimal currRate;
    @Column(name = "SRC_PRICE")
    private BigDecimal srcPrice;
    @Column(name = "TRN_SRC_PRICE")
    private BigDecimal trnSrcPrice;
    @Column(name = "SUPP_ID")
    private String suppId;
    @Column(name = "CONSIGN_CUST_ID")
    private String consignCustId;
    @Column(name = "VALAREA_ID")
    private String valareaId;
    @Column(name = "STKATTR1")
    private String stkattr1;
    @Column(name = "STKATTR2")
    private String stkattr2;
    @Column(name = "STKATTR3")
    private String stkattr3;
    @Column(name = "STKATTR4")
    private String stkattr4;
    @Column(name = "STKATTR5")
    private String stkattr5;
    @Column(name = "SRC_CHG_STK_ID")
    private String srcChgStkId;
    @Column(name = "OPT_ID")
    private String optId;
    @Column(name = "CRMCAMPAIGN_ID")
    private String crmcampaignId;
    @Column(name = "INVTRNTYPE_ID")
    private String invtrntypeId;
    @Column(name = "MLVESSEL_ID")
    private String mlvesselId;
    @Column(name = "MARKING_ID")
    private String markingId;
    @Column(name = "EMP_ID")
    private String empId;
    @Column(name = "DEPT_ID")
    private String deptId;
    @Column(name = "PROJ_ID")
    private String projId;
    @Column(name = "ANA_ID1")
    private String anaId1;
    @Column(name = "ANA_ID2")
    private String anaId2;
    @Column(name = "ANA_ID3")
    private String anaId3;
    @Column(name = "ANA_ID4")
    private String anaId4;
    @Column(name = "ANA_ID5")
    private String anaId5;
    @Column(name = "ANA_ID6")
    private String anaId6;
    @Column(name = "ANA_ID7")
    private String anaId7;
    @Column(name = "ANA_ID8")
    private String anaId8;
    @Column(name = "ANA_ID9")
    private String anaId9;
    @Column(name = "ANA_ID10")
    private String anaId10;
    @Column(name = "REF1")
    private String ref1;
    @Column(name = "REF2")
    private String ref2;
    @Column(name = "REF3")
    private String ref3;
    @Column(name = "REF4")
    private String ref4;
    @Column(name = "REMARK")
    private String remark;
    @Column(name = "TRUE_FLG")
    private Character trueFlg;
    @Column(name = "CONSIGNMENT_FLG")
    private Character consignmentFlg;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public BigDecimal getLineNo() { return lineNo; }
    public void setLineNo(BigDecimal lineNo) { this.lineNo = lineNo; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getLocId() { return locId; }
    public void setLocId(String locId) { this.locId = locId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getSrcCode() { return srcCode; }
    public void setSrcCode(String srcCode) { this.srcCode = srcCode; }
    public String getSrcDocId() { return srcDocId; }
    public void setSrcDocId(String srcDocId) { this.srcDocId = srcDocId; }
    public BigDecimal getSrcRecKey() { return srcRecKey; }
    public void setSrcRecKey(BigDecimal srcRecKey) { this.srcRecKey = srcRecKey; }
    public String getSrcLocId() { return srcLocId; }
    public void setSrcLocId(String srcLocId) { this.srcLocId = srcLocId; }
    public Date getDocDate() { return docDate; }
    public void setDocDate(Date docDate) { this.docDate = docDate; }
    public Short getFyear() { return fyear; }
    public void setFyear(Short fyear) { this.fyear = fyear; }
    public Short getFperiod() { return fperiod; }
    public void setFperiod(Short fperiod) { this.fperiod = fperiod; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getToStoreId() { return toStoreId; }
    public void setToStoreId(String toStoreId) { this.toStoreId = toStoreId; }
    public String getInvmoveId() { return invmoveId; }
    public void setInvmoveId(String invmoveId) { this.invmoveId = invmoveId; }
    public Character getMoveFlg() { return moveFlg; }
    public void setMoveFlg(Character moveFlg) { this.moveFlg = moveFlg; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public String getUom() { return uom; }
    public void setUom(String uom) { this.uom = uom; }
    public BigDecimal getUomQty() { return uomQty; }
    public void setUomQty(BigDecimal uomQty) { this.uomQty = uomQty; }
    public BigDecimal getStkQty() { return stkQty; }
    public void setStkQty(BigDecimal stkQty) { this.stkQty = stkQty; }
    public BigDecimal getUnitCost() { return unitCost; }
    public void setUnitCost(BigDecimal unitCost) { this.unitCost = unitCost; }
    public BigDecimal getStkValue() { return stkValue; }
    public void setStkValue(BigDecimal stkValue) { this.stkValue = stkValue; }
    public BigDecimal getStdCost() { return stdCost; }
    public void setStdCost(BigDecimal stdCost) { this.stdCost = stdCost; }
    public BigDecimal getOpenUnitCost() { return openUnitCost; }
    public void setOpenUnitCost(BigDecimal openUnitCost) { this.openUnitCost = openUnitCost; }
    public BigDecimal getOpenValue() { return openValue; }
    public void setOpenValue(BigDecimal openValue) { this.openValue = openValue; }
    public BigDecimal getMatValue() { return matValue; }
    public void setMatValue(BigDecimal matValue) { this.matValue = matValue; }
    public BigDecimal getLbValue() { return lbValue; }
    public void setLbValue(BigDecimal lbValue) { this.lbValue = lbValue; }
    public BigDecimal getFohValue() { return fohValue; }
    public void setFohValue(BigDecimal fohValue) { this.fohValue = fohValue; }
    public BigDecimal getVohValue() { return vohValue; }
    public void setVohValue(BigDecimal vohValue) { this.vohValue = vohValue; }
    public BigDecimal getOptValue() { return optValue; }
    public void setOptValue(BigDecimal optValue) { this.optValue = optValue; }
    public BigDecimal getOsValue() { return osValue; }
    public void setOsValue(BigDecimal osValue) { this.osValue = osValue; }
    public BigDecimal getPreLbValue() { return preLbValue; }
    public void setPreLbValue(BigDecimal preLbValue) { this.preLbValue = preLbValue; }
    public BigDecimal getPreFohValue() { return preFohValue; }
    public void setPreFohValue(BigDecimal preFohValue) { this.preFohValue = preFohValue; }
    public BigDecimal getPreVohValue() { return preVohValue; }
    public void setPreVohValue(BigDecimal preVohValue) { this.preVohValue = preVohValue; }
    public BigDecimal getPreOptValue() { return preOptValue; }
    public void setPreOptValue(BigDecimal preOptValue) { this.preOptValue = preOptValue; }
    public BigDecimal getPreOsValue() { return preOsValue; }
    public void setPreOsValue(BigDecimal preOsValue) { this.preOsValue = preOsValue; }
    public BigDecimal getPreOtherValue() { return preOtherValue; }
    public void setPreOtherValue(BigDecimal preOtherValue) { this.preOtherValue = preOtherValue; }
    public BigDecimal getTrnStkValue() { return trnStkValue; }
    public void setTrnStkValue(BigDecimal trnStkValue) { this.trnStkValue = trnStkValue; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public BigDecimal getCurrRate() { return currRate; }
    public void setCurrRate(BigDecimal currRate) { this.currRate = currRate; }
    public BigDecimal getSrcPrice() { return srcPrice; }
    public void setSrcPrice(BigDecimal srcPrice) { this.srcPrice = srcPrice; }
    public BigDecimal getTrnSrcPrice() { return trnSrcPrice; }
    public void setTrnSrcPrice(BigDecimal trnSrcPrice) { this.trnSrcPrice = trnSrcPrice; }
    public String getSuppId() { return suppId; }
    public void setSuppId(String suppId) { this.suppId = suppId; }
    public String getConsignCustId() { return consignCustId; }
    public void setConsignCustId(String consignCustId) { this.consignCustId = consignCustId; }
    public String getValareaId() { return valareaId; }
    public void setValareaId(String valareaId) { this.valareaId = valareaId; }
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
    public String getSrcChgStkId() { return srcChgStkId; }
    public void setSrcChgStkId(String srcChgStkId) { this.srcChgStkId = srcChgStkId; }
    public String getOptId() { return optId; }
    public void setOptId(String optId) { this.optId = optId; }
    public String getCrmcampaignId() { return crmcampaignId; }
    public void setCrmcampaignId(String crmcampaignId) { this.crmcampaignId = crmcampaignId; }
    public String getInvtrntypeId() { return invtrntypeId; }
    public void setInvtrntypeId(String invtrntypeId) { this.invtrntypeId = invtrntypeId; }
    public String getMlvesselId() { return mlvesselId; }
    public void setMlvesselId(String mlvesselId) { this.mlvesselId = mlvesselId; }
    public String getMarkingId() { return markingId; }
    public void setMarkingId(String markingId) { this.markingId = markingId; }
    public String getEmpId() { return empId; }
    public void setEmpId(String empId) { this.empId = empId; }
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
    public Character getTrueFlg() { return trueFlg; }
    public void setTrueFlg(Character trueFlg) { this.trueFlg = trueFlg; }
    public Character getConsignmentFlg() { return consignmentFlg; }
    public void setConsignmentFlg(Character consignmentFlg) { this.consignmentFlg = consignmentFlg; }
}
