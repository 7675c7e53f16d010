/* Stand-in for the maker's bean (EPB): a plain bean of table or view ENQSOCHG, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;
import java.util.Date;

public class Enqsochg {

    private BigDecimal recKey;
    private BigDecimal oriRecKey;
    private BigDecimal lineRecKey;
    private String docId;
    private Date docDate;
    private String stkId;
    private String name;
    private BigDecimal oriStkQty;
    private BigDecimal stkQty;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getOriRecKey() { return oriRecKey; }
    public void setOriRecKey(BigDecimal oriRecKey) { this.oriRecKey = oriRecKey; }
    public BigDecimal getLineRecKey() { return lineRecKey; }
    public void setLineRecKey(BigDecimal lineRecKey) { this.lineRecKey = lineRecKey; }
    public String getDocId() { return docId; }
    public void setDocId(String docId) { this.docId = docId; }
    public Date getDocDate() { return docDate; }
    public void setDocDate(Date docDate) { this.docDate = docDate; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public BigDecimal getOriStkQty() { return oriStkQty; }
    public void setOriStkQty(BigDecimal oriStkQty) { this.oriStkQty = oriStkQty; }
    public BigDecimal getStkQty() { return stkQty; }
    public void setStkQty(BigDecimal stkQty) { this.stkQty = stkQty; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
