/* Stand-in for the maker's bean (EPB): a plain bean of table or view SIPLINE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.math.BigInteger;

public class Sipline {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private BigDecimal lineNo;
    private String orgId;
    private String custId;
    private String name;
    private Character moveType;
    private String sipType;
    private Character statusFlg;
    private String fromEpbId;
    private String toEpbId;
    private String srcAppCode;
    private String srcLocId;
    private String srcDocId;
    private BigDecimal srcRecKey;
    private BigInteger salesmasRecKey;
    private String salesmasLocId;
    private String salesmasDocId;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public BigDecimal getLineNo() { return lineNo; }
    public void setLineNo(BigDecimal lineNo) { this.lineNo = lineNo; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getCustId() { return custId; }
    public void setCustId(String custId) { this.custId = custId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Character getMoveType() { return moveType; }
    public void setMoveType(Character moveType) { this.moveType = moveType; }
    public String getSipType() { return sipType; }
    public void setSipType(String sipType) { this.sipType = sipType; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public String getFromEpbId() { return fromEpbId; }
    public void setFromEpbId(String fromEpbId) { this.fromEpbId = fromEpbId; }
    public String getToEpbId() { return toEpbId; }
    public void setToEpbId(String toEpbId) { this.toEpbId = toEpbId; }
    public String getSrcAppCode() { return srcAppCode; }
    public void setSrcAppCode(String srcAppCode) { this.srcAppCode = srcAppCode; }
    public String getSrcLocId() { return srcLocId; }
    public void setSrcLocId(String srcLocId) { this.srcLocId = srcLocId; }
    public String getSrcDocId() { return srcDocId; }
    public void setSrcDocId(String srcDocId) { this.srcDocId = srcDocId; }
    public BigDecimal getSrcRecKey() { return srcRecKey; }
    public void setSrcRecKey(BigDecimal srcRecKey) { this.srcRecKey = srcRecKey; }
    public BigInteger getSalesmasRecKey() { return salesmasRecKey; }
    public void setSalesmasRecKey(BigInteger salesmasRecKey) { this.salesmasRecKey = salesmasRecKey; }
    public String getSalesmasLocId() { return salesmasLocId; }
    public void setSalesmasLocId(String salesmasLocId) { this.salesmasLocId = salesmasLocId; }
    public String getSalesmasDocId() { return salesmasDocId; }
    public void setSalesmasDocId(String salesmasDocId) { this.salesmasDocId = salesmasDocId; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
