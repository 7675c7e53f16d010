/*
 * Wires up the application: a master block over Plumas with three sub-blocks (PlumasLoc,
 * PlumasOrgPrice and PlumasRef), each with its own defaults applier, and a master view built from
 * them and the application's configuration. Only the Plumas block gets the automator and the two
 * validators. The Plumas and PlumasLoc blocks share one duplicate resetter instance. The two
 * actions are installed after the view is built, since both take the view itself.
 */
package com.solrolin.app.plumas;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Master;
import com.epb.framework.MasterViewBuilder;
import com.epb.framework.View;
import com.epb.pst.entity.Plumas;
import com.epb.pst.entity.PlumasLoc;
import com.epb.pst.entity.PlumasOrgPrice;
import com.epb.pst.entity.PlumasRef;
import com.solrolin.app.plumas.importer.PlumasDefaultsApplier;
import com.solrolin.app.plumas.importer.PlumasLocDefaultsApplier;
import com.solrolin.app.plumas.importer.PlumasOrgPriceDefaultsApplier;
import com.solrolin.app.plumas.importer.PlumasRefDefaultsApplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.util.Properties;

public class PLUMAS extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return masterView;
    }

    /**
     * Builds a new array on each call: the master block first, then the sub-blocks in the order
     * they are added in the constructor.
     */
    public Block[] getBlocks() {
        return new Block[]{plumasBlock, plumasLocBlock, plumasOrgPriceBlock, plumasRefBlock};
    }

    /**
     * Cleans up the master view and returns 0 whatever closeCondition is.
     */
    public int close(int closeCondition) {
        masterView.cleanup();
        return 0;
    }

    public PLUMAS() {
        applicationHome = new ApplicationHome(PLUMAS.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        PlumasDuplicateResetter duplicateResetter = new PlumasDuplicateResetter();
        plumasBlock = new Block(Plumas.class, PlumasDBT.class);
        // Only this defaults applier is given the application home, through
        // ApplicationHomeVariable, so it can draw on the home built just above. The other blocks'
        // appliers are built with no arguments.
        plumasBlock.setDefaultsApplier(new PlumasDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        plumasBlock.setDuplicateResetter(duplicateResetter);
        plumasBlock.addAutomator(new CustomizeStkIdAutomator());
        plumasBlock.addValidator(new CustomStkattr1IdValidator());
        plumasBlock.addValidator(new CustomStkattr2IdValidator());
        plumasLocBlock = new Block(PlumasLoc.class, PlumasLocDBT.class);
        plumasLocBlock.setDefaultsApplier(new PlumasLocDefaultsApplier());
        plumasLocBlock.setDuplicateResetter(duplicateResetter);
        plumasOrgPriceBlock = new Block(PlumasOrgPrice.class, PlumasOrgPriceDBT.class);
        plumasOrgPriceBlock.setDefaultsApplier(new PlumasOrgPriceDefaultsApplier());
        plumasRefBlock = new Block(PlumasRef.class, PlumasRefDBT.class);
        plumasRefBlock.setDefaultsApplier(new PlumasRefDefaultsApplier());
        plumasBlock.addSubBlock(plumasLocBlock);
        plumasBlock.addSubBlock(plumasOrgPriceBlock);
        plumasBlock.addSubBlock(plumasRefBlock);
        Master master = new Master(plumasBlock);
        // The application home is added to the master as a value context alongside the block tree.
        master.addValueContext(applicationHome);
        // The configuration is loaded once and passed to both the view builder and
        // GeneratePluIdAction, so both work from the same properties.
        Properties config = ConfigUtility.loadAppConfig(this, true);
        masterView = MasterViewBuilder.buildMasterView(master, config);
        masterView.installAction(new GeneratePluIdAction(masterView, applicationHome, plumasBlock, config));
        masterView.installAction(new PlumasGenPluIdAction(masterView, applicationHome));
    }
    private final ApplicationHome applicationHome;
    private final Block plumasBlock;
    private final Block plumasLocBlock;
    private final Block plumasOrgPriceBlock;
    private final Block plumasRefBlock;
    private final View masterView;
}
