/* Stand-in for the maker's entity bean (EPB): a plain bean of table REWORKMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

public class Reworkmas {

    private BigDecimal recKey;
    private String docId;
    private String orgId;
    private String locId;
    private Date docDate;
    private Character statusFlg;
    private String userId;
    private String empId;
    private String deptId;
    private String woDocId;
    private BigInteger woRecKey;
    private String description;
    private Character woType;
    private String wotypeId;
    private String stkId;
    private String stkName;
    private String stkModel;
    private String stkNameLang;
    private String uomId;
    private String storeId;
    private BigDecimal planQty;
    private String routeId;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getDocId() { return docId; }
    public void setDocId(String docId) { this.docId = docId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getLocId() { return locId; }
    public void setLocId(String locId) { this.locId = locId; }
    public Date getDocDate() { return docDate; }
    public void setDocDate(Date docDate) { this.docDate = docDate; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getEmpId() { return empId; }
    public void setEmpId(String empId) { this.empId = empId; }
    public String getDeptId() { return deptId; }
    public void setDeptId(String deptId) { this.deptId = deptId; }
    public String getWoDocId() { return woDocId; }
    public void setWoDocId(String woDocId) { this.woDocId = woDocId; }
    public BigInteger getWoRecKey() { return woRecKey; }
    public void setWoRecKey(BigInteger woRecKey) { this.woRecKey = woRecKey; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public Character getWoType() { return woType; }
    public void setWoType(Character woType) { this.woType = woType; }
    public String getWotypeId() { return wotypeId; }
    public void setWotypeId(String wotypeId) { this.wotypeId = wotypeId; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getStkName() { return stkName; }
    public void setStkName(String stkName) { this.stkName = stkName; }
    public String getStkModel() { return stkModel; }
    public void setStkModel(String stkModel) { this.stkModel = stkModel; }
    public String getStkNameLang() { return stkNameLang; }
    public void setStkNameLang(String stkNameLang) { this.stkNameLang = stkNameLang; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public BigDecimal getPlanQty() { return planQty; }
    public void setPlanQty(BigDecimal planQty) { this.planQty = planQty; }
    public String getRouteId() { return routeId; }
    public void setRouteId(String routeId) { this.routeId = routeId; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
