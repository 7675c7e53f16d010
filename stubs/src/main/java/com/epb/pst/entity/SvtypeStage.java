/* Stand-in for the maker's bean (EPB): a plain bean of table or view SVTYPE_STAGE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.math.BigInteger;

public class SvtypeStage {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private String svtypeId;
    private BigInteger lineNo;
    private String name;
    private BigDecimal totalAmt;
    private BigDecimal discount;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public String getSvtypeId() { return svtypeId; }
    public void setSvtypeId(String svtypeId) { this.svtypeId = svtypeId; }
    public BigInteger getLineNo() { return lineNo; }
    public void setLineNo(BigInteger lineNo) { this.lineNo = lineNo; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public BigDecimal getTotalAmt() { return totalAmt; }
    public void setTotalAmt(BigDecimal totalAmt) { this.totalAmt = totalAmt; }
    public BigDecimal getDiscount() { return discount; }
    public void setDiscount(BigDecimal discount) { this.discount = discount; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
