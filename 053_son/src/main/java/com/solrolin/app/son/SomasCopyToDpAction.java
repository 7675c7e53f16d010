/*
 * Generates a DPN document from a selected SON record and then opens it. The record must have
 * status flag "E" and a non-negative key. update requires the view to be out of editing mode with
 * nothing uncommitted, asks for confirmation, and calls the server "GENDP" action. It then finds
 * the newest traced DPN record in EP_TRACE and launches the DPN application on it. The guards
 * return silently; web service errors are shown, and any exception is only logged.
 */
package com.solrolin.app.son;

import com.epb.ap.ReturnValueManager;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.SingleSelectUpdateAction;
import com.epb.framework.View;
import com.epb.pst.entity.Dpmas;
import com.epb.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SomasCopyToDpAction extends SingleSelectUpdateAction {

    public final void update(Object beanCopyToUpdate) { //NOPMD
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            // Opposite to the other actions in this package, this one runs only while the view is
            // not being edited.
            if (DocumentViewBuilder.isEditing(compoundView)) {
                return;
            }
            if (DocumentViewBuilder.hasUncommittedChanges(compoundView)) {
                return;
            }
            // Only Yes continues; anything else ends the action before the server is called.
            int decision = JOptionPane.showConfirmDialog(null, bundle.getString("MESSAGE_CONFIRM_GEN_DPN"), (String) getValue(Action.NAME),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);
            if (JOptionPane.YES_OPTION != decision) {
                return;
            }
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            String timeStamp = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TIME_STAMP);
            EpbWebServiceConsumer consumer = new EpbWebServiceConsumer();
            // Uses the "GENDP" method with no extra parameters, keyed by site, recKey and the
            // bean's time stamp.
            ReturnValueManager returnValueManager = consumer.consumeDocumentLogic(
                    applicationHome.getCharset(),
                    EpbSharedObjects.getSiteNum(),
                    recKey.toString(),
                    timeStamp,
                    applicationHome.getUserId(),
                    applicationHome.getAppCode(),
                    ACTION,
                    "GENDP", null, null, null);
            // A null result means the web service could not be reached; any message ID other than
            // "OK" is shown as the server's formatted error.
            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            } else if (!OK.equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
            // The reselect runs before the lookup so the SON view shows its state after
            // generation, even if the DPN cannot then be opened.
            super.reselect();
            // The query reads EP_TRACE entries whose source is this SON record and whose target
            // application is DPN. It aliases MAS_REC_KEY as REC_KEY so the value lands in
            // Dpmas.recKey, and sorts by REC_KEY descending so the first entity is the target.
            List<Object> beans = EPBRemoteFunctionCall.pullEntities(
                    "SELECT MAS_REC_KEY REC_KEY FROM EP_TRACE WHERE SRC_MAS_REC_KEY = ? AND SRC_APP_CODE = ? AND APP_CODE = ? ORDER BY REC_KEY DESC",
                    new Object[]{recKey, SON, DPN},
                    Dpmas.class);
            // If no trace row exists, the action ends quietly even though generation succeeded.
            if (beans == null || beans.isEmpty()) {
                return;
            }
            // Concatenating with the empty string turns the key into text; a null key would become
            // "null".
            String targetRecKey = ((Dpmas) beans.get(0)).getRecKey() + EMPTY_STRING;
            Map<String, Object> parameters = new HashMap<String, Object>();
            // REC_KEY carries the source SON key, while the target DPN key goes in through the
            // legacy parameters below.
            parameters.put(PARAMETER_REC_KEY, recKey);
            // The variable is built from the current home and re-initialised with its own org,
            // location, charset, user and app code before it is handed to the DPN application.
            ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
            EpbApplicationUtility.initializeApplicationHomeVariable(
                    applicationHomeVariable,
                    applicationHomeVariable.getHomeOrgId(),
                    applicationHomeVariable.getHomeLocId(),
                    applicationHomeVariable.getHomeCharset(),
                    applicationHomeVariable.getHomeUserId(),
                    applicationHomeVariable.getHomeAppCode());
            OpenDocumentActionValueContext.setupLegacyParameters(parameters, DPN, targetRecKey, false);
            // Launches the DPN application on the target record using the parameters and home
            // values prepared above.
            EpbApplicationUtility.callEpbApplication(DPN, parameters, applicationHomeVariable);
        } catch (Exception ex) { //NOPMD
            LOG.error(
                    "error acting", ex); //NOPMD
        }
    }

    public boolean furtherCheckEnabled(Object bean) {
        try {
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            } else {
                String statusFlgString = BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG);
                // Only records whose status flag reads "E" enable the action.
                return STATUS_POSTED.equals(statusFlgString);
            }
        } catch (Exception ex) { //NOPMD
            LOG.error("error further checking enabled", ex); //NOPMD
            return false;
        }
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_GEN_DPN"));
    }
    private static final Log LOG = LogFactory.getLog(SomasCopyToDpAction.class); //NOPMD
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String STATUS_POSTED = "E";
    private static final String PARAMETER_REC_KEY = "REC_KEY";
    private static final String EMPTY_STRING = "";
    private static final String OK = "OK";
    private static final String ACTION = "ACTION";
    private static final String SON = "SON";
    private static final String DPN = "DPN";
    /**
     * Unlike the other actions, this bundle is loaded through the library bundle control.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("son", BundleControl.getLibBundleControl()); //NOPMD

    public SomasCopyToDpAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }
}
