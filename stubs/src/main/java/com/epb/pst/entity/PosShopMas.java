/* Stand-in for the maker's bean (EPB): a plain bean of table or view POS_SHOP_MAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class PosShopMas {

    private BigDecimal recKey;
    private String shopId;
    private String orgId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getShopId() { return shopId; }
    public void setShopId(String shopId) { this.shopId = shopId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
