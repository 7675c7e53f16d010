/* Stand-in for the maker's bean (EPB): a plain bean of table or view STKMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Stkmas {

    private BigDecimal recKey;
    private String stkId;
    private String orgId;
    private String name;
    private String model;
    private Character lineType;
    private Character statusFlg;
    private String uomId;
    private String suomId;
    private String puomId;
    private String cat1Id;
    private String cat2Id;
    private String cat3Id;
    private String cat4Id;
    private String cat5Id;
    private String cat6Id;
    private String cat7Id;
    private String cat8Id;
    private String brandId;
    private BigDecimal listPrice;
    private BigDecimal netPrice;
    private String discChr;
    private BigDecimal discNum;
    private BigDecimal minPrice;
    private BigDecimal retailListPrice;
    private BigDecimal retailNetPrice;
    private String retailDiscChr;
    private BigDecimal retailDiscNum;
    private BigDecimal retailMinPrice;
    private BigDecimal stdCost;
    private Character stkattr1Flg;
    private Character stkattr2Flg;
    private Character stkattr3Flg;
    private Character stkattr4Flg;
    private Character stkattr5Flg;
    private String stkattr1Id;
    private String stkattr2Id;
    private String stkattr3Id;
    private String stkattr4Id;
    private String stkattr5Id;
    private String unitWeightUom;
    private BigDecimal unitWeight;
    private BigDecimal volumn;
    private BigDecimal leadTime;
    private Character srnContFlg;
    private Character refFlg1;
    private Character refFlg2;
    private Character refFlg3;
    private Character refFlg4;
    private Character b2bFlg;
    private String hsId;
    private String hsName;
    private String barCode1;
    private String barCode2;
    private Character haveTransactions;
    private Character type;
    private Character source;
    private Character batch1ContFlg;
    private Character batch2ContFlg;
    private Character batch3ContFlg;
    private Character batch4ContFlg;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public Character getLineType() { return lineType; }
    public void setLineType(Character lineType) { this.lineType = lineType; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public String getSuomId() { return suomId; }
    public void setSuomId(String suomId) { this.suomId = suomId; }
    public String getPuomId() { return puomId; }
    public void setPuomId(String puomId) { this.puomId = puomId; }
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
    public String getBrandId() { return brandId; }
    public void setBrandId(String brandId) { this.brandId = brandId; }
    public BigDecimal getListPrice() { return listPrice; }
    public void setListPrice(BigDecimal listPrice) { this.listPrice = listPrice; }
    public BigDecimal getNetPrice() { return netPrice; }
    public void setNetPrice(BigDecimal netPrice) { this.netPrice = netPrice; }
    public String getDiscChr() { return discChr; }
    public void setDiscChr(String discChr) { this.discChr = discChr; }
    public BigDecimal getDiscNum() { return discNum; }
    public void setDiscNum(BigDecimal discNum) { this.discNum = discNum; }
    public BigDecimal getMinPrice() { return minPrice; }
    public void setMinPrice(BigDecimal minPrice) { this.minPrice = minPrice; }
    public BigDecimal getRetailListPrice() { return retailListPrice; }
    public void setRetailListPrice(BigDecimal retailListPrice) { this.retailListPrice = retailListPrice; }
    public BigDecimal getRetailNetPrice() { return retailNetPrice; }
    public void setRetailNetPrice(BigDecimal retailNetPrice) { this.retailNetPrice = retailNetPrice; }
    public String getRetailDiscChr() { return retailDiscChr; }
    public void setRetailDiscChr(String retailDiscChr) { this.retailDiscChr = retailDiscChr; }
    public BigDecimal getRetailDiscNum() { return retailDiscNum; }
    public void setRetailDiscNum(BigDecimal retailDiscNum) { this.retailDiscNum = retailDiscNum; }
    public BigDecimal getRetailMinPrice() { return retailMinPrice; }
    public void setRetailMinPrice(BigDecimal retailMinPrice) { this.retailMinPrice = retailMinPrice; }
    public BigDecimal getStdCost() { return stdCost; }
    public void setStdCost(BigDecimal stdCost) { this.stdCost = stdCost; }
    public Character getStkattr1Flg() { return stkattr1Flg; }
    public void setStkattr1Flg(Character stkattr1Flg) { this.stkattr1Flg = stkattr1Flg; }
    public Character getStkattr2Flg() { return stkattr2Flg; }
    public void setStkattr2Flg(Character stkattr2Flg) { this.stkattr2Flg = stkattr2Flg; }
    public Character getStkattr3Flg() { return stkattr3Flg; }
    public void setStkattr3Flg(Character stkattr3Flg) { this.stkattr3Flg = stkattr3Flg; }
    public Character getStkattr4Flg() { return stkattr4Flg; }
    public void setStkattr4Flg(Character stkattr4Flg) { this.stkattr4Flg = stkattr4Flg; }
    public Character getStkattr5Flg() { return stkattr5Flg; }
    public void setStkattr5Flg(Character stkattr5Flg) { this.stkattr5Flg = stkattr5Flg; }
    public String getStkattr1Id() { return stkattr1Id; }
    public void setStkattr1Id(String stkattr1Id) { this.stkattr1Id = stkattr1Id; }
    public String getStkattr2Id() { return stkattr2Id; }
    public void setStkattr2Id(String stkattr2Id) { this.stkattr2Id = stkattr2Id; }
    public String getStkattr3Id() { return stkattr3Id; }
    public void setStkattr3Id(String stkattr3Id) { this.stkattr3Id = stkattr3Id; }
    public String getStkattr4Id() { return stkattr4Id; }
    public void setStkattr4Id(String stkattr4Id) { this.stkattr4Id = stkattr4Id; }
    public String getStkattr5Id() { return stkattr5Id; }
    public void setStkattr5Id(String stkattr5Id) { this.stkattr5Id = stkattr5Id; }
    public String getUnitWeightUom() { return unitWeightUom; }
    public void setUnitWeightUom(String unitWeightUom) { this.unitWeightUom = unitWeightUom; }
    public BigDecimal getUnitWeight() { return unitWeight; }
    public void setUnitWeight(BigDecimal unitWeight) { this.unitWeight = unitWeight; }
    public BigDecimal getVolumn() { return volumn; }
    public void setVolumn(BigDecimal volumn) { this.volumn = volumn; }
    public BigDecimal getLeadTime() { return leadTime; }
    public void setLeadTime(BigDecimal leadTime) { this.leadTime = leadTime; }
    public Character getSrnContFlg() { return srnContFlg; }
    public void setSrnContFlg(Character srnContFlg) { this.srnContFlg = srnContFlg; }
    public Character getRefFlg1() { return refFlg1; }
    public void setRefFlg1(Character refFlg1) { this.refFlg1 = refFlg1; }
    public Character getRefFlg2() { return refFlg2; }
    public void setRefFlg2(Character refFlg2) { this.refFlg2 = refFlg2; }
    public Character getRefFlg3() { return refFlg3; }
    public void setRefFlg3(Character refFlg3) { this.refFlg3 = refFlg3; }
    public Character getRefFlg4() { return refFlg4; }
    public void setRefFlg4(Character refFlg4) { this.refFlg4 = refFlg4; }
    public Character getB2bFlg() { return b2bFlg; }
    public void setB2bFlg(Character b2bFlg) { this.b2bFlg = b2bFlg; }
    public String getHsId() { return hsId; }
    public void setHsId(String hsId) { this.hsId = hsId; }
    public String getHsName() { return hsName; }
    public void setHsName(String hsName) { this.hsName = hsName; }
    public String getBarCode1() { return barCode1; }
    public void setBarCode1(String barCode1) { this.barCode1 = barCode1; }
    public String getBarCode2() { return barCode2; }
    public void setBarCode2(String barCode2) { this.barCode2 = barCode2; }
    public Character getHaveTransactions() { return haveTransactions; }
    public void setHaveTransactions(Character haveTransactions) { this.haveTransactions = haveTransactions; }
    public Character getType() { return type; }
    public void setType(Character type) { this.type = type; }
    public Character getSource() { return source; }
    public void setSource(Character source) { this.source = source; }
    public Character getBatch1ContFlg() { return batch1ContFlg; }
    public void setBatch1ContFlg(Character batch1ContFlg) { this.batch1ContFlg = batch1ContFlg; }
    public Character getBatch2ContFlg() { return batch2ContFlg; }
    public void setBatch2ContFlg(Character batch2ContFlg) { this.batch2ContFlg = batch2ContFlg; }
    public Character getBatch3ContFlg() { return batch3ContFlg; }
    public void setBatch3ContFlg(Character batch3ContFlg) { this.batch3ContFlg = batch3ContFlg; }
    public Character getBatch4ContFlg() { return batch4ContFlg; }
    public void setBatch4ContFlg(Character batch4ContFlg) { this.batch4ContFlg = batch4ContFlg; }
}
