/* Stand-in for the maker's entity bean (EPB): a plain bean of table PROJMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Projmas {

    private BigDecimal recKey;
    private String projId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getProjId() { return projId; }
    public void setProjId(String projId) { this.projId = projId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
