/*
 * Fills in a due date from a payment term: each action reads the bean's doc date, term id and
 * supplier id by reflection. It then asks EpbCommonSysUtility for the terms due date under the org
 * of the ApplicationHome found in the contexts, and writes the result to dueDate. Any failure is
 * logged and the bean is kept as it was.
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

class CustomizeTermIdAutomator
		implements Automator {

	private static final Log LOG = LogFactory.getLog(CustomizeTermIdAutomator.class);
	private final String termIdFieldName = "termId";
	private final String docDateFieldName = "docDate";
	private final String dueDateFieldName = "dueDate";
	private final String suppIdFieldName = "suppId";

	@Override
	public String getSourceFieldName() {
		return termIdFieldName;
	}

	@Override
	public String[] getTargetFieldNames() {
		return new String[]{
					dueDateFieldName
				};
	}

	@Override
	public void initialize(ValueContext[] contexts) {
	}
/**
 * Due date is written only when the bean has both dueDate and termId and the term id is non-empty;
 * a null or empty term id leaves any existing due date untouched.
 */
@Override
	public void action(Object bean, ValueContext[] contexts) {
		try {
			Map<String, Object> propertyMap = PropertyUtils.describe(bean);
			ApplicationHome home = ValueContextUtility.findApplicationHome(contexts);
			String orgId = home.getOrgId();
			// docDate is read before the property check, so a bean without that property throws
			// here and the failure ends in the log instead of an update.
			Date invDate = (Date) PropertyUtils.getProperty(bean, docDateFieldName);
			if (propertyMap.containsKey(dueDateFieldName) && propertyMap.containsKey(termIdFieldName)) {
				String termId = (String) PropertyUtils.getProperty(bean, termIdFieldName);
				String suppId = (String) PropertyUtils.getProperty(bean, suppIdFieldName);
				if (termId != null && termId.length() != 0) {
					TermsInfoBean termInfo = EpbCommonSysUtility.getTermsDueDate(orgId, "S", suppId, termId, invDate);
					PropertyUtils.setProperty(bean, dueDateFieldName, termInfo.getDueDate());
				}
			}
		} catch (Throwable ex) {
			LOG.error("error in action", ex);
		}
	}

	@Override
	public void cleanup() {
	}

}
