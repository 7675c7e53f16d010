/* Stand-in for the maker's bean (EPB): a plain bean of table or view INVPOSTLINE_VALCLR, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class InvpostlineValclr {

    private BigDecimal recKey;
    private BigDecimal invPostKey;
    private BigDecimal invLineKey;
    private BigDecimal srcLineRecKey;
    private String srcCode;
    private String srcDocId;
    private BigDecimal srcRecKey;
    private String srcLocId;
    private Date docDate;
    private String stkId;
    private BigDecimal stkQty;
    private BigDecimal stkValue;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getInvPostKey() { return invPostKey; }
    public void setInvPostKey(BigDecimal invPostKey) { this.invPostKey = invPostKey; }
    public BigDecimal getInvLineKey() { return invLineKey; }
    public void setInvLineKey(BigDecimal invLineKey) { this.invLineKey = invLineKey; }
    public BigDecimal getSrcLineRecKey() { return srcLineRecKey; }
    public void setSrcLineRecKey(BigDecimal srcLineRecKey) { this.srcLineRecKey = srcLineRecKey; }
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
    public BigDecimal getStkQty() { return stkQty; }
    public void setStkQty(BigDecimal stkQty) { this.stkQty = stkQty; }
    public BigDecimal getStkValue() { return stkValue; }
    public void setStkValue(BigDecimal stkValue) { this.stkValue = stkValue; }
}
