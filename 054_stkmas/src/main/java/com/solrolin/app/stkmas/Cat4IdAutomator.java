/*
 * Fills the bean's cat1Id, cat2Id and cat3Id from its cat4Id. The STKCAT4 row of the cat4Id gives
 * the CAT1_ID, CAT2_ID and CAT3_ID parents. action first reads the same three columns of the stock
 * from STKMAS when stkId is set, as a fallback source. With a blank cat4Id, only the fallback
 * runs. With a known cat4Id, each parent is handled separately. A non-empty parent overwrites the
 * bean field if that property exists. An empty parent falls back to STKMAS only during an importer
 * load of type 0, 1 or 2, and only for an empty bean field.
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

class Cat4IdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(Cat4IdAutomator.class);
    private final String cat3IdFieldName = "cat3Id";
    private final String cat1IdFieldName = "cat1Id";
    private final String cat2IdFieldName = "cat2Id";
    private final String cat4IdFieldName = "cat4Id";
    private final String stkIdFieldName = "stkId";
    /**
     * "3" makes getTargetFieldNames report cat1Id, cat2Id and cat3Id, "2" reports the first two,
     * and "1" reports cat1Id only. Any other value, null included, gives an empty array.
     */
    private final String catSetting;

    public Cat4IdAutomator(String catSetting) {
        this.catSetting = catSetting;
    }

    public String getSourceFieldName() {
        return this.cat4IdFieldName;
    }

    public String[] getTargetFieldNames() {       
        if ("3".equals(catSetting)) {
            return new String[]{this.cat1IdFieldName,this.cat2IdFieldName,this.cat3IdFieldName};
        } else if ("2".equals(catSetting)) {
            return new String[]{this.cat1IdFieldName,this.cat2IdFieldName};
        } else if ("1".equals(catSetting)) {
            return new String[]{this.cat1IdFieldName};
        } else {
            return new String[]{};
        }
    }

    public void initialize(ValueContext[] vcs) {
    }

    /**
     * Every exception is caught and logged, not rethrown. Fields set before a failure keep their
     * new values. The finally block releases both statements, both result sets and the connection.
     */
    public void action(Object bean, ValueContext[] vcs) {
        Connection con = null;
        PreparedStatement stmt = null, stmt2 = null;
        ResultSet rst = null, rst2 = null;

        try {
            String cat4Id = (String) PropertyUtils.getProperty(bean, cat4IdFieldName);
            String stkId = (String) PropertyUtils.getProperty(bean, stkIdFieldName);
            String screencat1Id = (String) PropertyUtils.getProperty(bean, cat1IdFieldName);
            String screencat2Id = (String) PropertyUtils.getProperty(bean, cat2IdFieldName);
            String screencat3Id = (String) PropertyUtils.getProperty(bean, cat3IdFieldName);
            
            // This is null when not importing. The fallbacks need it to be the boxed 0, 1 or 2.
            Object loadType = ValueContextUtility.findValueIn(vcs, "loadFromSystemClipboard", Importer.CONTEXT_NAME_IMPORTER, false);
            
            String stkmascat1Id = null, stkmascat2Id = null, stkmascat3Id = null;
            
            con = LocalPersistence.getSharedConnection();
            
            // A blank stkId or a missing STKMAS row leaves all three stkmascat values null. A
            // fallback then writes null into an empty screen field.
            if (stkId != null && stkId.length() != 0) {
                stmt2 = con.prepareStatement("SELECT * FROM STKMAS WHERE STK_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                stmt2.setObject(1, stkId);
                rst2 = stmt2.executeQuery();
                if (rst2.next()) {
                    stkmascat1Id = rst2.getString("CAT1_ID");
                    stkmascat2Id = rst2.getString("CAT2_ID");
                    stkmascat3Id = rst2.getString("CAT3_ID");
                }
                LocalPersistence.closeResultSet(rst2);
                LocalPersistence.closeStatement(stmt2);
            }
            
            // Used only to check that the bean has the target property before a STKCAT4 parent is
            // copied.
            Map beanMap = PropertyUtils.describe(bean);
            
            // With a blank cat4Id there is no category lookup. During an import, each of the three
            // empty screen fields takes its STKMAS value, and the method then returns.
            if (cat4Id == null || cat4Id.length() == 0) {
                /* auto get stkmas's cat1/2/3Id */
                if (stkId != null && stkId.length() != 0) {
                    if (loadType != null && 
                    (Integer.valueOf(0) == loadType || 
                     Integer.valueOf(1) == loadType || 
                     Integer.valueOf(2) == loadType)) {
                        if (screencat1Id == null || screencat1Id.length() == 0) {
                            PropertyUtils.setProperty(bean, cat1IdFieldName, stkmascat1Id);
                        }
                        if (screencat2Id == null || screencat2Id.length() == 0) {
                            PropertyUtils.setProperty(bean, cat2IdFieldName, stkmascat2Id);
                        }
                        if (screencat3Id == null || screencat3Id.length() == 0) {
                            PropertyUtils.setProperty(bean, cat3IdFieldName, stkmascat3Id);
                        }
                    }                
                }                
                return;
            }
            
            
            stmt = con.prepareStatement("SELECT * FROM STKCAT4 WHERE CAT4_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            stmt.setObject(1, cat4Id);
            rst = stmt.executeQuery();

            // An unknown cat4Id returns with the bean unchanged, and no fallback applies.
            if (!rst.next()) {
                return;
            }

            // An empty CAT1_ID parent triggers the STKMAS fallback for cat1Id. A non-empty one
            // overwrites the screen value.
            String cat1Id = rst.getString("CAT1_ID");

            if (cat1Id == null || cat1Id.length() == 0) {
                /* auto get stkmas's cat1/2/3Id */
                if (stkId != null && stkId.length() != 0) {
                    if (loadType != null && 
                        (Integer.valueOf(0) == loadType || 
                         Integer.valueOf(1) == loadType || 
                         Integer.valueOf(2) == loadType)) {
                        if (screencat1Id == null || screencat1Id.length() == 0) {
                            PropertyUtils.setProperty(bean, cat1IdFieldName, stkmascat1Id);
                        }
                    }
                }                
            } else if (beanMap.containsKey(cat1IdFieldName)) {
                PropertyUtils.setProperty(bean, cat1IdFieldName, cat1Id);
            }

            // This is handled independently of cat1Id. An empty CAT2_ID falls back to STKMAS only
            // for an empty screen cat2Id during an import.
            String cat2Id = rst.getString("CAT2_ID");

            if (cat2Id == null || cat2Id.length() == 0) {
                /* auto get stkmas's cat1/2/3Id */
                if (stkId != null && stkId.length() != 0) {
                    if (loadType != null && 
                        (Integer.valueOf(0) == loadType || 
                         Integer.valueOf(1) == loadType || 
                         Integer.valueOf(2) == loadType)) {
                        if (screencat2Id == null || screencat2Id.length() == 0) {
                            PropertyUtils.setProperty(bean, cat2IdFieldName, stkmascat2Id);
                        }
                    }
                }                
            } else if (beanMap.containsKey(cat2IdFieldName)) {
                PropertyUtils.setProperty(bean, cat2IdFieldName, cat2Id);
            }

            // For example, take a row with CAT1_ID "A", CAT2_ID "B" and an empty CAT3_ID, during
            // load type 2 with an empty screen cat3Id. The bean's cat1Id becomes "A", cat2Id
            // becomes "B", and cat3Id becomes the stock's STKMAS CAT3_ID.
            String cat3Id = rst.getString("CAT3_ID");

            if (cat3Id == null || cat3Id.length() == 0) {
                /* auto get stkmas's cat1/2/3Id */
                if (stkId != null && stkId.length() != 0) {
                    if (loadType != null && 
                        (Integer.valueOf(0) == loadType || 
                         Integer.valueOf(1) == loadType || 
                         Integer.valueOf(2) == loadType)) {
                        if (screencat3Id == null || screencat3Id.length() == 0) {
                            PropertyUtils.setProperty(bean, cat3IdFieldName, stkmascat3Id);
                        }                
                    }
                }                
            } else if (beanMap.containsKey(cat3IdFieldName)) {
                PropertyUtils.setProperty(bean, cat3IdFieldName, cat3Id);
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        } finally {
            // rst2 and stmt2 are closed here as well, covering the case where an exception skipped
            // their earlier close.
            LocalPersistence.closeResultSet(rst2);
            LocalPersistence.closeResultSet(rst);
            LocalPersistence.closeStatement(stmt2);
            LocalPersistence.closeStatement(stmt);
            LocalPersistence.closeConnection(con);
        }
    }

    public void cleanup() {
    }
}
