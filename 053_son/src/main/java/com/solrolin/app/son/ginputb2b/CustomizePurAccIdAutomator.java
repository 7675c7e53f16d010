/*
 * Fills supplier-derived purchase fields on a line bean from its purAccId. These are the
 * supplier's name and currency from SUPPLIER and a purchase exchange rate when that currency
 * changes. Where AUTOPRICE allows, it also fills list price, discount and net price from
 * EpPurpbutl. getSourceFieldName and getTargetFieldNames declare the trigger field and the
 * writable fields. action does all the work in one pass, taking orgId from the application home
 * and locId and docDate from the value contexts. autoPriceSetting is instance state rewritten at
 * the start of each action call.
 */
package com.solrolin.app.son.ginputb2b;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.utl.BusinessUtility;
import com.solrolin.epbett.bean.PurchasePriceBean;
import com.solrolin.epbett.util.EpPurpbutl;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomizePurAccIdAutomator implements Automator {

    public String getSourceFieldName() {
        return purAccIdFieldName;
    }

    /**
     * Lists every field action may write. Each one is written only when the target bean actually
     * exposes that property.
     */
    public String[] getTargetFieldNames() {
        return new String[]{
                    purAccNameFieldName,
                    purCurrIdFieldName,
                    purCurrRateFieldName,
                    purPriceFieldName,
                    purDiscChrFieldName,
                    purDiscNumFieldName,
                    purNetPriceFieldName
                };
    }

    public void initialize(ValueContext[] contexts) {
    }

    /**
     * Each step writes to the target as it goes. A failure midway is only logged and leaves fields
     * set by earlier steps in place. The result set, statement and connection are closed in
     * finally whatever the outcome.
     */
    public void action(Object target, ValueContext[] contexts) {
        Connection foxbConnection = null;
        PreparedStatement foxbPreparedStatement = null;
        ResultSet foxbResultSet = null;
        try {
            final ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(contexts);
            final String orgId = applicationHome.getOrgId();
            final String locId = (String) ValueContextUtility.findValue(contexts, locIdFieldName);
            // locId and docDate come from the contexts, not from the target. docDate may be null,
            // and the rate lookup then uses the current date instead.
            final Date docDate = (Date) ValueContextUtility.findValue(contexts, docDateFieldName);

            final String appCode = applicationHome.getAppCode();

            //SET AUTOPRICE ONLY IN SO AND QUOTATION MODULES
            if ("SON".equals(appCode) || "SOCHGN".equals(appCode)) {
                // SON and SOCHGN read AUTOPRICE under SON, and QUOTN and QUOTCHGN read it under
                // QUOTN, both for the current location and organisation. Every other code,
                // including SO, SOCHG, QUOT and QUOTCHG, gets N, so automatic pricing never runs
                // for those codes.
                autoPriceSetting = BusinessUtility.getAppSetting("SON", applicationHome.getLocId(), applicationHome.getOrgId(), "AUTOPRICE");
            } else if ("QUOTN".equals(appCode) || "QUOTCHGN".equals(appCode)) {
                autoPriceSetting = BusinessUtility.getAppSetting("QUOTN", applicationHome.getLocId(), applicationHome.getOrgId(), "AUTOPRICE");
            } else {
                autoPriceSetting = "N";
            }

            // describe yields the target's readable property names, and the containsKey checks
            // below use it so that only existing properties are written. The reads of purAccId,
            // purDiscChr and purDiscNum are not guarded this way.
            final Map propertyDescriptor = PropertyUtils.describe(target);
            //FIELD: PURCHASE ACC ID
            final String purAccId = (String) PropertyUtils.getProperty(target, purAccIdFieldName);
            final String purDiscChr = (String) PropertyUtils.getProperty(target, purDiscChrFieldName);
            BigDecimal purDiscNum = (BigDecimal) PropertyUtils.getProperty(target, purDiscNumFieldName);

            Boolean blAutoPrice = true;
            // When a discount text was typed but no numeric discount exists, the number is derived
            // from the text through Calculator and written back. Automatic pricing is then
            // switched off for this call, so the price lookup cannot overwrite the typed discount.
            if (purDiscNum == null && purDiscChr != null && purDiscChr.length() != 0) {
                purDiscNum = Calculator.getNetDiscount(purDiscChr);
                PropertyUtils.setProperty(target, purDiscNumFieldName, purDiscNum);
                blAutoPrice = false;
            }

            //ONLY FOR SO AND QUOTATION
            if ("SO".equals(appCode) || "SON".equals(appCode) || "SOCHG".equals(appCode) || "SOCHGN".equals(appCode)
                    || "QUOT".equals(appCode) || "QUOTN".equals(appCode) || "QUOTCHG".equals(appCode) || "QUOTCHGN".equals(appCode)) {

                String purCurrId = stringEMPTY;
                String purAccName = stringEMPTY;
                // Both ids must be non-empty. Otherwise nothing below runs, and the target keeps
                // its current name, currency, rate and price fields.
                if (orgId != null && orgId.length() != 0 && purAccId != null && purAccId.length() != 0) {
                    foxbConnection = LocalPersistence.getSharedConnection();
                    LocalPersistence.closeResultSet(foxbResultSet);
                    LocalPersistence.closeStatement(foxbPreparedStatement);
                    foxbPreparedStatement = foxbConnection.prepareStatement("SELECT NAME, CURR_ID FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    foxbPreparedStatement.setObject(1, purAccId);
                    foxbPreparedStatement.setObject(2, orgId);
                    foxbResultSet = foxbPreparedStatement.executeQuery();
                    // Only the first matching supplier row is used. If none matches, name and
                    // currency stay empty strings and are still written to the target.
                    if (foxbResultSet.next()) {
                        purAccName = foxbResultSet.getString(1);
                        purCurrId = foxbResultSet.getString(2);
                    }
                    //FIELD: PURCHASE ACC NAME
                    if (propertyDescriptor.containsKey(purAccNameFieldName)) {
                        PropertyUtils.setProperty(target, purAccNameFieldName, purAccName);
                    }
                    //FIELD: PURCHASE CURR ID
                    if (propertyDescriptor.containsKey(purCurrIdFieldName)) {
                        final String originalValue = (String) PropertyUtils.getProperty(target, purCurrIdFieldName);
                        PropertyUtils.setProperty(target, purCurrIdFieldName, purCurrId);
                        if (propertyDescriptor.containsKey(purCurrRateFieldName)) {
                            // The rate is recomputed only when the currency changes, and a null
                            // new currency is compared as an empty string. Example: original USD
                            // with supplier currency HKD fetches a P-type HKD rate for docDate. An
                            // original null with no supplier found compares empty to null, counts
                            // as a change, and sets the rate to 1.
                            if (!(purCurrId == null ? stringEMPTY : purCurrId).equals(originalValue)) {
                                //CALCULATE PURCHASE CURR RATE
                                BigDecimal currRate;
                                if (orgId != null && orgId.length() != 0 && purCurrId != null && purCurrId.length() != 0) {
                                    currRate = BusinessUtility.getCurrRate(orgId, purCurrId, (docDate == null ? new Date() : docDate), new Character('P'));
                                } else {
                                    currRate = BigDecimal.ONE;
                                }
                                //SET
                                PropertyUtils.setProperty(target, purCurrRateFieldName, currRate);
                            }
                        }
                    }
                    
                    // Runs only when the discount was not derived from text above and the module's
                    // AUTOPRICE setting is Y.
                    if (blAutoPrice && stringY.equals(autoPriceSetting)) {
                        //GET PURCHASE PRICE
                        final PurchasePriceBean purchasePriceBean;
                        final String customizedInterface = "Y";
                        
                        final String xstkId;
                        // The stock id and the five stock attributes are passed as strings, with a
                        // null property becoming an empty string.
                        if (PropertyUtils.getProperty(target, stkIdFieldName) == null) {
                            xstkId = "";
                        } else {
                            xstkId = PropertyUtils.getProperty(target, stkIdFieldName).toString();
                        }
                        
                        final String stkId = xstkId;
                        final String xstkAttr1;
                        if (PropertyUtils.getProperty(target, stkattr1FieldName) == null) {
                            xstkAttr1 = "";
                        } else {
                            xstkAttr1 = PropertyUtils.getProperty(target, stkattr1FieldName).toString();
                        }
                        final String stkAttr1 = xstkAttr1;
                        final String xstkAttr2;
                        if (PropertyUtils.getProperty(target, stkattr2FieldName) == null) {
                            xstkAttr2 = "";
                        } else {
                            xstkAttr2 = PropertyUtils.getProperty(target, stkattr2FieldName).toString();
                        }
                        final String stkAttr2 = xstkAttr2;
                        final String xstkAttr3;
                        if (PropertyUtils.getProperty(target, stkattr3FieldName) == null) {
                            xstkAttr3 = "";
                        } else {
                            xstkAttr3 = PropertyUtils.getProperty(target, stkattr3FieldName).toString();
                        }
                        final String stkAttr3 = xstkAttr3;
                        final String xstkAttr4;
                        if (PropertyUtils.getProperty(target, stkattr4FieldName) == null) {
                            xstkAttr4 = "";
                        } else {
                            xstkAttr4 = PropertyUtils.getProperty(target, stkattr4FieldName).toString();
                        }
                        final String stkAttr4 = xstkAttr4;
                        final String xstkAttr5;
                        if (PropertyUtils.getProperty(target, stkattr5FieldName) == null) {
                            xstkAttr5 = "";
                        } else {
                            xstkAttr5 = PropertyUtils.getProperty(target, stkattr5FieldName).toString();
                        }
                        final String stkAttr5 = xstkAttr5;
                        
                        // Line type, quantity and unit values are read without null defaults and
                        // passed to the price lookup as they are.
                        final Character lineType = (Character) PropertyUtils.getProperty(target, lineTypeFieldName);
                        final BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                        final String uom = (String) PropertyUtils.getProperty(target, uomFieldName);
                        final BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                        final BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);

                        if (stringY.equals(customizedInterface)) {
                            // The lookup uses the supplier currency found above, not the purCurrId
                            // the target held before this call.
                            purchasePriceBean = EpPurpbutl.getPurchasePrice(orgId, locId, purAccId, docDate, purCurrId, lineType + "", stkId, stkAttr1, stkAttr2, stkAttr3, stkAttr4, stkAttr5, uomQty, uom, uomRatio, stkQty, true);
                        } else {
                            purchasePriceBean = EpPurpbutl.getPurchasePrice(orgId, locId, purAccId, docDate, purCurrId, lineType + "", stkId, uomQty, uom, uomRatio, stkQty, true);
                        }
                        //SET PURCHASE PRICE
                        if (propertyDescriptor.containsKey(purPriceFieldName)) {
                            // Each value from the returned price bean is copied only when the
                            // target has that property. Discount text and number here replace any
                            // values the user entered.
                            PropertyUtils.setProperty(target, purPriceFieldName, purchasePriceBean.getListPrice());
                        }
                        if (propertyDescriptor.containsKey(purDiscChrFieldName)) {
                            PropertyUtils.setProperty(target, purDiscChrFieldName, purchasePriceBean.getDiscChr());
                        }
                        if (propertyDescriptor.containsKey(purDiscNumFieldName)) {
                            PropertyUtils.setProperty(target, purDiscNumFieldName, purchasePriceBean.getDiscNum());
                        }
                        if (propertyDescriptor.containsKey(purNetPriceFieldName)) {
                            PropertyUtils.setProperty(target, purNetPriceFieldName, purchasePriceBean.getNetPrice());
                        }
                    }
                }
            }
        } catch (Throwable t) {
            LOG.error("error in action", t);
        } finally {
            LocalPersistence.closeResultSet(foxbResultSet);
            LocalPersistence.closeStatement(foxbPreparedStatement);
            LocalPersistence.closeConnection(foxbConnection);
        }
    }

    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizePurAccIdAutomator.class);
    private final String orgIdFieldName = "orgId";
    private final String locIdFieldName = "locId";
    private final String docDateFieldName = "docDate";
    private final String stkIdFieldName = "stkId";
    private final String lineTypeFieldName = "lineType";
    private final String stkattr1FieldName = "stkattr1";
    private final String stkattr2FieldName = "stkattr2";
    private final String stkattr3FieldName = "stkattr3";
    private final String stkattr4FieldName = "stkattr4";
    private final String stkattr5FieldName = "stkattr5";
    protected final String uomFieldName = "uom";
    protected final String uomRatioFieldName = "uomRatio";
    protected final String stkQtyFieldName = "stkQty";
    protected final String uomQtyFieldName = "uomQty";
    private final String purPriceFieldName = "purPrice";
    private final String purDiscChrFieldName = "purDiscChr";
    private final String purNetPriceFieldName = "purNetPrice";
    private final String purDiscNumFieldName = "purDiscNum";
    private final static String stringEMPTY = "";
    private final static String stringY = "Y";    
    private final String purAccIdFieldName = "purAccId";
    private final String purAccNameFieldName = "purAccName";
    private final String purCurrIdFieldName = "purCurrId";
    private final String purCurrRateFieldName = "purCurrRate";
    /**
     * Shared between calls on one instance and reassigned by every action call before use, so N
     * only holds until the first call.
     */
    private String autoPriceSetting = "N";
}
