/* Stand-in for the maker's bean (EPB): a plain bean of table or view EPB_BOOKMARK, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class EpbBookmark {

    private BigDecimal recKey;
    private String storeId;
    private String stkId;
    private String stkattr1;
    private String stkattr2;
    private String stkattr3;
    private String stkattr4;
    private String stkattr5;
    private String userId;
    private Date createDate;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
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
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public Date getCreateDate() { return createDate; }
    public void setCreateDate(Date createDate) { this.createDate = createDate; }
}
