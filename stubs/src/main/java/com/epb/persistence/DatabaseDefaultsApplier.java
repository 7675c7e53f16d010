/* Stand-in for the maker's persistence (EPB): fills a new record with the default values that the
 * columns of its table declare (DEFAULT clauses in the schema), for the properties still empty.
 * Subclasses add their own defaults after calling applyDefaults. */
package com.epb.persistence;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.beanutils.PropertyUtils;

public class DatabaseDefaultsApplier implements DefaultsApplier {

    public void applyDefaults(Object applicable, ValueContext[] appendingValueContexts) {
        try {
            for (Map.Entry<String, String> entry : columnDefaults(applicable.getClass()).entrySet()) {
                String property = EntityPersistence.toPropertyName(entry.getKey());
                if (PropertyUtils.isWriteable(applicable, property) && PropertyUtils.getProperty(applicable, property) == null) {
                    Object value = LocalPersistence.query("SELECT " + entry.getValue()).get(0)[0];
                    PropertyUtils.setProperty(applicable, property, EntityPersistence.convert(value, PropertyUtils.getPropertyType(applicable, property)));
                }
            }
        } catch (ReflectiveOperationException | SQLException ex) {
            throw new IllegalStateException("cannot apply the defaults of " + applicable.getClass().getSimpleName(), ex);
        }
    }

    public void initialize(ValueContext[] consultingValueContexts) {
    }

    public void cleanup() {
    }

    // the default expression of each column of the bean's table that declares one
    private static Map<String, String> columnDefaults(Class<?> beanClass) throws SQLException {
        String key = LocalPersistence.getUrl() + "|" + beanClass.getName();
        Map<String, String> defaults = CACHE.get(key);
        if (defaults == null) {
            defaults = new LinkedHashMap<>();
            List<Object[]> columns = LocalPersistence.query("SELECT COLUMN_NAME, COLUMN_DEFAULT FROM INFORMATION_SCHEMA.COLUMNS "
                    + "WHERE TABLE_NAME = ? AND COLUMN_DEFAULT IS NOT NULL ORDER BY ORDINAL_POSITION", EntityPersistence.toTableName(beanClass));
            for (Object[] column : columns) {
                defaults.put((String) column[0], (String) column[1]);
            }
            CACHE.put(key, defaults);
        }
        return defaults;
    }

    private static final Map<String, Map<String, String>> CACHE = new ConcurrentHashMap<>();
}
