/* Stand-in for the maker's entity bean (EPB): a plain bean of table REWORKMAT, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.math.BigInteger;

public class Reworkmat {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private BigDecimal lineNo;
    private Character lineType;
    private String stkId;
    private String name;
    private String model;
    private String stkattr1Id;
    private String stkattr1;
    private String stkattr2Id;
    private String stkattr2;
    private String stkattr3Id;
    private String stkattr3;
    private String stkattr4Id;
    private String stkattr4;
    private String stkattr5Id;
    private String stkattr5;
    private String storeId;
    private String uomId;
    private String uom;
    private BigDecimal uomQty;
    private BigDecimal uomRatio;
    private BigDecimal stkQty;
    private Character sysFlg;
    private BigDecimal oriRecKey;
    private String srcCode;
    private BigDecimal srcRecKey;
    private String srcDocId;
    private BigDecimal srcLineRecKey;
    private BigInteger woRecKey;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public BigDecimal getLineNo() { return lineNo; }
    public void setLineNo(BigDecimal lineNo) { this.lineNo = lineNo; }
    public Character getLineType() { return lineType; }
    public void setLineType(Character lineType) { this.lineType = lineType; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getStkattr1Id() { return stkattr1Id; }
    public void setStkattr1Id(String stkattr1Id) { this.stkattr1Id = stkattr1Id; }
    public String getStkattr1() { return stkattr1; }
    public void setStkattr1(String stkattr1) { this.stkattr1 = stkattr1; }
    public String getStkattr2Id() { return stkattr2Id; }
    public void setStkattr2Id(String stkattr2Id) { this.stkattr2Id = stkattr2Id; }
    public String getStkattr2() { return stkattr2; }
    public void setStkattr2(String stkattr2) { this.stkattr2 = stkattr2; }
    public String getStkattr3Id() { return stkattr3Id; }
    public void setStkattr3Id(String stkattr3Id) { this.stkattr3Id = stkattr3Id; }
    public String getStkattr3() { return stkattr3; }
    public void setStkattr3(String stkattr3) { this.stkattr3 = stkattr3; }
    public String getStkattr4Id() { return stkattr4Id; }
    public void setStkattr4Id(String stkattr4Id) { this.stkattr4Id = stkattr4Id; }
    public String getStkattr4() { return stkattr4; }
    public void setStkattr4(String stkattr4) { this.stkattr4 = stkattr4; }
    public String getStkattr5Id() { return stkattr5Id; }
    public void setStkattr5Id(String stkattr5Id) { this.stkattr5Id = stkattr5Id; }
    public String getStkattr5() { return stkattr5; }
    public void setStkattr5(String stkattr5) { this.stkattr5 = stkattr5; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public String getUom() { return uom; }
    public void setUom(String uom) { this.uom = uom; }
    public BigDecimal getUomQty() { return uomQty; }
    public void setUomQty(BigDecimal uomQty) { this.uomQty = uomQty; }
    public BigDecimal getUomRatio() { return uomRatio; }
    public void setUomRatio(BigDecimal uomRatio) { this.uomRatio = uomRatio; }
    public BigDecimal getStkQty() { return stkQty; }
    public void setStkQty(BigDecimal stkQty) { this.stkQty = stkQty; }
    public Character getSysFlg() { return sysFlg; }
    public void setSysFlg(Character sysFlg) { this.sysFlg = sysFlg; }
    public BigDecimal getOriRecKey() { return oriRecKey; }
    public void setOriRecKey(BigDecimal oriRecKey) { this.oriRecKey = oriRecKey; }
    public String getSrcCode() { return srcCode; }
    public void setSrcCode(String srcCode) { this.srcCode = srcCode; }
    public BigDecimal getSrcRecKey() { return srcRecKey; }
    public void setSrcRecKey(BigDecimal srcRecKey) { this.srcRecKey = srcRecKey; }
    public String getSrcDocId() { return srcDocId; }
    public void setSrcDocId(String srcDocId) { this.srcDocId = srcDocId; }
    public BigDecimal getSrcLineRecKey() { return srcLineRecKey; }
    public void setSrcLineRecKey(BigDecimal srcLineRecKey) { this.srcLineRecKey = srcLineRecKey; }
    public BigInteger getWoRecKey() { return woRecKey; }
    public void setWoRecKey(BigInteger woRecKey) { this.woRecKey = woRecKey; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
