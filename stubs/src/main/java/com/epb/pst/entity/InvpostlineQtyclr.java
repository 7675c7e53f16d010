/* Stand-in for the maker's bean (EPB): a plain bean of table or view INVPOSTLINE_QTYCLR, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class InvpostlineQtyclr {

    private BigDecimal recKey;
    private BigDecimal invPostKey;
    private BigDecimal invLineKey;
    private String srcCode;
    private String srcDocId;
    private BigDecimal srcRecKey;
    private String srcLocId;
    private Date docDate;
    private String stkId;
    private String storeId;
    private BigDecimal stkQty;
    private String uomId;
    private BigDecimal uomQty;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getInvPostKey() { return invPostKey; }
    public void setInvPostKey(BigDecimal invPostKey) { this.invPostKey = invPostKey; }
    public BigDecimal getInvLineKey() { return invLineKey; }
    public void setInvLineKey(BigDecimal invLineKey) { this.invLineKey = invLineKey; }
    public String getSrcCode() { return srcCode; }
    public void setSrcCode(String srcCode) { this.srcCode = srcCode; }
    public String getSrcDocId() { return srcDocId; }
    public void setSrcDocId(String srcDocId) { this.srcDocId = srcDocId; }
    public BigDecimal getSrcRecKey() { return srcRecKey; }
    public void setSrcRecKey(BigDecimal srcRecKey) { this.srcRecKey = srcRecKey; }
    public String getSrcLocId() { return srcLocId; }
    public void setSrcLocId(String srcLocId) { this.srcLocId = srcLocId; }
    public Date getDocDate() { return docDate; }
    public void setDocDate(Date docDate) { this.docDate = docDate; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public BigDecimal getStkQty() { return stkQty; }
    public void setStkQty(BigDecimal stkQty) { this.stkQty = stkQty; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public BigDecimal getUomQty() { return uomQty; }
    public void setUomQty(BigDecimal uomQty) { this.uomQty = uomQty; }
}
