/* Stand-in for the maker's bean (EPB): a plain bean of table or view STKMAS_WH, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class StkmasWh {

    private BigDecimal recKey;
    private String stkId;
    private String orgId;
    private BigDecimal minQty;
    private BigDecimal maxQty;
    private String defStoreId;
    private String defWhId;
    private String defZoneId;
    private String defBinId;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public BigDecimal getMinQty() { return minQty; }
    public void setMinQty(BigDecimal minQty) { this.minQty = minQty; }
    public BigDecimal getMaxQty() { return maxQty; }
    public void setMaxQty(BigDecimal maxQty) { this.maxQty = maxQty; }
    public String getDefStoreId() { return defStoreId; }
    public void setDefStoreId(String defStoreId) { this.defStoreId = defStoreId; }
    public String getDefWhId() { return defWhId; }
    public void setDefWhId(String defWhId) { this.defWhId = defWhId; }
    public String getDefZoneId() { return defZoneId; }
    public void setDefZoneId(String defZoneId) { this.defZoneId = defZoneId; }
    public String getDefBinId() { return defBinId; }
    public void setDefBinId(String defBinId) { this.defBinId = defBinId; }
}
