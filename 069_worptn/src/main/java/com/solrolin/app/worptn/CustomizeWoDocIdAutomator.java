/*
 * Resolves a work-order document id on a bean into the work order's key, stock id and type. action
 * reads woDocId. When it is blank, every target field is cleared and optType is reset to 'I'.
 * Otherwise action fetches the WOMAS row for that document at the application home's location
 * through EPBRemoteFunctionCall and copies three fields from it. The operation fields among the
 * targets are cleared here but never filled, so when a work order is found they keep their values.
 * Each write is made only if the bean has the property, and errors are logged.
 */
package com.solrolin.app.worptn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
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

class CustomizeWoDocIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeWoDocIdAutomator.class);
    private final String recKeyFieldName = "recKey";
    private final String woDocIdFieldName = "woDocId";
    private final String locIdFieldName = "locId";
    private final String woRecKeyFieldName = "woRecKey";
    private final String stkIdFieldName = "stkId";
    private final String woTypeFieldName = "woType";
    private final String optRecKeyFieldName = "optRecKey";
    private final String optIdFieldName = "optId";
    private final String descriptionFieldName = "description";
    private final String optNoFieldName = "optNo";
    private final String optTpyeFieldName = "optType";
    /**
     * Set by initialize; action reads the location id from it to scope the WOMAS lookup.
     */
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return this.woDocIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{this.woRecKeyFieldName, this.optTpyeFieldName, this.optNoFieldName, this.woTypeFieldName,
                    this.optRecKeyFieldName, this.descriptionFieldName, this.optIdFieldName, this.stkIdFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        this.applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            String woDocId = (String) PropertyUtils.getProperty(bean, this.woDocIdFieldName);
            String locId = this.applicationHome.getLocId();
            Map description = PropertyUtils.describe(bean);
            // A blank document id means there is no work order, so seven fields become null and
            // optType falls back to 'I'.
            if (woDocId == null || woDocId.length() == 0) {
                List<String> fileNames = new ArrayList<String>();
                fileNames.add(this.woRecKeyFieldName);
                fileNames.add(this.stkIdFieldName);
                fileNames.add(this.woTypeFieldName);
                fileNames.add(this.optIdFieldName);
                fileNames.add(this.optRecKeyFieldName);
                fileNames.add(this.descriptionFieldName);
                fileNames.add(this.optNoFieldName);
                for (String fieldName : fileNames) {
                    if (description.containsKey(fieldName)) {
                        PropertyUtils.setProperty(bean, fieldName, null);
                    }
                }
                if (description.containsKey(this.optTpyeFieldName)) {
                    PropertyUtils.setProperty(bean, this.optTpyeFieldName, new Character('I'));
                }
                return;
            }

            // if woDocId is not empty the woRecKey will update as well stkId
            // and woType
            String woMasSql = "SELECT * FROM WOMAS WHERE DOC_ID = '" + escapeSql(woDocId) + "' AND LOC_ID = '" + escapeSql(locId) + "'";
            List<RowSet> woMasRowSets = EPBRemoteFunctionCall.pullRowSet(woMasSql);
            // Nothing changes unless exactly one row set comes back and it has a first row.
            if (woMasRowSets == null || woMasRowSets.size() != 1 || woMasRowSets.get(0).next() == false) {
                return;
            }
            List<String> rowSetsFileNames = new ArrayList<String>();
            rowSetsFileNames.add(this.woRecKeyFieldName);
            rowSetsFileNames.add(this.stkIdFieldName);
            rowSetsFileNames.add(this.woTypeFieldName);
            for (String fieldName : rowSetsFileNames) {
                if (description.containsKey(fieldName)) {
                    //filter the recKey
                    String columnFieldName = fieldName.equals(woRecKeyFieldName) ? recKeyFieldName : fieldName;

                    String columnName = StyleConvertor.toDatabaseStyle(columnFieldName);
                    Object value = woMasRowSets.get(0).getObject(columnName);
                    // BeanUtils.setProperty converts the column value to the property's type where
                    // needed.
                    BeanUtils.setProperty(bean, fieldName, value);
                }
            }

            woMasRowSets.clear();
        } catch (Throwable ex) {
            // Failures are only logged, so fields written before the error keep their new values.
            LOG.error("error in action", ex);
        }
    }

    // doubles single quotes so the value stays inside its SQL literal
    private static String escapeSql(String value) {
        // A null value passes through unchanged, and a value such as A'B becomes A''B.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public void cleanup() {
    }
}
