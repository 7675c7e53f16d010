/*
 * Reuses the tax recalculation inherited from CustomizeTaxRateAutomator, but fires on taxId and
 * declares a target list without currInvAmt.
 */
package com.solrolin.app.claimn;

class CustomizeTaxIdAutomator extends CustomizeTaxRateAutomator {
    @Override
    public String getSourceFieldName() {
        return taxIdFieldName;
    }
    
    @Override
    public String[] getTargetFieldNames() {
        return new String[] {currTaxAmtFieldName, taxRateFieldName, currTotAmtFieldName, homeInvAmtFieldName, homeTaxAmtFieldName, homeTotAmtFieldName, totalAmtFieldName};
    }

    public CustomizeTaxIdAutomator() {
    }
}
