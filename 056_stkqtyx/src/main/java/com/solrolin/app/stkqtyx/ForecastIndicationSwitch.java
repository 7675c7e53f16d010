/*
 * Colours each forecast row by its running balance and supplies a matching hint: green with a ">
 * 0" text when balQty is positive, yellow with "<= 0" otherwise. The balance is read by the
 * property name balQty through PropertyUtils, so any row bean that exposes a BigDecimal balQty
 * works.
 */
package com.solrolin.app.stkqtyx;

import com.epb.framework.BundleControl;
import com.epb.framework.IndicationSwitch;
import com.epb.framework.TransformSupport;
import com.epb.framework.ValueContext;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.ResourceBundle;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class ForecastIndicationSwitch implements IndicationSwitch{

    private static final Log LOG = LogFactory.getLog(ForecastIndicationSwitch.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("stkqtyx", BundleControl.getAppBundleControl());
    private static final String PROPERTY_BAL_QTY = "balQty";
    private final Color GREEN = Color.GREEN;
    private final Color YELLOW = Color.YELLOW;
    public void cleanup() {
    }

    public Color getIndicationColor(Object obj, ValueContext[] valueContext, TransformSupport[] transformSupport) {
        try {
           BigDecimal balQty = (BigDecimal) PropertyUtils.getSimpleProperty(obj, PROPERTY_BAL_QTY);
           // A balance of exactly zero counts as not positive and shows yellow, the same as a
           // negative one.
           if(balQty.compareTo(BigDecimal.ZERO) > 0){
               return GREEN;
           }else{
               return YELLOW;
           }
        } catch (Throwable throwable) {
           // A null or non-BigDecimal balQty, or a bean without that property, ends up here, so
           // the row gets no colour instead of an error.
           LOG.error("error getting suggested color", throwable);
           return null;
        }
    }

    public String getIndicationHint(Object obj, ValueContext[] valueContext, TransformSupport[] transformSupport) {
        try{
            BigDecimal balQty = (BigDecimal) PropertyUtils.getSimpleProperty(obj, PROPERTY_BAL_QTY);
            if(balQty.compareTo(BigDecimal.ZERO) > 0){
                // The hint joins the bundle's localised label with the comparison, so it always
                // matches the colour chosen by the same test above.
                return bundle.getString("STRING_BAL_QTY")+" > 0";
            }else{
                return bundle.getString("STRING_BAL_QTY")+" <= 0";
            }
        }catch(Throwable thrw){
            // Same failure cases as the colour lookup, with null returned so that no hint is
            // shown.
            LOG.error("error getting getting indication hint", thrw);
            return null;
        }
    }
}
