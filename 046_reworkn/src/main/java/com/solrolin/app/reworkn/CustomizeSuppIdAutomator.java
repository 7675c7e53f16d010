/*
 * Refreshes supplier-dependent fields on a line bean when its suppId changes. It reads the
 * SUPPLIER row for that supplier and organisation and writes the supplier's name and currency. It
 * then asks GetOspbutl.getOsPrice for a purchase price and copies the net price, price book code,
 * price and remark into the bean, or sets them to zero and empty text when no price comes back.
 * Stock id, document date and planned quantity come from the value contexts captured at
 * initialize, which must run before action. The shared connection, statement and result set are
 * closed in finally, and failures are only logged.
 */
package com.solrolin.app.reworkn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;
import com.solrolin.epbett.bean.PurchasePriceBean;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.GetOspbutl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeSuppIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeSuppIdAutomator.class);
    
    private static final String suppIdFieldName = "suppId";
    private static final String suppNameFieldName = "suppName";
    private static final String currIdFieldName = "currId";
    private static final String stkIdFieldName = "stkId";
    private static final String docDateFieldName = "docDate";
    private static final String planQtyFieldName = "planQty";
    
    private static final String priceFieldName = "price";
    
    private static final String optIdFieldName = "optId";
    private static final String convertRateFieldName = "convertRate";
    
    private static final String pbCodeFieldName = "pbCode";
    private static final String pbPriceFieldName = "pbPrice";
    private static final String pbRemarkFieldName = "pbRemark";
    
    private static final String EMPTY = "";
    private ApplicationHome applicationHome;    
    /**
     * Header values read once at initialize and reused for every line; the price lookup uses these
     * rather than any stock, date or quantity on the line bean.
     */
    private String masStkId;    
    private Date masDocDate;
    private BigDecimal masPlanQty;
    
    
    /**
     * Creates a new instance of CustomizeSuppIdAutomator
     */
    public CustomizeSuppIdAutomator() {
    }


    @Override
    public String getSourceFieldName() {
        return suppIdFieldName;
    }


    @Override
    public String[] getTargetFieldNames() {
        return new String[]{suppNameFieldName, currIdFieldName, priceFieldName, pbCodeFieldName, pbPriceFieldName, pbRemarkFieldName};
    }


    @Override
    public void initialize(ValueContext[] values) {
        this.applicationHome = ValueContextUtility.findApplicationHome(values);
        
        this.masStkId = (String) ValueContextUtility.findValue(values, stkIdFieldName);
        this.masDocDate = (Date) ValueContextUtility.findValue(values, docDateFieldName);
        this. masPlanQty = (BigDecimal) ValueContextUtility.findValue(values, planQtyFieldName);
    }


    @Override
    public void action(Object bean, ValueContext[] values) {

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            String suppId = (String) PropertyUtils.getProperty(bean, suppIdFieldName);
            // The home currency is fetched on every call, before the supplier check, because both
            // the empty-supplier path and the not-found path write it.
            final String orgId = this.applicationHome.getOrgId();
            final String homeCurrId = EpbCommonQueryUtility.getHomeCurrId(orgId);
            
            Map describe = PropertyUtils.describe(bean);
            // A cleared supplier sets the name to null and the currency to the home currency; the
            // price fields are left as they were.
            if (suppId == null || suppId.length() == 0) {
                if (describe.containsKey(suppNameFieldName)) {
                    PropertyUtils.setProperty(bean, suppNameFieldName, null);
                }
                
                if (describe.containsKey(currIdFieldName)) {
                    PropertyUtils.setProperty(bean, currIdFieldName, homeCurrId);
                }
                return;
            }

            conn = LocalPersistence.getSharedConnection();
            ps = conn.prepareStatement("SELECT * FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, suppId);
            ps.setObject(2, orgId);
            rs = ps.executeQuery();
            // For an unknown supplier the currency falls back to the home currency, but suppName
            // keeps its old value.
            if (rs.next() == false) {
                if (describe.containsKey(currIdFieldName)) {
                    PropertyUtils.setProperty(bean, currIdFieldName, homeCurrId);
                }
                return;
            }
            String name = rs.getString("NAME");
            if (describe.containsKey(suppNameFieldName)) {
                PropertyUtils.setProperty(bean, suppNameFieldName, name);
            }
            final String currId = rs.getString("CURR_ID");
            if (describe.containsKey(currIdFieldName)) {
                PropertyUtils.setProperty(bean, currIdFieldName, currId);
            }
            
            // PropertyUtils.getProperty throws if the bean has no optId or convertRate property;
            // the catch then logs it, after name and currency have already been written.
            String optId = (String) PropertyUtils.getProperty(bean, optIdFieldName);
            BigDecimal convertRate = (BigDecimal) PropertyUtils.getProperty(bean, convertRateFieldName);
            // A zero rate returns here because it is the divisor below; the price fields keep
            // their previous values on this return.
            if (optId == null || optId.length() == 0 || convertRate == null || convertRate.compareTo(BigDecimal.ZERO) == 0) {
                return;
            }
             // The quantity argument is planQty divided by the rate, rounded half up to 2
             // decimals: planQty 10 with convertRate 3 gives 3.33. The rate and the unconverted
             // planQty are passed as well.
             PurchasePriceBean pp = GetOspbutl.getOsPrice(orgId, applicationHome.getLocId(), suppId, this.masDocDate, currId, optId, this.masStkId, masPlanQty.divide(convertRate, 2, RoundingMode.HALF_UP), convertRate, this.masPlanQty);
            if (pp == null) {
                //reset back to zero
                 if (describe.containsKey(priceFieldName)) {
                    PropertyUtils.setProperty(bean, priceFieldName, BigDecimal.ZERO);
                }
                 
                // The code and remark are set to empty text rather than null.
                if (describe.containsKey(pbCodeFieldName)) {
                    PropertyUtils.setProperty(bean, pbCodeFieldName, EMPTY);
                }
                
                if (describe.containsKey(pbPriceFieldName)) {
                    PropertyUtils.setProperty(bean, pbPriceFieldName, BigDecimal.ZERO);
                }
                
                if (describe.containsKey(pbRemarkFieldName)) {
                    PropertyUtils.setProperty(bean, pbRemarkFieldName, EMPTY);
                }
                
            } else {
                if (describe.containsKey(priceFieldName)) {
                    // price takes the net price, while pbPrice below keeps the price book's own
                    // price.
                    PropertyUtils.setProperty(bean, priceFieldName, pp.getNetPrice());
                }
                
                if (describe.containsKey(pbCodeFieldName)) {
                    PropertyUtils.setProperty(bean, pbCodeFieldName, pp.getPbCode());
                }
                
                if (describe.containsKey(pbPriceFieldName)) {
                    PropertyUtils.setProperty(bean, pbPriceFieldName, pp.getPbPrice());
                }
                
                if (describe.containsKey(pbRemarkFieldName)) {
                    PropertyUtils.setProperty(bean, pbRemarkFieldName, pp.getPbHeaderRemark());
                }
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        } finally {
            // Closed in reverse order of opening, and the early returns above also pass through
            // here.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(conn);
        }
    }


    @Override
    public void cleanup() {
    }
}
