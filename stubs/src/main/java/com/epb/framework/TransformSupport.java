/* Stand-in for the maker's framework (EPB): a post-query that shows a code's name (a lookup whose
 * ? take the row's key fields) or a system constant's description, beside the code. */
package com.epb.framework;

import com.epb.persistence.LocalPersistence;

import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

public class TransformSupport {

    public TransformSupport(String lookupSql, String[] keyFields, String targetFieldName) {
        this.lookupSql = lookupSql;
        this.keyFields = keyFields;
        this.targetFieldName = targetFieldName;
        this.constants = null;
    }

    public TransformSupport(String fieldName, Map<Object, String> constants) {
        this.lookupSql = null;
        this.keyFields = new String[]{fieldName};
        this.targetFieldName = fieldName + "Desc";
        this.constants = constants;
    }

    public String getTargetFieldName() {
        return targetFieldName;
    }

    public String[] getKeyFields() {
        return keyFields;
    }

    // the name or description for the row, or null where a key is empty or nothing matches
    public Object transform(Object bean) {
        try {
            Object[] keys = new Object[keyFields.length];
            for (int i = 0; i < keys.length; i++) {
                if (!PropertyUtils.isReadable(bean, keyFields[i])) {
                    return null;
                }
                keys[i] = PropertyUtils.getProperty(bean, keyFields[i]);
                if (keys[i] == null) {
                    return null;
                }
            }
            if (constants != null) {
                return constants.get(keys[0] instanceof Character ? keys[0].toString() : keys[0]);
            }
            List<Object[]> rows = LocalPersistence.query(lookupSql, keys);
            return rows.isEmpty() ? null : rows.get(0)[0];
        } catch (Exception ex) {
            return null;
        }
    }

    private final String lookupSql;
    private final String[] keyFields;
    private final String targetFieldName;
    private final Map<Object, String> constants;
}
