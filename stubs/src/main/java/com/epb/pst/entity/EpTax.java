/* Stand-in for the maker's entity bean (EPB): a plain bean of table EP_TAX, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class EpTax {

    private BigDecimal recKey;
    private String taxId;
    private String orgId;
    private String name;
    private Character taxType;
    private BigDecimal taxRate;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getTaxId() { return taxId; }
    public void setTaxId(String taxId) { this.taxId = taxId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Character getTaxType() { return taxType; }
    public void setTaxType(Character taxType) { this.taxType = taxType; }
    public BigDecimal getTaxRate() { return taxRate; }
    public void setTaxRate(BigDecimal taxRate) { this.taxRate = taxRate; }
}
