/*
 * Fills supplier-dependent fields on a bean when its suppId changes. It looks the supplier up in
 * the SUPPLIER table for the current organisation and copies the currency, payment and term ids.
 * It also derives the exchange rate for the document date and, when the supplier has a term, the
 * due date. Only properties that PropertyUtils.describe lists receive currId, currRate, payId and
 * termId, while dueDate is written directly. The result set, statement and connection opened for
 * the lookup are closed in the finally block on every exit path, and any Throwable is logged
 * rather than rethrown.
 */
package com.solrolin.app.claimn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.utl.BusinessUtility;
import com.solrolin.epbett.bean.TermsInfoBean;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeSuppIdAutomator implements Automator {
    
    public String getSourceFieldName() {
        return suppIdFieldName;
    }
    
    public String[] getTargetFieldNames() {
        return new String[] {currIdFieldName, currRateFieldName, payIdFieldName, termIdFieldName, dueDateFieldName};
    }
    
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }
    
    public void action(Object mainBean, ValueContext[] valueContexts) {
        PreparedStatement ps = null;
        ResultSet rs = null;
        Connection con = null;
        try {
            final String orgId = applicationHome.getOrgId();
            String suppId = (String) PropertyUtils.getProperty(mainBean, suppIdFieldName);
            Date docDate = (Date) PropertyUtils.getProperty(mainBean, docDateFieldName);
            
            // A blank or null supplier clears termId and falls back to docDate as the due date
            // without touching the database. Both properties must exist on the bean, or the
            // resulting exception is logged.
            if (suppId == null || suppId.length() == 0) {
                PropertyUtils.setProperty(mainBean, termIdFieldName, null);
                PropertyUtils.setProperty(mainBean, dueDateFieldName, docDate);
                return;
            }
            
            con = LocalPersistence.getSharedConnection();
            ps = con.prepareStatement("SELECT * FROM SUPPLIER WHERE SUPP_ID = ?  AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);                
            ps.setObject(1, suppId);
            ps.setObject(2, orgId);
            rs = ps.executeQuery();
            // An unknown supplier leaves every target field as it was; the finally block still
            // closes what was opened.
            if (!rs.next()) {
                return;
            }
            
            // describe returns the bean's readable property names as map keys, so containsKey lets
            // one automator serve beans that lack some of the target fields.
            Map descriptors = PropertyUtils.describe(mainBean);
            String currId = rs.getString("CURR_ID");
            if (descriptors.containsKey(currIdFieldName)) {
                PropertyUtils.setProperty(mainBean, currIdFieldName, currId);
            }
            if (descriptors.containsKey(currRateFieldName)) {
                // The rate is looked up for docDate, or for the current date when docDate is null,
                // so a document without a date still gets a rate.
                BigDecimal currRate = BusinessUtility.getCurrRate(orgId, currId, (docDate == null) ? new Date() : docDate, new Character('%'));
                PropertyUtils.setProperty(mainBean, currRateFieldName, currRate);
            }
            String payId = rs.getString("PAY_ID");
            if (descriptors.containsKey(payIdFieldName)) {
                PropertyUtils.setProperty(mainBean, payIdFieldName, payId);
            }
            String termId = rs.getString("TERM_ID");
            if (descriptors.containsKey(termIdFieldName)) {
                PropertyUtils.setProperty(mainBean, termIdFieldName, termId);
            }
            
            // A supplier without a term leaves dueDate unchanged rather than resetting it to
            // docDate, unlike the blank-supplier case above.
            if (termId != null && termId.length() != 0) {
                TermsInfoBean tinBean = EpbCommonSysUtility.getTermsDueDate(
                        orgId, "S", 
                        suppId, 
                        termId, 
                        docDate);
                PropertyUtils.setProperty(mainBean, dueDateFieldName, tinBean.getDueDate());
            }
            
        } catch (Throwable e) {
            LOG.error("error in action", e);
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(con);
        }
    }
    
    public void cleanup() {
    }
    
    private static final Log LOG = LogFactory.getLog(CustomizeSuppIdAutomator.class);
    
    private final String suppIdFieldName = "suppId";
    private final String docDateFieldName = "docDate";
    private final String currIdFieldName = "currId";
    private final String payIdFieldName = "payId";
    private final String termIdFieldName = "termId";
    private final String dueDateFieldName = "dueDate";
    private final String currRateFieldName = "currRate";
    private ApplicationHome applicationHome;
}
