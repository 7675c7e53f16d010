/*
 * Fills stock-master details into a bean whenever its stkId field is the automation source. The
 * framework learns the source and target fields from getSourceFieldName and getTargetFieldNames.
 * initialize must run first, because it stores the ApplicationHome that action later needs to read
 * the BRINGPRICE setting. action loads the STKMAS entity for the bean's stkId and copies line
 * type, the five attribute ids, name, unit and model. Prices, discounts and standard cost are
 * copied only when BRINGPRICE is "Y". A target is written only if the bean exposes that property,
 * and errors are logged rather than thrown.
 */
package com.solrolin.app.plumas;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Stkmas;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.Arrays;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeStkIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeStkIdAutomator.class);
    /**
     * These are bean property names; all but stkId form the target list, and action uses the same
     * names when writing.
     */
    private final String stkIdFieldName = "stkId";
    private final String lineTypeFieldName = "lineType";
    private final String stkattr1IdFieldName = "stkattr1Id";
    private final String stkattr2IdFieldName = "stkattr2Id";
    private final String stkattr3IdFieldName = "stkattr3Id";
    private final String stkattr4IdFieldName = "stkattr4Id";
    private final String stkattr5IdFieldName = "stkattr5Id";
    private final String listPriceFieldName = "listPrice";
    private final String discChrFieldName = "discChr";
    private final String discNumFieldName = "discNum";
    private final String netPriceFieldName = "netPrice";
    private final String minPriceFieldName = "minPrice";
    private final String retailListPriceFieldName = "retailListPrice";
    private final String retailDiscChrFieldName = "retailDiscChr";
    private final String retailDiscNumFieldName = "retailDiscNum";
    private final String retailNetPriceFieldName = "retailNetPrice";
    private final String retailMinPriceFieldName = "retailMinPrice";
    private final String pluNameFieldName = "pluName";
    private final String uomIdFieldName = "uomId";
    private final String uomFieldName = "uom";
    private final String modelFieldName = "model";
    private final String stdCostFieldName = "stdCost"; 
    /**
     * Set by initialize from the value contexts; action passes it to
     * BusinessUtility.getAppSetting.
     */
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return stkIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // There are 21 targets, including stdCost, although action writes stdCost and the price
        // fields only when BRINGPRICE is "Y".
        return new String[]{lineTypeFieldName, stkattr1IdFieldName, stkattr2IdFieldName,
                    stkattr3IdFieldName, stkattr4IdFieldName, stkattr5IdFieldName,
                    listPriceFieldName, discChrFieldName, discNumFieldName,
                    netPriceFieldName, minPriceFieldName, retailListPriceFieldName,
                    retailDiscChrFieldName, retailDiscNumFieldName, retailNetPriceFieldName,
                    retailMinPriceFieldName, pluNameFieldName, uomIdFieldName,
                    uomFieldName, modelFieldName, stdCostFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContext) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContext);
    }

    @Override
    public void action(Object valueObject, ValueContext[] valueContext) {
        try {
            String stkIdFieldValue = (String) PropertyUtils.getProperty(valueObject, stkIdFieldName);
            // A null or empty stkId leaves every target untouched.
            if (stkIdFieldValue == null || stkIdFieldValue.length() == 0) {
                return;
            }

            // Loads the STKMAS entity bound to the single stkId parameter; a null result ends the
            // call with no fields changed.
            Stkmas stkmas = (Stkmas) EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class,
                    "SELECT * FROM STKMAS WHERE STK_ID = ? ",
                    Arrays.asList(new Object[]{stkIdFieldValue}));
            if (stkmas == null) {
                return;
            }

            // PropertyUtils.describe lists the bean's readable properties by name. Each
            // containsKey check below means a bean without a given field is skipped instead of
            // making setProperty throw.
            Map properties = PropertyUtils.describe(valueObject);

            if (properties.containsKey(lineTypeFieldName)) {
                PropertyUtils.setProperty(valueObject, lineTypeFieldName, stkmas.getLineType());
            }
            if (properties.containsKey(stkattr1IdFieldName)) {
                PropertyUtils.setProperty(valueObject, stkattr1IdFieldName, stkmas.getStkattr1Id());
            }
            if (properties.containsKey(stkattr2IdFieldName)) {
                PropertyUtils.setProperty(valueObject, stkattr2IdFieldName, stkmas.getStkattr2Id());
            }
            if (properties.containsKey(stkattr3IdFieldName)) {
                PropertyUtils.setProperty(valueObject, stkattr3IdFieldName, stkmas.getStkattr3Id());
            }
            if (properties.containsKey(stkattr4IdFieldName)) {
                PropertyUtils.setProperty(valueObject, stkattr4IdFieldName, stkmas.getStkattr4Id());
            }
            if (properties.containsKey(stkattr5IdFieldName)) {
                PropertyUtils.setProperty(valueObject, stkattr5IdFieldName, stkmas.getStkattr5Id());
            }
            if (properties.containsKey(pluNameFieldName)) {
                PropertyUtils.setProperty(valueObject, pluNameFieldName, stkmas.getName());
            }
            if (properties.containsKey(uomIdFieldName)) {
                PropertyUtils.setProperty(valueObject, uomIdFieldName, stkmas.getUomId());
            }
            if (properties.containsKey(uomFieldName)) {
                // uom is filled from the same getUomId value as uomId.
                PropertyUtils.setProperty(valueObject, uomFieldName, stkmas.getUomId());
            }
            if (properties.containsKey(modelFieldName)) {
                PropertyUtils.setProperty(valueObject, modelFieldName, stkmas.getModel());
            }

            // Only the exact value "Y" enables price copying; a null or any other setting skips
            // the whole block, and the constant-first equals handles null.
            String bringprice = BusinessUtility.getAppSetting(applicationHome, "BRINGPRICE");
            if ("Y".equals(bringprice)) {
                if (properties.containsKey(listPriceFieldName)) {
                    PropertyUtils.setProperty(valueObject, listPriceFieldName, stkmas.getListPrice());
                }
                if (properties.containsKey(discChrFieldName)) {
                    PropertyUtils.setProperty(valueObject, discChrFieldName, stkmas.getDiscChr());
                }
                if (properties.containsKey(discNumFieldName)) {
                    PropertyUtils.setProperty(valueObject, discNumFieldName, stkmas.getDiscNum());
                }
                if (properties.containsKey(netPriceFieldName)) {
                    PropertyUtils.setProperty(valueObject, netPriceFieldName, stkmas.getNetPrice());
                }
                if (properties.containsKey(minPriceFieldName)) {
                    PropertyUtils.setProperty(valueObject, minPriceFieldName, stkmas.getMinPrice());
                }
                if (properties.containsKey(retailListPriceFieldName)) {
                    PropertyUtils.setProperty(valueObject, retailListPriceFieldName, stkmas.getRetailListPrice());
                }
                if (properties.containsKey(retailDiscChrFieldName)) {
                    PropertyUtils.setProperty(valueObject, retailDiscChrFieldName, stkmas.getRetailDiscChr());
                }
                if (properties.containsKey(retailDiscNumFieldName)) {
                    PropertyUtils.setProperty(valueObject, retailDiscNumFieldName, stkmas.getRetailDiscNum());
                }
                if (properties.containsKey(retailNetPriceFieldName)) {
                    PropertyUtils.setProperty(valueObject, retailNetPriceFieldName, stkmas.getRetailNetPrice());
                }
                if (properties.containsKey(retailMinPriceFieldName)) {
                    PropertyUtils.setProperty(valueObject, retailMinPriceFieldName, stkmas.getRetailMinPrice());
                }
                if (properties.containsKey(stdCostFieldName)) {
                    PropertyUtils.setProperty(valueObject, stdCostFieldName, stkmas.getStdCost());
                }
            }
        } catch (Exception ex) {
            // The exception is logged and swallowed, so properties set before the failure keep
            // their new values.
            LOG.error("error in action", ex);
        }
    }

    /**
     * Nothing needs to be released, because action holds no resources between calls.
     */
    @Override
    public void cleanup() {
    }
}
