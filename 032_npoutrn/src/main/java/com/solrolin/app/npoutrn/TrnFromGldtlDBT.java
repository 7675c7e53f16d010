/*
 * Builds the SQL for the GL detail rows offered by a transfer. setup runs only when both the
 * application home and the transfer action's destination bean are present. It combines a mandatory
 * clause (this org, OPEN_FLG 'Y') with the block's own criteria, collecting the parameters in the
 * same order, and then appends either the default ordering or the block's order items.
 */
package com.solrolin.app.npoutrn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.TransferAction;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loads the open GL details of the organisation for the payment, latest period first.
 */
public class TrnFromGldtlDBT extends DatabaseBufferingThread {

    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // If either value is missing, the SQL and parameters are left unset.
        if (applicationHome == null || destinationBean == null) {
            return;
        }
        // One list collects the parameters for both clauses, mandatory first, so their order
        // matches the ? placeholders in the joined clause.
        final List<Object> feedBackParameters = new ArrayList<>();
        final List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        final String mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
        final String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        final String clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        super.local = false;
        // With no order items, rows are ordered by fyear, then fperiod, then docDate, each with
        // the flag true; otherwise the block's own order items are used.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_FYEAR, PROPERTY_FPERIOD, DOC_DATE}, new boolean[]{true, true, true})
                        : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // toArray has already copied the parameters, so clearing the list leaves
        // preparedStatementParameters intact.
        feedBackParameters.clear();
    }

    private List<CriteriaItem> getMandatoryCriteriaItems(final ApplicationHome applicationHome) {
        final List<CriteriaItem> criteriaItems = new ArrayList<>();
        // The org id is bound as a parameter, while the open flag is written into the clause as a
        // literal and adds no parameter.
        CriteriaItem criteriaItem = new CriteriaItem("ORG_ID = ? ");
        criteriaItem.addValue(applicationHome.getOrgId());
        criteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("OPEN_FLG = 'Y'");
        criteriaItems.add(criteriaItem);
        return criteriaItems;
    }

    private static final Log LOG = LogFactory.getLog(TrnFromGldtlDBT.class);
    private static final String PROPERTY_FYEAR = "fyear";
    private static final String PROPERTY_FPERIOD = "fperiod";
    private static final String DOC_DATE = "docDate";

    public TrnFromGldtlDBT(Block block) {
        super(block);
    }
}
