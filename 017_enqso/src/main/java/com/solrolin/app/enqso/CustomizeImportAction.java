/*
 * Opens a customize-import dialog for the ENQSO application, built from the current session's
 * charset, organisation, location and user. The action is enabled only while the current user
 * holds the BATCHDUEDATE privilege for ENQSO at the current location. Its label, icon and
 * descriptions are set once in the constructor from the enqso resource bundle, and any failure
 * while opening the dialog is logged rather than passed on.
 */
package com.solrolin.app.enqso;

import com.epb.framework.BundleControl;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.epb.persistence.utl.BusinessUtility;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.internal.CustomizeImportDialog;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomizeImportAction extends AbstractAction {

    public void initialize(ValueContext[] valueContexts) {
        
    }

    public void actionPerformed(ActionEvent ae) {
        try {
            
            // The dialog gets its whole session context from this object, so every field must be
            // filled before the dialog is constructed.
            ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
            applicationHomeVariable.setHomeAppCode("ENQSO");
            applicationHomeVariable.setHomeCharset(EpbSharedObjects.getCharset());
            applicationHomeVariable.setHomeOrgId(EpbSharedObjects.getOrgId());
            applicationHomeVariable.setHomeLocId(EpbSharedObjects.getLocId());
            applicationHomeVariable.setHomeUserId(EpbSharedObjects.getUserId());
            
            CustomizeImportDialog dialog = null;
            dialog = new CustomizeImportDialog(applicationHomeVariable);
            
            // Passing null centres the dialog on the screen rather than on a parent window.
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
        } catch (Throwable throwable) {
            // Throwable is caught so that no error escapes into the Swing event thread; the user
            // sees nothing and only the log records it.
            LOG.error("error acting", throwable);
        }
    }

    @Override
    public boolean isEnabled() {
        // The privilege is queried on every call, not cached, so the result follows the current
        // user and location.
        boolean batchimportPri = BusinessUtility.checkPrivilege(EpbSharedObjects.getUserId(), EpbSharedObjects.getLocId(), "ENQSO", "BATCHDUEDATE");
        if (batchimportPri) {
            return true;
        } else {
            return false;
        }
    }

    public void cleanup() {
    }
    private static final Log LOG = LogFactory.getLog(CustomizeImportAction.class);
    /**
     * Instance initialisers run before the constructor body, so the bundle is ready when postInit
     * reads it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqso", BundleControl.getAppBundleControl());

    public CustomizeImportAction(View compoundView) {
        postInit();
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_IMPORT"));
        // The icon is loaded from the classpath; if the resource is absent, getResource returns
        // null and constructing the action fails.
        putValue(Action.SMALL_ICON, new ImageIcon(getClass().getResource("/com/solrolin/epbtls/internal/resources/download16.png")));
        // The tooltip and long description reuse the name put just above, so that line must come
        // first.
        putValue(Action.SHORT_DESCRIPTION, getValue(Action.NAME));
        putValue(Action.LONG_DESCRIPTION, getValue(Action.NAME));
    }
}
