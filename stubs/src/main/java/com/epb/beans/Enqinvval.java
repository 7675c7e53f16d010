/* Stand-in for the maker's bean (EPB): a plain bean of table or view ENQINVVAL, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;

public class Enqinvval {

    private BigDecimal recKey;
    private String orgId;
    private String valareaId;
    private String stkId;
    private String name;
    private String model;
    private String uomId;
    private String stkattr1;
    private String stkattr2;
    private String stkattr3;
    private String stkattr4;
    private String stkattr5;
    private BigDecimal openStkQty;
    private BigDecimal openValue;
    private BigDecimal trnOpenValue;
    private BigDecimal stkListPrice;
    private BigDecimal stkNetPrice;
    private BigDecimal retailListPrice;
    private BigDecimal retailNetPrice;
    private String brandId;
    private String cat1Id;
    private String cat2Id;
    private String cat3Id;
    private String cat4Id;
    private String cat5Id;
    private String cat6Id;
    private String cat7Id;
    private String cat8Id;
    private String shopId;
    private String shopCat1Id;
    private String shopCat2Id;
    private String shopCat3Id;
    private String shopCat4Id;
    private String shopCat5Id;
    private String shopCat6Id;
    private String shopCat7Id;
    private String shopCat8Id;
    private Character statusFlg;
    private Character type;
    private Character source;
    private Character costType;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getValareaId() { return valareaId; }
    public void setValareaId(String valareaId) { this.valareaId = valareaId; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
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
    public String getStkattr3() { return stkattr3; }
    public void setStkattr3(String stkattr3) { this.stkattr3 = stkattr3; }
    public String getStkattr4() { return stkattr4; }
    public void setStkattr4(String stkattr4) { this.stkattr4 = stkattr4; }
    public String getStkattr5() { return stkattr5; }
    public void setStkattr5(String stkattr5) { this.stkattr5 = stkattr5; }
    public BigDecimal getOpenStkQty() { return openStkQty; }
    public void setOpenStkQty(BigDecimal openStkQty) { this.openStkQty = openStkQty; }
    public BigDecimal getOpenValue() { return openValue; }
    public void setOpenValue(BigDecimal openValue) { this.openValue = openValue; }
    public BigDecimal getTrnOpenValue() { return trnOpenValue; }
    public void setTrnOpenValue(BigDecimal trnOpenValue) { this.trnOpenValue = trnOpenValue; }
    public BigDecimal getStkListPrice() { return stkListPrice; }
    public void setStkListPrice(BigDecimal stkListPrice) { this.stkListPrice = stkListPrice; }
    public BigDecimal getStkNetPrice() { return stkNetPrice; }
    public void setStkNetPrice(BigDecimal stkNetPrice) { this.stkNetPrice = stkNetPrice; }
    public BigDecimal getRetailListPrice() { return retailListPrice; }
    public void setRetailListPrice(BigDecimal retailListPrice) { this.retailListPrice = retailListPrice; }
    public BigDecimal getRetailNetPrice() { return retailNetPrice; }
    public void setRetailNetPrice(BigDecimal retailNetPrice) { this.retailNetPrice = retailNetPrice; }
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
    public String getShopId() { return shopId; }
    public void setShopId(String shopId) { this.shopId = shopId; }
    public String getShopCat1Id() { return shopCat1Id; }
    public void setShopCat1Id(String shopCat1Id) { this.shopCat1Id = shopCat1Id; }
    public String getShopCat2Id() { return shopCat2Id; }
    public void setShopCat2Id(String shopCat2Id) { this.shopCat2Id = shopCat2Id; }
    public String getShopCat3Id() { return shopCat3Id; }
    public void setShopCat3Id(String shopCat3Id) { this.shopCat3Id = shopCat3Id; }
    public String getShopCat4Id() { return shopCat4Id; }
    public void setShopCat4Id(String shopCat4Id) { this.shopCat4Id = shopCat4Id; }
    public String getShopCat5Id() { return shopCat5Id; }
    public void setShopCat5Id(String shopCat5Id) { this.shopCat5Id = shopCat5Id; }
    public String getShopCat6Id() { return shopCat6Id; }
    public void setShopCat6Id(String shopCat6Id) { this.shopCat6Id = shopCat6Id; }
    public String getShopCat7Id() { return shopCat7Id; }
    public void setShopCat7Id(String shopCat7Id) { this.shopCat7Id = shopCat7Id; }
    public String getShopCat8Id() { return shopCat8Id; }
    public void setShopCat8Id(String shopCat8Id) { this.shopCat8Id = shopCat8Id; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public Character getType() { return type; }
    public void setType(Character type) { this.type = type; }
    public Character getSource() { return source; }
    public void setSource(Character source) { this.source = source; }
    public Character getCostType() { return costType; }
    public void setCostType(Character costType) { this.costType = costType; }
}
