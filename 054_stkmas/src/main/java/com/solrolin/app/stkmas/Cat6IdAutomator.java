/*
 * Fills the parent category ids cat1Id to cat5Id of a bean from the STKCAT6 row named by its
 * cat6Id, following the same steps as Cat5IdAutomator one level deeper. Non-empty ids from STKCAT6
 * are copied onto the bean. Empty ones may be replaced by ids from the bean's STKMAS stock row,
 * but only during an import whose loadFromSystemClipboard value matches 0, 1 or 2 and only where
 * the bean's field was empty on entry. The framework learns the watched field from
 * getSourceFieldName and the affected fields from getTargetFieldNames. action performs the lookups
 * and closes every resource it opened in its finally block.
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

/**
 * The target list depends on catSetting, but action writes cat1Id to cat5Id whatever that setting
 * is.
 */
class Cat6IdAutomator implements Automator{

    private static final Log LOG = LogFactory.getLog(Cat6IdAutomator.class);
    private final String cat3IdFieldName = "cat3Id";
    private final String cat1IdFieldName = "cat1Id";
    private final String cat2IdFieldName = "cat2Id";
    private final String cat4IdFieldName = "cat4Id";
    /**
     * cat5Id is a target here rather than the source, so it follows the same fill rules as cat1Id
     * to cat4Id.
     */
    private final String cat5IdFieldName="cat5Id";
    private final String cat6IdFieldName = "cat6Id";
    private final String stkIdFieldName = "stkId";
    /**
     * Depth setting from the caller, compared as the strings "1" to "5".
     */
    private final String catSetting;

    public Cat6IdAutomator(String catSetting) {
        this.catSetting = catSetting;
    }

    public String getSourceFieldName() {
        return cat6IdFieldName;
    }

    /**
     * E.g. "5" yields all five parents and "2" yields cat1Id and cat2Id; "6", null or any other
     * text gives an empty array rather than an exception.
     */
    public String[] getTargetFieldNames() {
        if ("5".equals(catSetting)) {
            return new String[]{cat1IdFieldName, cat2IdFieldName, cat3IdFieldName, cat4IdFieldName,cat5IdFieldName};
        } else if ("4".equals(catSetting)) {
            return new String[]{cat1IdFieldName, cat2IdFieldName, cat3IdFieldName, cat4IdFieldName};
        } else if ("3".equals(catSetting)) {
            return new String[]{cat1IdFieldName, cat2IdFieldName, cat3IdFieldName};
        } else if ("2".equals(catSetting)) {
            return new String[]{cat1IdFieldName, cat2IdFieldName};
        } else if ("1".equals(catSetting)) {
            return new String[]{cat1IdFieldName};
        } else {
            return new String[0];
        }
    }

    /**
     * Nothing to prepare; each call to action runs its own queries.
     */
    public void initialize(ValueContext[] arg0) {
    }

