/* Stand-in for the maker's bean (EPB): a plain bean of table or view STKBRAND, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Stkbrand {

    private BigDecimal recKey;
    private String brandId;
    private String orgId;
    private String name;
    private Integer barcodeLength;
    private String barcodePattern;
    private Integer sortNum;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getBrandId() { return brandId; }
    public void setBrandId(String brandId) { this.brandId = brandId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Integer getBarcodeLength() { return barcodeLength; }
    public void setBarcodeLength(Integer barcodeLength) { this.barcodeLength = barcodeLength; }
    public String getBarcodePattern() { return barcodePattern; }
    public void setBarcodePattern(String barcodePattern) { this.barcodePattern = barcodePattern; }
    public Integer getSortNum() { return sortNum; }
    public void setSortNum(Integer sortNum) { this.sortNum = sortNum; }
}
