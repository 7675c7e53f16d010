/* Stand-in for the maker's bean (EPB): a plain bean of table or view SO_POOL_LOG, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.math.BigInteger;

public class SoPoolLog {

    private BigDecimal recKey;
    private Integer siteNum;
    private BigInteger soMasRecKey;
    private BigInteger soRecKey;
    private BigInteger recKeyRef;
    private BigDecimal comUomQty;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public Integer getSiteNum() { return siteNum; }
    public void setSiteNum(Integer siteNum) { this.siteNum = siteNum; }
    public BigInteger getSoMasRecKey() { return soMasRecKey; }
    public void setSoMasRecKey(BigInteger soMasRecKey) { this.soMasRecKey = soMasRecKey; }
    public BigInteger getSoRecKey() { return soRecKey; }
    public void setSoRecKey(BigInteger soRecKey) { this.soRecKey = soRecKey; }
    public BigInteger getRecKeyRef() { return recKeyRef; }
    public void setRecKeyRef(BigInteger recKeyRef) { this.recKeyRef = recKeyRef; }
    public BigDecimal getComUomQty() { return comUomQty; }
    public void setComUomQty(BigDecimal comUomQty) { this.comUomQty = comUomQty; }
}
