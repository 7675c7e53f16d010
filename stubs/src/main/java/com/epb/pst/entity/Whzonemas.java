/* Stand-in for the maker's bean (EPB): a plain bean of table or view WHZONEMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Whzonemas {

    private BigDecimal recKey;
    private String whzoneId;
    private String whId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getWhzoneId() { return whzoneId; }
    public void setWhzoneId(String whzoneId) { this.whzoneId = whzoneId; }
    public String getWhId() { return whId; }
    public void setWhId(String whId) { this.whId = whId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