    /**
     * Called per change of cat6Id; any failure is only logged.
     */
    public void action(Object target, ValueContext[] arg1) {
        Connection con = null;
        PreparedStatement pstm = null;
          PreparedStatement stkmasPstm = null;
          ResultSet rs=null;
          ResultSet stkmasRs = null;

        try {
            // Every bean read happens before any write, so a field this call fills is never
            // mistaken for a value the user had entered.
            String srcFld = (String) PropertyUtils.getProperty(target, this.cat6IdFieldName);  //SRC_FIELD
              String stkId = (String) PropertyUtils.getProperty(target, this.stkIdFieldName);
              String screencat1Id=(String)PropertyUtils.getProperty(target,this.cat1IdFieldName);
            String screencat2Id=(String)PropertyUtils.getProperty(target,this.cat2IdFieldName);
            String screencat3Id=(String)PropertyUtils.getProperty(target,this.cat3IdFieldName);
            String screencat4Id=(String)PropertyUtils.getProperty(target,this.cat4IdFieldName);

            String screencat5Id=(String)PropertyUtils.getProperty(target,this.cat5IdFieldName);
              // The importer's load mode; the boxed 0, 1 and 2 checks below decide whether STKMAS
              // may fill gaps, and a null value rules the fallback out entirely.
              Object loadType = ValueContextUtility.findValueIn(arg1, "loadFromSystemClipboard", Importer.CONTEXT_NAME_IMPORTER, false);
             String stkmascat1Id=null;
            String stkmascat2Id=null;
            String stkmascat3Id=null;
              String stkmascat4Id=null;
              String stkmascat5Id=null;

              con = LocalPersistence.getSharedConnection();
              // Querying STKMAS first lets both the empty-source and the STKCAT6 branches fall
              // back to the stock item's five ids; without a stkId or a matching row they remain
              // null.
              if (stkId != null && stkId.length() != 0) {
                String sql = "SELECT * FROM STKMAS WHERE STK_ID = ?";
                stkmasPstm = con.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                stkmasPstm.setObject(1, stkId);
                stkmasRs = stkmasPstm.executeQuery();
                if (stkmasRs.next()) {
                    stkmascat1Id = stkmasRs.getString("CAT1_ID");
                    stkmascat2Id = stkmasRs.getString("CAT2_ID");
                    stkmascat3Id = stkmasRs.getString("CAT3_ID");
                     stkmascat4Id = stkmasRs.getString("CAT4_ID");
                     stkmascat5Id = stkmasRs.getString("CAT5_ID");
                }
                // These are closed again in finally, which handles the case where the query throws
                // before reaching here.
                LocalPersistence.closeResultSet(stkmasRs);
                LocalPersistence.closeStatement(stkmasPstm);
            }

            // Only the STKCAT6 writes check this map, so a missing property such as cat5Id skips
            // that write rather than raising an error; the fallback writes do not check it.
            Map propMap = PropertyUtils.describe(target);

            // Empty cat6Id: skip STKCAT6 and apply only the stock-row fallback, then stop.
            if (srcFld == null || (srcFld != null && srcFld.length() == 0)) {
                 // With stkId "S1", loadType 0 and screen cat3Id empty but cat1Id "X", only cat3Id
                 // and the other empty fields are set from STKMAS; cat1Id keeps "X".
                 if (stkId != null && stkId.length() != 0 && loadType != null && (Integer.valueOf(0) == loadType || Integer.valueOf(1) == loadType || Integer.valueOf(2) == loadType)) {
                    String fieldName="";
                    if (screencat1Id == null || screencat1Id.length() == 0) {
                    fieldName = this.cat1IdFieldName;
                    PropertyUtils.setProperty(target, fieldName, stkmascat1Id);
                    
                    }
                    if (screencat2Id == null || screencat2Id.length() == 0) {
                    fieldName = this.cat2IdFieldName;
                    PropertyUtils.setProperty(target, fieldName, stkmascat2Id);
                    
                    }
                    if (screencat3Id == null || screencat3Id.length() == 0) {
                    fieldName = this.cat3IdFieldName;
                    PropertyUtils.setProperty(target, fieldName, stkmascat3Id);}
                    
                    if (screencat4Id == null || screencat4Id.length() == 0) {
                    fieldName = this.cat4IdFieldName;
                    PropertyUtils.setProperty(target, fieldName, stkmascat4Id);}
                    if (screencat5Id == null || screencat5Id.length() == 0) {
                    fieldName = this.cat5IdFieldName;
                    PropertyUtils.setProperty(target, fieldName, stkmascat5Id);}
                }
                return;
            }

            // An unknown cat6Id finds no row, so no field is touched.
            String sql = "SELECT * FROM STKCAT6 WHERE CAT6_ID = ?";
            pstm = con.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            pstm.setObject(1, srcFld);
            rs = pstm.executeQuery();

            if (rs.next()) {
                String fieldName = null;
                String fieldValue = null;

                // For each level the STKCAT6 value is applied when non-empty; otherwise the
                // stock-row value is used if import mode allows and the screen field was empty.
                fieldValue = rs.getString("CAT1_ID");
                if (fieldValue != null && fieldValue.length() != 0) {
                    fieldName = this.cat1IdFieldName;
                    if (propMap.containsKey(fieldName)) {
                        PropertyUtils.setProperty(target, fieldName, fieldValue);
                    }
                }
                else {
                      if (stkId != null && stkId.length() != 0 && loadType != null && (Integer.valueOf(0) == loadType || Integer.valueOf(1) == loadType || Integer.valueOf(2) == loadType)) {
                          if(screencat1Id==null||screencat1Id.length()==0){
                        fieldName = this.cat1IdFieldName;
                        PropertyUtils.setProperty(target, fieldName, stkmascat1Id);
                       }
                    }
                }

                fieldValue = rs.getString("CAT2_ID");
                if (fieldValue != null && fieldValue.length() != 0) {
                    fieldName = this.cat2IdFieldName;
                    if (propMap.containsKey(fieldName)) {
                        PropertyUtils.setProperty(target, fieldName, fieldValue);
                    }
                }
                else {
                      if (stkId != null && stkId.length() != 0 && loadType != null && (Integer.valueOf(0) == loadType || Integer.valueOf(1) == loadType || Integer.valueOf(2) == loadType)) {
                          if(screencat2Id==null||screencat2Id.length()==0){
                        fieldName = this.cat2IdFieldName;
                        PropertyUtils.setProperty(target, fieldName, stkmascat2Id);
                          }
                    }
                }

                fieldValue = rs.getString("CAT3_ID");
                if (fieldValue != null && fieldValue.length() != 0) {
                    fieldName = this.cat3IdFieldName;
                    if (propMap.containsKey(fieldName)) {
                        PropertyUtils.setProperty(target, fieldName, fieldValue);
                    }
                }
                else {
                      if (stkId != null && stkId.length() != 0 && loadType != null && (Integer.valueOf(0) == loadType || Integer.valueOf(1) == loadType || Integer.valueOf(2) == loadType)) {
                          if(screencat3Id==null||screencat3Id.length()==0){
                        fieldName = this.cat3IdFieldName;
                        PropertyUtils.setProperty(target, fieldName, stkmascat3Id);
                     }
                    }
                }

                fieldValue = rs.getString("CAT4_ID");
                if (fieldValue != null && fieldValue.length() != 0) {
                    fieldName = this.cat4IdFieldName;
                    if (propMap.containsKey(fieldName)) {
                        PropertyUtils.setProperty(target, fieldName, fieldValue);
                    }
                }
                else {
                      if (stkId != null && stkId.length() != 0 && loadType != null && (Integer.valueOf(0) == loadType || Integer.valueOf(1) == loadType || Integer.valueOf(2) == loadType)) {
                          if(screencat4Id==null||screencat4Id.length()==0){
                        fieldName = this.cat4IdFieldName;
                        PropertyUtils.setProperty(target, fieldName, stkmascat4Id);
                    }
                    }
                }
                // Level 5 is the extra parent this automator handles beyond the cat5 one.
                fieldValue = rs.getString("CAT5_ID");
                if (fieldValue != null && fieldValue.length() != 0) {
                    fieldName = this.cat5IdFieldName;
                    if (propMap.containsKey(fieldName)) {
                        PropertyUtils.setProperty(target, fieldName, fieldValue);
                    }
                }
                else {
                      if (stkId != null && stkId.length() != 0 && loadType != null && (Integer.valueOf(0) == loadType || Integer.valueOf(1) == loadType || Integer.valueOf(2) == loadType)) {
                          if(screencat5Id==null||screencat5Id.length()==0){
                        fieldName = this.cat5IdFieldName;
                        PropertyUtils.setProperty(target, fieldName, stkmascat5Id);
                     }
                    }
                }
            }

        } catch (Throwable e) {
            // Catching Throwable keeps all errors from the caller, so a failure partway leaves the
            // earlier levels already written.
            LOG.error("error in action", e);
        } finally {
            // Closes both result sets, both statements and the shared connection on every exit
            // path, including the early return.
            LocalPersistence.closeResultSet(stkmasRs);
              LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(stkmasPstm);
              LocalPersistence.closeStatement(pstm);
              LocalPersistence.closeConnection(con);
        }
    }

    public void cleanup() {
    }
}
