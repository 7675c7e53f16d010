/* Stand-in for the maker's bean utilities (EPB): copies the properties two beans share. */
package com.solrolin.epbbns.util;

import java.beans.PropertyDescriptor;

import org.apache.commons.beanutils.PropertyUtils;

public class EpbBeansUtility {

    // copies every readable property of source into the writable property of the same name and type of target
    public static void copyContent(Object source, Object target) {
        for (PropertyDescriptor descriptor : PropertyUtils.getPropertyDescriptors(source)) {
            String name = descriptor.getName();
            if (descriptor.getReadMethod() == null || !PropertyUtils.isWriteable(target, name)) {
                continue;
            }
            try {
                Class<?> type = PropertyUtils.getPropertyType(target, name);
                Object value = PropertyUtils.getProperty(source, name);
                if (value == null ? !type.isPrimitive() : type.isInstance(value)) {
                    PropertyUtils.setProperty(target, name, value);
                }
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    // the bean's readable properties by column name (recKey as REC_KEY)
    public static java.util.Map<String, Object> toColumnToValueMapping(Object bean) {
        java.util.Map<String, Object> mapping = new java.util.LinkedHashMap<>();
        for (PropertyDescriptor descriptor : PropertyUtils.getPropertyDescriptors(bean)) {
            if (descriptor.getReadMethod() != null && !"class".equals(descriptor.getName())) {
                try {
                    mapping.put(com.epb.persistence.EntityPersistence.toColumnName(descriptor.getName()), PropertyUtils.getProperty(bean, descriptor.getName()));
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
        return mapping;
    }

    // as copyContent, telling whether it succeeded instead of failing
    public static boolean tryToCopyContent(Object source, Object target) {
        try {
            copyContent(source, target);
            return true;
        } catch (RuntimeException ex) {
            return false;
        }
    }
}
