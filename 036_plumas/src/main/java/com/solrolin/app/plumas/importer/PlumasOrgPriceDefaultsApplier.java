/*
 * Sets defaults on a new PlumasOrgPrice record: discount pairs driven by DiscFormat, zero list,
 * net and minimum prices for both trade and retail, and keys copied from the enclosing Plumas
 * record. initialize finds the Plumas value context that applyDefaults reads, and cleanup clears
 * it, so the calls have to come in that order. DiscFormat is read once when the object is built,
 * while PLUMASORG is read again for each record.
 */
package com.solrolin.app.plumas.importer;

import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.DatabaseDefaultsApplier;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Plumas;
import com.epb.pst.entity.PlumasOrgPrice;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class PlumasOrgPriceDefaultsApplier extends DatabaseDefaultsApplier {

    private static final String PROPERTY_PLU_ID = "pluId";
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_STK_ID = "stkId";
    /**
     * The field initializer runs at construction, so a later change to DiscFormat only affects a
     * newly created applier.
     */
    private final String discFormatSetting = EpbCommonQueryUtility.getSetting("DiscFormat");
    private final String flagB;
    private final String zeroPercent;
    private final String hundredPercent;
    private final BigDecimal hundredNum;
    private final Character noFlag;
    private final Character yesFlag;
    private ValueContext plumasValueContext;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The base defaults are applied first, so the values set below take precedence over them.
        super.applyDefaults(applicant, valueContexts);
        PlumasOrgPrice plumasOrgPrice = (PlumasOrgPrice) applicant;

        // DiscFormat B gives "100%" and 100 for both the trade and retail discounts. A null, empty
        // or any other value gives "0%" and zero.
        if (discFormatSetting == null || discFormatSetting.length() == 0) {
            plumasOrgPrice.setDiscChr(zeroPercent);
            plumasOrgPrice.setDiscNum(BigDecimal.ZERO);
            plumasOrgPrice.setRetailDiscChr(zeroPercent);
            plumasOrgPrice.setRetailDiscNum(BigDecimal.ZERO);

        } else if (flagB.equals(discFormatSetting)) {
            plumasOrgPrice.setDiscChr(hundredPercent);
            plumasOrgPrice.setDiscNum(hundredNum);
            plumasOrgPrice.setRetailDiscChr(hundredPercent);
            plumasOrgPrice.setRetailDiscNum(hundredNum);

        } else {
            plumasOrgPrice.setDiscChr(zeroPercent);
            plumasOrgPrice.setDiscNum(BigDecimal.ZERO);
            plumasOrgPrice.setRetailDiscChr(zeroPercent);
            plumasOrgPrice.setRetailDiscNum(BigDecimal.ZERO);
        }

        plumasOrgPrice.setListPrice(BigDecimal.ZERO);
        plumasOrgPrice.setNetPrice(BigDecimal.ZERO);
        plumasOrgPrice.setMinPrice(BigDecimal.ZERO);
        plumasOrgPrice.setRetailListPrice(BigDecimal.ZERO);
        plumasOrgPrice.setRetailNetPrice(BigDecimal.ZERO);
        plumasOrgPrice.setRetailMinPrice(BigDecimal.ZERO);
        // With no Plumas context, pluId, stkId and orgId keep whatever the base defaults set.
        if (plumasValueContext != null) {
            plumasOrgPrice.setPluId((String) plumasValueContext.getContextValue(PROPERTY_PLU_ID));
            plumasOrgPrice.setStkId((String) plumasValueContext.getContextValue(PROPERTY_STK_ID));
            String plumasorgSetting = BusinessUtility.getSetting("PLUMASORG");
            // Only N copies the parent's orgId. With Y, null or any other value, the orgId set by
            // the base defaults stays.
            if ("N".equals(plumasorgSetting)) {
                plumasOrgPrice.setOrgId((String) plumasValueContext.getContextValue(PROPERTY_ORG_ID));
            }
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        plumasValueContext = ValueContextUtility.findValueContext(valueContexts, Plumas.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        plumasValueContext = null;
    }

    public PlumasOrgPriceDefaultsApplier() {
        flagB = "B";
        zeroPercent = "0%";
        hundredPercent = "100%";
        hundredNum = new BigDecimal(100);
        noFlag = new Character('N');
        yesFlag = new Character('Y');
    }
}
