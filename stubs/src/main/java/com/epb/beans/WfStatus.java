/* Stand-in for the maker's bean (EPB): a plain bean of table or view WF_STATUS, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Keeps one row's values in private fields with plain getters and setters, both keys as BigDecimal
 * and the status flag as Character, each stored as given with no check or copy.
 */
public class WfStatus {

    private BigDecimal recKey;
    private BigDecimal srcRecKey;
    private String srcCode;
    private String nodeName;
    private Character statusFlg;
    private String userId;
    private Date actionDate;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getSrcRecKey() { return srcRecKey; }
    public void setSrcRecKey(BigDecimal srcRecKey) { this.srcRecKey = srcRecKey; }
    public String getSrcCode() { return srcCode; }
    public void setSrcCode(String srcCode) { this.srcCode = srcCode; }
    public String getNodeName() { return nodeName; }
    public void setNodeName(String nodeName) { this.nodeName = nodeName; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public Date getActionDate() { return actionDate; }
    public void setActionDate(Date actionDate) { this.actionDate = actionDate; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
