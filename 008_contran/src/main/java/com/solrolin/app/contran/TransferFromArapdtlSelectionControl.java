/*
 * Manages the clearing amounts on transfer rows as they are selected and deselected. At
 * construction it loads the Contraline records stored under the destination header's key.
 * recoverSelectionAndUpdateBean uses those records to restore the amounts of rows already on the
 * document. Selecting a row fills clrCurrOpenAmt and its home-currency value clrOpenAmt, and
 * deselecting sets both to zero. isSelectAllowed refuses blocked rows and amounts above the open
 * amount, and shows a message dialog when it does. The loaded list is the only shared state, and
 * cleanup empties it.
 */
package com.solrolin.app.contran;

import com.epb.framework.BundleControl;
import com.epb.framework.TransferAction;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.pst.entity.Contraline;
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

class TransferFromArapdtlSelectionControl extends DefaultSelectionControl {
    
    
    public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] vcs) {
        try {
            // Reads the destination document from the transfer-action context. Its orgId sets the
            // home-currency rounding below.
            final Object destinationBean = ValueContextUtility.findValueIn(vcs, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            final String destinationOrgId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_ORG_ID);
            final BigDecimal currRate = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_RATE);

            if(destinationBean == null) {
                return false;
            }
            
            // abs makes a negative open amount positive, so -150 becomes 150.
            BigDecimal currOpenAmt = ((BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_OPEN_AMT)).abs();
            final BigDecimal clrCurrOpenAmt = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT);
            
            
            // For example, if clrCurrOpenAmt is null or 0 and currOpenAmt is -150, the clearing
            // amount becomes 150. With rate 7.8 clrOpenAmt is then 1170, rounded for the
            // destination organisation's home currency. A non-zero amount already set on the row
            // is kept.
            final BigDecimal assigningClrCurrOpenAmt = ((clrCurrOpenAmt == null || clrCurrOpenAmt.compareTo(BigDecimal.ZERO) == 0) ? currOpenAmt : clrCurrOpenAmt);
            final BigDecimal assigningClrOpenAmt = Calculator.getHomeRoundedValue(destinationOrgId, assigningClrCurrOpenAmt.multiply(currRate));
            
            
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT, assigningClrCurrOpenAmt);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_CLR_OPEN_AMT, assigningClrOpenAmt);
            return true;
        } catch(Throwable t) {
            LOG.error("error post updating selected bean", t);
            return false;
        }
    }


    public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            // Both clearing amounts go back to zero, so a deselected row carries no amount.
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_CURR_OPEN_AMT, BigDecimal.ZERO);
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_CLR_OPEN_AMT, BigDecimal.ZERO);
            return true;
        } catch(Throwable t) {
            LOG.error("error post updating deselected bean", t);
            return false;
        }
    }


    public boolean recoverSelectionAndUpdateBean(Object bean, ValueContext[] valueContexts) {
        try {
            // The first saved line whose dtlRecKey equals the row's recKey supplies the amounts.
            // Lines with no dtlRecKey are skipped.
            for(Contraline contraline : contralines) {
                BigInteger dtlRecKey = contraline.getDtlRecKey();
                if(dtlRecKey == null) {
                    continue;
                }
                BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
                // The row's BigDecimal key is converted to BigInteger before comparing, which
                // drops any fraction.
                if(dtlRecKey.compareTo(recKey.toBigInteger()) != 0) {
                    continue;
                }
                PropertyUtils.setProperty(bean, PROPERTY_CLR_CURR_OPEN_AMT, contraline.getClrCurrOpenAmt());
                PropertyUtils.setProperty(bean, PROPERTY_CLR_OPEN_AMT, contraline.getClrOpenAmt());
                return true;
            }
            // Returns false when no saved line refers to this row.
            return false;
        } catch(Throwable t) {
            LOG.error("error recovering selected beans", t);
            return false;
        }
    }


    public boolean isSelectAllowed(Object bean, ValueContext[] vcs) {
        try {
            Object destinationBean = ValueContextUtility.findValueIn(vcs, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if(destinationBean == null) {
                return false;
            }
            // The block flag is checked before the amount. A blocked row is refused even when its
            // amount is valid.
            Character blockFlg = (Character) PropertyUtils.getProperty(bean, PROPERTY_BLOCK_FLG);
            BigDecimal clrCurrOpenAmt = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_CLR_CURR_OPEN_AMT);
            BigDecimal currOpenAmt = ((BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_CURR_OPEN_AMT)).abs();
            if(YES.equals(blockFlg)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_IS_BLOCK"), bundle.getString("ACTION_TRANSFER_FROM_ARAPDTL"), JOptionPane.INFORMATION_MESSAGE);
                return false;
            } else if(clrCurrOpenAmt != null && clrCurrOpenAmt.compareTo(currOpenAmt) > 0) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_IS_OVER"), bundle.getString("ACTION_TRANSFER_FROM_ARAPDTL"), JOptionPane.INFORMATION_MESSAGE);
                return false;
            } else {
                return true;
            }
        } catch(Throwable t) {
            LOG.error("error checking select allowed", t);
            return false;
        }
    }


    public void reset(ValueContext[] vcs) {
        // Nothing to do
    }
    
    
    public void cleanup() {
        // Drops the loaded lines.
        this.contralines.clear();
    }
    
    
    private void postInit() {
        // Loads all CONTRALINE rows whose MAIN_REC_KEY matches the header key. This runs through a
        // remote call, once per instance.
        List<Object> contralinesQueried = EPBRemoteFunctionCall.pullEntities(QUERY_SQL, new Object[] {documentHeadRecKey}, Contraline.class);
        if(contralinesQueried != null && ! contralinesQueried.isEmpty()) {
            for(Object object : contralinesQueried) {
                contralines.add((Contraline) object);
            }
            // The entities have been copied into contralines, so the returned list is emptied.
            contralinesQueried.clear();
        }
    }
    
    
    private static final Log LOG = LogFactory.getLog(TransferFromArapdtlSelectionControl.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("contran", BundleControl.getAppBundleControl());
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_CURR_RATE = "currRate";
    private static final String PROPERTY_CURR_OPEN_AMT = "currOpenAmt";
    private static final String PROPERTY_CLR_CURR_OPEN_AMT = "clrCurrOpenAmt";
    private static final String PROPERTY_CLR_OPEN_AMT = "clrOpenAmt";
    private static final String PROPERTY_BLOCK_FLG = "blockFlg";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final Character YES = new Character('Y');
    private final BigDecimal documentHeadRecKey;
    /**
     * Filled once by postInit. After that, recoverSelectionAndUpdateBean only reads it, until
     * cleanup empties it.
     */
    private final List<Contraline> contralines = new ArrayList<Contraline>();
    private static final String QUERY_SQL = "SELECT * FROM CONTRALINE WHERE MAIN_REC_KEY = ?";

    
    
    /**
     * The header key has to be set before postInit, because the query binds it as its only
     * parameter.
     */
    TransferFromArapdtlSelectionControl(BigDecimal documentHeadRecKey) {
        this.documentHeadRecKey = documentHeadRecKey;
        postInit();
    }

}
