/*
 * When a StoremasUser row is duplicated, its userId is set to null so the copy must be given its
 * own user; no state is kept, so initialize and cleanup are empty.
 */
package com.solrolin.app.storemas;

import com.epb.framework.DuplicateResetter;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.StoremasUser;

public class StoremasUserDuplicateResetter implements DuplicateResetter {
    
    @Override
    public void initialize(ValueContext[] valueContexts) {
        
    }

    @Override
    public void resetDuplicate(Object applicant, ValueContext[] valueContexts) {
        StoremasUser storemasUser = (StoremasUser) applicant;
        storemasUser.setUserId(null);
    }

    @Override
    public void cleanup() {
        
    }
    
}
