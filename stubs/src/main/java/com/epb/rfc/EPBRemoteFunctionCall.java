/* Stand-in for the maker's remote function calls (EPB): pulls of data run the caller's SQL on the
 * database (rows as beans, or as a cached row set). */
package com.epb.rfc;

import com.epb.persistence.EntityPersistence;
import com.epb.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.sql.RowSet;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

public class EPBRemoteFunctionCall {

    @SuppressWarnings("rawtypes")
    public static List pullEntities(String sql, Object[] parameters, Class<?> templateClass) {
        try {
            return EntityPersistence.pullEntities(sql, parameters, templateClass);
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // the application server fills the report of the documents: the stand-in keeps the request
    // (getReportRequests) and answers with a one-page print named after the report and the documents
    public static net.sf.jasperreports.engine.JasperPrint pullJasperPrint(String charset, String appCode, String orgId, String locId, String userId, String reportFileName, String[] documentRecKeys) {
        REPORT_REQUESTS.add(java.util.Arrays.asList(charset, appCode, orgId, locId, userId, reportFileName, String.join(",", documentRecKeys)));
        net.sf.jasperreports.engine.JasperPrint jasperPrint = new net.sf.jasperreports.engine.JasperPrint();
        jasperPrint.setName(reportFileName + " " + appCode + " " + String.join(",", documentRecKeys));
        jasperPrint.setPageWidth(595);
        jasperPrint.setPageHeight(842);
        jasperPrint.addPage(new net.sf.jasperreports.engine.base.JRBasePrintPage());
        return jasperPrint;
    }

    public static List<List<String>> getReportRequests() {
        return REPORT_REQUESTS;
    }

    private static final List<List<String>> REPORT_REQUESTS = java.util.Collections.synchronizedList(new ArrayList<>());

    // the rows of the caller's SQL, as one cached row set in a list
    public static List<RowSet> pullRowSet(String sql) {
        try (Connection connection = LocalPersistence.getSharedConnection();
                PreparedStatement statement = connection.prepareStatement(sql);
                ResultSet resultSet = statement.executeQuery()) {
            CachedRowSet rowSet = RowSetProvider.newFactory().createCachedRowSet();
            rowSet.populate(resultSet);
            List<RowSet> rowSets = new ArrayList<>();
            rowSets.add(rowSet);
            return rowSets;
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // the rows of the caller's SQL with its parameters, as one cached row set in a list
    public static List<RowSet> pullRowSet(String sql, Object[] parameters) {
        try (Connection connection = LocalPersistence.getSharedConnection();
                PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; parameters != null && i < parameters.length; i++) {
                statement.setObject(i + 1, EntityPersistence.toJdbc(parameters[i]));
            }
            try (ResultSet resultSet = statement.executeQuery()) {
                CachedRowSet rowSet = RowSetProvider.newFactory().createCachedRowSet();
                rowSet.populate(resultSet);
                List<RowSet> rowSets = new ArrayList<>();
                rowSets.add(rowSet);
                return rowSets;
            }
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // the application server stores the entities (a new recKey for each one not yet stored, as the
    // server numbers them) and answers positively; skippingFieldNames (TABLE.FIELD): the columns an
    // update leaves as they are
    public static Properties customPushEntities(String charset, String appCode, String orgId, String locId, String userId, List<?> entities, String[] skippingFieldNames) {
        try (Connection connection = LocalPersistence.getSharedConnection()) {
            for (Object entity : entities) {
                Object recKey = org.apache.commons.beanutils.PropertyUtils.getProperty(entity, "recKey");
                boolean insert = recKey == null || ((Number) recKey).doubleValue() <= 0
                        || LocalPersistence.query("SELECT 1 FROM " + EntityPersistence.toTableName(entity.getClass()) + " WHERE REC_KEY = ?", recKey).isEmpty();
                if (insert && (recKey == null || ((Number) recKey).doubleValue() <= 0)) {
                    org.apache.commons.beanutils.PropertyUtils.setProperty(entity, "recKey", EntityPersistence.nextRecKey());
                }
                java.util.Set<String> skipped = new java.util.HashSet<>();
                for (String skippingFieldName : insert || skippingFieldNames == null ? new String[0] : skippingFieldNames) {
                    if (skippingFieldName.startsWith(EntityPersistence.toTableName(entity.getClass()) + ".")) {
                        skipped.add(skippingFieldName.substring(skippingFieldName.indexOf('.') + 1));
                    }
                }
                EntityPersistence.save(connection, entity, insert, skipped);
            }
        } catch (SQLException | ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        Properties response = new Properties();
        response.setProperty("RESPONSE", "Y");
        return response;
    }

    // the application server stores the entities (as customPushEntities) and answers positively
    public static Properties pushEntities(String charset, String appCode, String orgId, String locId, String userId, List<Object> entities) {
        return customPushEntities(charset, appCode, orgId, locId, userId, entities, null);
    }

    // the application server replaces the rows of the table that the clause selects with the entities
    // (each numbered anew) and answers positively with each entity's old key mapped to its new key
    public static Properties pushFlatEntities(String charset, String appCode, String orgId, String locId, String userId, List<Object> entities, String deletingTable, String deletingSQLWhereClause) {
        Properties response = new Properties();
        try (Connection connection = LocalPersistence.getSharedConnection()) {
            connection.setAutoCommit(false);
            try (PreparedStatement statement = connection.prepareStatement("DELETE FROM " + deletingTable
                    + (deletingSQLWhereClause == null || deletingSQLWhereClause.isEmpty() ? "" : " WHERE " + deletingSQLWhereClause))) {
                statement.executeUpdate();
            }
            for (Object entity : entities) {
                String oldRecKey = org.apache.commons.beanutils.BeanUtils.getProperty(entity, "recKey");
                Object newRecKey = EntityPersistence.nextRecKey();
                org.apache.commons.beanutils.PropertyUtils.setProperty(entity, "recKey", newRecKey);
                EntityPersistence.save(connection, entity, true);
                org.apache.commons.beanutils.PropertyUtils.setProperty(entity, "recKey", new java.math.BigDecimal(oldRecKey));
                response.setProperty(oldRecKey, newRecKey.toString());
            }
            connection.commit();
        } catch (SQLException | ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        response.setProperty("RESPONSE", "Y");
        return response;
    }

    // showMessage: the maker's call shows a message when the answer is missing or negative
    public static boolean isResponsive(Properties responseProperties, boolean showMessage) {
        return isResponsive(responseProperties);
    }

    public static boolean isPositiveResponse(Properties responseProperties, boolean showMessage) {
        return isPositiveResponse(responseProperties);
    }

    public static boolean isResponsive(Properties responseProperties) {
        return responseProperties != null;
    }

    public static boolean isPositiveResponse(Properties responseProperties) {
        return responseProperties != null && !"N".equals(responseProperties.getProperty("RESPONSE"));
    }
}
