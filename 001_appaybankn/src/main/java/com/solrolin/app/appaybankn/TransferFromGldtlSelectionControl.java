/*
 * Keeps the bank lines already saved under one document head and uses them to control how GL
 * detail beans are selected. The constructor stores the head recKey, then loads that head's
 * APPAYBANKLINE rows through a remote query. Selecting a bean sets selectedCurrAmt to debit minus
 * credit, and deselecting sets it to zero. Recovery matches a bean's recKey against each saved
 * line's dtlRecKey and recomputes the amount for a match. cleanup empties the cached lines, after
 * which no bean can be recovered.
 */
package com.solrolin.app.appaybankn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.BundleControl;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.Bankrecline;
import com.epb.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbtls.framework.DefaultSelectionControl;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sets the selected amount of a GL line to debit minus credit, and restores the selection of lines
 * already present in the bank document.
 */
class TransferFromGldtlSelectionControl extends DefaultSelectionControl {
    private static final Log LOG = LogFactory.getLog(TransferFromGldtlSelectionControl.class);
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_SELECTED_CURR_AMT = "selectedCurrAmt";
    private static final String PROPERTY_CURR_CR = "currCr";
    private static final String PROPERTY_CURR_DR = "currDr";
    private static final String PROPERTY_REC_KEY = "recKey";
    private final ResourceBundle bundle = ResourceBundle.getBundle("appaybankn", BundleControl.getAppBundleControl());
    /**
     * This is the parameter of the APPAYBANKLINE query. It must be set before postInit runs.
     */
    private final BigDecimal documentHeadRecKey;
    /**
     * Filled once at construction and emptied only by cleanup. reset leaves it as it is.
     */
    private final List<Bankrecline> bankreclines = new ArrayList<Bankrecline>();

    @Override
    public boolean postUpdateSelectedBean(final Object selectedBeanToPostUpdate, final ValueContext[] valueContexts) {
        try {
            final BigDecimal currCr = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_CR);
            final BigDecimal currDr = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_DR);
            // Null amounts count as zero. For example, currDr 100 and currCr null gives 100, and
            // currDr null with currCr 40 gives -40.
            final BigDecimal selectedCurrAmt = (currDr == null ? BigDecimal.ZERO : currDr).subtract(currCr == null ? BigDecimal.ZERO : currCr);
            PropertyUtils.setProperty(
                    selectedBeanToPostUpdate,
                    PROPERTY_SELECTED_CURR_AMT,
                    selectedCurrAmt);
            return true;
        } catch (final Throwable ex) {
            LOG.error("error post updating selected bean", ex);
        }
        // Any failure reading or writing the properties is logged and reported as false.
        return false;
    }

    @Override
    public boolean postUpdateDeselectedBean(final Object deselectedBeanToPostUpdate, final ValueContext[] valueContexts) {
        try {
            PropertyUtils.setProperty(
                    deselectedBeanToPostUpdate,
                    PROPERTY_SELECTED_CURR_AMT,
                    BigDecimal.ZERO);
            return true;
        } catch (final Throwable ex) {
            LOG.error("error post updating deselected bean", ex);
        }
        return false;
    }

    @Override
    public boolean isSelectAllowed(final Object bean, final ValueContext[] valueContexts) {
        return true;
    }

    @Override
    public boolean recoverSelectionAndUpdateBean(final Object selectedBeanToPostUpdate, final ValueContext[] valueContexts) {
        try {
            // Returns at the first matching line. If nothing matches, including when the list is
            // empty, the method ends with false.
            for (final Bankrecline bankrecline : bankreclines) {
                final BigInteger dtlRecKey = bankrecline.getDtlRecKey();
                // Lines without a detail key cannot match any bean, so they are skipped.
                if (dtlRecKey == null) {
                    continue;
                }
                BigDecimal recKey;
                // If the bean's recKey is null, toBigInteger throws. The exception is caught, and
                // the bean is not recovered.
                recKey = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_REC_KEY);
                // The comparison uses whole numbers: toBigInteger drops any fraction, so a recKey
                // of 12.0 matches a dtlRecKey of 12.
                if (dtlRecKey.compareTo(recKey.toBigInteger()) == 0) {
                    final BigDecimal currCr = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_CR);
                    final BigDecimal currDr = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_DR);
                    // This is the same debit-minus-credit rule as postUpdateSelectedBean, so a
                    // recovered bean shows the same amount as a freshly selected one.
                    final BigDecimal selectedCurrAmt = (currDr == null ? BigDecimal.ZERO : currDr).subtract(currCr == null ? BigDecimal.ZERO : currCr);
                    PropertyUtils.setProperty(
                            selectedBeanToPostUpdate,
                            PROPERTY_SELECTED_CURR_AMT,
                            selectedCurrAmt);
                    return true;
                }
            }
        } catch (final Throwable ex) {
            LOG.error("error recovering selected beans", ex);
        }
        return false;
    }

    @Override
    public void reset(final ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
        bankreclines.clear();
    }

    private void postInit() {
        // Loads only lines whose MAIN_REC_KEY equals the document head, passed as a bound
        // parameter. A null or empty result leaves the cache empty.
        final List<Object> entities = EPBRemoteFunctionCall.pullEntities("SELECT * FROM APPAYBANKLINE WHERE MAIN_REC_KEY = ?", new Object[]{this.documentHeadRecKey}, Bankrecline.class);
        if (entities == null || entities.isEmpty()) {
            return;
        }
        for (final Object entity : entities) {
            bankreclines.add((Bankrecline) entity);
        }
        // The returned list is emptied only after its entities have been copied into bankreclines.
        entities.clear();
    }

    /**
     * Creates a new instance of TransferFromGldtlSelectionControl
     */
    TransferFromGldtlSelectionControl(final ApplicationHome clientApplicationHome, final BigDecimal documentHeadRecKey) {
        // This is assigned before postInit because the query in postInit binds it.
        this.documentHeadRecKey = documentHeadRecKey;
        postInit();
    }
}
