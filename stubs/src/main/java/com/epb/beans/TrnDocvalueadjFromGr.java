/* Stand-in for the maker's bean (EPB): a plain bean of table or view TRN_DOCVALUEADJ_FROM_GR, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;
import java.util.Date;

public class TrnDocvalueadjFromGr {

    private BigDecimal recKey;
    private BigDecimal lineRecKey;
    private String docId;
    private Date docDate;
    private String orgId;
    private String locId;
    private Character statusFlg;
    private String suppId;
    private String currId;
    private BigDecimal currRate;
    private String taxId;
    private Character taxFlg;
    private String storeId;
    private String pluId;
    private String stkId;
    private String name;
    private String uom;
    private String uomId;
    private BigDecimal uomRatio;
    private BigDecimal uomQty;
    private BigDecimal stkQty;
    private BigDecimal listPrice;
    private String discChr;
    private BigDecimal discNum;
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
    public String getSuppId() { return suppId; }
    public void setSuppId(String suppId) { this.suppId = suppId; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public BigDecimal getCurrRate() { return currRate; }
    public void setCurrRate(BigDecimal currRate) { this.currRate = currRate; }
    public String getTaxId() { return taxId; }
    public void setTaxId(String taxId) { this.taxId = taxId; }
    public Character getTaxFlg() { return taxFlg; }
    public void setTaxFlg(Character taxFlg) { this.taxFlg = taxFlg; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getPluId() { return pluId; }
    public void setPluId(String pluId) { this.pluId = pluId; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUom() { return uom; }
    public void setUom(String uom) { this.uom = uom; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public BigDecimal getUomRatio() { return uomRatio; }
    public void setUomRatio(BigDecimal uomRatio) { this.uomRatio = uomRatio; }
    public BigDecimal getUomQty() { return uomQty; }
    public void setUomQty(BigDecimal uomQty) { this.uomQty = uomQty; }
    public BigDecimal getStkQty() { return stkQty; }
    public void setStkQty(BigDecimal stkQty) { this.stkQty = stkQty; }
    public BigDecimal getListPrice() { return listPrice; }
    public void setListPrice(BigDecimal listPrice) { this.listPrice = listPrice; }
    public String getDiscChr() { return discChr; }
    public void setDiscChr(String discChr) { this.discChr = discChr; }
    public BigDecimal getDiscNum() { return discNum; }
    public void setDiscNum(BigDecimal discNum) { this.discNum = discNum; }
    public BigDecimal getNetPrice() { return netPrice; }
    public void setNetPrice(BigDecimal netPrice) { this.netPrice = netPrice; }
}
