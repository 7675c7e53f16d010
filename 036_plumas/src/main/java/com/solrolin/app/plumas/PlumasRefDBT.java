/*
 * Builds the SQL text and bind parameters for loading PlumasRef rows. setup runs setupForMaster
 * when the searching block in the master context has PlumasRef as its template class, and
 * setupForDetail otherwise. The master path filters on the row's own orgId column and orders by
 * pluId then sortNum. The detail path filters on the caller's pluId, and on orgId when PLUMASORG
 * is not Y, and orders by sortNum alone. Both paths set preparedStatementSQL,
 * preparedStatementParameters and local on the superclass, and these must be ready before the
 * thread queries.
 */
package com.solrolin.app.plumas;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Master;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.PlumasRef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PlumasRefDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(PlumasRefDBT.class);
    private static final String PROPERTY_PLU_ID = "pluId";
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_SORT_NUM = "sortNum";

    public void setup() {
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);

        // This is an exact class comparison, so a subclass used as the template takes the detail
        // path.
        if (searchingBlock.getTemplateClass() == PlumasRef.class) {
            this.setupForMaster();
        } else {
            this.setupForDetail();
        }
    }

    private void setupForMaster() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> parameters = new ArrayList<Object>();
        String mandatoryClause;

        // Without an application home the mandatory clause is NEVER_TRUE, so the organisation
        // restriction is never simply left out.
        if (applicationHome != null) {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            // This is a field criterion on orgId, compared with = against the home organisation
            // and flagged with setIncludingNull(true) so that rows without an organisation are
            // also taken in.
            CriteriaItem criteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId()); 
            criteriaItem.setIncludingNull(true);
            criteriaItems.add(criteriaItem);

            CriteriaItem[] criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[0]);

            // The parameters list is handed to this clause before the preloaded one, which keeps
            // the bind values in the same order as the clauses in combinedClause.
            mandatoryClause = SQLUtility.toClauseWithAnds(criteriaItemsArray, parameters);

            criteriaItems.clear();
            Arrays.fill(criteriaItemsArray, null);
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }

        String preloadedClause;
        // In generic mode any one of the caller's criteria is enough; otherwise all must hold. The
        // mandatory organisation clause is ANDed in front in both cases.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }

        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        // The default order of pluId then sortNum lists each PLU's references together in their
        // sort sequence.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, combinedClause)
                + (super.getOrderItems().length == 0
                        ? SQLUtility.toOrderBy(new String[]{PROPERTY_PLU_ID, PROPERTY_SORT_NUM}, new boolean[0])
                        : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        super.local = Master.isLocalQuery();


        parameters.clear();
    }

    private void setupForDetail() {
        // Both items start as CriteriaItem.NEVER_TRUE and change only when a criterion with that
        // field name exists. A missing criterion therefore keeps NEVER_TRUE in the WHERE clause
        // instead of dropping the filter.
        CriteriaItem pluIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem orgIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        List<Object> feedBackParameters = new ArrayList<Object>();
        String plumasorgSetting = BusinessUtility.getSetting("PLUMASORG");

        // with PLUMASORG = Y, details are matched by PLU only, otherwise by PLU and organisation
        if ("Y".equals(plumasorgSetting)) {

            // Only the first pluId criterion is used. For PLU A, the references of all
            // organisations come back, ordered by sortNum.
            for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
                if (PROPERTY_PLU_ID.equals(criteriaItem.getFieldName())) {
                    pluIdCriteriaItem = criteriaItem;
                    break;
                }
            }
            super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[]{pluIdCriteriaItem}, feedBackParameters)
                    + (super.getOrderItems().length == 0
                            ? SQLUtility.toOrderBy(new String[]{PROPERTY_SORT_NUM}, new boolean[0])
                            : SQLUtility.toOrderBy(super.getOrderItems()));
        } else {
            // There is no break here, so for repeated field names the last criterion wins. With
            // pluId = A and orgId = O1, only A's references for O1 remain.
            for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
                if (PROPERTY_PLU_ID.equals(criteriaItem.getFieldName())) {
                    pluIdCriteriaItem = criteriaItem;
                } else if (PROPERTY_ORG_ID.equals(criteriaItem.getFieldName())) {
                    orgIdCriteriaItem = criteriaItem;
                }
            }
            super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[]{pluIdCriteriaItem, orgIdCriteriaItem}, feedBackParameters)
                    + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_SORT_NUM}, new boolean[0])
                            : SQLUtility.toOrderBy(super.getOrderItems()));
        }

        // Only the detail criteria supply parameters; the master path's organisation filter is not
        // added.
        super.preparedStatementParameters = feedBackParameters.toArray();
        super.local = Master.isLocalQuery();
        feedBackParameters.clear();
    }

    public PlumasRefDBT(Block block) {
        super(block);
    }
}
