/*
 * Fills defaults on a new SvtypeStage: the parent svtypeId is copied from the Svtype value context
 * captured in initialize, and the next line number comes from the max-line calculator. The
 * captured context is cleared in cleanup, so applyDefaults sees it only between those two calls.
 */
package com.solrolin.app.svtype;

import com.epb.framework.Calculator;
import com.epb.framework.Importer;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.DatabaseDefaultsApplier;
import com.epb.pst.entity.Svtype;
import com.epb.pst.entity.SvtypeStage;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;
import java.math.BigInteger;

public class SvtypeStageDefaultsApplier extends DatabaseDefaultsApplier {
    
    private final BigInteger bigIntegerZERO = BigInteger.ZERO;
    private final BigInteger bigIntegerONE = BigInteger.ONE;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private static final String PROPERTY_SVTYPE_ID = "svtypeId";
    
    /**
     * Supplies the current highest line number, read each time a row is defaulted.
     */
    private final Calculator maxLineNoCalculator;
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * Non-null only between initialize and cleanup, and only if a context named after the Svtype
     * class exists.
     */
    private ValueContext ecshopValueContext;
    
    /**
     * Creates a new instance of SvtypeStageDefaultsApplier
     */
    public SvtypeStageDefaultsApplier(ApplicationHomeVariable applicationHomeVariable, Calculator maxLineNoCalculator) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.maxLineNoCalculator = maxLineNoCalculator;
    }
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        SvtypeStage svtypeStage = (SvtypeStage) applicant;
        Object loadState;
        Object value;
        BigDecimal newLineNo;
        
        // Without a parent context the svtypeId is left as the superclass defaults set it.
        if (ecshopValueContext != null) {
            svtypeStage.setSvtypeId((String) ecshopValueContext.getContextValue(PROPERTY_SVTYPE_ID));
        }
        
        loadState = ValueContextUtility.findValueIn(valueContexts, "loadFromSystemClipboard", Importer.CONTEXT_NAME_IMPORTER, false);
        // A line number is generated unless loadFromSystemClipboard holds 0, 1 or 2; the test
        // compares references, so it relies on Integer.valueOf returning cached instances for
        // these small values.
        if (loadState==null || (Integer.valueOf(0)!=loadState && Integer.valueOf(1)!=loadState && Integer.valueOf(2)!=loadState ) ) {
            value = this.maxLineNoCalculator.getCurrentValue();
            // A null maximum starts from zero, and fractions are cut by longValue; a maximum of
            // 5.7 becomes 5, then 6 after the next step, and a null gives 1.
            newLineNo = value==null? BigDecimal.ZERO : new BigDecimal (((Number) value).longValue());
            newLineNo = newLineNo.add(bigDecimalONE);
            svtypeStage.setLineNo(newLineNo.toBigInteger());
        }
    }
    
    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // The context is looked up by the fully qualified Svtype class name.
        ecshopValueContext = ValueContextUtility.findValueContext(valueContexts, Svtype.class.getName());
    }
    
    @Override
    public void cleanup() {
        super.cleanup();
        ecshopValueContext = null;
    }
}
