/*
 * When a StoremasLoc row is duplicated, its locId is set to null so the copy needs a new location
 * id; the object holds no state, so initialize and cleanup do nothing.
 */
package com.solrolin.app.storemas;

import com.epb.framework.DuplicateResetter;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.StoremasLoc;

public class StoremasLocDuplicateResetter implements DuplicateResetter {
    
    @Override
    public void initialize(ValueContext[] valueContexts) {
        
    }

    @Override
    public void resetDuplicate(Object applicant, ValueContext[] valueContexts) {
        StoremasLoc storemasLoc = (StoremasLoc) applicant;
        storemasLoc.setLocId(null);
    }

    @Override
    public void cleanup() {
        
    }
    
}
