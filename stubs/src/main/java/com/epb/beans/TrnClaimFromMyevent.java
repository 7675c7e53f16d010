/* Stand-in for the maker's bean (EPB): a plain bean of table or view TRN_CLAIM_FROM_MYEVENT, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;
import java.util.Date;

public class TrnClaimFromMyevent {

    private BigDecimal recKey;
    private String orgId;
    private Date eventDate;
    private Character type;
    private Character eventStart;
    private Character eventEnd;
    private String claimId;
    private String custId;
    private String empId;
    private String activityId;
    private String contact;
    private String subject;
    private String currId;
    private BigDecimal currAmt;
    private BigDecimal trnQty;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public Date getEventDate() { return eventDate; }
    public void setEventDate(Date eventDate) { this.eventDate = eventDate; }
    public Character getType() { return type; }
    public void setType(Character type) { this.type = type; }
    public Character getEventStart() { return eventStart; }
    public void setEventStart(Character eventStart) { this.eventStart = eventStart; }
    public Character getEventEnd() { return eventEnd; }
    public void setEventEnd(Character eventEnd) { this.eventEnd = eventEnd; }
    public String getClaimId() { return claimId; }
    public void setClaimId(String claimId) { this.claimId = claimId; }
    public String getCustId() { return custId; }
    public void setCustId(String custId) { this.custId = custId; }
    public String getEmpId() { return empId; }
    public void setEmpId(String empId) { this.empId = empId; }
    public String getActivityId() { return activityId; }
    public void setActivityId(String activityId) { this.activityId = activityId; }
    public String getContact() { return contact; }
    public void setContact(String contact) { this.contact = contact; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public BigDecimal getCurrAmt() { return currAmt; }
    public void setCurrAmt(BigDecimal currAmt) { this.currAmt = currAmt; }
    public BigDecimal getTrnQty() { return trnQty; }
    public void setTrnQty(BigDecimal trnQty) { this.trnQty = trnQty; }
}
