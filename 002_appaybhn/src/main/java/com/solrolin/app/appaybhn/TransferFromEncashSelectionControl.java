/*
 * Supplies the transfer picker's per-bean rules, reading and writing currRate, currOpenAmt,
 * clrCurrOpenAmt, clrOpenAmt and blockFlg by property name. isSelectAllowed decides whether a bean
 * may be picked, postUpdateSelectedBean fills its clearing amounts, and postUpdateDeselectedBean
 * zeroes them. Each method logs any exception and returns false. The only state is the head recKey
 * given at construction, which must be non-null before any bean can be selected.
 */
package com.solrolin.app.appaybhn;

import com.epb.framework.TransferAction;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.solrolin.epbtls.framework.DefaultSelectionControl;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A chosen AR/AP detail is to be cleared by its whole open amount (or the amount already entered),
 * at home by its rate; a dropped one by nothing. Blocked details and amounts over the open amount
 * cannot be chosen.
 */
class TransferFromEncashSelectionControl extends DefaultSelectionControl {

    @Override
    public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            // Without a destinationBean in the transfer action's context, the bean is left
            // untouched and false is returned.
            if (destinationBean == null) {
                return false;
            }
            BigDecimal currRate = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_RATE);
            // abs() turns a negative open amount positive, so an open amount of -150.00 is cleared
            // as 150.00. A null open amount throws here and ends up as a logged false.
            BigDecimal currOpenAmt = ((BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_OPEN_AMT)).abs();
            BigDecimal clrCurrOpenAmt = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT);
            // A null or zero entry counts as nothing entered, so the whole open amount is used. An
            // entered 40 against an open 150 stays 40.
            BigDecimal assigningClrCurrOpenAmt = clrCurrOpenAmt == null || clrCurrOpenAmt.compareTo(BigDecimal.ZERO) == 0 ? currOpenAmt : clrCurrOpenAmt;
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT, assigningClrCurrOpenAmt);
            // The home amount is the clearing amount times the rate, rounded half-up to two
            // places, and a missing rate counts as 1. For example, 150.00 at 7.7535 gives
            // 1163.025, which is stored as 1163.03.
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_OPEN_AMT,
                    assigningClrCurrOpenAmt.multiply(currRate == null ? BigDecimal.ONE : currRate).setScale(2, RoundingMode.HALF_UP));
            return true;
        } catch (Throwable t) {
            LOG.error("error post updating selected bean", t);
            return false;
        }
    }

    @Override
    public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            // Both clearing amounts go back to zero, so a dropped bean carries no amount.
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT, BigDecimal.ZERO);
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_OPEN_AMT, BigDecimal.ZERO);
            return true;
        } catch (Throwable t) {
            LOG.error("error post updating deselected bean", t);
            return false;
        }
    }

    @Override
    public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        try {
            Character blockFlg = (Character) PropertyUtils.getProperty(bean, PROPERTY_BLOCK_FLG);
            BigDecimal clrCurrOpenAmt = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_CLR_CURR_OPEN_AMT);
            BigDecimal currOpenAmt = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_CURR_OPEN_AMT);
            // Refused when the head has no recKey or blockFlg is 'Y'. Otherwise the entered amount
            // may not exceed the absolute open amount, so 160 against an open -150 is refused. If
            // either amount is null, the amount check passes.
            return documentHeadRecKey != null && !YES.equals(blockFlg)
                    && (clrCurrOpenAmt == null || currOpenAmt == null || clrCurrOpenAmt.compareTo(currOpenAmt.abs()) <= 0);
        } catch (Throwable t) {
            LOG.error("error checking select allowed", t);
            return false;
        }
    }

    private static final Log LOG = LogFactory.getLog(TransferFromEncashSelectionControl.class);
    private static final String PROPERTY_CURR_RATE = "currRate";
    private static final String PROPERTY_CURR_OPEN_AMT = "currOpenAmt";
    private static final String PROPERTY_CLR_CURR_OPEN_AMT = "clrCurrOpenAmt";
    private static final String PROPERTY_CLR_OPEN_AMT = "clrOpenAmt";
    private static final String PROPERTY_BLOCK_FLG = "blockFlg";
    private static final Character YES = new Character('Y');
    /**
     * This is the recKey of the document head; when it is null, every selection is refused.
     */
    private final BigDecimal documentHeadRecKey;

    TransferFromEncashSelectionControl(BigDecimal documentHeadRecKey) {
        this.documentHeadRecKey = documentHeadRecKey;
    }
}
