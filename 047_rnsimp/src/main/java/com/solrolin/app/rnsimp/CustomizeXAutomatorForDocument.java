/*
 * Fills the purchase price fields of a document line bean from EpPurpbutl.getPurchasePrice. The
 * inputs are the line's supplier, currency, document date, stock item, quantities and unit, plus
 * the org and location of the application home stored by initialize. action returns without
 * changes when the source field, supplier, stock id or document date is empty. The PLUPRICE app
 * setting chooses between the price call that also takes the stock attributes and the one that
 * does not. Each returned value is copied only to properties the bean has, and an exception is
 * logged with no further writes made.
 */
package com.solrolin.app.rnsimp;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.utl.BusinessUtility;
import com.solrolin.epbett.bean.PurchasePriceBean;
import com.solrolin.epbett.util.EpPurpbutl;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeXAutomatorForDocument implements Automator {

    /**
     * Uses stkId as the source field.
     */
    public CustomizeXAutomatorForDocument() {
        this(stkIdFieldName);
    }

    /**
     * Lets another property act as the source. Its value is only checked for emptiness and is not
     * passed to the price lookup.
     */
    public CustomizeXAutomatorForDocument(final String xFieldName) {
        this.xFieldName = xFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return xFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{
            listPriceFieldName,
            discChrFieldName,
            discNumFieldName,
            netPriceFieldName,
            minPriceFieldName,
            pbCodeFieldName,
            pbPriceFieldName,
            pbRemarkFieldName
        };
    }

    @Override
    public void initialize(final ValueContext[] contexts) {
        applicationHome = ValueContextUtility.findApplicationHome(contexts);
    }

    @Override
    public void action(final Object bean, final ValueContext[] contexts) {
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;

        try {
            // Every property is read before the emptiness checks. A bean that lacks one of them,
            // or holds another type, fails here and is only logged.
            final Object afterValue = PropertyUtils.getProperty(bean, xFieldName);
            final String suppId = (String) PropertyUtils.getProperty(bean, suppIdFieldName);
            final String currId = (String) PropertyUtils.getProperty(bean, currIdFieldName);
            final Date docDate = (Date) PropertyUtils.getProperty(bean, docDateFieldName);
            // Appending "" turns the Character into a one-character string. A null lineType
            // becomes the string "null".
            final String lineType = ((Character) PropertyUtils.getProperty(bean, lineTypeFieldName)) + "";
            final String stkId = (String) PropertyUtils.getProperty(bean, stkIdFieldName);
            final String stkattr1 = (String) PropertyUtils.getProperty(bean, stkattr1FieldName);
            final String stkattr2 = (String) PropertyUtils.getProperty(bean, stkattr2FieldName);
            final String stkattr3 = (String) PropertyUtils.getProperty(bean, stkattr3FieldName);
            final String stkattr4 = (String) PropertyUtils.getProperty(bean, stkattr4FieldName);
            final String stkattr5 = (String) PropertyUtils.getProperty(bean, stkattr5FieldName);
            final BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(bean, uomQtyFieldName);
            final BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(bean, uomRatioFieldName);
            final BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(bean, stkQtyFieldName);
            final String uom = (String) PropertyUtils.getProperty(bean, uomFieldName);

            // A map of the bean's properties, used below to decide which targets exist on this
            // bean.
            final Map map = PropertyUtils.describe(bean);
            final String orgId = applicationHome.getOrgId();
            final String locId = applicationHome.getLocId();
            // Read before the checks below, so the setting is fetched even when action then
            // returns early.
            final String pluPriceSetting = BusinessUtility.getAppSetting(applicationHome, "PLUPRICE");

            // An empty value, for example stkId "" when stkId is the source, stops here with
            // prices untouched.
            if (afterValue == null || (afterValue + "").length() == 0) {
                return;
            }

            // Pricing needs a supplier, a stock item and a date; a null currency or quantity is
            // still passed through.
            if (suppId == null || suppId.length() == 0 || stkId == null || stkId.length() == 0 || docDate == null) {
                return;
            }

            PurchasePriceBean purchasePriceBean;

            // A PLUPRICE value of exactly "Y" selects the overload with the five stock attributes.
            // Any other value, null included, prices by stock id alone.
            if (stringY.equals(pluPriceSetting)) {
                purchasePriceBean
                        = EpPurpbutl.getPurchasePrice(
                                orgId, //orgId
                                locId, //locId
                                suppId, //suppId
                                docDate, //docDate
                                currId, //currId
                                lineType, //lineType
                                stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, //stkId
                                uomQty, //uomQty
                                uom, //uom
                                uomRatio, //uomRatio
                                stkQty, //stkQty
                                true);
            } else {
                purchasePriceBean
                        = EpPurpbutl.getPurchasePrice(
                                orgId, //orgId
                                locId, //locId
                                suppId, //suppId
                                docDate, //docDate
                                currId, //currId
                                lineType, //lineType
                                stkId, //stkId
                                uomQty, //uomQty
                                uom, //uom
                                uomRatio, //uomRatio
                                stkQty, //stkQty
                                true);
            }

            // Each write is guarded, so a bean without one property, such as minPrice, still
            // receives the rest.
            if (map.containsKey(listPriceFieldName)) {
                PropertyUtils.setProperty(bean, listPriceFieldName, purchasePriceBean.getListPrice());
            }
            if (map.containsKey(discChrFieldName)) {
                PropertyUtils.setProperty(bean, discChrFieldName, purchasePriceBean.getDiscChr());
            }
            if (map.containsKey(discNumFieldName)) {
                PropertyUtils.setProperty(bean, discNumFieldName, purchasePriceBean.getDiscNum());
            }
            if (map.containsKey(netPriceFieldName)) {
                PropertyUtils.setProperty(bean, netPriceFieldName, purchasePriceBean.getNetPrice());
            }
            if (map.containsKey(minPriceFieldName)) {
                PropertyUtils.setProperty(bean, minPriceFieldName, purchasePriceBean.getMinPrice());
            }
            if (map.containsKey(pbCodeFieldName)) {
                PropertyUtils.setProperty(bean, pbCodeFieldName, purchasePriceBean.getPbCode());
            }
            if (map.containsKey(pbPriceFieldName)) {
                PropertyUtils.setProperty(bean, pbPriceFieldName, purchasePriceBean.getPbPrice());
            }
        } catch (final Exception exception) {
            LOG.error("error in action", exception);
        } finally {
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(statement);
            LocalPersistence.closeConnection(connection);
        }
    }

    @Override
    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizeXAutomatorForDocument.class);
    /**
     * Set once by the constructor and checked for emptiness before pricing.
     */
    private final String xFieldName;
    private static final String STK_ID = "stkId";
    private static final String stkIdFieldName = STK_ID;
    private static final String uomFieldName = "uom";
    private static final String uomRatioFieldName = "uomRatio";
    private static final String uomQtyFieldName = "uomQty";
    private static final String stkQtyFieldName = "stkQty";
    private static final String lineTypeFieldName = "lineType";
    private static final String stkattr1FieldName = "stkattr1";
    private static final String stkattr2FieldName = "stkattr2";
    private static final String stkattr3FieldName = "stkattr3";
    private static final String stkattr4FieldName = "stkattr4";
    private static final String stkattr5FieldName = "stkattr5";
    private static final String listPriceFieldName = "listPrice";
    private static final String discChrFieldName = "discChr";
    private static final String discNumFieldName = "discNum";
    private static final String netPriceFieldName = "netPrice";
    private static final String minPriceFieldName = "minPrice";
    private static final String pbCodeFieldName = "pbCode";
    private static final String pbPriceFieldName = "pbPrice";
    private static final String pbRemarkFieldName = "pbRemark";
    private static final String suppIdFieldName = "suppId";
    private static final String currIdFieldName = "currId";
    private static final String docDateFieldName = "docDate";
    private static final String stringEMPTY = "";
    private static final String stringY = "Y";
    /**
     * Set by initialize; action reads the org and location from it.
     */
    private ApplicationHome applicationHome;
}
