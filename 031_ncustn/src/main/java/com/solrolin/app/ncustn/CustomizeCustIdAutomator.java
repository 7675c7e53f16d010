/*
 * Fills a master bean with customer defaults once its customer id is set. It reads the org id and
 * customer id from the bean, fetches the matching CUSTOMER row, and copies its columns onto bean
 * properties one block at a time. The class joins the framework through the Automator interface by
 * naming custId as its source field and a list of target fields, and action does all the work in a
 * single pass. Each copy is guarded by the property map from PropertyUtils.describe, so a bean
 * without a given property is left alone for that column. Nothing is kept between calls: the
 * fields are only constant property names, and initialize and cleanup do nothing.
 */
package com.solrolin.app.ncustn;

import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.persistence.LocalPersistence;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no per-call state, so one instance can serve repeated action calls. Every field is a final
 * property-name constant, fixed when the instance is built and never changed.
 */
class CustomizeCustIdAutomator implements Automator {

    /**
     * Shared logger. action reports every failure here instead of passing it to its caller.
     */
    private final static Log LOG = LogFactory.getLog(CustomizeCustIdAutomator.class);

    /**
     * Names the bean property whose value keys the customer lookup in action. The same constant is
     * read at the top of action, so both must stay in step.
     */
    public String getSourceFieldName() {
        return custIdFieldName;
    }

    /**
     * Builds a new array on every call, so a caller can change the returned array without
     * affecting later calls. Each entry is one of the property-name constants declared at the
     * bottom of the class. It does not include the org id or customer id names, which action only
     * reads.
     */
    public String[] getTargetFieldNames() {
        return new String[]{
                    customercatIdFieldName,
                    taxRefFieldName,
                    srcRecKeyFieldName,
                    coRegNoFieldName,
                    defPbFieldName,
                    defDiscChrFieldName,
                    defDiscNumFieldName,
                    parentCustIdFieldName,
                    creditLimitFieldName,
                    contAccFieldName,
                    revenueFieldName,
                    totalemployeeFieldName,
                    custstatusFlgFieldName,
                    accCloseDayFieldName,
                    accId1FieldName,
                    accId2FieldName,
                    accId3FieldName,
                    accId4FieldName,
                    accId5FieldName,
                    accId6FieldName,
                    accId7FieldName,
                    partialDlyFlgFieldName,
                    dlyRatioFieldName,
                    leadIdFieldName,
                    urlAddrFieldName,
                    smsPhoneFieldName,
                    epbIdFieldName,
                    vipIdFieldName,
                    contStatmentFieldName,
                    contGenInvFieldName,
                    ref1FieldName,
                    ref2FieldName,
                    ref3FieldName,
                    ref4FieldName,
                    ref5FieldName,
                    ref6FieldName,
                    ref7FieldName,
                    ref8FieldName,
                    remarkFieldName,
                    bankIdFieldName,
                    bankAccFieldName,
                    bankAccNameFieldName,
                    creditLimitContFieldName,
                    termGracePeriodFieldName,
                    storeIdFieldName,
                    distRateFieldName,
                    rptTypeFieldName,
                    cat1IdFieldName,
                    cat2IdFieldName,
                    cat3IdFieldName,
                    cat4IdFieldName,
                    cat5IdFieldName,
                    cat6IdFieldName,
                    cat7IdFieldName,
                    cat8IdFieldName,
                    nameLangFieldName,
                    payIdFieldName,
                    address1FieldName,
                    address2FieldName,
                    address3FieldName,
                    address4FieldName,
                    cityIdFieldName,
                    stateIdFieldName,
                    countryIdFieldName,
                    zoneIdFieldName,
                    postalcodeFieldName,
                    phoneFieldName,
                    faxFieldName,
                    emailAddrFieldName,};
    }

