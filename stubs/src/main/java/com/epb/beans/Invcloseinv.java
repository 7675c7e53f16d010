/* Stand-in for the maker's bean (EPB): a plain bean of table or view INVCLOSEINV, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;
import java.util.Date;

public class Invcloseinv {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private String orgId;
    private String custId;
    private String srcCode;
    private String srcDocId;
    private BigDecimal srcRecKey;
    private String srcLocId;
    private Date docDate;
    private BigDecimal amt;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getCustId() { return custId; }
    public void setCustId(String custId) { this.custId = custId; }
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
    public BigDecimal getAmt() { return amt; }
    public void setAmt(BigDecimal amt) { this.amt = amt; }
}
