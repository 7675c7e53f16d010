/*
 * Provides the change-discount action for a document-value record. It first checks that the
 * document view is in editing mode with nothing uncommitted, then confirms the record has lines.
 * It asks for a new discount in DocvaluelineChangeDiscView, converts it with
 * Calculator.getNetDiscount and sends it to the BATCHCHANGEDISC document logic through
 * EpbWebServiceConsumer. Enablement is decided separately by furtherCheckEnabled, which requires a
 * non-negative record key and an active status flag. On success the block is reselected; each
 * failure path ends with a message, a log entry or a silent return instead of a thrown exception.
 */
package com.solrolin.app.docvalueadjn;

import com.epb.ap.ReturnValueManager;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.SingleSelectUpdateAction;
import com.epb.framework.View;
import com.epb.pst.entity.Docvalueline;
import com.epb.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.maths.Calculator;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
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

public class DocvaluelineChangeDiscAction extends SingleSelectUpdateAction {

    /**
     * Works on the copy of the selected bean; any exception, including failed casts and remote
     * errors, is caught and logged, so the caller never sees a failure.
     */
    @SuppressWarnings("unchecked")
    public final void update(Object beanCopyToUpdate) {
        try {
            final ApplicationHome applicationHome = super.getApplicationHome();
            // Without an application home there is no user, charset or app code for the remote
            // call, so the action does nothing.
            if (applicationHome == null) {
                return;
            }
            // The view must be in editing mode and must have no uncommitted changes; each failed
            // check shows its own bundle message under the action's name and stops.
            if (!DocumentViewBuilder.isEditing(super.compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_EDITING_MODE_REQUIRED_FOR_CHANGE"), (String) super.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            } else if (DocumentViewBuilder.hasUncommittedChanges(super.compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_COMMIT_CHANGES_BEFORE_CHANGE"), (String) super.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Record key and timestamp are read from the bean and passed as they are to the
            // document logic call below.
            final BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            final String timeStamp = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TIME_STAMP);
            final String userId = applicationHome.getUserId();
            final List<Docvalueline> jobinlines = new ArrayList<Docvalueline>();
            // Loads the lines whose MAS_REC_KEY is this record's key; a record with no lines ends
            // the action silently, before any dialog opens.
            final List list =
                EPBRemoteFunctionCall.pullEntities(
                "SELECT *" +
                " FROM DOCVALUELINE" +
                " WHERE MAS_REC_KEY = ?", new Object[]{recKey}, Docvalueline.class);
            if (list == null || list.isEmpty()) {
                return;
            }
            for (Object element : list) {
                jobinlines.add((Docvalueline) element);
            }
            list.clear();
            final Map<String, Object> parameterMap = new HashMap<String, Object>();

            // The dialog receives the record key under REC_KEY in its own copy of this map.
            parameterMap.put("REC_KEY", recKey);
            final DocvaluelineChangeDiscView docvaluelineChangeDiscView = new DocvaluelineChangeDiscView(applicationHome, parameterMap);

            View.showDialog(docvaluelineChangeDiscView, (String) super.getValue(Action.NAME));
            // isCancelled stays true unless the dialog's OK path closed it, so any other way of
            // closing stops here.
            if (docvaluelineChangeDiscView.isCancelled()) {
                return;
            }
            final String newDisc = docvaluelineChangeDiscView.getNewDisc();
            if (newDisc == null || newDisc.trim().length() == 0) {
                return;
            }
            // The dialog's OK path only closes for text that getNetDiscount turned into a number,
            // so this parses the same accepted text again; the result is sent as its string form
            // through concatenation.
            BigDecimal newDiscNum = Calculator.getNetDiscount(newDisc);
            // Arguments in order: charset, site number, record key as text, timestamp, user, app
            // code, the fixed pair ACTION and BATCHCHANGEDISC, the discount, and two nulls.
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeDocumentLogic(applicationHome.getCharset(),
                EpbSharedObjects.getSiteNum(),
                recKey.toString(),
                timeStamp,
                userId, applicationHome.getAppCode(), "ACTION", "BATCHCHANGEDISC", newDiscNum +  "", null, null);
            // A null result is reported as a failure to talk to the web service.
            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(null,
                    bundle.getString("MESSAGE_ERR_TALK_WS"),
                    (String) super.getValue(Action.NAME),
                    JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Any message id other than OK is shown with the formatted details of the return
            // value, and the block is not reselected.
            if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), null, JOptionPane.INFORMATION_MESSAGE);
            // Reselecting reloads the current record so the changed discounts appear.
            super.reselect();
        } catch (Exception ex) {
            LOG.error("error acting", ex);
        }
    }

    /**
     * Enabled only for beans with a non-null, non-negative recKey whose statusFlg, read as a
     * string, equals A; any failure while reading properties disables the action.
     */
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            final BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            }
            final String statusFlgString = BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG);
            return STATUS_ACTIVE.equals(statusFlgString);
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }

    /**
     * Sets the action's display name from the library bundle; the constructor calls it once, after
     * the superclass is set up.
     */
    private void postInit() {
        super.putValue(Action.NAME, bundle.getString("ACTION_CHANGE_DISC"));
    }

    public DocvaluelineChangeDiscAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }
    private static final Log LOG = LogFactory.getLog(DocvaluelineChangeDiscAction.class);
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    /**
     * DocvaluemasDefaultsApplier gives new masters this same status character.
     */
    private static final String STATUS_ACTIVE = "A";
    private final ResourceBundle bundle = ResourceBundle.getBundle("docvalueadjn", BundleControl.getLibBundleControl());
}
