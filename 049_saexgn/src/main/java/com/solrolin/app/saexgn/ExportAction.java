package com.solrolin.app.saexgn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.SingleSelectUpdateAction;
import com.epb.framework.View;
import com.solrolin.app.saexgn.upload.SaexgExportDlg;
import com.solrolin.epbmsg.EpbSimpleMessenger;

import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExportAction extends SingleSelectUpdateAction {

    public static final String MSG_ID_3 = "No items.";

    public final void update(Object beanCopyToUpdate) {
        try {
             final ApplicationHome applicationHome = super.getApplicationHome();
             if (applicationHome == null) {
                 return;
             }
             
             SaexgExportDlg saexgExportDlg = new SaexgExportDlg();
             // The bean is set on the dialog before it is shown, so it is already there once the
             // dialog becomes visible.
             saexgExportDlg.beanCopyToUpdate = beanCopyToUpdate;
             saexgExportDlg.setLocationRelativeTo(null);
             // Because the dialog is modal, setVisible blocks until the user closes it.
             saexgExportDlg.setModal(true);
             saexgExportDlg.setVisible(true);
            
        } catch (Exception ex) {
          LOG.error("error acting", ex);
          EpbSimpleMessenger.showSimpleMessage(ex.toString());
        }
        
    }

    public boolean furtherCheckEnabled(Object bean) {
        return true;
    }

    private void postInit() {
        // Runs after the bundle field is initialised, since instance initialisers run before the
        // constructor body calls postInit.
        putValue(Action.NAME, bundle.getString("ACTION_EXPORT"));
    }
    
    private static final Log LOG = LogFactory.getLog(ExportAction.class);
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String STATUS_ACTIVE = "A";
    private final ResourceBundle bundle = ResourceBundle.getBundle("saexgn", BundleControl.getLibBundleControl());

    public ExportAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }
        
}
