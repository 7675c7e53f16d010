/*
 * Sets the line number of a new Sachgref bean to the injected Calculator's current value plus one,
 * treating a null value as zero. initialize and cleanup do nothing, so the two
 * constructor-supplied collaborators are the only state used.
 */
package com.solrolin.app.sachgn;

import com.epb.framework.Calculator;
import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.pst.entity.Sachgref;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class SachgrefDefaultsApplier  implements DefaultsApplier{

	private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
	private final BigDecimal bigDecimalONE = BigDecimal.ONE;

	private final ApplicationHomeVariable applicationHomeVariable;
	private final Calculator maxLineNoCalculator;

	public SachgrefDefaultsApplier(ApplicationHomeVariable applicationHomeVariable, Calculator maxLineNoCalculator){
		this.applicationHomeVariable = applicationHomeVariable;
		this.maxLineNoCalculator = maxLineNoCalculator;
	}

	@Override
	public void initialize(ValueContext[] vcs) {

	}

	@Override
	public void applyDefaults(Object bean, ValueContext[] vcs) {
		Sachgref ref = (Sachgref) bean;
		// next line number is the current maximum plus one
		Object maxLineNo = maxLineNoCalculator.getCurrentValue();
		// The value is cast to Number and truncated by longValue, so a maximum of 4.7 gives 5, and
		// null gives 1.
		ref.setLineNo((maxLineNo == null? bigDecimalZERO :  new BigDecimal(((Number) maxLineNo).longValue())).add(bigDecimalONE));
	}

	@Override
	public void cleanup() {

	}

}
