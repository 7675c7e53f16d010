/*
 * Recomputes a stock line's adjusted values when its adjustment amount changes. action reads the
 * line's stock value and quantity from the bean by property name. It adds the adjustment to get
 * the new value and unit cost, derives a net price per unit of measure, and then works back to a
 * list price from the discount. For GRN lines the net price also depends on the goods-receipt
 * header and line, fetched through a remote query, which supply the tax flag and rate. All the
 * work runs in one try block, so on failure the error is logged and any targets already written
 * keep their new values.
 */
package com.solrolin.app.docvalueadjn;

import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.Grline;
import com.epb.pst.entity.Grmas;
import com.epb.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeAdjValueAutomator implements Automator {

    
    private final static Log LOG = LogFactory.getLog(CustomizeAdjValueAutomator.class);
    /**
     * Bean property names used with PropertyUtils; if the bean lacks one of them, the get or set
     * throws, and action catches and logs it.
     */
    private final String adjValueFieldName = "adjValue";
    private final String newValueFieldName = "newValue";
    private final String newUnitCostFieldName = "newUnitCost";
    private final String newListPriceFieldName = "newListPrice";
    private final String newDiscChrFieldName = "newDiscChr";
    private final String newDiscNumFieldName = "newDiscNum";
    private final String newNetPriceFieldName = "newNetPrice";
    private final String stkQtyFieldName = "stkQty";
    private final String stkValueFieldName = "stkValue";
    private final String uomQtyFieldName = "uomQty";
    private final String discNumFieldName = "discNum";
    private final String currRateFieldName = "currRate";
    private final String srcCodeFieldName = "srcCode";
    private final String srcRecKeyFieldName = "srcRecKey";
    private final String srcLineRecKeyFieldName = "srcLineRecKey";
    
    /**
     * No setup is needed because action reads everything it uses from the bean on each call.
     */
    @Override
    public void initialize(ValueContext[] arg0) {
        
    }
    
    @Override
    public String getSourceFieldName() {
        return adjValueFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // Every property action may write; the two discount targets are copied from discNum, not
        // recomputed.
        return new String[]{newValueFieldName, newUnitCostFieldName, newListPriceFieldName, newDiscChrFieldName, newDiscNumFieldName, newNetPriceFieldName};
    }

    @Override
    public void cleanup() {
        
    }

  
    @Override
    public void action(Object bean, ValueContext[] valueContextArray) {
        try {
            // The property map is used only to check that newUnitCost and newValue exist before
            // setting them; the other targets are set without that check.
            Map beanProperty = PropertyUtils.describe(bean);
            // Missing adjValue and stkValue count as zero; the other inputs are cast as they are,
            // so a null among them throws at its first use and ends in the catch.
            BigDecimal adjValue = PropertyUtils.getProperty(bean, adjValueFieldName) == null ? BigDecimal.ZERO : (BigDecimal) PropertyUtils.getProperty(bean, adjValueFieldName);
            BigDecimal stkValue = PropertyUtils.getProperty(bean, stkValueFieldName) == null ? BigDecimal.ZERO : (BigDecimal) PropertyUtils.getProperty(bean, stkValueFieldName);
            BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(bean, stkQtyFieldName);
            String srcCode = (String) PropertyUtils.getProperty(bean, srcCodeFieldName);
            BigDecimal currRate = (BigDecimal) PropertyUtils.getProperty(bean, currRateFieldName);
            BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(bean, uomQtyFieldName);
            BigDecimal discNum = (BigDecimal) PropertyUtils.getProperty(bean, discNumFieldName);
            BigInteger srcRecKey = (BigInteger) PropertyUtils.getProperty(bean, srcRecKeyFieldName);
            BigInteger srcLineRecKey = (BigInteger) PropertyUtils.getProperty(bean, srcLineRecKeyFieldName);
            
            BigDecimal newValue = stkValue.add(adjValue);
            // Example: stkValue 100 plus adjValue 20 gives newValue 120; with stkQty 8 the unit
            // cost is 15.000000, truncated to six places, and a zero quantity gives zero instead
            // of dividing.
            BigDecimal newUnitCost = stkQty.compareTo(BigDecimal.ZERO)==0?BigDecimal.ZERO:newValue.divide(stkQty, 6, BigDecimal.ROUND_DOWN);
            if(beanProperty.containsKey(newUnitCostFieldName)){
                PropertyUtils.setProperty(bean, newUnitCostFieldName, newUnitCost);
            }
            
            if(beanProperty.containsKey(newValueFieldName)){
                PropertyUtils.setProperty(bean, newValueFieldName, newValue);
            }
            
            // The net price is per unit of measure, so newValue is divided by uomQty; only GRN
            // lines with a header change the divisor.
            BigDecimal newNetPrice;
            if ("INVINN".equals(srcCode)) {
                newNetPrice = uomQty.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : newValue.divide(uomQty, 6, BigDecimal.ROUND_DOWN);
            } else if ("GRN".equals(srcCode)) {
                List<Grmas> grmases = new ArrayList<Grmas>();
                // Looks up the receipt header by srcRecKey and the receipt line by srcLineRecKey;
                // only the first row of each list is used below.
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

                // Without a header there is no tax flag, so the plain per-unit division applies.
                if (grmases == null || grmases.isEmpty()) {
                    newNetPrice = uomQty.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : newValue.divide(uomQty, 6, BigDecimal.ROUND_DOWN);
                } else {
                    Character taxFlg = grmases.get(0).getTaxFlg();
                    // The line's own tax rate is used when the line exists and has one; otherwise
                    // the header's rate applies.
                    BigDecimal taxRate = grlines == null || grlines.isEmpty() || grlines.get(0).getTaxRate() == null ? grmases.get(0).getTaxRate() : grlines.get(0).getTaxRate();
                    if (taxFlg.equals(new Character('N'))) {
                        // Flag N: the divisor also includes currRate, so a newValue of 120 over
                        // uomQty 10 at currRate 2 gives 6.000000.
                        newNetPrice = uomQty.multiply(currRate).compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : newValue.divide(uomQty.multiply(currRate), 6, BigDecimal.ROUND_DOWN);
                    } else {
                        // Any other flag means the value includes tax, so the divisor is cut by
                        // the tax share taxRate/(100+taxRate). Example: taxRate 5 gives
                        // 0.047619047 and a factor of 0.952380953, so 120 over uomQty 10 at
                        // currRate 1 truncates to 12.599999.
                        newNetPrice = uomQty.multiply(currRate).compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : newValue.divide(uomQty.multiply(currRate).multiply(BigDecimal.ONE.subtract(taxRate.divide(new BigDecimal("100").add(taxRate), 9, BigDecimal.ROUND_DOWN))), 6, BigDecimal.ROUND_DOWN);
                    }
                }
            } else {
                newNetPrice = uomQty.compareTo(BigDecimal.ZERO)==0?BigDecimal.ZERO:newValue.divide(uomQty, 6, BigDecimal.ROUND_DOWN);
            }
            
            // With DiscFormat B, discNum is the percentage of list price paid; any other setting
            // treats it as the percentage taken off, so 100 minus discNum is paid.
            String discFormat = EpbCommonQueryUtility.getSetting("DiscFormat");
            BigDecimal discDecimal;
            if(discFormat != null && !"".equals(discFormat) && "B".equals(discFormat)){
                discDecimal=discNum;
            }else{
                discDecimal=new BigDecimal("100").subtract(discNum);
            }
            
            // Example: discNum 10 under a non-B format gives 90, that is 0.9, so a net price of 9
            // becomes a list price of 10.000000000; a zero paid percentage gives zero.
            BigDecimal newListPrice = discDecimal.compareTo(BigDecimal.ZERO)==0?BigDecimal.ZERO:newNetPrice.divide(discDecimal.divide(new BigDecimal("100"), 9, BigDecimal.ROUND_DOWN), 9, BigDecimal.ROUND_DOWN);
            // Rounds the list price through the shared unit price format and strips grouping
            // commas so the text parses back into a BigDecimal.
            DecimalFormat formatter = EpbSharedObjects.getUnitPriceFormat();
            String fomattedListPriceString = formatter.format(newListPrice);
            String smoothedFormattedNetPriceString = fomattedListPriceString.replaceAll(",", "");
            
            BigDecimal formattedListPrice = new BigDecimal(smoothedFormattedNetPriceString);
            
            PropertyUtils.setProperty(bean, newListPriceFieldName, formattedListPrice);
            
            // newDiscChr is discNum followed by a percent sign, so 10 becomes "10%".
            PropertyUtils.setProperty(bean, newDiscChrFieldName, discNum + "%");
            PropertyUtils.setProperty(bean, newDiscNumFieldName, discNum);
            PropertyUtils.setProperty(bean, newNetPriceFieldName, newNetPrice);
            
        } catch (Exception e) {
            // The error is not rethrown, so a failed run can leave the bean partly updated.
            LOG.error("error in action", e);
        }
    }
}
