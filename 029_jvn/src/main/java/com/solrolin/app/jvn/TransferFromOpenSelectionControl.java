/*
 * Controls row selection when open items are cleared against one destination journal line. Each
 * call reads the destination line's net currency amount from the transfer action's value context.
 * Selecting a row assigns it a clearing amount capped by what is still available, and deselecting
 * a row gives that amount back; both update the running total in totalClrCurrOpenAmt. Clearing
 * records saved for the document line are loaded once at construction, and
 * recoverSelectionAndUpdateBean uses them to restore earlier amounts onto matching rows. reset
 * zeroes only the total, while cleanup also drops the loaded records.
 */
package com.solrolin.app.jvn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.BundleControl;
import com.epb.framework.TransferAction;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.pst.entity.Jvclr;
import com.epb.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbtls.framework.DefaultSelectionControl;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromOpenSelectionControl extends DefaultSelectionControl {    
    private static final Log LOG = LogFactory.getLog(TransferFromOpenSelectionControl.class);
    
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_CURR_CR = "currCr";
    private static final String PROPERTY_CURR_DR = "currDr";
    private static final String PROPERTY_CURR_RATE = "currRate";
    private static final String PROPERTY_CURR_OPEN_AMT = "currOpenAmt";
    private static final String PROPERTY_OPEN_AMT = "openAmt";
    private static final String PROPERTY_CLR_CURR_OPEN_AMT = "clrCurrOpenAmt";
    private static final String PROPERTY_CLR_SRC_AMT = "clrSrcAmt";
    private static final String PROPERTY_CLR_CURR_SRC_AMT = "clrCurrSrcAmt";
    private static final String PROPERTY_CLR_OPEN_AMT = "clrOpenAmt";
    private static final String PROPERTY_BLOCK_FLG = "blockFlg";         
    private static final String PROPERTY_CR = "cr";  
    private static final String PROPERTY_DR = "dr";
    private static final String PROPERTY_REC_KEY = "recKey";
    
    /**
     * A row whose blockFlg equals this value cannot be selected (see isSelectAllowed).
     */
    private static final Character YES = new Character('Y');     
    private static final Character GL = new Character('G');     
    private static final Character AP = new Character('S');
    private static final Character AR = new Character('C');
    
    private final Character type;
    
    private final ResourceBundle bundle = ResourceBundle.getBundle("jvn", BundleControl.getAppBundleControl());   
    private final ApplicationHome clientApplicationHome;
    
    /**
     * Key bound as MAS_REC_KEY in postInit's query, so jvclrs holds only this line's clearing
     * records.
     */
    private final BigDecimal documentLineRecKey;       
    /**
     * Filled once by postInit and read only by recoverSelectionAndUpdateBean; cleanup empties it.
     */
    private final List<Jvclr> jvclrs = new ArrayList<Jvclr>();                    
    
    /**
     * Running sum of clearing currency amounts across selected rows: selection and recovery add to
     * it, deselection subtracts. It is compared with the destination line amount to cap each
     * further assignment and to refuse selection once the line is used up.
     */
    private BigDecimal totalClrCurrOpenAmt = BigDecimal.ZERO;
       
    TransferFromOpenSelectionControl(ApplicationHome clientApplicationHome, Character type, BigDecimal documentLineRecKey) {           
        this.clientApplicationHome = clientApplicationHome;         
        this.documentLineRecKey = documentLineRecKey;                              
        this.type = type;
        // Must run after documentLineRecKey is assigned, because the query binds that key.
        this.postInit();        
    }        
    
    @Override
    public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            // destinationBean supplies the orgId used for home-currency rounding;
            // destinationLineBean supplies the amounts and the destination rate.
            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            Object destinationLineBean = ValueContextUtility.findValueIn(valueContexts, "destinationLineBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            
            BigDecimal currCr = (BigDecimal) PropertyUtils.getProperty(destinationLineBean, PROPERTY_CURR_CR); 
            BigDecimal currDr = (BigDecimal) PropertyUtils.getProperty(destinationLineBean, PROPERTY_CURR_DR); 
            // Absolute net, so the side does not matter: currCr null and currDr 500 give 500.
            BigDecimal parentCurrAmt = (currCr == null ? BigDecimal.ZERO : currCr).subtract(currDr == null ? BigDecimal.ZERO : currDr).abs();
            String destinationOrgId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_ORG_ID);
            BigDecimal destinationCurrRate = (BigDecimal) PropertyUtils.getProperty(destinationLineBean, PROPERTY_CURR_RATE);
            if ( destinationLineBean == null ) {
                return false;
            } else if (parentCurrAmt == null || parentCurrAmt.compareTo(BigDecimal.ZERO) == 0) {
                return false;
            }else { 
                BigDecimal cr = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CR);
                BigDecimal dr = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_DR);
                
                // The sign is +1 only when cr exceeds dr; equal or debit-heavy rows get -1. It
                // only decides how the source amount is derived at the assignment below.
                BigDecimal sign = (cr == null ? BigDecimal.ZERO : cr).subtract(dr == null ? BigDecimal.ZERO : dr).compareTo(BigDecimal.ZERO) > 0 ? BigDecimal.ONE : new BigDecimal("-1");
                // The open amount may be stored negative, so its magnitude is used; a null value
                // throws here, and the catch returns false.
                BigDecimal currOpenAmt = ((BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_OPEN_AMT)).abs();
                BigDecimal currRate = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_RATE);
                
                // Remaining capacity: with a parent amount of 500 and 300 already assigned, 200 is
                // available.
                BigDecimal availableCurrAmt = parentCurrAmt.subtract(totalClrCurrOpenAmt);
                
                BigDecimal clrCurrOpenAmt = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate,PROPERTY_CLR_CURR_OPEN_AMT);
                
                BigDecimal assigningClrCurrOpenAmt; 
                
                // A nonzero clearing amount already on the row takes priority over the full open
                // amount, and either one is capped at availableCurrAmt. Example: currOpenAmt 350,
                // nothing preset, 200 available, so 200 is assigned.
                if(clrCurrOpenAmt != null && clrCurrOpenAmt.compareTo(BigDecimal.ZERO) != 0){
                    assigningClrCurrOpenAmt = clrCurrOpenAmt.compareTo(availableCurrAmt) <= 0 ? clrCurrOpenAmt : availableCurrAmt ;
                } else {
                    if (currOpenAmt == null) {
                        assigningClrCurrOpenAmt = BigDecimal.ZERO;
                    }else {
                        assigningClrCurrOpenAmt = currOpenAmt.compareTo(availableCurrAmt) <= 0 ? currOpenAmt : availableCurrAmt ;
                    }
                }                                                
                // Tells the user when the row will be cleared only in part, that is, when the
                // assigned amount is positive but differs from the full open amount.
                if (assigningClrCurrOpenAmt.compareTo(BigDecimal.ZERO) > 0 && assigningClrCurrOpenAmt.compareTo(currOpenAmt) != 0) {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_PATIRAL_CLEAR"), bundle.getString("ACTION_TRANSFER_FROM_OPEN"), JOptionPane.INFORMATION_MESSAGE);                    
                }
                
                BigDecimal assigningClrOpenAmt;

                // A full clear reuses the row's own home open amount, so no conversion difference
                // appears. A partial clear converts at the row's rate and rounds for the
                // destination org: 200 × 7.8 gives 1560.
                if( currOpenAmt.compareTo(assigningClrCurrOpenAmt) == 0){
                    assigningClrOpenAmt = ((BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_OPEN_AMT)).abs();
                }else {
                    assigningClrOpenAmt = Calculator.getHomeRoundedValue(destinationOrgId, assigningClrCurrOpenAmt.multiply(currRate));
                }
                // Credit-heavy rows (sign +1) convert the assigned amount at the destination
                // line's rate; other rows take the home amount just computed.
                BigDecimal assigningClrSrcAmt = sign.compareTo(BigDecimal.ONE) == 0 ? Calculator.getHomeRoundedValue(destinationOrgId, assigningClrCurrOpenAmt.multiply(destinationCurrRate)) : assigningClrOpenAmt;
                
                PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT, assigningClrCurrOpenAmt);
                PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_OPEN_AMT, assigningClrOpenAmt);
                // The source currency amount always equals the clearing currency amount.
                PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_SRC_AMT, assigningClrCurrOpenAmt);
                PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_SRC_AMT, assigningClrSrcAmt);                                                
                
                // Adds the assigned amount so the next selection sees less available.
                calculateTotalClrCurrOpenAmt(cr, dr, assigningClrCurrOpenAmt, true);
                
                return true;
            }
        }catch (Throwable throwable) {
            LOG.error("error post updating selected bean", throwable);
            return false;
        }
    }

    @Override
    public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {                        
            // Read before zeroing so the amount counted earlier can be taken out of the total.
            BigDecimal clrCurrOpenAmt = (BigDecimal) PropertyUtils.getProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT); 
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT, BigDecimal.ZERO);    
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_OPEN_AMT, BigDecimal.ZERO);
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_CURR_SRC_AMT, BigDecimal.ZERO);
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_SRC_AMT, BigDecimal.ZERO);   
                       
            if(clrCurrOpenAmt != null){    
                BigDecimal cr = (BigDecimal) PropertyUtils.getProperty(deselectedBeanToPostUpdate, PROPERTY_CR);
                BigDecimal dr = (BigDecimal) PropertyUtils.getProperty(deselectedBeanToPostUpdate, PROPERTY_DR);
                // Negated so the helper subtracts it: a total of 500 with a row holding 200
                // becomes 300.
                calculateTotalClrCurrOpenAmt(cr, dr, clrCurrOpenAmt.multiply(new BigDecimal("-1")), false);
            }           
            
            return true;
        }catch (Throwable throwable) {
            LOG.error("error post updating deselected bean", throwable);
            return false;
        }  
    }    
    
    /**
     * Rejects blocked rows, and rows whose clearing amount exceeds their open amount, each with a
     * message. Otherwise a row is allowed only while the destination amount's magnitude is
     * strictly greater than the total's magnitude. With a parent of 500 and a total of 500, it
     * returns false without a message.
     */
    @Override
    public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts){
        try {
            Object destinationLineBean = ValueContextUtility.findValueIn(valueContexts, "destinationLineBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            
            if ( destinationLineBean == null ) {
                return false;
            } else {
                BigDecimal currCr = (BigDecimal) PropertyUtils.getProperty(destinationLineBean, PROPERTY_CURR_CR); 
                BigDecimal currDr = (BigDecimal) PropertyUtils.getProperty(destinationLineBean, PROPERTY_CURR_DR); 
                // Kept signed here; the final comparison uses absolute values.
                BigDecimal parentCurrAmt = (currCr == null ? BigDecimal.ZERO : currCr).subtract(currDr == null ? BigDecimal.ZERO : currDr);
                Character blockFlg = (Character) PropertyUtils.getProperty(bean, PROPERTY_BLOCK_FLG);                 
                BigDecimal clrCurrOpenAmt = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_CLR_CURR_OPEN_AMT);
                // A null open amount throws, and the catch returns false.
                BigDecimal currOpenAmt = ((BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_CURR_OPEN_AMT)).abs();
                
                if(YES.equals(blockFlg)) {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_IS_BLOCK"), bundle.getString("ACTION_TRANSFER_FROM_GLDTL"), JOptionPane.INFORMATION_MESSAGE);                    
                    return false;                }
                
                if(clrCurrOpenAmt != null && clrCurrOpenAmt.compareTo(currOpenAmt) > 0) {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_IS_OVER"), bundle.getString("ACTION_TRANSFER_FROM_GLDTL"), JOptionPane.INFORMATION_MESSAGE);                    
                    return false;
                }

                if(parentCurrAmt.abs().compareTo(totalClrCurrOpenAmt.abs()) > 0){
                    return true;                
                }
            }
            return false;
        } catch (Throwable throwable) {
            LOG.error("error checking select allowed", throwable);
            return false;
        }
    }

    /**
     * Finds the saved clearing record whose dtlRecKey equals the bean's recKey, copies its four
     * amounts onto the bean and adds its clearing amount to the total. The first match wins; if no
     * record matches, it returns false.
     */
    @Override
    public boolean recoverSelectionAndUpdateBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            for (Jvclr jvclr : jvclrs) {
                BigInteger dtlRecKey = jvclr.getDtlRecKey();
               
                // Records without a detail key cannot match any row.
                if(dtlRecKey == null) {
                    continue;
                }else{
                    BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_REC_KEY);
                    // recKey is converted to BigInteger, dropping any fraction, before the
                    // comparison.
                    if(dtlRecKey.compareTo(recKey.toBigInteger()) == 0) {

                        PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT, jvclr.getClrCurrOpenAmt());
                        PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_OPEN_AMT, jvclr.getClrOpenAmt());
                        PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_SRC_AMT, jvclr.getSrcClrCurrAmt());
                        PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_SRC_AMT, jvclr.getSrcClrAmt());

                        BigDecimal cr = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CR);
                        BigDecimal dr = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_DR);
                        
                        calculateTotalClrCurrOpenAmt(cr, dr, jvclr.getClrCurrOpenAmt(), true);
                        
                        return true;                    
                    }
                }
            }
            return false;            
        } catch (Throwable throwable) {
            LOG.error("error recovering selected beans", throwable);
            return false;
        }  
    }
    
    /**
     * Loaded records are kept, so rows can still be recovered after a reset.
     */
    @Override
    public void reset(ValueContext[] valueContexts) {        
        totalClrCurrOpenAmt = BigDecimal.ZERO;
    } 
    
    @Override
    public void cleanup() {        
        jvclrs.clear();
        totalClrCurrOpenAmt = BigDecimal.ZERO;
    }        
    
    /**
     * The total's absolute value is taken before adding, so a total of -100 plus 50 becomes 150.
     */
    private void calculateTotalClrCurrOpenAmt(BigDecimal cr, BigDecimal dr, BigDecimal clrCurrOpenAmt, boolean check){
        totalClrCurrOpenAmt = totalClrCurrOpenAmt.abs().add(clrCurrOpenAmt);
                     
    }              
         
    private void postInit() {                                                                              
        // Remote query for every clearing record of this document line; the results are copied
        // into jvclrs.
        List<Object> entities = EPBRemoteFunctionCall.pullEntities("SELECT * FROM JVCLR WHERE MAS_REC_KEY = ?", new Object[] { documentLineRecKey }, Jvclr.class);
        if (entities != null && !entities.isEmpty()) {
            for (Object entity : entities) {
                jvclrs.add((Jvclr) entity);
            }
        }                  
        if (entities != null) {
            // Only the returned list is cleared; the entities stay referenced by jvclrs.
            entities.clear();
        }
    }
    
}
