/*
 * Fills the currency, exchange rate, payment id, term id and due date from the customer master
 * when the customer id changes. initialize caches the ApplicationHome that supplies the
 * organisation id. action queries the CUSTOMER row for that customer and organisation, copies its
 * defaults onto the bean, looks up the rate for the document date and derives the due date from
 * the customer's terms. The result set, statement and connection are released in the finally block
 * on every path, including the early returns.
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

class CustomizeCustIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeCustIdAutomator.class);
    private final String custIdFieldName;
    private final String docDateFieldName;
    private final String currIdFieldName;
    private final String payIdFieldName;
    private final String termIdFieldName;
    private final String dueDateFieldName;
    private final String currRateFieldName;
    private ApplicationHome applicationHome;

    public CustomizeCustIdAutomator() {
        this.custIdFieldName = "custId";
        this.docDateFieldName = "docDate";
        this.currIdFieldName = "currId";
        this.payIdFieldName = "payId";
        this.termIdFieldName = "termId";
        this.dueDateFieldName = "dueDate";
        this.currRateFieldName = "currRate";
    }

    public String getSourceFieldName() {
        return this.custIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{this.currIdFieldName, this.payIdFieldName, this.termIdFieldName, this.dueDateFieldName, this.currRateFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
        this.applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    public void action(Object t, ValueContext[] valueContexts) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            final String orgId = this.applicationHome.getOrgId();
            final String custId = (String) PropertyUtils.getProperty(t, this.custIdFieldName);
            final Date docDate = (Date) PropertyUtils.getProperty(t, this.docDateFieldName);
            // A null or empty customer id leaves every target untouched and opens no connection.
            if (custId == null || custId.length() == 0) {
                return;
            }
            conn = LocalPersistence.getSharedConnection();
            ps = conn.prepareStatement("SELECT * FROM CUSTOMER WHERE CUST_ID = ?  AND ORG_ID = ?", 1003, 1007);
            ps.setObject(1, custId);
            ps.setObject(2, orgId);
            rs = ps.executeQuery();
            // When no customer matches, the bean is left unchanged.
            if (!rs.next()) {
                return;
            }
            final Map map = PropertyUtils.describe(t);
            final String currId = rs.getString("CURR_ID");
            if (map.containsKey(this.currIdFieldName)) {
                PropertyUtils.setProperty(t, this.currIdFieldName, currId);
            }
            if (map.containsKey(this.currRateFieldName)) {
                // The rate is fetched only when the bean has a currRate property; without a
                // document date, today's date is used.
                final BigDecimal currRate = BusinessUtility.getCurrRate(orgId, currId, (docDate == null) ? new Date() : docDate, new Character('%'));
                PropertyUtils.setProperty(t, this.currRateFieldName, currRate);
            }
            final String payId = rs.getString("PAY_ID");
            if (map.containsKey(this.payIdFieldName)) {
                PropertyUtils.setProperty(t, this.payIdFieldName, payId);
            }
            final String termId = rs.getString("TERM_ID");
            if (map.containsKey(this.termIdFieldName)) {
                PropertyUtils.setProperty(t, this.termIdFieldName, termId);
            }
            // Without a term id the due date keeps its previous value.
            if (termId == null || termId.length() == 0) {
                return;
            }
            // The original docDate, which may be null, goes to the terms lookup, not the today
            // fallback used for the rate.
            final TermsInfoBean termsInfoBean = EpbCommonSysUtility.getTermsDueDate(orgId, "C", custId, termId, docDate);
            PropertyUtils.setProperty(t, this.dueDateFieldName, termsInfoBean.getDueDate());
        } catch (Throwable e) {
            // Catching Throwable keeps any failure, database errors included, from reaching the
            // caller; fields set before the failure stay set.
            CustomizeCustIdAutomator.LOG.error("error in action", e);
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(conn);
        }
    }

    public void cleanup() {
    }
}
