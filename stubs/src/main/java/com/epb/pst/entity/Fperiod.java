/* Stand-in for the maker's bean (EPB): a plain bean of table or view FPERIOD, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class Fperiod {

    private BigDecimal recKey;
    private String orgId;
    private Short fyear;
    private Short fperiod;
    private Date startDate;
    private Date endDate;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public Short getFyear() { return fyear; }
    public void setFyear(Short fyear) { this.fyear = fyear; }
    public Short getFperiod() { return fperiod; }
    public void setFperiod(Short fperiod) { this.fperiod = fperiod; }
    public Date getStartDate() { return startDate; }
    public void setStartDate(Date startDate) { this.startDate = startDate; }
    public Date getEndDate() { return endDate; }
    public void setEndDate(Date endDate) { this.endDate = endDate; }
}
