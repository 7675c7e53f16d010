/*
 * Builds a single-block maintenance application for PosShopComm rows. The block gets its loader
 * thread, defaults applier, duplicate resetter, validators, lists of values and form groups, and
 * is then wrapped in a Master whose view is built from the app config. Field initialisers run top
 * to bottom, so bundle and applicationHome must stay above posShopCommBlock, whose creation reads
 * both. The constructor adds the application home as a value context and sets a security control
 * before building the view. close reports whether view cleanup succeeded.
 */
package com.solrolin.app.shopposcomm;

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
import com.epb.persistence.utl.BusinessUtility;
import com.epb.persistence.validator.ForeignDatabaseValidator;
import com.epb.persistence.validator.UniqueDatabaseValidator;
import com.epb.pst.entity.EpOrg;
import com.epb.pst.entity.PosMcCode;
import com.epb.pst.entity.PosShopComm;
import com.epb.pst.entity.PosShopMas;
import com.epb.pst.entity.PosVipClass;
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
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SHOPPOSCOMM extends AbstractApplication {

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return masterView;
    }

    @Override
    public Block[] getBlocks() {
        return new Block[]{posShopCommBlock};
    }

    @Override
    @SuppressWarnings("unchecked")
    public int close(final int closeCondition) {
        // A value of 1 means cleanup failed. It becomes 0 only when masterView.cleanup returns
        // without throwing; any Throwable is logged, not rethrown.
        int closeType = 1;

        try {
            masterView.cleanup();
            closeType = 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
        }

        return closeType;
    }

    private Block createPosShopCommBlock() {
        Block block = new Block(PosShopComm.class, PosShopCommDBT.class);
        // The defaults applier reads the home org through this wrapper. This is how new rows get
        // the orgId that the read-only registration below stops users from typing.
        block.setDefaultsApplier(new PosShopCommDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.setDuplicateResetter(new PosShopCommDuplicateResetter());

        // Transform supports are registered for the name of each related entity whose code this
        // row stores, from org and shop through stock item, brand and the eight categories.
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName());
        block.addTransformSupport(PQMarks.PosVipClass_ClassName());
        block.addTransformSupport(PQMarks.PosMcCode_McName());
        block.addTransformSupport(PQMarks.PosMcCode_SubMcName());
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

        // Both orgId and shopId must be filled. An empty shopId on a copied row fails here.
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("shopId", 2));
        

       // Rows must be unique over all eighteen listed fields, so two rows may share a shop as long
       // as any other field differs. subMcId is not part of this key.
       block.addValidator(new UniqueDatabaseValidator(PosShopComm.class, new String[]{"orgId", "shopId", "classId", "dateFrom","dateTo","qty1","qty2","mcId","brandId","cat1Id","cat2Id","cat3Id","cat4Id","cat5Id","cat6Id","cat7Id","cat8Id","stkId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        // The stock item check narrows its lookup with an extra clause built from the application
        // home and the STKMAS list-of-values mark.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId",
                "stkId", BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.STKMAS()), 2));
        block.addValidator(new ForeignDatabaseValidator(Stkbrand.class, "brandId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat1.class, "cat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat2.class, "cat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat3.class, "cat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat4.class, "cat4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat5.class, "cat5Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat6.class, "cat6Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat7.class, "cat7Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat8.class, "cat8Id", 2));
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", 2));
        block.addValidator(new ForeignDatabaseValidator(PosVipClass.class, "classId", 2));
        String orgId = applicationHome.getOrgId();
        // quotes are doubled so the org id cannot break out of the SQL literal
        String safeOrgId = orgId == null ? null : orgId.replace("'", "''");
        // Example: org 01 gives ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = '01', so codes with no
        // org, a blank org or the current org are all accepted.
        String addClause = "ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = '"+safeOrgId+"'";
        block.addValidator(new ForeignDatabaseValidator(PosMcCode.class, new String[]{"mcId"}, addClause, 2));
        // The second PosMcCode check tests subMcId against the mcId column under the same org
        // clause, so a sub code must itself be a valid code.
        block.addValidator(new ForeignDatabaseValidator(PosMcCode.class, new String[]{"mcId"},new String[]{"subMcId"},addClause, 2));
        
        // Each code field gets a list of values. subMcId reuses the POSMCCODE list, matching the
        // validator that checks it against the same table.
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("shopId", LOVBeanMarks.POSSHOP());
        block.registerLOVBean("classId", LOVBeanMarks.POSCLASS());
        block.registerLOVBean("mcId", LOVBeanMarks.POSMCCODE());
        block.registerLOVBean("subMcId", LOVBeanMarks.POSMCCODE());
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
        
        // The audit user fields also get a user list.
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());

        block.registerReadOnlyFieldName("orgId");

        // Form group titles come from the shopposcomm bundle. A missing key throws
        // MissingResourceException while the block is being built, before the application object
        // exists.
        block.registerFormGroup("shopposcommGroup1", bundle.getString("SHOPPOSCOMM_GROUP_1"));
        block.registerFormGroup("shopposcommGroup2", bundle.getString("SHOPPOSCOMM_GROUP_2"));
        
        return block;
    }
    private static final Log LOG = LogFactory.getLog(SHOPPOSCOMM.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("shopposcomm", BundleControl.getAppBundleControl());
    /**
     * Built from the shared session values: application name, charset, location, org and user.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(SHOPPOSCOMM.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block posShopCommBlock = createPosShopCommBlock();
    /**
     * The master owns the block. The view built from it in the constructor is what
     * getApplicationView returns and what close cleans up.
     */
    private final Master master = new Master(posShopCommBlock);
    private final View masterView;

    /**
     * Creates a new instance of SHOPPOSCOMM
     */
    public SHOPPOSCOMM() {
        // The value context and security control are set before the view is built from the master
        // and the app config.
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
    }
}
