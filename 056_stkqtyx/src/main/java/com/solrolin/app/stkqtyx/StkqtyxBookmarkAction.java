/*
 * Lets the user bookmark the selected stock row. act reads the store, stock and five attribute
 * values from the bean and builds an EpbBookmark keyed by the negated current time. It pushes the
 * bookmark to the server and waits for a positive response. Only then does it star the bean, copy
 * the matching server rows into local storage, show a done message and re-query the view for the
 * same stock id. furtherCheckEnabled enables the action only for rows not yet starred, the
 * opposite of the undo action's check. The constructor's postInit sets the label, descriptions and
 * icon from the stkqtyx bundle.
 */
package com.solrolin.app.stkqtyx;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.CriteriaItem;
import com.epb.framework.InputViewBuilder;
import com.epb.framework.SingleSelectAction;
import com.epb.framework.View;
import com.epb.pst.entity.EpbBookmark;
import com.epb.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StkqtyxBookmarkAction extends SingleSelectAction {
    
    private static final Log LOG = LogFactory.getLog(StkqtyxBookmarkAction.class);
    private static final String PROPERTY_STORE_ID = "storeId";
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_STKATTR1 = "stkattr1";
    private static final String PROPERTY_STKATTR2 = "stkattr2";
    private static final String PROPERTY_STKATTR3 = "stkattr3";
    private static final String PROPERTY_STKATTR4 = "stkattr4";
    private static final String PROPERTY_STKATTR5 = "stkattr5";
    /**
     * Bean property that holds the marker: act sets it to STAR after a successful push, and
     * furtherCheckEnabled reads it.
     */
    private static final String PROPERTY_BOOKMARK = "bookmark";
    private static final String YES = "Y";
    private static final String EMPTY = "";
    /**
     * An attribute equal to "*" counts as no attribute. It is stored as empty and left out of the
     * local lookup filter.
     */
    private static final String ASTERIST_MARK = "*";
    /**
     * The black star character; a bean whose bookmark property equals it counts as already
     * bookmarked.
     */
    private static final String STAR = "\u2605";
    /**
     * Loaded once per instance; supplies the ACTION_BOOKMARK label and the MESSAGE_DONE text.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("stkqtyx", BundleControl.getAppBundleControl());
    
    public StkqtyxBookmarkAction(View compoundView, Block block) {
        // postInit runs once the superclass is built, so the Swing Action values are set on a
        // fully constructed action.
        super(compoundView, block);
        this.postInit();
    }
    
    /**
     * Does nothing, with no message, for a null bean, a missing application home, unreadable
     * properties or a missing store or stock id.
     */
    @Override
    public void act(Object bean) {
        // The outer catch only logs, so a failure in the push, the local copy or the re-query ends
        // the action quietly.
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
            // Each value is cast to String. A missing property or a non-String value lands in the
            // catch, which logs and returns before anything is built.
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
            // Both ids are required; null or empty for either stops the action before any push.
            if (storeId == null || EMPTY.equals(storeId)
                    || stkId == null || EMPTY.equals(stkId)) {
                return;
            }
            EpbBookmark epbBookmark = new EpbBookmark();
            // The key is the negated millisecond clock; for example 1000 ms gives -1000. Two
            // clicks within the same millisecond would produce the same key.
            epbBookmark.setRecKey(new BigDecimal(System.currentTimeMillis() * -1l));
            epbBookmark.setStoreId(storeId);
            epbBookmark.setStkId(stkId);
            // null and "*" are both stored as empty: "*" becomes "", and "RED" stays "RED".
            epbBookmark.setStkattr1(stkattr1 == null || ASTERIST_MARK.equals(stkattr1) ? EMPTY : stkattr1);
            epbBookmark.setStkattr2(stkattr2 == null || ASTERIST_MARK.equals(stkattr2) ? EMPTY : stkattr2);
            epbBookmark.setStkattr3(stkattr3 == null || ASTERIST_MARK.equals(stkattr3) ? EMPTY : stkattr3);
            epbBookmark.setStkattr4(stkattr4 == null || ASTERIST_MARK.equals(stkattr4) ? EMPTY : stkattr4);
            epbBookmark.setStkattr5(stkattr5 == null || ASTERIST_MARK.equals(stkattr5) ? EMPTY : stkattr5);
            epbBookmark.setCreateDate(new Date());
            epbBookmark.setUserId(applicationHome.getUserId());
            List<Object> entitiesToMerge = new ArrayList<Object>();
            entitiesToMerge.add(epbBookmark);
            // The list holds only the new bookmark. It is pushed under app code "STKQTYX" with the
            // org, location and user taken from the application home.
            Properties properties = EPBRemoteFunctionCall.customPushEntities(EpbSharedObjects.getCharset(), "STKQTYX", applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getUserId(), entitiesToMerge, new String[]{"EPB_BOOKMARK.xxxxxx"});
            // Success needs a response and a positive one. Otherwise nothing changes locally and
            // no message is shown.
            boolean isPushSuccess = EPBRemoteFunctionCall.isResponsive(properties, false) && EPBRemoteFunctionCall.isPositiveResponse(properties, false);
            if (isPushSuccess) {
                // Starring the bean first makes furtherCheckEnabled return false for this row from
                // now on.
                PropertyUtils.setProperty(bean, PROPERTY_BOOKMARK, STAR);
                // Gets the raw attribute values rather than the normalised ones;
                // createLocalBookmark applies its own filter that skips null, empty and "*".
                createLocalBookmark(storeId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5);
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
                CriteriaItem criteriaItem = new CriteriaItem("stkId", String.class);
                criteriaItem.setKeyWord("=");
                criteriaItem.setValue(stkId);
                criteriaItems.add(criteriaItem);
                // Re-queries the view with stkId = the bookmarked stock id so the rows for that
                // stock reload.
                InputViewBuilder.queryWithPreloaded(super.compoundView, criteriaItems);
                criteriaItems.clear();
            }
        } catch (Exception ex) {
            LOG.error("error acting", ex);
        }
    }
    
    /**
     * Returns true unless the bookmark property equals STAR; if the property cannot be read, the
     * action is disabled.
     */
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            String note = (String) PropertyUtils.getProperty(bean, PROPERTY_BOOKMARK);
            return !STAR.equals(note);
        } catch (Exception ex) {
            LOG.error("error checking", ex);
            return false;
        }
    }
    
    /**
     * Builds a parameterised SELECT on EPB_BOOKMARK, pulls the matching rows from the server and
     * merges or persists them locally by rec key. The parameter list must follow placeholder
     * order: stock id, then store id, then each attribute that is present. Example: stkattr1 "RED"
     * with the other attributes null gives "... AND STKATTR1 = ?" with parameters [stkId, storeId,
     * "RED"].
     */
    private void createLocalBookmark(String storeId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5) {
        StringBuilder stringBuilder = new StringBuilder();
        List<Object> parameters = new ArrayList<Object>();
        parameters.add(stkId);
        parameters.add(storeId);
        stringBuilder.append("SELECT * FROM EPB_BOOKMARK WHERE STK_ID = ? AND STORE_ID = ?");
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
        List<Object> entities = EPBRemoteFunctionCall.pullEntities(sql, parameters.toArray(), EpbBookmark.class);
        // A null or empty pull writes nothing locally.
        if (entities == null || entities.isEmpty()) {
            return;
        }
        List<Object> entitiesToMerge = new ArrayList<Object>();
        entitiesToMerge.addAll(entities);
        EpbApplicationUtility.mergeOrPersistEntityBeanWithRecKey(entitiesToMerge);
    }
    
    /**
     * The bundle label also serves as the short and long description; the icon is bookmark.png
     * loaded from the classpath.
     */
    private void postInit() {
        String name = bundle.getString("ACTION_BOOKMARK");
        Icon icon = new ImageIcon(getClass().getResource("/com/solrolin/app/stkqtyx/ui/resources/bookmark.png"));
        this.putValue(NAME, name);
        this.putValue(Action.SHORT_DESCRIPTION, this.getValue(Action.NAME));
        this.putValue(Action.LONG_DESCRIPTION, this.getValue(Action.NAME));
        this.putValue(SMALL_ICON, icon);
    }
    
}