    /**
     * Does nothing. action reads everything it needs from the master bean on each call, so it
     * needs no setup from the value contexts.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * Reads orgId and custId from master, fetches the CUSTOMER row for that pair, and copies its
     * columns onto master one property at a time. It returns without changes when custId is null
     * or empty, or when no row matches. Any exception is caught and logged, so the caller never
     * sees it. Assignments made before a failure stay on master, and the ones after it are
     * skipped.
     */
    public void action(Object master, ValueContext[] valueContexts) {
        // Declared outside the try so the finally block can release whatever was opened. Each one
        // stays null if the method returns or fails before reaching its assignment.
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;

        try {
            // The casts need both properties to hold a String or null. Any other type raises
            // ClassCastException, which the catch block below logs, and master is left unchanged.
            String orgIdString = (String) PropertyUtils.getProperty(master, orgIdFieldName);
            String custIdString = (String) PropertyUtils.getProperty(master, custIdFieldName);
            // With no customer id there is nothing to look up. The method returns before opening a
            // connection, so a blank id costs no database access and changes nothing on master.
            if (custIdString == null || custIdString.length() == 0) {
                return;
            }

            // Taken only after the id check, so it is requested only when a lookup will really
            // run. The finally block hands it to the close helper on every path.
            connection = LocalPersistence.getSharedConnection();

            // Both ids are bound as parameters rather than joined into the SQL text. The cursor is
            // forward-only and read-only because the row is read once and never updated through
            // it.
            statement = connection.prepareStatement(
                    "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?",
                    ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
            // Parameter 1 is CUST_ID and parameter 2 is ORG_ID, the same order as the placeholders
            // in the query.
            statement.setObject(1, custIdString);
            statement.setObject(2, orgIdString);

            resultSet = statement.executeQuery();
            // No matching customer leaves master untouched. If several rows match, only the first
            // one the database returns is copied and the rest are ignored.
            if (!resultSet.next()) {
                return;
            }

            //Use beanutils PropertyUtils to avoid the case where master does not have the target property
            Map propertyMap = PropertyUtils.describe(master);

            //<editor-fold defaultstate="collapsed" desc="Assign Customer Category">
            String customerCategory = resultSet.getString("CUSTOMERCAT_ID");
            // Every block below reads its column before checking the property map. A column
            // missing from CUSTOMER therefore raises an SQLException even when master lacks the
            // property, and that stops all later copies. The map's keys are master's readable
            // properties, so a property with a getter but no setter passes this test, then fails
            // in setProperty with the same effect.
            if (propertyMap.containsKey(customercatIdFieldName)) {
                // The column value is passed through as it is. A NULL column clears customercatId
                // on master rather than keeping any value it had before.
                PropertyUtils.setProperty(master, customercatIdFieldName, customerCategory);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Tax Ref">
            String taxRef = resultSet.getString("TAX_REF");
            // TAX_REF is copied unchanged. A NULL value clears taxRef.
            if (propertyMap.containsKey(taxRefFieldName)) {
                PropertyUtils.setProperty(master, taxRefFieldName, taxRef);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Pay Id">
            String defPayId = resultSet.getString("PAY_ID");
            // Property payId receives the PAY_ID column. It is copied only when master exposes
            // payId.
            if (propertyMap.containsKey(payIdFieldName)) {
                PropertyUtils.setProperty(master, payIdFieldName, defPayId);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Co Reg No">
            String coRegNo = resultSet.getString("CO_REG_NO");
            // CO_REG_NO is copied unchanged to coRegNo.
            if (propertyMap.containsKey(coRegNoFieldName)) {
                PropertyUtils.setProperty(master, coRegNoFieldName, coRegNo);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Def Pb">
            String defPbString = resultSet.getString("DEF_PB");
            // Keeps only the first character of the text, boxed as a Character. For example, "Y"
            // becomes 'Y', and "YES" also becomes 'Y'. A NULL column passes null through. An empty
            // string makes charAt(0) throw, and the catch then skips every later assignment.
            if (propertyMap.containsKey(defPbFieldName)) {
                PropertyUtils.setProperty(master, defPbFieldName, defPbString == null ? null : defPbString.charAt(0));
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Def Disc Chr">
            String defDiscChr = resultSet.getString("DEF_DISC_CHR");
            // DEF_DISC_CHR stays a full String. Unlike DEF_PB, it is not reduced to one character.
            if (propertyMap.containsKey(defDiscChrFieldName)) {
                PropertyUtils.setProperty(master, defDiscChrFieldName, defDiscChr);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Def Disc Num">
            BigDecimal defDiscNum = resultSet.getBigDecimal("DEF_DISC_NUM");
            // The BigDecimal is passed unchanged, so a NULL column stays null. The int and short
            // columns further down behave differently.
            if (propertyMap.containsKey(defDiscNumFieldName)) {
                PropertyUtils.setProperty(master, defDiscNumFieldName, defDiscNum);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Parent Cust Id">
            String parentCustId = resultSet.getString("PARENT_CUST_ID");
            // PARENT_CUST_ID is copied unchanged.
            if (propertyMap.containsKey(parentCustIdFieldName)) {
                PropertyUtils.setProperty(master, parentCustIdFieldName, parentCustId);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Supp Id">
            String suppIdString = resultSet.getString("SUPP_ID");
            // SUPP_ID is copied to suppId when master has that property.
            if (propertyMap.containsKey(suppIdFieldName)) {
                PropertyUtils.setProperty(master, suppIdFieldName, suppIdString);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Credit Limit">
            BigDecimal creditLimit = resultSet.getBigDecimal("CREDIT_LIMIT");
            // CREDIT_LIMIT is copied as a BigDecimal, so a NULL column stays null.
            if (propertyMap.containsKey(creditLimitFieldName)) {
                PropertyUtils.setProperty(master, creditLimitFieldName, creditLimit);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Cont Acc">
            String contAcc = resultSet.getString("CONT_ACC");
            // CONT_ACC is copied unchanged.
            if (propertyMap.containsKey(contAccFieldName)) {
                PropertyUtils.setProperty(master, contAccFieldName, contAcc);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Revenue">
            BigDecimal revenue = resultSet.getBigDecimal("REVENUE");
            // REVENUE is copied as a BigDecimal, so a NULL column stays null.
            if (propertyMap.containsKey(revenueFieldName)) {
                PropertyUtils.setProperty(master, revenueFieldName, revenue);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Total Employee">
            Integer totalemployeeFromCust = resultSet.getInt("TOTALEMPLOYEE");
            // getInt returns 0 for SQL NULL. A customer with no TOTALEMPLOYEE value therefore sets
            // totalemployee to Integer 0 rather than null. The value is boxed as Integer, so the
            // bean property must accept that type.
            if (propertyMap.containsKey(totalemployeeFieldName)) {
                PropertyUtils.setProperty(master, totalemployeeFieldName, totalemployeeFromCust);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Acc Close Day">
            BigDecimal accCloseDay = resultSet.getBigDecimal("ACC_CLOSE_DAY");
            // Read as a BigDecimal, so a stored day of 25 arrives as BigDecimal 25, and the bean
            // property must accept a BigDecimal.
            if (propertyMap.containsKey(accCloseDayFieldName)) {
                PropertyUtils.setProperty(master, accCloseDayFieldName, accCloseDay);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Status Flg">
            String statusFlg = resultSet.getString("STATUS_FLG");
            // Property custstatusFlg receives the STATUS_FLG column. The value is cut to its first
            // character in the same way as DEF_PB, so an empty string stops the remaining copies.
            if (propertyMap.containsKey(custstatusFlgFieldName)) {
                PropertyUtils.setProperty(master, custstatusFlgFieldName, statusFlg == null ? null : statusFlg.charAt(0));
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Acc Id1">
            String accId1 = resultSet.getString("ACC_ID1");
            // This block and the six after it map ACC_ID1 through ACC_ID7 onto accId1 through
            // accId7. Each string is copied unchanged, and each is guarded on its own property.
            if (propertyMap.containsKey(accId1FieldName)) {
                PropertyUtils.setProperty(master, accId1FieldName, accId1);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Acc Id2">
            String accId2 = resultSet.getString("ACC_ID2");
            // ACC_ID2 is copied to accId2.
            if (propertyMap.containsKey(accId2FieldName)) {
                PropertyUtils.setProperty(master, accId2FieldName, accId2);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Acc Id3">
            String accId3 = resultSet.getString("ACC_ID3");
            // ACC_ID3 is copied to accId3.
            if (propertyMap.containsKey(accId3FieldName)) {
                PropertyUtils.setProperty(master, accId3FieldName, accId3);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Acc Id4">
            String accId4 = resultSet.getString("ACC_ID4");
            // ACC_ID4 is copied to accId4.
            if (propertyMap.containsKey(accId4FieldName)) {
                PropertyUtils.setProperty(master, accId4FieldName, accId4);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Acc Id5">
            String accId5 = resultSet.getString("ACC_ID5");
            // ACC_ID5 is copied to accId5.
            if (propertyMap.containsKey(accId5FieldName)) {
                PropertyUtils.setProperty(master, accId5FieldName, accId5);
            }
            //</editor-fold>


            //<editor-fold defaultstate="collapsed" desc="Assign Acc Id6">
            String accId6 = resultSet.getString("ACC_ID6");
            // ACC_ID6 is copied to accId6.
            if (propertyMap.containsKey(accId6FieldName)) {
                PropertyUtils.setProperty(master, accId6FieldName, accId6);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Acc Id7">
            String accId7 = resultSet.getString("ACC_ID7");
            // ACC_ID7 is copied to accId7.
            if (propertyMap.containsKey(accId7FieldName)) {
                PropertyUtils.setProperty(master, accId7FieldName, accId7);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Partial Dly Flg">
            String partialDlyFlg = resultSet.getString("PARTIAL_DLY_FLG");
            // A one-character flag handled like DEF_PB. Only the first character is kept, null
            // stays null, and an empty string throws.
            if (propertyMap.containsKey(partialDlyFlgFieldName)) {
                PropertyUtils.setProperty(master, partialDlyFlgFieldName, partialDlyFlg == null ? null : partialDlyFlg.charAt(0));
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Dly Ratio">
            BigDecimal dlyRatio = resultSet.getBigDecimal("DLY_RATIO");
            // Handled like DEF_DISC_NUM. The BigDecimal is passed unchanged and NULL stays null.
            if (propertyMap.containsKey(dlyRatioFieldName)) {
                PropertyUtils.setProperty(master, dlyRatioFieldName, dlyRatio);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Lead Id">
            String leadId = resultSet.getString("LEAD_ID");
            // LEAD_ID is copied unchanged.
            if (propertyMap.containsKey(leadIdFieldName)) {
                PropertyUtils.setProperty(master, leadIdFieldName, leadId);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign EPB_ID">
            String epb_id = resultSet.getString("EPB_ID");
            // Column EPB_ID is copied to property epbId.
            if (propertyMap.containsKey(epbIdFieldName)) {
                PropertyUtils.setProperty(master, epbIdFieldName, epb_id);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign VIPID">
            String vipid = resultSet.getString("VIP_ID");
            // Column VIP_ID is copied to property vipId.
            if (propertyMap.containsKey(vipIdFieldName)) {
                PropertyUtils.setProperty(master, vipIdFieldName, vipid);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Cont Statment">
            String contStatment = resultSet.getString("CONT_STATMENT");
            // This block and the next reduce CONT_STATMENT and CONT_GEN_INV to their first
            // character as a Character. A NULL stays null, and an empty value throws, which ends
            // the copying.
            if (propertyMap.containsKey(contStatmentFieldName)) {
                PropertyUtils.setProperty(master, contStatmentFieldName, contStatment == null ? null : contStatment.charAt(0));
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Cont Gen Inv">
            String contGenInv = resultSet.getString("CONT_GEN_INV");
            // CONT_GEN_INV gets the same first-character conversion.
            if (propertyMap.containsKey(contGenInvFieldName)) {
                PropertyUtils.setProperty(master, contGenInvFieldName, contGenInv == null ? null : contGenInv.charAt(0));
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Ref 1">
            String ref1 = resultSet.getString("REF1");
            // This block and the seven after it copy REF1 through REF8 unchanged onto ref1 through
            // ref8. A NULL column clears the matching property.
            if (propertyMap.containsKey(ref1FieldName)) {
                PropertyUtils.setProperty(master, ref1FieldName, ref1);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Ref 2">
            String ref2 = resultSet.getString("REF2");
            // REF2 is copied to ref2.
            if (propertyMap.containsKey(ref2FieldName)) {
                PropertyUtils.setProperty(master, ref2FieldName, ref2);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Ref 3">
            String ref3 = resultSet.getString("REF3");
            // REF3 is copied to ref3.
            if (propertyMap.containsKey(ref3FieldName)) {
                PropertyUtils.setProperty(master, ref3FieldName, ref3);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Ref 4">
            String ref4 = resultSet.getString("REF4");
            // REF4 is copied to ref4.
            if (propertyMap.containsKey(ref4FieldName)) {
                PropertyUtils.setProperty(master, ref4FieldName, ref4);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Ref 5">
            String ref5 = resultSet.getString("REF5");
            // REF5 is copied to ref5.
            if (propertyMap.containsKey(ref5FieldName)) {
                PropertyUtils.setProperty(master, ref5FieldName, ref5);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Ref 6">
            String ref6 = resultSet.getString("REF6");
            // REF6 is copied to ref6.
            if (propertyMap.containsKey(ref6FieldName)) {
                PropertyUtils.setProperty(master, ref6FieldName, ref6);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Ref 7">
            String ref7 = resultSet.getString("REF7");
            // REF7 is copied to ref7.
            if (propertyMap.containsKey(ref7FieldName)) {
                PropertyUtils.setProperty(master, ref7FieldName, ref7);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Ref 8">
            String ref8 = resultSet.getString("REF8");
            // REF8 is copied to ref8.
            if (propertyMap.containsKey(ref8FieldName)) {
                PropertyUtils.setProperty(master, ref8FieldName, ref8);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Remark">
            String remark = resultSet.getString("REMARK");
            // REMARK is copied unchanged to remark.
            if (propertyMap.containsKey(remarkFieldName)) {
                PropertyUtils.setProperty(master, remarkFieldName, remark);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign Bank Id">

            String bankId = resultSet.getString("BANK_ID");
            // This block and the next two copy BANK_ID, BANK_ACC and BANK_ACC_NAME as plain
            // strings.
            if (propertyMap.containsKey(bankIdFieldName)) {
                PropertyUtils.setProperty(master, bankIdFieldName, bankId);
            }

            //</editor-fold>            

            //<editor-fold defaultstate="collapsed" desc="Assign Bank Acc">
            String bankAcc = resultSet.getString("BANK_ACC");
            // BANK_ACC is copied to bankAcc.
            if (propertyMap.containsKey(bankAccFieldName)) {
                PropertyUtils.setProperty(master, bankAccFieldName, bankAcc);
            }
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Assign bankAccName">
            String bankAccName = resultSet.getString("BANK_ACC_NAME");
            // BANK_ACC_NAME is copied to bankAccName.
            if (propertyMap.containsKey(bankAccNameFieldName)) {
                PropertyUtils.setProperty(master, bankAccNameFieldName, bankAccName);
            }
            //</editor-fold>            

            //<editor-fold defaultstate="collapsed" desc="Assign creditLimitCont">
            BigDecimal creditLimitCont = resultSet.getBigDecimal("CREDIT_LIMIT_CONT");
            // Copied as a BigDecimal like CREDIT_LIMIT, so a NULL column stays null here.
            if (propertyMap.containsKey(creditLimitContFieldName)) {
                PropertyUtils.setProperty(master, creditLimitContFieldName, creditLimitCont);
            }
            //</editor-fold>            

            //<editor-fold defaultstate="collapsed" desc="Assign termGracePeriod">
            Short termGracePeriod = resultSet.getShort("TERM_GRACE_PERIOD");
            // getShort returns 0 for SQL NULL, so an empty TERM_GRACE_PERIOD sets termGracePeriod
            // to Short 0 rather than null. The value is boxed as Short, so the bean property must
            // take that type.
            if (propertyMap.containsKey(termGracePeriodFieldName)) {
                PropertyUtils.setProperty(master, termGracePeriodFieldName, termGracePeriod);
            }
            //</editor-fold>   

            //<editor-fold defaultstate="collapsed" desc="Assign storeId">
            String storeId = resultSet.getString("STORE_ID");
            // STORE_ID is copied unchanged.
            if (propertyMap.containsKey(storeIdFieldName)) {
                PropertyUtils.setProperty(master, storeIdFieldName, storeId);
            }
            //</editor-fold>            

            //<editor-fold defaultstate="collapsed" desc="distRate">
            BigDecimal distRate = resultSet.getBigDecimal("DIST_RATE");
            // DIST_RATE is copied as a BigDecimal, so NULL stays null.
            if (propertyMap.containsKey(distRateFieldName)) {
                PropertyUtils.setProperty(master, distRateFieldName, distRate);
            }
            //</editor-fold>                   

            //<editor-fold defaultstate="collapsed" desc="rptType">
            String rptType = resultSet.getString("RPT_TYPE");
            // RPT_TYPE is cut to its first character like the other flag columns. For example, "S"
            // and "SUM" both give 'S'.
            if (propertyMap.containsKey(rptTypeFieldName)) {
                PropertyUtils.setProperty(master, rptTypeFieldName, rptType == null ? null : rptType.charAt(0));
            }
            //</editor-fold>   

            //<editor-fold defaultstate="collapsed" desc="cat1Id">
            String cat1Id = resultSet.getString("CAT1_ID");
            // This block and the seven after it map CAT1_ID through CAT8_ID onto cat1Id through
            // cat8Id as unchanged strings.
            if (propertyMap.containsKey(cat1IdFieldName)) {
                PropertyUtils.setProperty(master, cat1IdFieldName, cat1Id);
            }
            //</editor-fold>               

            //<editor-fold defaultstate="collapsed" desc="cat2Id">
            String cat2Id = resultSet.getString("CAT2_ID");
            // CAT2_ID is copied to cat2Id.
            if (propertyMap.containsKey(cat2IdFieldName)) {
                PropertyUtils.setProperty(master, cat2IdFieldName, cat2Id);
            }
            //</editor-fold>                 

            //<editor-fold defaultstate="collapsed" desc="cat3Id">
            String cat3Id = resultSet.getString("CAT3_ID");
            // CAT3_ID is copied to cat3Id.
            if (propertyMap.containsKey(cat3IdFieldName)) {
                PropertyUtils.setProperty(master, cat3IdFieldName, cat3Id);
            }
            //</editor-fold>                

            //<editor-fold defaultstate="collapsed" desc="cat4Id">
            String cat4Id = resultSet.getString("CAT4_ID");
            // CAT4_ID is copied to cat4Id.
            if (propertyMap.containsKey(cat4IdFieldName)) {
                PropertyUtils.setProperty(master, cat4IdFieldName, cat4Id);
            }
            //</editor-fold>   

            //<editor-fold defaultstate="collapsed" desc="cat5Id">
            String cat5Id = resultSet.getString("CAT5_ID");
            // CAT5_ID is copied to cat5Id.
            if (propertyMap.containsKey(cat5IdFieldName)) {
                PropertyUtils.setProperty(master, cat5IdFieldName, cat5Id);
            }
            //</editor-fold>                

            //<editor-fold defaultstate="collapsed" desc="cat6Id">
            String cat6Id = resultSet.getString("CAT6_ID");
            // CAT6_ID is copied to cat6Id.
            if (propertyMap.containsKey(cat6IdFieldName)) {
                PropertyUtils.setProperty(master, cat6IdFieldName, cat6Id);
            }
            //</editor-fold>   

            //<editor-fold defaultstate="collapsed" desc="cat7Id">
            String cat7Id = resultSet.getString("CAT7_ID");
            // CAT7_ID is copied to cat7Id.
            if (propertyMap.containsKey(cat7IdFieldName)) {
                PropertyUtils.setProperty(master, cat7IdFieldName, cat7Id);
            }
            //</editor-fold>                

            //<editor-fold defaultstate="collapsed" desc="cat8Id">
            String cat8Id = resultSet.getString("CAT8_ID");
            // CAT8_ID is copied to cat8Id.
            if (propertyMap.containsKey(cat8IdFieldName)) {
                PropertyUtils.setProperty(master, cat8IdFieldName, cat8Id);
            }
            //</editor-fold>   

            //<editor-fold defaultstate="collapsed" desc="nameLang">
            String nameLang = resultSet.getString("NAME_LANG");
            // NAME_LANG is copied unchanged to nameLang.
            if (propertyMap.containsKey(nameLangFieldName)) {
                PropertyUtils.setProperty(master, nameLangFieldName, nameLang);
            }
            //</editor-fold>              

            //<editor-fold defaultstate="collapsed" desc="urlAddr">
            String urlAddr = resultSet.getString("URL_ADDR");
            // URL_ADDR is copied unchanged to urlAddr.
            if (propertyMap.containsKey(urlAddrFieldName)) {
                PropertyUtils.setProperty(master, urlAddrFieldName, urlAddr);
            }
            //</editor-fold>           

            //<editor-fold defaultstate="collapsed" desc="smsPhone">
            String smsPhone = resultSet.getString("SMS_PHONE");
            // SMS_PHONE is copied unchanged to smsPhone.
            if (propertyMap.containsKey(smsPhoneFieldName)) {
                PropertyUtils.setProperty(master, smsPhoneFieldName, smsPhone);
            }
            //</editor-fold>        

            //<editor-fold defaultstate="collapsed" desc="address1">
            String address1 = resultSet.getString("ADDRESS1");
            // The contact blocks from here to the end copy ADDRESS1 through ADDRESS4, then city,
            // state, country, zone, postal code, phone, fax and email. All are plain strings, each
            // guarded on its own property.
            if (propertyMap.containsKey(address1FieldName)) {
                PropertyUtils.setProperty(master, address1FieldName, address1);
            }
            //</editor-fold> 

            //<editor-fold defaultstate="collapsed" desc="address2">
            String address2 = resultSet.getString("ADDRESS2");
            // ADDRESS2 is copied to address2.
            if (propertyMap.containsKey(address2FieldName)) {
                PropertyUtils.setProperty(master, address2FieldName, address2);
            }
            //</editor-fold> 

            //<editor-fold defaultstate="collapsed" desc="address3">
            String address3 = resultSet.getString("ADDRESS3");
            // ADDRESS3 is copied to address3.
            if (propertyMap.containsKey(address3FieldName)) {
                PropertyUtils.setProperty(master, address3FieldName, address3);
            }
            //</editor-fold> 

            //<editor-fold defaultstate="collapsed" desc="address4">
            String address4 = resultSet.getString("ADDRESS4");
            // ADDRESS4 is copied to address4.
            if (propertyMap.containsKey(address4FieldName)) {
                PropertyUtils.setProperty(master, address4FieldName, address4);
            }
            //</editor-fold> 

            //<editor-fold defaultstate="collapsed" desc="cityId">
            String cityId = resultSet.getString("CITY_ID");
            // CITY_ID is copied to cityId.
            if (propertyMap.containsKey(cityIdFieldName)) {
                PropertyUtils.setProperty(master, cityIdFieldName, cityId);
            }
            //</editor-fold> 

            //<editor-fold defaultstate="collapsed" desc="stateId">
            String stateId = resultSet.getString("STATE_ID");
            // STATE_ID is copied to stateId.
            if (propertyMap.containsKey(stateIdFieldName)) {
                PropertyUtils.setProperty(master, stateIdFieldName, stateId);
            }
            //</editor-fold> 

            //<editor-fold defaultstate="collapsed" desc="countryId">
            String countryId = resultSet.getString("COUNTRY_ID");
            // COUNTRY_ID is copied to countryId.
            if (propertyMap.containsKey(countryIdFieldName)) {
                PropertyUtils.setProperty(master, countryIdFieldName, countryId);
            }
            //</editor-fold> 

            //<editor-fold defaultstate="collapsed" desc="zoneId">
            String zoneId = resultSet.getString("ZONE_ID");
            // ZONE_ID is copied to zoneId.
            if (propertyMap.containsKey(zoneIdFieldName)) {
                PropertyUtils.setProperty(master, zoneIdFieldName, zoneId);
            }
            //</editor-fold> 

            //<editor-fold defaultstate="collapsed" desc="postalcode">
            String postalcode = resultSet.getString("POSTALCODE");
            // POSTALCODE is copied to postalcode.
            if (propertyMap.containsKey(postalcodeFieldName)) {
                PropertyUtils.setProperty(master, postalcodeFieldName, postalcode);
            }
            //</editor-fold> 

            //<editor-fold defaultstate="collapsed" desc="phone">
            String phone = resultSet.getString("PHONE");
            // PHONE is copied to phone.
            if (propertyMap.containsKey(phoneFieldName)) {
                PropertyUtils.setProperty(master, phoneFieldName, phone);
            }
            //</editor-fold> 

            //<editor-fold defaultstate="collapsed" desc="fax">
            String fax = resultSet.getString("FAX");
            // FAX is copied to fax.
            if (propertyMap.containsKey(faxFieldName)) {
                PropertyUtils.setProperty(master, faxFieldName, fax);
            }
            //</editor-fold> 

            //<editor-fold defaultstate="collapsed" desc="emailAddr">
            String emailAddr = resultSet.getString("EMAIL_ADDR");
            // The last copy. Reaching it means every earlier block finished without an exception.
            if (propertyMap.containsKey(emailAddrFieldName)) {
                PropertyUtils.setProperty(master, emailAddrFieldName, emailAddr);
            }
            //</editor-fold> 

        } catch (Throwable throwable) {
            // Catching Throwable also takes in Errors. Nothing is rethrown, so the caller cannot
            // tell whether master was fully updated, partly updated or not touched at all.
            LOG.error("error in action", throwable);
        } finally {
            // Runs on every path, including the early returns inside the try. Resources are
            // released in the reverse order they were opened: result set, then statement, then
            // connection.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(statement);
            LocalPersistence.closeConnection(connection);
        }
    }

    /**
     * Does nothing, because no resource outlives a single action call.
     */
    public void cleanup() {
    }
    /**
     * Read only. It is bound as the second query parameter, which scopes the customer lookup to
     * one org.
     */
    private final String orgIdFieldName = "orgId";
    /**
     * Serves as both the source field reported to the framework and the first query parameter.
     */
    private final String custIdFieldName = "custId";
    /**
     * This and the constants below are bean property names on master. Each is checked in the
     * property map before it is set, so a misspelled name quietly skips its column instead of
     * failing.
     */
    private final String customercatIdFieldName = "customercatId";
    private final String taxRefFieldName = "taxRef";
    /**
     * payId receives the PAY_ID column.
     */
    private final String payIdFieldName = "payId";
    private final String srcRecKeyFieldName = "srcRecKey";
    private final String coRegNoFieldName = "coRegNo";
    /**
     * defPb receives a Character rather than a String.
     */
    private final String defPbFieldName = "defPb";
    private final String defDiscChrFieldName = "defDiscChr";
    private final String defDiscNumFieldName = "defDiscNum";
    private final String parentCustIdFieldName = "parentCustId";
    private final String suppIdFieldName = "suppId";
    private final String creditLimitFieldName = "creditLimit";
    private final String contAccFieldName = "contAcc";
    private final String revenueFieldName = "revenue";
    /**
     * totalemployee receives an Integer, which is 0 when the column is NULL.
     */
    private final String totalemployeeFieldName = "totalemployee";
    /**
     * custstatusFlg receives the first character of STATUS_FLG.
     */
    private final String custstatusFlgFieldName = "custstatusFlg";
    private final String accCloseDayFieldName = "accCloseDay";
    private final String accId1FieldName = "accId1";
    private final String accId2FieldName = "accId2";
    private final String accId3FieldName = "accId3";
    private final String accId4FieldName = "accId4";
    private final String accId5FieldName = "accId5";
    private final String accId6FieldName = "accId6";
    private final String accId7FieldName = "accId7";
    private final String partialDlyFlgFieldName = "partialDlyFlg";
    private final String dlyRatioFieldName = "dlyRatio";
    private final String leadIdFieldName = "leadId";
    /**
     * epbId receives EPB_ID.
     */
    private final String epbIdFieldName = "epbId";
    private final String vipIdFieldName = "vipId";
    private final String contStatmentFieldName = "contStatment";
    private final String contGenInvFieldName = "contGenInv";
    private final String ref1FieldName = "ref1";
    private final String ref2FieldName = "ref2";
    private final String ref3FieldName = "ref3";
    private final String ref4FieldName = "ref4";
    private final String ref5FieldName = "ref5";
    private final String ref6FieldName = "ref6";
    private final String ref7FieldName = "ref7";
    private final String ref8FieldName = "ref8";
    private final String remarkFieldName = "remark";
    private final String bankIdFieldName = "bankId";
    private final String bankAccFieldName = "bankAcc";
    private final String bankAccNameFieldName = "bankAccName";
    private final String creditLimitContFieldName = "creditLimitCont";
    /**
     * termGracePeriod receives a Short, which is 0 when the column is NULL.
     */
    private final String termGracePeriodFieldName = "termGracePeriod";
    private final String storeIdFieldName = "storeId";
    private final String distRateFieldName = "distRate";
    /**
     * rptType receives a Character.
     */
    private final String rptTypeFieldName = "rptType";
    private final String cat1IdFieldName = "cat1Id";
    private final String cat2IdFieldName = "cat2Id";
    private final String cat3IdFieldName = "cat3Id";
    private final String cat4IdFieldName = "cat4Id";
    private final String cat5IdFieldName = "cat5Id";
    private final String cat6IdFieldName = "cat6Id";
    private final String cat7IdFieldName = "cat7Id";
    private final String cat8IdFieldName = "cat8Id";
    private final String nameLangFieldName = "nameLang";
    private final String urlAddrFieldName = "urlAddr";
    private final String smsPhoneFieldName = "smsPhone";
    private final String address1FieldName = "address1";
    private final String address2FieldName = "address2";
    private final String address3FieldName = "address3";
    private final String address4FieldName = "address4";
    private final String cityIdFieldName = "cityId";
    private final String stateIdFieldName = "stateId";
    private final String countryIdFieldName = "countryId";
    private final String zoneIdFieldName = "zoneId";
    private final String postalcodeFieldName = "postalcode";
    private final String phoneFieldName = "phone";
    private final String faxFieldName = "fax";
    /**
     * emailAddr is the last property copied in action.
     */
    private final String emailAddrFieldName = "emailAddr";
}
