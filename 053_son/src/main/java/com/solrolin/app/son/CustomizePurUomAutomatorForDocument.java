/*
 * When a purchase line's unit of measure is set, this looks up the matching UOM_VIEW row for the
 * stock id, uom and uomId. It then writes the unit ratio and recomputes stkQty from uomQty. Only
 * when the ratio actually changes does it fetch a purchase price through EpPurpbutl and copy the
 * list price, discount and net price onto the bean. initialize caches supplier, currency, rate and
 * document date from the value contexts. action fills any empty one from the bean and keeps it in
 * the field, so the instance carries that state across later calls. A blank uom, uomId or stkId,
 * or a missing UOM_VIEW row, resets uomRatio to 1 and stops there.
 */
package com.solrolin.app.son;

import com.epb.beans.UomView;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;
import com.solrolin.epbett.bean.PurchasePriceBean;
import com.solrolin.epbett.util.EpPurpbutl;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizePurUomAutomatorForDocument implements Automator {
    
    private static final Log LOG = LogFactory.getLog(CustomizePurUomAutomatorForDocument.class);
    
    /**
     * Default bean property names, used by the no-argument constructor.
     */
    private final String UOM = "uom";
    private final String UOM_ID = "uomId";
    private final String UOM_RATIO = "uomRatio";
    private final String UOM_QTY = "uomQty";
    private final String STK_QTY = "stkQty";
    
    private final String lineTypeFieldName = "lineType";
    private final String stkIdFieldName = "stkId";
    private final String stkattr1FieldName = "stkattr1";
    private final String stkattr2FieldName = "stkattr2";
    private final String stkattr3FieldName = "stkattr3";
    private final String stkattr4FieldName = "stkattr4";
    private final String stkattr5FieldName = "stkattr5";
    /**
     * Purchase-price property names. They are written only when the ratio changes and only if the
     * bean has them.
     */
    private final String listPriceFieldName = "purPrice";
    private final String discChrFieldName = "purDiscChr";
    private final String discNumFieldName = "purDiscNum";
    private final String netPriceFieldName = "purNetPrice";
    /**
     * The supplier is read from the bean property purAccId and from the value context under the
     * same key.
     */
    private final String suppIdFieldName = "purAccId";
    private final String currIdFieldName = "currId";
    private final String currRateFieldName = "currRate";
    private final String docDateFieldName = "docDate";
    private static final String stringEMPTY = "";
    private static final String stringY = "Y";
    private static final BigDecimal bigDecimalONE = BigDecimal.ONE;
    /**
     * This line type is used when the bean has no uomRatio property.
     */
    private static final String STOCKITEM = "S";
    
    /**
     * Filled by initialize and, when empty, from the bean inside action. Once set, a value is kept
     * for later calls and the bean's own value is no longer consulted.
     */
    private String suppId;
    private String currId;
    private BigDecimal currRate;
    private Date docDate;
    
    private final String uomFieldName;
    private final String uomIdFieldName;
    private final String uomRatioFieldName;
    private final String uomQtyFieldName;
    private final String stkQtyFieldName;
    
    public CustomizePurUomAutomatorForDocument() {
        this.uomFieldName = UOM;
        this.uomIdFieldName = UOM_ID;
        this.uomRatioFieldName = UOM_RATIO;
        this.uomQtyFieldName = UOM_QTY;
        this.stkQtyFieldName = STK_QTY;
    }
    
    /**
     * The parameter order puts the ratio name before the id name, which differs from the field
     * order below.
     */
    public CustomizePurUomAutomatorForDocument(String uomFieldName, String uomRatioFieldName, String uomIdFieldName, String uomQtyFieldName, String stkQtyFieldName) {
        this.uomFieldName = uomFieldName;
        this.uomRatioFieldName = uomRatioFieldName;
        this.uomIdFieldName = uomIdFieldName;
        this.uomQtyFieldName = uomQtyFieldName;
        this.stkQtyFieldName = stkQtyFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return this.uomFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{this.uomIdFieldName, this.uomRatioFieldName, this.stkQtyFieldName, uomIdFieldName, this.listPriceFieldName, this.discChrFieldName, this.discNumFieldName, this.netPriceFieldName};
    }

    @Override
    public void initialize(ValueContext[] vc) {
        // These casts sit outside any try. A context value of the wrong type makes initialize
        // itself throw.
        this.suppId = (String) ValueContextUtility.findValue(vc, this.suppIdFieldName);
        this.currId = (String) ValueContextUtility.findValue(vc, this.currIdFieldName);
        this.currRate = (BigDecimal) ValueContextUtility.findValue(vc, this.currRateFieldName);
        this.docDate = (Date) ValueContextUtility.findValue(vc, this.docDateFieldName);
    }
        
    @Override
    public void action(Object bean, ValueContext[] vc) {
        Connection con = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // The map of readable properties is taken once. Every containsKey guard below relies
            // on it.
            Map beanMap = PropertyUtils.describe(bean);

            // The application home is looked up from this call's contexts and is not cached,
            // unlike the supplier fields.
            ApplicationHome appHome = ValueContextUtility.findApplicationHome(vc);
            String uom = (String) PropertyUtils.getProperty(bean, this.uomFieldName);
            String uomId = (String) PropertyUtils.getProperty(bean, this.uomIdFieldName);
            String stkId = (String) PropertyUtils.getProperty(bean, this.stkIdFieldName);
            // Without a uomRatio property the line is treated as a stock item ("S"). Otherwise the
            // lineType value is turned into text by string concatenation.
            String lineType = stringEMPTY + (!beanMap.containsKey(this.uomRatioFieldName)?STOCKITEM:PropertyUtils.getProperty(bean, this.lineTypeFieldName));
            // Each null attribute becomes an empty string, so the price lookup never receives null
            // attributes.
            String stkattr1 = (null == PropertyUtils.getProperty(bean, this.stkattr1FieldName)) ? stringEMPTY : PropertyUtils.getProperty(bean, this.stkattr1FieldName).toString();
            String stkattr2 = (null == PropertyUtils.getProperty(bean, this.stkattr2FieldName)) ? stringEMPTY : PropertyUtils.getProperty(bean, this.stkattr2FieldName).toString();
            String stkattr3 = (null == PropertyUtils.getProperty(bean, this.stkattr3FieldName)) ? stringEMPTY : PropertyUtils.getProperty(bean, this.stkattr3FieldName).toString();
            String stkattr4 = (null == PropertyUtils.getProperty(bean, this.stkattr4FieldName)) ? stringEMPTY : PropertyUtils.getProperty(bean, this.stkattr4FieldName).toString();
            String stkattr5 = (null == PropertyUtils.getProperty(bean, this.stkattr5FieldName)) ? stringEMPTY : PropertyUtils.getProperty(bean, this.stkattr5FieldName).toString();

            // Resetting to 1 stops a stale ratio from staying after the unit is cleared. stkQty
            // and the prices are left untouched on this path.
            if (uom == null || uom.length() == 0 || uomId == null || uomId.length() == 0) {
                if (beanMap.containsKey(this.uomRatioFieldName)) {
                    PropertyUtils.setProperty(bean, this.uomRatioFieldName, bigDecimalONE); // reset
                }
                return;
            } else if (stkId == null || stkId.length() == 0) {
                if (beanMap.containsKey(this.uomRatioFieldName)) {
                    PropertyUtils.setProperty(bean, this.uomRatioFieldName, bigDecimalONE); // reset
                }
                return;
            }
            
            // Rows are ordered by sort_num and only the first is used.
            List<Object> uomViewList = LocalPersistence.getResultList(UomView.class, "SELECT * FROM UOM_VIEW WHERE STK_ID = ? AND UOM = ? AND UOM_ID = ? order by sort_num", new Object[]{stkId, uom, uomId});
            if (uomViewList == null || uomViewList.isEmpty()) {
                if (beanMap.containsKey(this.uomRatioFieldName)) {
                    PropertyUtils.setProperty(bean, this.uomRatioFieldName, bigDecimalONE); // reset
                }
                return;
            }
            UomView beanTemp = (UomView) uomViewList.get(0);
            uomViewList.clear();

            // The old ratio must be read before the write below replaces it. A bean without
            // uomRatio gets 1 on both sides, so prices are never refreshed for it.
            BigDecimal oldUomRatio = !beanMap.containsKey(this.uomRatioFieldName)?bigDecimalONE:(BigDecimal) PropertyUtils.getProperty(bean, this.uomRatioFieldName);
            BigDecimal currentUomRatio = !beanMap.containsKey(this.uomRatioFieldName)?bigDecimalONE:beanTemp.getUomRatio();
            if (oldUomRatio == null) {
                oldUomRatio = bigDecimalONE;
            }
            if (currentUomRatio == null) {
                currentUomRatio = bigDecimalONE;
            }
            // BigDecimal compareTo ignores scale. For example, an old ratio of 12.0 and a view
            // ratio of 12 compare as 0, so there is no refresh. An old ratio of 1 against a view
            // ratio of 12 triggers a price lookup.
            boolean isRefreshPrice = (oldUomRatio.compareTo(currentUomRatio) != 0);
            
            if (beanMap.containsKey(this.uomRatioFieldName)) {
                // The view's ratio is written as returned. The null-to-1 default above applies
                // only to the comparison.
                PropertyUtils.setProperty(bean, this.uomRatioFieldName, beanTemp.getUomRatio());
            }

            BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(bean, this.uomQtyFieldName);
            // stkQty uses the view ratio directly, not the defaulted currentUomRatio.
            BigDecimal uomRatio = beanTemp.getUomRatio();

            // set the stkQty
            BigDecimal stkQty = Calculator.getStkQty(uomQty, uomRatio, stkId);
            // stkQty comes from Calculator.getStkQty using uomQty, the ratio and the stock id. It
            // is updated whether or not the price is refreshed.
            if (beanMap.containsKey(this.stkQtyFieldName)) {
                PropertyUtils.setProperty(bean, this.stkQtyFieldName, stkQty);
            }

            // When the unit changes but the ratio does not, the existing prices are kept.
            if (!isRefreshPrice) {
                return;
            }
            
            // Each empty cached value falls back to the bean's property, if the bean has one, and
            // the result is stored back in the field for later calls.
            this.suppId = (this.suppId == null || this.suppId.length() == 0) ? (beanMap.containsKey(this.suppIdFieldName) ? (String) PropertyUtils.getProperty(bean, this.suppIdFieldName) : null) : this.suppId;
            this.currId = (this.currId == null || this.currId.length() == 0) ? (beanMap.containsKey(this.currIdFieldName) ? (String) PropertyUtils.getProperty(bean, this.currIdFieldName) : null) : this.currId;
            this.docDate = (this.docDate == null) ? (beanMap.containsKey(this.docDateFieldName) ? (Date) PropertyUtils.getProperty(bean, this.docDateFieldName) : null) : this.docDate;
            this.currRate = (this.currRate == null) ? (beanMap.containsKey(this.currRateFieldName) ? (BigDecimal) PropertyUtils.getProperty(bean, this.currRateFieldName) : null) : this.currRate;
            
            // get price
            String plupriceSetting = stringY;
            // The price lookup receives the uomQty, uom, ratio and stkQty computed above, so the
            // price corresponds to the newly selected unit.
            PurchasePriceBean paramPriceBean = null;
            if (stringY.equals(plupriceSetting)) {
                paramPriceBean = EpPurpbutl.getPurchasePrice(appHome.getOrgId(), appHome.getLocId(), this.suppId, this.docDate, this.currId, lineType, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uom, uomRatio, stkQty, true);
            } else {
                paramPriceBean = EpPurpbutl.getPurchasePrice(appHome.getOrgId(), appHome.getLocId(), this.suppId, this.docDate, this.currId, lineType, stkId, uomQty, uom, uomRatio, stkQty, true);
            }
            // list price
            if (beanMap.containsKey(this.listPriceFieldName)) {
                // Each price component is copied only if the bean has the property, so partial
                // beans still receive the rest.
                PropertyUtils.setProperty(bean, this.listPriceFieldName, paramPriceBean.getListPrice());
            }
            // discount chr
            if (beanMap.containsKey(this.discChrFieldName)) {
                PropertyUtils.setProperty(bean, this.discChrFieldName, paramPriceBean.getDiscChr());
            }
            // discount num
            if (beanMap.containsKey(this.discNumFieldName)) {
                PropertyUtils.setProperty(bean, this.discNumFieldName, paramPriceBean.getDiscNum());
            }
            // net price
            if (beanMap.containsKey(this.netPriceFieldName)) {
                PropertyUtils.setProperty(bean, this.netPriceFieldName, paramPriceBean.getNetPrice());
            }
        } catch (Exception e) {
            // Only Exception is caught here. Anything written before the failure remains, so a
            // failed price lookup can leave a new ratio and stkQty with the old prices.
            LOG.error("error in action", e);            
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(pstmt);
            LocalPersistence.closeConnection(con);
        }
    }

    /**
     * Nothing is reset here, so supplier, currency, rate and date cached by action stay on the
     * instance.
     */
    @Override
    public void cleanup() {
        
    }
}
