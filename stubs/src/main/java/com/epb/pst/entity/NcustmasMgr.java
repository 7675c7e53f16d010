/* Stand-in for the maker's bean (EPB): a plain bean of table or view NCUSTMAS_MGR, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class NcustmasMgr {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private String empId;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public String getEmpId() { return empId; }
    public void setEmpId(String empId) { this.empId = empId; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
