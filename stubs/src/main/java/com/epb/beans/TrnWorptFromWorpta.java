/* Stand-in for the maker's bean (EPB): a plain bean of table or view TRN_WORPT_FROM_WORPTA, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Keeps one row's values in private fields with plain getters and setters, the hours as BigDecimal
 * and the action date as java.util.Date, each stored as given with no check or copy.
 */
public class TrnWorptFromWorpta {

    private BigDecimal recKey;
    private String orgId;
    private String locId;
    private String docId;
    private String woDocId;
    private String optId;
    private String empId;
    private Date actionDate;
    private BigDecimal hrsUsed;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getLocId() { return locId; }
    public void setLocId(String locId) { this.locId = locId; }
    public String getDocId() { return docId; }
    public void setDocId(String docId) { this.docId = docId; }
    public String getWoDocId() { return woDocId; }
    public void setWoDocId(String woDocId) { this.woDocId = woDocId; }
    public String getOptId() { return optId; }
    public void setOptId(String optId) { this.optId = optId; }
    public String getEmpId() { return empId; }
    public void setEmpId(String empId) { this.empId = empId; }
    public Date getActionDate() { return actionDate; }
    public void setActionDate(Date actionDate) { this.actionDate = actionDate; }
    public BigDecimal getHrsUsed() { return hrsUsed; }
    public void setHrsUsed(BigDecimal hrsUsed) { this.hrsUsed = hrsUsed; }
}
