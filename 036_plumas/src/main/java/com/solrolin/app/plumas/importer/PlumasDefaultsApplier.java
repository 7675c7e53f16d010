/*
 * Sets default values on a new Plumas record after the base database defaults have been applied.
 * The PLUMASORG and DiscFormat settings are read once in the constructor, so a later change only
 * affects a newly built applier. applyDefaults sets line type S, an organisation, the discount
 * text and number pairs, zero prices and standard cost, N for the four reference flags, Y for the
 * VIP and head discount flags, and 1 for the VIP point coefficient and stock quantity.
 */
package com.solrolin.app.plumas.importer;

import com.epb.framework.ValueContext;
import com.epb.persistence.DatabaseDefaultsApplier;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Plumas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class PlumasDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final String flagA;
    private final String flagB;
    private final String orgSetting;
    private final Character lineTypeS;
    private final Character noFlag;
    private final Character yesFlag;
    private final String discFormatSetting;
    private final String zeroPercent;
    private final String hundredPercent;
    private final BigDecimal hundredNum;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // This runs first so that every value set below overrides whatever the base class put into
        // the same field.
        super.applyDefaults(applicant, valueContexts);
        Plumas plumas = (Plumas) applicant;
        plumas.setLineType(lineTypeS);

        // Any PLUMASORG value other than Y, including null, ties the record to the home
        // organisation from applicationHomeVariable.
        if (!"Y".equals(orgSetting)) {
            plumas.setOrgId(applicationHomeVariable.getHomeOrgId());
        } else {
            if (flagB.equals(orgSetting)) {
                plumas.setOrgId(null);
            }
        }

        // Only DiscFormat B gives 100% defaults: discChr "100%" with discNum 100, and the same for
        // the retail pair. A null, empty or any other value gives "0%" with zero.
        if (discFormatSetting == null || discFormatSetting.length() == 0) {
            plumas.setDiscChr(zeroPercent);
            plumas.setDiscNum(BigDecimal.ZERO);
            plumas.setRetailDiscChr(zeroPercent);
            plumas.setRetailDiscNum(BigDecimal.ZERO);

        } else if (flagB.equals(discFormatSetting)) {
            plumas.setDiscChr(hundredPercent);
            plumas.setDiscNum(hundredNum);
            plumas.setRetailDiscChr(hundredPercent);
            plumas.setRetailDiscNum(hundredNum);

        } else {
            plumas.setDiscChr(zeroPercent);
            plumas.setDiscNum(BigDecimal.ZERO);
            plumas.setRetailDiscChr(zeroPercent);
            plumas.setRetailDiscNum(BigDecimal.ZERO);
        }

        plumas.setListPrice(BigDecimal.ZERO);
        plumas.setNetPrice(BigDecimal.ZERO);
        plumas.setMinPrice(BigDecimal.ZERO);
        plumas.setRetailListPrice(BigDecimal.ZERO);
        plumas.setRetailNetPrice(BigDecimal.ZERO);
        plumas.setRetailMinPrice(BigDecimal.ZERO);
        plumas.setStdCost(BigDecimal.ZERO);
        plumas.setRefFlg1(noFlag);
        plumas.setRefFlg2(noFlag);
        plumas.setRefFlg3(noFlag);
        plumas.setRefFlg4(noFlag);
        plumas.setVipPointCoef(BigDecimal.ONE);
        plumas.setVipDiscFlg(yesFlag);
        plumas.setHeadDiscFlg(yesFlag);
        plumas.setStkQty(BigDecimal.ONE);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }
    

    @Override
    public void cleanup() {
        super.cleanup();
    }

    public PlumasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;

        flagA = "A";
        flagB = "B";
        // Both settings are read here, once per applier, rather than once for each record.
        orgSetting = BusinessUtility.getSetting("PLUMASORG");
        lineTypeS = new Character('S');
        noFlag = new Character('N');
        yesFlag = new Character('Y');
        discFormatSetting = EpbCommonQueryUtility.getSetting("DiscFormat");
        zeroPercent = "0%";
        hundredPercent = "100%";
        hundredNum = new BigDecimal(100);
    }
}
