/* Stand-in for the maker's bean (EPB): a plain bean of table or view INVMOVE, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class Invmove {

    private BigDecimal recKey;
    private String invmoveId;
    private String name;
    private Character moveFlg;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getInvmoveId() { return invmoveId; }
    public void setInvmoveId(String invmoveId) { this.invmoveId = invmoveId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Character getMoveFlg() { return moveFlg; }
    public void setMoveFlg(Character moveFlg) { this.moveFlg = moveFlg; }
}
