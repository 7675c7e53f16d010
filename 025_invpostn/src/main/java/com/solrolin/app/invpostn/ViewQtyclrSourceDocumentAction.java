/*
 * Opens another application for the source document of the selected row. The application is named
 * by the row's srcCode, and the row's srcRecKey is passed to it as the REC_KEY argument.
 */
package com.solrolin.app.invpostn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.SingleSelectAction;
import com.epb.framework.View;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

// opens the source document of the selected quantity clearing row in its own application
public class ViewQtyclrSourceDocumentAction extends SingleSelectAction {

    private static final Log LOG = LogFactory.getLog(ViewQtyclrSourceDocumentAction.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("invpostn", BundleControl.getAppBundleControl());

    public ViewQtyclrSourceDocumentAction(final View view, final Block block) {
        super(view, block);
        this.putValue(NAME, bundle.getString("ACTION_VIEW_SOURCE"));
    }

    @Override
    public void act(Object o) {
        // No selected row, no application home, or a missing srcCode or srcRecKey each end the
        // action silently, with no message.
        if (o == null) {
            return;
        }
        ApplicationHome aHome = super.getApplicationHome();
        if (aHome == null) {
            return;
        }
        try {
            // srcCode doubles as the code of the application to open.
            String srcCode = (String) PropertyUtils.getProperty(o, "srcCode");
            Object srcRecKey = PropertyUtils.getProperty(o, "srcRecKey");
            if (srcCode == null || srcRecKey == null) {
                return;
            }
            final Map<String, Object> arguments = new HashMap<String, Object>();
            // The target application receives the key under the argument name "REC_KEY".
            arguments.put("REC_KEY", srcRecKey);
            // A new ApplicationHomeVariable wraps the current home, so the opened application gets
            // this application's home values.
            EpbApplicationUtility.callEpbApplication(srcCode, arguments, new ApplicationHomeVariable(aHome));
        } catch (Exception ex) {
            // Failures reading the row or opening the application are only logged.
            LOG.error("error viewing source document", ex);
        }
    }
}
