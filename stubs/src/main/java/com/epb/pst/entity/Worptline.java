/* Stand-in for the maker's entity bean (EPB): a plain bean of table WORPTLINE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

public class Worptline {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private String woDocId;
    private BigInteger woRecKey;
    private String stkId;
    private Character woType;
    private String optId;
    private BigInteger optRecKey;
    private String optNo;
    private String description;
    private Character optType;
    private String suppId;
    private String suppName;
    private String costId;
    private Date actionDate;
    private BigDecimal goodQty;
    private BigDecimal badQty;
    private BigDecimal repairQty;
    private BigDecimal hrsUsed;
    private String rptUomId;
    private BigDecimal rptUomRatio;
    private BigDecimal worptRecKey;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public String getWoDocId() { return woDocId; }
    public void setWoDocId(String woDocId) { this.woDocId = woDocId; }
    public BigInteger getWoRecKey() { return woRecKey; }
    public void setWoRecKey(BigInteger woRecKey) { this.woRecKey = woRecKey; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public Character getWoType() { return woType; }
    public void setWoType(Character woType) { this.woType = woType; }
    public String getOptId() { return optId; }
    public void setOptId(String optId) { this.optId = optId; }
    public BigInteger getOptRecKey() { return optRecKey; }
    public void setOptRecKey(BigInteger optRecKey) { this.optRecKey = optRecKey; }
    public String getOptNo() { return optNo; }
    public void setOptNo(String optNo) { this.optNo = optNo; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public Character getOptType() { return optType; }
    public void setOptType(Character optType) { this.optType = optType; }
    public String getSuppId() { return suppId; }
    public void setSuppId(String suppId) { this.suppId = suppId; }
    public String getSuppName() { return suppName; }
    public void setSuppName(String suppName) { this.suppName = suppName; }
    public String getCostId() { return costId; }
    public void setCostId(String costId) { this.costId = costId; }
    public Date getActionDate() { return actionDate; }
    public void setActionDate(Date actionDate) { this.actionDate = actionDate; }
    public BigDecimal getGoodQty() { return goodQty; }
    public void setGoodQty(BigDecimal goodQty) { this.goodQty = goodQty; }
    public BigDecimal getBadQty() { return badQty; }
    public void setBadQty(BigDecimal badQty) { this.badQty = badQty; }
    public BigDecimal getRepairQty() { return repairQty; }
    public void setRepairQty(BigDecimal repairQty) { this.repairQty = repairQty; }
    public BigDecimal getHrsUsed() { return hrsUsed; }
    public void setHrsUsed(BigDecimal hrsUsed) { this.hrsUsed = hrsUsed; }
    public String getRptUomId() { return rptUomId; }
    public void setRptUomId(String rptUomId) { this.rptUomId = rptUomId; }
    public BigDecimal getRptUomRatio() { return rptUomRatio; }
    public void setRptUomRatio(BigDecimal rptUomRatio) { this.rptUomRatio = rptUomRatio; }
    public BigDecimal getWorptRecKey() { return worptRecKey; }
    public void setWorptRecKey(BigDecimal worptRecKey) { this.worptRecKey = worptRecKey; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
