/* Stand-in for the maker's entity bean (EPB): a plain bean of table GLANA_DTL, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class GlanaDtl {

    private BigDecimal recKey;
    private String glanaId;
    private String code;
    private String orgId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getGlanaId() { return glanaId; }
    public void setGlanaId(String glanaId) { this.glanaId = glanaId; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
