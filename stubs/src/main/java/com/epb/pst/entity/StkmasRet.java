/* Stand-in for the maker's bean (EPB): a plain bean of table or view STKMAS_RET, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class StkmasRet {

    private BigDecimal recKey;
    private String stkId;
    private String orgId;
    private String uomId;
    private BigDecimal uomRatio;
    private BigDecimal qty;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public BigDecimal getUomRatio() { return uomRatio; }
    public void setUomRatio(BigDecimal uomRatio) { this.uomRatio = uomRatio; }
    public BigDecimal getQty() { return qty; }
    public void setQty(BigDecimal qty) { this.qty = qty; }
}
