/* Stand-in for the maker's bean (EPB): a plain bean of table or view UOM_VIEW, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;

public class UomView {

    private String stkId;
    private String uom;
    private String uomId;
    private BigDecimal uomRatio;
    private BigDecimal sortNum;

    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getUom() { return uom; }
    public void setUom(String uom) { this.uom = uom; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public BigDecimal getUomRatio() { return uomRatio; }
    public void setUomRatio(BigDecimal uomRatio) { this.uomRatio = uomRatio; }
    public BigDecimal getSortNum() { return sortNum; }
    public void setSortNum(BigDecimal sortNum) { this.sortNum = sortNum; }
}
