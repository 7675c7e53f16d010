/*
 * Recomputes the due date from the supplier's payment terms when the document date changes. No
 * state is kept between calls: action looks up the organisation id from the value contexts each
 * time, so initialize and cleanup have nothing to do.
 */
package com.solrolin.app.claimn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.solrolin.epbett.bean.TermsInfoBean;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeDocDateAutomator
        implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeDocDateAutomator.class);
    private final String termIdFieldName = "termId";
    private final String docDateFieldName = "docDate";
    private final String dueDateFieldName = "dueDate";
    private final String suppIdFieldName = "suppId";

    public String getSourceFieldName() {
        return docDateFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{dueDateFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
        
    }

    public void action(Object t, ValueContext[] valueContexts) {
        try {
            Map map = PropertyUtils.describe(t);
            ApplicationHome applicationInfo = ValueContextUtility.findApplicationHome(valueContexts);
            String orgId = applicationInfo.getOrgId();
            Date docDate = (Date) PropertyUtils.getProperty(t, docDateFieldName);
            // Runs only on beans that expose both dueDate and termId; a null or empty term id
            // leaves the due date as it was.
            if (map.containsKey(dueDateFieldName) &&
                    map.containsKey(termIdFieldName)) {
                String termId = (String) PropertyUtils.getProperty(t, termIdFieldName);
                String suppId = (String) PropertyUtils.getProperty(t, suppIdFieldName);
                if (termId == null || termId.length() == 0) {
                    return;
                }
                // The supplier id, the term id and the new document date go to the same terms
                // lookup that the customer automator calls, with "S" in place of "C".
                TermsInfoBean termsInfoBean = EpbCommonSysUtility.getTermsDueDate(orgId, "S", suppId, termId, docDate);
                PropertyUtils.setProperty(t, dueDateFieldName,
                        termsInfoBean.getDueDate());
            }
        } catch (Throwable e) {
            // Any failure is only logged, and dueDate keeps its previous value.
            LOG.error("error in action", e);
        }

    }

    public void cleanup() {
        
    }
}
