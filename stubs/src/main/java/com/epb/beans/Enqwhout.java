/* Stand-in for the maker's bean (EPB): a plain bean of table or view ENQWHOUT, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

public class Enqwhout {

    private BigInteger recKey;
    private BigInteger lineRecKey;
    private String srcAppCode;
    private String docId;
    private Date docDate;
    private String orgId;
    private String locId;
    private String csName;
    private String address1;
    private String storeId;
    private String storeId2;
    private BigDecimal lineNo;
    private String pluId;
    private String stkId;
    private String stkattr1;
    private String stkattr2;
    private String name;
    private BigDecimal stkQty;
    private String uomId;
    private BigDecimal listPrice;
    private BigDecimal discNum;
    private BigDecimal netPrice;

    public BigInteger getRecKey() { return recKey; }
    public void setRecKey(BigInteger recKey) { this.recKey = recKey; }
    public BigInteger getLineRecKey() { return lineRecKey; }
    public void setLineRecKey(BigInteger lineRecKey) { this.lineRecKey = lineRecKey; }
    public String getSrcAppCode() { return srcAppCode; }
    public void setSrcAppCode(String srcAppCode) { this.srcAppCode = srcAppCode; }
    public String getDocId() { return docId; }
    public void setDocId(String docId) { this.docId = docId; }
    public Date getDocDate() { return docDate; }
    public void setDocDate(Date docDate) { this.docDate = docDate; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getLocId() { return locId; }
    public void setLocId(String locId) { this.locId = locId; }
    public String getCsName() { return csName; }
    public void setCsName(String csName) { this.csName = csName; }
    public String getAddress1() { return address1; }
    public void setAddress1(String address1) { this.address1 = address1; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getStoreId2() { return storeId2; }
    public void setStoreId2(String storeId2) { this.storeId2 = storeId2; }
    public BigDecimal getLineNo() { return lineNo; }
    public void setLineNo(BigDecimal lineNo) { this.lineNo = lineNo; }
    public String getPluId() { return pluId; }
    public void setPluId(String pluId) { this.pluId = pluId; }
    public String getStkId() { return stkId; }
    public void setStkId(String stkId) { this.stkId = stkId; }
    public String getStkattr1() { return stkattr1; }
    public void setStkattr1(String stkattr1) { this.stkattr1 = stkattr1; }
    public String getStkattr2() { return stkattr2; }
    public void setStkattr2(String stkattr2) { this.stkattr2 = stkattr2; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public BigDecimal getStkQty() { return stkQty; }
    public void setStkQty(BigDecimal stkQty) { this.stkQty = stkQty; }
    public String getUomId() { return uomId; }
    public void setUomId(String uomId) { this.uomId = uomId; }
    public BigDecimal getListPrice() { return listPrice; }
    public void setListPrice(BigDecimal listPrice) { this.listPrice = listPrice; }
    public BigDecimal getDiscNum() { return discNum; }
    public void setDiscNum(BigDecimal discNum) { this.discNum = discNum; }
    public BigDecimal getNetPrice() { return netPrice; }
    public void setNetPrice(BigDecimal netPrice) { this.netPrice = netPrice; }
}
