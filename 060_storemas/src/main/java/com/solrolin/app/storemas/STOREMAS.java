/*
 * A master maintenance screen for stores, with location rows and user rows as sub-blocks of each
 * store. The blocks and the application home are created in field initializers. The constructor
 * then attaches defaults appliers and duplicate resetters, nests the sub-blocks, wraps them in a
 * `Master` with a security control, and builds the master view from the app config. The accessor
 * methods simply return these objects.
 */
package com.solrolin.app.storemas;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Master;
import com.epb.framework.MasterViewBuilder;
import com.epb.framework.View;
import com.epb.persistence.DatabaseDefaultsApplier;
import com.epb.pst.entity.Storemas;
import com.epb.pst.entity.StoremasLoc;
import com.epb.pst.entity.StoremasUser;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;

public class STOREMAS extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return masterView;
    }

    public Block[] getBlocks() {
        return new Block[]{storemasBlock, storemasLocBlock, storemasUserBlock};
    }

    public int close(int closeCondition) {
        masterView.cleanup();
        return 0;
    }

    /**
     * Field initializers run before this body, so the home and all three blocks already exist here
     * even though they are declared below.
     */
    public STOREMAS() {
        storemasBlock.setDefaultsApplier(new DatabaseDefaultsApplier());
        // Location defaults get the home values through an `ApplicationHomeVariable` wrapper.
        storemasLocBlock.setDefaultsApplier(new StoremasLocDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        // The location and user blocks each get their own resetter for duplicated rows; the store
        // block gets none.
        storemasLocBlock.setDuplicateResetter(new StoremasLocDuplicateResetter());
        storemasUserBlock.setDuplicateResetter(new StoremasUserDuplicateResetter());
        storemasBlock.addSubBlock(storemasLocBlock);
        storemasBlock.addSubBlock(storemasUserBlock);
        master = new Master(storemasBlock);
        master.addValueContext(applicationHome);
        master.setSecurityControl(new StoremasSecurityControl());
        masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
    }

    /**
     * The identity is taken from the shared session objects; there is no constructor that takes a
     * source home.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(STOREMAS.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Passed null where both child blocks pass their own DBT classes.
     */
    private final Block storemasBlock = new Block(Storemas.class, null);
    private final Block storemasLocBlock = new Block(StoremasLoc.class, StoremasLocDBT.class);
    private final Block storemasUserBlock = new Block(StoremasUser.class, StoremasUserDBT.class);
    private final Master master;
    private final View masterView;
}
