/*
 * For beans whose type is "E" or "F", reads the DEFACC entry NPCONTACC for the bean's org and puts
 * it on the credit or debit side. Type "E" sets crAccId, then sets bankCurrId from that account's
 * ACCMAS currency and bankCurrRate from the rate lookup on the document date. Type "F" sets
 * drGlAccId. When no DEFACC row exists, the field chosen by type is cleared. initialize caches the
 * application home whose org is used by the currency and rate lookups, so it must run before
 * action.
 */
package com.solrolin.app.npoutrn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Accmas;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeTypeAutomator implements Automator {
    private static final Log LOG = LogFactory.getLog(CustomizeTypeAutomator.class);
    
    private final String orgIdFieldName = "orgId";
    private final String typeFieldName = "type";
    private final String crAccIdFieldName = "crAccId";
    private final String drGlAccIdFieldName = "drGlAccId";
    private final String bankCurrIdFieldName = "bankCurrId";
    private final String bankCurrRateFieldName = "bankCurrRate";
    private final Character WILDCARD = new Character('%');//WILDCARD
    private final Character PURCHASE = new Character('P');
    private static final String STRINGP = "P";
    private final String docDateFieldName = "docDate";
    /**
     * Read by action and by getBankcurrId; if initialize has not run, the resulting exception
     * escapes getBankcurrId's fallback and is logged by action.
     */
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return typeFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[] {crAccIdFieldName, drGlAccIdFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {  
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        
        try {
            String orgId = (String) PropertyUtils.getProperty(bean, orgIdFieldName);
            String type = (String) PropertyUtils.getProperty(bean, typeFieldName);
            
            // Any type other than "E" or "F", a null type, or a missing org leaves the bean
            // unchanged and opens no connection.
            if (orgId == null || orgId.length() == 0 || 
               type == null || 
                (!("E".equals(type)) && !("F".equals(type)))
               ) {
                return;
            }
        
            con = LocalPersistence.getSharedConnection();
            stat = con.prepareStatement("SELECT ACC_ID FROM DEFACC WHERE DEFACC_ID = ? AND ORG_ID = ? ", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            stat.setObject(1, "NPCONTACC");
            stat.setObject(2, orgId);
            rs = stat.executeQuery();
            
            if (rs.next()) {
                // Copied even when null or empty; only a missing row takes the clearing branch
                // below.
                String accId = rs.getString(1);
                if ("E".equals(type)) {
                    PropertyUtils.setProperty(bean, crAccIdFieldName, accId);
                    // getBankcurrId falls back to the org's home currency, so bankCurrId is filled
                    // even when accId is empty or has no ACCMAS row.
                    String bankCurrId = getBankcurrId(accId); 
                    PropertyUtils.setProperty(bean, bankCurrIdFieldName, bankCurrId);
                    String defcurrTypeSetId = BusinessUtility.getAppSetting(applicationHome, "DEFCURRTYPE");
                    Date docDate = (Date) PropertyUtils.getProperty(bean, docDateFieldName);
                    // Uses the application home's org rather than the bean's orgId. A DEFCURRTYPE
                    // setting of exactly "P" selects the PURCHASE rate type, and anything else
                    // passes the '%' wildcard.
                    BigDecimal currRate = BusinessUtility.getCurrRate(applicationHome.getOrgId(), bankCurrId, docDate, STRINGP.equals(defcurrTypeSetId)?PURCHASE:WILDCARD);
                    PropertyUtils.setProperty(bean, bankCurrRateFieldName, currRate);
                } else if ("F".equals(type)) {
                    PropertyUtils.setProperty(bean, drGlAccIdFieldName, accId);
                }
            } else {
                if ("E".equals(type)) {
                    PropertyUtils.setProperty(bean, crAccIdFieldName, null);
                } else if ("F".equals(type)) {
                    PropertyUtils.setProperty(bean, drGlAccIdFieldName, null);
                }
            }
        } catch (Throwable thr) {
            LOG.error("error in action", thr);
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(stat);
            LocalPersistence.closeConnection(con);
        }
    }

    @Override
    public void cleanup() {
    }
    /**
     * Returns the ACCMAS currency of the given account for the application home's org. A null or
     * empty id, a missing ACCMAS row, or any exception during the lookup returns the home currency
     * from EpbCommonQueryUtility instead.
     */
    private String getBankcurrId(String drAccId) {
        try {
            if ((drAccId != null) && (!"".equals(drAccId))) {
                Accmas accmas = (Accmas) EpbApplicationUtility.getSingleEntityBeanResult(Accmas.class,
                                                                                         "SELECT * FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ?",
                                                                                         Arrays.asList(
                    new Object[] { drAccId, applicationHome.getOrgId() }));
                if (accmas != null) {
                    return accmas.getCurrId();
                }
            }
            return EpbCommonQueryUtility.getHomeCurrId(applicationHome.getOrgId());
        } catch (Throwable th) {
            return EpbCommonQueryUtility.getHomeCurrId(applicationHome.getOrgId());
        }
    }
}
