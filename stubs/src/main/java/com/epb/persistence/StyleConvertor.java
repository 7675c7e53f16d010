/* Stand-in for the maker's persistence (EPB): converts names between the Java style (docId,
 * StkmasOrg) and the database style (DOC_ID, STKMAS_ORG). */
package com.epb.persistence;

public class StyleConvertor {

    public static String toDatabaseStyle(String javaStyleName) {
        return javaStyleName == null ? null : EntityPersistence.toColumnName(javaStyleName);
    }

    public static String toJavaStyle(String databaseStyleName) {
        return databaseStyleName == null ? null : EntityPersistence.toPropertyName(databaseStyleName);
    }
}
