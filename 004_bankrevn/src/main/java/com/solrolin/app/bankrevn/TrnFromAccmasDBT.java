/*
 * Queries account-master rows for the transfer dialog. setup needs an ApplicationHome and the
 * destination bean from the transfer action's context, and returns without building SQL if either
 * is missing. Fixed filters on organisation, account type and an optional control account are
 * joined with AND to the user's criteria, then an ordering is appended. Parameters from both
 * clauses go into one list, in clause order.
 */
package com.solrolin.app.bankrevn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.TransferAction;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * DatabaseBufferingThread implementation
 */
public class TrnFromAccmasDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (applicationHome == null || destinationBean == null) {
            return;
        }

        List<Object> parameters = new ArrayList<Object>();
        // The mandatory clause is generated first, so its values are bound before those of the
        // preloaded clause. This matches their order in the joined WHERE text.
        List<CriteriaItem> mandatoryItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
        // A null or empty list produces a null clause. The null is handed to
        // connectClausesWithAnds like any other clause.
        String mandatoryClause = mandatoryItems == null || mandatoryItems.isEmpty() ? null : SQLUtility.toClauseWithAnds(mandatoryItems.toArray(new CriteriaItem[0]), parameters);
        if (mandatoryItems != null) {
            mandatoryItems.clear();
        }

        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);

        // The mandatory clause goes first, matching the order in which parameters were added.
        String clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        super.local = false;
        // Without caller order items, results are sorted by accId, with true as the flag for that
        // column.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{ACC_ID}, new boolean[]{true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    /**
     * Builds ORG_ID and ACC_TYPE equality filters from the home's organisation and the destination
     * bean's accType. CONT_ACC is added only when contAcc is non-empty, so an empty contAcc yields
     * two items instead of three. Any failure, such as a missing bean property, is logged and
     * returns null.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> items = new ArrayList<CriteriaItem>();
            String orgId = applicationHome.getOrgId();
            CriteriaItem criteriaItem = new CriteriaItem("ORG_ID = ?");
            criteriaItem.addValue(orgId);
            items.add(criteriaItem);

            String accType = BeanUtils.getProperty(destinationBean, PROPERTY_ACC_TYPE);
            criteriaItem = new CriteriaItem("ACC_TYPE = ? ");
            criteriaItem.addValue(accType);
            items.add(criteriaItem);

            String contAcc = BeanUtils.getProperty(destinationBean, PROPERTY_CONT_ACC);
            if (contAcc == null || contAcc.length() == 0) {
                //contAcc is not set
            } else {
                criteriaItem = new CriteriaItem("CONT_ACC = ?");
                criteriaItem.addValue(contAcc);
                items.add(criteriaItem);
            }
            return items;
        } catch (Throwable t) {
            LOG.error("error getting mandatory criteria items", t);
            return null;
        }
    }
    // <editor-fold defaultstate="collapsed" desc="Private Instance Fields">
    private static final Log LOG = LogFactory.getLog(TrnFromAccmasDBT.class);
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Private Static Fields">
    private static final String ACC_ID = "accId";
    private static final String PROPERTY_ACC_TYPE = "accType";
    private static final String PROPERTY_CONT_ACC = "contAcc";
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Constructors">
    public TrnFromAccmasDBT(Block block) {
        super(block);
    }
    // </editor-fold>
}
