/* Stand-in for the maker's bean (EPB): a plain bean of table or view POS_MC_ITEM, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.math.BigInteger;

public class PosMcItem {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private BigDecimal lineNo;
    private String subMcId;
    private BigInteger priorityNo;
    private Character headFlg;
    private Character ptsFlg;
    private Character subType;
    private Character subType1;
    private Character totalType;
    private Character vipDiscFlg;
    private BigDecimal netPrice;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public BigDecimal getLineNo() { return lineNo; }
    public void setLineNo(BigDecimal lineNo) { this.lineNo = lineNo; }
    public String getSubMcId() { return subMcId; }
    public void setSubMcId(String subMcId) { this.subMcId = subMcId; }
    public BigInteger getPriorityNo() { return priorityNo; }
    public void setPriorityNo(BigInteger priorityNo) { this.priorityNo = priorityNo; }
    public Character getHeadFlg() { return headFlg; }
    public void setHeadFlg(Character headFlg) { this.headFlg = headFlg; }
    public Character getPtsFlg() { return ptsFlg; }
    public void setPtsFlg(Character ptsFlg) { this.ptsFlg = ptsFlg; }
    public Character getSubType() { return subType; }
    public void setSubType(Character subType) { this.subType = subType; }
    public Character getSubType1() { return subType1; }
    public void setSubType1(Character subType1) { this.subType1 = subType1; }
    public Character getTotalType() { return totalType; }
    public void setTotalType(Character totalType) { this.totalType = totalType; }
    public Character getVipDiscFlg() { return vipDiscFlg; }
    public void setVipDiscFlg(Character vipDiscFlg) { this.vipDiscFlg = vipDiscFlg; }
    public BigDecimal getNetPrice() { return netPrice; }
    public void setNetPrice(BigDecimal netPrice) { this.netPrice = netPrice; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
