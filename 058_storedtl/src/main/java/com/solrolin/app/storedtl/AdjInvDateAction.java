/*
 * Lets a user holding the ADJDATE privilege change the date of the selected inventory posting
 * through a web service call. The constructor loads the storedtl bundle and sets the action name
 * from it. act reads invPostKey and docDate from the selected bean and shows AdjInvDateDialog
 * seeded with them. If a different date is chosen, act sends the key and the new date to the
 * service and reports the outcome.
 */
package com.solrolin.app.storedtl;

import com.epb.ap.ReturnValueManager;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.SingleSelectAction;
import com.epb.framework.View;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AdjInvDateAction extends SingleSelectAction {

    private static final Log LOG = LogFactory.getLog(AdjInvDateAction.class);
    private static final String PROPERTY_INV_POST_KEY = "invPostKey";
    private static final String PROPERTY_DOC_DATE = "docDate";
    /**
     * Loaded before postInit runs, because postInit reads the action name from it; it also
     * supplies the success message.
     */
    private final ResourceBundle bundle;

    public AdjInvDateAction(View compoundView, Block block) {
        super(compoundView, block);
        bundle = ResourceBundle.getBundle("storedtl", BundleControl.getAppBundleControl());
        postInit();
    }

    @Override
    public void act(Object bean) {
        if (bean == null) {
            return;
        }

        final ApplicationHome applicationHome = super.getApplicationHome();

        if (applicationHome == null) {
            return;
        }

        // A user without the ADJDATE privilege gets no feedback; the action simply ends here.
        boolean periodErrPrivilege = EpbApplicationUtility.checkPrivilege(
                applicationHome.getUserId(),
                applicationHome.getLocId(),
                applicationHome.getAppCode(),
                "ADJDATE");

        if (!periodErrPrivilege) {
            return;
        }

        final BigInteger invPostKey;
        final Date docDate;

        // Both values are read reflectively, so a bean lacking these properties or holding other
        // types makes the action log the error and stop.
        try {
            invPostKey = (BigInteger) PropertyUtils.getProperty(bean, PROPERTY_INV_POST_KEY);
            docDate = (Date) PropertyUtils.getProperty(bean, PROPERTY_DOC_DATE);
        } catch (Exception ex) {
            LOG.error("error getting properties", ex);
            return;
        }

        Map<String, Object> parameterMap = new HashMap<String, Object>();
        parameterMap.put("INV_POST_KEY", invPostKey);
        parameterMap.put("DOC_DATE", docDate);
        AdjInvDateDialog dialog = new AdjInvDateDialog(parameterMap);
        // The action name set in postInit serves as the dialog title; the dialog's result is read
        // only after this call returns.
        View.showDialog(dialog, (String) getValue("Name"));

        if (dialog.isCancelled()) {
            return;
        }

        // The service is called only when both dates are present and Date.equals, which compares
        // exact milliseconds, finds them different; otherwise nothing is sent and no message
        // appears.
        if (docDate != null
                && dialog.getAdjDate() != null) {
            if (!docDate.equals(dialog.getAdjDate())) {
                final String charset = applicationHome.getCharset();
                final String adjDateString = dialog.getAdjDate() == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(dialog.getAdjDate());
                // The key is sent as its decimal string and the date as yyyy-MM-dd, so the time of
                // day is dropped.
                final ReturnValueManager returnValueManager =
                        new EpbWebServiceConsumer().consumeInvDateAdj(charset, invPostKey.toString(), adjDateString);

                if (returnValueManager == null) {
                    EpbSimpleMessenger.showSimpleMessage("Error talking to web service");
                    return;
                }
                // Any message ID other than OK counts as failure, and its formatted details are
                // shown.
                if (!returnValueManager.getMsgID().equals("OK")) {
                    EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                    return;
                }

                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_SUCCEEDED"), (String) getValue("Name"), JOptionPane.INFORMATION_MESSAGE);
            }
        }

    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_ADJ_DATE"));
    }
}
