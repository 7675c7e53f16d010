/* Stand-in for the maker's bean (EPB): a plain bean of table or view STOREMAS_LOC_VIEW, with the properties that callers use. */
package com.epb.beans;

public class StoremasLocView {

    private String storeId;
    private String locId;
    private String orgId;
    private String name;

    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getLocId() { return locId; }
    public void setLocId(String locId) { this.locId = locId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
