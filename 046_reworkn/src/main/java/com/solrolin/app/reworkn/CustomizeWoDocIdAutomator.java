/*
 * Fills work-order fields on a bean from its woDocId. It builds a WOMAS query on the document id
 * and the bean's locId, pulls the result through a remote call, and copies each listed column into
 * the matching property when the bean has it. If the id is blank, or the result is not exactly one
 * row set with a row, only woRecKey is set to null and the other fields keep what they held. The
 * class keeps no state, so initialize and cleanup do nothing.
 */
package com.solrolin.app.reworkn;

import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.persistence.StyleConvertor;
import com.epb.rfc.EPBRemoteFunctionCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.RowSet;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeWoDocIdAutomator implements Automator{
    
    private static final Log LOG = LogFactory.getLog(CustomizeWoDocIdAutomator.class);
    
    /**
     * woRecKey is filled from the column derived from this name, not from woRecKey itself.
     */
    private final  String recKeyFieldName = "recKey";
    private final String woDocIdFieldName = "woDocId";
    private final String locIdFieldName = "locId";
    
    private final String woRecKeyFieldName = "woRecKey";    
    private final String descriptionFieldName = "description";
    private final String empIdFieldName = "empId";
    private final String deptIdFieldName = "deptId";
    private final String storeIdFieldName = "storeId";
    private final String stkIdFieldName = "stkId";
    private final String stkNameFieldName = "stkName";
    private final String stkModelFieldName = "stkModel";    
    private final String stkNameLangFieldName = "stkNameLang";    
    private final String woTypeFieldName = "woType";
    private final String remarkFieldName = "remark";
    private final String wotypeIdFieldName = "wotypeId";
    private final String uomIdFieldName = "uomId";
    
    @Override
    public String getSourceFieldName() {
        return woDocIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
          return new String[]{woRecKeyFieldName,descriptionFieldName,empIdFieldName,
            deptIdFieldName,storeIdFieldName,stkIdFieldName,stkNameFieldName,
            stkModelFieldName,stkNameLangFieldName,woTypeFieldName,wotypeIdFieldName,
            uomIdFieldName,remarkFieldName};
    }

    @Override
    public void initialize(ValueContext[] values) {
    }

    @Override
    public void action(Object bean, ValueContext[] values) {
        try{
        String woDocId = (String)PropertyUtils.getProperty(bean, woDocIdFieldName);        
        // locId comes from the line bean, not a value context; a bean without that property makes
        // getProperty throw, and the catch logs it.
        String locId = (String)PropertyUtils.getProperty(bean, locIdFieldName);
        Map beanPropertyData  = PropertyUtils.describe(bean);            
         if(woDocId == null || woDocId.length() == 0){
             List<String> clearWoFieldName = new ArrayList();
              clearWoFieldName.add(woRecKeyFieldName);              
              for(String fieldName:clearWoFieldName){
                if(beanPropertyData.containsKey(fieldName)){
                    PropertyUtils.setProperty(bean, fieldName, null);
                    } 
                }   
             return;
         }
            
        // The query goes out as a single string with no bind parameters, so each value is quoted
        // by hand after escapeSql doubles its quotes.
        String queryString = "SELECT * FROM WOMAS WHERE DOC_ID = "+"'"+escapeSql(woDocId) +"'"+" AND LOC_ID = "+"'"+escapeSql(locId)+"'";
        List<RowSet> queryResult = EPBRemoteFunctionCall.pullRowSet(queryString);     
         // next() moves to the first row, which is the only one read; zero rows, or a result
         // holding other than one row set, goes to the else branch.
         if(queryResult != null && queryResult.size() == 1 && queryResult.get(0).next()){     
            List<String> copyPropertyField = new ArrayList();         
            copyPropertyField.add(woRecKeyFieldName);
            copyPropertyField.add(descriptionFieldName);
            copyPropertyField.add(empIdFieldName);
            copyPropertyField.add(deptIdFieldName);
            copyPropertyField.add(storeIdFieldName);
            copyPropertyField.add(stkIdFieldName);
            copyPropertyField.add(stkNameFieldName);
            copyPropertyField.add(stkModelFieldName);
            copyPropertyField.add(stkNameLangFieldName);
            copyPropertyField.add(woTypeFieldName);
            copyPropertyField.add(wotypeIdFieldName);
            copyPropertyField.add(uomIdFieldName);
            copyPropertyField.add(remarkFieldName);
          
          for(String propertyFieldName:copyPropertyField){
                if(beanPropertyData.containsKey(propertyFieldName)){
                    // Each property is mapped to a column through its database-style name, with
                    // woRecKey swapped for recKey before conversion.
                    String actualParameterFieldName = propertyFieldName.equals(woRecKeyFieldName)?recKeyFieldName:propertyFieldName;
                    String dataBaseFieldName = StyleConvertor.toDatabaseStyle(actualParameterFieldName);
                    Object fieldData = queryResult.get(0).getObject(dataBaseFieldName);                
                    // BeanUtils is used here instead of PropertyUtils, so the column value is
                    // converted to the property's type before it is set.
                    BeanUtils.setProperty(bean, propertyFieldName,fieldData);
                    } 
                }                
            queryResult.clear();
            }else{
              // On no match only woRecKey is set to null; description, stock, store and the
              // remaining fields keep whatever they held.
              List<String> clearWoFieldName = new ArrayList();
              clearWoFieldName.add(woRecKeyFieldName);
              
              for(String fieldName:clearWoFieldName){
                if(beanPropertyData.containsKey(fieldName)){
                    PropertyUtils.setProperty(bean, fieldName, null);
                    } 
                }  
            }
        }catch(Throwable th){
             LOG.error("error in action", th);
        }
        
    }

    // doubles single quotes so a value cannot break out of its SQL string literal
    private static String escapeSql(String value) {
        // Example: A'B becomes A''B; a null value comes back as null.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public void cleanup() {
    }
 
    

}
