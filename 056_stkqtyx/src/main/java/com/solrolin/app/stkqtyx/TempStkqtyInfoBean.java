/*
 * Serializable holder for one stock-quantity line: organisation, store, stock id and five
 * attribute strings, plus a set of BigDecimal quantity figures. Each field is reached only through
 * a plain getter and setter pair that stores or returns the value as given. No field has a
 * default, so every value is null until set. No setter checks, converts or rejects its argument.
 */
package com.solrolin.app.stkqtyx;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Callers must treat every quantity as possibly null, since nothing here fills in zero.
 */
public class TempStkqtyInfoBean implements Serializable {
    
    /**
     * The organisation, store, stock and attribute strings are kept exactly as passed. Empty
     * strings and "*" are not normalised here.
     */
    private String orgId;
    private String storeId;
    /**
     * The quantity fields hold the caller's BigDecimal instance. Because BigDecimal is immutable,
     * the stored figure cannot change after it is set.
     */
    private BigDecimal stkQty;
    private BigDecimal atpQty;
    private BigDecimal resQty;
    private BigDecimal resdoQty;
    private BigDecimal locateQty;
    private BigDecimal poQty;
    private BigDecimal boQty;
    private BigDecimal ssQty;
    private BigDecimal grAllocateQty;
    private BigDecimal poAllocateQty;
    private BigDecimal ssAllocateQty;
    private BigDecimal atdQty;
    private BigDecimal prQty;
    private BigDecimal woQty;
    private BigDecimal trnQty;
    private BigDecimal iqcQty;
    private BigDecimal pickQty;
    /**
     * stkattr1 to stkattr5 follow the stkId field and are read and written only through their
     * getter and setter pairs.
     */
    private String stkId;
    private String stkattr1;
    private String stkattr2;
    private String stkattr3;
    private String stkattr4;
    private String stkattr5;
    
    public String getOrgId() {
        return orgId;
    }
    
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
    
    public String getStoreId() {
        return storeId;
    }
    
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
    
    /**
     * The getters return the stored reference, so a null field comes back as null rather than
     * zero.
     */
    public BigDecimal getStkQty() {
        return stkQty;
    }
    
    public void setStkQty(BigDecimal stkQty) {
        this.stkQty = stkQty;
    }
    
    public BigDecimal getAtdQty() {
        return atdQty;
    }
    
    public void setAtdQty(BigDecimal atdQty) {
        this.atdQty = atdQty;
    }
    
    public BigDecimal getAtpQty() {
        return atpQty;
    }
    
    public void setAtpQty(BigDecimal atpQty) {
        this.atpQty = atpQty;
    }
    
    public BigDecimal getBoQty() {
        return boQty;
    }
    
    public void setBoQty(BigDecimal boQty) {
        this.boQty = boQty;
    }
    
    public BigDecimal getGrAllocateQty() {
        return grAllocateQty;
    }
    
    public void setGrAllocateQty(BigDecimal grAllocateQty) {
        this.grAllocateQty = grAllocateQty;
    }
    
    public BigDecimal getIqcQty() {
        return iqcQty;
    }
    
    public void setIqcQty(BigDecimal iqcQty) {
        this.iqcQty = iqcQty;
    }
    
    public BigDecimal getLocateQty() {
        return locateQty;
    }
    
    public void setLocateQty(BigDecimal locateQty) {
        this.locateQty = locateQty;
    }
    
    public BigDecimal getPickQty() {
        return pickQty;
    }
    
    public void setPickQty(BigDecimal pickQty) {
        this.pickQty = pickQty;
    }
    
    public BigDecimal getPoAllocateQty() {
        return poAllocateQty;
    }
    
    public void setPoAllocateQty(BigDecimal poAllocateQty) {
        this.poAllocateQty = poAllocateQty;
    }
    
    public BigDecimal getPoQty() {
        return poQty;
    }
    
    public void setPoQty(BigDecimal poQty) {
        this.poQty = poQty;
    }
    
    public BigDecimal getPrQty() {
        return prQty;
    }
    
    public void setPrQty(BigDecimal prQty) {
        this.prQty = prQty;
    }
    
    public BigDecimal getResQty() {
        return resQty;
    }
    
    public void setResQty(BigDecimal resQty) {
        this.resQty = resQty;
    }
    
    public BigDecimal getResdoQty() {
        return resdoQty;
    }
    
    public void setResdoQty(BigDecimal resdoQty) {
        this.resdoQty = resdoQty;
    }
    
    public BigDecimal getSsQty() {
        return ssQty;
    }
    
    public void setSsQty(BigDecimal ssQty) {
        this.ssQty = ssQty;
    }
    
    public BigDecimal getSsAllocateQty() {
        return ssAllocateQty;
    }
    
    public void setSsAllocateQty(BigDecimal ssAllocateQty) {
        this.ssAllocateQty = ssAllocateQty;
    }
    
    public String getStkId() {
        return stkId;
    }
    
    public void setStkId(String stkId) {
        this.stkId = stkId;
    }
    
    public String getStkattr1() {
        return stkattr1;
    }
    
    public void setStkattr1(String stkattr1) {
        this.stkattr1 = stkattr1;
    }
    
    public String getStkattr2() {
        return stkattr2;
    }
    
    public void setStkattr2(String stkattr2) {
        this.stkattr2 = stkattr2;
    }
    
    public String getStkattr3() {
        return stkattr3;
    }
    
    public void setStkattr3(String stkattr3) {
        this.stkattr3 = stkattr3;
    }
    
    public String getStkattr4() {
        return stkattr4;
    }
    
    public void setStkattr4(String stkattr4) {
        this.stkattr4 = stkattr4;
    }
    
    public String getStkattr5() {
        return stkattr5;
    }
    
    public void setStkattr5(String stkattr5) {
        this.stkattr5 = stkattr5;
    }
    
    public BigDecimal getTrnQty() {
        return trnQty;
    }
    
    public void setTrnQty(BigDecimal trnQty) {
        this.trnQty = trnQty;
    }
    
    public BigDecimal getWoQty() {
        return woQty;
    }
    
    public void setWoQty(BigDecimal woQty) {
        this.woQty = woQty;
    }
    
}
