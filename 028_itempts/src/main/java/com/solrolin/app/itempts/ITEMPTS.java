/*
 * Builds a master-detail maintenance screen for McItemPts records and their McItemPtsShop rows.
 * Field initializers create the two blocks. Each block gets a query thread, a defaults applier, a
 * duplicate resetter, name lookups, validators and pick lists. The constructor then nests the shop
 * block under the item block and wraps the item block in a Master that carries the application
 * home as a value context. It then builds the view from the app config. The getters hand the home,
 * the view and the blocks to the framework, and close tears the view down.
 */
package com.solrolin.app.itempts;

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
import com.epb.pst.entity.McItemPts;
import com.epb.pst.entity.McItemPtsShop;
import com.epb.pst.entity.PosMcCode;
import com.epb.pst.entity.PosShopMas;
import com.epb.pst.entity.PosShoptypeMas;
import com.epb.pst.entity.Shopcat1;
import com.epb.pst.entity.Shopcat2;
import com.epb.pst.entity.Shopcat3;
import com.epb.pst.entity.Shopcat4;
import com.epb.pst.entity.Shopcat5;
import com.epb.pst.entity.Shopcat6;
import com.epb.pst.entity.Shopcat7;
import com.epb.pst.entity.Shopcat8;
import com.epb.pst.entity.Stkmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ITEMPTS extends AbstractApplication {
    
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    public View getApplicationView() {
        return masterView;
    }
    
    /**
     * Puts the item block first and its shop sub-block second, and builds a new array on each
     * call.
     */
    public Block[] getBlocks() {
        return new Block[]{mcItemPtsBlock, mcItemPtsShopBlock};
    }
    
    
    /**
     * Returns 0 when the view cleans up. Anything thrown during cleanup, errors included, is
     * logged and gives 1. closeCondition is not read.
     */
    public int close(int closeCondition) {
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable e) {
            LOG.error(this, e);
            return 1;
        }
    }
    
    
    private static final Log LOG = LogFactory.getLog(ITEMPTS.class);
    /**
     * This field and applicationHome must stay above the block fields. Java runs field
     * initializers in textual order, and both create methods read bundle and applicationHome, so
     * moving these lower would hand those methods null.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("itempts",  BundleControl.getAppBundleControl());
    /**
     * Takes charset, location, organisation and user from EpbSharedObjects once, at construction.
     * The constructor adds it to the master as a value context, and both defaults appliers get it
     * wrapped in an ApplicationHomeVariable.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ITEMPTS.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());    
    private final Block mcItemPtsBlock = createMcItemPtsBlock();
    private final Block mcItemPtsShopBlock = createMcItemPtsShopBlock();
    private final Master master;
    private final View masterView;
    
    
    public ITEMPTS() {
        super();
        // Makes the shop block a child of the item block, so shop rows are read and created for
        // the current item record.
        mcItemPtsBlock.addSubBlock(mcItemPtsShopBlock);
        master = new Master(mcItemPtsBlock);
        // Puts the home where the query threads look it up. When they find no home, they fall back
        // to a clause that matches nothing.
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // Built last, once the value context and security control are set, from the config loaded
        // for this application.
        masterView = MasterViewBuilder.buildMasterView(master, appConfig);
    }
    
    
    /**
     * Sets up the header block. A row needs orgId, mcId, a date range and a time range. orgId,
     * mcId and stkId must be unique together, and each must exist in its own table. The stock
     * check also carries the extra clause BusinessUtility builds from the home and the STKMAS pick
     * list.
     */
    private Block createMcItemPtsBlock() {
        Block block = new Block(McItemPts.class, McItemPtsDBT.class);
        block.setDefaultsApplier(new McItemPtsDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.setDuplicateResetter(new McItemPtsDuplicateResetter());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.PosMcCode_McName());
        block.addTransformSupport(PQMarks.Stkmas_NameLang());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(SystemConstantMarks.McItemPts_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._ShopContFlg());
        block.addValidator(new NotNullValidator("orgId",     2));
        block.addValidator(new NotNullValidator("mcId",      2));
        block.addValidator(new NotNullValidator("mcId",      2));
        block.addValidator(new NotNullValidator("dateFrom",  2));
        block.addValidator(new NotNullValidator("dateTo",    2));
        block.addValidator(new NotNullValidator("timeFrom",  2));
        block.addValidator(new NotNullValidator("timeTo",    2));
        // A row fails if another row already holds the same orgId, mcId and stkId, so one stkId
        // may repeat under a different mcId.
        block.addValidator(new UniqueDatabaseValidator(McItemPts.class, new String[]{"orgId", "mcId", "stkId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(PosMcCode.class, "mcId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkId", BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.STKMAS()), 2));
        block.registerLOVBean("orgId",  LOVBeanMarks.ORGSELF());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("mcId", LOVBeanMarks.POSMCCODE());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.addAutomator(AutomatorMarks.TimeAutomator("timeFrom"));
        block.addAutomator(AutomatorMarks.TimeAutomator("timeTo"));
        // Not editable because the defaults applier fills it with the home organisation.
        block.registerReadOnlyFieldName("orgId");
        block.registerFormGroup("itemptsGroup1", bundle.getString("ITEMPTS_GROUP_1"));
        block.registerFormGroup("itemptsGroup2", bundle.getString("ITEMPTS_GROUP_2"));
        return block;
    }
    
    
    /**
     * Sets up the shop rows. Defaults copy mcId, orgId and stkId from the parent item record,
     * which is why those three are read only here. Uniqueness spans the parent keys plus the shop,
     * shop type and eight category columns. So one item record can hold several rows that differ
     * only in, say, cat3Id.
     */
    private Block createMcItemPtsShopBlock() {
        Block block = new Block(McItemPtsShop.class, McItemPtsShopDBT.class);
        block.setDefaultsApplier(new McItemPtsShopDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        // The shared resetter branches on entity type, so for shop rows it clears the shop, shop
        // type and category ids, not mcId or stkId.
        block.setDuplicateResetter(new McItemPtsDuplicateResetter());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.PosMcCode_McName());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Shopcat1_Name());
        block.addTransformSupport(PQMarks.Shopcat2_Name());
        block.addTransformSupport(PQMarks.Shopcat3_Name());
        block.addTransformSupport(PQMarks.Shopcat4_Name());
        block.addTransformSupport(PQMarks.Shopcat5_Name());
        block.addTransformSupport(PQMarks.Shopcat6_Name());
        block.addTransformSupport(PQMarks.Shopcat7_Name());
        block.addTransformSupport(PQMarks.Shopcat8_Name());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName());
        block.addTransformSupport(PQMarks.PosShoptypeMas_Name());
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("mcId", 2));
        block.addValidator(new UniqueDatabaseValidator(McItemPtsShop.class, new String[]{"mcId", "stkId", "orgId","cat1Id",
            "cat2Id","cat3Id","cat4Id","cat5Id","cat6Id","cat7Id","cat8Id","shopId", "shoptypeId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(PosMcCode.class, new String[]{"mcId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkId", BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.STKMAS()), 2));
        // Each of the eight category ids is checked against its own Shopcat table, in the same
        // pattern.
        block.addValidator(new ForeignDatabaseValidator(Shopcat1.class, "cat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Shopcat2.class, "cat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Shopcat3.class, "cat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Shopcat4.class, "cat4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Shopcat5.class, "cat5Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Shopcat6.class, "cat6Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Shopcat7.class, "cat7Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Shopcat8.class, "cat8Id", 2));
        block.addValidator(new ForeignDatabaseValidator(PosShoptypeMas.class, new String[]{"shoptypeId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, new String[]{"shopId"}, 2));
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("shopId", LOVBeanMarks.POSSHOP());
        block.registerLOVBean("cat1Id", LOVBeanMarks.SHOPCAT1());
        block.registerLOVBean("cat2Id", LOVBeanMarks.SHOPCAT2());
        block.registerLOVBean("cat3Id", LOVBeanMarks.SHOPCAT3());
        block.registerLOVBean("cat4Id", LOVBeanMarks.SHOPCAT4());
        block.registerLOVBean("cat5Id", LOVBeanMarks.SHOPCAT5());
        block.registerLOVBean("cat6Id", LOVBeanMarks.SHOPCAT6());
        block.registerLOVBean("cat7Id", LOVBeanMarks.SHOPCAT7());
        block.registerLOVBean("cat8Id", LOVBeanMarks.SHOPCAT8());
        block.registerLOVBean("shoptypeId", LOVBeanMarks.SHOPTYPE());
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("mcId");
        block.registerReadOnlyFieldName("stkId");
        block.registerFormGroup("itemptsGroup1", bundle.getString("ITEMPTS_GROUP_1"));
        block.registerFormGroup("itemptsGroup2", bundle.getString("ITEMPTS_GROUP_2"));
        return block;
    }    
}
