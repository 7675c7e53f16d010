/*
 * When the clearing open amount in document currency changes, this code copies it into
 * srcClrCurrAmt, converts it to home currency twice and stores the difference as gainlossAmt. The
 * line's own currRate gives the cleared home amount. masCurrRate, read once from the value
 * contexts in initialize, gives the source home amount, so initialize must run before action.
 * Target fields are written only when the bean's property map contains them, so beans without a
 * given field are left alone.
 */
package com.solrolin.app.npoutrn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeClrCurrOpenAmtAutomator implements Automator {

    public String getSourceFieldName() {
        return clrCurrOpenAmtFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{gainlossAmtFieldName};
    }

    public void action(Object target, ValueContext[] valueContexts) {
        try {
            // A null source amount stops everything, leaving srcClrCurrAmt, srcClrAmt and
            // gainlossAmt unchanged.
            BigDecimal clrCurrOptnAmt = (BigDecimal) PropertyUtils.getProperty(target, clrCurrOpenAmtFieldName);
            if (clrCurrOptnAmt == null) {
                return;
            }
            Map meta = PropertyUtils.describe(target);

            BigDecimal srcClrCurrAmt = clrCurrOptnAmt;
            if (meta.containsKey(srcClrCurrAmtFieldName)) {
                PropertyUtils.setProperty(target, srcClrCurrAmtFieldName, srcClrCurrAmt);
            }
            BigDecimal currRate = (BigDecimal) PropertyUtils.getProperty(target, currRateFieldName);
            // Without a line rate nothing is converted, but srcClrCurrAmt has already been written
            // by this point.
            BigDecimal clrOpenAmt = ((clrCurrOptnAmt != null && currRate != null) ? Calculator.getHomeRoundedValue(applicationHome.getOrgId(), clrCurrOptnAmt.multiply(currRate)) : null);
            if (clrOpenAmt == null) {
                return;   
            }
            
            // source amount converted at the master's currency rate
            BigDecimal srcClrAmt =  (srcClrCurrAmt != null && masCurrRate != null ? 
                Calculator.getHomeRoundedValue(applicationHome.getOrgId(), srcClrCurrAmt.multiply(masCurrRate)) : null);
            // A missing master rate also stops here, before srcClrAmt or gainlossAmt are set.
            if (srcClrAmt == null) {
                return;
            }
            if (meta.containsKey(srcClrAmtFieldName)) {
                PropertyUtils.setProperty(target, srcClrAmtFieldName, srcClrAmt);
            }
            if (meta.containsKey(gainlossAmtFieldName) && srcClrAmt != null && clrOpenAmt != null) {
                // Example: clrCurrOpenAmt 100, line rate 7.8 and master rate 7.75 give 780 minus
                // 775, a gainlossAmt of 5, with each side rounded first. A positive result means
                // the line rate converts to more home currency than the master rate.
                BigDecimal gainlossAmt = clrOpenAmt.subtract(srcClrAmt);
                PropertyUtils.setProperty(target, gainlossAmtFieldName, gainlossAmt);
            }
            
           
        } catch (Exception ex) {
            LOG.error("error in action", ex);
        }
    } 

    public void cleanup() {
    }

    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        // This is read from the value contexts under the same "currRate" key that action reads
        // from the bean. The master rate and the line rate therefore share one name but come from
        // different places.
        masCurrRate = (BigDecimal) ValueContextUtility.findValue(valueContexts, currRateFieldName);
    }
    private static final Log LOG = LogFactory.getLog(CustomizeClrCurrOpenAmtAutomator.class);
    private final String clrCurrOpenAmtFieldName = "clrCurrOpenAmt";
    private final String gainlossAmtFieldName = "gainlossAmt";
    private final String currRateFieldName = "currRate";
    private final String srcClrAmtFieldName = "srcClrAmt";
    private final String srcClrCurrAmtFieldName = "srcClrCurrAmt";
    private ApplicationHome applicationHome;
    private BigDecimal masCurrRate;
}
