/* Stand-in for the maker's tools (EPB): marks rows of stock items with their item's picture (no
 * pictures are kept here: no colour, the item's code as the hint). */
package com.solrolin.epbtls.framework;

import com.epb.framework.IndicationSwitch;
import com.epb.framework.TransformSupport;
import com.epb.framework.ValueContext;

import java.awt.Color;

import org.apache.commons.beanutils.PropertyUtils;

public class StockImageIndicationSwitch implements IndicationSwitch {

    public Color getIndicationColor(Object bean, ValueContext[] valueContexts, TransformSupport[] transformSupports) {
        return null;
    }

    public String getIndicationHint(Object bean, ValueContext[] valueContexts, TransformSupport[] transformSupports) {
        try {
            return bean != null && PropertyUtils.isReadable(bean, "stkId") ? (String) PropertyUtils.getProperty(bean, "stkId") : null;
        } catch (ReflectiveOperationException ex) {
            return null;
        }
    }

    public void cleanup() {
    }
}
