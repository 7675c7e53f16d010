/* Stand-in for the maker's validators (EPB): refuses a line whose unit (uom) is not one of its
 * stock item's units (UOM_VIEW, for the line's stkId and base unit uomId). */
package com.solrolin.epbtls.framework.validator;

import com.epb.framework.Validation;
import com.epb.framework.ValueContext;
import com.epb.framework.Validator;
import com.epb.persistence.LocalPersistence;

import org.apache.commons.beanutils.PropertyUtils;

public class CustomizeUomValidator implements Validator {

    public Validation validate(Object bean, ValueContext[] valueContexts) {
        try {
            Object uom = PropertyUtils.getProperty(bean, "uom");
            Object stkId = PropertyUtils.isReadable(bean, "stkId") ? PropertyUtils.getProperty(bean, "stkId") : null;
            Object uomId = PropertyUtils.isReadable(bean, "uomId") ? PropertyUtils.getProperty(bean, "uomId") : null;
            if (uom == null || "".equals(uom) || stkId == null || !LocalPersistence.query("SELECT 1 FROM UOM_VIEW WHERE STK_ID = ? AND UOM = ? AND (UOM_ID = ? OR ? IS NULL)",
                    stkId, uom, uomId, uomId).isEmpty()) {
                return null;
            }
            Validation validation = new Validation();
            validation.setResultLevel(2);
            validation.setResultDescription("uom " + uom + " is not a unit of " + stkId);
            return validation;
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    public String[] getAssociatedFieldNames() {
        return new String[]{"uom"};
    }

    public String getDescription() {
        return "uom";
    }

    public int getPriority() {
        return 0;
    }

    public boolean suspendOthersWhenFail() {
        return false;
    }
}
