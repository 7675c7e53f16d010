/*
 * Fills a target bean when its optId changes. It first copies description, type, remark and the
 * ref fields from the OPTMAS row for that optId and organisation, then settles the supplier,
 * currId, convertRate and price fields. initialize must run first, because it captures
 * ApplicationHome and the master stkId, docDate, planQty and routeId that action uses. A matching
 * ROUTEOPT row overrides the target's suppId, currId and convertRate. If a supplier and currId are
 * then known, GetOspbutl.getOsPrice supplies the price fields; otherwise GetOspbutl.getSuppInfo
 * supplies supplier, currId and prices. Errors are logged and swallowed, and all JDBC objects are
 * closed in finally.
 */
package com.solrolin.app.reworkn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;
import com.solrolin.epbett.bean.PurchasePriceBean;
import com.solrolin.epbett.bean.SuppInfoBean;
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

class CustomizeOptIdAutomator implements Automator {

    public String getSourceFieldName() {
        return optIdFieldName;
    }

    /**
     * action also writes convertRate and pbRemark, although neither is named here.
     */
    public String[] getTargetFieldNames() {
        return new String[]{
            descriptionFieldName, optTypeFieldName, remarkFieldName,
            ref1FieldName, ref2FieldName, ref3FieldName, ref4FieldName,
            priceFieldName, suppIdFieldName, suppNameFieldName,
            currIdFieldName, pbCodeFieldName, pbPriceFieldName
        };
    }

    /**
     * The master values are read once here, so every later action uses them as they were at
     * initialize time. A context value of another type fails the cast here.
     */
    public void initialize(ValueContext[] contexts) {
        applicationHome = ValueContextUtility.findApplicationHome(contexts);
        masStkId = (String) ValueContextUtility.findValue(contexts, "stkId");
        masDocDate = (Date) ValueContextUtility.findValue(contexts, "docDate");
        masPlanQty = (BigDecimal) ValueContextUtility.findValue(contexts, "planQty");
        masRouteId = (String) ValueContextUtility.findValue(contexts, "routeId");
    }

