/* Stand-in for the maker's bean (EPB): a plain bean of table or view POS_VIP_CLASS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class PosVipClass {

    private BigDecimal recKey;
    private String classId;
    private String orgId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getClassId() { return classId; }
    public void setClassId(String classId) { this.classId = classId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
