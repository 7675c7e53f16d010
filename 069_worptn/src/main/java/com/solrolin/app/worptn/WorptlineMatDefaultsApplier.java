/*
 * Fills a new material line with stock-line defaults, and picks its store from the operation named
 * on the parent worptline. initialize() keeps the Worptline value context and cleanup() clears it.
 * The store lookup therefore works only between those calls.
 */
package com.solrolin.app.worptn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.pst.entity.Optmas;
import com.epb.pst.entity.Worptline;
import com.epb.pst.entity.WorptlineMat;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.util.Arrays;

public class WorptlineMatDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterS = new Character('S');
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private ValueContext worptlineValueContext;
    private final String PROPERTY_OPT_ID = "optId";

    public WorptlineMatDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final WorptlineMat worptlineMat = (WorptlineMat) applicant;
        final Character lineType = characterS;
        final BigDecimal stkQty = bigDecimalONE;
        final BigDecimal uomQty = bigDecimalZERO;
        final BigDecimal uomRatio = bigDecimalONE;
        final BigDecimal reqQty = bigDecimalZERO;
        final BigDecimal trnCostPrice = bigDecimalZERO;
        // The location's default store is queried on every call, even when it ends up unused.
        final String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());

        worptlineMat.setLineType(lineType);
        worptlineMat.setStkQty(stkQty);
        worptlineMat.setUomQty(uomQty);
        worptlineMat.setUomRatio(uomRatio);
        worptlineMat.setReqQty(reqQty);
        worptlineMat.setTrnCostPrice(trnCostPrice);

        // The store is set only when a parent worptline context exists and its optId matches an
        // OPTMAS row in the home org. Otherwise storeId stays unset.
        if (worptlineValueContext != null) {
            // sets storeId from optmas
            final String optId = (String) worptlineValueContext.getContextValue(PROPERTY_OPT_ID);
            final Optmas optmas = (Optmas) EpbApplicationUtility.getSingleEntityBeanResult(Optmas.class,
                    "SELECT * FROM OPTMAS WHERE ORG_ID = ? AND OPT_ID = ? ",
                    Arrays.asList(new Object[]{
                        applicationHomeVariable.getHomeOrgId(),
                        optId}));
            if (optmas != null) {
                // An empty or null OPTMAS store falls back to the location default.
                worptlineMat.setStoreId(optmas.getStoreId() == null || optmas.getStoreId().length() == 0 ? storeId : optmas.getStoreId());
            }
        } // else refrains from assigning any value
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        worptlineValueContext = ValueContextUtility.findValueContext(valueContexts, Worptline.class.getName());
    }

    @Override
    public void cleanup() {
        worptlineValueContext = null;
    }
}
