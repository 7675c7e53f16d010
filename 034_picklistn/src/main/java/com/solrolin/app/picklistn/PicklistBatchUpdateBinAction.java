/*
 * Adds a single-record action that sends a bin id chosen by the user to the server-side
 * BATCHUPDATEBIN document logic. update refuses to run while edits are pending, asks for
 * confirmation and lets the user pick from the warehouse bin list. It then calls the web service
 * with the record key and timestamp. On success it re-reads the record's timestamp into the bean
 * and reselects. furtherCheckEnabled limits the action to saved records in status A or L.
 */
package com.solrolin.app.picklistn;

import com.epb.ap.ReturnValueManager;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.LOVViewBuilder;
import com.epb.framework.SingleSelectUpdateAction;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.epb.persistence.StyleConvertor;
import com.epb.persistence.lov.LOVBeanMarks;
import com.epb.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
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

public class PicklistBatchUpdateBinAction extends SingleSelectUpdateAction {

    private static final Log LOG = LogFactory.getLog(PicklistBatchUpdateBinAction.class);
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String STATUS_ACTIVE = "A";
    private static final String STATUS_LOCKED = "L";
    private final ResourceBundle bundle = ResourceBundle.getBundle("picklistn", BundleControl.getAppBundleControl());
    
    /**
     * Instance fields such as bundle are set up after super returns, so postInit can read the
     * bundle here.
     */
    public PicklistBatchUpdateBinAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }

    public final void update(Object beanCopyToUpdate) {
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            // The action refuses to run while the screen has uncommitted changes, and tells the
            // user to commit first.
            if (DocumentViewBuilder.hasUncommittedChanges(this.compoundView)) {
                JOptionPane.showMessageDialog(null,
                        bundle.getString("MESSAGE_COMMIT_CHANGES_BEFORE_BATCHUPDATEBIN"),
                        (String) super.getValue(Action.NAME),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            
            int javaSucks = -1;
            javaSucks = JOptionPane.showConfirmDialog(null,
                    bundle.getString("MESSAGE_ASK_BATCHUPDATEBIN"),
                    (String) super.getValue(Action.NAME),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);
            
            // JOptionPane.NO_OPTION is 1, so only a No answer returns here.
            if (1 == javaSucks) {
                return;
            }
            
            // recKey and timeStamp go to the server with the call. A null recKey throws at
            // toString below, and the catch logs it.
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            String timeStamp = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TIME_STAMP);

            String user = applicationHome.getUserId();
            
            // Cancelling the bin list or choosing a blank id ends the action with no message.
            String binId = getBinId(applicationHome);
            if (binId == null || binId.trim().length() == 0) {
                return;
            }
            // Parameters take the name^=^value form, so bin B01 becomes BIN_ID^=^B01.
            String paramValue = "BIN_ID^=^" + binId;

            String charset = applicationHome.getCharset();
            // The site number comes from EpbSharedObjects and the user and app code from the
            // application home. The last two arguments are null.
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeDocumentLogic(
                    charset,
                    EpbSharedObjects.getSiteNum(),
                    recKey.toString(),
                    timeStamp,
                    user,
                    applicationHome.getAppCode(),
                    "ACTION",
                    "BATCHUPDATEBIN",
                    paramValue,
                    null,
                    null);
            // A null result is reported with the MESSAGE_ERR_TALK_WS text, and nothing is
            // refreshed.
            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(null,
                        bundle.getString("MESSAGE_ERR_TALK_WS"),
                        (String) super.getValue(Action.NAME),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Any message id other than OK is shown through the formatted return information, and
            // the bean and block are left as they were.
            if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(
                        returnValueManager));
                return;
            }
            // The table name is the bean class's simple name converted to database style. The row
            // is then pulled by its record key through the remote call.
            String tableName = StyleConvertor.toDatabaseStyle(beanCopyToUpdate.getClass().getSimpleName());
            String sql = "SELECT * FROM " + tableName
                    + " WHERE REC_KEY = " + recKey;
            List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql);
            // The bean is changed only when exactly one row set comes back holding a row. Even
            // then only timeStamp is copied, from the column of the same name in database style,
            // so other properties keep their values.
            if (rowSets != null && rowSets.size() == 1 && rowSets.get(0).next()) {
                Map<String, Object> describe = PropertyUtils.describe(beanCopyToUpdate);
                for (Object obj : describe.keySet()) {
                    String fieldName = (String) obj;
                    if (PROPERTY_TIME_STAMP.equals(fieldName)) {
                        String dbFieldName = StyleConvertor.toDatabaseStyle(fieldName);
                        Object value = rowSets.get(0).getObject(dbFieldName);
                        BeanUtils.setProperty(beanCopyToUpdate, fieldName, value);
                    }
                }
                rowSets.clear();
            }
            JOptionPane.showMessageDialog(null,
                    bundle.getString("MESSAGE_DONE"),
                    (String) super.getValue(Action.NAME),
                    JOptionPane.INFORMATION_MESSAGE);
            // showMessageDialog is modal, so the reselect runs only after the user closes the done
            // message.
            super.reselect();
            
        } catch (Exception ex) {
            // Failures after the confirmation are only logged and not shown to the user.
            LOG.error("error acting", ex);
        }
    }

    /**
     * Shows the bin list of values with the application home as its only value context and no
     * preset selections. It returns the first selected value as the bin id, or null when the
     * dialog returns nothing.
     */
    private String getBinId(ApplicationHome applicationHome) {
        List<String> recoveringSelections = new ArrayList<String>();
        Object[] recoveringSelectionKeys = recoveringSelections.toArray();
        ValueContext[] rcvca = new ValueContext[]{applicationHome};
        Object[] selectedValues = LOVViewBuilder.showLOVDialog("Bin ID",
                LOVBeanMarks.WHBINMAS(),
                rcvca,
                false,
                "",
                recoveringSelectionKeys);
        Arrays.fill(rcvca, null);
        if (selectedValues == null) {
            return null;
        }
        List<String> lineNos = new ArrayList<String>();
        for (Object o : selectedValues) {
            String lineNo = (String) o;
            lineNos.add(lineNo);
        }
        return lineNos.get(0);
    }

    /**
     * The action is enabled only for saved records with a non-negative recKey whose statusFlg
     * reads A or L. Errors in reading these disable it.
     */
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            }
            // BeanUtils.getProperty gives the value as a string, so a Character status 'A' matches
            // "A".
            String statusFlgString = BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG);
            return STATUS_ACTIVE.equals(statusFlgString)
                    || STATUS_LOCKED.equals(statusFlgString);
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }

    /**
     * Sets the action's shown name from the ACTION_BATCHUPDATEBIN bundle entry.
     */
    private void postInit() {
        this.putValue(Action.NAME, bundle.getString("ACTION_BATCHUPDATEBIN"));
    }
}
