/*
 * Fills a new customer master row with starting values: identity fields from the home variables,
 * fixed flags and rates, and choices driven by CUSTOMER application settings. Five of these
 * settings are read once, in the constructor, for the home location and organisation. A later
 * change to those settings therefore reaches only appliers created afterwards. initialize and
 * cleanup do nothing.
 */
package com.solrolin.app.ncustn;

import com.epb.framework.DefaultsApplier;
import com.epb.framework.ValueContext;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Ncustmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class NcustmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final Character characterY = new Character('Y');
    private final BigDecimal bigdecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigdecimal100 = new BigDecimal("100");
    private final String defRptTypeSetting;
    private final String defTaxFlgSetting;
    private final String defTaxIdSetting;
    private final String defTermIdSetting;
    private final String defcontgeninvSetting;


    public NcustmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
        // Each lookup uses the key CUSTOMER with the home location and organisation. A null result
        // is allowed and handled in applyDefaults.
        defRptTypeSetting = BusinessUtility.getAppSetting("CUSTOMER", this.applicationHomeVariable.getHomeLocId(), this.applicationHomeVariable.getHomeOrgId(), "DEFRPTTYPE");
        defTaxFlgSetting = BusinessUtility.getAppSetting("CUSTOMER", this.applicationHomeVariable.getHomeLocId(), this.applicationHomeVariable.getHomeOrgId(), "DEFTAXFLG");
        defTaxIdSetting = BusinessUtility.getAppSetting("CUSTOMER", this.applicationHomeVariable.getHomeLocId(), this.applicationHomeVariable.getHomeOrgId(), "DEFTAXID");
        defTermIdSetting = BusinessUtility.getAppSetting("CUSTOMER", this.applicationHomeVariable.getHomeLocId(), this.applicationHomeVariable.getHomeOrgId(), "DEFTERMID");
        defcontgeninvSetting = BusinessUtility.getAppSetting("CUSTOMER", this.applicationHomeVariable.getHomeLocId(), this.applicationHomeVariable.getHomeOrgId(), "DEFCONTGENINV");
    }

    @Override
    public void applyDefaults(final Object applicant, final ValueContext[] ctx) {
        Ncustmas ncustmas = (Ncustmas) applicant;
        // This value sets taxFlg first, but the DEFTAXFLG value read in the constructor is applied
        // later and decides the final flag.
        String defTaxFlgSetId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DEFTAXFLG");
        ncustmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        ncustmas.setLocId(applicationHomeVariable.getHomeLocId());
        ncustmas.setUserId(applicationHomeVariable.getHomeUserId());
        ncustmas.setStatusFlg(characterA);
        ncustmas.setCuststatusFlg(characterA);
        ncustmas.setDocDate(BusinessUtility.today());
        ncustmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        ncustmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        ncustmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        EpbCommonQueryUtility.getSetting("DiscFormat");
        ncustmas.setDefDiscChr(EpbCommonSysUtility.getDefDiscChr());
        ncustmas.setDefDiscNum(EpbCommonSysUtility.getDefDiscNum());
        ncustmas.setDlyRatio(bigdecimalZERO);
        ncustmas.setPartialDlyFlg(characterY);
        // Only exactly "Y" or "N" is accepted; anything else, such as "y" or null, gives N.
        if (defTaxFlgSetId != null && ("Y".equals(defTaxFlgSetId) || "N".equals(defTaxFlgSetId))) {
            ncustmas.setTaxFlg(defTaxFlgSetId.charAt(0));
        } else {
            ncustmas.setTaxFlg(characterN);
        }
        ncustmas.setPartialDlyFlg(characterY);
        ncustmas.setContStatment(characterY);
        ncustmas.setDistRate(bigdecimal100);
        ncustmas.setTermGracePeriod(new Short("0"));
        ncustmas.setContGenInv(characterN);
        ncustmas.setConsignmentFlg(characterN);
        // Report type accepts only A, B or C. A setting of "B" gives 'B', while "D", "" or null
        // falls back to 'A'.
        if (defRptTypeSetting != null && ("A".equals(defRptTypeSetting) || "B".equals(defRptTypeSetting) || "C".equals(defRptTypeSetting))) {
            ncustmas.setRptType(defRptTypeSetting.charAt(0));
        } else {
            ncustmas.setRptType(characterA);
        }
        if (defTaxFlgSetting != null && ("Y".equals(defTaxFlgSetting) || "N".equals(defTaxFlgSetting))) {
            ncustmas.setTaxFlg(defTaxFlgSetting.charAt(0));
        } else {
            ncustmas.setTaxFlg(characterN);
        }
        // Tax and term ids are assigned only for a non-empty setting; otherwise the entity keeps
        // whatever value it already had.
        if (defTaxIdSetting != null && !"".equals(defTaxIdSetting)) {
            ncustmas.setTaxId(defTaxIdSetting);
        }
        if (defTermIdSetting != null && !"".equals(defTermIdSetting)) {
            ncustmas.setTermId(defTermIdSetting);
        }
        // Replaces the N set above with the first character of any non-empty setting, without
        // checking it, so "Yes" gives 'Y' and "X" gives 'X'.
        if (defcontgeninvSetting != null && !"".equals(defcontgeninvSetting)) {
            ncustmas.setContGenInv(defcontgeninvSetting.charAt(0));
        }
    }

    @Override
    public void initialize(final ValueContext[] contexts) {
    }

    @Override
    public void cleanup() {
    }
}
