/*
 * Fills a new Bankrevmas with starting values. Organisation, location, user, employee and
 * department come from the ApplicationHomeVariable passed to the constructor. The voucher type
 * comes from EpbCommonQueryUtility for that same variable, and the document date is today's date.
 * initialize and cleanup are empty, so applyDefaults depends only on the constructor argument and
 * the applicant.
 */
package com.solrolin.app.bankrevn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Bankrevmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

/**
 * <p>
 * Default application of bankrevmas and related entities.
 */
public class BankrevmasDefaultsApplier implements DefaultsApplier {

    //<editor-fold defaultstate="collapsed" desc="Private Instance Fields">
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * Status flag given to every new master.
     */
    private Character characterA = 'A';
    /**
     * Transaction flag given to every new master.
     */
    private Character characterN = 'N';
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Constructor">

    public BankrevmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    //</editor-fold>

    /**
     *
     * Does nothing.
     *
     * @param context
     */
    public void initialize(ValueContext[] context) {
    }

    /**
     *
     * Does nothing.
     */
    public void cleanup() {
    }

    /**
     * @inheritDoc
     * @param applicant
     * @param context
     */
    public void applyDefaults(Object applicant, ValueContext[] context) {
        // The applicant must be a Bankrevmas, or the cast throws ClassCastException.
        Bankrevmas mas = (Bankrevmas) applicant;
        mas.setOrgId(applicationHomeVariable.getHomeOrgId());
        mas.setLocId(applicationHomeVariable.getHomeLocId());
        mas.setUserId(applicationHomeVariable.getHomeUserId());
        mas.setEmpId(applicationHomeVariable.getHomeEmpId());
        mas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The default voucher type is looked up through the same home variable used for the ids
        // above.
        mas.setVouType(EpbCommonQueryUtility.getDefVouType(applicationHomeVariable));
        mas.setStatusFlg(characterA);
        mas.setDocDate(BusinessUtility.today());
        mas.setTransactionFlg(characterN);

    }
}
