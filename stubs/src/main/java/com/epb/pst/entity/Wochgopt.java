/* Stand-in for the maker's entity bean (EPB): a plain bean of table WOCHGOPT, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Wochgopt {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private String optId;
    private String description;
    private Character optType;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public String getOptId() { return optId; }
    public void setOptId(String optId) { this.optId = optId; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public Character getOptType() { return optType; }
    public void setOptType(Character optType) { this.optType = optType; }
}
