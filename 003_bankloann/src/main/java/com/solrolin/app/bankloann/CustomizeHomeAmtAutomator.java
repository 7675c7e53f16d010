/*
 * Derives a currency rate on a bean from its home amount and currency amount, reading and writing
 * the bean by property name through reflection. The framework-facing methods report homeAmt as the
 * source field and currRate as the single target. Only action does any work; initialize and
 * cleanup are empty.
 */
package com.solrolin.app.bankloann;

import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeHomeAmtAutomator implements Automator {
    
    private static final Log LOG = LogFactory.getLog(CustomizeHomeAmtAutomator.class);
        
    private final String  homeAmtFieldName = "homeAmt";    
    private final String  currRateFieldName = "currRate"; 
    private final String  currAmtFieldName = "currAmt";                 
    
    public CustomizeHomeAmtAutomator() {
    }
    
    public String getSourceFieldName() {
        return homeAmtFieldName;
    }
    
    public String[] getTargetFieldNames() {
        return new String[]{currRateFieldName};
    }
   
    public void initialize(ValueContext[] valueContexts) {
    }
    
    /**
     * The bean is left unchanged when either amount is null or the currency amount is zero, which
     * also prevents division by zero. Any exception, including one from parsing the formatted rate
     * back into a BigDecimal, is logged and not rethrown.
     */
    public void action(Object targetValueObject, ValueContext[] valueContexts) {
        try{      
            BigDecimal homeAmt =(BigDecimal)PropertyUtils.getProperty(targetValueObject, homeAmtFieldName);           
            BigDecimal currAmt = (BigDecimal)PropertyUtils.getProperty(targetValueObject, currAmtFieldName);
            if(homeAmt !=null && currAmt != null && currAmt.compareTo(BigDecimal.ZERO)!=0){
                Map propertyDescriptorMap = PropertyUtils.describe(targetValueObject);
                // The result keeps nine decimal places and truncates the rest, so homeAmt 100 and
                // currAmt 3 give 33.333333333 before the shared rate format is applied.
                BigDecimal tempCurrRate = homeAmt.divide(currAmt, 9, BigDecimal.ROUND_DOWN);
                String currRateString = EpbSharedObjects.getCurrencyRateFormat().format(tempCurrRate);
                BigDecimal currRate = new BigDecimal(currRateString);
                if(propertyDescriptorMap.containsKey(currRateFieldName)){
                    PropertyUtils.setProperty(targetValueObject, currRateFieldName,currRate);                
                }  
            }           
        }catch(Exception ex){
            LOG.error("error in action", ex);            
        }
     
    }
    
    public void cleanup() {        
    }
}
