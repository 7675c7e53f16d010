/* Stand-in for the maker's bean (EPB): a plain bean of table or view TRN_FGR_FROM_WIP, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;
import java.math.BigInteger;

public class TrnFgrFromWip {

    private BigDecimal recKey;
    private String orgId;
    private BigInteger woRecKey;
    private String woDocId;
    private String storeId;
    private String stkId;
    private String name;
    private BigDecimal openQty;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public BigInteger getWoRecKey() { return woRecKey; }
    public void setWoRecKey(BigInteger woRecKey) { this.woRecKey = woRecKey; }
    public String getWoDocId() { return woDocId; }
    public void setWoDocId(String woDocId) { this.woDocId = woDocId; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public BigDecimal getOpenQty() { return openQty; }
    public void setOpenQty(BigDecimal openQty) { this.openQty = openQty; }
}
