/*
 * Runs the server-side COPYQTY logic on the selected record and then refreshes it. update checks
 * for an application home, editing mode and no unsaved changes, then asks the user to confirm.
 * Only after a yes does it call the web service with the record's rec key, time stamp and user. On
 * an OK reply it re-reads the record's row by rec key, copies that row's time stamp onto the bean,
 * reports completion and reselects. furtherCheckEnabled enables the action only for records with a
 * non-negative rec key and status A or L; exceptions in either method are logged, not shown.
 */
package com.solrolin.app.picklistn;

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

public class PicklistCopyQtyAction extends SingleSelectUpdateAction {

    /**
     * Each early return leaves the record untouched, and every dialog is titled with the action's
     * name.
     */
    public final void update(Object beanCopyToUpdate) {
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            } else if (!DocumentViewBuilder.isEditing(compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_EDITING_MODE_REQUIRED_FOR_COPYQTY"),
                        (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            } else if (DocumentViewBuilder.hasUncommittedChanges(compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_COMMIT_CHANGES_BEFORE_COPYQTY"),
                        (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            int decision = JOptionPane.showConfirmDialog(null, bundle.getString("MESSAGE_ASK_COPYQTY"),
                    (String) getValue(Action.NAME), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (JOptionPane.YES_OPTION != decision) {
                return;
            }
            // A null rec key would fail at toString below and end up in the catch block;
            // furtherCheckEnabled keeps the action disabled for such records.
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            String timeStamp = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TIME_STAMP);
            String userId = applicationHome.getUserId();
            // "ACTION" and "COPYQTY" select the document logic to run; the last three arguments
            // are passed as null.
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeDocumentLogic(applicationHome.getCharset(), EpbSharedObjects.getSiteNum(), recKey.toString(),
                    timeStamp, userId, applicationHome.getAppCode(), "ACTION", "COPYQTY", null, null, null);
            // A null manager is treated as a failure to reach the web service; a reply whose
            // message ID is not "OK" shows the service's formatted message instead, and both stop
            // before the refresh.
            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), (String) getValue(Action.NAME),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            } else if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
            // The table name comes from the bean's class name in database style, and the rec key
            // is written into the SQL as its numeric text.
            String tableName = StyleConvertor.toDatabaseStyle(beanCopyToUpdate.getClass().getSimpleName());
            String sql = "SELECT * FROM " + tableName + " WHERE REC_KEY = " + recKey;
            List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql);
            // The bean is refreshed only when exactly one row set comes back and it has a row;
            // otherwise the done message still appears.
            if (rowSets != null && rowSets.size() == 1 && rowSets.get(0).next()) {
                Map description = PropertyUtils.describe(beanCopyToUpdate);
                // Every property is visited but only timeStamp is copied, so the bean keeps its
                // other values and picks up the time stamp the service left on the row.
                for (Object key : description.keySet()) {
                    String fieldName = (String) key;
                    if (PROPERTY_TIME_STAMP.equals(fieldName)) {
                        String columnName = StyleConvertor.toDatabaseStyle(fieldName);
                        Object value = rowSets.get(0).getObject(columnName);
                        BeanUtils.setProperty(beanCopyToUpdate, fieldName, value);
                    }
                }
                rowSets.clear();
            }
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) getValue(Action.NAME),
                    JOptionPane.INFORMATION_MESSAGE);
            // Reselecting reloads the record so the screen shows the values the service changed.
            super.reselect();
        } catch (Exception ex) {
            LOG.error("error acting", ex);
        }
    }

    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            // Null or negative rec keys disable the action; the buffering threads in this package
            // treat a negative key as a new, unsaved record.
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            }
            // BeanUtils returns the property as a string, so the flag is compared with the
            // one-letter status codes.
            String statusFlgString = BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG);
            return STATUS_ACTIVE.equals(statusFlgString)
                    || STATUS_LOCKED.equals(statusFlgString);
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
        }
        return false;
    }

    /**
     * Runs from the constructor after the super call, when the bundle field is already set, and
     * names the action from the bundle.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_COPYQTY"));
    }

    public PicklistCopyQtyAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }
    private static final Log LOG = LogFactory.getLog(PicklistCopyQtyAction.class);
    
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    
    private static final String STATUS_ACTIVE = "A";
    private static final String STATUS_LOCKED = "L";
    /**
     * Instance field initializers run before the constructor body, so postInit can read this
     * bundle.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("picklistn", BundleControl.getAppBundleControl());
}
