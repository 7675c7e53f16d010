/* Stand-in for the maker's bean (EPB): a plain bean of table or view NCUSTMAS_CONTACT, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class NcustmasContact {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private String name;
    private String title;
    private String phone;
    private String mobile;
    private String emailAddr;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getEmailAddr() { return emailAddr; }
    public void setEmailAddr(String emailAddr) { this.emailAddr = emailAddr; }
}
