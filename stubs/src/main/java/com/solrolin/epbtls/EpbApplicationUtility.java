/* Stand-in for the maker's tools (EPB): fills the session values of an application from the
 * database (the user's employee, and that employee's department). */
package com.solrolin.epbtls;

import com.epb.persistence.LocalPersistence;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.sql.SQLException;
import java.util.List;

public class EpbApplicationUtility {

    // whether the user holds the privilege in the application (as BusinessUtility.checkPrivilege)
    public static boolean checkPrivilege(String userId, String locId, String appCode, String privilegeId) {
        return com.epb.persistence.utl.BusinessUtility.checkPrivilege(userId, locId, appCode, privilegeId);
    }

    public static void initializeApplicationHomeVariable(ApplicationHomeVariable variable, String orgId, String locId, String charset, String userId, String appCode) {
        variable.setHomeOrgId(orgId);
        variable.setHomeLocId(locId);
        variable.setHomeCharset(charset);
        variable.setHomeUserId(userId);
        variable.setHomeAppCode(appCode);
        try {
            List<Object[]> rows = LocalPersistence.query("SELECT U.EMP_ID, E.DEPT_ID FROM EP_USER U LEFT JOIN EP_EMP E ON E.EMP_ID = U.EMP_ID AND E.ORG_ID = ? WHERE U.USER_ID = ?", orgId, userId);
            if (!rows.isEmpty()) {
                variable.setHomeEmpId((String) rows.get(0)[0]);
                variable.setHomeDeptId((String) rows.get(0)[1]);
            }
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // runs the caller's SQL and reads its rows into beans of the template class
    @SuppressWarnings("unchecked")
    public static <T> List<T> getEntityBeanResultList(Class<?> templateClass, String sql, List<?> parameters) {
        try {
            return (List<T>) com.epb.persistence.EntityPersistence.pullEntities(sql, parameters == null ? new Object[0] : parameters.toArray(), templateClass);
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // the rows of the caller's SQL, each a Vector of its column values
    @SuppressWarnings("rawtypes")
    public static List<java.util.Vector> getResultList(String sql, List<?> parameters) {
        try {
            List<java.util.Vector> rows = new java.util.ArrayList<>();
            for (Object[] row : LocalPersistence.query(sql, parameters == null ? new Object[0] : parameters.toArray())) {
                rows.add(new java.util.Vector<>(java.util.Arrays.asList(row)));
            }
            return rows;
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // stores each entity by its recKey; one with no key or a temporary (not positive) key gets a new key and is inserted
    public static boolean mergeEntityBeanWithRecKey(List<?> entities) {
        try {
            for (Object entity : entities) {
                Object recKey = org.apache.commons.beanutils.PropertyUtils.getProperty(entity, "recKey");
                if (recKey == null || new java.math.BigDecimal(recKey.toString()).signum() <= 0) {
                    org.apache.commons.beanutils.PropertyUtils.setProperty(entity, "recKey", com.epb.persistence.EntityPersistence.nextRecKey());
                }
            }
        } catch (SQLException | ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        return mergeOrPersistEntityBeanWithRecKey(entities);
    }

    // the window's title: the application's code, the user and the location
    public static void setApplicationTitle(java.awt.Window window, ApplicationHomeVariable applicationHomeVariable) {
        String title = applicationHomeVariable.getHomeAppCode() + " - " + applicationHomeVariable.getHomeUserId() + "@" + applicationHomeVariable.getHomeLocId();
        if (window instanceof java.awt.Dialog) {
            ((java.awt.Dialog) window).setTitle(title);
        } else if (window instanceof java.awt.Frame) {
            ((java.awt.Frame) window).setTitle(title);
        }
    }

    // the maker's column chooser of its tables; the plain tables here have none
    public static void setCustomizedColumnControl(Object columnControl) {
    }

    // the user's saved window layout: not kept here
    public static void applyUiProperties(String userId, java.awt.Component component) {
    }

    public static javax.swing.JButton getImportMasterButton() {
        return new javax.swing.JButton("Import");
    }

    // the parameters given to an application are kept in its own map
    public static void copyParameters(java.util.Map<String, Object> parameters, java.util.Map<String, Object> applicationParameters) {
        if (parameters != null) {
            applicationParameters.putAll(parameters);
        }
    }

    public static void copyApplicationHomeVariable(ApplicationHomeVariable source, ApplicationHomeVariable target) {
        com.solrolin.epbbns.util.EpbBeansUtility.copyContent(source, target);
    }

    // the panel becomes the task pane's content
    public static void assembleTaskPaneAndPanel(org.jdesktop.swingx.JXTaskPane taskPane, javax.swing.JComponent panel) {
        taskPane.add(panel);
    }

    // SELECT columns FROM table WHERE criteria ORDER BY: a criterion starting with \b is a condition as it
    // stands; others are column operator value (operator null: =), values inlined as SQL literals
    public static String getAssembledSqlForOracle(String tableName, String[] columnNames, String[] criteriaColumns, String[] operators, Object[] values,
            Object unusedGrouping, Object unusedHaving, String[] orderByColumns, boolean[] ascendings) {
        StringBuilder sql = new StringBuilder("SELECT ").append(String.join(", ", columnNames)).append(" FROM ").append(tableName);
        for (int i = 0; criteriaColumns != null && i < criteriaColumns.length; i++) {
            String value = values[i] == null ? "NULL" : values[i] instanceof Number ? values[i].toString() : "'" + values[i].toString().replace("'", "''") + "'";
            sql.append(i == 0 ? " WHERE " : " AND ").append(criteriaColumns[i].startsWith("\b") ? criteriaColumns[i].substring(1)
                    : criteriaColumns[i] + " " + (operators[i] == null ? "=" : operators[i]) + " " + value);
        }
        for (int i = 0; orderByColumns != null && i < orderByColumns.length; i++) {
            sql.append(i == 0 ? " ORDER BY " : ", ").append(orderByColumns[i]).append(ascendings[i] ? " ASC" : " DESC");
        }
        return sql.toString();
    }

    public static void customizeSplitPane(javax.swing.JSplitPane splitPane) {
        splitPane.setResizeWeight(0.5);
    }

    // the first column of the first row of the caller's SQL, or null when it finds no row
    public static Object getSingleResult(String sql, List<?> parameters) {
        try {
            List<Object[]> rows = LocalPersistence.query(sql, parameters == null ? new Object[0] : parameters.toArray());
            return rows.isEmpty() ? null : rows.get(0)[0];
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // the first row of the caller's SQL as a bean of the template class, or null
    public static <T> T getSingleEntityBeanResult(Class<?> templateClass, String sql, List<?> parameters) {
        List<T> beans = getEntityBeanResultList(templateClass, sql, parameters);
        return beans.isEmpty() ? null : beans.get(0);
    }

    // stores each entity by its recKey: the row of that key is updated, else one is inserted
    public static boolean mergeOrPersistEntityBeanWithRecKey(List<?> entities) {
        try (java.sql.Connection connection = LocalPersistence.getSharedConnection()) {
            return mergeOrPersistEntityBeanWithRecKey(entities, connection);
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static boolean mergeOrPersistEntityBeanWithRecKey(List<?> entities, java.sql.Connection connection) {
        try {
            for (Object entity : entities) {
                Object recKey = org.apache.commons.beanutils.PropertyUtils.getProperty(entity, "recKey");
                boolean insert = LocalPersistence.query("SELECT 1 FROM " + com.epb.persistence.EntityPersistence.toTableName(entity.getClass())
                        + " WHERE REC_KEY = ?", recKey).isEmpty();
                com.epb.persistence.EntityPersistence.save(connection, entity, insert);
            }
            return true;
        } catch (SQLException | ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // removes the rows of the entities to remove (by recKey), then stores the entities to persist
    public static boolean removeAndPersistEntityBeanWithRecKey(List<?> entitiesToRemove, List<?> entitiesToPersist) {
        try (java.sql.Connection connection = LocalPersistence.getSharedConnection()) {
            for (Object entity : entitiesToRemove) {
                execute("DELETE FROM " + com.epb.persistence.EntityPersistence.toTableName(entity.getClass()) + " WHERE REC_KEY = ?",
                        java.util.Collections.singletonList(org.apache.commons.beanutils.PropertyUtils.getProperty(entity, "recKey")), connection);
            }
            return mergeOrPersistEntityBeanWithRecKey(entitiesToPersist, connection);
        } catch (SQLException | ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // runs an update statement with its parameters
    public static boolean execute(String sql, List<?> parameters) {
        try (java.sql.Connection connection = LocalPersistence.getSharedConnection()) {
            return execute(sql, parameters, connection);
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static boolean execute(String sql, List<?> parameters, java.sql.Connection connection) {
        try (java.sql.PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; parameters != null && i < parameters.size(); i++) {
                statement.setObject(i + 1, com.epb.persistence.EntityPersistence.toJdbc(parameters.get(i)));
            }
            statement.executeUpdate();
            return true;
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // opens another application by its code (found as the program's start finds it) in its own
    // window, in the session given (a constructor taking an ApplicationHome where the class has one); a
    // ValueContext among the parameters is handed to its action, a REC_KEY opens that document; a code
    // with no class here gets a message
    public static com.epb.framework.AbstractApplication callEpbApplication(String appCode, java.util.Map<?, ?> parameters, ApplicationHomeVariable homeVariable) {
        com.epb.framework.AbstractApplication application;
        try {
            Class<?> applicationClass = com.epb.start.EpbStart.findApplicationClass(appCode);
            try {
                application = (com.epb.framework.AbstractApplication) applicationClass.getConstructor(com.epb.framework.ApplicationHome.class).newInstance(
                        new com.epb.framework.ApplicationHome(appCode, homeVariable.getHomeCharset(), homeVariable.getHomeLocId(), homeVariable.getHomeOrgId(), homeVariable.getHomeUserId()));
            } catch (NoSuchMethodException ex) {
                application = (com.epb.framework.AbstractApplication) applicationClass.getDeclaredConstructor().newInstance();
            }
        } catch (ClassNotFoundException ex) {
            com.solrolin.epbmsg.EpbSimpleMessenger.showSimpleMessage("Application " + appCode + " is not in this program");
            return null;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("cannot open " + appCode, ex);
        }
        Object valueContext = parameters == null ? null : parameters.get(com.epb.framework.ValueContext.class.getName());
        if (valueContext instanceof com.epb.framework.ValueContext) {
            application.action((com.epb.framework.ValueContext) valueContext);
        }
        Object recKey = parameters == null ? null : parameters.get("REC_KEY") != null ? parameters.get("REC_KEY")
                : parameters.get(com.solrolin.epbtls.framework.OpenDocumentActionValueContext.LEGACY_REC_KEY);
        if (recKey != null) {
            java.util.Map<String, Object> sample = new java.util.HashMap<>();
            sample.put("recKey", new java.math.BigDecimal(recKey.toString()));
            application.action(new com.solrolin.epbtls.framework.OpenDocumentActionValueContext(null, new Object[]{sample}, 0,
                    Boolean.TRUE.equals(parameters.get(com.solrolin.epbtls.framework.OpenDocumentActionValueContext.LEGACY_OPEN_FOR_EDIT)), null));
        }
        synchronized (OPENED_APPLICATIONS) {
            OPENED_APPLICATIONS.add(application);
        }
        if (!java.awt.GraphicsEnvironment.isHeadless()) {
            com.epb.start.EpbStart.showInFrame(application, appCode, javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        }
        return application;
    }

    // the applications opened by callEpbApplication, oldest first (the shell's window list)
    public static java.util.List<com.epb.framework.AbstractApplication> getOpenedApplications() {
        synchronized (OPENED_APPLICATIONS) {
            return new java.util.ArrayList<>(OPENED_APPLICATIONS);
        }
    }

    private static final java.util.List<com.epb.framework.AbstractApplication> OPENED_APPLICATIONS = new java.util.ArrayList<>();
}
