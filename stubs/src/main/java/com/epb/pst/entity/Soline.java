/* Stand-in for the maker's bean (EPB): a plain bean of table or view SOLINE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Soline {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private BigDecimal lineNo;
    private Character lineType;
    private String stkId;
    private String name;
    private String stkattr1;
    private String stkattr2;
    private String stkattr3;
    private String stkattr4;
    private String stkattr5;
    private String uom;
    private String uomId;
    private BigDecimal uomRatio;
    private BigDecimal uomQty;
    private BigDecimal stkQty;
    private BigDecimal listPrice;
    private String discChr;
    private BigDecimal discNum;
    private BigDecimal netPrice;
    private String purAccId;
    private String purAccName;
    private String purCurrId;
    private BigDecimal purCurrRate;
    private BigDecimal purPrice;
    private String purDiscChr;
    private BigDecimal purDiscNum;
    private BigDecimal purNetPrice;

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
    public String getUom() { return uom; }
    public void setUom(String uom) { this.uom = uom; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public BigDecimal getUomRatio() { return uomRatio; }
    public void setUomRatio(BigDecimal uomRatio) { this.uomRatio = uomRatio; }
    public BigDecimal getUomQty() { return uomQty; }
    public void setUomQty(BigDecimal uomQty) { this.uomQty = uomQty; }
    public BigDecimal getStkQty() { return stkQty; }
    public void setStkQty(BigDecimal stkQty) { this.stkQty = stkQty; }
    public BigDecimal getListPrice() { return listPrice; }
    public void setListPrice(BigDecimal listPrice) { this.listPrice = listPrice; }
    public String getDiscChr() { return discChr; }
    public void setDiscChr(String discChr) { this.discChr = discChr; }
    public BigDecimal getDiscNum() { return discNum; }
    public void setDiscNum(BigDecimal discNum) { this.discNum = discNum; }
    public BigDecimal getNetPrice() { return netPrice; }
    public void setNetPrice(BigDecimal netPrice) { this.netPrice = netPrice; }
    public String getPurAccId() { return purAccId; }
    public void setPurAccId(String purAccId) { this.purAccId = purAccId; }
    public String getPurAccName() { return purAccName; }
    public void setPurAccName(String purAccName) { this.purAccName = purAccName; }
    public String getPurCurrId() { return purCurrId; }
    public void setPurCurrId(String purCurrId) { this.purCurrId = purCurrId; }
    public BigDecimal getPurCurrRate() { return purCurrRate; }
    public void setPurCurrRate(BigDecimal purCurrRate) { this.purCurrRate = purCurrRate; }
    public BigDecimal getPurPrice() { return purPrice; }
    public void setPurPrice(BigDecimal purPrice) { this.purPrice = purPrice; }
    public String getPurDiscChr() { return purDiscChr; }
    public void setPurDiscChr(String purDiscChr) { this.purDiscChr = purDiscChr; }
    public BigDecimal getPurDiscNum() { return purDiscNum; }
    public void setPurDiscNum(BigDecimal purDiscNum) { this.purDiscNum = purDiscNum; }
    public BigDecimal getPurNetPrice() { return purNetPrice; }
    public void setPurNetPrice(BigDecimal purNetPrice) { this.purNetPrice = purNetPrice; }
}
