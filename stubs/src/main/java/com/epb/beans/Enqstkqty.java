/* Stand-in for the maker's bean (EPB): a plain bean of table or view ENQSTKQTY, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;
import java.util.Date;

public class Enqstkqty {

    private BigDecimal recKey;
    private String orgId;
    private String storeId;
    private String stkId;
    private String name;
    private String model;
    private Character type;
    private Date dueDate;
    private Date docDate;
    private String uom;
    private String uomId;
    private BigDecimal uomQty;
    private BigDecimal stkQty;
    private String csId;
    private String userId;
    private String srcCode;
    private String srcDocId;
    private BigDecimal srcRecKey;
    private String srcLocId;
    private String projId;
    private String brandId;
    private String cat1Id;
    private String cat2Id;
    private String cat3Id;
    private String cat4Id;
    private String cat5Id;
    private String cat6Id;
    private String cat7Id;
    private String cat8Id;
    private String stkattr1;
    private String stkattr2;
    private String stkattr3;
    private String stkattr4;
    private String stkattr5;
    private Character source;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public Character getType() { return type; }
    public void setType(Character type) { this.type = type; }
    public Date getDueDate() { return dueDate; }
    public void setDueDate(Date dueDate) { this.dueDate = dueDate; }
    public Date getDocDate() { return docDate; }
    public void setDocDate(Date docDate) { this.docDate = docDate; }
    public String getUom() { return uom; }
    public void setUom(String uom) { this.uom = uom; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public BigDecimal getUomQty() { return uomQty; }
    public void setUomQty(BigDecimal uomQty) { this.uomQty = uomQty; }
    public BigDecimal getStkQty() { return stkQty; }
    public void setStkQty(BigDecimal stkQty) { this.stkQty = stkQty; }
    public String getCsId() { return csId; }
    public void setCsId(String csId) { this.csId = csId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getSrcCode() { return srcCode; }
    public void setSrcCode(String srcCode) { this.srcCode = srcCode; }
    public String getSrcDocId() { return srcDocId; }
    public void setSrcDocId(String srcDocId) { this.srcDocId = srcDocId; }
    public BigDecimal getSrcRecKey() { return srcRecKey; }
    public void setSrcRecKey(BigDecimal srcRecKey) { this.srcRecKey = srcRecKey; }
    public String getSrcLocId() { return srcLocId; }
    public void setSrcLocId(String srcLocId) { this.srcLocId = srcLocId; }
    public String getProjId() { return projId; }
    public void setProjId(String projId) { this.projId = projId; }
    public String getBrandId() { return brandId; }
    public void setBrandId(String brandId) { this.brandId = brandId; }
    public String getCat1Id() { return cat1Id; }
    public void setCat1Id(String cat1Id) { this.cat1Id = cat1Id; }
    public String getCat2Id() { return cat2Id; }
    public void setCat2Id(String cat2Id) { this.cat2Id = cat2Id; }
    public String getCat3Id() { return cat3Id; }
    public void setCat3Id(String cat3Id) { this.cat3Id = cat3Id; }
    public String getCat4Id() { return cat4Id; }
    public void setCat4Id(String cat4Id) { this.cat4Id = cat4Id; }
    public String getCat5Id() { return cat5Id; }
    public void setCat5Id(String cat5Id) { this.cat5Id = cat5Id; }
    public String getCat6Id() { return cat6Id; }
    public void setCat6Id(String cat6Id) { this.cat6Id = cat6Id; }
    public String getCat7Id() { return cat7Id; }
    public void setCat7Id(String cat7Id) { this.cat7Id = cat7Id; }
    public String getCat8Id() { return cat8Id; }
    public void setCat8Id(String cat8Id) { this.cat8Id = cat8Id; }
    public String getStkattr1() { return stkattr1; }
    public void setStkattr1(String stkattr1) { this.stkattr1 = stkattr1; }
    public String getStkattr2() { return stkattr2; }
    public void setStkattr2(String stkattr2) { this.stkattr2 = stkattr2; }
    public String getStkattr3() { return stkattr3; }
    public void setStkattr3(String stkattr3) { this.stkattr3 = stkattr3; }
    public String getStkattr4() { return stkattr4; }
    public void setStkattr4(String stkattr4) { this.stkattr4 = stkattr4; }
    public String getStkattr5() { return stkattr5; }
    public void setStkattr5(String stkattr5) { this.stkattr5 = stkattr5; }
    public Character getSource() { return source; }
    public void setSource(Character source) { this.source = source; }
}
