/*
 * Maps the LOV ids ORG, LOC, USER, EMP and DEPT to framework LOV beans and to name lookups for a
 * given id; any other LOV id gives null from both methods. EMP and DEPT names are searched only
 * within the current organisation from EpbSharedObjects.
 */
package com.solrolin.app.form;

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
        }
        return null;
    }

    /**
     * For LOC, EMP and DEPT the first matching row's name is returned and no row gives an empty
     * string. An empty result therefore means an unmatched id, while null means an unknown LOV id.
     */
    public static String getDescription(String lovId, String id) {
        if ("ORG".equals(lovId)) {
            return BusinessUtility.getOrgName(id);
        } else if ("LOC".equals(lovId)) {
            // Only NAME is selected; each row is read as an EpLoc to get it.
            final List<Object> list = LocalPersistence.getResultList(EpLoc.class, "SELECT NAME FROM EP_LOC WHERE LOC_ID = ?", new Object[]{id});
            return list == null || list.isEmpty() ? EMPTY : ((EpLoc) list.get(0)).getName();
        } else if ("USER".equals(lovId)) {
            return BusinessUtility.getUserName(id);
        } else if ("EMP".equals(lovId)) {
            final List<Object> list = LocalPersistence.getResultList(EpEmp.class, "SELECT NAME FROM EP_EMP WHERE EMP_ID = ? AND ORG_ID = ?", new Object[]{id, EpbSharedObjects.getOrgId()});
            return list == null || list.isEmpty() ? EMPTY : ((EpEmp) list.get(0)).getName();
        } else if ("DEPT".equals(lovId)) {
            final List<Object> list = LocalPersistence.getResultList(EpDept.class, "SELECT NAME FROM EP_DEPT WHERE DEPT_ID = ? AND ORG_ID = ?", new Object[]{id, EpbSharedObjects.getOrgId()});
            return list == null || list.isEmpty() ? EMPTY : ((EpDept) list.get(0)).getName();
        }
        return null;
    }
}
