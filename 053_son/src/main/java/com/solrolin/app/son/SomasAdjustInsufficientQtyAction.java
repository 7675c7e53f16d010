/*
 * Runs a server-side "ADJUSTINSUFFICIENT" document action on the selected record, then refreshes
 * that record's time stamp from the database and reselects the view. update only proceeds when the
 * view is in editing mode with nothing uncommitted and the user confirms, and it tells the user
 * why when it stops. furtherCheckEnabled decides when the framework lets the action run: a
 * non-negative recKey and a status flag of "A". The constructor calls postInit after super so the
 * button label comes from the "son" bundle, which is created when the object is built.
 */
package com.solrolin.app.son;

import com.epb.ap.ReturnValueManager;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.SingleSelectUpdateAction;
import com.epb.framework.View;
import com.epb.persistence.StyleConvertor;
import com.epb.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.sql.RowSet;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SomasAdjustInsufficientQtyAction extends SingleSelectUpdateAction {

    /**
     * Each early exit leaves the bean unchanged, and any exception from property access, the web
     * service or the row fetch is only logged, so the user gets no message for those failures.
     */
    public final void update(Object beanCopyToUpdate) { //NOPMD
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            if (!DocumentViewBuilder.isEditing(compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_EDITING_MODE_REQUIRED_FOR_ADJUST"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Pending edits must be committed first, and this is checked before the confirmation
            // so the user is never asked about an action that cannot go ahead.
            if (DocumentViewBuilder.hasUncommittedChanges(compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_COMMIT_CHANGES_BEFORE_ADJUST"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Only an explicit Yes continues; No or closing the dialog returns without calling the
            // server.
            int decision = JOptionPane.showConfirmDialog(null, bundle.getString("MESSAGE_ASK_ADJUST"), (String) getValue(Action.NAME),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);
            if (JOptionPane.YES_OPTION != decision) {
                return;
            }
            // A null recKey would fail at recKey.toString() below and end up in the catch, but
            // furtherCheckEnabled already keeps the action disabled for such beans.
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            String timeStamp = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TIME_STAMP);
            String userId = applicationHome.getUserId();
            EpbWebServiceConsumer consumer = new EpbWebServiceConsumer();
            // Calls the document logic with the "ACTION" type, the "ADJUSTINSUFFICIENT" method and
            // no extra parameters (the three trailing nulls), keyed by site, recKey and the bean's
            // current timeStamp.
            ReturnValueManager returnValueManager = consumer.consumeDocumentLogic(
                    applicationHome.getCharset(),
                    EpbSharedObjects.getSiteNum(),
                    recKey.toString(),
                    timeStamp,
                    userId,
                    applicationHome.getAppCode(),
                    "ACTION",
                    "ADJUSTINSUFFICIENT",
                    null, null, null);
            // A null result means the web service could not be reached; a message ID other than
            // "OK" carries the server's own error, which is shown formatted. Either way nothing is
            // refreshed.
            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            } else if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
            // The table is taken from the bean's class name in database style, so the re-read hits
            // the same table as the bean's entity.
            String tableName = StyleConvertor.toDatabaseStyle(beanCopyToUpdate.getClass().getSimpleName());
            String sql = "SELECT * FROM " + tableName + " WHERE REC_KEY = "
                    + recKey;
            List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql);
            // The refresh runs only when exactly one row set comes back with a row. Otherwise the
            // bean keeps its old time stamp, but the done message and reselect still follow.
            if (rowSets != null && rowSets.size() == 1 && rowSets.get(0).next()) {
                Map description = PropertyUtils.describe(beanCopyToUpdate);
                for (Iterator it = description.keySet().iterator(); it.hasNext();) {
                    String fieldName = (String) it.next();
                    // Of all the bean's properties, only timeStamp is copied, so the bean carries
                    // the time stamp now stored after the server changed the record.
                    if (PROPERTY_TIME_STAMP.equals(fieldName)) {
                        String columnName = StyleConvertor.toDatabaseStyle(fieldName);
                        Object value = rowSets.get(0).getObject(columnName);
                        BeanUtils.setProperty(beanCopyToUpdate, fieldName, value);
                    }
                }
                rowSets.clear();
            }
            // The reselect reloads the view from the server so it shows the adjusted quantities.
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            super.reselect();
        } catch (Exception ex) { //NOPMD
            LOG.error("error acting", ex); //NOPMD
        }
    }

    public boolean furtherCheckEnabled(Object bean) {
        try {
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            // Disabled for a missing or negative key; zero still passes on to the status check.
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            } else {
                // BeanUtils returns the property converted to a String, so a Character 'A' in the
                // bean compares equal to "A".
                String statusFlgString = BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG);
                return STATUS_ACTIVE.equals(statusFlgString);
            }
        } catch (Exception ex) { //NOPMD
            LOG.error("error further checking enabled", ex); //NOPMD
            return false;
        }
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_ADJUST"));
    }
    private static final Log LOG = LogFactory.getLog(SomasAdjustInsufficientQtyAction.class); //NOPMD
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String STATUS_ACTIVE = "A";
    /**
     * Messages and the action name are read from the "son" bundle through the application bundle
     * control.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("son", BundleControl.getAppBundleControl()); //NOPMD

    public SomasAdjustInsufficientQtyAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }
}
