/*
 * Checks imported stock master rows for bar codes already used by other stock items, searching
 * STKMAS rows that have no org, the home org, or the home org's master org. validationPassed runs
 * up to two queries, one for each filled bar code, and stops at the first clash. A clash sets the
 * conflict field, and getMessage reads that field to choose its text, so getMessage only makes
 * sense after a failed validation.
 */
package com.solrolin.app.stkmas.internal;

import com.epb.persistence.LocalPersistence;
import com.epb.pst.entity.Stkmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.Translatable;
import com.solrolin.epbtls.internal.ImportValidator;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StkmasImportValidator implements ImportValidator, Translatable {

    public static final String MSG_ID_1 = "Duplicate bar code,Conflict with stkmas master";
    public static final String MSG_ID_2 = "Unknown error";
    public static final int CONFLICT_WITH_STKMAS_MASTER = 1;

    private final ApplicationHomeVariable applicationHomeVariable;

    public String getAppCode() {
        return "STKMAS";
    }

    public boolean isError() {
        return true;
    }

    /**
     * Code 1 looks up text under key MSG_ID_1, and any other value, including the initial 0, uses
     * MSG_ID_2. Each lookup passes the home charset, the app code, this class name and the
     * constant's English text.
     */
    public String getMessage() {
        if (CONFLICT_WITH_STKMAS_MASTER == conflict) {
            return EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), this.getAppCode(), this.getClass().getName(), "MSG_ID_1", MSG_ID_1);
        } else {
            return EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), this.getAppCode(), this.getClass().getName(), "MSG_ID_2", MSG_ID_2);
        }
    }

    public boolean init() {
        return true;
    }

    /**
     * A row whose BAR_CODE1 and BAR_CODE2 are both null or empty passes without any query. Each
     * filled code is compared with both bar code columns of other items. For example, importing
     * item A with BAR_CODE1 "123" fails if item B stores "123" in BAR_CODE2. A's own existing row
     * is excluded by the STK_ID != ? condition.
     */
    public boolean validationPassed(Map<String, Object> columnToValueMapping) {
        String stkId = (String) columnToValueMapping.get("STK_ID");
        String barCode1 = (String) columnToValueMapping.get("BAR_CODE1");
        String barCode2 = (String) columnToValueMapping.get("BAR_CODE2");
        if ((barCode1 != null && !"".equals(barCode1)) || (barCode2 != null && !"".equals(barCode2))) {
            if (barCode1 != null && !"".equals(barCode1)) {
                List<Object> stkmass = LocalPersistence.getResultList(Stkmas.class,
                        "SELECT * FROM STKMAS WHERE (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? )) AND STK_ID != ? AND (BAR_CODE1 = ? OR BAR_CODE2 = ? ) ",
                        new Object[] {this.applicationHomeVariable.getHomeOrgId(), this.applicationHomeVariable.getHomeOrgId(), stkId, barCode1, barCode1});
                if (stkmass != null && stkmass.size() > 0) {
                    conflict = CONFLICT_WITH_STKMAS_MASTER;
                    return false;
                }
            }
            // This query is reached only when BAR_CODE1 is empty or its query found no clash,
            // because a clash returns before this point.
            if (barCode2 != null && !"".equals(barCode2)) {
                List<Object> stkmass = LocalPersistence.getResultList(Stkmas.class,
                        "SELECT * FROM STKMAS WHERE (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? )) AND STK_ID != ? AND (BAR_CODE1 = ? OR BAR_CODE2 = ? ) ",
                        new Object[] {this.applicationHomeVariable.getHomeOrgId(), this.applicationHomeVariable.getHomeOrgId(), stkId, barCode2, barCode2});
                if (stkmass != null && stkmass.size() > 0) {
                    conflict = CONFLICT_WITH_STKMAS_MASTER;
                    return false;
                }
            }
            return true;//both passed
        } else {
            return true;
        }
    }

    public void destroy() {
        
    }

    /**
     * Starts at 0 for no recorded conflict, and validationPassed sets it to
     * CONFLICT_WITH_STKMAS_MASTER on a clash.
     */
    private int conflict = 0;

    public StkmasImportValidator(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public int getConflict() {
        return conflict;
    }

    /**
     * Returns a new set on each call, naming the two columns that validationPassed checks.
     */
    public Set<String> getAffectedColumns() {
        return new HashSet<String>(Arrays.asList("BAR_CODE1","BAR_CODE2"));
    }
}
