/* Stand-in for the maker's bean (EPB): a plain bean of table or view STKMAS_NOTE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class StkmasNote {

    private BigDecimal recKey;
    private String stkId;
    private String note;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
}
