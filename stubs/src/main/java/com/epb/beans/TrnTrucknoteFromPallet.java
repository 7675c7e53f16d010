/* Stand-in for the maker's bean (EPB): a plain bean of table or view TRN_TRUCKNOTE_FROM_PALLET, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Keeps one row's values in private fields, with a getter and a setter per field: the two sets of
 * city, state, country and zone codes (plain and d-prefixed) are separate Strings, the key and
 * value BigDecimal, the date a java.util.Date and the status flag a Character, and each setter
 * stores what it is given, null included, with no check, conversion or copy.
 */
public class TrnTrucknoteFromPallet {

    private BigDecimal recKey;
    private String docId;
    private Date docDate;
    private String orgId;
    private String locId;
    private String userId;
    private Character statusFlg;
    private String custId;
    private String name;
    private String custRef;
    private String ourRef;
    private String deptId;
    private String empId;
    private String projId;
    private String vslId;
    private String marking;
    private String palletType;
    private String cityId;
    private String stateId;
    private String countryId;
    private String zoneId;
    private String dcityId;
    private String dstateId;
    private String dcountryId;
    private String dzoneId;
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
    public String getCustId() { return custId; }
    public void setCustId(String custId) { this.custId = custId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCustRef() { return custRef; }
    public void setCustRef(String custRef) { this.custRef = custRef; }
    public String getOurRef() { return ourRef; }
    public void setOurRef(String ourRef) { this.ourRef = ourRef; }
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
    public String getPalletType() { return palletType; }
    public void setPalletType(String palletType) { this.palletType = palletType; }
    public String getCityId() { return cityId; }
    public void setCityId(String cityId) { this.cityId = cityId; }
    public String getStateId() { return stateId; }
    public void setStateId(String stateId) { this.stateId = stateId; }
    public String getCountryId() { return countryId; }
    public void setCountryId(String countryId) { this.countryId = countryId; }
    public String getZoneId() { return zoneId; }
    public void setZoneId(String zoneId) { this.zoneId = zoneId; }
    public String getDcityId() { return dcityId; }
    public void setDcityId(String dcityId) { this.dcityId = dcityId; }
    public String getDstateId() { return dstateId; }
    public void setDstateId(String dstateId) { this.dstateId = dstateId; }
    public String getDcountryId() { return dcountryId; }
    public void setDcountryId(String dcountryId) { this.dcountryId = dcountryId; }
    public String getDzoneId() { return dzoneId; }
    public void setDzoneId(String dzoneId) { this.dzoneId = dzoneId; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public BigDecimal getTrnValue() { return trnValue; }
    public void setTrnValue(BigDecimal trnValue) { this.trnValue = trnValue; }
}
