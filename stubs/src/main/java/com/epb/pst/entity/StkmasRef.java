/* Stand-in for the maker's bean (EPB): a plain bean of table or view STKMAS_REF, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class StkmasRef {

    private BigDecimal recKey;
    private String stkId;
    private String stkattr1;
    private String stkattr1Ref1;
    private String stkattr1Ref2;
    private String stkattr1Ref3;
    private String stkattr1Ref4;
    private String stkattr2;
    private String stkattr2Ref1;
    private String stkattr2Ref2;
    private String stkattr2Ref3;
    private String stkattr2Ref4;
    private String stkattr3;
    private String stkattr4;
    private String stkattr5;
    private String name;
    private BigDecimal sortNum;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getStkattr1() { return stkattr1; }
    public void setStkattr1(String stkattr1) { this.stkattr1 = stkattr1; }
    public String getStkattr1Ref1() { return stkattr1Ref1; }
    public void setStkattr1Ref1(String stkattr1Ref1) { this.stkattr1Ref1 = stkattr1Ref1; }
    public String getStkattr1Ref2() { return stkattr1Ref2; }
    public void setStkattr1Ref2(String stkattr1Ref2) { this.stkattr1Ref2 = stkattr1Ref2; }
    public String getStkattr1Ref3() { return stkattr1Ref3; }
    public void setStkattr1Ref3(String stkattr1Ref3) { this.stkattr1Ref3 = stkattr1Ref3; }
    public String getStkattr1Ref4() { return stkattr1Ref4; }
    public void setStkattr1Ref4(String stkattr1Ref4) { this.stkattr1Ref4 = stkattr1Ref4; }
    public String getStkattr2() { return stkattr2; }
    public void setStkattr2(String stkattr2) { this.stkattr2 = stkattr2; }
    public String getStkattr2Ref1() { return stkattr2Ref1; }
    public void setStkattr2Ref1(String stkattr2Ref1) { this.stkattr2Ref1 = stkattr2Ref1; }
    public String getStkattr2Ref2() { return stkattr2Ref2; }
    public void setStkattr2Ref2(String stkattr2Ref2) { this.stkattr2Ref2 = stkattr2Ref2; }
    public String getStkattr2Ref3() { return stkattr2Ref3; }
    public void setStkattr2Ref3(String stkattr2Ref3) { this.stkattr2Ref3 = stkattr2Ref3; }
    public String getStkattr2Ref4() { return stkattr2Ref4; }
    public void setStkattr2Ref4(String stkattr2Ref4) { this.stkattr2Ref4 = stkattr2Ref4; }
    public String getStkattr3() { return stkattr3; }
    public void setStkattr3(String stkattr3) { this.stkattr3 = stkattr3; }
    public String getStkattr4() { return stkattr4; }
    public void setStkattr4(String stkattr4) { this.stkattr4 = stkattr4; }
    public String getStkattr5() { return stkattr5; }
    public void setStkattr5(String stkattr5) { this.stkattr5 = stkattr5; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public BigDecimal getSortNum() { return sortNum; }
    public void setSortNum(BigDecimal sortNum) { this.sortNum = sortNum; }
}
