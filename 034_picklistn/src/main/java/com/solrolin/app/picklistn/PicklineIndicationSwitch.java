/*
 * Colours pick line rows and explains the colour from their pick status and quantities.
 * getIndicationColor and getIndicationHint apply the same checks in the same order, so each colour
 * has a matching hint from the picklistn bundle. A picked row is yellow without a completion date
 * and green with one. An unpicked row whose stkQty and pickQty differ is red; otherwise there is
 * no colour or hint. Properties are read by name, so any bean with these four properties works.
 */
package com.solrolin.app.picklistn;

import com.epb.framework.BundleControl;
import com.epb.framework.IndicationSwitch;
import com.epb.framework.TransformSupport;
import com.epb.framework.ValueContext;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.Date;
import java.util.ResourceBundle;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class PicklineIndicationSwitch implements IndicationSwitch {

    private static final Log LOG = LogFactory.getLog(PicklineIndicationSwitch.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("picklistn", BundleControl.getAppBundleControl());
    private static final String PROPERTY_PICK_FLG = "pickFlg";
    private static final String PROPERTY_PICK_COMPLETE_DATE = "pickCompleteDate";
    private static final String PROPERTY_STK_QTY = "stkQty";
    private static final String PROPERTY_PICK_QTY = "pickQty";
    private static final String COLON = ": ";
    private final Color YELLOW = Color.YELLOW;
    private final Color GREEN = Color.GREEN;
    private final Color RED = Color.RED;

    /**
     * Returns null, meaning no indication, for an unpicked row with matching quantities or on any
     * error.
     */
    @Override
    public Color getIndicationColor(Object rowObject, ValueContext[] vca, TransformSupport[] tfa) {
        try {
            Character pickFlg = (Character) PropertyUtils.getSimpleProperty(rowObject, PROPERTY_PICK_FLG);
            Date pickCompleteDate = (Date) PropertyUtils.getSimpleProperty(rowObject, PROPERTY_PICK_COMPLETE_DATE);
            BigDecimal stkQty = (BigDecimal) PropertyUtils.getSimpleProperty(rowObject, PROPERTY_STK_QTY);
            BigDecimal pickQty = (BigDecimal) PropertyUtils.getSimpleProperty(rowObject, PROPERTY_PICK_QTY);
            // Only a pickFlg of 'Y' counts as picked. 'N', which PicklineDefaultsApplier sets, and
            // null fall through to the quantity check.
            if (Character.valueOf('Y').equals(pickFlg)) {
                if (pickCompleteDate == null) {
                    return YELLOW;
                } else {
                    return GREEN;
                }
            }
            // Missing quantities count as zero, so a row with neither set shows no colour.
            // compareTo ignores scale, so 5.0 and 5.00 match, while stkQty 10 against pickQty 7
            // gives red.
            stkQty = stkQty == null ? BigDecimal.ZERO : stkQty;
            pickQty = pickQty == null ? BigDecimal.ZERO : pickQty;
            return stkQty.compareTo(pickQty) == 0 ? null : RED;
        } catch (Throwable ex) {
            // A missing property or a value of another type lands here, and the row gets no
            // colour.
            LOG.error("error getting suggested color", ex);
            return null;
        }
    }

    /**
     * Follows getIndicationColor step for step, so the hint explains the colour shown. A missing
     * bundle key is also caught and yields null.
     */
    @Override
    public String getIndicationHint(Object rowObject, ValueContext[] vca, TransformSupport[] tfa) {
        try {
            Character pickFlg = (Character) PropertyUtils.getSimpleProperty(rowObject, PROPERTY_PICK_FLG);
            Date pickCompleteDate = (Date) PropertyUtils.getSimpleProperty(rowObject, PROPERTY_PICK_COMPLETE_DATE);
            BigDecimal stkQty = (BigDecimal) PropertyUtils.getSimpleProperty(rowObject, PROPERTY_STK_QTY);
            BigDecimal pickQty = (BigDecimal) PropertyUtils.getSimpleProperty(rowObject, PROPERTY_PICK_QTY);
            if (Character.valueOf('Y').equals(pickFlg)) {
                if (pickCompleteDate == null) {
                    return bundle.getString("STRING_PICK_DATE_NULL");
                } else {
                    return bundle.getString("STRING_PICK_DATE_NOTNULL");
                }
            }
            stkQty = stkQty == null ? BigDecimal.ZERO : stkQty;
            pickQty = pickQty == null ? BigDecimal.ZERO : pickQty;
            // For stkQty 10 and pickQty 7 this returns the STRING_PICK_QTY_NOEQUAL text, matching
            // the red colour.
            return stkQty.compareTo(pickQty) == 0 ? null : bundle.getString("STRING_PICK_QTY_NOEQUAL");
        } catch (Throwable ex) {
            LOG.error("error getting getting indication hint", ex);
            return null;
        }
    }

    @Override
    public void cleanup() {
    }
}
