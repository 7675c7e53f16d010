/*
 * Keeps a pricing plan row, held as a map from column names to values, consistent as cells are
 * edited. Discount text, discount number, list price and net price are recomputed from one
 * another, prices are fetched from the selling-price lookup when a store column changes, the PLU
 * id is refreshed when the first two stock attributes change, and attribute values are copied into
 * their name columns. columnUpdated picks a branch by the edited column, and its helpers read from
 * and write back into that same map. The constructor prepares a second home variable whose app
 * code comes from the GENTYPE setting, and only getPrices uses it.
 */
package com.solrolin.app.pinvasching.internal;

import com.epb.pst.entity.Stkmas;
import com.epb.pst.entity.TmpPinvaschingPlan;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbett.bean.PluBean;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbett.util.EpInvSalespbutl;
import com.solrolin.epbett.util.EpPluallutl;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.internal.Trigger;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.logging.Logger;

public class TmpPinvaschingPlanTrigger implements Trigger{
    /**
     * Home variable as passed in; the PLU lookups and the retail price query use its organisation
     * and location.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * Copy of the home variable whose app code is chosen from GENTYPE in the constructor; only the
     * selling-price lookup in getPrices uses it.
     */
    private final ApplicationHomeVariable modifiedApplicationHomeVariable;
    
    /**
     * DISC_CHR is used only when it is a String; a missing or non-String value, or any Throwable
     * from the calculator, gives null, and columnUpdated then stores that null as DISC_NUM.
     */
    private BigDecimal getDiscNum(Map<String, Object> cm) {
        try {
            String discChr = (cm.get("DISC_CHR") instanceof String ? (String) cm.get("DISC_CHR") : null);
            return (discChr == null ? null : Calculator.getNetDiscount(discChr));
        } catch (Throwable t) {
            return null;
        }
    }

    private BigDecimal getNetPrice(Map<String, Object> cm) {
        try {
            // Values are accepted only if they are already BigDecimal, then re-parsed from their
            // text with commas removed; if either value is absent the result is null rather than a
            // calculated price.
            BigDecimal listPrice = (cm.get("LIST_PRICE") instanceof BigDecimal ? new BigDecimal(cm.get("LIST_PRICE").toString().replaceAll(",", "")) : null);
            BigDecimal discNum = (cm.get("DISC_NUM") instanceof BigDecimal ? new BigDecimal(cm.get("DISC_NUM").toString().replaceAll(",", "")) : null);
            return (listPrice == null || discNum == null ? null : Calculator.getNetPrice(listPrice, discNum));
        } catch (Throwable t) {
            return null;
        }
    }
    
    private BigDecimal getDiscFromNetPrice(Map<String, Object> cm) {
        try {
            BigDecimal listPrice = (cm.get("LIST_PRICE") instanceof BigDecimal ? new BigDecimal(cm.get("LIST_PRICE").toString().replaceAll(",", "")) : null);
            BigDecimal netPrice = (cm.get("NET_PRICE") instanceof BigDecimal ? new BigDecimal(cm.get("NET_PRICE").toString().replaceAll(",", "")) : null);
            // Unlike getNetPrice, nulls are passed straight to the calculator here, so what a
            // missing price yields depends on Calculator.getDiscNum; any Throwable gives null.
            return Calculator.getDiscNum(listPrice, netPrice);
        } catch (Throwable t) {
            return null;
        }
    }
    
    private Stkmas getStkmas(Map<String, Object> cm) {
        try {
            String stkId = (cm.get("STK_ID") instanceof String ? (String) cm.get("STK_ID") : null);
            // A blank or non-String STK_ID returns null without running the query.
            if (stkId == null || "".equals(stkId)) {
                return null;
            }
            Stkmas s = (Stkmas) EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? ", Arrays.asList(new Object[]{stkId}));
            if (s == null) {
                return null;
            } else {
                return s;
            }
        } catch (Throwable t) {
            return null;
        }
    }
        
