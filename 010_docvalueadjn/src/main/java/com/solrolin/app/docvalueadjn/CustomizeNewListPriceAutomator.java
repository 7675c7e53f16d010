/*
 * Recomputes a stock line's values when its list price changes. action applies the discount
 * already on the bean to the new list price through Calculator to get the net price. It turns that
 * into a total value using the unit-of-measure quantity, then derives the unit cost and the
 * adjustment against the current stock value. GRN lines fetch the goods-receipt header and line to
 * choose a tax flag and rate, the same way the discount-text automator does. The discount is read
 * but not re-parsed or written. Failures are caught and logged, and targets set earlier stay in
 * place.
 */
package com.solrolin.app.docvalueadjn;

import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.Grline;
import com.epb.pst.entity.Grmas;
import com.epb.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeNewListPriceAutomator implements Automator {

    
    private final static Log LOG = LogFactory.getLog(CustomizeNewListPriceAutomator.class);
    
    private final String newListPriceFieldName = "newListPrice";
    
    private final String newNetPriceFieldName = "newNetPrice";
    private final String adjValueFieldName = "adjValue";
    private final String newValueFieldName = "newValue";
    private final String newUnitCostFieldName = "newUnitCost";
    private final String newDiscNumFieldName = "newDiscNum";
    private final String stkQtyFieldName = "stkQty";
    private final String stkValueFieldName = "stkValue";
    private final String uomQtyFieldName = "uomQty";
    private final String currRateFieldName = "currRate";
    private final String srcCodeFieldName = "srcCode";
    private final String srcRecKeyFieldName = "srcRecKey";
    private final String srcLineRecKeyFieldName = "srcLineRecKey";
    
    @Override
    public void initialize(ValueContext[] arg0) {
        
    }
    
    @Override
    public String getSourceFieldName() {
        return newListPriceFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // newDiscNum is read as an input only and is not in this list, so it is never changed
        // here.
        return new String[]{adjValueFieldName, newValueFieldName, newUnitCostFieldName, newNetPriceFieldName};
    }

    @Override
    public void cleanup() {
        
    }

  
    @Override
    public void action(Object bean, ValueContext[] valueContextArray) {
        try {
            BigDecimal newListPrice = PropertyUtils.getProperty(bean, newListPriceFieldName) == null ? BigDecimal.ZERO : (BigDecimal) PropertyUtils.getProperty(bean, newListPriceFieldName);
            // A missing list price or discount counts as zero before Calculator derives the net
            // price.
            BigDecimal newDiscNum = PropertyUtils.getProperty(bean, newDiscNumFieldName) == null ? BigDecimal.ZERO : (BigDecimal) PropertyUtils.getProperty(bean, newDiscNumFieldName);
            
            BigDecimal newNetPrice = Calculator.getNetPrice(newListPrice, newDiscNum);
            BigDecimal stkValue = PropertyUtils.getProperty(bean, stkValueFieldName) == null ? BigDecimal.ZERO : (BigDecimal) PropertyUtils.getProperty(bean, stkValueFieldName);
            // These inputs are cast as they are, so a null among them throws at its first use and
            // ends in the catch.
            BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(bean, stkQtyFieldName);
            String srcCode = (String) PropertyUtils.getProperty(bean, srcCodeFieldName);
            BigDecimal currRate = (BigDecimal) PropertyUtils.getProperty(bean, currRateFieldName);
            BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(bean, uomQtyFieldName);
            BigInteger srcRecKey = (BigInteger) PropertyUtils.getProperty(bean, srcRecKeyFieldName);
            BigInteger srcLineRecKey = (BigInteger) PropertyUtils.getProperty(bean, srcLineRecKeyFieldName);

            BigDecimal newValue;
            if ("INVINN".equals(srcCode)) {
                // Example: a net price of 11 with uomQty 10 gives newValue 110.000000, truncated
                // to six places; a zero quantity gives zero.
                newValue = uomQty.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : newNetPrice.multiply(uomQty).setScale(6, BigDecimal.ROUND_DOWN);
            } else if ("GRN".equals(srcCode)) {
                List<Grmas> grmases = new ArrayList<Grmas>();
                // Header by srcRecKey and line by srcLineRecKey; only the first row of each is
                // used, and no header falls back to the plain product.
                List<Object> objList = EPBRemoteFunctionCall.pullEntities("SELECT * FROM GRMAS WHERE REC_KEY = ?", new Object[]{srcRecKey}, Grmas.class);
                if (objList != null && !objList.isEmpty()) {
                    for (Object obj : objList) {
                        grmases.add((Grmas) obj);
                    }
                }
                objList.clear();

                List<Grline> grlines = new ArrayList<Grline>();
                objList = EPBRemoteFunctionCall.pullEntities("SELECT * FROM GRLINE WHERE REC_KEY = ?", new Object[]{srcLineRecKey}, Grline.class);
                if (objList != null && !objList.isEmpty()) {
                    for (Object obj : objList) {
                        grlines.add((Grline) obj);
                    }
                }
                objList.clear();

                if (grmases == null || grmases.isEmpty()) {
                    newValue = uomQty.compareTo(BigDecimal.ZERO)==0?BigDecimal.ZERO:newNetPrice.multiply(uomQty).setScale(6, BigDecimal.ROUND_DOWN);
                } else {
                    Character taxFlg = grmases.get(0).getTaxFlg();
                    // The line's tax rate is preferred, with the header's rate as the fallback.
                    BigDecimal taxRate = grlines == null || grlines.isEmpty() || grlines.get(0).getTaxRate() == null ? grmases.get(0).getTaxRate() : grlines.get(0).getTaxRate();
                    if (taxFlg.equals(new Character('N'))) {
                        // Flag N also scales the value by currRate; a zero quantity already gives
                        // zero here.
                        newValue = newNetPrice.multiply(uomQty).multiply(currRate).setScale(6, BigDecimal.ROUND_DOWN);
                    } else {
                        // Any other flag takes out the tax share taxRate/(100+taxRate). Example:
                        // taxRate 10 gives 0.090909090 and a factor of 0.909090910, so net price
                        // 11, uomQty 10 and currRate 1 give 100.000000.
                        newValue = newNetPrice.multiply(uomQty).multiply(BigDecimal.ONE.subtract(taxRate.divide(new BigDecimal("100").add(taxRate), 9, BigDecimal.ROUND_DOWN))).multiply(currRate).setScale(6, BigDecimal.ROUND_DOWN);
                    }
                }
            } else {
                newValue = uomQty.compareTo(BigDecimal.ZERO)==0?BigDecimal.ZERO:newNetPrice.multiply(uomQty).setScale(6, BigDecimal.ROUND_DOWN);
            }
            // Example: newValue 100 over stkQty 4 gives 25.000000; a zero stkQty gives zero
            // instead of dividing.
            BigDecimal newUnitCost = stkQty.compareTo(BigDecimal.ZERO)==0?BigDecimal.ZERO:newValue.divide(stkQty, 6, BigDecimal.ROUND_DOWN);

            PropertyUtils.setProperty(bean, newNetPriceFieldName, newNetPrice);
            PropertyUtils.setProperty(bean, newUnitCostFieldName, newUnitCost);
            // The adjustment is the new value minus the current stock value, so 100 against
            // stkValue 80 gives 20.
            PropertyUtils.setProperty(bean, adjValueFieldName, newValue.subtract(stkValue));
            PropertyUtils.setProperty(bean, newValueFieldName, newValue);
        } catch (Exception e) {
            // The error is only logged, so targets set before the failure keep their new values.
            LOG.error("error in action", e);
        }
    }
}
