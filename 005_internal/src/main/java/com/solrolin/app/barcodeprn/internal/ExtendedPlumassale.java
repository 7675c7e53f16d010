/*
 * Adds a nullable Character check flag, with getter and setter, to the inherited Plumassale bean.
 */
package com.solrolin.app.barcodeprn.internal;

import com.epb.beans.Plumassale;

public class ExtendedPlumassale extends Plumassale{
    private Character chkFlg;

    public Character getChkFlg() {
        return chkFlg;
    }

    public void setChkFlg(Character chkFlg) {
        this.chkFlg = chkFlg;
    }    
}
