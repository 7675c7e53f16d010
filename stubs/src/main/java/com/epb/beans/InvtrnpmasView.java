/* Stand-in for the maker's bean (EPB): a plain bean of table or view INVTRNPMAS_VIEW, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;
import java.util.Date;

public class InvtrnpmasView {

    private BigDecimal recKey;
    private String docId;
    private String orgId;
    private String locId;
    private Date docDate;
    private Character statusFlg;
    private String storeId1;
    private String storeId2;
    private String userId;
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
    public String getStoreId1() { return storeId1; }
    public void setStoreId1(String storeId1) { this.storeId1 = storeId1; }
    public String getStoreId2() { return storeId2; }
    public void setStoreId2(String storeId2) { this.storeId2 = storeId2; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
