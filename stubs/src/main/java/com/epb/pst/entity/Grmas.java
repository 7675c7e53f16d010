/* Stand-in for the maker's bean (EPB): a plain bean of table or view GRMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Grmas {

    private BigDecimal recKey;
    private String docId;
    private String orgId;
    private Character statusFlg;
    private Character taxFlg;
    private BigDecimal taxRate;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getDocId() { return docId; }
    public void setDocId(String docId) { this.docId = docId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public Character getTaxFlg() { return taxFlg; }
    public void setTaxFlg(Character taxFlg) { this.taxFlg = taxFlg; }
    public BigDecimal getTaxRate() { return taxRate; }
    public void setTaxRate(BigDecimal taxRate) { this.taxRate = taxRate; }
}
