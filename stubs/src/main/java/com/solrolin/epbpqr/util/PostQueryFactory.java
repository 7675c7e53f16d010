/* Stand-in for the maker's post-query tools (EPB): converters for bindings that show a code's name
 * beside the code, looked up with the post-query of the same mark (PQMarks). */
package com.solrolin.epbpqr.util;

import com.epb.framework.TransformSupport;
import com.epb.persistence.pq.PQMarks;

import org.apache.commons.beanutils.LazyDynaBean;
import org.jdesktop.beansbinding.Converter;

public class PostQueryFactory {

    public enum SupportedPostQuery {
        Stkbrand_Name, Stkcat1_Name, Stkcat2_Name, Stkcat3_Name, Stkcat4_Name, Stkcat5_Name, Stkcat6_Name, Stkcat7_Name, Stkcat8_Name
    }

    @SuppressWarnings("rawtypes")
    public static Converter createPostQueryConverter(SupportedPostQuery postQuery) {
        final TransformSupport transformSupport;
        try {
            transformSupport = (TransformSupport) PQMarks.class.getMethod(postQuery.name()).invoke(null);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException(postQuery.name(), ex);
        }
        return new Converter<Object, Object>() {
            public Object convertForward(Object code) {
                if (code == null || "".equals(code)) {
                    return "";
                }
                LazyDynaBean row = new LazyDynaBean();
                row.set(transformSupport.getKeyFields()[0], code);
                Object name = transformSupport.transform(row);
                return name == null ? "" : name;
            }

            public Object convertReverse(Object name) {
                return name;
            }
        };
    }
}
