/* Stand-in for the maker's bean (EPB): a plain bean of table or view INVQTY, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Invqty {

    private BigDecimal recKey;
    private BigDecimal invPostKey;
    private String orgId;
    private String storeId;
    private String toStoreId;
    private String stkId;
    private String stkattr1;
    private String stkattr2;
    private BigDecimal stkQty;
    private String srcCode;
    private String srcDocId;
    private BigDecimal srcRecKey;
    private String projId;
    private String suppId;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getInvPostKey() { return invPostKey; }
    public void setInvPostKey(BigDecimal invPostKey) { this.invPostKey = invPostKey; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getToStoreId() { return toStoreId; }
    public void setToStoreId(String toStoreId) { this.toStoreId = toStoreId; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getStkattr1() { return stkattr1; }
    public void setStkattr1(String stkattr1) { this.stkattr1 = stkattr1; }
    public String getStkattr2() { return stkattr2; }
    public void setStkattr2(String stkattr2) { this.stkattr2 = stkattr2; }
    public BigDecimal getStkQty() { return stkQty; }
    public void setStkQty(BigDecimal stkQty) { this.stkQty = stkQty; }
    public String getSrcCode() { return srcCode; }
    public void setSrcCode(String srcCode) { this.srcCode = srcCode; }
    public String getSrcDocId() { return srcDocId; }
    public void setSrcDocId(String srcDocId) { this.srcDocId = srcDocId; }
    public BigDecimal getSrcRecKey() { return srcRecKey; }
    public void setSrcRecKey(BigDecimal srcRecKey) { this.srcRecKey = srcRecKey; }
    public String getProjId() { return projId; }
    public void setProjId(String projId) { this.projId = projId; }
    public String getSuppId() { return suppId; }
    public void setSuppId(String suppId) { this.suppId = suppId; }
}
