/* Stand-in for the maker's entity bean (EPB): a plain bean of table OPTMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Optmas {

    private BigDecimal recKey;
    private String optId;
    private String orgId;
    private String description;
    private Character optType;
    private String remark;
    private String ref1;
    private String ref2;
    private String ref3;
    private String ref4;
    private String storeId;
    private String costId;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getOptId() { return optId; }
    public void setOptId(String optId) { this.optId = optId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public Character getOptType() { return optType; }
    public void setOptType(Character optType) { this.optType = optType; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getRef1() { return ref1; }
    public void setRef1(String ref1) { this.ref1 = ref1; }
    public String getRef2() { return ref2; }
    public void setRef2(String ref2) { this.ref2 = ref2; }
    public String getRef3() { return ref3; }
    public void setRef3(String ref3) { this.ref3 = ref3; }
    public String getRef4() { return ref4; }
    public void setRef4(String ref4) { this.ref4 = ref4; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getCostId() { return costId; }
    public void setCostId(String costId) { this.costId = costId; }
}
