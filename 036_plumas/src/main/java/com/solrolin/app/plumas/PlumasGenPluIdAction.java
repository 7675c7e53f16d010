/*
 * Swing action that asks the user for a PLU id through PlumasGenPluIdView. It then reruns the
 * compound view's enquiry filtered to that id. The label comes from the "plumas" resource bundle,
 * set once by the constructor.
 */
package com.solrolin.app.plumas;

import com.epb.framework.ApplicationHome;
import com.epb.framework.BundleControl;
import com.epb.framework.CriteriaItem;
import com.epb.framework.EnquiryViewBuilder;
import com.epb.framework.View;

import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.AbstractAction;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PlumasGenPluIdAction extends AbstractAction {

    private static final String PROPERTY_PLU_ID = "pluId";
    private static final Log LOG = LogFactory.getLog(PlumasGenPluIdAction.class);
    private final View compoundView;
    /**
     * Loaded with the application bundle control and read in postInit for the action label.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("plumas", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;

    public PlumasGenPluIdAction(View compoundView, ApplicationHome applicationHome) {
        this.applicationHome = applicationHome;
        this.compoundView = compoundView;

        // Must run after the fields are set, since it reads bundle to set the NAME property.
        postInit();
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        try {

            // A null or empty result is treated as nothing to query, and the view is left as it
            // was.
            final String pluId = PlumasGenPluIdView.showDialog(applicationHome);
            if (pluId == null || pluId.isEmpty()) {
                return;
            }
            // The single criterion is pluId equal to the returned value, passed as preloaded
            // criteria to the view's query.
            final Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
            CriteriaItem criteriaItem = new CriteriaItem(PROPERTY_PLU_ID, String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(pluId);

            criteriaItems.add(criteriaItem);
            EnquiryViewBuilder.queryWithPreloaded(compoundView, criteriaItems);
            criteriaItems.clear();

        } catch (Exception ex) {
            // Failures from the dialog or query are logged and not rethrown, so the event thread
            // keeps running.
            LOG.error("error generating", ex);
        }

    }

    private void postInit() {
        this.putValue(NAME, bundle.getString("ACTION_GENERATE_PLU_ID"));
    }
}
