/*
 * When a currency field changes, this code fetches that currency's rate for the org and document
 * date and recomputes the home amount from the currency amount. The constructor supplies the names
 * of the currency, rate, amount, home amount and account-type fields, so one class can serve
 * several field groups on a bean. orgId and docDate are fixed names. The ApplicationHome is looked
 * up from the value contexts on each call rather than kept from initialize.
 */
package com.solrolin.app.npoutrn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.utl.BusinessUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeCurrIdAutomator implements Automator {
    
    public String getSourceFieldName() {
        return currIdFieldName;
    }
    
    public String[] getTargetFieldNames() {
        return new String[] {currRateFieldName, homeAmtFieldName};
    }
    
    public void action(Object target, ValueContext[] valueContexts) {
        try {
            ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
            Date docDate = (Date) PropertyUtils.getProperty(target, docDateFieldName);
            String orgId = (String) PropertyUtils.getProperty(target, orgIdFieldName);
            Character drAccType = (Character) PropertyUtils.getProperty(target, drAccTypeFieldName);
            String currId = (String) PropertyUtils.getProperty(target, currIdFieldName);
            BigDecimal currAmt = (BigDecimal) PropertyUtils.getProperty(target, currAmtFieldName);
            // A blank org or currency leaves both the rate and the home amount untouched. The
            // reads above have already run, so a property missing from the bean still throws into
            // the catch.
            if (orgId == null || orgId.length() == 0 || currId == null || currId.length() == 0) {
                return;
            }
            String defcurrTypeSetId = BusinessUtility.getAppSetting(applicationHome, "DEFCURRTYPE");
            // A null document date falls back to the current date. A "DEFCURRTYPE" setting equal
            // to "P" selects PURCHASE rates, and any other value selects WILDCARD.
            BigDecimal currRate = BusinessUtility.getCurrRate(orgId, currId, docDate == null ? new Date() : docDate, (STRINGP.equals(defcurrTypeSetId) ? PURCHASE : WILDCARD));
            // The rate is stored even when it is null, and in that case the home amount below is
            // also set to null.
            PropertyUtils.setProperty(target, currRateFieldName, currRate);
            // Rounding uses the ApplicationHome's org, not the bean's orgId. Example: currAmt 50
            // at rate 7.8 gives homeAmt 390. A null amount sets homeAmt to null but keeps the new
            // rate.
            BigDecimal homeAmt = (currRate != null && currAmt != null ? Calculator.getHomeRoundedValue(applicationHome.getOrgId(), currAmt.multiply(currRate)) : null);
            PropertyUtils.setProperty(target, homeAmtFieldName, homeAmt);
        } catch (Exception ex) {
            LOG.error("error in action", ex);
        }
    }
    
    public void cleanup() {
    }
    
    public void initialize(ValueContext[] valueContexts) {
    }
    private static final Log LOG = LogFactory.getLog(CustomizeCurrIdAutomator.class);
    private final String orgIdFieldName = "orgId";
    private final String docDateFieldName = "docDate";
    private final String currIdFieldName;
    private final String currRateFieldName;
    private final String currAmtFieldName;
    private final String homeAmtFieldName;
    private final String drAccTypeFieldName;
    private static final Character SUPPLIER = new Character('S');
    private static final Character CUSTOMER = new Character('C');
    private static final Character PURCHASE = new Character('P');
    private static final Character SALES = new Character('S');
    private static final Character WILDCARD = new Character('%');
    private static final String STRINGP = "P";
    
    /**
     * Every name given here must be a readable property of the target. drAccTypeFieldName is read
     * on each action, so that property must exist as well.
     */
    public CustomizeCurrIdAutomator(String currIdFieldName, String currRateFieldName, String currAmtFieldName, String homeAmtFieldName, String drAccTypeFieldName) {
        this.currIdFieldName = currIdFieldName;
        this.currRateFieldName = currRateFieldName;
        this.currAmtFieldName = currAmtFieldName;
        this.homeAmtFieldName = homeAmtFieldName;        
        this.drAccTypeFieldName = drAccTypeFieldName;
    }
    
}
