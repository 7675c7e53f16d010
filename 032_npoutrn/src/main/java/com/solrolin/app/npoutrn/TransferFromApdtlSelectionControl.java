/*
 * Supports a transfer selection for a payment. Construction records the org id and the payment
 * header key, then loads that payment's existing Npoutrline rows through postInit.
 * recoverSelectionAndUpdateBean uses those rows to restore earlier clearing amounts,
 * isSelectAllowed decides which rows can be picked, and the two post-update methods fill or zero
 * the four clearing fields. Every bean is read and written by property name through PropertyUtils,
 * and any failure is logged and reported as false. cleanup empties the loaded rows.
 */
package com.solrolin.app.npoutrn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.TransferAction;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.pst.entity.Npoutrline;
import com.epb.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbtls.framework.DefaultSelectionControl;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A chosen GL detail is to be cleared by its whole open amount (or the amount already entered): at
 * home by its own rate, and as source amounts at the payment's rate; a dropped one by nothing. Blocked
 * details and amounts over the open amount cannot be chosen; details already on the payment's lines
 * come chosen with their amounts.
 */
class TransferFromApdtlSelectionControl extends DefaultSelectionControl {

    @Override
    public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            // The destination bean comes from the transfer action's context; without it nothing is
            // set and false is returned.
            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean == null) {
                return false;
            }
            // The payment header's rate is used for the source amounts, while the detail's own
            // rate is used for the home open amount.
            BigDecimal masCurrRate = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_RATE);
            BigDecimal currRate = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_RATE);
            BigDecimal currOpenAmt = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_OPEN_AMT);
            BigDecimal clrCurrOpenAmt = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT);
            // compareTo treats 0.00 as zero, so a zero or null clearing amount is replaced by the
            // absolute open amount. For example, null with currOpenAmt -250.00 gives 250.00, an
            // existing 100 is kept, and both null gives 0.
            BigDecimal assigningClrCurrOpenAmt = clrCurrOpenAmt == null || clrCurrOpenAmt.compareTo(BigDecimal.ZERO) == 0
                    ? (currOpenAmt == null ? BigDecimal.ZERO : currOpenAmt.abs()) : clrCurrOpenAmt;
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT, assigningClrCurrOpenAmt);
            // A missing rate counts as 1. For example, 250 × detail rate 7.8 = 1950, which is then
            // rounded to the org's home precision.
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_OPEN_AMT, Calculator.getHomeRoundedValue(orgId, assigningClrCurrOpenAmt.multiply(currRate == null ? BigDecimal.ONE : currRate)));
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_SRC_AMT, assigningClrCurrOpenAmt);
            // This uses the header rate instead, e.g. 250 × 7.75 = 1937.5 before home rounding; a
            // missing header rate also counts as 1.
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_SRC_AMT, Calculator.getHomeRoundedValue(orgId, assigningClrCurrOpenAmt.multiply(masCurrRate == null ? BigDecimal.ONE : masCurrRate)));
            return true;
        } catch (Throwable t) {
            LOG.error("error post updating selected bean", t);
            return false;
        }
    }

    @Override
    public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            // All four clearing fields are reset to zero, so amounts from an earlier selection do
            // not linger on a dropped row.
            for (String fieldName : new String[]{PROPERTY_CLR_CURR_OPEN_AMT, PROPERTY_CLR_OPEN_AMT, PROPERTY_CLR_CURR_SRC_AMT, PROPERTY_CLR_SRC_AMT}) {
                PropertyUtils.setProperty(deselectedBeanToPostUpdate, fieldName, BigDecimal.ZERO);
            }
            return true;
        } catch (Throwable t) {
            LOG.error("error post updating deselected bean", t);
            return false;
        }
    }

    @Override
    public boolean recoverSelectionAndUpdateBean(Object bean, ValueContext[] valueContexts) {
        try {
            // The bean's BigDecimal key is compared with each line's BigInteger dtlRecKey after
            // toBigInteger, which drops any fraction.
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            for (Npoutrline npoutrline : npoutrlines) {
                BigInteger dtlRecKey = npoutrline.getDtlRecKey();
                if (dtlRecKey != null && recKey != null && dtlRecKey.compareTo(recKey.toBigInteger()) == 0) {
                    // Only the first matching line is used, and only the two open amounts are
                    // restored; the source amounts are left alone. If nothing matches, false is
                    // returned.
                    PropertyUtils.setProperty(bean, PROPERTY_CLR_CURR_OPEN_AMT, npoutrline.getClrCurrOpenAmt());
                    PropertyUtils.setProperty(bean, PROPERTY_CLR_OPEN_AMT, npoutrline.getClrOpenAmt());
                    return true;
                }
            }
            return false;
        } catch (Throwable t) {
            LOG.error("error recovering selected beans", t);
            return false;
        }
    }

    @Override
    public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        try {
            // A flag equal to 'Y' always blocks selection. Otherwise the clearing amount must not
            // exceed the absolute open amount: with open -250, 300 is refused and 250 is allowed.
            // If either amount is missing, the row is allowed.
            Character blockFlg = (Character) PropertyUtils.getProperty(bean, PROPERTY_BLOCK_FLG);
            BigDecimal clrCurrOpenAmt = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_CLR_CURR_OPEN_AMT);
            BigDecimal currOpenAmt = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_CURR_OPEN_AMT);
            return !YES.equals(blockFlg) && (clrCurrOpenAmt == null || currOpenAmt == null || clrCurrOpenAmt.compareTo(currOpenAmt.abs()) <= 0);
        } catch (Throwable t) {
            LOG.error("error checking select allowed", t);
            return false;
        }
    }

    @Override
    public void cleanup() {
        // The lines loaded at construction are dropped; nothing reloads them afterwards.
        npoutrlines.clear();
    }

    private void postInit() {
        // The lines are fetched by MAIN_REC_KEY equal to the header key. A null result leaves the
        // list empty, and each entity is cast to Npoutrline.
        List<?> entities = EPBRemoteFunctionCall.pullEntities("SELECT * FROM NPOUTRLINE WHERE MAIN_REC_KEY = ?", new Object[]{documentHeadRecKey}, Npoutrline.class);
        if (entities != null) {
            for (Object entity : entities) {
                npoutrlines.add((Npoutrline) entity);
            }
        }
    }

    private static final Log LOG = LogFactory.getLog(TransferFromApdtlSelectionControl.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_CURR_RATE = "currRate";
    private static final String PROPERTY_CURR_OPEN_AMT = "currOpenAmt";
    private static final String PROPERTY_CLR_CURR_OPEN_AMT = "clrCurrOpenAmt";
    private static final String PROPERTY_CLR_OPEN_AMT = "clrOpenAmt";
    private static final String PROPERTY_CLR_CURR_SRC_AMT = "clrCurrSrcAmt";
    private static final String PROPERTY_CLR_SRC_AMT = "clrSrcAmt";
    private static final String PROPERTY_BLOCK_FLG = "blockFlg";
    /**
     * YES is compared with equals, so any boxed 'Y' matches it.
     */
    private static final Character YES = new Character('Y');
    private final String orgId;
    private final BigDecimal documentHeadRecKey;
    /**
     * The list is created at declaration, so it already exists when the constructor calls
     * postInit.
     */
    private final List<Npoutrline> npoutrlines = new ArrayList<>();

    TransferFromApdtlSelectionControl(ApplicationHome clientApplicationHome, BigDecimal documentHeadRecKey) {
        // A null home leaves orgId null, and that null is then passed to the home rounding.
        this.orgId = clientApplicationHome == null ? null : clientApplicationHome.getOrgId();
        this.documentHeadRecKey = documentHeadRecKey;
        // This must run after documentHeadRecKey is assigned, because the query binds it.
        postInit();
    }
}
