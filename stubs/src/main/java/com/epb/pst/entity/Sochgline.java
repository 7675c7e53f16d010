/* Stand-in for the maker's bean (EPB): a plain bean of table or view SOCHGLINE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Sochgline {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private BigDecimal lineNo;
    private Character lineType;
    private String stkId;
    private String name;
    private String uom;
    private String uomId;
    private BigDecimal uomRatio;
    private BigDecimal uomQty;
    private BigDecimal stkQty;
    private BigDecimal netPrice;
    private BigDecimal purUomQty;
    private BigDecimal purUomRatio;
    private BigDecimal purStkQty;
    private BigDecimal purNetPrice;
    private BigDecimal purCurrRate;
    private BigDecimal linePurTotal;
    private BigDecimal margin;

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
    public BigDecimal getNetPrice() { return netPrice; }
    public void setNetPrice(BigDecimal netPrice) { this.netPrice = netPrice; }
    public BigDecimal getPurUomQty() { return purUomQty; }
    public void setPurUomQty(BigDecimal purUomQty) { this.purUomQty = purUomQty; }
    public BigDecimal getPurUomRatio() { return purUomRatio; }
    public void setPurUomRatio(BigDecimal purUomRatio) { this.purUomRatio = purUomRatio; }
    public BigDecimal getPurStkQty() { return purStkQty; }
    public void setPurStkQty(BigDecimal purStkQty) { this.purStkQty = purStkQty; }
    public BigDecimal getPurNetPrice() { return purNetPrice; }
    public void setPurNetPrice(BigDecimal purNetPrice) { this.purNetPrice = purNetPrice; }
    public BigDecimal getPurCurrRate() { return purCurrRate; }
    public void setPurCurrRate(BigDecimal purCurrRate) { this.purCurrRate = purCurrRate; }
    public BigDecimal getLinePurTotal() { return linePurTotal; }
    public void setLinePurTotal(BigDecimal linePurTotal) { this.linePurTotal = linePurTotal; }
    public BigDecimal getMargin() { return margin; }
    public void setMargin(BigDecimal margin) { this.margin = margin; }
}
