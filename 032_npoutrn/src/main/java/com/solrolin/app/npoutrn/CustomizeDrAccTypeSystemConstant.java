/*
 * Translates stored debit account type codes to display names, using EP_SYS_CONSTANT and its
 * per-charset language table. initialize loads only the codes 'C', 'E', 'G' and 'S' whose app
 * setting (CUST, EMP, OTHERGL, SUPP) is not 'N'. It fills basicMapping and, for the charset from
 * the application-home context, langMapping. transform prefers the language name, then the basic
 * name, then the raw input; reverseTransform walks back from a name to its code. cleanup empties
 * both maps, so initialize must run before names are returned.
 */
package com.solrolin.app.npoutrn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.TransformSupport;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.StyleConvertor;
import com.epb.persistence.utl.BusinessUtility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeDrAccTypeSystemConstant implements TransformSupport {
    // <editor-fold defaultstate="collapsed" desc="LOG">

    private final static Log LOG = LogFactory.getLog(CustomizeDrAccTypeSystemConstant.class);
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="SQL Templates">
    private static final String CONSTANT_SQL = "SELECT VALUE, VALUE_NAME FROM EP_SYS_CONSTANT WHERE TABLE_NAME = ? AND COL_NAME = ?";
    private static final String CONSTANT_LANG_SQL = "SELECT VALUE, VALUE_NAME FROM EP_SYS_CONSTANT_LANG WHERE TABLE_NAME = ? AND COL_NAME = ? AND CHARSET = ?";
    // </editor-fold>

    private final String tableName;
    private final String columnName;
    /**
     * Serves as both the bound and the transformed field name, so the display value replaces the
     * code in the same property.
     */
    private final String boundFieldName;
    private ApplicationHome applicationHome;

    public String getBoundFieldName() {
        return boundFieldName;
    }

    public String getTransformedFieldName() {
        return boundFieldName;
    }

    /**
     * For example, "S" with a language entry returns that entry; with only a basic entry it
     * returns the basic name; with neither it returns "S" itself. Null input returns null.
     */
    public Object transform(Object input, Object bean, ValueContext[] valueContexts) {
        if (input == null) {
            return null;
        }

        String transformed = langMapping.get(input.toString());
        if (transformed == null) {
            transformed = basicMapping.get(input.toString());
            if (transformed == null) {
                return input;
            }
            return transformed;
        } else {
            return transformed;
        }
    }

    /**
     * Matching is trimmed and case-insensitive: first against language names, then basic names,
     * then basic codes. The first key found wins, and null is returned when nothing matches.
     */
    public Object reverseTransform(Object input, Object bean, ValueContext[] valueContexts) {
        if (input == null) {
            return null;
        }

        /* 1st round: search from langMapping */
        for (String key : langMapping.keySet()) {
            final String mapValue = langMapping.get(key);
            if (input.toString().trim().equalsIgnoreCase(mapValue.trim())) {
                return key;
            }
        }

        /* 2nd round: search from basicMapping */
        for (String key : basicMapping.keySet()) {
            final String mapValue = basicMapping.get(key);
            if (input.toString().trim().equalsIgnoreCase(mapValue.trim())) {
                return key;
            }
        }

        /* 3rd round: search from basicMapping again, but by key */
        for (String key : basicMapping.keySet()) {
            if (input.toString().trim().equalsIgnoreCase(key.trim())) {
                return key;
            }
        }

        return null;
    }

    /**
     * Language names are put last, so for a code present in both maps the language name overrides
     * the basic one.
     */
    public Map<String, String> peekMapping(ValueContext[] valueContexts) {
        final Map<String, String> mixed = new HashMap<String, String>();
        mixed.putAll(basicMapping);
        mixed.putAll(langMapping);
        return mixed;
    }

    public void initialize(ValueContext[] vcs) {
        // Takes the charset from the first application-home context; if there is none, null is
        // bound in the language query.
        String charset = null;
        if (vcs != null) {
            for (ValueContext vc : vcs) {
                if (ApplicationHome.CONTEXT_NAME_APPLICATION_HOME.equals(vc.getConextName())) {
                    charset = (String) vc.getContextValue("charset");
                    break;
                }
            }
        }

        applicationHome = ValueContextUtility.findApplicationHome(vcs);

        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            con = LocalPersistence.getSharedConnection();
            // Without a connection both maps stay empty, and transform then returns every input
            // unchanged.
            if (con == null) {
                return;
            }
            final String custSetId = BusinessUtility.getAppSetting(applicationHome, "CUST");
            final String suppSetId = BusinessUtility.getAppSetting(applicationHome, "SUPP");
            final String empSetId = BusinessUtility.getAppSetting(applicationHome, "EMP");
            final String otherglSetId = BusinessUtility.getAppSetting(applicationHome, "OTHERGL");
            // Each code is included only when its setting differs from 'N'; for example, EMP = 'N'
            // drops 'E'. Under SQL null rules, a null setting makes the comparison unknown, which
            // also drops that code.
            ps = con.prepareStatement("SELECT VALUE, VALUE_NAME FROM EP_SYS_CONSTANT WHERE TABLE_NAME = ? AND COL_NAME = ? AND ((VALUE = 'C' AND 'N'!=? ) OR (VALUE = 'E' AND 'N'!=? ) OR (VALUE = 'G' AND 'N'!=? ) OR (VALUE = 'S' AND 'N'!=? )) ", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, tableName);
            ps.setObject(2, columnName);
            ps.setObject(3, custSetId);
            ps.setObject(4, empSetId);
            ps.setObject(5, otherglSetId);
            ps.setObject(6, suppSetId);
            rs = ps.executeQuery();
            while (rs.next()) {
                basicMapping.put(rs.getString(1), rs.getString(2));
            }
            // The first statement is released here because ps is reassigned for the language
            // query.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            // Same filter as above, with the charset added; parameters 4 to 7 follow the same C,
            // E, G, S order.
            ps = con.prepareStatement("SELECT VALUE, VALUE_NAME FROM EP_SYS_CONSTANT_LANG WHERE TABLE_NAME = ? AND COL_NAME = ? AND CHARSET = ? AND ((VALUE = 'C' AND 'N'!=? ) OR (VALUE = 'E' AND 'N'!=? ) OR (VALUE = 'G' AND 'N'!=? ) OR (VALUE = 'S' AND 'N'!=? )) ", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, tableName);
            ps.setObject(2, columnName);
            ps.setObject(3, charset);
            ps.setObject(4, custSetId);
            ps.setObject(5, empSetId);
            ps.setObject(6, otherglSetId);
            ps.setObject(7, suppSetId);
            rs = ps.executeQuery();
            while (rs.next()) {
                langMapping.put(rs.getString(1), rs.getString(2));
            }
        } catch (SQLException ex) {
            LOG.error("error initializing", ex);
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(con);
        }
    }

    /**
     * After this, transform returns inputs unchanged and reverseTransform returns null until
     * initialize runs again.
     */
    public void cleanup() {
        basicMapping.clear();
        langMapping.clear();

        if (valueContexts != null) {
            Arrays.fill(valueContexts, null);
            valueContexts = null;
        }
    }
    // <editor-fold defaultstate="collapsed" desc="Internal Attribute">
    private final Map<String, String> basicMapping = new HashMap<String, String>();
    private final Map<String, String> langMapping = new HashMap<String, String>();
    private ValueContext[] valueContexts = null;// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Constructor">

    public CustomizeDrAccTypeSystemConstant(String tableName, String columnName) {
        // The bound field name is derived from the column name by StyleConvertor.toJavaStyle.
        this(tableName, columnName, StyleConvertor.toJavaStyle(columnName));
    }

    public CustomizeDrAccTypeSystemConstant(String tableName, String columnName, String boundFieldName) {
        this.tableName = tableName;
        this.columnName = columnName;
        this.boundFieldName = boundFieldName;
    }
    // </editor-fold>
}
