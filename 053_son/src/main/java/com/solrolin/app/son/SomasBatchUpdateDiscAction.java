/*
 * Applies one new discount to chosen lines of the selected order through a server-side document
 * action. update checks editing mode and uncommitted changes and returns silently when either
 * check fails. It then asks for lines with getLineNos, a list-of-values dialog filtered by the
 * order's recKey, and for the discount with SomasBatchUpdateDiscView. It encodes both in a
 * caret-delimited parameter string for the web service and reselects on success.
 * furtherCheckEnabled allows the action only for a non-negative recKey with status flag "A".
 */
package com.solrolin.app.son;

import com.epb.ap.ReturnValueManager;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.Formatting;
import com.epb.framework.LOVViewBuilder;
import com.epb.framework.SingleSelectUpdateAction;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.epb.persistence.lov.LOVBeanMarks;
import com.epb.pst.entity.Soline;
import com.epb.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SomasBatchUpdateDiscAction extends SingleSelectUpdateAction {

    /**
     * Unlike the other actions here, the guard failures give the user no message; only web service
     * errors are reported, and exceptions are logged.
     */
    public final void update(Object beanCopyToUpdate) {
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            if (!DocumentViewBuilder.isEditing(compoundView)) {
                return;
            }
            if (DocumentViewBuilder.hasUncommittedChanges(compoundView)) {
                return;
            }
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            String timeStamp = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TIME_STAMP);
            // Multi-selection is allowed. A null result means the dialog was cancelled, and an
            // empty one means nothing was picked; both stop the action.
            List<String> lineNos = getLineNos(applicationHome, recKey, true);
            if (lineNos == null || lineNos.isEmpty()) {
                return;
            }
            // Stops when the order has no rows in SOLINE under this master key.
            List<Object> beans = EPBRemoteFunctionCall.pullEntities("SELECT * FROM SOLINE WHERE MAS_REC_KEY = ?", new Object[]{recKey}, Soline.class);
            if (beans == null || beans.isEmpty()) {
                return;
            }
            // The view is seeded with the system default discount; intValue drops any fraction, so
            // a default of 12.5 shows as 12.
            SomasBatchUpdateDiscView view = new SomasBatchUpdateDiscView(EpbCommonSysUtility.getDefDiscNum().intValue());
            View.showDialog(view, (String) getValue(Action.NAME));
            if (view.isCancelled()) {
                return;

            }
            // The number format registered as "discNum" produces the display text for DISC_CHR,
            // while DISC_NUM keeps the raw BigDecimal text.
            NumberFormat discNumNumberFormat = Formatting.getRegisteredNumberFormat("discNum");
            BigDecimal newDiscount = view.getNewDiscount();
            String a_param = PARAMETER_DISC_NUM + "^=^" + newDiscount
                    + "^" + PARAMETER_DISC_CHR + "^=^"
                    + discNumNumberFormat.format(newDiscount) + "%"
                    + "^" + PARAMETER_LINE_NO + "^ IN ^";
            // The first line number is appended bare and each later one is prefixed with a
            // backtick, so the list has no leading separator.
            int i = 0;
            for (String lineNo : lineNos) {
                a_param += (i == 0 ? lineNo : "`" + lineNo);
                i++;
            }
            EpbWebServiceConsumer consumer = new EpbWebServiceConsumer();
            // The method code is the value held in METHOD_SOLINE_UPDATE_DISCOUNT, and the encoded
            // string goes in the first parameter slot.
            ReturnValueManager returnValueManager = consumer.consumeDocumentLogic(
                    applicationHome.getCharset(),
                    EpbSharedObjects.getSiteNum(),
                    recKey.toString(),
                    timeStamp,
                    applicationHome.getUserId(),
                    applicationHome.getAppCode(),
                    ACTION,
                    METHOD_SOLINE_UPDATE_DISCOUNT,
                    a_param,
                    null,
                    null);
            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            } else if (!OK.equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
            // A reselect after an "OK" reply reloads the view so the changed line discounts are
            // shown.
            super.reselect();
        } catch (Exception ex) {
            LOG.error(
                    "error acting", ex);
        }
    }

    /**
     * Opens the Soline list-of-values dialog. It passes the application home plus a context that
     * answers with this recKey, so the lines offered belong to the current order. The empty
     * recoveringSelectionKeys array means nothing is preselected.
     */
    private List<String> getLineNos(ApplicationHome applicationHome, final BigDecimal recKey, boolean allowMultiSelection) {
        List<String> userIds = new ArrayList<String>();
        Object[] recoveringSelectionKeys = userIds.toArray();
        ValueContext valueContext = new ValueContext() {

            public String getConextName() {
                return PROPERTY_REC_KEY;
            }

            // The same recKey is returned whatever name the dialog asks for.
            public Object getContextValue(String name) {
                return recKey;
            }
        };
        ValueContext[] valueContexts = new ValueContext[]{applicationHome, valueContext};
        Object[] selections = LOVViewBuilder.showLOVDialog(
                "Soline", //  "Push Bean Name"
                LOVBeanMarks.SOLINE(),
                valueContexts,
                allowMultiSelection, //  "Allow Multiple Selection"
                "", //  "LOV Title"
                recoveringSelectionKeys //  "Default Selections"
                );
        // Clears the context array once the dialog has returned, so it no longer refers to the
        // home or the key.
        Arrays.fill(valueContexts, null);
        if (selections == null) {
            return null;
        }
        List<String> selectedLineNos = new ArrayList<String>();
        for (Object selection : selections) {
            // Each selection is cast to String; a selection of another type raises a
            // ClassCastException that reaches the catch in update.
            selectedLineNos.add((String) selection);
        }
        return selectedLineNos;
    }

    public boolean furtherCheckEnabled(Object bean) {
        try {
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            // A null or negative key disables the action before the status is read.
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            } else {
                String statusFlgString = BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG);
                return STATUS_ACTIVE.equals(statusFlgString);
            }
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_UPDATE_SELECTED_DISC"));
    }
    private static final Log LOG = LogFactory.getLog(SomasBatchUpdateDiscAction.class);
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String STATUS_ACTIVE = "A";
    private static final String OK = "OK";
    private static final String ACTION = "ACTION";
    private static final String PARAMETER_DISC_NUM = "DISC_NUM";
    private static final String PARAMETER_DISC_CHR = "DISC_CHR";
    private static final String PARAMETER_LINE_NO = "LINE_NO";
    /**
     * The method code the document logic receives for this update.
     */
    private static final String METHOD_SOLINE_UPDATE_DISCOUNT = "8";

    private final ResourceBundle bundle = ResourceBundle.getBundle("son", BundleControl.getAppBundleControl());

    public SomasBatchUpdateDiscAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }
}
