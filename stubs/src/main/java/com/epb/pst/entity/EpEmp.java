/* Stand-in for the maker's entity bean (EPB): a plain bean of table EP_EMP, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class EpEmp {

    private BigDecimal recKey;
    private String empId;
    private String orgId;
    private String name;
    private String deptId;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getEmpId() { return empId; }
    public void setEmpId(String empId) { this.empId = empId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDeptId() { return deptId; }
    public void setDeptId(String deptId) { this.deptId = deptId; }
}