    public void action(Object target, ValueContext[] contexts) {
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rst = null;
        try {
            final String optId = (String) PropertyUtils.getProperty(target, optIdFieldName);
            final String orgId = applicationHome.getOrgId();
            // describe returns a map keyed by property name. The containsKey checks below let one
            // automator serve beans that lack some target properties.
            final Map meta = PropertyUtils.describe(target);
            // A blank optId clears description and resets optType to 'I'. All other targets keep
            // their values.
            if (optId == null || optId.length() == 0) {
                if (meta.containsKey(descriptionFieldName)) {
                    PropertyUtils.setProperty(target, descriptionFieldName, null);
                }
                if (meta.containsKey(optTypeFieldName)) {
                    PropertyUtils.setProperty(target, optTypeFieldName, new Character('I'));
                }
                return;
            }
            conn = LocalPersistence.getSharedConnection();
            pst = conn.prepareStatement(
                    "SELECT * FROM OPTMAS WHERE OPT_ID = ? AND ORG_ID = ?",
                    ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
            pst.setObject(1, optId);
            pst.setObject(2, orgId);
            rst = pst.executeQuery();
            // When no OPTMAS row matches, only optType is reset to 'I' and description keeps its
            // old value.
            if (!rst.next()) {
                if (meta.containsKey(optTypeFieldName)) {
                    PropertyUtils.setProperty(target, optTypeFieldName, new Character('I'));
                }
                return;
            }
            final String description = rst.getString("DESCRIPTION");
            if (meta.containsKey(descriptionFieldName)) {
                PropertyUtils.setProperty(target, descriptionFieldName, description);
            }
            final String optType = rst.getString("OPT_TYPE");
            if (meta.containsKey(optTypeFieldName)) {
                // charAt(0) throws when OPT_TYPE is null or empty. The catch then ends action, so
                // the remark and ref fields are not copied.
                PropertyUtils.setProperty(target, optTypeFieldName, optType.charAt(0));
            }
            final String remark = rst.getString("REMARK");
            if (meta.containsKey(remarkFieldName)) {
                PropertyUtils.setProperty(target, remarkFieldName, remark);
            }
            final String ref1 = rst.getString("REF1");
            if (meta.containsKey(ref1FieldName)) {
                PropertyUtils.setProperty(target, ref1FieldName, ref1);
            }
            final String ref2 = rst.getString("REF2");
            if (meta.containsKey(ref2FieldName)) {
                PropertyUtils.setProperty(target, ref2FieldName, ref2);
            }
            final String ref3 = rst.getString("REF3");
            if (meta.containsKey(ref3FieldName)) {
                PropertyUtils.setProperty(target, ref3FieldName, ref3);
            }
            final String ref4 = rst.getString("REF4");
            if (meta.containsKey(ref4FieldName)) {
                PropertyUtils.setProperty(target, ref4FieldName, ref4);
            }
            // The first pair is closed here because pst and rst are reused, and finally only
            // closes the last pair assigned.
            LocalPersistence.closeResultSet(rst);
            LocalPersistence.closeStatement(pst);
            // Rows with a null or empty SUPP_ID are excluded. Without ORDER BY, when several rows
            // match, the database decides which row comes first and is used.
            pst = conn.prepareStatement(
                    "SELECT SUPP_ID, CURR_ID, CONVERT_RATE FROM ROUTEOPT WHERE OPT_ID = ? AND ROUTE_ID = ? "
                    + " AND SUPP_ID IS NOT NULL AND LENGTH(SUPP_ID) != 0",
                    ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
            pst.setObject(1, optId);
            pst.setObject(2, masRouteId);
            rst = pst.executeQuery();
            if (rst.next()) {
                final String optSuppId = rst.getString("SUPP_ID");
                final String optCurrId = rst.getString("CURR_ID");
                // These three writes have no containsKey guard. A target without suppId, currId or
                // convertRate therefore throws, and action stops in the catch.
                PropertyUtils.setProperty(target, suppIdFieldName, optSuppId);
                PropertyUtils.setProperty(target, currIdFieldName, optCurrId);
                final BigDecimal currRate = rst.getBigDecimal("CONVERT_RATE");
                PropertyUtils.setProperty(target, convertRateFieldName, currRate);
            }
            // Read back from the target, so these hold the ROUTEOPT values when a row was found,
            // and otherwise whatever the target already had.
            final String suppId = (String) PropertyUtils.getProperty(target, suppIdFieldName);
            final String currId = (String) PropertyUtils.getProperty(target, currIdFieldName);
            final BigDecimal convertRate = (BigDecimal) PropertyUtils.getProperty(target, convertRateFieldName);
            // the plan quantity is divided by the rate below
            if (convertRate == null || convertRate.compareTo(BigDecimal.ZERO) == 0) {
                return;
            }

            if (suppId != null && suppId.length() != 0 && currId != null && currId.length() != 0) {
                // The quantity passed is planQty divided by convertRate at scale 2, HALF_UP. For
                // example, planQty 10 and rate 3 give 3.33. A null planQty throws, and the catch
                // ends action.
                final PurchasePriceBean bean = GetOspbutl.getOsPrice(
                        orgId,
                        applicationHome.getLocId(),
                        suppId,
                        masDocDate,
                        currId,
                        optId,
                        masStkId,
                        masPlanQty.divide(convertRate, 2, RoundingMode.HALF_UP),
                        convertRate,
                        masPlanQty);
                // With no price result, price and pbPrice become zero and pbCode and pbRemark
                // become empty strings.
                if (bean == null) {
                    if (meta.containsKey(priceFieldName)) {
                        PropertyUtils.setProperty(target, priceFieldName, BigDecimal.ZERO);
                    }
                    if (meta.containsKey(pbCodeFieldName)) {
                        PropertyUtils.setProperty(target, pbCodeFieldName, EMPTY);
                    }
                    if (meta.containsKey(pbPriceFieldName)) {
                        PropertyUtils.setProperty(target, pbPriceFieldName, BigDecimal.ZERO);
                    }
                    if (meta.containsKey(pbRemarkFieldName)) {
                        PropertyUtils.setProperty(target, pbRemarkFieldName, EMPTY);
                    }
                } else {
                    if (meta.containsKey(priceFieldName)) {
                        PropertyUtils.setProperty(target, priceFieldName, bean.getNetPrice());
                    }
                    if (meta.containsKey(pbCodeFieldName)) {
                        PropertyUtils.setProperty(target, pbCodeFieldName, bean.getPbCode());
                    }
                    if (meta.containsKey(pbPriceFieldName)) {
                        PropertyUtils.setProperty(target, pbPriceFieldName, bean.getPbPrice());
                    }
                    if (meta.containsKey(pbRemarkFieldName)) {
                        PropertyUtils.setProperty(target, pbRemarkFieldName, bean.getPbHeaderRemark());
                    }
                }
                // The name is looked up only if the target has suppName. If SUPPLIER has no
                // matching row, suppName keeps its old value.
                if (meta.containsKey(suppNameFieldName)) {
                    LocalPersistence.closeResultSet(rst);
                    LocalPersistence.closeStatement(pst);
                    pst = conn.prepareStatement(
                            "SELECT NAME FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?",
                            ResultSet.TYPE_FORWARD_ONLY,
                            ResultSet.CONCUR_READ_ONLY);
                    pst.setObject(1, suppId);
                    pst.setObject(2, orgId);
                    rst = pst.executeQuery();
                    if (rst.next()) {
                        final String suppName = rst.getString("NAME");
                        PropertyUtils.setProperty(target, suppNameFieldName, suppName);
                    }
                }
            } else {
                // This path runs when suppId or currId is blank, and the supplier and currId come
                // from the returned bean. pbRemark is not written on this path.
                final SuppInfoBean bean = GetOspbutl.getSuppInfo(
                        orgId,
                        applicationHome.getLocId(),
                        masDocDate,
                        optId,
                        masStkId,
                        masPlanQty.divide(convertRate, 2, RoundingMode.HALF_UP),
                        convertRate,
                        masPlanQty);
                // A null result leaves every supplier and price field unchanged.
                if (bean != null) {
                    final String pbSuppId = bean.getSuppId();
                    if (meta.containsKey(suppIdFieldName)) {
                        PropertyUtils.setProperty(target, suppIdFieldName, pbSuppId);
                    }
                    if (meta.containsKey(suppNameFieldName)) {
                        LocalPersistence.closeResultSet(rst);
                        LocalPersistence.closeStatement(pst);
                        pst = conn.prepareStatement(
                                "SELECT NAME FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?",
                                ResultSet.TYPE_FORWARD_ONLY,
                                ResultSet.CONCUR_READ_ONLY);
                        pst.setObject(1, pbSuppId);
                        pst.setObject(2, orgId);
                        rst = pst.executeQuery();
                        if (rst.next()) {
                            final String suppName = rst.getString("NAME");
                            PropertyUtils.setProperty(target, suppNameFieldName, suppName);
                        }
                    }
                    if (meta.containsKey(currIdFieldName)) {
                        PropertyUtils.setProperty(target, currIdFieldName, bean.getCurrId());
                    }
                    if (meta.containsKey(priceFieldName)) {
                        PropertyUtils.setProperty(target, priceFieldName, bean.getNetPrice());
                    }
                    if (meta.containsKey(pbCodeFieldName)) {
                        PropertyUtils.setProperty(target, pbCodeFieldName, bean.getPbCode());
                    }
                    if (meta.containsKey(pbPriceFieldName)) {
                        PropertyUtils.setProperty(target, pbPriceFieldName, bean.getPbPrice());
                    }
                }
            }
        } catch (Throwable ex) {
            LOG.error("error in action", ex);
        } finally {
            LocalPersistence.closeResultSet(rst);
            LocalPersistence.closeStatement(pst);
            LocalPersistence.closeConnection(conn);
        }
    }

    public void cleanup() {
    }
    private static final Log LOG = LogFactory.getLog(CustomizeOptIdAutomator.class);
    /**
     * These are property names passed to PropertyUtils. EMPTY is the value written to pbCode and
     * pbRemark when no price is found.
     */
    private static final String optIdFieldName = "optId",
            descriptionFieldName = "description",
            optTypeFieldName = "optType",
            remarkFieldName = "remark",
            suppIdFieldName = "suppId", suppNameFieldName = "suppName", currIdFieldName = "currId",
            stkIdFieldName = "stkId", docDateFieldName = "docDate", planQtyFieldName = "planQty",
            routeIdFieldName = "routeId",
            priceFieldName = "price",
            convertRateFieldName = "convertRate",
            ref1FieldName = "ref1", ref2FieldName = "ref2",
            ref3FieldName = "ref3", ref4FieldName = "ref4",
            pbCodeFieldName = "pbCode",
            pbPriceFieldName = "pbPrice",
            pbRemarkFieldName = "pbRemark",
            EMPTY = "";
    /**
     * These are set by initialize and shared by every action call on this instance.
     */
    private ApplicationHome applicationHome;
    private String masStkId;
    private Date masDocDate;
    private BigDecimal masPlanQty;
    private String masRouteId;
}
