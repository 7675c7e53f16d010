/*
 * When the debit GL account on a bean changes, looks up that account's currency in ACCMAS for the
 * bean's org and copies it, with a matching exchange rate, into the bean's currId and currRate.
 * The framework learns the trigger and target fields from getSourceFieldName and
 * getTargetFieldNames, then calls action on each change. initialize and cleanup keep no state.
 * Each action opens the shared connection, runs one query, and releases the result set, statement
 * and connection in finally, even on an early return.
 */
package com.solrolin.app.npoutrn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.utl.BusinessUtility;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeDrGlAccIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeDrGlAccIdAutomator.class);
    private final String orgIdFieldName = "orgId";
    private final String drGlAccIdFieldName = "drGlAccId";
    private final String currIdFieldName = "currId";
    private final String currRateFieldName = "currRate";
    private final String docDateFieldName = "docDate";
    private final String drAccTypeFieldName = "drAccType";
    
    private static final Character SUPPLIER = new Character('S');
    private static final Character CUSTOMER = new Character('C');
    
    private static final Character PURCHASE = new Character('P');
    private static final Character SALES = new Character('S');
    private static final Character WILDCARD = new Character('%');
    
    private static final String STRINGP = "P";

    @Override
    public String getSourceFieldName() {
        return drGlAccIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[] {currIdFieldName, currRateFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        
        try {
            ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
            
            String orgId = (String) PropertyUtils.getProperty(bean, orgIdFieldName);
            String accId = (String) PropertyUtils.getProperty(bean, drGlAccIdFieldName);
            Character drAccType = (Character) PropertyUtils.getProperty(bean, drAccTypeFieldName);
            // The org and the account are both query keys, so if either is null or empty the bean
            // is left unchanged and no connection is opened.
            if ((orgId == null || orgId.length() == 0) || (accId == null || accId.length() == 0)) {
                return;
            }
            con = LocalPersistence.getSharedConnection();
            stat = con.prepareStatement("SELECT CURR_ID FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            stat.setObject(1, accId);
            stat.setObject(2, orgId);
            rs = stat.executeQuery();
        
            // Starts empty so that a missing ACCMAS row and a null CURR_ID both reach the same
            // early return below, which leaves currId and currRate as they were; only the first
            // row is read.
            String currId = "";
            if (rs.next()) {
                currId = rs.getString(1);
            }
            
            if (currId == null || currId.length() == 0) {
                return;
            }
            
//          SETTING currId
            Map beanProperties = PropertyUtils.describe(bean);
            if (beanProperties.containsKey(currIdFieldName)) {
                PropertyUtils.setProperty(bean, currIdFieldName, currId);
            }
//          SETTING currRate
            Date docDate = (Date) PropertyUtils.getProperty(bean, docDateFieldName);
            String defcurrTypeSetId = BusinessUtility.getAppSetting(applicationHome, "DEFCURRTYPE");
            // An app setting of exactly "P" selects the PURCHASE rate type, and any other value,
            // including null, passes the '%' wildcard; the rate is looked up for the currency on
            // the document date.
            BigDecimal currRate = BusinessUtility.getCurrRate(orgId, currId, docDate, STRINGP.equals(defcurrTypeSetId)?PURCHASE:WILDCARD);
            if (beanProperties.containsKey(currRateFieldName)) {
                PropertyUtils.setProperty(bean, currRateFieldName, currRate);
            }
        } catch (Throwable thr) {
            LOG.error("error in action", thr);
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(stat);
            LocalPersistence.closeConnection(con);
        }

    }

    @Override
    public void cleanup() {
    }
    
    
}
