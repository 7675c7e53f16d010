/* Stand-in for the maker's bean (EPB): a plain bean of table or view STKMAS_LEVEL, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class StkmasLevel {

    private BigDecimal recKey;
    private String stkId;
    private String orgId;
    private String storeId;
    private BigDecimal minQty;
    private BigDecimal maxQty;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public BigDecimal getMinQty() { return minQty; }
    public void setMinQty(BigDecimal minQty) { this.minQty = minQty; }
    public BigDecimal getMaxQty() { return maxQty; }
    public void setMaxQty(BigDecimal maxQty) { this.maxQty = maxQty; }
}
