/*
 * Fills loan details on a bean from the BANKLOANMAS row whose LOAN_ID matches the bean's loanId,
 * and sets the bean's currency rate. initialize must run before action, because action reads the
 * organisation id from the ApplicationHome that initialize stores. action runs one parameterized
 * query on the shared connection and copies each column only when the bean has a matching
 * property. If the row has a currency, it then looks up the rate for the bean's document date.
 * Errors are logged rather than thrown, and the JDBC resources are closed in the finally block.
 */
package com.solrolin.app.bankloann;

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

class CustomizeLoanIdAutomator implements Automator {
    
    private static final Log LOG = LogFactory.getLog(CustomizeLoanIdAutomator.class);
        
    private final String  loanIdFieldName = "loanId";    
    private final String  loanStartDateFieldName = "loanStartDate";
    private final String  loanStopDateFieldName = "loanStopDate";
    private final String  loanCreditLimitFieldName = "loanCreditLimit";
    private final String  loanIntRateFieldName = "loanIntRate";  
    private final String  loanTypeFieldName = "loanType";  
    private final String  usedAmtFieldName = "usedAmt";  
    private final String  balanceAmtFieldName = "balanceAmt";  
    private final String  intAmtFieldName = "intAmt";  
    private final String  bankIdFieldName = "bankId";  
    private final String  loanMethodFieldName = "loanMethod";  
    private final String  currIdFieldName = "currId";  
    /**
     * This character is passed as the last argument of BusinessUtility.getCurrRate when the rate
     * is looked up.
     */
    private static final Character WILDCARD = new Character('%');
    private final String  docDateFieldName = "docDate";
    private final String  currRateFieldName = "currRate";   
    
    private ApplicationHome applicationHome;
    
    public CustomizeLoanIdAutomator() {
    }
    
    public String getSourceFieldName() {
        return loanIdFieldName;
    }
    
    /**
     * These are the fields that action copies from the loan row; currRate, which action also
     * writes, is not among them.
     */
    public String[] getTargetFieldNames() {
        return new String[]{
            loanStartDateFieldName,
            loanStopDateFieldName,
            loanCreditLimitFieldName,
            loanIntRateFieldName,
            loanTypeFieldName,
            usedAmtFieldName,
            balanceAmtFieldName,            
            bankIdFieldName,
            loanMethodFieldName,
            intAmtFieldName,
            currIdFieldName
        };       
    }
   
