/*
 * Fills a new Somas with default values. Organisation, location, user, employee and department
 * come from the home variable captured by the constructor; currency and discount come from the
 * common query and system utilities. The dates start from today. initialize and cleanup are empty,
 * so applyDefaults needs no setup call first.
 */
package com.solrolin.app.son;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Somas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

public class SomasDefaultsApplier implements DefaultsApplier {

    /**
     * The applicant must be a Somas, or the cast throws; valueContexts is not read.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Somas somas = (Somas) applicant;
        somas.setOrgId(applicationHomeVariable.getHomeOrgId());
        somas.setLocId(applicationHomeVariable.getHomeLocId());
        somas.setStatusFlg(characterA);
        somas.setUserId(applicationHomeVariable.getHomeUserId());
        somas.setEmpId(applicationHomeVariable.getHomeEmpId());
        somas.setDeptId(applicationHomeVariable.getHomeDeptId());
        somas.setDocDate(BusinessUtility.today());
        // When the DLYDATE setting is non-blank, the delivery date is today plus that many days;
        // for "7" it is a week ahead, and when blank or null dlyDate is left unset.
        String dlydateSetting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DLYDATE");
        if ((dlydateSetting != null) && (dlydateSetting.trim().length() != 0)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(BusinessUtility.today());
            // The setting is parsed without trimming, so a value such as " 7" or any non-number
            // throws NumberFormatException out of applyDefaults.
            calendar.add(Calendar.DATE, Integer.valueOf(dlydateSetting));
            Date dlyDate = calendar.getTime();
            somas.setDlyDate(dlyDate);
        }
        somas.setEta(BusinessUtility.today());
        // The home currency of the home organisation is used, with a rate of one.
        somas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        somas.setCurrRate(bigdecimalONE);
        somas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        somas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        somas.setLumpsumDisc(bigdecimalZERO);
        somas.setConsignmentFlg(characterN);
        somas.setDepositAmt(bigdecimalZERO);
        somas.setTtCompletFlg(characterN);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    /**
     * These constants set the status flag to 'A' and the consignment and completion flags to 'N'.
     */
    private final Character characterA = new Character('A'); //NOPMD
    private final Character characterN = new Character('N'); //NOPMD
    private final BigDecimal bigdecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigdecimalONE = BigDecimal.ONE;
    private final ApplicationHomeVariable applicationHomeVariable;

    public SomasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
