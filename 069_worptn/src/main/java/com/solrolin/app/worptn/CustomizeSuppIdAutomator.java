/*
 * Fills in the supplier name on a bean whenever its suppId changes. action looks up the SUPPLIER
 * row for that id in the organisation of the application home found at initialize and copies its
 * NAME into suppName. A blank id clears suppName instead. suppName is written only if the bean has
 * that property, and errors are logged rather than thrown.
 */
package com.solrolin.app.worptn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeSuppIdAutomator implements Automator{
    
    
    private static final Log LOG = LogFactory.getLog(CustomizeSuppIdAutomator.class);
    private final String suppIdFieldName = "suppId";
    private final String suppNameFieldName = "suppName";
    
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return suppIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{suppNameFieldName};
    }

    @Override
    public void initialize(ValueContext[] valuContext) {
        this.applicationHome = ValueContextUtility.findApplicationHome(valuContext);
    }

    @Override
    public void action(Object bean, ValueContext[] valuContexts) {
        
         Connection c = null;
         PreparedStatement preStatement = null;
         ResultSet resultSet = null;
         
         try{
             
             String suppId = (String) PropertyUtils.getProperty(bean, this.suppIdFieldName);
             String orgId = this.applicationHome.getOrgId();
             Map description = PropertyUtils.describe(bean);
             
             // A null or empty id clears the name, provided the bean has a suppName property.
             if(suppId == null ||suppId.length() == 0)
             {
                 if(description.containsKey(suppNameFieldName))
                     PropertyUtils.setProperty(bean, this.suppNameFieldName, null);
                 return;
             }
             
             c = LocalPersistence.getSharedConnection();
             preStatement = c.prepareStatement("SELECT * FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
             preStatement.setObject(1, suppId);
             preStatement.setObject(2, orgId);
             resultSet = preStatement.executeQuery();
             
             // Only the first row's NAME is used; with no matching supplier, suppName keeps its
             // current value.
             while (resultSet.next()){
                String suppName = resultSet.getString("NAME");
                
                if(description.containsKey(suppNameFieldName))
                    PropertyUtils.setProperty(bean, this.suppNameFieldName, suppName);
                break;
             }
             
         }catch (Throwable ex) {
            // Failures are logged and swallowed, and the finally block closes the result set,
            // statement and connection in the reverse order of opening.
            LOG.error("error in action", ex);
        } finally {
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preStatement);
            LocalPersistence.closeConnection(c);
        }
        
    }

    @Override
    public void cleanup() {
        
    }    
    
}
