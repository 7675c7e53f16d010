/* Stand-in for the maker's bean (EPB): a plain bean of table or view DATAPREPARE_MAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class DataprepareMas {

    private BigDecimal recKey;
    private String docId;
    private String orgId;
    private String locId;
    private String appCode;
    private String userId;
    private BigDecimal siteNum;
    private Character statusFlg;
    private Character purgeFlg;
    private Date docDate;
    private Date dueDate;
    private Date schDate;
    private BigDecimal schHour;
    private BigDecimal schMin;
    private Character schMode;
    private Character schType;
    private Character srcType;
    private Character orderType;
    private Character type;
    private BigDecimal nomth;
    private Date startDate;
    private Date nextSchDate;
    private Date actionDate;
    private Date finishDate;
    private BigDecimal jobNo;
    private String whId;
    private String projId;
    private String suppId;
    private String suppliercatId;
    private String purtypeId;
    private String brandId;
    private String cat1Id;
    private String cat2Id;
    private String cat3Id;
    private String cat4Id;
    private String cat5Id;
    private String cat6Id;
    private String cat7Id;
    private String cat8Id;
    private String storeId1;
    private String storeId2;
    private String stkId1;
    private String stkId2;
    private String shopId1;
    private String shopId2;
    private Character poCategory;
    private Character prCategory;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getDocId() { return docId; }
    public void setDocId(String docId) { this.docId = docId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getLocId() { return locId; }
    public void setLocId(String locId) { this.locId = locId; }
    public String getAppCode() { return appCode; }
    public void setAppCode(String appCode) { this.appCode = appCode; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public BigDecimal getSiteNum() { return siteNum; }
    public void setSiteNum(BigDecimal siteNum) { this.siteNum = siteNum; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public Character getPurgeFlg() { return purgeFlg; }
    public void setPurgeFlg(Character purgeFlg) { this.purgeFlg = purgeFlg; }
    public Date getDocDate() { return docDate; }
    public void setDocDate(Date docDate) { this.docDate = docDate; }
    public Date getDueDate() { return dueDate; }
    public void setDueDate(Date dueDate) { this.dueDate = dueDate; }
    public Date getSchDate() { return schDate; }
    public void setSchDate(Date schDate) { this.schDate = schDate; }
    public BigDecimal getSchHour() { return schHour; }
    public void setSchHour(BigDecimal schHour) { this.schHour = schHour; }
    public BigDecimal getSchMin() { return schMin; }
    public void setSchMin(BigDecimal schMin) { this.schMin = schMin; }
    public Character getSchMode() { return schMode; }
    public void setSchMode(Character schMode) { this.schMode = schMode; }
    public Character getSchType() { return schType; }
    public void setSchType(Character schType) { this.schType = schType; }
    public Character getSrcType() { return srcType; }
    public void setSrcType(Character srcType) { this.srcType = srcType; }
    public Character getOrderType() { return orderType; }
    public void setOrderType(Character orderType) { this.orderType = orderType; }
    public Character getType() { return type; }
    public void setType(Character type) { this.type = type; }
    public BigDecimal getNomth() { return nomth; }
    public void setNomth(BigDecimal nomth) { this.nomth = nomth; }
    public Date getStartDate() { return startDate; }
    public void setStartDate(Date startDate) { this.startDate = startDate; }
    public Date getNextSchDate() { return nextSchDate; }
    public void setNextSchDate(Date nextSchDate) { this.nextSchDate = nextSchDate; }
    public Date getActionDate() { return actionDate; }
    public void setActionDate(Date actionDate) { this.actionDate = actionDate; }
    public Date getFinishDate() { return finishDate; }
    public void setFinishDate(Date finishDate) { this.finishDate = finishDate; }
    public BigDecimal getJobNo() { return jobNo; }
    public void setJobNo(BigDecimal jobNo) { this.jobNo = jobNo; }
    public String getWhId() { return whId; }
    public void setWhId(String whId) { this.whId = whId; }
    public String getProjId() { return projId; }
    public void setProjId(String projId) { this.projId = projId; }
    public String getSuppId() { return suppId; }
    public void setSuppId(String suppId) { this.suppId = suppId; }
    public String getSuppliercatId() { return suppliercatId; }
    public void setSuppliercatId(String suppliercatId) { this.suppliercatId = suppliercatId; }
    public String getPurtypeId() { return purtypeId; }
    public void setPurtypeId(String purtypeId) { this.purtypeId = purtypeId; }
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
    public String getStoreId1() { return storeId1; }
    public void setStoreId1(String storeId1) { this.storeId1 = storeId1; }
    public String getStoreId2() { return storeId2; }
    public void setStoreId2(String storeId2) { this.storeId2 = storeId2; }
    public String getStkId1() { return stkId1; }
    public void setStkId1(String stkId1) { this.stkId1 = stkId1; }
    public String getStkId2() { return stkId2; }
    public void setStkId2(String stkId2) { this.stkId2 = stkId2; }
    public String getShopId1() { return shopId1; }
    public void setShopId1(String shopId1) { this.shopId1 = shopId1; }
    public String getShopId2() { return shopId2; }
    public void setShopId2(String shopId2) { this.shopId2 = shopId2; }
    public Character getPoCategory() { return poCategory; }
    public void setPoCategory(Character poCategory) { this.poCategory = poCategory; }
    public Character getPrCategory() { return prCategory; }
    public void setPrCategory(Character prCategory) { this.prCategory = prCategory; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
