/*
 * Fills the operation-related fields of a work-order bean whenever its optId changes. action
 * clears the targets when optId or woRecKey is missing. Otherwise it copies operation data from
 * the WOOPT row for this operation and work order, reads the work order's ROUTE_ID from WOMAS, and
 * then takes the report unit and ratio from the matching ROUTEOPT row. WOOPT and WOMAS are read
 * through EPBRemoteFunctionCall and ROUTEOPT through the local shared connection. Each property is
 * written only when PropertyUtils.describe lists it on the bean, and failures are logged, leaving
 * whatever was set before the failure.
 */
package com.solrolin.app.worptn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.StyleConvertor;
import com.epb.rfc.EPBRemoteFunctionCall;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.RowSet;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeOptIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeOptIdAutomator.class);
    private final String recKeyFieldName = "recKey";
    private final String optIdFieldName = "optId";
    private final String woRecKeyFieldName = "woRecKey";
    private final String routeIdFieldName = "routeId";
    private final String optNoFieldName = "optNo";
    private final String descriptionFieldName = "description";
    private final String optTpyeFieldName = "optType";
    private final String optRecKeyFieldName = "optRecKey";
    private final String rptUomIdFieldName = "rptUomId";
    private final String rptUomRatioFieldName = "rptUomRatio";
    private ApplicationHome applicationHome;
    /**
     * Operation number from the WOOPT row of the current call; it is reset before each WOOPT
     * lookup, so a value from an earlier bean is not reused.
     */
    private String optNo;

    @Override
    public String getSourceFieldName() {
        return this.optIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{this.woRecKeyFieldName, this.optTpyeFieldName, this.optNoFieldName, this.rptUomRatioFieldName, this.optRecKeyFieldName, this.descriptionFieldName, this.optIdFieldName, this.rptUomIdFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        this.applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        Connection c = null;
        PreparedStatement preStatement = null;
        ResultSet resultSet = null;
        try {
            String optId = (String) PropertyUtils.getProperty(bean, this.optIdFieldName);
            BigInteger woRecKey = (BigInteger) PropertyUtils.getProperty(bean, this.woRecKeyFieldName);
            String locId = applicationHome.getLocId();
            // describe yields the bean's property names, which are used below to skip fields this
            // bean type lacks.
            Map description = PropertyUtils.describe(bean);
            // if opt id or wo rec key is empty/null
            if (optId == null || optId.length() == 0 || woRecKey == null) {
                // Without both keys no operation can be resolved: the text fields become null,
                // optType falls back to 'I' and rptUomRatio to 1.
                List<String> fieldNames = new ArrayList<String>();
                fieldNames.add(this.optRecKeyFieldName);
                fieldNames.add(this.descriptionFieldName);
                fieldNames.add(this.optNoFieldName);
                fieldNames.add(this.rptUomIdFieldName);
                for (String fieldName : fieldNames) {
                    if (description.containsKey(fieldName)) {
                        PropertyUtils.setProperty(bean, fieldName, null);
                    }
                }
                if (description.containsKey(this.optTpyeFieldName)) {
                    PropertyUtils.setProperty(bean, this.optTpyeFieldName, new Character('I'));
                }
                if (description.containsKey(this.rptUomRatioFieldName)) {
                    PropertyUtils.setProperty(bean, this.rptUomRatioFieldName, BigDecimal.ONE);
                }
                return;
            }

            // try pull the data from woopt
            optNo = null;
            // woRecKey is a BigInteger and goes in as its decimal text, while optId is quoted
            // after its single quotes are doubled.
            String womasSql = "SELECT * FROM WOOPT WHERE OPT_ID = '" + escapeSql(optId) + "' AND MAS_REC_KEY = '" + woRecKey + "'";
            List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(womasSql);
            // Data is copied only when exactly one row set comes back and it has a first row;
            // otherwise these four fields keep their current values.
            if (rowSets != null && rowSets.size() == 1 && rowSets.get(0).next()) {

                List<String> wooptNames = new ArrayList<String>();
                wooptNames.add(this.optRecKeyFieldName);
                wooptNames.add(this.descriptionFieldName);
                wooptNames.add(this.optNoFieldName);
                wooptNames.add(this.optTpyeFieldName);
                
                for (String fieldName : wooptNames) {

                    if (description.containsKey(fieldName)) {
                        //filter the recKey
                        String columnFieldName = fieldName.equals(optRecKeyFieldName) ? recKeyFieldName : fieldName;
                        String columnName = StyleConvertor.toDatabaseStyle(columnFieldName);
                        Object value = rowSets.get(0).getObject(columnName);
                        // BeanUtils.setProperty converts the column value to the property's type
                        // where needed, which PropertyUtils.setProperty does not do.
                        BeanUtils.setProperty(bean, fieldName, value);
                    }
                    
                }
                //set the opt no
                optNo = rowSets.get(0).getString("OPT_NO");
                
                //clear the rowsets
                rowSets.clear();
            }

            
            //get the route id of womas
            String sqlWomas = "SELECT * FROM WOMAS WHERE  REC_KEY = '" + woRecKey + "'";
            List<RowSet> rowsetWomas = EPBRemoteFunctionCall.pullRowSet(sqlWomas);
            // Without a single matching work order, the report unit fields are left unchanged.
            if (rowsetWomas == null || rowsetWomas.size() != 1 || rowsetWomas.get(0).next() == false) {
                return;
            }
            
            String routeId = rowsetWomas.get(0).getString("ROUTE_ID");
            
            // When WOOPT gave no row, the bean's optId is used as the OPT_NO to match; for
            // example, optId OP10 looks up ROUTEOPT with OPT_NO OP10 and OPT_ID OP10.
            String rptNo = optNo == null ? (String) PropertyUtils.getProperty(bean, this.optIdFieldName) : optNo;
            
            // try to pull rpt uom
            c = LocalPersistence.getSharedConnection();
            preStatement = c.prepareStatement("SELECT * FROM ROUTEOPT WHERE OPT_NO = ? AND OPT_ID = ? AND ROUTE_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preStatement.setObject(1, rptNo);
            preStatement.setObject(2, optId);
            preStatement.setObject(3, routeId);
            System.out.println("opt no = " + optNo);
            System.out.println("opt id = " + optId);
            System.out.println("routeId = " + routeId);
            resultSet = preStatement.executeQuery();
            // Only the first ROUTEOPT row is used; if none matches, rptUomId and rptUomRatio keep
            // their values.
            while (resultSet.next()) {
                String uomId = resultSet.getString("RPT_UOM_ID");
                if (description.containsKey(this.rptUomIdFieldName)) {
                    PropertyUtils.setProperty(bean, this.rptUomIdFieldName, uomId);
                }
                BigDecimal uomRatio = resultSet.getBigDecimal("RPT_UOM_RATIO");
                System.out.println("RPT_UOM_ID = " + uomId + "________uomRatio" + uomRatio);
                if (description.containsKey(this.rptUomRatioFieldName)) {
                    PropertyUtils.setProperty(bean, this.rptUomRatioFieldName, uomRatio);
                }
                
                rowsetWomas.clear();
                return;
              
            }
            
            
            
        } catch (Throwable ex) {
            // Errors are only logged, so the bean can be left partly updated, for example with the
            // WOOPT fields set but the report unit fields not.
            LOG.error("error in action", ex);
        } finally {
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preStatement);
            LocalPersistence.closeConnection(c);
        }
    }

    // doubles single quotes so the value stays inside its SQL literal
    private static String escapeSql(String value) {
        // A null value passes through unchanged, and O'NEIL becomes O''NEIL.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public void cleanup() {
    }
}
