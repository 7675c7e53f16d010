/* Stand-in for the maker's bean (EPB): a plain bean of table or view MC_ITEM_PTS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;
import java.util.Date;

public class McItemPts {

    private BigDecimal recKey;
    private String orgId;
    private String mcId;
    private String stkId;
    private Date dateFrom;
    private Date dateTo;
    private String timeFrom;
    private String timeTo;
    private Character statusFlg;
    private Character shopContFlg;
    private String createUserId;
    private String lastupdateUserId;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getMcId() { return mcId; }
    public void setMcId(String mcId) { this.mcId = mcId; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public Date getDateFrom() { return dateFrom; }
    public void setDateFrom(Date dateFrom) { this.dateFrom = dateFrom; }
    public Date getDateTo() { return dateTo; }
    public void setDateTo(Date dateTo) { this.dateTo = dateTo; }
    public String getTimeFrom() { return timeFrom; }
    public void setTimeFrom(String timeFrom) { this.timeFrom = timeFrom; }
    public String getTimeTo() { return timeTo; }
    public void setTimeTo(String timeTo) { this.timeTo = timeTo; }
    public Character getStatusFlg() { return statusFlg; }
    public void setStatusFlg(Character statusFlg) { this.statusFlg = statusFlg; }
    public Character getShopContFlg() { return shopContFlg; }
    public void setShopContFlg(Character shopContFlg) { this.shopContFlg = shopContFlg; }
    public String getCreateUserId() { return createUserId; }
    public void setCreateUserId(String createUserId) { this.createUserId = createUserId; }
    public String getLastupdateUserId() { return lastupdateUserId; }
    public void setLastupdateUserId(String lastupdateUserId) { this.lastupdateUserId = lastupdateUserId; }
}
