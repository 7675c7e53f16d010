/*
 * Runs a batch post for the selected master record by opening a modal dialog that receives the
 * record's key. update reads the key, then requires the record's type to be "B" and its status
 * flag to be "E", and asks the user to confirm before it creates the dialog. Each refusal shows a
 * localized message from the "saexgn" bundle and returns with nothing changed. Any exception is
 * logged and shown as a simple message instead of being propagated.
 */
package com.solrolin.app.saexgn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.SingleSelectUpdateAction;
import com.epb.framework.View;
import com.epb.pst.entity.SaexgMas;
import com.solrolin.app.saexgn.upload.SaexgBatchPostDlg;
import com.solrolin.epbmsg.EpbSimpleMessenger;

import java.math.BigDecimal;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BatchpostAction extends SingleSelectUpdateAction {

    public static final String MSG_ID_3 = "No items.";

    /**
     * Runs with the selected bean, which is cast to SaexgMas; a bean of another type throws here
     * and ends in the catch block below.
     */
    public final void update(Object beanCopyToUpdate) {
        try {
            final ApplicationHome applicationHome = super.getApplicationHome();
            // Without an application home the action silently does nothing.
            if (applicationHome == null) {
                return;
            }

            // Read reflectively as a BigDecimal and handed to the dialog as is, null included.
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, "recKey");

            
            SaexgMas saexgMasBean2 = (SaexgMas)beanCopyToUpdate;
            String sREC_KEY = "";
            // A null key leaves sREC_KEY empty, and the value is only printed.
            if(saexgMasBean2.getRecKey() != null) sREC_KEY = saexgMasBean2.getRecKey().toString();
            System.out.println("sREC_KEY="+sREC_KEY);
            
            String type = "";
            if(saexgMasBean2.getType()!=null) type =saexgMasBean2.getType().toString();
            // A null type becomes "" and is refused like any value other than "B".
            if(!("B".equals(type))){
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_IMPORT_TYPE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            
            
             String statusFlg = "";
            if(saexgMasBean2.getStatusFlg()!=null){
                statusFlg = saexgMasBean2.getStatusFlg().toString();
                
            }
            // The status must be exactly "E"; a null flag is refused the same way.
            if(!("E".equals(statusFlg))){
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_STATUS_POST"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            
            
            
            String message = "Do you want to batch post documents?";
            // Closing the dialog with its window button returns CLOSED_OPTION, which is not
            // YES_OPTION, so it counts as a no.
            int decision=javax.swing.JOptionPane.showConfirmDialog(null, message,(String)getValue(Action.NAME),javax.swing.JOptionPane.YES_NO_OPTION,javax.swing.JOptionPane.QUESTION_MESSAGE);
            if(JOptionPane.YES_OPTION != decision){
                return;
            }


            SaexgBatchPostDlg  frm = new SaexgBatchPostDlg();    
            frm.recKey = recKey;
            frm.setLocationRelativeTo(null);
            // Modality is set before showing, so setVisible blocks until the dialog closes and
            // update returns only after that.
            frm.setModal(true);
            frm.setVisible(true);
        
        
        } catch (Exception ex) {
            LOG.error("error acting", ex);
            EpbSimpleMessenger.showSimpleMessage(ex.toString());
        }
        
    }

    /**
     * No extra enablement rule; the type and status checks run only when the action is invoked.
     */
    public boolean furtherCheckEnabled(Object bean) {
        return true;
    }

    private void postInit() {
        // Called from the constructor after super returns, by which point the bundle field has
        // already been initialised.
        putValue(Action.NAME, bundle.getString("ACTION_BATCHPOST"));
    }
    private static final Log LOG = LogFactory.getLog(BatchpostAction.class);
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String STATUS_ACTIVE = "A";
    private final ResourceBundle bundle = ResourceBundle.getBundle("saexgn", BundleControl.getLibBundleControl());

    public BatchpostAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }
        
}
