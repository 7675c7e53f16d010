/* Stand-in for the maker's framework (EPB): the post-queries of the marks catalogues: a code's name
 * (a lookup whose ? take the row's key fields) or a system constant's description, shown beside the code. */
package com.epb.framework;

import com.epb.persistence.LocalPersistence;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

public class LookupTransformSupport implements TransformSupport {

    public LookupTransformSupport(String lookupSql, String[] keyFields, String targetFieldName) {
        this.lookupSql = lookupSql;
        this.keyFields = keyFields;
        this.targetFieldName = targetFieldName;
        this.constants = null;
    }

    public LookupTransformSupport(String fieldName, Map<Object, String> constants) {
        this.lookupSql = null;
        this.keyFields = new String[]{fieldName};
        this.targetFieldName = fieldName + "Desc";
        this.constants = constants;
    }

    public String getBoundFieldName() {
        return keyFields[0];
    }

    public String getTransformedFieldName() {
        return targetFieldName;
    }

    public String getTargetFieldName() {
        return targetFieldName;
    }

    public String[] getKeyFields() {
        return keyFields;
    }

    public Object transform(Object input, Object bean, ValueContext[] valueContexts) {
        return transform(bean);
    }

    // the code of a constant's description (or the code itself), null for a lookup
    public Object reverseTransform(Object input, Object bean, ValueContext[] valueContexts) {
        if (input == null || constants == null) {
            return null;
        }
        for (Map.Entry<Object, String> entry : constants.entrySet()) {
            if (input.toString().trim().equalsIgnoreCase(entry.getValue()) || input.toString().trim().equalsIgnoreCase(entry.getKey().toString())) {
                return entry.getKey();
            }
        }
        return null;
    }

    public Map<String, String> peekMapping(ValueContext[] valueContexts) {
        Map<String, String> mapping = new LinkedHashMap<>();
        if (constants != null) {
            constants.forEach((code, description) -> mapping.put(code.toString(), description));
        }
        return mapping;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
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
