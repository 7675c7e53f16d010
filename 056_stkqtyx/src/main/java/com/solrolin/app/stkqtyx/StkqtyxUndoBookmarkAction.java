/*
 * Removes the bookmark of the selected stock row. act reads the same store, stock and attribute
 * properties as the bookmark action and finds the local bookmark's rec key with getBookmarkKey. It
 * asks the web service to run the "UNDOBOOKMARK" action for that key. Only when the reply's
 * message id is "OK" does it delete the matching local rows, show a done message and re-query the
 * view by stock id. furtherCheckEnabled enables the action only for rows whose bookmark property
 * is the star. The lookup and the delete use the same attribute filter, which skips null, empty
 * and "*", so both address the same rows.
 */
package com.solrolin.app.stkqtyx;

import com.epb.ap.ReturnValueManager;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.CriteriaItem;
import com.epb.framework.InputViewBuilder;
import com.epb.framework.SingleSelectAction;
import com.epb.framework.View;
import com.epb.persistence.LocalPersistence;
import com.epb.pst.entity.EpbBookmark;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StkqtyxUndoBookmarkAction extends SingleSelectAction {
    
    private static final Log LOG = LogFactory.getLog(StkqtyxUndoBookmarkAction.class);
    private static final String PROPERTY_STORE_ID = "storeId";
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_STKATTR1 = "stkattr1";
    private static final String PROPERTY_STKATTR2 = "stkattr2";
    private static final String PROPERTY_STKATTR3 = "stkattr3";
    private static final String PROPERTY_STKATTR4 = "stkattr4";
    private static final String PROPERTY_STKATTR5 = "stkattr5";
    private static final String PROPERTY_BOOKMARK = "bookmark";
    /**
     * Message id the web service must return before the local bookmark is deleted.
     */
    private static final String OK = "OK";
    private static final String EMPTY = "";
    /**
     * An attribute equal to "*" adds no clause to the lookup or the delete.
     */
    private static final String ASTERIST_MARK = "*";
    private static final String STAR = "\u2605";
    /**
     * Loaded once per instance; supplies ACTION_UNDO_BOOKMARK, MESSAGE_ERR_TALK_WS and
     * MESSAGE_DONE.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("stkqtyx", BundleControl.getAppBundleControl());
    
    public StkqtyxUndoBookmarkAction(View compoundView, Block block) {
        super(compoundView, block);
        this.postInit();
    }
    
    /**
     * Does nothing, with no message, for a null bean, a missing application home, unreadable
     * properties, a missing store or stock id, or no local bookmark.
     */
    @Override
    public void act(Object bean) {
        // The outer catch only logs, so a failure in the service call, the delete or the re-query
        // ends the action quietly.
        try {
            if (bean == null) {
                return;
            }
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            String storeId;
            String stkId;
            String stkattr1;
            String stkattr2;
            String stkattr3;
            String stkattr4;
            String stkattr5;
            // Each value is cast to String; a missing property or a non-String value is logged and
            // ends the action.
            try {
                storeId = (String) PropertyUtils.getProperty(bean, PROPERTY_STORE_ID);
                stkId = (String) PropertyUtils.getProperty(bean, PROPERTY_STK_ID);
                stkattr1 = (String) PropertyUtils.getProperty(bean, PROPERTY_STKATTR1);
                stkattr2 = (String) PropertyUtils.getProperty(bean, PROPERTY_STKATTR2);
                stkattr3 = (String) PropertyUtils.getProperty(bean, PROPERTY_STKATTR3);
                stkattr4 = (String) PropertyUtils.getProperty(bean, PROPERTY_STKATTR4);
                stkattr5 = (String) PropertyUtils.getProperty(bean, PROPERTY_STKATTR5);
            } catch (Exception ex) {
                LOG.error("error getting properties", ex);
                return;
            }
            // Both ids are required; null or empty for either stops the action before any lookup.
            if (storeId == null || EMPTY.equals(storeId)
                    || stkId == null || EMPTY.equals(stkId)) {
                return;
            }
            // The key comes from local storage, not from the bean. A starred row with no matching
            // local bookmark cannot be undone here, and no message says so.
            BigDecimal recKey = this.getBookmarkKey(storeId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5);
            if (recKey == null) {
                return;
            }
            // The key is sent as text together with the charset, the site number from the shared
            // objects, the user id and the app code.
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeDocumentLogic(
                    applicationHome.getCharset(),
                    EpbSharedObjects.getSiteNum(),
                    recKey.toString(),
                    null,
                    applicationHome.getUserId(),
                    applicationHome.getAppCode(),
                    "ACTION",
                    "UNDOBOOKMARK", null, null, null);
            // A null reply shows MESSAGE_ERR_TALK_WS and leaves the local bookmark untouched.
            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Any message id other than "OK" shows the formatted server information and stops
            // before the local delete.
            if (!OK.equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
            // The delete runs only after the server has confirmed, so a refusal keeps the local
            // row. The bean's bookmark property is not changed here; the re-query below reloads
            // the stock's rows instead.
            deleteLocalBookmark(storeId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5);
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
            CriteriaItem criteriaItem = new CriteriaItem("stkId", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(stkId);
            criteriaItems.add(criteriaItem);
            // Re-queries the view with stkId = this stock id so the rows for that stock reload.
            InputViewBuilder.queryWithPreloaded(super.compoundView, criteriaItems);
            criteriaItems.clear();
        } catch (Exception ex) {
            LOG.error("error acting", ex);
        }
    }
    
    /**
     * Returns true only when the bookmark property equals STAR; if the property cannot be read,
     * the action is disabled.
     */
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            String note = (String) PropertyUtils.getProperty(bean, PROPERTY_BOOKMARK);
            return STAR.equals(note);
        } catch (Exception ex) {
            LOG.error("error checking", ex);
            return false;
        }
    }
    
    /**
     * Builds the same filtered query as deleteLocalBookmark and runs it against local persistence.
     * Stock id and store id always come first; each attribute that is present appends its own
     * clause and parameter in order. Example: stkattr2 "*" and the rest null give only the two
     * base parameters [stkId, storeId].
     */
    private BigDecimal getBookmarkKey(String storeId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5) {
        StringBuilder stringBuilder = new StringBuilder();
        List<Object> parameters = new ArrayList<Object>();
        parameters.add(stkId);
        parameters.add(storeId);
        stringBuilder.append("SELECT REC_KEY FROM EPB_BOOKMARK WHERE STK_ID = ? AND STORE_ID = ?");
        if (stkattr1 != null && !EMPTY.equals(stkattr1) && !ASTERIST_MARK.equals(stkattr1)) {
            stringBuilder.append(" AND STKATTR1 = ?");
            parameters.add(stkattr1);
        }
        if (stkattr2 != null && !EMPTY.equals(stkattr2) && !ASTERIST_MARK.equals(stkattr2)) {
            stringBuilder.append(" AND STKATTR2 = ?");
            parameters.add(stkattr2);
        }
        if (stkattr3 != null && !EMPTY.equals(stkattr3) && !ASTERIST_MARK.equals(stkattr3)) {
            stringBuilder.append(" AND STKATTR3 = ?");
            parameters.add(stkattr3);
        }
        if (stkattr4 != null && !EMPTY.equals(stkattr4) && !ASTERIST_MARK.equals(stkattr4)) {
            stringBuilder.append(" AND STKATTR4 = ?");
            parameters.add(stkattr4);
        }
        if (stkattr5 != null && !EMPTY.equals(stkattr5) && !ASTERIST_MARK.equals(stkattr5)) {
            stringBuilder.append(" AND STKATTR5 = ?");
            parameters.add(stkattr5);
        }
        String sql = stringBuilder.toString();
        List<Object> entities = LocalPersistence.getResultList(EpbBookmark.class, sql, parameters.toArray());
        // Returns null for a null or empty result. With several matches, the first row's key is
        // used in whatever order local persistence returns them, because the query has no ORDER
        // BY.
        return entities == null || entities.isEmpty() ? null : ((EpbBookmark) entities.get(0)).getRecKey();
    }
    
    /**
     * Deletes the local rows matched by the same filter as getBookmarkKey. When no attribute is
     * present, the delete matches every bookmark for that stock and store, whatever attributes
     * those rows hold.
     */
    private void deleteLocalBookmark(String storeId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5) {
        StringBuilder stringBuilder = new StringBuilder();
        List<Object> parameters = new ArrayList<Object>();
        parameters.add(stkId);
        parameters.add(storeId);
        stringBuilder.append("DELETE FROM EPB_BOOKMARK WHERE STK_ID = ? AND STORE_ID = ?");
        if (stkattr1 != null && !EMPTY.equals(stkattr1) && !ASTERIST_MARK.equals(stkattr1)) {
            stringBuilder.append(" AND STKATTR1 = ?");
            parameters.add(stkattr1);
        }
        if (stkattr2 != null && !EMPTY.equals(stkattr2) && !ASTERIST_MARK.equals(stkattr2)) {
            stringBuilder.append(" AND STKATTR2 = ?");
            parameters.add(stkattr2);
        }
        if (stkattr3 != null && !EMPTY.equals(stkattr3) && !ASTERIST_MARK.equals(stkattr3)) {
            stringBuilder.append(" AND STKATTR3 = ?");
            parameters.add(stkattr3);
        }
        if (stkattr4 != null && !EMPTY.equals(stkattr4) && !ASTERIST_MARK.equals(stkattr4)) {
            stringBuilder.append(" AND STKATTR4 = ?");
            parameters.add(stkattr4);
        }
        if (stkattr5 != null && !EMPTY.equals(stkattr5) && !ASTERIST_MARK.equals(stkattr5)) {
            stringBuilder.append(" AND STKATTR5 = ?");
            parameters.add(stkattr5);
        }
        String sql = stringBuilder.toString();
        // The parameters go in as a list whose order matches the placeholders.
        EpbApplicationUtility.execute(sql, parameters);
    }
    
    /**
     * The bundle label also serves as the short and long description; the icon is cancel.png
     * loaded from the classpath.
     */
    private void postInit() {
        String name = bundle.getString("ACTION_UNDO_BOOKMARK");
        Icon icon = new ImageIcon(getClass().getResource("/com/solrolin/app/stkqtyx/ui/resources/cancel.png"));
        this.putValue(NAME, name);
        this.putValue(Action.SHORT_DESCRIPTION, this.getValue(Action.NAME));
        this.putValue(Action.LONG_DESCRIPTION, this.getValue(Action.NAME));
        this.putValue(SMALL_ICON, icon);
    }
    
    
}
