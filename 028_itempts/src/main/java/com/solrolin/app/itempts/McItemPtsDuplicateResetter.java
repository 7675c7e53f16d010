/*
 * Clears the key and targeting fields on a copied record so the copy cannot collide with its
 * source under the blocks' uniqueness checks. One class serves both blocks and branches on the
 * entity type.
 */
package com.solrolin.app.itempts;

import com.epb.framework.ApplicationHome;
import com.epb.framework.DuplicateResetter;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.pst.entity.McItemPts;
import com.epb.pst.entity.McItemPtsShop;

public class McItemPtsDuplicateResetter implements DuplicateResetter {
    
    
    public void initialize(ValueContext[] valueContexts) {}
    
    
    public void resetDuplicate(Object applicant, ValueContext[] valueContexts) {
        final ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        // Without an application home nothing is reset, and the copy keeps all of its source's
        // values.
        if (applicationHome == null) {
            return;
        }
        
        if (applicant instanceof McItemPts) {
            final McItemPts mcItemPts = (McItemPts)applicant;
            // Nulling mcId and stkId breaks the orgId, mcId, stkId match with the source row, so
            // the user must enter new values before the row passes the unique check.
            mcItemPts.setMcId(null);
            mcItemPts.setStkId(null);
        } else if (applicant instanceof McItemPtsShop) {
            final McItemPtsShop detail = (McItemPtsShop)applicant;
            // The parent keys stay, since they must match the current item record. Only the shop,
            // shop type and category columns are cleared.
            detail.setShopId(null);
            detail.setShoptypeId(null);
            detail.setCat1Id(null);
            detail.setCat2Id(null);
            detail.setCat3Id(null);
            detail.setCat4Id(null);
            detail.setCat5Id(null);
            detail.setCat6Id(null);
            detail.setCat7Id(null);
            detail.setCat8Id(null);
        }
    }
    
    
    public void cleanup() {}
}
