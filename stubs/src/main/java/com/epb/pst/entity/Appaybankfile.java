/* Stand-in for the maker's bean (EPB): a plain bean of table or view APPAYBANKFILE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Appaybankfile {

    private BigDecimal recKey;
    private BigDecimal mainRecKey;
    private BigDecimal lineNo;
    private String fileSeg;
    private String lineText;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public BigDecimal getLineNo() { return lineNo; }
    public void setLineNo(BigDecimal lineNo) { this.lineNo = lineNo; }
    public String getFileSeg() { return fileSeg; }
    public void setFileSeg(String fileSeg) { this.fileSeg = fileSeg; }
    public String getLineText() { return lineText; }
    public void setLineText(String lineText) { this.lineText = lineText; }
}
