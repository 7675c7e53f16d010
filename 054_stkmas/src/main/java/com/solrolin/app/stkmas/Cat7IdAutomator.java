/*
 * Derives the cat1Id–cat6Id properties of a bean from its cat7Id, using the STKCAT7 row for that
 * cat7 id and falling back to the STKMAS row for the bean's stkId. action reads the bean
 * reflectively, loads the stock master categories first, then either copies them into blank fields
 * (when cat7Id is blank) or walks the six levels of the STKCAT7 row, preferring its values.
 * getTargetFieldNames limits the advertised targets by catSetting. Failures are logged rather than
 * thrown, and every JDBC resource is closed in the finally block.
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

class Cat7IdAutomator implements Automator {

    private final String cat3IdFieldName = "cat3Id";
    private final String cat1IdFieldName = "cat1Id";
    private final String cat2IdFieldName = "cat2Id";
    private final String cat4IdFieldName = "cat4Id";
    private final String cat5IdFieldName = "cat5Id";
    private final String cat6IdFieldName = "cat6Id";
    private final String cat7IdFieldName = "cat7Id";
    
    
    private final String stkIdFieldName = "stkId";
    
    
    /**
     * Category level count as a string; only "1" to "6" yield targets in getTargetFieldNames,
     * while action writes all six levels regardless of it.
     */
    private final String catSetting;
    
    /**
     * cat7Id is the field whose change triggers action.
     */
    public String getSourceFieldName() {
        return this.cat7IdFieldName;
    }

    /**
     * Returns cat1Id up to catN for catSetting N, e.g. "3" gives cat1Id, cat2Id, cat3Id; null or
     * any other value gives an empty array.
     */
    public String[] getTargetFieldNames() {
        if("6".equals(catSetting)){
            return new String[]{
                this.cat1IdFieldName, this.cat2IdFieldName, this.cat3IdFieldName, this.cat4IdFieldName, this.cat5IdFieldName, this.cat6IdFieldName
            };
            
        }else if("5".equals(catSetting)){
            return new String[]{
                this.cat1IdFieldName, this.cat2IdFieldName, this.cat3IdFieldName, this.cat4IdFieldName, this.cat5IdFieldName
            };
            
        }else if("4".equals(catSetting)){
            return new String[]{
                this.cat1IdFieldName, this.cat2IdFieldName, this.cat3IdFieldName, this.cat4IdFieldName
            };
            
        }else if("3".equals(catSetting)){
            return new String[]{
                this.cat1IdFieldName, this.cat2IdFieldName, this.cat3IdFieldName
            };
            
        }else if("2".equals(catSetting)){
            return new String[]{
                this.cat1IdFieldName, this.cat2IdFieldName

            };
            
        }else if("1".equals(catSetting)){
            return new String[]{
                this.cat1IdFieldName
            };
            
        }else{
            return new String[]{};            
        }
    }

    /**
     * Keeps no per-run state, so initialize and cleanup have nothing to do.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object target, ValueContext[] valueContexts) {
        Connection connection = null;
        PreparedStatement cat7Statement = null;
        PreparedStatement masStatement = null;
        ResultSet cat7ResultSet = null;
        ResultSet masResultSet = null;
        try {
            // Properties are cast to String; a non-String value throws ClassCastException, which
            // the catch below logs.
            String cat7Id = (String) PropertyUtils.getProperty(target, this.cat7IdFieldName);
            String stkId = (String) PropertyUtils.getProperty(target, this.stkIdFieldName);
            String screencat1Id = (String) PropertyUtils.getProperty(target, this.cat1IdFieldName);
            String screencat2Id = (String) PropertyUtils.getProperty(target, this.cat2IdFieldName);
            String screencat3Id = (String) PropertyUtils.getProperty(target, this.cat3IdFieldName);
            String screencat4Id = (String) PropertyUtils.getProperty(target, this.cat4IdFieldName);
            String screencat5Id = (String) PropertyUtils.getProperty(target, this.cat5IdFieldName);
            String screencat6Id = (String) PropertyUtils.getProperty(target, this.cat6IdFieldName);
            // Fallback to stock master values is allowed only when this importer context value is
            // 0, 1 or 2; null or anything else disables it.
            Object loadType = ValueContextUtility.findValueIn(valueContexts, "loadFromSystemClipboard", Importer.CONTEXT_NAME_IMPORTER, false);

            // Stay null when stkId is blank or no STKMAS row exists, so a fallback then writes
            // null into the blank field.
            String stkmascat1Id=null;
            String stkmascat2Id=null;
            String stkmascat3Id=null;
            String stkmascat4Id=null;
            String stkmascat5Id=null;
            String stkmascat6Id=null;

            connection = LocalPersistence.getSharedConnection();
            // STKMAS is queried only for a non-empty stkId, and only the first matching row is
            // read.
            if (stkId != null && stkId.length()!=0 ) {
                masStatement =
                        connection.prepareStatement("SELECT * FROM STKMAS WHERE STK_ID = ?",
                                ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                masStatement.setObject(1, stkId);
                masResultSet = masStatement.executeQuery();
                if (masResultSet.next()) {
                    stkmascat1Id=masResultSet.getString("CAT1_ID");
                    stkmascat2Id=masResultSet.getString("CAT2_ID");
                    stkmascat3Id=masResultSet.getString("CAT3_ID");
                    stkmascat4Id=masResultSet.getString("CAT4_ID");
                    stkmascat5Id=masResultSet.getString("CAT5_ID");
                    stkmascat6Id=masResultSet.getString("CAT6_ID");
                }
                LocalPersistence.closeResultSet(masResultSet);
                LocalPersistence.closeStatement(masStatement);
            }
            // Map of the bean's readable properties, used to write a STKCAT7 value only when the
            // bean actually has that category property.
            Map meta = PropertyUtils.describe(target);
            
            // Blank cat7Id: no STKCAT7 lookup; blank screen categories are filled straight from
            // the stock master, but only when stkId is set and the load type passes.
            if (cat7Id==null || cat7Id.length()==0) {
                // Equality here is by reference, so loadType matches only if it is the very
                // Integer instance that Integer.valueOf returns for 0, 1 or 2.
                if (stkId==null || stkId.length()==0 || loadType==null || !(Integer.valueOf(0) == loadType || Integer.valueOf(1) == loadType || Integer.valueOf(2) == loadType)){
                    return;
                }    
                // Non-blank screen values are kept; only null or empty fields receive the stock
                // master value.
                if (screencat1Id==null || screencat1Id.length()==0){
                    PropertyUtils.setProperty(target, this.cat1IdFieldName, stkmascat1Id);
                }
                if (screencat2Id==null || screencat2Id.length()==0){
                    PropertyUtils.setProperty(target, this.cat2IdFieldName, stkmascat2Id);
                }
                if (screencat3Id==null || screencat3Id.length()==0){
                    PropertyUtils.setProperty(target, this.cat3IdFieldName, stkmascat3Id);
                }

                if (screencat4Id==null || screencat4Id.length()==0){
                    PropertyUtils.setProperty(target, this.cat4IdFieldName, stkmascat4Id);
                }
                if (screencat5Id==null || screencat5Id.length()==0){
                    PropertyUtils.setProperty(target, this.cat5IdFieldName, stkmascat5Id);
                }
                if (screencat6Id==null || screencat6Id.length()==0){
                    PropertyUtils.setProperty(target, this.cat6IdFieldName, stkmascat6Id);
                }
                
                return;
            }

            // Non-blank cat7Id: its STKCAT7 row decides each level from here on.
            cat7Statement =
                    connection.prepareStatement("SELECT * FROM STKCAT7 WHERE CAT7_ID = ?",
                            ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            cat7Statement.setObject(1, cat7Id);
            cat7ResultSet = cat7Statement.executeQuery();
            // Unknown cat7Id leaves the bean unchanged.
            if (cat7ResultSet.next()) {
            } else {
                return;
            }
            
            // Per level, a non-blank STKCAT7 value overwrites the field; a blank one falls back to
            // the stock master as above. Example: CAT1_ID "A", CAT2_ID null, screen cat2Id empty,
            // loadType 1, STKMAS CAT2_ID "B" gives cat1Id "A" and cat2Id "B"; with loadType null,
            // cat2Id stays as it was.
            String cat7cat1Id=cat7ResultSet.getString("CAT1_ID");
            if (cat7cat1Id==null || cat7cat1Id.length()==0){
                // Empty branch: without stkId or a passing load type, a blank STKCAT7 level leaves
                // the field untouched.
                if (stkId==null || stkId.length()==0 || loadType==null || !(Integer.valueOf(0) == loadType || Integer.valueOf(1) == loadType || Integer.valueOf(2) == loadType)){
                }else{
                    if (screencat1Id==null || screencat1Id.length()==0){
                        PropertyUtils.setProperty(target, this.cat1IdFieldName, stkmascat1Id);
                    }
                }            
            }else{
                // Unlike the fallback branch, this write is guarded by the property map.
                if (meta.containsKey(this.cat1IdFieldName)) {
                    PropertyUtils.setProperty(target, this.cat1IdFieldName, cat7cat1Id);
                }
            }
            
            // Level 2 follows the same rule as level 1.
            String cat7cat2Id=cat7ResultSet.getString("CAT2_ID");
            if (cat7cat2Id==null || cat7cat2Id.length()==0){
                if (stkId==null || stkId.length()==0 || loadType==null || !(Integer.valueOf(0) == loadType || Integer.valueOf(1) == loadType || Integer.valueOf(2) == loadType)){
                }else{
                    if (screencat2Id==null || screencat2Id.length()==0){
                        PropertyUtils.setProperty(target, this.cat2IdFieldName, stkmascat2Id);
                    }                    
                }            
            }else{
                if (meta.containsKey(this.cat2IdFieldName)) {
                    PropertyUtils.setProperty(target, this.cat2IdFieldName, cat7cat2Id);
                }
            }
            
            // Level 3 follows the same rule as level 1.
            String cat7cat3Id=cat7ResultSet.getString("CAT3_ID");
            if (cat7cat3Id==null || cat7cat3Id.length()==0){
                if (stkId==null || stkId.length()==0 || loadType==null || !(Integer.valueOf(0) == loadType || Integer.valueOf(1) == loadType || Integer.valueOf(2) == loadType)){
                }else{
                    if (screencat3Id==null || screencat3Id.length()==0){
                        PropertyUtils.setProperty(target, this.cat3IdFieldName, stkmascat3Id);
                    }                    
                }            
            }else{
                if (meta.containsKey(this.cat3IdFieldName)) {
                    PropertyUtils.setProperty(target, this.cat3IdFieldName, cat7cat3Id);
                }
            }

            // Level 4 follows the same rule as level 1.
            String cat7cat4Id=cat7ResultSet.getString("CAT4_ID");
            if (cat7cat4Id==null || cat7cat4Id.length()==0){
                if (stkId==null || stkId.length()==0 || loadType==null || !(Integer.valueOf(0) == loadType || Integer.valueOf(1) == loadType || Integer.valueOf(2) == loadType)){
                }else{
                    if (screencat4Id==null || screencat4Id.length()==0){
                        PropertyUtils.setProperty(target, this.cat4IdFieldName, stkmascat4Id);
                    }                    
                }            
            }else{
                if (meta.containsKey(this.cat4IdFieldName)) {
                    PropertyUtils.setProperty(target, this.cat4IdFieldName, cat7cat4Id);
                }
            }
            
            // Level 5 follows the same rule as level 1.
            String cat7cat5Id=cat7ResultSet.getString("CAT5_ID");
            if (cat7cat5Id==null || cat7cat5Id.length()==0){
                if (stkId==null || stkId.length()==0 || loadType==null || !(Integer.valueOf(0) == loadType || Integer.valueOf(1) == loadType || Integer.valueOf(2) == loadType)){
                }else{
                    if (screencat5Id==null || screencat5Id.length()==0){
                        PropertyUtils.setProperty(target, this.cat5IdFieldName, stkmascat5Id);
                    }                    
                }            
            }else{
                if (meta.containsKey(this.cat5IdFieldName)) {
                    PropertyUtils.setProperty(target, this.cat5IdFieldName, cat7cat5Id);
                }
            }
            
            // Level 6 follows the same rule as level 1; there is no cat7 field among the targets,
            // so cat7Id itself is never written.
            String cat7cat6Id=cat7ResultSet.getString("CAT6_ID");
            if (cat7cat6Id==null || cat7cat6Id.length()==0){
                if (stkId==null || stkId.length()==0 || loadType==null || !(Integer.valueOf(0) == loadType || Integer.valueOf(1) == loadType || Integer.valueOf(2) == loadType)){
                }else{
                    if (screencat6Id==null || screencat6Id.length()==0){
                        PropertyUtils.setProperty(target, this.cat6IdFieldName, stkmascat6Id);
                    }                    
                }            
            }else{
                if (meta.containsKey(this.cat6IdFieldName)) {
                    PropertyUtils.setProperty(target, this.cat6IdFieldName, cat7cat6Id);
                }
            }
            
        } catch (Throwable throwable) {
            // Any failure, including a missing property or SQL error, is only logged; levels
            // already written before the failure keep their new values.
            LOG.error("error in action",throwable);
        } finally {
            // Runs on every exit path, including the early returns, so the STKCAT7 statement and
            // the connection obtained from LocalPersistence are released too.
            LocalPersistence.closeResultSet(masResultSet);
            LocalPersistence.closeResultSet(cat7ResultSet);
            LocalPersistence.closeStatement(masStatement);
            LocalPersistence.closeStatement(cat7Statement);
            LocalPersistence.closeConnection(connection);
        }
    }

    public void cleanup() {
    }

    /**
     * catSetting is stored as given and only affects getTargetFieldNames.
     */
    public Cat7IdAutomator(String catSetting) {
        this.catSetting=catSetting;
    }

    /**
     * Shared class logger for errors caught in action.
     */
    private static final Log LOG = LogFactory.getLog(Cat7IdAutomator.class);
}
