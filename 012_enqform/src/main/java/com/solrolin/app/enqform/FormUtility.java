/*
 * Resolves the five LOV ids ORG, LOC, USER, EMP and DEPT to LOV beans and to the display name of a
 * given record. Both methods return null for any other id, so a caller can tell an unknown LOV
 * apart from a missing record.
 */
package com.solrolin.app.enqform;

import com.epb.framework.LOVBean;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.lov.LOVBeanMarks;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.EpDept;
import com.epb.pst.entity.EpEmp;
import com.epb.pst.entity.EpLoc;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.util.List;

public class FormUtility {
    private static final String EMPTY = "";

    
    /**
     * Each id maps to its LOVBeanMarks factory; the renderer uses this for columns listed in
     * colToLovMapping.
     */
    public static LOVBean getLovBean(String lovId) {
        if ("ORG".equals(lovId)) {
            return LOVBeanMarks.ORG();
        } else if ("LOC".equals(lovId)) {
            return LOVBeanMarks.LOC();
        } else if ("USER".equals(lovId)) {
            return LOVBeanMarks.USER();
        } else if ("EMP".equals(lovId)) {
            return LOVBeanMarks.EMP();
        } else if ("DEPT".equals(lovId)) {
            return LOVBeanMarks.DEPT();
        } else {
            return null;
        }
    }
    
    /**
     * ORG and USER names come from BusinessUtility; LOC is looked up by id alone, while EMP and
     * DEPT are also filtered by the current organisation from EpbSharedObjects. A query with no
     * row gives an empty string, and only the first row is used if several match.
     */
    public static String getDescription(String lovId, String id) {
        List<Object> result;

            if ("ORG".equals(lovId)) {
                return BusinessUtility.getOrgName(id);
            } else if ("LOC".equals(lovId)) {
                result = LocalPersistence.getResultList(EpLoc.class, "SELECT NAME FROM EP_LOC WHERE LOC_ID = ?", new Object[]{id});
                return result != null && !result.isEmpty() ? ((EpLoc) result.get(0)).getName() : EMPTY;
            } else if ("USER".equals(lovId)) {
                return BusinessUtility.getUserName(id);
            } else if ("EMP".equals(lovId)) {
                result = LocalPersistence.getResultList(EpEmp.class, "SELECT NAME FROM EP_EMP WHERE EMP_ID = ? AND ORG_ID = ?", new Object[]{id, EpbSharedObjects.getOrgId()});
                return result != null && !result.isEmpty() ? ((EpEmp) result.get(0)).getName() : EMPTY;
            } else if ("DEPT".equals(lovId)) {
                result = LocalPersistence.getResultList(EpDept.class, "SELECT NAME FROM EP_DEPT WHERE DEPT_ID = ? AND ORG_ID = ?", new Object[]{id, EpbSharedObjects.getOrgId()});
                return result != null && !result.isEmpty() ? ((EpDept) result.get(0)).getName() : EMPTY;
            } else {
                return null;
            }
    }
}
