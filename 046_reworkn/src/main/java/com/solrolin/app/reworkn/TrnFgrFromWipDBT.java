/*
 * Builds the SQL query and bound parameters for a buffering thread that loads rows tied to one
 * work order. In setup, fixed criteria come first: the current org, the destination bean's
 * woRecKey, stores whose type is 'W' with a WO_DOC_ID, and OPEN_QTY above zero. The block's own
 * criteria are then joined to them with AND. The result is ordered by the block's order items, or
 * by recKey ascending when it has none.
 */
package com.solrolin.app.reworkn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.TransferAction;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnFgrFromWipDBT extends DatabaseBufferingThread {

    @Override
    @SuppressWarnings("UseOfObsoleteCollectionType")
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // Without both values, setup returns early and never sets the statement SQL or parameters.
        if(applicationHome == null || destinationBean == null){
            return;
        }
        {
            List<Object> feedBackParameters = new ArrayList<Object>();
            List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
            String clause0;
            // A null list means building the mandatory criteria failed, so clause0 stays null and
            // only the block criteria are built.
            if(mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()){
                clause0 = null;
            }else{
                // The mandatory clause is built first so its values enter feedBackParameters ahead
                // of the block criteria values, matching placeholder order in the joined
                // clause0-then-clause1 string.
                clause0 = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
                mandatoryCriteriaItems.clear();
            }
            String clause1 = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
            String clause = SQLUtility.connectClausesWithAnds(new String[]{clause0, clause1});

            super.local = false;
            // The boolean array marks recKey as ascending.
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{TrnFgrFromWipDBT.PROPERTY_REC_KEY}, new boolean[]{true}) : SQLUtility.toOrderBy(super.getOrderItems()));
            super.preparedStatementParameters = feedBackParameters.toArray();
            feedBackParameters.clear();
        }
    }

    /**
     * [applicationHome.orgId],[destinationBean.woRecKey] needed
     * @return null on error, else valid mandatory criteria
     */
    @SuppressWarnings("UseOfObsoleteCollectionType")
    private List<CriteriaItem> getMandatoryCriteriaItems(final ApplicationHome applicationHome, final Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String orgId = applicationHome.getOrgId();
            {
                CriteriaItem criteriaItem = new CriteriaItem("ORG_ID = ? ");
                criteriaItem.addValue(orgId);
                criteriaItems.add(criteriaItem);
            }
            {
                // A woRecKey that is not a BigInteger throws here and is caught below, so the
                // method returns null.
                BigInteger woRecKey = (BigInteger)PropertyUtils.getProperty(destinationBean, "woRecKey");
                CriteriaItem criteriaItem = new CriteriaItem("WO_REC_KEY = ? ");
                criteriaItem.addValue(woRecKey);
                criteriaItems.add(criteriaItem);
            }
            {
                // orgId is bound here as well as in the first item, because this subquery has its
                // own placeholder.
                CriteriaItem criteriaItem = new CriteriaItem("STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? AND STORE_TYPE = 'W') AND WO_DOC_ID IS NOT NULL");
                criteriaItem.addValue(orgId);
                criteriaItems.add(criteriaItem);
            }
            {
                // This item has no placeholder, so no value is added.
                CriteriaItem criteriaItem = new CriteriaItem("OPEN_QTY > 0 ");
                criteriaItems.add(criteriaItem);
            }
            return criteriaItems;
        } catch (Throwable throwable) {
            TrnFgrFromWipDBT.LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }

    private static final Log LOG = LogFactory.getLog(TrnFgrFromWipDBT.class);

    public TrnFgrFromWipDBT(Block block) {
        super(block);
    }

    private static final String PROPERTY_REC_KEY = "recKey";
}
