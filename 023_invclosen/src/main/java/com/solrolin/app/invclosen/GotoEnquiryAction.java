/*
 * Opens the STOREDTL application for the selected row. act wraps the selected object in a
 * GotoEnquiryActionValueContext. It stores that context in the argument map under the ValueContext
 * class name and launches STOREDTL with a variable built from the current ApplicationHome.
 */
package com.solrolin.app.invclosen;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.SingleSelectAction;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GotoEnquiryAction extends SingleSelectAction {

    private static final Log LOG = LogFactory.getLog(GotoEnquiryAction.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("invclosen", BundleControl.getAppBundleControl());

    public GotoEnquiryAction(final View view, final Block block) {
        super(view, block);
        // Field initializers run after super returns, so bundle is already loaded when postInit
        // reads the label.
        postInit();
    }

    @Override
    public void act(Object o) {
        // With nothing selected or no ApplicationHome available the action does nothing.
        if (o == null) {
            return;
        }

        ApplicationHome aHome = super.getApplicationHome();
        if (aHome == null) {
            return;
        }
        final Map<String, Object> arguments = new HashMap<String, Object>();
        final GotoEnquiryActionValueContext vc = new GotoEnquiryActionValueContext(o);
        arguments.put(ValueContext.class.getName(), vc);


        ApplicationHomeVariable appHomeVar = new ApplicationHomeVariable(aHome);
        EpbApplicationUtility.callEpbApplication("STOREDTL", arguments, appHomeVar);

    }

    private void postInit() {
        // The action's display name comes from the ACTION_GOTO_ENQUIRY key of the invclosen
        // bundle.
        this.putValue(NAME, bundle.getString("ACTION_GOTO_ENQUIRY"));
    }
}
