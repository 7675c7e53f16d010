/* Stand-in for the maker's bean (EPB): a plain bean of table or view STOREMAS_LOC, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class StoremasLoc {

    private BigDecimal recKey;
    private String storeId;
    private String orgId;
    private String locId;
    private Character defFlg;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getLocId() { return locId; }
    public void setLocId(String locId) { this.locId = locId; }
    public Character getDefFlg() { return defFlg; }
    public void setDefFlg(Character defFlg) { this.defFlg = defFlg; }
}
