/* Stand-in for the maker's LOV catalogue (EPB): each mark is the list of values it names. */
package com.epb.persistence.lov;

import com.epb.framework.LOVBean;

public class LOVBeanMarks {

    public static LOVBean DEPTEDIT() { return lov("DEPTEDIT", "EP_DEPT", "DEPT_ID", "ORG_ID = ?", null); }
    public static LOVBean EMPEDIT() { return lov("EMPEDIT", "EP_EMP", "EMP_ID", "ORG_ID = ?", null); }
    public static LOVBean PROJMAS() { return lov("PROJMAS", "PROJMAS", "PROJ_ID", null, null); }
    public static LOVBean TERM() { return lov("TERM", "EP_TERM", "TERM_ID", "ORG_ID = ?", null); }
    public static LOVBean CURR() { return lov("CURR", "EP_CURR", "CURR_ID", "ORG_ID = ?", null); }
    public static LOVBean OUTPUTTAXACTIVE() { return lov("OUTPUTTAXACTIVE", "EP_TAX", "TAX_ID", "ORG_ID = ?", "TAX_TYPE = 'O'"); }
    public static LOVBean EPREMARK() { return lov("EPREMARK", "EP_REMARK", "REMARK", null, null); }
    public static LOVBean GLANAID01() { return glana(1); }
    public static LOVBean GLANAID02() { return glana(2); }
    public static LOVBean GLANAID03() { return glana(3); }
    public static LOVBean GLANAID04() { return glana(4); }
    public static LOVBean GLANAID05() { return glana(5); }
    public static LOVBean GLANAID06() { return glana(6); }
    public static LOVBean GLANAID07() { return glana(7); }
    public static LOVBean GLANAID08() { return glana(8); }
    public static LOVBean GLANAID09() { return glana(9); }
    public static LOVBean GLANAID10() { return glana(10); }

    private static LOVBean glana(int number) {
        String glanaId = String.format("GLANAID%02d", number);
        return lov(glanaId, "GLANA_DTL", "CODE", "(ORG_ID IS NULL OR ORG_ID = ?)", "GLANA_ID = '" + glanaId + "'");
    }

    private static LOVBean lov(String lovId, String table, String keyColumn, String orgClause, String restriction) {
        String where = orgClause == null ? restriction : restriction == null ? orgClause : orgClause + " AND " + restriction;
        return new LOVBean(lovId, "SELECT * FROM " + table + (where == null ? "" : " WHERE " + where) + " ORDER BY " + keyColumn, keyColumn, restriction);
    }
}
