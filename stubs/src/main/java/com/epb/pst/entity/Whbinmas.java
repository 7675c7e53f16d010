/* Stand-in for the maker's bean (EPB): a plain bean of table or view WHBINMAS, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Whbinmas {

    private BigDecimal recKey;
    private String whbinId;
    private String whzoneId;
    private String whId;
    private String name;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getWhbinId() { return whbinId; }
    public void setWhbinId(String whbinId) { this.whbinId = whbinId; }
    public String getWhzoneId() { return whzoneId; }
    public void setWhzoneId(String whzoneId) { this.whzoneId = whzoneId; }
    public String getWhId() { return whId; }
    public void setWhId(String whId) { this.whId = whId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
