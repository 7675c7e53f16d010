/* Stand-in for the maker's bean (EPB): a plain bean of table or view TRN_FROM_ACCMAS, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;

public class TrnFromAccmas {

    private BigDecimal recKey;
    private String orgId;
    private String accId;
    private String name;
    private Character accType;
    private String contAcc;
    private String currId;
    private String lineRecKey;
    private BigDecimal trnValue;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getAccId() { return accId; }
    public void setAccId(String accId) { this.accId = accId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Character getAccType() { return accType; }
    public void setAccType(Character accType) { this.accType = accType; }
    public String getContAcc() { return contAcc; }
    public void setContAcc(String contAcc) { this.contAcc = contAcc; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public String getLineRecKey() { return lineRecKey; }
    public void setLineRecKey(String lineRecKey) { this.lineRecKey = lineRecKey; }
    public BigDecimal getTrnValue() { return trnValue; }
    public void setTrnValue(BigDecimal trnValue) { this.trnValue = trnValue; }
}
