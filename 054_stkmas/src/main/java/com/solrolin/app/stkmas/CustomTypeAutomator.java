/*
 * Reacts to changes of a stock's type field by reading HAVE_TRANSACTIONS and TYPE from the stock's
 * STKMAS row. When that row has transactions flagged 'Y', action writes the stored type back onto
 * the bean, undoing the edit; otherwise the bean keeps its new value. getHaveTransactions returns
 * a small map whose defaults are a null type and 'N'. Those defaults are overwritten from the row
 * when one exists. Every error is logged and leaves the bean untouched.
 */
package com.solrolin.app.stkmas;

import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomTypeAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomTypeAutomator.class);
    private static final Character YES = 'Y';
    private static final Character NO = 'N';
    private final String stkIdFieldName = "stkId";
    private final String typeFieldName = "type";
    private final String haveTransactionsFieldName = "haveTransactions";

    @Override
    public String getSourceFieldName() {
        return typeFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{typeFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object target, ValueContext[] valueContexts) {
        try {
            String stkId = (String) PropertyUtils.getProperty(target, stkIdFieldName);
            // The returned map holds both keys on every path, so only the 'Y' test decides whether
            // the bean changes.
            Map<String, Character> map = getHaveTransactions(stkId);
            if (map != null) {
                if (map.containsKey(haveTransactionsFieldName)) {
                    if (YES.equals(map.get(haveTransactionsFieldName))) {
                        // The stored type is null when the TYPE column is null, and that null is
                        // then written to the bean.
                        PropertyUtils.setProperty(target, typeFieldName, map.get(typeFieldName));
                    }
                }
            }
        } catch (Exception ex) {
            LOG.error("error in action", ex);
        }
    }

    @Override
    public void cleanup() {
    }

    private Map<String, Character> getHaveTransactions(String stkId) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        // These defaults make a blank stkId, a missing row or a failed query all read as no
        // transactions.
        Map<String, Character> map = new HashMap<String, Character>();
        map.put(typeFieldName, null);
        map.put(haveTransactionsFieldName, NO);

        if (stkId == null || stkId.trim().isEmpty()) {
            return map;
        }
        try {
            conn = LocalPersistence.getSharedConnection();
            ps = conn.prepareStatement("SELECT HAVE_TRANSACTIONS, TYPE FROM STKMAS WHERE STK_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, stkId);
            rs = ps.executeQuery();
            if (rs.next()) {
                // A null HAVE_TRANSACTIONS counts as 'N', and only the first character of each
                // column is kept. If either read throws, the map keeps its defaults, because both
                // puts come after both reads.
                Character haveTransactions = rs.getString(1) == null ? NO : rs.getString(1).charAt(0);
                Character type = rs.getString(2) == null ? null : rs.getString(2).charAt(0);
                map.put(typeFieldName, type);
                map.put(haveTransactionsFieldName, haveTransactions);
            } else {
                LocalPersistence.closeResultSet(rs);
                LocalPersistence.closeStatement(ps);
            }
        } catch (Throwable ex) {
            LOG.error("error checking have transactions", ex);
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(conn);
        }
        return map;
    }

}
