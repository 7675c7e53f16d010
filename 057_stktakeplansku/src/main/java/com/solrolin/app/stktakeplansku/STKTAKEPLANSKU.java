/*
 * Sets up a master-detail maintenance screen for Stktakeplansku header records, with
 * StktakeplanskuDtl lines as a sub-block. Each block gets its query thread class, a defaults
 * applier, display transforms, validators and lookup lists. Instance fields initialise in
 * declaration order, so the bundle and applicationHome exist before the two create methods that
 * read them run. The constructor then nests the detail block under the header, wraps the header in
 * a Master with applicationHome as a value context, and builds the view. The framework reaches
 * these pieces through the getters and calls close() to clean up the view.
 */
package com.solrolin.app.stktakeplansku;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Master;
import com.epb.framework.MasterViewBuilder;
import com.epb.framework.NotNullValidator;
import com.epb.framework.View;
import com.epb.persistence.lov.LOVBeanMarks;
import com.epb.persistence.pq.PQMarks;
import com.epb.persistence.sc.SystemConstantMarks;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.persistence.validator.ForeignDatabaseValidator;
import com.epb.persistence.validator.UniqueDatabaseValidator;
import com.epb.pst.entity.EpOrg;
import com.epb.pst.entity.Stkbrand;
import com.epb.pst.entity.Stkcat1;
import com.epb.pst.entity.Stkcat2;
import com.epb.pst.entity.Stkcat3;
import com.epb.pst.entity.Stkcat4;
import com.epb.pst.entity.Stkcat5;
import com.epb.pst.entity.Stkcat6;
import com.epb.pst.entity.Stkcat7;
import com.epb.pst.entity.Stkcat8;
import com.epb.pst.entity.Stkmas;
import com.epb.pst.entity.Stktakeplansku;
import com.epb.pst.entity.StktakeplanskuDtl;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.StockImageIndicationSwitch;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class STKTAKEPLANSKU extends AbstractApplication {

    /**
     * Returns the home built at construction from EpbSharedObjects, holding the charset, location,
     * org and user that the blocks' helpers read.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return masterView;
    }

    /**
     * Header comes first, then detail; a new array is built on each call.
     */
    public Block[] getBlocks() {
        return new Block[]{stktakeplanskuBlock, stktakeplanskuDtlBlock};
    }

    /**
     * closeCondition is not consulted. The method returns 0 when view cleanup succeeds, and 1
     * after logging any Throwable, so a cleanup failure never reaches the caller as an exception.
     */
    public int close(int closeCondition) {
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Header rows are loaded by StktakeplanskuDBT. New rows get the home org and status from
     * StktakeplanskuDefaultsApplier, and duplicated rows have their id cleared by
     * StktakeplanskuDuplicateResetter.
     */
    private Block createStktakeplanskuBlock() {
        Block block = new Block(Stktakeplansku.class, StktakeplanskuDBT.class);
        block.setDefaultsApplier(new StktakeplanskuDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.setDuplicateResetter(new StktakeplanskuDuplicateResetter());
        //Transformer Set
        block.addTransformSupport(SystemConstantMarks.EpEmp_StatusFlg());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        //Validator Set
        block.addValidator(new NotNullValidator(PROPERTY_SKUPLAN_ID, 2));
        // skuplanId must be unique among Stktakeplansku rows; together with the not-null check,
        // every header needs its own id.
        block.addValidator(new UniqueDatabaseValidator(Stktakeplansku.class, new String[]{PROPERTY_SKUPLAN_ID}, 1));
        // orgId must match an existing EpOrg row; the ORG lookup registered below offers those
        // values.
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, PROPERTY_ORG_ID, 2));
        //LOV Bean Set
        block.registerLOVBean(PROPERTY_ORG_ID, LOVBeanMarks.ORG());
        // Both user-id fields use the same USER lookup list.
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        //Form Group
        block.registerFormGroup("stktakeplanskuGroup1", bundle.getString("STKTAKEPLANSKU_GROUP_1"));
        // The group titles come from the stktakeplansku bundle, so it must already be loaded when
        // this method runs.
        block.registerFormGroup("stktakeplanskuGroup2", bundle.getString("STKTAKEPLANSKU_GROUP_2"));
        return block;
    }

    /**
     * Detail rows are loaded by StktakeplanskuDtlDBT, which filters differently when lines are
     * searched on their own and when they are shown under a header. New lines take the header's
     * skuplanId through StktakeplanskuDtlDefaultsApplier.
     */
    private Block createStktakeplanskuDtlBlock() {
        Block block = new Block(StktakeplanskuDtl.class, StktakeplanskuDtlDBT.class);
        block.setDefaultsApplier(new StktakeplanskuDtlDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        //Transformer Set
        block.addTransformSupport(PQMarks.EpOrg_Name());
        // Transform supports are registered for stkId and for each brand and category field that
        // carries a lookup below.
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());
        //Validator Set
        block.addValidator(new NotNullValidator(PROPERTY_SKUPLAN_ID, 2));
        // Uniqueness covers the whole combination of plan id, stkId, brandId and cat1Id to cat8Id.
        // For example, two lines in plan P with the same stkId but different brandId both pass;
        // they clash only if all eleven fields are equal.
        block.addValidator(new UniqueDatabaseValidator(StktakeplanskuDtl.class, new String[]{PROPERTY_SKUPLAN_ID, "stkId", "brandId", "cat1Id", "cat2Id", "cat3Id", "cat4Id", "cat5Id", "cat6Id", "cat7Id", "cat8Id"}, 1));
        // Each line's skuplanId must name an existing header row.
        block.addValidator(new ForeignDatabaseValidator(Stktakeplansku.class, new String[]{PROPERTY_SKUPLAN_ID}, 2));
        // stkId is checked against Stkmas with an extra clause that BusinessUtility derives from
        // applicationHome and the STKMAS lookup definition.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkId",
                BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.STKMAS()), 2));
        // Brand and each of the eight category ids are checked against their own table, one
        // validator per field.
        block.addValidator(new ForeignDatabaseValidator(Stkbrand.class, "brandId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat1.class, "cat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat2.class, "cat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat3.class, "cat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat4.class, "cat4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat5.class, "cat5Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat6.class, "cat6Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat7.class, "cat7Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat8.class, "cat8Id", 2));
        //LOV Bean Set
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
        block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
        block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());
        block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
        block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
        block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
        block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());
        block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
        block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());
        //Read Only Set
        block.registerReadOnlyFieldName(PROPERTY_SKUPLAN_ID);
        // Form GROUP set
        block.registerFormGroup("stktakeplanskuGroup1", bundle.getString("STKTAKEPLANSKU_GROUP_1"));
        // Uses the same group keys and titles as the header block.
        block.registerFormGroup("stktakeplanskuGroup2", bundle.getString("STKTAKEPLANSKU_GROUP_2"));
        // Indication Switch Set
        block.setIndicationSwitch(new StockImageIndicationSwitch());
        return block;
    }
    private static final Log LOG = LogFactory.getLog(STKTAKEPLANSKU.class);
    /**
     * Bundle named stktakeplansku, loaded through the app bundle control; it supplies the
     * form-group titles.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("stktakeplansku", BundleControl.getAppBundleControl());
    /**
     * Built from the shared session values, with the class's simple name as the application id.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(STKTAKEPLANSKU.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * These initializers call the create methods, which read bundle and applicationHome. Moving
     * these lines above those fields would pass null into the blocks.
     */
    private final Block stktakeplanskuBlock = createStktakeplanskuBlock();
    private final Block stktakeplanskuDtlBlock = createStktakeplanskuDtlBlock();
    /**
     * Left blank by the initializers and assigned once in the constructor, after both blocks
     * exist.
     */
    private final Master master;
    private final View masterView;
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_SKUPLAN_ID = "skuplanId";

    public STKTAKEPLANSKU() {
        // The detail block is linked under the header before the Master wraps the header block, so
        // the Master is built over the complete hierarchy.
        this.stktakeplanskuBlock.addSubBlock(this.stktakeplanskuDtlBlock);
        this.master = new Master(this.stktakeplanskuBlock);
        // applicationHome is added to the master's value contexts, and the security control is set
        // before the view is built from it.
        this.master.addValueContext(this.applicationHome);
        this.master.setSecurityControl(new DefaultSecurityControl());
        // The view is built last, from the fully configured master plus the app config loaded for
        // this application.
        this.masterView = MasterViewBuilder.buildMasterView(this.master, ConfigUtility.loadAppConfig(this, true));
    }
}
