/*
 * Defines the action that transfers TrnClaimFromMyevent rows from the MYEVENT source to the CLAIMN
 * target passed to the base transfer action. It configures that base class with search criteria
 * limited to the user's org, display transforms, lookup lists, and a selection control whose hooks
 * delegate to private methods here. A row may be selected only while the transfer context holds a
 * destination bean. Selecting a row copies its currAmt into trnQty, and deselecting resets trnQty
 * to zero.
 */
package com.solrolin.app.claimn;

import com.epb.beans.TrnClaimFromMyevent;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.CriteriaItem;
import com.epb.framework.LOVBean;
import com.epb.framework.SelectionControl;
import com.epb.framework.TransferAction;
import com.epb.framework.TransformSupport;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.framework.View;
import com.epb.persistence.lov.LOVBeanMarks;
import com.epb.persistence.pq.PQMarks;
import com.epb.persistence.sc.SystemConstantMarks;
import com.solrolin.epbtls.framework.DefaultSelectionControl;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromMyeventAction
		extends DefaultTransferAction {

	private static final Log LOG = LogFactory.getLog(TransferFromMyeventAction.class);
	private final ResourceBundle bundle = ResourceBundle.getBundle("claimn", BundleControl.getAppBundleControl());
	private static final String PROPERTY_TRN_QTY = "trnQty";
	private static final String PROPERTY_CURR_AMT = "currAmt";

	public TransferFromMyeventAction(View compoundView, Block block, Properties clientConfig) {
		// Hands the base class the row bean class, its companion class, and the source and target
		// codes.
		super(compoundView, block, clientConfig, TrnClaimFromMyevent.class, TrnClaimFromMyeventDBT.class, "MYEVENT", "CLAIMN");
		// The bundle is an instance field, set only after the super constructor returns, so the
		// label is read here and not earlier.
		postInit();
	}

	@Override
	public Set<CriteriaItem> setupPreloadedCriteriaItems() {
		ApplicationHome home = super.getApplicationHome();
		Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
		// Equality on the current org id keeps search results inside the user's org.
		CriteriaItem orgId = new CriteriaItem("orgId", String.class);
		orgId.setKeyWord("=");
		orgId.setValue(home.getOrgId());
		preloadedCriteriaItems.add(orgId);
		// The LIKE criteria carry no value at this point; only their field, type and operator are
		// preloaded.
		CriteriaItem claimId = new CriteriaItem("claimId", String.class);
		claimId.setKeyWord(" LIKE ");
		preloadedCriteriaItems.add(claimId);
		CriteriaItem contact = new CriteriaItem("contact", String.class);
		contact.setKeyWord(" LIKE ");
		preloadedCriteriaItems.add(contact);
		CriteriaItem subject = new CriteriaItem("subject", String.class);
		subject.setKeyWord(" LIKE ");
		preloadedCriteriaItems.add(subject);
		return preloadedCriteriaItems;
	}

	@Override
	public List<TransformSupport> setupTransformSupports() {
		List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
		customizeTransformSupports.add(SystemConstantMarks.MyEvent_EventEnd());
		customizeTransformSupports.add(SystemConstantMarks.MyEvent_EventStart());
		customizeTransformSupports.add(SystemConstantMarks.MyEvent_Type());
		customizeTransformSupports.add(PQMarks.Customer_Name());
		customizeTransformSupports.add(PQMarks.EpEmp_Name());
		customizeTransformSupports.add(PQMarks.EpOrg_Name());
		customizeTransformSupports.add(PQMarks.Crmactivity_Name());
		customizeTransformSupports.add(PQMarks.Claimmas_Name());
		customizeTransformSupports.add(PQMarks.Crmsubject_SubjectName());
		return customizeTransformSupports;
	}

	@Override
	public Map<String, LOVBean> setupLOVBeans() {
		Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
		customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
		customizeLOVBeans.put("claimId", LOVBeanMarks.CLAIMMAS());
		customizeLOVBeans.put("custId", LOVBeanMarks.CUSTOMER());
		customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
		customizeLOVBeans.put("activityId", LOVBeanMarks.CRMACTIVITY());
		customizeLOVBeans.put("subject", LOVBeanMarks.CRMSUBJECT());
		return customizeLOVBeans;
	}

	@Override
	public SelectionControl setupSelectionControl() {
		// Anonymous control that forwards each selection hook to a private method of the enclosing
		// action; cleanup keeps the default behaviour.
		return new DefaultSelectionControl() {

			@Override
			public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] contexts) {
				return TransferFromMyeventAction.this.postUpdateSelectedBean(selectedBeanToPostUpdate, contexts);
			}

			@Override
			public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] contexts) {
				return TransferFromMyeventAction.this.postUpdateDeselectedBean(deselectedBeanToPostUpdate, contexts);
			}

			@Override
			public boolean isSelectAllowed(Object bean, ValueContext[] contexts) {
				return TransferFromMyeventAction.this.isSelectAllowed(bean, contexts);
			}

			@Override
			public boolean isDeselectAllowed(Object bean, ValueContext[] contexts) {
				return TransferFromMyeventAction.this.isDeselectAllowed(bean, contexts);
			}

			@Override
			public void cleanup() {
				super.cleanup();
			}
		};
	}

	/**
	 * Returns false without touching the bean when no destination bean is in the transfer action
	 * context; otherwise it copies currAmt into trnQty, so currAmt 250.00 gives trnQty 250.00. Any
	 * exception is logged and also yields false.
	 */
	private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] contexts) {
		try {
			Object destinationBean = ValueContextUtility.findValueIn(contexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
			if (destinationBean == null) {
				return false;
			} else {
				BigDecimal assigningTrnQty;
				assigningTrnQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_CURR_AMT);
				PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY, assigningTrnQty);
				return true;
			}
		} catch (Throwable ex) {
			LOG.error("error post updating selected bean", ex);
			return false;
		}
	}

	/**
	 * Undoes a selection by zeroing trnQty; returns false only when the property cannot be set.
	 */
	private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] contexts) {
		try {
			PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_TRN_QTY, BigDecimal.ZERO);
			return true;
		} catch (Throwable ex) {
			LOG.error("error post updating deselected bean", ex);
			return false;
		}
	}

	/**
	 * Allows selection only while the transfer action context holds a destination bean; a lookup
	 * failure is logged and treated as not allowed.
	 */
	private boolean isSelectAllowed(Object bean, ValueContext[] contexts) {
		try {
			Object destinationBean = ValueContextUtility.findValueIn(contexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
			if (destinationBean != null) {
				return true;
			}
			return false;
		} catch (Throwable ex) {
			LOG.error("error checking select allowed", ex);
			return false;
		}
	}

	/**
	 * Deselection is never refused.
	 */
	private boolean isDeselectAllowed(Object bean, ValueContext[] contexts) {
		return true;
	}

	@Override
	protected boolean allowAutoQuery() {
		return true;
	}

	/**
	 * Sets the action's display name from the ACTION_TRANSFER_FROM_MYEVENT key of the claimn
	 * bundle.
	 */
	private void postInit() {
		super.putValue(NAME, bundle.getString("ACTION_TRANSFER_FROM_MYEVENT"));
	}
}
