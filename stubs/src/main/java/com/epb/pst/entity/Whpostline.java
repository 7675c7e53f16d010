/* Stand-in for the maker's bean (EPB): a plain bean of table or view WHPOSTLINE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class Whpostline {

    private BigDecimal recKey;
    private BigDecimal invPostKey;
    private String orgId;
    private String locId;
    private String whId;
    private String whownerId;
    private String stkId;
    private String stkattr1;
    private String stkattr2;
    private String uomId;
    private String uom;
    private BigDecimal stkQty;
    private Character moveFlg;
    private Character statusFlg;
    private String mlvesselId;
    private String markingId;
    private String projId;
    private String deptId;
    private String userId;
    private String empId;
    private Date docDate;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getInvPostKey() { return invPostKey; }
    public void setInvPostKey(BigDecimal invPostKey) { this.invPostKey = invPostKey; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getLocId() { return locId; }
    public void setLocId(String locId) { this.locId = locId; }
    public String getWhId() { return whId; }
    public void setWhId(String whId) { this.whId = whId; }
    public String getWhownerId() { return whownerId; }
    public void setWhownerId(String whownerId) { this.whownerId = whownerId; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getStkattr1() { return stkattr1; }
    public void setStkattr1(String stkattr1) { this.stkattr1 = stkattr1; }
    public String getStkattr2() { return stkattr2; }
    public void setStkattr2(String stkattr2) { this.stkattr2 = stkattr2; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public String getUom() { return uom; }
    public void setUom(String uom) { this.uom = uom; }
    public BigDecimal getStkQty() { return stkQty; }
    public void setStkQty(BigDecimal stkQty) { this.stkQty = stkQty; }
    public Character getMoveFlg() { return moveFlg; }
    public void setMoveFlg(Character moveFlg) { this.moveFlg = moveFlg; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public String getMlvesselId() { return mlvesselId; }
    public void setMlvesselId(String mlvesselId) { this.mlvesselId = mlvesselId; }
    public String getMarkingId() { return markingId; }
    public void setMarkingId(String markingId) { this.markingId = markingId; }
    public String getProjId() { return projId; }
    public void setProjId(String projId) { this.projId = projId; }
    public String getDeptId() { return deptId; }
    public void setDeptId(String deptId) { this.deptId = deptId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getEmpId() { return empId; }
    public void setEmpId(String empId) { this.empId = empId; }
    public Date getDocDate() { return docDate; }
    public void setDocDate(Date docDate) { this.docDate = docDate; }
}