    private void bringUpPluId(Map<String, Object> cm){
        try{
            // Each read casts directly to String, so a non-String value throws ClassCastException;
            // the catch at the end logs it and shows it to the user.
            String pluId = ((String)cm.get("PLU_ID") == null ? "" : (String)cm.get("PLU_ID"));
            String stkId = ((String)cm.get("STK_ID") == null ? "" : (String)cm.get("STK_ID"));
            String stattr1 = ((String)cm.get("STKATTR1") == null ? "" : (String)cm.get("STKATTR1"));
            String stattr2 = ((String)cm.get("STKATTR2") == null ? "" : (String)cm.get("STKATTR2"));
            String stattr3 = ((String)cm.get("STKATTR3") == null ? "" : (String)cm.get("STKATTR3"));
            String stattr4 = ((String)cm.get("STKATTR4") == null ? "" : (String)cm.get("STKATTR4"));
            String stattr5 = ((String)cm.get("STKATTR5") == null ? "" : (String)cm.get("STKATTR5"));
            
            //checking pluId validity
            if(pluId != null && !"".equals(pluId)){
                String setFlg = "N";
                PluBean p =  EpPluallutl.getPluallutl(applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeLocId(), pluId, "N");
                // An existing PLU is kept only if the lookup finds a bean with a non-blank stock
                // id equal to STK_ID and every attribute equal to the row's, where "*" counts as
                // "", e.g. STKATTR1 "*" matches a bean attribute of "".
                if(p != null && (p.getStkId() != null && !"".equals(p.getStkId())) && stkId.equals(p.getStkId()) && (stattr1.equals("*") ? "" : stattr1).equals(p.getStkattr1()) && (stattr2.equals("*") ? "" : stattr2).equals(p.getStkattr2()) && (stattr3.equals("*") ? "" : stattr3).equals(p.getStkattr3()) && (stattr4.equals("*") ? "" : stattr4).equals(p.getStkattr4()) && (stattr5.equals("*") ? "" : stattr5).equals(p.getStkattr5())){
                    // If the bean names a replacement PLU that differs, it is written; a null
                    // replacement compares pluId with itself and changes nothing. The return skips
                    // the regeneration below.
                    if(!(p.getNewPluId() == null ? pluId : p.getNewPluId()).equals(pluId)){
                        cm.put("PLU_ID", p.getNewPluId());
                    }
                    return;
                }
            }
            
            //getting new pluId
            if(stkId != null && !"".equals(stkId)){
                // The PLU id is derived from the stock id and the attributes; only a non-blank
                // result that differs is written, so a blank result leaves the old PLU_ID in
                // place.
                String newPluId = EpPluallutl.getPluId(applicationHomeVariable, stkId, stattr1, stattr2, stattr3, stattr4, stattr5, pluId);
                if(newPluId != null && !newPluId.equals("") && !newPluId.equals(pluId)){
                    cm.put("PLU_ID", newPluId);
                }
            }else{
                // With no stock id the PLU_ID column is cleared.
                cm.put("PLU_ID", null);
            }
        }catch(Throwable t){
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    private SellingPriceBean getPrices(Map<String, Object> cm) {
        try {
            String stkId = (cm.get("STK_ID") instanceof String ? (String) cm.get("STK_ID") : null);
            String stkattr1 = (cm.get("STKATTR1") instanceof String ? (String) cm.get("STKATTR1") : null);
            String stkattr2 = (cm.get("STKATTR2") instanceof String ? (String) cm.get("STKATTR2") : null);
            String stkattr3 = (cm.get("STKATTR3") instanceof String ? (String) cm.get("STKATTR3") : null);
            String stkattr4 = (cm.get("STKATTR4") instanceof String ? (String) cm.get("STKATTR4") : null);
            String stkattr5 = (cm.get("STKATTR5") instanceof String ? (String) cm.get("STKATTR5") : null);
            String storeId1 = (cm.get("STORE_ID1") instanceof String ? (String) cm.get("STORE_ID1") : null);
            String storeId2 = (cm.get("STORE_ID2") instanceof String ? (String) cm.get("STORE_ID2") : null);
            // Prices are looked up as of the current time, not a date taken from the row.
            Date docDate = new Date();
            SellingPriceBean result;
            // A blank stock id or either blank store id gives an empty bean without a lookup, and
            // columnUpdated copies that bean's values into all four price columns.
            if (stkId == null || stkId.length() == 0 || storeId1 == null || storeId1.length() == 0 || storeId2 == null || storeId2.length() == 0) {
                result = new SellingPriceBean();

            } else {
                // Uses the modified home variable so that the GENTYPE-derived app code applies to
                // the lookup.
                result = EpInvSalespbutl.getSellingPrice(modifiedApplicationHomeVariable, docDate, null, "S", stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE, storeId1, storeId2, true);
            }
            return (result == null ? new SellingPriceBean() : result);
        } catch (Throwable t) {
            return new SellingPriceBean();
        }
    }
    
    /**
     * This helper has no catch, so exceptions from the query reach its caller; the stock id is
     * passed for two parameters.
     */
    private BigDecimal getRetailNetPrice(Map<String, Object> cm){
        String stkId = (cm.get("STK_ID") instanceof String ? (String) cm.get("STK_ID") : null);
        String stkattr1 = (cm.get("STKATTR1") instanceof String ? (String) cm.get("STKATTR1") : null);
        String stkattr2 = (cm.get("STKATTR2") instanceof String ? (String) cm.get("STKATTR2") : null);
        String stkattr3 = (cm.get("STKATTR3") instanceof String ? (String) cm.get("STKATTR3") : null);
        String stkattr4 = (cm.get("STKATTR4") instanceof String ? (String) cm.get("STKATTR4") : null);
        String stkattr5 = (cm.get("STKATTR5") instanceof String ? (String) cm.get("STKATTR5") : null);
        return EpbCommonQueryUtility.getStkRetailNetPrice(applicationHomeVariable.getHomeOrgId(), stkId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, new Date());
        
    }

    @Override
    public void columnUpdated(String columnName, Object value, Map<String, Object> columnToValueMapping) {
        // DISC_NUM must be stored before getNetPrice runs, because getNetPrice reads DISC_NUM from
        // the map; reversing these steps would price with the old discount.
        if ("DISC_CHR".equals(columnName)) {
            BigDecimal discNum = getDiscNum(columnToValueMapping);
            columnToValueMapping.put("DISC_NUM", discNum);
            BigDecimal netPrice = getNetPrice(columnToValueMapping);
            columnToValueMapping.put("NET_PRICE", netPrice);
        } else if ("LIST_PRICE".equals(columnName)) {
            BigDecimal discNum = getDiscNum(columnToValueMapping);
            columnToValueMapping.put("DISC_NUM", discNum);
            BigDecimal netPrice = getNetPrice(columnToValueMapping);
            columnToValueMapping.put("NET_PRICE", netPrice);
        } else if ("NET_PRICE".equals(columnName)) {
            // The discount is derived from LIST_PRICE and the edited NET_PRICE, then the text
            // column is rebuilt from it.
            BigDecimal discNum = getDiscFromNetPrice(columnToValueMapping);
            columnToValueMapping.put("DISC_NUM", discNum);
            // The number's plain text plus "%", e.g. a calculated 10 becomes "10%"; a null
            // discount also clears DISC_CHR.
            String discChr = (discNum == null ? null : discNum.toString() + "%");
            columnToValueMapping.put("DISC_CHR", discChr);
        } else if ("STORE_ID1".equals(columnName)) {
            // Changing either store refetches all four price columns and overwrites any values
            // entered by hand.
            SellingPriceBean spb = getPrices(columnToValueMapping);
            columnToValueMapping.put("DISC_CHR", spb.getDiscChr());
            columnToValueMapping.put("DISC_NUM", spb.getDiscNum());
            columnToValueMapping.put("LIST_PRICE", spb.getListPrice());
            columnToValueMapping.put("NET_PRICE", spb.getNetPrice());
        } else if ("STORE_ID2".equals(columnName)) {
            SellingPriceBean spb = getPrices(columnToValueMapping);
            columnToValueMapping.put("DISC_CHR", spb.getDiscChr());
            columnToValueMapping.put("DISC_NUM", spb.getDiscNum());
            columnToValueMapping.put("LIST_PRICE", spb.getListPrice());
            columnToValueMapping.put("NET_PRICE", spb.getNetPrice());
        } else if ("STKATTR1".equals(columnName)){
            // Only attributes 1 and 2 refresh the PLU id; attributes 3 to 5 just copy the value,
            // and they also accept their _ID column names.
            bringUpPluId(columnToValueMapping);
            // The name column receives the raw edited value, not a looked-up description.
            columnToValueMapping.put("STKATTR1_NAME", value);
        } else if("STKATTR2".equals(columnName)){
            bringUpPluId(columnToValueMapping);
            columnToValueMapping.put("STKATTR2_NAME", value);
        } else if("STKATTR3".equals(columnName) || "STKATTR3_ID".equals(columnName)){
            columnToValueMapping.put("STKATTR3_NAME", value);
        } else if("STKATTR4".equals(columnName) || "STKATTR4_ID".equals(columnName)){
            columnToValueMapping.put("STKATTR4_NAME", value);
        } else if("STKATTR5".equals(columnName) || "STKATTR5_ID".equals(columnName)){
            columnToValueMapping.put("STKATTR5_NAME", value);
        }
    }

    @Override
    public Map<String, Object> getDefaults() {
        // A new row starts with zero list and net price and the system default discount text and
        // number, converted into the column map.
        TmpPinvaschingPlan tmpPinvaschingPlan = new TmpPinvaschingPlan();
        tmpPinvaschingPlan.setListPrice(BigDecimal.ZERO);
        tmpPinvaschingPlan.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        tmpPinvaschingPlan.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        tmpPinvaschingPlan.setNetPrice(BigDecimal.ZERO);
        return EpbBeansUtility.toColumnToValueMapping(tmpPinvaschingPlan);
    }

    public TmpPinvaschingPlanTrigger(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
        // GENTYPE "A" selects INVTRNN, "B" selects INVTRNIN, and any other value selects INVTRNRN.
        String genType = EpbCommonQueryUtility.getAppSetting(this.applicationHomeVariable, "GENTYPE");
        modifiedApplicationHomeVariable = new ApplicationHomeVariable();
        // The content goes into a new object, so setting the app code on it leaves the home
        // variable passed in unchanged.
        EpbBeansUtility.tryToCopyContent(this.applicationHomeVariable, modifiedApplicationHomeVariable);
        modifiedApplicationHomeVariable.setHomeAppCode(genType.equals("A") ? "INVTRNN" : genType.equals("B") ? "INVTRNIN" : "INVTRNRN");
    }
    

}
