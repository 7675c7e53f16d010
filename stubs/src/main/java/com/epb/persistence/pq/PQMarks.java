/* Stand-in for the maker's post-query catalogue (EPB): each mark is the name lookup it names,
 * Table_TargetField: the name found for the row's code. */
package com.epb.persistence.pq;

import com.epb.framework.TransformSupport;

public class PQMarks {

    public static TransformSupport EpLoc_Name() { return name("EP_LOC", "locId", "locName"); }
    public static TransformSupport EpOrg_Name() { return name("EP_ORG", "orgId", "orgName"); }
    public static TransformSupport Projmas_Name() { return name("PROJMAS", "projId", "projName"); }
    public static TransformSupport EpUser_Name() { return name("EP_USER", "userId", "userName"); }
    public static TransformSupport EpEmp_Name() { return orgName("EP_EMP", "empId", "empName"); }
    public static TransformSupport EpDept_Name() { return orgName("EP_DEPT", "deptId", "deptName"); }
    public static TransformSupport EpTerm_Name() { return orgName("EP_TERM", "termId", "termName"); }
    public static TransformSupport Stkuom_UomName() { return new TransformSupport("SELECT NAME FROM STKUOM WHERE UOM_ID = ?", new String[]{"uom"}, "uomName"); }
    public static TransformSupport GlanaDtl_AnaId1Name() { return glana(1); }
    public static TransformSupport GlanaDtl_AnaId2Name() { return glana(2); }
    public static TransformSupport GlanaDtl_AnaId3Name() { return glana(3); }
    public static TransformSupport GlanaDtl_AnaId4Name() { return glana(4); }
    public static TransformSupport GlanaDtl_AnaId5Name() { return glana(5); }
    public static TransformSupport GlanaDtl_AnaId6Name() { return glana(6); }
    public static TransformSupport GlanaDtl_AnaId7Name() { return glana(7); }
    public static TransformSupport GlanaDtl_AnaId8Name() { return glana(8); }
    public static TransformSupport GlanaDtl_AnaId9Name() { return glana(9); }
    public static TransformSupport GlanaDtl_AnaId10Name() { return glana(10); }

    private static TransformSupport glana(int number) {
        return new TransformSupport(String.format("SELECT NAME FROM GLANA_DTL WHERE GLANA_ID = 'GLANAID%02d' AND CODE = ?", number),
                new String[]{"anaId" + number}, "anaId" + number + "Name");
    }

    private static TransformSupport name(String table, String keyField, String targetField) {
        return new TransformSupport("SELECT NAME FROM " + table + " WHERE " + toColumn(keyField) + " = ?", new String[]{keyField}, targetField);
    }

    private static TransformSupport orgName(String table, String keyField, String targetField) {
        return new TransformSupport("SELECT NAME FROM " + table + " WHERE " + toColumn(keyField) + " = ? AND ORG_ID = ?", new String[]{keyField, "orgId"}, targetField);
    }

    private static String toColumn(String field) {
        return com.epb.persistence.EntityPersistence.toColumnName(field);
    }
}
