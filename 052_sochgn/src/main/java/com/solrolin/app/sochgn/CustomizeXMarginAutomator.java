/*
 * Recomputes a line's margin percentage whenever the field named by xFieldName changes, using the
 * line's sale and purchase net prices converted by exchange rates. The document currRate is
 * captured once in initialize; the MARGIN app setting, read on each action, chooses whether the
 * margin is taken over cost ("A") or over selling price. Lines whose context lineType is "S" are
 * left untouched.
 */
package com.solrolin.app.sochgn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.utl.BusinessUtility;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomizeXMarginAutomator implements Automator {

    private final static Log LOG = LogFactory.getLog(CustomizeXMarginAutomator.class);

    private final String marginFieldName;
    private final String netPriceFieldName;
    private final String purNetPriceFieldName;
    private final String purCurrRateFieldName;
    private final String currRateFieldName;
    private final String lineTypeFieldName = "lineType";
    
    /**
     * Supplied by the constructor, so one class serves several trigger fields; it is only the
     * source field, never read inside action.
     */
    protected final String xFieldName;

    /**
     * Read from the value contexts once at initialize, so later changes to the document rate are
     * not seen until the automator is initialized again.
     */
    private BigDecimal currRate;
    // <editor-fold defaultstate="collapsed" desc="Instantiation">
    public CustomizeXMarginAutomator(String xFieldName) {
        marginFieldName = "margin";
        netPriceFieldName = "netPrice";
        purNetPriceFieldName = "purNetPrice";
        purCurrRateFieldName = "purCurrRate";
        currRateFieldName = "currRate";
        this.xFieldName = xFieldName;
    }
    
    // </editor-fold>
    @Override
    public String getSourceFieldName() {
        return xFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{marginFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        currRate = (BigDecimal) ValueContextUtility.findValue(valueContexts, currRateFieldName);
    }

    @Override
    public void action(Object targetBean, ValueContext[] valueContexts) {
        try {
            ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
            String marginFlg = BusinessUtility.getAppSetting(applicationHome, "MARGIN");
            // Concatenating with "" turns a missing value into the text "null", which is not "S",
            // so such lines still get a margin.
            String lineType = ValueContextUtility.findValue(valueContexts, this.lineTypeFieldName) + "";
            if(!"S".equals(lineType)) {
                BigDecimal netPrice = (BigDecimal) PropertyUtils.getProperty(targetBean, netPriceFieldName);        
                BigDecimal purNetPrice = (BigDecimal) PropertyUtils.getProperty(targetBean, purNetPriceFieldName);
                BigDecimal purCurrRate = (BigDecimal) PropertyUtils.getProperty(targetBean, purCurrRateFieldName);

                BigDecimal margin = null;
                // A missing or zero purchase price sets margin to 0 in either mode rather than
                // dividing by it.
                if (purNetPrice == null || purNetPrice.compareTo(BigDecimal.ZERO) == 0) {
                    margin = BigDecimal.ZERO;
                } else {
                    // Over cost, e.g. netPrice 12, currRate 1, purNetPrice 10, purCurrRate null
                    // (so the document rate is used): (12 - 10) × 100 / 10 = 20.00.
                    if ("A".equals(marginFlg)) {
                        if (netPrice == null || currRate == null) {
                            margin = BigDecimal.ZERO;
                        } else {
                            margin = netPrice.multiply(currRate).subtract(purNetPrice.multiply(purCurrRate == null ? currRate : purCurrRate)).multiply(new BigDecimal(100)).divide(purNetPrice.multiply(purCurrRate == null ? currRate : purCurrRate), 2, RoundingMode.HALF_UP);
                        }
                    } else {                    
                        // Over selling price the same line gives (12 - 10) × 100 / 12 = 16.67, and
                        // a zero netPrice yields 0 instead of dividing by it.
                        if (netPrice == null || netPrice.compareTo(BigDecimal.ZERO) == 0 || currRate == null) {
                            margin = BigDecimal.ZERO;
                        } else {
                            margin = netPrice.multiply(currRate).subtract(purNetPrice.multiply(purCurrRate == null ? currRate : purCurrRate)).multiply(new BigDecimal(100)).divide(netPrice.multiply(currRate), 2, RoundingMode.HALF_UP);
                        }
                    }
                }

                PropertyUtils.setProperty(targetBean, marginFieldName, margin);
            }
        } catch (Exception ex) {
            LOG.error("error in action", ex);
        }
    }

    @Override
    public void cleanup() {
    }

}
