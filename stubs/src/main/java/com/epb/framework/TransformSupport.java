/* Stand-in for the maker's framework (EPB): a post-query, shown beside a row's field (a code's name,
 * a constant's description). The applications implement it too; the marks catalogues' post-queries
 * are LookupTransformSupport. The host asks transform(bean) and getTargetFieldName(). */
package com.epb.framework;

import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

public interface TransformSupport {

    String getBoundFieldName();

    String getTransformedFieldName();

    Object transform(Object input, Object bean, ValueContext[] valueContexts);

    Object reverseTransform(Object input, Object bean, ValueContext[] valueContexts);

    Map<String, String> peekMapping(ValueContext[] valueContexts);

    void initialize(ValueContext[] valueContexts);

    void cleanup();

    // the column the view shows the value in
    default String getTargetFieldName() {
        return getTransformedFieldName();
    }

    default String[] getKeyFields() {
        return new String[]{getBoundFieldName()};
    }

    // the value shown for the row: its bound field's value transformed, null where it cannot be
    default Object transform(Object bean) {
        try {
            return transform(PropertyUtils.getProperty(bean, getBoundFieldName()), bean, null);
        } catch (Exception ex) {
            return null;
        }
    }
}
