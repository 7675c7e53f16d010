/* Stand-in for the maker's bean (EPB): a plain bean of table or view TRN_PLUPRICECHG_FROM_PLUMAS, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;

public class TrnPlupricechgFromPlumas {

    private BigDecimal recKey;
    private String pluId;
    private String stkId;
    private String orgId;
    private String name;
    private String model;
    private String uomId;
    private String stkattr1;
    private String stkattr2;
    private String brandId;
    private String cat1Id;
    private String cat2Id;
    private String cat3Id;
    private String cat4Id;
    private String cat5Id;
    private String cat6Id;
    private String cat7Id;
    private String cat8Id;
    private BigDecimal listPrice;
    private String discChr;
    private BigDecimal discNum;
    private BigDecimal netPrice;
    private BigDecimal minPrice;
    private BigDecimal retailListPrice;
    private String retailDiscChr;
    private BigDecimal retailDiscNum;
    private BigDecimal retailNetPrice;
    private BigDecimal retailMinPrice;
    private BigDecimal stdCost;
    private BigDecimal trnValue;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getPluId() { return pluId; }
    public void setPluId(String pluId) { this.pluId = pluId; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public String getStkattr1() { return stkattr1; }
    public void setStkattr1(String stkattr1) { this.stkattr1 = stkattr1; }
    public String getStkattr2() { return stkattr2; }
    public void setStkattr2(String stkattr2) { this.stkattr2 = stkattr2; }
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
    public BigDecimal getListPrice() { return listPrice; }
    public void setListPrice(BigDecimal listPrice) { this.listPrice = listPrice; }
    public String getDiscChr() { return discChr; }
    public void setDiscChr(String discChr) { this.discChr = discChr; }
    public BigDecimal getDiscNum() { return discNum; }
    public void setDiscNum(BigDecimal discNum) { this.discNum = discNum; }
    public BigDecimal getNetPrice() { return netPrice; }
    public void setNetPrice(BigDecimal netPrice) { this.netPrice = netPrice; }
    public BigDecimal getMinPrice() { return minPrice; }
    public void setMinPrice(BigDecimal minPrice) { this.minPrice = minPrice; }
    public BigDecimal getRetailListPrice() { return retailListPrice; }
    public void setRetailListPrice(BigDecimal retailListPrice) { this.retailListPrice = retailListPrice; }
    public String getRetailDiscChr() { return retailDiscChr; }
    public void setRetailDiscChr(String retailDiscChr) { this.retailDiscChr = retailDiscChr; }
    public BigDecimal getRetailDiscNum() { return retailDiscNum; }
    public void setRetailDiscNum(BigDecimal retailDiscNum) { this.retailDiscNum = retailDiscNum; }
    public BigDecimal getRetailNetPrice() { return retailNetPrice; }
    public void setRetailNetPrice(BigDecimal retailNetPrice) { this.retailNetPrice = retailNetPrice; }
    public BigDecimal getRetailMinPrice() { return retailMinPrice; }
    public void setRetailMinPrice(BigDecimal retailMinPrice) { this.retailMinPrice = retailMinPrice; }
    public BigDecimal getStdCost() { return stdCost; }
    public void setStdCost(BigDecimal stdCost) { this.stdCost = stdCost; }
    public BigDecimal getTrnValue() { return trnValue; }
    public void setTrnValue(BigDecimal trnValue) { this.trnValue = trnValue; }
}
