/*
 * Works backwards from an edited new unit cost to the new value, adjustment, net price and list
 * price of the row bean. The new value is unit cost × stkQty and the adjustment is the new value
 * minus the old stock value. Net price spreads the new value over uomQty by a formula chosen from
 * srcCode; GRN rows use the receipt header's tax flag and the line or header tax rate. List price
 * is rebuilt from net price and the row's existing discount under the DiscFormat setting. newValue
 * and adjValue are written only when the bean exposes them; the other four targets are written
 * unconditionally.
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

class CustomizeNewUnitCostAutomator implements Automator {

    public CustomizeNewUnitCostAutomator() {
    }

    @Override
    public String getSourceFieldName() {
        // Naming newUnitCost as the source makes the framework run action when that property is
        // edited.
        return newUnitCostFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{
                    adjValueFieldName,
                    newValueFieldName,
                    newListPriceFieldName,
                    newDiscChrFieldName,
                    newDiscNumFieldName,
                    newNetPriceFieldName,};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        // Any exception, from reflection, a cast, a division or the settings lookup, is logged and
        // not rethrown, so targets set before it keep their new values.
        try {

            // The describe map is used only to test which property names the bean exposes.
            Map beanMap = PropertyUtils.describe(bean);

            //Calculate the new value and adjustment value
            BigDecimal newUnitCost = (BigDecimal) PropertyUtils.getProperty(bean, newUnitCostFieldName) == null ? 
                    BigDecimal.ZERO : (BigDecimal) PropertyUtils.getProperty(bean, newUnitCostFieldName);
            // A null old stock value counts as zero, so the adjustment then equals the whole new
            // value.
            BigDecimal oldStkVal = (BigDecimal) PropertyUtils.getProperty(bean, stkValueFieldName) == null ? 
                    BigDecimal.ZERO : (BigDecimal) PropertyUtils.getProperty(bean, stkValueFieldName);
            BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(bean, stkQtyFieldName);
            
            String srcCode = (String) PropertyUtils.getProperty(bean, srcCodeFieldName);
            BigDecimal currRate = (BigDecimal) PropertyUtils.getProperty(bean, currRateFieldName);
            BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(bean, uomQtyFieldName);
            // The row's current discount is kept as the new discount and is also the base for the
            // new list price.
            BigDecimal discNum = (BigDecimal) PropertyUtils.getProperty(bean, discNumFieldName);
            BigInteger srcRecKey = (BigInteger) PropertyUtils.getProperty(bean, srcRecKeyFieldName);
            BigInteger srcLineRecKey = (BigInteger) PropertyUtils.getProperty(bean, srcLineRecKeyFieldName);            
            
            // New value is unit cost × stkQty truncated to 6 places, e.g. 39 × 4 = 156.000000; a
            // zero stkQty gives zero whatever the unit cost.
            BigDecimal newValue = stkQty.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : newUnitCost.multiply(stkQty).setScale(6, BigDecimal.ROUND_DOWN);//Update New Value
            // newValue is written only if describe listed it as a bean property.
            if(newUnitCostFieldName != null && beanMap.containsKey(newValueFieldName)) {                 
                PropertyUtils.setProperty(bean, newValueFieldName, newValue);
            }            
            
            // Adjustment is new value minus old value, e.g. 156 − 120 = 36, written only when the
            // bean has adjValue.
            if(newUnitCostFieldName != null && beanMap.containsKey(adjValueFieldName)) {                 
                //Update Adjustment Value
                PropertyUtils.setProperty(bean, adjValueFieldName, newValue.subtract(oldStkVal));
            }
                                    
            BigDecimal newNetPrice;
            // For INVINN, net price = value / uomQty truncated to 6 places, e.g. 156 / 2 =
            // 78.000000; a zero uomQty gives zero.
            if ("INVINN".equals(srcCode)) {
                newNetPrice = uomQty.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : newValue.divide(uomQty, 6, BigDecimal.ROUND_DOWN);                                
            } else if("GRN".equals(srcCode)) {
                List grmases = new ArrayList<Grmas>();
                List grlines = new ArrayList<Grline>();
                // Fetches the goods-receipt header by srcRecKey and, below, the line by
                // srcLineRecKey, the same lookup the net-price automator makes before applying
                // tax.
                Object masObj = EPBRemoteFunctionCall.pullEntities(
                    "SELECT * FROM GRMAS WHERE REC_KEY = ?",
                    new Object[]{srcRecKey},
                    Grmas.class);
                List masObjList = masObj == null ? null : (List) masObj;
                if (masObjList != null && !masObjList.isEmpty()) {
                    for (Object obj : masObjList) {
                        grmases.add((Grmas) obj);
                    }
                }
                masObjList.clear();

                Object lineObj = EPBRemoteFunctionCall.pullEntities(
                    "SELECT * FROM GRLINE WHERE REC_KEY = ?",
                    new Object[]{srcLineRecKey},
                    Grline.class);
                List lineObjList = lineObj == null ? null : (List) lineObj;
                if (lineObjList != null && !lineObjList.isEmpty()) {
                    for (Object obj : lineObjList) {
                        grlines.add((Grline) obj);
                    }
                }
                lineObjList.clear();
                if (grmases != null && !grmases.isEmpty()) {
                    // Only the first header is used; its flag says whether the amount includes
                    // tax.
                    Character taxFlg = ((Grmas) grmases.get(0)).getTaxFlg();
                    // The line's tax rate wins when a line was found and its rate is set;
                    // otherwise the header rate is used.
                    BigDecimal taxRate = grlines == null || grlines.isEmpty() ? ((Grmas) grmases.get(0)).getTaxRate() : (((Grline) grlines.get(0)).getTaxRate() == null ? ((Grmas) grmases.get(0)).getTaxRate() : ((Grline) grlines.get(0)).getTaxRate());                                       

                    // With flag 'N', net = value / (uomQty × currRate), e.g. 156 / (2 × 7.8) =
                    // 10.000000.
                    if (taxFlg.equals(new Character('N'))) {
                        newNetPrice = newValue.divide(uomQty.multiply(currRate), 6, BigDecimal.ROUND_DOWN);
                    } else {
                        // This undoes the tax-inclusive formula of the net-price automator: with
                        // rate 5, uomQty 2 and currRate 1, 19.047619 / 1.904761906 truncates to
                        // 9.999999, one millionth below the net price 10 that produced it.
                        newNetPrice = newValue.divide(uomQty.multiply(currRate).multiply(BigDecimal.ONE.subtract(taxRate.divide(new BigDecimal("100").add(taxRate), 9, BigDecimal.ROUND_DOWN))), 6, BigDecimal.ROUND_DOWN);
                    }
                } else {
                    // With no header, net is value / uomQty, with no currency rate or tax step.
                    newNetPrice = uomQty.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : newValue.divide(uomQty, 6, BigDecimal.ROUND_DOWN);
                }
            } else {//other source code
                newNetPrice = uomQty.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : newValue.divide(uomQty, 6, BigDecimal.ROUND_DOWN);
            }
                    
            //Calculate the new List Price
            String discSetting = EpbCommonQueryUtility.getSetting("DiscFormat");
            BigDecimal tmpDiscNum;
            // Unless DiscFormat is exactly "B", discNum counts as percent off, so the paid share
            // is 100 − discNum, e.g. 20 gives 80; with "B", discNum already is the paid share.
            if (discSetting == null || "".equals(discSetting) || !"B".equals(discSetting)) {
                tmpDiscNum = ((new BigDecimal("100")).subtract(discNum));
            } else {
                tmpDiscNum = discNum;
            }
            // List price = net / (share / 100), both divisions truncated to 9 places, e.g. 78 /
            // 0.800000000 = 97.500000000; a zero share, as with a 100 percent discount, gives a
            // zero list price.
            BigDecimal newListPrice = tmpDiscNum.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : 
                newNetPrice.divide(tmpDiscNum.divide(new BigDecimal("100"), 9, BigDecimal.ROUND_DOWN), 9, BigDecimal.ROUND_DOWN);

            // The shared unit-price format rounds the list price to its own digits; grouping
            // commas are stripped because new BigDecimal rejects them, e.g. "1,234.50" becomes
            // "1234.50".
            DecimalFormat decimalFormat = EpbSharedObjects.getUnitPriceFormat();
            String fomattedListPriceString = decimalFormat.format(newListPrice);
            String smoothedFormattedNetPriceString = fomattedListPriceString.replaceAll(",", "");
            BigDecimal formattedListPrice = new BigDecimal(smoothedFormattedNetPriceString);

            //Update New List Price
            PropertyUtils.setProperty(bean, newListPriceFieldName, formattedListPrice);

            //Update New Discount cChr/Num
            PropertyUtils.setProperty(bean, newDiscChrFieldName, discNum + "%");

            // The discount is stored unchanged; the text form above is discNum with "%" appended.
            PropertyUtils.setProperty(bean, newDiscNumFieldName, discNum);

            //Update New Net Price
            PropertyUtils.setProperty(bean, newNetPriceFieldName, newNetPrice);

        } catch (Exception ex) {
            LOG.error("error in action", ex);
        }
    }

    @Override
    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizeNewUnitCostAutomator.class);
    /**
     * These are bean property names for PropertyUtils; an unmatched name makes action throw, so
     * only the log shows it.
     */
    private final String newUnitCostFieldName = "newUnitCost";
    private final String adjValueFieldName = "adjValue";
    private final String newValueFieldName = "newValue";
    private final String newListPriceFieldName = "newListPrice";
    private final String newDiscChrFieldName = "newDiscChr";
    private final String newDiscNumFieldName = "newDiscNum";
    private final String newNetPriceFieldName = "newNetPrice";
    private final String stkQtyFieldName = "stkQty";
    private final String stkValueFieldName = "stkValue";
    private final String uomQtyFieldName = "uomQty";
    /**
     * discNum is read-only here, the source of both new discount fields.
     */
    private final String discNumFieldName = "discNum";
    private final String currRateFieldName = "currRate";
    private final String srcCodeFieldName = "srcCode";
    private final String srcRecKeyFieldName = "srcRecKey";
    private final String srcLineRecKeyFieldName = "srcLineRecKey";
}
