/* Stand-in for the maker's bean (EPB): a plain bean of table or view ENQSO, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

public class Enqso {

    private BigDecimal recKey;
    private BigInteger lineRecKey;
    private BigDecimal oriRecKey;
    private String docId;
    private Date docDate;
    private String orgId;
    private String locId;
    private String custId;
    private String custName;
    private Character statusFlg;
    private BigDecimal lineNo;
    private String stkId;
    private String name;
    private BigDecimal stkQty;
    private String uomId;
    private BigDecimal netPrice;
    private BigDecimal lineTotalNet;
    private Date expDlyDate;
    private Date comDlyDate;
    private Date refDate;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigInteger getLineRecKey() { return lineRecKey; }
    public void setLineRecKey(BigInteger lineRecKey) { this.lineRecKey = lineRecKey; }
    public BigDecimal getOriRecKey() { return oriRecKey; }
    public void setOriRecKey(BigDecimal oriRecKey) { this.oriRecKey = oriRecKey; }
    public String getDocId() { return docId; }
    public void setDocId(String docId) { this.docId = docId; }
    public Date getDocDate() { return docDate; }
    public void setDocDate(Date docDate) { this.docDate = docDate; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getLocId() { return locId; }
    public void setLocId(String locId) { this.locId = locId; }
    public String getCustId() { return custId; }
    public void setCustId(String custId) { this.custId = custId; }
    public String getCustName() { return custName; }
    public void setCustName(String custName) { this.custName = custName; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public BigDecimal getLineNo() { return lineNo; }
    public void setLineNo(BigDecimal lineNo) { this.lineNo = lineNo; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public BigDecimal getStkQty() { return stkQty; }
    public void setStkQty(BigDecimal stkQty) { this.stkQty = stkQty; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public BigDecimal getNetPrice() { return netPrice; }
    public void setNetPrice(BigDecimal netPrice) { this.netPrice = netPrice; }
    public BigDecimal getLineTotalNet() { return lineTotalNet; }
    public void setLineTotalNet(BigDecimal lineTotalNet) { this.lineTotalNet = lineTotalNet; }
    public Date getExpDlyDate() { return expDlyDate; }
    public void setExpDlyDate(Date expDlyDate) { this.expDlyDate = expDlyDate; }
    public Date getComDlyDate() { return comDlyDate; }
    public void setComDlyDate(Date comDlyDate) { this.comDlyDate = comDlyDate; }
    public Date getRefDate() { return refDate; }
    public void setRefDate(Date refDate) { this.refDate = refDate; }
}
