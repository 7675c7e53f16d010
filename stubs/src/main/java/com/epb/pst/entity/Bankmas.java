/* Stand-in for the maker's bean (EPB): a plain bean of table or view BANKMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Bankmas {

    private BigDecimal recKey;
    private String bankId;
    private String name;
    private String currId;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getBankId() { return bankId; }
    public void setBankId(String bankId) { this.bankId = bankId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
}
