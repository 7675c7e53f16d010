/* Stand-in for the maker's bean (EPB): a plain bean of table or view STKQTY, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class Stkqty {

    private BigDecimal recKey;
    private BigDecimal refRecKey;
    private String orgId;
    private String storeId;
    private String toStoreId;
    private String stkId;
    private String refStkId;
    private String stkattr1;
    private String stkattr2;
    private String stkattr3;
    private String stkattr4;
    private String stkattr5;
    private String batchId1;
    private String batchId2;
    private String batchId3;
    private String batchId4;
    private String srnId;
    private Character type;
    private BigDecimal stkQty;
    private String uomId;
    private String uom;
    private BigDecimal uomQty;
    private BigDecimal uomRatio;
    private Date dueDate;
    private String srcCode;
    private String srcDocId;
    private Date srcDocDate;
    private String srcLocId;
    private BigDecimal srcRecKey;
    private BigDecimal srcLineRecKey;
    private BigDecimal srcLineNo;
    private String csId;
    private String userId;
    private Character statusFlg;
    private String projId;
    private String vslId;
    private String marking;
    private String zoneId;
    private String ourRef;
    private Date eta;
    private Date etd;
    private Date ets;
    private String saletypeId;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getRefRecKey() { return refRecKey; }
    public void setRefRecKey(BigDecimal refRecKey) { this.refRecKey = refRecKey; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getToStoreId() { return toStoreId; }
    public void setToStoreId(String toStoreId) { this.toStoreId = toStoreId; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getRefStkId() { return refStkId; }
    public void setRefStkId(String refStkId) { this.refStkId = refStkId; }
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
    public String getBatchId1() { return batchId1; }
    public void setBatchId1(String batchId1) { this.batchId1 = batchId1; }
    public String getBatchId2() { return batchId2; }
    public void setBatchId2(String batchId2) { this.batchId2 = batchId2; }
    public String getBatchId3() { return batchId3; }
    public void setBatchId3(String batchId3) { this.batchId3 = batchId3; }
    public String getBatchId4() { return batchId4; }
    public void setBatchId4(String batchId4) { this.batchId4 = batchId4; }
    public String getSrnId() { return srnId; }
    public void setSrnId(String srnId) { this.srnId = srnId; }
    public Character getType() { return type; }
    public void setType(Character type) { this.type = type; }
    public BigDecimal getStkQty() { return stkQty; }
    public void setStkQty(BigDecimal stkQty) { this.stkQty = stkQty; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public String getUom() { return uom; }
    public void setUom(String uom) { this.uom = uom; }
    public BigDecimal getUomQty() { return uomQty; }
    public void setUomQty(BigDecimal uomQty) { this.uomQty = uomQty; }
    public BigDecimal getUomRatio() { return uomRatio; }
    public void setUomRatio(BigDecimal uomRatio) { this.uomRatio = uomRatio; }
    public Date getDueDate() { return dueDate; }
    public void setDueDate(Date dueDate) { this.dueDate = dueDate; }
    public String getSrcCode() { return srcCode; }
    public void setSrcCode(String srcCode) { this.srcCode = srcCode; }
    public String getSrcDocId() { return srcDocId; }
    public void setSrcDocId(String srcDocId) { this.srcDocId = srcDocId; }
    public Date getSrcDocDate() { return srcDocDate; }
    public void setSrcDocDate(Date srcDocDate) { this.srcDocDate = srcDocDate; }
    public String getSrcLocId() { return srcLocId; }
    public void setSrcLocId(String srcLocId) { this.srcLocId = srcLocId; }
    public BigDecimal getSrcRecKey() { return srcRecKey; }
    public void setSrcRecKey(BigDecimal srcRecKey) { this.srcRecKey = srcRecKey; }
    public BigDecimal getSrcLineRecKey() { return srcLineRecKey; }
    public void setSrcLineRecKey(BigDecimal srcLineRecKey) { this.srcLineRecKey = srcLineRecKey; }
    public BigDecimal getSrcLineNo() { return srcLineNo; }
    public void setSrcLineNo(BigDecimal srcLineNo) { this.srcLineNo = srcLineNo; }
    public String getCsId() { return csId; }
    public void setCsId(String csId) { this.csId = csId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public String getProjId() { return projId; }
    public void setProjId(String projId) { this.projId = projId; }
    public String getVslId() { return vslId; }
    public void setVslId(String vslId) { this.vslId = vslId; }
    public String getMarking() { return marking; }
    public void setMarking(String marking) { this.marking = marking; }
    public String getZoneId() { return zoneId; }
    public void setZoneId(String zoneId) { this.zoneId = zoneId; }
    public String getOurRef() { return ourRef; }
    public void setOurRef(String ourRef) { this.ourRef = ourRef; }
    public Date getEta() { return eta; }
    public void setEta(Date eta) { this.eta = eta; }
    public Date getEtd() { return etd; }
    public void setEtd(Date etd) { this.etd = etd; }
    public Date getEts() { return ets; }
    public void setEts(Date ets) { this.ets = ets; }
    public String getSaletypeId() { return saletypeId; }
    public void setSaletypeId(String saletypeId) { this.saletypeId = saletypeId; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
