/* Stand-in for the maker's bean (EPB): a plain bean of table or view AGEPREPARE_SEG, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class AgeprepareSeg {

    private BigDecimal recKey;
    private BigDecimal mainRecKey;
    private BigDecimal masRecKey;
    private String seg;
    private String segName;
    private String cat1Id;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public String getSeg() { return seg; }
    public void setSeg(String seg) { this.seg = seg; }
    public String getSegName() { return segName; }
    public void setSegName(String segName) { this.segName = segName; }
    public String getCat1Id() { return cat1Id; }
    public void setCat1Id(String cat1Id) { this.cat1Id = cat1Id; }
}
