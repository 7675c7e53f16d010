/*
 * Adds a confirm-then-run action that asks the server to clear the setoff of one posted record.
 * furtherCheckEnabled enables it only for a record with a non-negative recKey and status "E".
 * update() checks that the view is not being edited and has no uncommitted changes, then asks for
 * confirmation and calls the "CLEARSETOFF" document logic through the web service. On success it
 * rereads the record's timeStamp from the database into the bean, reports completion and
 * reselects.
 */
package com.solrolin.app.trucknoten;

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

public class TrucknoteClearSetoffAction extends SingleSelectUpdateAction {

    @Override
    public final void update(Object bean) {
        try {
            final ApplicationHome appHome = super.getApplicationHome();
            // Each of these three guards returns silently, with no message to the user.
            if (appHome == null) {
                return;
            }
            if (DocumentViewBuilder.isEditing(compoundView)) {
                return;
            }
            if (DocumentViewBuilder.hasUncommittedChanges(compoundView)) {
                return;
            }
            int userChoice = javax.swing.JOptionPane.showConfirmDialog(null, bundle.getString("MESSAGE_ASK_CLEAR_SETOFF"), (String) this.getValue(Action.NAME), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (JOptionPane.YES_OPTION != userChoice) {
                // do nothing
            } else {
                // furtherCheckEnabled has already rejected a null recKey, so recKey.toString()
                // below has a value.
                final BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
                final String timeStamp = (String) PropertyUtils.getProperty(bean, PROPERTY_TIME_STAMP);
                final String userId = appHome.getUserId();
                final EpbWebServiceConsumer consumer = new EpbWebServiceConsumer();
                // The current timeStamp is sent along with recKey and the user ID.
                final ReturnValueManager returnValueManager = consumer.consumeDocumentLogic(appHome.getCharset(), EpbSharedObjects.getSiteNum(), recKey.toString(), timeStamp, userId, appHome.getAppCode(), "ACTION", "CLEARSETOFF", null, null, null);
                // A null result means the service could not be reached. A result whose message ID
                // is not "OK" is shown in formatted form, and the bean is left as it was.
                if (returnValueManager == null) {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                } else {
                    if (!"OK".equals(returnValueManager.getMsgID())) {
                        EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                    } else {
                        // The table name comes from the bean's class name turned into database
                        // style, and the row is fetched by REC_KEY.
                        final String sourceTableName = StyleConvertor.toDatabaseStyle(bean.getClass().getSimpleName());
                        final String sourceSQL = "SELECT * FROM " + sourceTableName + " WHERE REC_KEY = " + recKey;
                        final List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sourceSQL);
                        // The timeStamp is refreshed only when exactly one row set comes back and
                        // it has a row. Otherwise the done message and reselect still follow.
                        if (rowSets != null && rowSets.size() == 1) {
                            if (rowSets.get(0).next()) {
                                final Map description = PropertyUtils.describe(bean);
                                for (Object key : description.keySet()) {
                                    final String propertyName = (String) key;
                                    // Of all the described properties, only timeStamp is copied
                                    // back. This keeps the bean's time stamp in step with the row
                                    // the server just changed.
                                    if (PROPERTY_TIME_STAMP.equals(propertyName)) {
                                        final String columnName = StyleConvertor.toDatabaseStyle(propertyName);
                                        final Object updatedValue = rowSets.get(0).getObject(columnName);
                                        BeanUtils.setProperty(bean, propertyName, updatedValue);
                                    }
                                }

                            }
                            rowSets.clear();

                        }
                        JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                        super.reselect();
                    }
                }
            }
        } catch (Exception ex) {
            LOG.error("error acting", ex);
        }
    }

    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            // A null or negative recKey disables the action. For example, -1 returns false, while
            // 0 passes this check.
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            }
            // BeanUtils.getProperty returns the property as a String, so a Character 'E' status
            // becomes "E" and matches STATUS_POSTED.
            final String statusFlgString = BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG);
            if (STATUS_POSTED.equals(statusFlgString)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }
    private final static Log LOG = LogFactory.getLog(TrucknoteClearSetoffAction.class);
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String STATUS_POSTED = "E";
    private final ResourceBundle bundle = ResourceBundle.getBundle("trucknoten", BundleControl.getAppBundleControl());

    /**
     * postInit runs in the constructor body after the bundle field is initialized.
     */
    private void postInit() {
        this.putValue(Action.NAME, bundle.getString("ACTION_CLEAR_SETOFF"));
    }

    public TrucknoteClearSetoffAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }
}
