/* Stand-in for the maker's bean (EPB): a plain bean of table or view IQCLINE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Iqcline {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private BigDecimal lineNo;
    private String pluId;
    private String stkId;
    private String name;
    private String nameLang;
    private String model;
    private String uomId;
    private String uom;
    private BigDecimal iqcQty;
    private BigDecimal passQty;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public BigDecimal getLineNo() { return lineNo; }
    public void setLineNo(BigDecimal lineNo) { this.lineNo = lineNo; }
    public String getPluId() { return pluId; }
    public void setPluId(String pluId) { this.pluId = pluId; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNameLang() { return nameLang; }
    public void setNameLang(String nameLang) { this.nameLang = nameLang; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public String getUom() { return uom; }
    public void setUom(String uom) { this.uom = uom; }
    public BigDecimal getIqcQty() { return iqcQty; }
    public void setIqcQty(BigDecimal iqcQty) { this.iqcQty = iqcQty; }
    public BigDecimal getPassQty() { return passQty; }
    public void setPassQty(BigDecimal passQty) { this.passQty = passQty; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