    /**
     * Stores the ApplicationHome found among the contexts for later calls to action.
     */
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }
    
    public void action(Object targetValueObject, ValueContext[] valueContexts) {
        Connection sharedConnection = null;
        PreparedStatement preparedStatement = null;        
        ResultSet resultSet = null;
        try{            
            // This is read before the loan id check, so a call made before initialize fails here
            // with a NullPointerException, which the catch block logs.
            String orgId = applicationHome.getOrgId();
            String loadId = (String) PropertyUtils.getProperty(targetValueObject, loanIdFieldName);
            // A null or empty loan id leaves the bean untouched; the finally block still runs.
            if (null == loadId || loadId.length() == 0){
                return;
            }          
            sharedConnection = LocalPersistence.getSharedConnection();
            preparedStatement = sharedConnection.prepareStatement("SELECT * FROM BANKLOANMAS WHERE LOAN_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, loadId);
            resultSet = preparedStatement.executeQuery();
            // Only the first matching row is used, and when no row matches, no field changes.
            // describe supplies the bean's property names, so each copy below is skipped for a
            // bean that lacks that property, and a null column value is copied as null.
            if (resultSet.next()){
                Map propertyDescriptorMap = PropertyUtils.describe(targetValueObject);
                
                Date loanStartDate = resultSet.getDate("LOAN_START_DATE");
                if(propertyDescriptorMap.containsKey(loanStartDateFieldName)){
                    PropertyUtils.setProperty(targetValueObject, loanStartDateFieldName, loanStartDate);
                }
                Date loanStopDate = resultSet.getDate("LOAN_STOP_DATE");
                if(propertyDescriptorMap.containsKey(loanStopDateFieldName)){
                    PropertyUtils.setProperty(targetValueObject, loanStopDateFieldName, loanStopDate);
                }
                BigDecimal loanCreditLimit = resultSet.getBigDecimal("LOAN_CREDIT_LIMIT");
                if(propertyDescriptorMap.containsKey(loanCreditLimitFieldName)){
                    PropertyUtils.setProperty(targetValueObject, loanCreditLimitFieldName, loanCreditLimit);
                }          
                BigDecimal loanIntRate = resultSet.getBigDecimal("LOAN_INT_RATE");
                if(propertyDescriptorMap.containsKey(loanIntRateFieldName)){
                    PropertyUtils.setProperty(targetValueObject, loanIntRateFieldName, loanIntRate);
                }
                // Only the first character of LOAN_TYPE is stored, boxed as a Character; a null or
                // empty value leaves the bean's loanType as it was.
                String loanType = resultSet.getString("LOAN_TYPE");
                if(propertyDescriptorMap.containsKey(loanTypeFieldName) && loanType != null && loanType.length() != 0){
                    PropertyUtils.setProperty(targetValueObject, loanTypeFieldName, loanType.charAt(0));
                }
                BigDecimal usedAmt = resultSet.getBigDecimal("USED_AMT");
                if(propertyDescriptorMap.containsKey(usedAmtFieldName)){
                    PropertyUtils.setProperty(targetValueObject, usedAmtFieldName, usedAmt);
                }
                BigDecimal balanceAmt = resultSet.getBigDecimal("BALANCE_AMT");
                if(propertyDescriptorMap.containsKey(balanceAmtFieldName)){
                    PropertyUtils.setProperty(targetValueObject, balanceAmtFieldName, balanceAmt);
                }
                BigDecimal intAmt = resultSet.getBigDecimal("INT_AMT");
                if(propertyDescriptorMap.containsKey(intAmtFieldName)){
                    PropertyUtils.setProperty(targetValueObject, intAmtFieldName, intAmt);
                }
                String bankId = resultSet.getString("BANK_ID");
                if(propertyDescriptorMap.containsKey(bankIdFieldName)){
                    PropertyUtils.setProperty(targetValueObject, bankIdFieldName, bankId);
                }
                String loanMethod = resultSet.getString("LOAN_METHOD");
                // The same first-character rule as loanType applies.
                if(propertyDescriptorMap.containsKey(loanMethodFieldName) && loanMethod != null && loanMethod.length() != 0){
                    PropertyUtils.setProperty(targetValueObject, loanMethodFieldName, loanMethod.charAt(0));
                }
                // The currency id and rate are set only when CURR_ID is non-empty; otherwise the
                // bean keeps its previous values.
                String currId = resultSet.getString("CURR_ID");                
                if(currId != null && currId.length() != 0){
                    if(propertyDescriptorMap.containsKey(currIdFieldName)){
                        PropertyUtils.setProperty(targetValueObject, currIdFieldName, currId);
                    }
                    // docDate and currRate are read and written without the property-map check, so
                    // a bean without either property throws here and the error is only logged. A
                    // missing document date falls back to the current date and time.
                    Date docDate = (Date) PropertyUtils.getProperty(targetValueObject, docDateFieldName);
                    if(docDate == null){
                        docDate = new Date();
                    }                  
                    BigDecimal currRate = BusinessUtility.getCurrRate(orgId, currId, docDate, WILDCARD);
                    PropertyUtils.setProperty(targetValueObject, currRateFieldName, currRate);
                }
            }
        }catch(Throwable throwable){
            LOG.error("error in action", throwable);            
        }finally{
             // Resources are closed in the reverse of their opening order: result set, statement,
             // then connection. On the early return, all three are still null.
             LocalPersistence.closeResultSet(resultSet);
             LocalPersistence.closeStatement(preparedStatement);
             LocalPersistence.closeConnection(sharedConnection);
        }
    }

    public void cleanup() {
    }
}
