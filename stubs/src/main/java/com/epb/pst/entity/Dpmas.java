/* Stand-in for the maker's bean (EPB): a plain bean of table or view DPMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Dpmas {

    private BigDecimal recKey;
    private String docId;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getDocId() { return docId; }
    public void setDocId(String docId) { this.docId = docId; }
}
