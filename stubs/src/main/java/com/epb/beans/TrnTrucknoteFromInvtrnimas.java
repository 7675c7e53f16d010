/* Stand-in for the maker's bean (EPB): a plain bean of table or view TRN_TRUCKNOTE_FROM_INVTRNIMAS, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Keeps one row's values in private fields, with a getter and a setter per field: codes and texts
 * are Strings, the key and value BigDecimal, the document date a java.util.Date and the status
 * flag a Character, and each setter stores what it is given, null included, with no check,
 * conversion or copy.
 */
public class TrnTrucknoteFromInvtrnimas {

    private BigDecimal recKey;
    private String docId;
    private Date docDate;
    private String orgId;
    private String locId;
    private String userId;
    private Character statusFlg;
    private String deptId;
    private String empId;
    private String projId;
    private String vslId;
    private String marking;
    private String cityId;
    private String stateId;
    private String countryId;
    private String zoneId;
    private String storeId1;
    private String storeId2;
    private String ourRef;
    private String remark;
    private BigDecimal trnValue;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getDocId() { return docId; }
    public void setDocId(String docId) { this.docId = docId; }
    public Date getDocDate() { return docDate; }
    public void setDocDate(Date docDate) { this.docDate = docDate; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getLocId() { return locId; }
    public void setLocId(String locId) { this.locId = locId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public String getDeptId() { return deptId; }
    public void setDeptId(String deptId) { this.deptId = deptId; }
    public String getEmpId() { return empId; }
    public void setEmpId(String empId) { this.empId = empId; }
    public String getProjId() { return projId; }
    public void setProjId(String projId) { this.projId = projId; }
    public String getVslId() { return vslId; }
    public void setVslId(String vslId) { this.vslId = vslId; }
    public String getMarking() { return marking; }
    public void setMarking(String marking) { this.marking = marking; }
    public String getCityId() { return cityId; }
    public void setCityId(String cityId) { this.cityId = cityId; }
    public String getStateId() { return stateId; }
    public void setStateId(String stateId) { this.stateId = stateId; }
    public String getCountryId() { return countryId; }
    public void setCountryId(String countryId) { this.countryId = countryId; }
    public String getZoneId() { return zoneId; }
    public void setZoneId(String zoneId) { this.zoneId = zoneId; }
    public String getStoreId1() { return storeId1; }
    public void setStoreId1(String storeId1) { this.storeId1 = storeId1; }
    public String getStoreId2() { return storeId2; }
    public void setStoreId2(String storeId2) { this.storeId2 = storeId2; }
    public String getOurRef() { return ourRef; }
    public void setOurRef(String ourRef) { this.ourRef = ourRef; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public BigDecimal getTrnValue() { return trnValue; }
    public void setTrnValue(BigDecimal trnValue) { this.trnValue = trnValue; }
}
