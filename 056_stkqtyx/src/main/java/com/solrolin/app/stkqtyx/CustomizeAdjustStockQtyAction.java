/*
 * Provides a single-selection action that opens the stock quantity adjustment dialog for the
 * selected row's store, stock item and five attributes. act needs an application home and a
 * StkqtyInfoBean. It looks up the store record and stops with an information message if the store
 * is missing, if its auto-adjust flag is Y, or if the user lacks the ROBADJ privilege on STKMAS.
 * Otherwise it passes the row's keys in a map to STKQTYXQtyAdjDialog, together with a wrapper
 * around the application home. The action's display name comes from the stkqtyx resource bundle
 * and is set during construction.
 */
package com.solrolin.app.stkqtyx;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.SingleSelectAction;
import com.epb.framework.View;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Storemas;
import com.solrolin.app.stkqtyx.ui.STKQTYXQtyAdjDialog;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomizeAdjustStockQtyAction extends SingleSelectAction{
    
    private static final Log LOG = LogFactory.getLog(CustomizeAdjustStockQtyAction.class);    
    private final ResourceBundle bundle = ResourceBundle.getBundle("stkqtyx", BundleControl.getAppBundleControl());
    
    /**
     * The bundle field is initialised before this constructor body runs, so postInit can read the
     * action name from it right after the superclass constructor returns.
     */
    public CustomizeAdjustStockQtyAction(View compoundView, Block coupledBlock) {
        super(compoundView, coupledBlock);
        this.postInit();
    }
    /**
     * Any other kind of selected bean, or a missing application home, makes the action return
     * silently with no message.
     */
    public final void act(Object bean) {
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            if(!(bean instanceof StkqtyInfoBean)){
                return;
            }
            final String storeId = ((StkqtyInfoBean)bean).getStoreId();
            final String stkId = ((StkqtyInfoBean)bean).getStkId();
            final String stkattr1 = ((StkqtyInfoBean)bean).getStkattr1();
            final String stkattr2 = ((StkqtyInfoBean)bean).getStkattr2();
            final String stkattr3 = ((StkqtyInfoBean)bean).getStkattr3();
            final String stkattr4 = ((StkqtyInfoBean)bean).getStkattr4();
            final String stkattr5 = ((StkqtyInfoBean)bean).getStkattr5();
            // The store is read from local persistence by its id; only the first row returned is
            // used.
            final List<Object> entities = LocalPersistence.getResultList(Storemas.class, "SELECT * FROM STOREMAS WHERE STORE_ID = ?", new Object[]{storeId});
                if(entities == null || entities.isEmpty()){
                    return;
                }
            final Storemas storemas = (Storemas) entities.get(0);
            entities.clear();
            // A null auto-adjust flag is read as N, so such stores go on to the privilege check;
            // only a flag of Y, or a null entity, shows the message and stops.
            if(storemas == null || "Y".equals(storemas.getAutoAdj() == null ? "N" : storemas.getAutoAdj().toString())){
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_NO_AUTOADJ_STORE"), (String)this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }/*check store autoadj*/
            // The privilege is checked against the fixed STKMAS code, not the running
            // application's code, for the current user and location.
            final boolean canRobAdj = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "STKMAS", "ROBADJ");
            if(!canRobAdj){
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_NO_PRIVILEGE_ADJUST_QTY"), (String)this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }/*check privilege*/

            // Keys are upper-case column names that the dialog receives; attribute values are put
            // in as read from the row, including null.
            final Map<String, Object> pareMaps = new HashMap<>();
            pareMaps.put("STORE_ID", storeId);
            pareMaps.put("STK_ID", stkId);
            pareMaps.put("STKATTR1", stkattr1);
            pareMaps.put("STKATTR2", stkattr2);
            pareMaps.put("STKATTR3", stkattr3);
            pareMaps.put("STKATTR4", stkattr4);
            pareMaps.put("STKATTR5", stkattr5);
            final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
            final STKQTYXQtyAdjDialog dialog = new STKQTYXQtyAdjDialog(applicationHomeVariable, pareMaps);
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
        } catch (Throwable throwable) {
            // Every failure is logged at the globally configured level and also shown to the user,
            // so the action never propagates an exception to the caller.
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    private void postInit(){
        this.putValue(Action.NAME, bundle.getString("ACTION_ADJUST_STOCK_QUANTITY"));
    }
}
