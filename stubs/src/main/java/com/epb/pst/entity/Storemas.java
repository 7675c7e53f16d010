/* Stand-in for the maker's bean (EPB): a plain bean of table or view STOREMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Storemas {

    private BigDecimal recKey;
    private String storeId;
    private String orgId;
    private String name;
    private String address1;
    private Character autoAdj;
    private Character resPo;
    private Character resPr;
    private Character resIntransit;
    private Character resIp;
    private Character resSp;
    private Character resSqc;
    private Character haveTransactions;
    private String defWhId;
    private String defWhbinId;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress1() { return address1; }
    public void setAddress1(String address1) { this.address1 = address1; }
    public Character getAutoAdj() { return autoAdj; }
    public void setAutoAdj(Character autoAdj) { this.autoAdj = autoAdj; }
    public Character getResPo() { return resPo; }
    public void setResPo(Character resPo) { this.resPo = resPo; }
    public Character getResPr() { return resPr; }
    public void setResPr(Character resPr) { this.resPr = resPr; }
    public Character getResIntransit() { return resIntransit; }
    public void setResIntransit(Character resIntransit) { this.resIntransit = resIntransit; }
    public Character getResIp() { return resIp; }
    public void setResIp(Character resIp) { this.resIp = resIp; }
    public Character getResSp() { return resSp; }
    public void setResSp(Character resSp) { this.resSp = resSp; }
    public Character getResSqc() { return resSqc; }
    public void setResSqc(Character resSqc) { this.resSqc = resSqc; }
    public Character getHaveTransactions() { return haveTransactions; }
    public void setHaveTransactions(Character haveTransactions) { this.haveTransactions = haveTransactions; }
    public String getDefWhId() { return defWhId; }
    public void setDefWhId(String defWhId) { this.defWhId = defWhId; }
    public String getDefWhbinId() { return defWhbinId; }
    public void setDefWhbinId(String defWhbinId) { this.defWhbinId = defWhbinId; }
}
