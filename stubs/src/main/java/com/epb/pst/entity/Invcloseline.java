/* Stand-in for the maker's bean (EPB): a plain bean of table or view INVCLOSELINE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Invcloseline {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private BigDecimal lineNo;
    private String invmoveId;
    private String srcCode;
    private String srcDocId;
    private String stkglId;
    private String stkglName;
    private String name;
    private Character prType;
    private BigDecimal amt;
    private String stkAccId;
    private String stkAccName;
    private String costAccId;
    private String costAccName;
    private String deptId;
    private String projId;
    private String csId;
    private String empId;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public BigDecimal getLineNo() { return lineNo; }
    public void setLineNo(BigDecimal lineNo) { this.lineNo = lineNo; }
    public String getInvmoveId() { return invmoveId; }
    public void setInvmoveId(String invmoveId) { this.invmoveId = invmoveId; }
    public String getSrcCode() { return srcCode; }
    public void setSrcCode(String srcCode) { this.srcCode = srcCode; }
    public String getSrcDocId() { return srcDocId; }
    public void setSrcDocId(String srcDocId) { this.srcDocId = srcDocId; }
    public String getStkglId() { return stkglId; }
    public void setStkglId(String stkglId) { this.stkglId = stkglId; }
    public String getStkglName() { return stkglName; }
    public void setStkglName(String stkglName) { this.stkglName = stkglName; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Character getPrType() { return prType; }
    public void setPrType(Character prType) { this.prType = prType; }
    public BigDecimal getAmt() { return amt; }
    public void setAmt(BigDecimal amt) { this.amt = amt; }
    public String getStkAccId() { return stkAccId; }
    public void setStkAccId(String stkAccId) { this.stkAccId = stkAccId; }
    public String getStkAccName() { return stkAccName; }
    public void setStkAccName(String stkAccName) { this.stkAccName = stkAccName; }
    public String getCostAccId() { return costAccId; }
    public void setCostAccId(String costAccId) { this.costAccId = costAccId; }
    public String getCostAccName() { return costAccName; }
    public void setCostAccName(String costAccName) { this.costAccName = costAccName; }
    public String getDeptId() { return deptId; }
    public void setDeptId(String deptId) { this.deptId = deptId; }
    public String getProjId() { return projId; }
    public void setProjId(String projId) { this.projId = projId; }
    public String getCsId() { return csId; }
    public void setCsId(String csId) { this.csId = csId; }
    public String getEmpId() { return empId; }
    public void setEmpId(String empId) { this.empId = empId; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
