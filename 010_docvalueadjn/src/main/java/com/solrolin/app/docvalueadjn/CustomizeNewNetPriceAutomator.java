/*
 * Recomputes a row's discount, new stock value, adjustment value and new unit cost when its new
 * net price is edited, reading and writing the row bean by property name through PropertyUtils.
 * The framework finds the trigger field through getSourceFieldName and the written fields through
 * getTargetFieldNames, then passes the row bean to action. action treats missing prices and a
 * missing old value as zero and picks a value formula by srcCode. For GRN rows it pulls the
 * goods-receipt header and line remotely to get the tax flag and rate.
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

class CustomizeNewNetPriceAutomator implements Automator {
    
    public CustomizeNewNetPriceAutomator() {
    }        

    @Override
    public String getSourceFieldName() {
        // Naming newNetPrice as the source makes the framework run action when that property is
        // edited.
        return newNetPriceFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{
            newDiscChrFieldName,
            newDiscNumFieldName,
            adjValueFieldName,
            newValueFieldName,
            newUnitCostFieldName,};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        // One try wraps the whole calculation, so reflection errors, bad casts and arithmetic
        // errors are logged instead of reaching the caller; fields set before a failure keep their
        // new values.
        try {
            //Calculate the new discount, value and unit cost
            BigDecimal newListPrice = (BigDecimal) PropertyUtils.getProperty(bean, newListPriceFieldName) == null ? 
                    BigDecimal.ZERO : (BigDecimal) PropertyUtils.getProperty(bean, newListPriceFieldName);
            // A null net price counts as zero, which gives a zero new value under every formula
            // below.
            BigDecimal newNetPrice = (BigDecimal) PropertyUtils.getProperty(bean, newNetPriceFieldName) == null ? 
                    BigDecimal.ZERO : (BigDecimal) PropertyUtils.getProperty(bean, newNetPriceFieldName);
            // Both discount fields written at the end come from this one value.
            BigDecimal newDiscNum = Calculator.getDiscNum(newListPrice, newNetPrice);
            // A null old stock value counts as zero, so the adjustment then equals the whole new
            // value.
            BigDecimal oldStkVal = (BigDecimal) PropertyUtils.getProperty(bean, stkValueFieldName) == null ? 
                    BigDecimal.ZERO : (BigDecimal) PropertyUtils.getProperty(bean, stkValueFieldName);
            BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(bean, stkQtyFieldName);
            
            String srcCode = (String) PropertyUtils.getProperty(bean, srcCodeFieldName);
            BigDecimal currRate = (BigDecimal) PropertyUtils.getProperty(bean, currRateFieldName);
            BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(bean, uomQtyFieldName);
            BigInteger srcRecKey = (BigInteger) PropertyUtils.getProperty(bean, srcRecKeyFieldName);
            BigInteger srcLineRecKey = (BigInteger) PropertyUtils.getProperty(bean, srcLineRecKeyFieldName);
            BigDecimal newStkVal;
            // For INVINN, the new value is net price × uomQty truncated to 6 places, e.g. 12.345 ×
            // 3 = 37.035000; a zero uomQty short-cuts to zero.
            if ("INVINN".equals(srcCode)) {
                newStkVal = uomQty.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : newNetPrice.multiply(uomQty)
                        .setScale(6, BigDecimal.ROUND_DOWN);                
            } else if("GRN".equals(srcCode)) {
                List grmases = new ArrayList<Grmas>();
                List grlines = new ArrayList<Grline>();
                // Fetches the GRMAS rows whose REC_KEY equals srcRecKey and copies them into
                // grmases as Grmas entities.
                Object masObj = EPBRemoteFunctionCall.pullEntities(
                    "SELECT * FROM GRMAS WHERE REC_KEY = ?", 
                    new Object[]{srcRecKey}, 
                    Grmas.class);
                List masObjList= masObj == null ? null : (List)masObj;
                if (masObjList != null && !masObjList.isEmpty()) {
                    for(Object obj : masObjList) {
                        grmases.add((Grmas) obj);
                    }
                }
                masObjList.clear();

                // Fetches the GRLINE row for srcLineRecKey, which may supply a line-level tax
                // rate.
                Object lineObj = EPBRemoteFunctionCall.pullEntities(
                    "SELECT * FROM GRLINE WHERE REC_KEY = ?", 
                    new Object[]{srcLineRecKey}, 
                    Grline.class);
                List lineObjList= lineObj == null ? null : (List)lineObj;
                if (lineObjList != null && !lineObjList.isEmpty()) {
                    for(Object obj : lineObjList) {
                        grlines.add((Grline) obj);
                    }
                }
                lineObjList.clear();
                if (grmases != null && !grmases.isEmpty()) {
                    // Only the first header row is used; its tax flag decides how tax is treated.
                    Character taxFlg = ((Grmas) grmases.get(0)).getTaxFlg();
                    // The line's tax rate wins when a line was found and its rate is set;
                    // otherwise the header rate is used.
                    BigDecimal taxRate = grlines == null || grlines.isEmpty() ? ((Grmas) grmases.get(0)).getTaxRate() : (((Grline) grlines.get(0)).getTaxRate() == null ? ((Grmas) grmases.get(0)).getTaxRate() : ((Grline) grlines.get(0)).getTaxRate());
                    // With flag 'N', value = net × uomQty × currRate, e.g. 10 × 2 × 7.8 =
                    // 156.000000.
                    if (taxFlg.equals(new Character('N'))) {
                        newStkVal = newNetPrice.multiply(uomQty).multiply(currRate).setScale(6, BigDecimal.ROUND_DOWN);
                    } else {
                        // Otherwise the tax share rate/(100+rate), truncated to 9 places, is taken
                        // off before the currency rate is applied: rate 5 gives a share of
                        // 0.047619047 and a factor of 0.952380953, so net 10, uomQty 2 and
                        // currRate 1 give 19.047619.
                        newStkVal = (newNetPrice.multiply(uomQty)).multiply(BigDecimal.ONE.subtract(taxRate.divide(new BigDecimal("100").add(taxRate), 9, BigDecimal.ROUND_DOWN))).multiply(currRate).setScale(6, BigDecimal.ROUND_DOWN);
                    }
                } else {
                    // With no header for the key, the value is plain net × uomQty, with no
                    // currency rate or tax step.
                    newStkVal = uomQty.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : newNetPrice.multiply(uomQty)
                            .setScale(6, BigDecimal.ROUND_DOWN);
                }
            } else {//other source code
                newStkVal = uomQty.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : newNetPrice.multiply(uomQty)
                        .setScale(6, BigDecimal.ROUND_DOWN);
            }
            // Unit cost spreads the new value over stkQty, truncated to 6 places, e.g. 156 / 4 =
            // 39.000000; a zero stkQty yields zero instead of a divide error.
            BigDecimal newUnitCost = stkQty.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : newStkVal.divide(stkQty, 6, BigDecimal.ROUND_DOWN);
            //Update New Disc(Chr, Num)
            PropertyUtils.setProperty(bean, newDiscChrFieldName, newDiscNum + "%");
            
            // The text discount written just above is the same number with "%" appended, e.g. 15
            // becomes "15%"; adjValue below is new value minus old value, e.g. 156 − 120 = 36.
            PropertyUtils.setProperty(bean, newDiscNumFieldName, newDiscNum);

            //Update New Unit Cost
            PropertyUtils.setProperty(bean, newUnitCostFieldName, newUnitCost);

            //Update Adjustment Value
            PropertyUtils.setProperty(bean, adjValueFieldName, newStkVal.subtract(oldStkVal));
            
            //Update New Value
            PropertyUtils.setProperty(bean, newValueFieldName, newStkVal);
            
            
        } catch (Exception ex) {
            LOG.error("error in action", ex);
        }
    }

    @Override
    public void cleanup() {
        
    }
    
    private static final Log LOG = LogFactory.getLog(CustomizeNewNetPriceAutomator.class);
    /**
     * These are bean property names for PropertyUtils; a name with no matching property makes
     * action throw, so only the log shows it.
     */
    private final String newNetPriceFieldName = "newNetPrice";
    private final String newDiscChrFieldName = "newDiscChr";   
    private final String newDiscNumFieldName = "newDiscNum";
    private final String adjValueFieldName = "adjValue";
    private final String newValueFieldName = "newValue";  
    private final String newUnitCostFieldName = "newUnitCost";    
    private final String newListPriceFieldName = "newListPrice";
    private final String stkQtyFieldName = "stkQty";
    private final String stkValueFieldName = "stkValue";
    private final String uomQtyFieldName = "uomQty"; 
    private final String currRateFieldName = "currRate"; 
    /**
     * srcCode picks the value formula: INVINN, GRN, or anything else.
     */
    private final String srcCodeFieldName = "srcCode"; 
    private final String srcRecKeyFieldName = "srcRecKey"; 
    private final String srcLineRecKeyFieldName = "srcLineRecKey"; 
}
