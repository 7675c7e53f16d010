/* Stand-in for the maker's bean (EPB): a plain bean of table or view STOREMAS_USER, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class StoremasUser {

    private BigDecimal recKey;
    private String storeId;
    private String userId;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
