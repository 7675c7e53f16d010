/* Stand-in for the maker's bean (EPB): a plain bean of table or view TRN_DOCVALUEADJ_FROM_WGR, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;
import java.util.Date;

public class TrnDocvalueadjFromWgr {

    private BigDecimal recKey;
    private BigDecimal lineRecKey;
    private String docId;
    private Date docDate;
    private String orgId;
    private String locId;
    private Character statusFlg;
    private String optId;
    private String refStkId;
    private String currId;
    private BigDecimal currRate;
    private String storeId;
    private String stkId;
    private String name;
    private String uomId;
    private BigDecimal uomQty;
    private BigDecimal stkQty;
    private BigDecimal netPrice;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getLineRecKey() { return lineRecKey; }
    public void setLineRecKey(BigDecimal lineRecKey) { this.lineRecKey = lineRecKey; }
    public String getDocId() { return docId; }
    public void setDocId(String docId) { this.docId = docId; }
    public Date getDocDate() { return docDate; }
    public void setDocDate(Date docDate) { this.docDate = docDate; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getLocId() { return locId; }
    public void setLocId(String locId) { this.locId = locId; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public String getOptId() { return optId; }
    public void setOptId(String optId) { this.optId = optId; }
    public String getRefStkId() { return refStkId; }
    public void setRefStkId(String refStkId) { this.refStkId = refStkId; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public BigDecimal getCurrRate() { return currRate; }
    public void setCurrRate(BigDecimal currRate) { this.currRate = currRate; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public BigDecimal getUomQty() { return uomQty; }
    public void setUomQty(BigDecimal uomQty) { this.uomQty = uomQty; }
    public BigDecimal getStkQty() { return stkQty; }
    public void setStkQty(BigDecimal stkQty) { this.stkQty = stkQty; }
    public BigDecimal getNetPrice() { return netPrice; }
    public void setNetPrice(BigDecimal netPrice) { this.netPrice = netPrice; }
}
