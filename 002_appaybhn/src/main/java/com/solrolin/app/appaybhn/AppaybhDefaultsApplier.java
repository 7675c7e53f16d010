/*
 * Fills a new Appaybh record with starting values when it is created. applyDefaults takes
 * organisation, location, user, employee and department from the ApplicationHomeVariable held
 * since construction, then lays app settings over fixed fallbacks. The credit account comes from
 * setting DEFCRACC, or else from the PAYMENTBANK row of DEFACC, and getBankcurrId turns that
 * account into the bank currency. The bank rate is looked up last so that it uses whichever bank
 * currency was chosen. initialize and cleanup do nothing, so the applier keeps no per-call state
 * beyond its constructor argument.
 */
package com.solrolin.app.appaybhn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Accmas;
import com.epb.pst.entity.Appaybh;
import com.epb.pst.entity.Defacc;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.util.Arrays;

public class AppaybhDefaultsApplier implements DefaultsApplier {

    /**
     * Session context that supplies the organisation, location, user and application code; every
     * lookup in this class is scoped by it.
     */
    private final ApplicationHomeVariable applicationHomeVariable;

    public AppaybhDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Appaybh tmpAppaybh = (Appaybh) applicant;
        tmpAppaybh.setOrgId(applicationHomeVariable.getHomeOrgId());
        tmpAppaybh.setLocId(applicationHomeVariable.getHomeLocId());
        tmpAppaybh.setUserId(applicationHomeVariable.getHomeUserId());
        tmpAppaybh.setEmpId(applicationHomeVariable.getHomeEmpId());
        tmpAppaybh.setDeptId(applicationHomeVariable.getHomeDeptId());
        // Record and bank currency both start as the home currency at rate one; the bank pair may
        // be replaced below once a credit account is known.
        tmpAppaybh.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        tmpAppaybh.setCurrRate(bigDecimalOne);
        tmpAppaybh.setBankCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        tmpAppaybh.setBankCurrRate(bigDecimalOne);
        tmpAppaybh.setStatusFlg(charA);
        tmpAppaybh.setPayMode(charA);
        tmpAppaybh.setDrAccType(charS);
        tmpAppaybh.setDocDate(BusinessUtility.today());
        tmpAppaybh.setVouType(EpbCommonQueryUtility.getDefVouType(applicationHomeVariable));

        // DEFCRACC is read for this application, location and organisation; when it is non-empty
        // it takes precedence over the DEFACC table.
        String crAccId = BusinessUtility.getAppSetting(applicationHomeVariable.getHomeAppCode(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeOrgId(), "DEFCRACC");
        // Starts as the home currency so the rate lookup at the end has a currency even when no
        // credit account is found.
        String bankCurrId = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
        if (crAccId == null || crAccId.length() == 0) {
            // Fallback is the PAYMENTBANK row of DEFACC for the home organisation; if no row
            // exists, crAccId stays unset and the bank currency stays the home one.
            String qryDefAc = "SELECT * FROM DEFACC WHERE DEFACC_ID = ? AND ORG_ID = ? ";
            Defacc defaultAc = EpbApplicationUtility.getSingleEntityBeanResult(Defacc.class, qryDefAc, Arrays.asList("PAYMENTBANK", applicationHomeVariable.getHomeOrgId()));
            if (defaultAc != null) {

                // A row with a blank account keeps the home bank currency and rate one without
                // querying ACCMAS.
                if (defaultAc.getAccId() == null || "".equals(defaultAc.getAccId())) {
                    tmpAppaybh.setBankCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
                    tmpAppaybh.setBankCurrRate(bigDecimalOne);
                } else {
                    tmpAppaybh.setCrAccId(defaultAc.getAccId());
                    bankCurrId = getBankcurrId(defaultAc.getAccId());
                    tmpAppaybh.setBankCurrId(bankCurrId);
                }
            }
        } else {
            tmpAppaybh.setCrAccId(crAccId);
            bankCurrId = getBankcurrId(crAccId);
            tmpAppaybh.setBankCurrId(bankCurrId);
        }
        // Each setting below is applied only when non-empty and otherwise sets its field to null,
        // so an empty DEFPAYMODE or DEFDRACCTYPE replaces the 'A' or 'S' assigned above.
        String defaultType = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DEFTYPE");
        String defaultPayMode = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DEFPAYMODE");
        tmpAppaybh.setType((defaultType != null && !"".equals(defaultType) ? defaultType : null));
        // Only the first character of the setting is kept; for example DEFPAYMODE "B" gives
        // payMode 'B'.
        tmpAppaybh.setPayMode((defaultPayMode != null && !"".equals(defaultPayMode) ? defaultPayMode.charAt(0) : null));
        String defaultDrAccType = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DEFDRACCTYPE");
        tmpAppaybh.setDrAccType((defaultDrAccType != null && !"".equals(defaultDrAccType) ? defaultDrAccType.charAt(0) : null));
        String defaultdrGlAccId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DEFDRGLACC");
        tmpAppaybh.setDrGlAccId((defaultdrGlAccId != null && !"".equals(defaultdrGlAccId) ? defaultdrGlAccId : null));
        String defaultBankId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DEFBANKID");
        tmpAppaybh.setBankId((defaultBankId != null && !"".equals(defaultBankId) ? defaultBankId : null));
        tmpAppaybh.setCrAccBal(bigDecimalZero);
        String defaultSumbankFlg = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "SUMBANK");
        // Unlike the fields above, sumbankFlg falls back to 'N' rather than null when SUMBANK is
        // empty.
        tmpAppaybh.setSumbankFlg((defaultSumbankFlg != null && !"".equals(defaultSumbankFlg) ? defaultSumbankFlg.charAt(0) : charN));
        tmpAppaybh.setGenerateType(charA);
        // default bank currency rate based on DEFCURRTYPE
        String defaultCurrRateType = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DEFCURRTYPE");
        // DEFCURRTYPE "P" asks for the PURCHASE rate type; any other value, including null, passes
        // WILDCARD '%'. The result, taken for today, replaces every bank rate set earlier in this
        // method.
        BigDecimal currRate = BusinessUtility.getCurrRate(applicationHomeVariable.getHomeOrgId(),
                bankCurrId, BusinessUtility.today(), STRINGP.equals(defaultCurrRateType) ? PURCHASE : WILDCARD);
        tmpAppaybh.setBankCurrRate(currRate);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    private final Character charA = new Character('A');
    private final Character charS = new Character('S');
    private final Character charN = new Character('N');
    private final BigDecimal bigDecimalOne = BigDecimal.ONE;
    private final BigDecimal bigDecimalZero = BigDecimal.ZERO;
    private static final String STRINGP = "P";
    private final Character PURCHASE = new Character('P');
    private final Character WILDCARD = new Character('%');

    /**
     * Returns the ACCMAS currency of account crAccId in the home organisation. A blank id, a
     * missing row or any exception from the query gives the home currency instead, so
     * applyDefaults can carry on with a currency to rate.
     */
    private String getBankcurrId(String crAccId) {
        try {
            String qryDefAc = null;
            if (crAccId != null && !"".equals(crAccId)) {
                qryDefAc = "SELECT * FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ?";
                Accmas defaultAc = EpbApplicationUtility.getSingleEntityBeanResult(Accmas.class, qryDefAc, Arrays.asList(crAccId, applicationHomeVariable.getHomeOrgId()));
                if (defaultAc != null) {
                    return defaultAc.getCurrId();
                }
            }
            return EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
        } catch (Throwable ex) {
            return EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
        }
    }
}
