/*
 * Builds the prepared statement that loads rows of the block's template class for a transfer,
 * adding fixed filters to the criteria the user entered. setup reads the application home and the
 * transfer action's destination bean, and builds the filters from them: the organisation, account
 * type C or S, the bean's currency, and only rows with a non-zero open amount whose open flag is
 * Y. It then puts the user's criteria after them. Both clauses add their values to one parameter
 * list, in the order their placeholders appear. Without order items, the rows are sorted by year,
 * period and document date.
 */
package com.solrolin.app.contran;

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
 * Lists the open AR and AP items of the organisation in the currency of the contra document.
 */
public class TrnFromArapdtlDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnFromArapdtlDBT.class);

    private static final String PROPERTY_FYEAR = "fyear";
    private static final String PROPERTY_FPERIOD = "fperiod";
    private static final String DOC_DATE = "docDate";
    private static final String PROPERTY_CURR_ID = "currId";

    public TrnFromArapdtlDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // Without either value no filters can be built, so setup returns and leaves the statement
        // fields as they were.
        if (applicationHome == null || destinationBean == null) {
            return;
        }
        // Shared by both clauses: the mandatory values go in first, so they line up with the
        // placeholders of clause1, which comes first in the connected clause.
        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
        // clause1 is null when the mandatory items could not be built, since
        // getMandatoryCriteriaItems returns null after logging the error.
        String clause1 = mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty() ? null
                : SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
        String clause2 = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, SQLUtility.connectClausesWithAnds(new String[]{clause1, clause2}))
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{PROPERTY_FYEAR, PROPERTY_FPERIOD, DOC_DATE}, new boolean[]{true, true, true})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies the values out, so clearing the list on the next line leaves these
        // parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Binds two values, the organisation of the application home and the destination bean's
     * currId, read by BeanUtils as a String. The account type and open-item conditions are literal
     * SQL without parameters. Any Throwable, such as a bean with no currId property, is logged and
     * yields null.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(applicationHome.getOrgId());
            criteriaItems.add(orgIdCriteriaItem);
            CriteriaItem accTypeCriteriaItem = new CriteriaItem("ACC_TYPE IN ('C', 'S')");
            criteriaItems.add(accTypeCriteriaItem);
            CriteriaItem currIdCriteriaItem = new CriteriaItem("CURR_ID = ? ");
            currIdCriteriaItem.addValue(BeanUtils.getProperty(destinationBean, PROPERTY_CURR_ID));
            criteriaItems.add(currIdCriteriaItem);
            criteriaItems.add(new CriteriaItem("OPEN_AMT != 0 AND OPEN_FLG = 'Y'"));
            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }
}
