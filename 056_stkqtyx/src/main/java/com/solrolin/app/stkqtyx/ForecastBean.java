/*
 * Stock quantity record that also carries a running balance, filled by ForecastBufferingThread and
 * read by ForecastIndicationSwitch.
 */
package com.solrolin.app.stkqtyx;

import com.epb.pst.entity.Stkqty;

import java.math.BigDecimal;

public class ForecastBean extends Stkqty{
    
    private BigDecimal balQty;

    public BigDecimal getBalQty(){
        return balQty;
    }

    public void setBalQty(BigDecimal balQty){
        this.balQty = balQty;
    }
    
}
