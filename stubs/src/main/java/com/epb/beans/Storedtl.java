/* Stand-in for the maker's bean (EPB): a plain bean of table or view STOREDTL, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

public class Storedtl {

    private BigDecimal recKey;
    private BigInteger invPostKey;
    private String orgId;
    private String locId;
    private Date docDate;
    private Short fyear;
    private Short fperiod;
    private String stkId;
    private String name;
    private String storeId;
    private String invmoveId;
    private Character moveFlg;
    private String uomId;
    private BigDecimal uomQty;
    private BigDecimal stkQty;
    private BigDecimal stdCost;
    private BigDecimal stkValue;
    private String currId;
    private BigDecimal currRate;
    private BigDecimal srcPrice;
    private BigDecimal trnSrcPrice;
    private BigDecimal trnStkValue;
    private String srcCode;
    private String srcDocId;
    private String srcLocId;
    private BigDecimal srcLineRecKey;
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
    private String ref1;
    private String ref2;
    private String ref3;
    private String ref4;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigInteger getInvPostKey() { return invPostKey; }
    public void setInvPostKey(BigInteger invPostKey) { this.invPostKey = invPostKey; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getLocId() { return locId; }
    public void setLocId(String locId) { this.locId = locId; }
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
    public String getInvmoveId() { return invmoveId; }
    public void setInvmoveId(String invmoveId) { this.invmoveId = invmoveId; }
    public Character getMoveFlg() { return moveFlg; }
    public void setMoveFlg(Character moveFlg) { this.moveFlg = moveFlg; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public BigDecimal getUomQty() { return uomQty; }
    public void setUomQty(BigDecimal uomQty) { this.uomQty = uomQty; }
    public BigDecimal getStkQty() { return stkQty; }
    public void setStkQty(BigDecimal stkQty) { this.stkQty = stkQty; }
    public BigDecimal getStdCost() { return stdCost; }
    public void setStdCost(BigDecimal stdCost) { this.stdCost = stdCost; }
    public BigDecimal getStkValue() { return stkValue; }
    public void setStkValue(BigDecimal stkValue) { this.stkValue = stkValue; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public BigDecimal getCurrRate() { return currRate; }
    public void setCurrRate(BigDecimal currRate) { this.currRate = currRate; }
    public BigDecimal getSrcPrice() { return srcPrice; }
    public void setSrcPrice(BigDecimal srcPrice) { this.srcPrice = srcPrice; }
    public BigDecimal getTrnSrcPrice() { return trnSrcPrice; }
    public void setTrnSrcPrice(BigDecimal trnSrcPrice) { this.trnSrcPrice = trnSrcPrice; }
    public BigDecimal getTrnStkValue() { return trnStkValue; }
    public void setTrnStkValue(BigDecimal trnStkValue) { this.trnStkValue = trnStkValue; }
    public String getSrcCode() { return srcCode; }
    public void setSrcCode(String srcCode) { this.srcCode = srcCode; }
    public String getSrcDocId() { return srcDocId; }
    public void setSrcDocId(String srcDocId) { this.srcDocId = srcDocId; }
    public String getSrcLocId() { return srcLocId; }
    public void setSrcLocId(String srcLocId) { this.srcLocId = srcLocId; }
    public BigDecimal getSrcLineRecKey() { return srcLineRecKey; }
    public void setSrcLineRecKey(BigDecimal srcLineRecKey) { this.srcLineRecKey = srcLineRecKey; }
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
}
