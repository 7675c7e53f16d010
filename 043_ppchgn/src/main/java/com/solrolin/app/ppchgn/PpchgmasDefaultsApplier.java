/*
 * Fills a newly created Ppchgmas row with starting values. The organisation, location and user
 * come from the held home variables, and the currency is the home currency of that organisation.
 * The dates are today, the status and type flags are 'A', and the amounts and quantity are zero.
 * The row bean is cast directly, so any bean that is not a Ppchgmas throws ClassCastException.
 */
package com.solrolin.app.ppchgn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Ppchgmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class PpchgmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public void applyDefaults(Object rowBean, ValueContext[] valueContexts) {
        Ppchgmas ppchgmas = (Ppchgmas) rowBean;

        ppchgmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        ppchgmas.setLocId(applicationHomeVariable.getHomeLocId());
        ppchgmas.setUserId(applicationHomeVariable.getHomeUserId());

        // The home currency is queried again for each new row, based on the home organisation.
        ppchgmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        // Document, expiry and valid dates all start as today, which satisfies the not-null
        // validators on a fresh row.
        ppchgmas.setDocDate(BusinessUtility.today());
        ppchgmas.setExpireDate(BusinessUtility.today());
        ppchgmas.setValidDate(BusinessUtility.today());
        ppchgmas.setStatusFlg(characterA);
        ppchgmas.setPpType(characterA);

        // Starting amounts at zero rather than null means later arithmetic and validation find a
        // value.
        ppchgmas.setPpAmt(bigDecimalZERO);
        ppchgmas.setPpVal(bigDecimalZERO);
        ppchgmas.setStkQty(bigDecimalZERO);
    }

    /*
     * @see com.epb.framework.DefaultsApplier#initialize(com.epb.framework.ValueContext[])
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    /*
     * @see com.epb.framework.DefaultsApplier#cleanup()
     */
    public void cleanup() {
    }

    public PpchgmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    /**
     * Character and BigDecimal are immutable, so one instance of each serves every row this
     * applier fills.
     */
    private final Character characterA = new Character('A');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
}
