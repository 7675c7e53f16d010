/* Stand-in for the maker's bean (EPB): a plain bean of table or view DOCREFMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Docrefmas {

    private BigDecimal recKey;
    private String docrefId;
    private String orgId;
    private String name;
    private String ref1;
    private String ref2;
    private String ref3;
    private String ref4;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getDocrefId() { return docrefId; }
    public void setDocrefId(String docrefId) { this.docrefId = docrefId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getRef1() { return ref1; }
    public void setRef1(String ref1) { this.ref1 = ref1; }
    public String getRef2() { return ref2; }
    public void setRef2(String ref2) { this.ref2 = ref2; }
    public String getRef3() { return ref3; }
    public void setRef3(String ref3) { this.ref3 = ref3; }
    public String getRef4() { return ref4; }
    public void setRef4(String ref4) { this.ref4 = ref4; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
