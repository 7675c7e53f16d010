/*
 * Fills a record's segName property from its seg property. When seg is set, it reads NAME from
 * INV_SEGMAS for that SEG_ID over the shared local connection and writes the result back through
 * bean property access. An empty seg, no matching row or an empty name leave segName unchanged,
 * and any error is logged instead of thrown.
 */
package com.solrolin.app.storelcmn;

import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeSegAutomator implements Automator {
    
    private static final Log LOG = LogFactory.getLog(CustomizeSegAutomator.class);

    public String getSourceFieldName() {
        return segFieldName;
    }

    /**
     * This is the only property this automator may change.
     */
    public String[] getTargetFieldNames() {
        return new String[]{segNameFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object applicant, ValueContext[] valueContexts) {
        Connection conn = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        
        try{
            String seg = (String)PropertyUtils.getProperty(applicant, segFieldName);
            
            // A null or empty seg returns before any connection is taken.
            if(seg == null || seg.length() == 0)
                return;
            
            conn = LocalPersistence.getSharedConnection();
            preparedStatement = conn.prepareStatement("SELECT NAME FROM INV_SEGMAS WHERE SEG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, seg);
            resultSet = preparedStatement.executeQuery();

            // Only the first row is read; when there is no row, segName keeps its previous value.
            if(!resultSet.next())
                return;
            
            String segName = resultSet.getString(1);
            
            if(segName != null && segName.length() != 0)
                PropertyUtils.setProperty(applicant, segNameFieldName, segName);
            
        }catch(Throwable t){
            // Catching Throwable stops a failed lookup, such as a missing property or a failed
            // cast, from reaching the caller.
            LOG.error("error in action", t);
        }finally{
            // These resources close in the reverse order of opening, and the finally block runs
            // after the early returns as well.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(conn);
        }
    }

    public void cleanup() {
    }
    
    private final String segFieldName = "seg";
    private final String segNameFieldName = "segName";
    
}
