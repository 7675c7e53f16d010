/* Stand-in for the maker's bean (EPB): a plain bean of table or view SVTYPE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Svtype {

    private BigDecimal recKey;
    private String svtypeId;
    private String orgId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getSvtypeId() { return svtypeId; }
    public void setSvtypeId(String svtypeId) { this.svtypeId = svtypeId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
