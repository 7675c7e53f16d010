/*
 * Fills the category fields cat1Id to cat7Id of a bean from its cat8Id and, during an importer
 * run, from the bean's STKMAS stock row. getSourceFieldName returns cat8Id, and
 * getTargetFieldNames returns the first N category field names, where N is the digit held in
 * catSetting. action first snapshots the bean's current values. It then reads the STKMAS row for
 * stkId and the STKCAT8 row for cat8Id over a connection from LocalPersistence, writes the chosen
 * values back through PropertyUtils, and closes every JDBC resource in its finally block.
 * initialize and cleanup are empty, so catSetting is the only state an instance keeps between
 * calls.
 */
package com.solrolin.app.stkmas;

import com.epb.framework.Automator;
import com.epb.framework.Importer;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class Cat8IdAutomator implements Automator {
    
    private static final Log LOG = LogFactory.getLog(Cat8IdAutomator.class);
    /**
     * Each name is both a bean property name for PropertyUtils and an entry in the target list
     * returned below.
     */
    private final String cat3IdFieldName = "cat3Id";
    private final String cat1IdFieldName = "cat1Id";
    private final String cat2IdFieldName = "cat2Id";
    private final String cat4IdFieldName = "cat4Id";
    private final String cat5IdFieldName = "cat5Id";
    private final String cat6IdFieldName = "cat6Id";
    private final String cat7IdFieldName = "cat7Id";
    private final String cat8IdFieldName = "cat8Id";
    private final String stkIdFieldName = "stkId";
    /**
     * Expected to be a digit string from "1" to "7". Any other value, including null, yields an
     * empty target list. It does not limit which fields action writes.
     */
    private final String catSetting;
    
    /** Creates a new instance of Cat8IdAutomator */
    public Cat8IdAutomator(String catSetting) {
        this.catSetting = catSetting;
    }

    /**
     * Does nothing; action receives its own LVCs array on every call.
     */
    public void initialize(ValueContext[] LVCs) {
        
    }

    @Override
    public String getSourceFieldName() {        
        return cat8IdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // The string literal is the receiver, so a null catSetting fails each equals and reaches
        // the empty array without throwing. For example, "3" returns cat1Id, cat2Id and cat3Id,
        // while "8" returns an empty array.
        if ("7".equals(this.catSetting)) {
            return new String[]{cat1IdFieldName, cat2IdFieldName, cat3IdFieldName, cat4IdFieldName, cat5IdFieldName, cat6IdFieldName, cat7IdFieldName};
        } else if ("6".equals(this.catSetting)) {
            return new String[]{cat1IdFieldName, cat2IdFieldName, cat3IdFieldName, cat4IdFieldName, cat5IdFieldName, cat6IdFieldName};
        } else if ("5".equals(this.catSetting)) {
            return new String[]{cat1IdFieldName, cat2IdFieldName, cat3IdFieldName, cat4IdFieldName, cat5IdFieldName};
        } else if ("4".equals(this.catSetting)) {
            return new String[]{cat1IdFieldName, cat2IdFieldName, cat3IdFieldName, cat4IdFieldName};
        } else if ("3".equals(this.catSetting)) {
            return new String[]{cat1IdFieldName, cat2IdFieldName, cat3IdFieldName};
        } else if ("2".equals(this.catSetting)) {
            return new String[]{cat1IdFieldName, cat2IdFieldName};
        } else if ("1".equals(this.catSetting)) {
            return new String[]{cat1IdFieldName};
        } else {
            return new String[]{};
        }
    }

    @Override
    public void action(Object bean, ValueContext[] LVCs) {
        Connection conn = null;
        PreparedStatement stkmasStat = null;
        PreparedStatement stkcat8Stat = null;
        ResultSet stkmasRs = null;
        ResultSet stkcat8Rs = null;
        try {
            // Each value is cast to String. A missing property or a non-String value throws, and
            // the catch below logs it, so the bean is left unchanged.
            String cat8Id = (String) PropertyUtils.getProperty(bean, cat8IdFieldName);
            String stkId = (String) PropertyUtils.getProperty(bean, stkIdFieldName);
            // The screen values are captured before any write, so every later "is empty" test sees
            // what the bean held on entry, not values set earlier in this call.
            String screencat1Id = (String) PropertyUtils.getProperty(bean, this.cat1IdFieldName);
            String screencat2Id = (String) PropertyUtils.getProperty(bean, this.cat2IdFieldName);
            String screencat3Id = (String) PropertyUtils.getProperty(bean, this.cat3IdFieldName);
            String screencat4Id = (String) PropertyUtils.getProperty(bean, this.cat4IdFieldName);
            String screencat5Id = (String) PropertyUtils.getProperty(bean, this.cat5IdFieldName);
            String screencat6Id = (String) PropertyUtils.getProperty(bean, this.cat6IdFieldName);
            String screencat7Id = (String) PropertyUtils.getProperty(bean, this.cat7IdFieldName);
            // The fallback below runs only when this importer context value is present and matches
            // one of the boxed Integers 0, 1 or 2, compared by reference with ==.
            Object loadFromSystemClipboard = ValueContextUtility.findValueIn(LVCs, "loadFromSystemClipboard", Importer.CONTEXT_NAME_IMPORTER, false);
            String stkmascat1Id = null;
            String stkmascat2Id = null;
            String stkmascat3Id = null;
            String stkmascat4Id = null;
            String stkmascat5Id = null;
            String stkmascat6Id = null;
            String stkmascat7Id = null;
            conn = LocalPersistence.getSharedConnection();
            // With a blank stkId, STKMAS is not queried and the seven stock values stay null.
            // Every fallback also requires a non-empty stkId, so those nulls are never written in
            // that case.
            if (stkId != null && stkId.length() != 0) {
                stkmasStat = conn.prepareStatement("SELECT * FROM STKMAS WHERE STK_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                stkmasStat.setObject(1, stkId);
                stkmasRs = stkmasStat.executeQuery();
                // Only the first matching row is read. If none matches, the stock values stay
                // null, and a fallback can then write null into an empty bean field.
                if (stkmasRs.next()) {
                    stkmascat1Id = stkmasRs.getString("CAT1_ID");
                    stkmascat2Id = stkmasRs.getString("CAT2_ID");
                    stkmascat3Id = stkmasRs.getString("CAT3_ID");
                    stkmascat4Id = stkmasRs.getString("CAT4_ID");
                    stkmascat5Id = stkmasRs.getString("CAT5_ID");
                    stkmascat6Id = stkmasRs.getString("CAT6_ID");
                    stkmascat7Id = stkmasRs.getString("CAT7_ID");
                }
                // The STKMAS cursor and statement are released as soon as the row is read, before
                // the STKCAT8 query runs on the same connection.
                LocalPersistence.closeResultSet(stkmasRs);
                LocalPersistence.closeStatement(stkmasStat);
            }
            // The map's keys are the bean's readable property names. The STKCAT8 path uses it so a
            // category value is only written into a property the bean actually has. For example, a
            // bean without cat5Id skips a non-empty CAT5_ID.
            Map beanMap = PropertyUtils.describe(bean);
            // without a cat8, imported rows fall back to the stock master's categories for empty fields
            if (cat8Id == null || cat8Id.length() == 0) {
                // Each category is copied from the stock row only when the bean's own value was
                // null or empty. For example, if the screen has cat1Id "A" and an empty cat2Id,
                // and STKMAS holds "P" and "B", then cat1Id stays "A" and cat2Id becomes "B".
                if (stkId != null && stkId.length() != 0 && loadFromSystemClipboard != null && (Integer.valueOf(0) == loadFromSystemClipboard || Integer.valueOf(1) == loadFromSystemClipboard || Integer.valueOf(2) == loadFromSystemClipboard)) {
                    if (screencat1Id == null || screencat1Id.length() == 0) {
                        PropertyUtils.setProperty(bean, cat1IdFieldName, stkmascat1Id);
                    }
                    if (screencat2Id == null || screencat2Id.length() == 0) {
                        PropertyUtils.setProperty(bean, cat2IdFieldName, stkmascat2Id);
                    }
                    if (screencat3Id == null || screencat3Id.length() == 0) {
                        PropertyUtils.setProperty(bean, cat3IdFieldName, stkmascat3Id);
                    }
                    if (screencat4Id == null || screencat4Id.length() == 0) {
                        PropertyUtils.setProperty(bean, cat4IdFieldName, stkmascat4Id);
                    }
                    if (screencat5Id == null || screencat5Id.length() == 0) {
                        PropertyUtils.setProperty(bean, cat5IdFieldName, stkmascat5Id);
                    }
                    if (screencat6Id == null || screencat6Id.length() == 0) {
                        PropertyUtils.setProperty(bean, cat6IdFieldName, stkmascat6Id);
                    }
                    if (screencat7Id == null || screencat7Id.length() == 0) {
                        PropertyUtils.setProperty(bean, cat7IdFieldName, stkmascat7Id);
                    }
                }
                // Returns whether or not the fallback ran, so STKCAT8 is never queried with a
                // blank cat8Id.
                return;
            }
            stkcat8Stat = conn.prepareStatement("SELECT * FROM STKCAT8 WHERE CAT8_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            stkcat8Stat.setObject(1, cat8Id);
            stkcat8Rs = stkcat8Stat.executeQuery();
            // If no STKCAT8 row matches, nothing is written to the bean and control goes straight
            // to the finally block.
            if (stkcat8Rs.next()) {
                String cat1Id = stkcat8Rs.getString("CAT1_ID");
                // A non-empty STKCAT8 value overwrites whatever the bean holds, even a value
                // already entered on screen. A null or empty value instead takes the same
                // per-field stock-master fallback used when cat8Id is blank.
                if (cat1Id != null && cat1Id.length() != 0) {
                    if (beanMap.containsKey(this.cat1IdFieldName)) {
                        PropertyUtils.setProperty(bean, cat1IdFieldName, cat1Id);
                    }
                } else {
                    if (stkId != null && stkId.length() != 0 && loadFromSystemClipboard != null && (Integer.valueOf(0) == loadFromSystemClipboard || Integer.valueOf(1) == loadFromSystemClipboard || Integer.valueOf(2) == loadFromSystemClipboard)) {
                        if (screencat1Id == null || screencat1Id.length() == 0) {
                            PropertyUtils.setProperty(bean, cat1IdFieldName, stkmascat1Id);
                        }
                    }
                }
                // CAT2_ID through CAT7_ID each follow the cat1 rule independently. For example, a
                // row with CAT2_ID "X" and an empty CAT3_ID sets cat2Id to "X". cat3Id is then
                // filled from STKMAS only if the importer condition holds and the screen value was
                // empty.
                String cat2Id = stkcat8Rs.getString("CAT2_ID");
                if (cat2Id != null && cat2Id.length() != 0) {
                    if (beanMap.containsKey(this.cat2IdFieldName)) {
                        PropertyUtils.setProperty(bean, cat2IdFieldName, cat2Id);
                    }
                } else {
                    if (stkId != null && stkId.length() != 0 && loadFromSystemClipboard != null && (Integer.valueOf(0) == loadFromSystemClipboard || Integer.valueOf(1) == loadFromSystemClipboard || Integer.valueOf(2) == loadFromSystemClipboard)) {
                        if (screencat2Id == null || screencat2Id.length() == 0) {
                            PropertyUtils.setProperty(bean, cat2IdFieldName, stkmascat2Id);
                        }
                    }
                }
                String cat3Id = stkcat8Rs.getString("CAT3_ID");
                if (cat3Id != null && cat3Id.length() != 0) {
                    if (beanMap.containsKey(this.cat3IdFieldName)) {
                        PropertyUtils.setProperty(bean, cat3IdFieldName, cat3Id);
                    }
                } else {
                    if (stkId != null && stkId.length() != 0 && loadFromSystemClipboard != null && (Integer.valueOf(0) == loadFromSystemClipboard || Integer.valueOf(1) == loadFromSystemClipboard || Integer.valueOf(2) == loadFromSystemClipboard)) {
                        if (screencat3Id == null || screencat3Id.length() == 0) {
                            PropertyUtils.setProperty(bean, cat3IdFieldName, stkmascat3Id);
                        }
                    }
                }
                String cat4Id = stkcat8Rs.getString("CAT4_ID");
                if (cat4Id != null && cat4Id.length() != 0) {
                    if (beanMap.containsKey(this.cat4IdFieldName)) {
                        PropertyUtils.setProperty(bean, cat4IdFieldName, cat4Id);
                    }
                } else {
                    if (stkId != null && stkId.length() != 0 && loadFromSystemClipboard != null && (Integer.valueOf(0) == loadFromSystemClipboard || Integer.valueOf(1) == loadFromSystemClipboard || Integer.valueOf(2) == loadFromSystemClipboard)) {
                        if (screencat4Id == null || screencat4Id.length() == 0) {
                            PropertyUtils.setProperty(bean, cat4IdFieldName, stkmascat4Id);
                        }
                    }
                }
                String cat5Id = stkcat8Rs.getString("CAT5_ID");
                if (cat5Id != null && cat5Id.length() != 0) {
                    if (beanMap.containsKey(this.cat5IdFieldName)) {
                        PropertyUtils.setProperty(bean, cat5IdFieldName, cat5Id);
                    }
                } else {
                    if (stkId != null && stkId.length() != 0 && loadFromSystemClipboard != null && (Integer.valueOf(0) == loadFromSystemClipboard || Integer.valueOf(1) == loadFromSystemClipboard || Integer.valueOf(2) == loadFromSystemClipboard)) {
                        if (screencat5Id == null || screencat5Id.length() == 0) {
                            PropertyUtils.setProperty(bean, cat5IdFieldName, stkmascat5Id);
                        }
                    }
                }
                String cat6Id = stkcat8Rs.getString("CAT6_ID");
                if (cat6Id != null && cat6Id.length() != 0) {
                    if (beanMap.containsKey(this.cat6IdFieldName)) {
                        PropertyUtils.setProperty(bean, cat6IdFieldName, cat6Id);
                    }
                } else {
                    if (stkId != null && stkId.length() != 0 && loadFromSystemClipboard != null && (Integer.valueOf(0) == loadFromSystemClipboard || Integer.valueOf(1) == loadFromSystemClipboard || Integer.valueOf(2) == loadFromSystemClipboard)) {
                        if (screencat6Id == null || screencat6Id.length() == 0) {
                            PropertyUtils.setProperty(bean, cat6IdFieldName, stkmascat6Id);
                        }
                    }
                }
                String cat7Id = stkcat8Rs.getString("CAT7_ID");
                if (cat7Id != null && cat7Id.length() != 0) {
                    if (beanMap.containsKey(this.cat7IdFieldName)) {
                        PropertyUtils.setProperty(bean, cat7IdFieldName, cat7Id);
                    }
                } else {
                    if (stkId != null && stkId.length() != 0 && loadFromSystemClipboard != null && (Integer.valueOf(0) == loadFromSystemClipboard || Integer.valueOf(1) == loadFromSystemClipboard || Integer.valueOf(2) == loadFromSystemClipboard)) {
                        if (screencat7Id == null || screencat7Id.length() == 0) {
                            PropertyUtils.setProperty(bean, cat7IdFieldName, stkmascat7Id);
                        }
                    }
                }
                // Leaves early after the last category; the finally block still runs and releases
                // the resources.
                return;
            }
        } catch (Throwable t) {
            // Any Throwable, including SQL and reflection failures, is logged and swallowed.
            // Fields written before the failure keep their new values, and the caller gets no
            // exception.
            LOG.error("error in action", t);
        } finally {
            // Runs on every exit path: early return, failure or completion. References to
            // resources never opened, such as stkcat8Stat when cat8Id was blank, are still null
            // when passed here. The connection from getSharedConnection is handed to
            // closeConnection as well.
            LocalPersistence.closeResultSet(stkmasRs);
            LocalPersistence.closeResultSet(stkcat8Rs);
            LocalPersistence.closeStatement(stkmasStat);
            LocalPersistence.closeStatement(stkcat8Stat);
            LocalPersistence.closeConnection(conn);
        }
    }
    
    /**
     * Does nothing; action keeps no resources between calls.
     */
    public void cleanup() {
        
    }
}
