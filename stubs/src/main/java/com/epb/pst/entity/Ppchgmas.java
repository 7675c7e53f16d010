/* Stand-in for the maker's bean (EPB): a plain bean of table or view PPCHGMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class Ppchgmas {

    private BigDecimal recKey;
    private String docId;
    private String orgId;
    private String locId;
    private Date docDate;
    private Character statusFlg;
    private String userId;
    private String empId;
    private String deptId;
    private String shopId;
    private String vipId;
    private String cardNo;
    private String ppId;
    private String pptypeId;
    private Character ppType;
    private String currId;
    private BigDecimal ppAmt;
    private BigDecimal oriPpAmt;
    private BigDecimal ppVal;
    private String stkId;
    private BigDecimal stkQty;
    private String uomId;
    private Date validDate;
    private Date expireDate;
    private BigDecimal vouPostKey;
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
    public String getShopId() { return shopId; }
    public void setShopId(String shopId) { this.shopId = shopId; }
    public String getVipId() { return vipId; }
    public void setVipId(String vipId) { this.vipId = vipId; }
    public String getCardNo() { return cardNo; }
    public void setCardNo(String cardNo) { this.cardNo = cardNo; }
    public String getPpId() { return ppId; }
    public void setPpId(String ppId) { this.ppId = ppId; }
    public String getPptypeId() { return pptypeId; }
    public void setPptypeId(String pptypeId) { this.pptypeId = pptypeId; }
    public Character getPpType() { return ppType; }
    public void setPpType(Character ppType) { this.ppType = ppType; }
    public String getCurrId() { return currId; }
    public void setCurrId(String currId) { this.currId = currId; }
    public BigDecimal getPpAmt() { return ppAmt; }
    public void setPpAmt(BigDecimal ppAmt) { this.ppAmt = ppAmt; }
    public BigDecimal getOriPpAmt() { return oriPpAmt; }
    public void setOriPpAmt(BigDecimal oriPpAmt) { this.oriPpAmt = oriPpAmt; }
    public BigDecimal getPpVal() { return ppVal; }
    public void setPpVal(BigDecimal ppVal) { this.ppVal = ppVal; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public BigDecimal getStkQty() { return stkQty; }
    public void setStkQty(BigDecimal stkQty) { this.stkQty = stkQty; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public Date getValidDate() { return validDate; }
    public void setValidDate(Date validDate) { this.validDate = validDate; }
    public Date getExpireDate() { return expireDate; }
    public void setExpireDate(Date expireDate) { this.expireDate = expireDate; }
    public BigDecimal getVouPostKey() { return vouPostKey; }
    public void setVouPostKey(BigDecimal vouPostKey) { this.vouPostKey = vouPostKey; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
