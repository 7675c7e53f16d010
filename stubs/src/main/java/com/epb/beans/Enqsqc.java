/* Stand-in for the maker's bean (EPB): a plain bean of table or view ENQSQC, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;
import java.util.Date;

public class Enqsqc {

    private BigDecimal recKey;
    private BigDecimal lineRecKey;
    private String docId;
    private Date docDate;
    private String orgId;
    private String locId;
    private String custId;
    private String custName;
    private BigDecimal lineNo;
    private String stkId;
    private String name;
    private BigDecimal stkQty;
    private Character statusFlg;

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
    public String getCustId() { return custId; }
    public void setCustId(String custId) { this.custId = custId; }
    public String getCustName() { return custName; }
    public void setCustName(String custName) { this.custName = custName; }
    public BigDecimal getLineNo() { return lineNo; }
    public void setLineNo(BigDecimal lineNo) { this.lineNo = lineNo; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public BigDecimal getStkQty() { return stkQty; }
    public void setStkQty(BigDecimal stkQty) { this.stkQty = stkQty; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
}
