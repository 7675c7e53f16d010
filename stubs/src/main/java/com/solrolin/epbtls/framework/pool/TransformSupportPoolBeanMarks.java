/* Stand-in for the maker's tools (EPB): a pool of per-line values kept beside a block (table
 * TMP_QTYDTL: the fields named). The stand-in view does not show it. */
package com.solrolin.epbtls.framework.pool;

public class TransformSupportPoolBeanMarks {

    public static PoolBean TmpQtydtl(String[] fieldNames) {
        return new PoolBean("TMP_QTYDTL", fieldNames);
    }

    public static class PoolBean {

        PoolBean(String table, String[] fieldNames) {
            this.table = table;
            this.fieldNames = fieldNames;
        }

        public String getTable() { return table; }
        public String[] getFieldNames() { return fieldNames; }

        private final String table;
        private final String[] fieldNames;
    }
}
