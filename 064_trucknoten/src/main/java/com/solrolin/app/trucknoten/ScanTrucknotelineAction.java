/*
 * Turns a scanned document code into a new truck note line for the document open in the client.
 * scan reads the destination bean's parent key and hands it to getScanTrucknoteline. That method
 * parses the text according to the SCANDOC setting, finds the source document's main table through
 * DOC_TABLE and loads the row. It then copies weights, references, carton data, delivery address
 * and customer name onto a Trucknoteline. A line is refused when TRUCKNOTELINE already links that
 * source row to the same parent, or when this action instance already returned it, which the
 * entities list tracks. afterScan also rejects an entity that matches one in the caller's list,
 * and setupScanBlock builds the block that shows scanned lines.
 */
package com.solrolin.app.trucknoten;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.View;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.lov.LOVBeanMarks;
import com.epb.persistence.pq.PQMarks;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Customer;
import com.epb.pst.entity.Trucknoteline;
import com.epb.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.action.DefaultScanAction;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.sql.RowSet;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class ScanTrucknotelineAction extends DefaultScanAction {
    private static final Log LOG = LogFactory.getLog(ScanTrucknotelineAction.class);
    
    /**
     * Value of the SCANDOC setting that selects the CODE-LOC-DOC scan format; any other value,
     * including null, selects the CODE-RECKEY format.
     */
    private static final String settingA = "A";
    private static final String EMPTY = "";
    
    /**
     * Property names tried on the destination bean for the parent key: mainRecKey when the bean
     * has it, otherwise recKey.
     */
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_MAIN_REC_KEY = "mainRecKey";
    
    /**
     * Every line this instance has returned. It is checked before a new line is returned, so one
     * source document yields at most one line per action instance; nothing here ever clears it.
     */
    private final List<Trucknoteline> entities = new ArrayList<Trucknoteline>();
    
    ScanTrucknotelineAction(View clientDocumentView, Block clientDocumentBlock, Properties clientConfig) {
        super(clientDocumentView, clientDocumentBlock, clientConfig);
    }

    @Override
    public Block setupScanBlock() {
        // The block binds Trucknoteline beans to TrucknotelineDBT. Transforms add display names
        // for code fields, LOV beans attach pick lists to the editable code fields, and the
        // read-only registrations below lock keys, source references, quantities and amounts
        // against table editing.
        Block block = new Block(Trucknoteline.class, TrucknotelineDBT.class);
        
        //transform support        
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Podmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        
        //lov support
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("podId", LOVBeanMarks.PODMAS());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKINGEDIT());

        
        //read only for table
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("packlistQty");
        block.registerReadOnlyFieldName("whbintrnQty");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("chargeAmt");
        block.registerReadOnlyFieldName("collectAmt");
        block.registerReadOnlyFieldName("dattnTo");
        block.registerReadOnlyFieldName("termId");
        block.registerReadOnlyFieldName("totalAmt");
        block.registerReadOnlyFieldName("totalCarton");
        
        return block;
    }

    @Override
    public List<Block> setupInfoBlocks() {
        // No extra info blocks are shown beside the scan block.
        return new ArrayList<Block>();
    }

    @Override
    public Object scan(String scannedText) {
        try {
            // An empty scan yields null without reading the destination bean.
            if (scannedText == null || scannedText.length() == 0) {
                return null;
            }
            
            Object destinationBean = super.getContextValue("destinationBean");
            Map mp = PropertyUtils.describe(destinationBean);
            // The parent key is read from mainRecKey when the destination bean defines it,
            // otherwise from recKey, so the action works with beans of either shape.
            Object mainRecKey = PropertyUtils.getProperty(destinationBean, mp.containsKey(PROPERTY_MAIN_REC_KEY) ? PROPERTY_MAIN_REC_KEY : PROPERTY_REC_KEY);
            ApplicationHome applicationHome = super.getApplicationHome();
            return getScanTrucknoteline(applicationHome, mainRecKey, scannedText);
        } catch (Throwable t) {
            // Any error is logged and Boolean false is returned in place of an entity.
            LOG.error("error scaning", t);
            return false;
        }
    }

    @Override
    public boolean afterScan(Object entity, java.util.List<Object> l) {
        if (l.isEmpty()) {
            return true;
        }
        
        if (entity == null) {
            return true;
        }
        
        String srcCode = ((Trucknoteline)entity).getSrcCode();
        BigInteger srcRecKey = ((Trucknoteline)entity).getSrcRecKey();

        for (Object o : l) {
            // compareTo compares the keys by numeric value rather than by object identity.
            if (srcCode.equals(((Trucknoteline)o).getSrcCode()) && srcRecKey.compareTo(((Trucknoteline)o).getSrcRecKey()) == 0) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Builds a line from the scanned text or returns null. Null comes back for blank or malformed
     * text, an unknown document code, a missing source row, an existing link to this parent, a
     * repeat within this instance, or any exception.
     */
    private Trucknoteline getScanTrucknoteline(ApplicationHome applicationHome, Object mainRecKey, String scannedText) {
        try {
            // With setting A the text must be CODE-LOC-DOC; with any other setting it must be
            // CODE-RECKEY.
            String setting = BusinessUtility.getAppSetting(applicationHome, "SCANDOC");
            String srcCode = EMPTY;
            String srcLocId = EMPTY;
            String srcDocId = EMPTY;
            String srcRecKey = EMPTY;
            
            if (scannedText == null || scannedText.trim().length() == 0) {
                return null;
            }
            else {
                if (settingA.equals(setting)) {
                    String[] scannedTextArray = new String[3];
                    if (scannedText.indexOf("-") > -1 ) {
                        // The -1 limit keeps trailing empty parts. For example "DON-HQ-" splits
                        // into DON, HQ and an empty string, so the empty document ID is rejected
                        // below instead of the part being dropped; parts after the third, as in
                        // "A-B-C-D", are ignored.
                        scannedTextArray = scannedText.split("-",-1);
                        srcCode = scannedTextArray.length > 0 ? (scannedTextArray[0] == null ? EMPTY : scannedTextArray[0]) : EMPTY;
                        srcLocId = scannedTextArray.length > 1 ? (scannedTextArray[1] == null ? EMPTY : scannedTextArray[1]) : EMPTY;
                        srcDocId = scannedTextArray.length > 2 ? (scannedTextArray[2] == null ? EMPTY : scannedTextArray[2]) : EMPTY;
                        // All three parts must contain non-blank text, otherwise the scan is
                        // rejected.
                        if (srcCode == null || srcCode.trim().length() == 0 || srcLocId == null || srcLocId.trim().length() == 0 || srcDocId == null || srcDocId.trim().length() == 0) {
                            return null;
                        }
                    }
                    else {
                        return null;
                    }
                }
                else {
                    String[] scannedTextArray = new String[2];
                    if (scannedText.indexOf("-") > -1) {
                        // For example "DON-12345" gives code DON and key 12345. "DON-12a" fails
                        // the digit check below, and text without a dash was already rejected
                        // above.
                        scannedTextArray = scannedText.split("-",-1);
                        srcCode = scannedTextArray.length > 0 ? (scannedTextArray[0] == null ? EMPTY : scannedTextArray[0]) : EMPTY;
                        srcRecKey = scannedTextArray.length > 1 ? (scannedTextArray[1] == null ? EMPTY : scannedTextArray[1]) : EMPTY;
                        // The key must be digits only after trimming, and it is later concatenated
                        // straight into the SQL condition.
                        if (srcCode == null || srcCode.trim().length() == 0 || srcRecKey == null || srcRecKey.trim().length() == 0 || !srcRecKey.trim().matches("[0-9]+")) {
                            return null;
                        }
                    }
                    else {
                        return null;
                    }
                }
                
                if (srcCode == null || srcCode.length() == 0) {
                    return null;
                }
                else {
                    // the document table is registered under the app code without its last character
                    String shortSrcCode;
                    // PRNN is the only code mapped explicitly, to PR; any other code loses its
                    // last character, so DON becomes DO.
                    if ("PRNN".equals(srcCode)) {
                        shortSrcCode = "PR";
                    }
                    else {
                        shortSrcCode = srcCode.substring(0, srcCode.length() - 1);
                    }
                    String tabName = "";
                    // Only the DOC_TABLE row flagged MAIN_FLG Y names the source table; if several
                    // rows come back, the first TABLE_NAME is used.
                    List<Vector> list = EpbApplicationUtility.getResultList("SELECT TABLE_NAME FROM DOC_TABLE WHERE APP_CODE = ? AND MAIN_FLG = ?", Arrays.asList(new Object[] {shortSrcCode, "Y"}));
                    if (list == null || list.isEmpty()) {
                        return null;
                    }
                    else {
                        tabName = (String)list.remove(0).get(0);

                        Trucknoteline trucknoteline = new Trucknoteline();
                        
                        String condition;
                        if (settingA.equals(setting)) {
                            // In the location/document format, the record key is looked up by
                            // LOC_ID and DOC_ID in the source table. The last returned row is
                            // used, and a null key there rejects the scan.
                            List<Vector> keyList = EpbApplicationUtility.getResultList("SELECT REC_KEY FROM " + tabName + " WHERE LOC_ID = ? AND DOC_ID = ?", Arrays.asList(new Object[] {srcLocId, srcDocId}));
                            if (keyList == null || keyList.isEmpty() || keyList.get(keyList.size() - 1).get(0) == null) {
                                return null;
                            }
                            // Passing through BigDecimal and toPlainString turns the key into
                            // plain digits before it enters the SQL text. For example " 1.2E+3 "
                            // becomes 1200; a value BigDecimal cannot parse throws and ends in
                            // null.
                            condition = "REC_KEY = " + new BigDecimal(keyList.get(keyList.size() - 1).get(0).toString().trim()).toPlainString();
                        }
                        else {
                            // The scanned key digits are used as they were entered.
                            condition = "REC_KEY = " + srcRecKey;
                        }
                        String sql = "SELECT * FROM " + tabName + " WHERE " + condition;
                        List<RowSet> rowSetList = EPBRemoteFunctionCall.pullRowSet(sql);
                        // Exactly one row set is required. next() both moves onto its first row
                        // and confirms that a row exists.
                        if (rowSetList != null && rowSetList.size() == 1 && rowSetList.get(0).next()) {
                            RowSet rowSet = rowSetList.get(0);
                            ResultSetMetaData metaData = rowSet.getMetaData();
                            // The cursor moves to the last row, so every column value below is
                            // read from the final row the query returned.
                            rowSet.last();
                            
                            String locId = null;
                            String docId = null;
                            BigDecimal recKey = null;
                            BigDecimal totalWeight = null;
                            BigDecimal totalVolimn = null;
                            String custRef = null;
                            String ourRef = null;
                            String ref1 = null;
                            String ref2 = null;
                            String ref3 = null;
                            String ref4 = null;
                            String remark = null;
                            String daddrName = null;
                            String daddress1 = null;
                            String daddress2 = null;
                            String daddress3 = null;
                            String daddress4 = null;
                            String dcityId = null;
                            String dstateId = null;
                            String dcountryId = null;
                            String dpostalcode = null;
                            String dphone = null;
                            String dfax = null;
                            String dzoneId = null;
                            String dattnTo = null;
                            String custId = null;
                            String vslId = null;
                            String marking = null;
                            Object cartonKey = null;
                            Object cartonCnt = null;
                            
                            // Columns are matched by upper-cased label, so a source table need not
                            // have every column, and any absent column leaves its value null. For
                            // INVTRNMAS and INVTRNIMAS the plain address columns such as ADDR_NAME
                            // and CITY_ID also fill the delivery fields; if both forms exist, the
                            // later column wins. Carton key and count are read only from the five
                            // tables listed.
                            for (int i = 1; i <= metaData.getColumnCount(); i++) {
                                String columnName = metaData.getColumnLabel(i).toUpperCase();
                                if ("LOC_ID".equals(columnName)) {
                                    locId = rowSet.getString(i);
                                }
                                else if ("DOC_ID".equals(columnName)) {
                                    docId = rowSet.getString(i);
                                }
                                else if ("REC_KEY".equals(columnName)) {
                                    recKey = rowSet.getBigDecimal(i);
                                }
                                else if ("TOTAL_WEIGHT".equals(columnName)) {
                                    totalWeight = rowSet.getBigDecimal(i);
                                }
                                else if ("TOTAL_VOLUMN".equals(columnName)) {
                                    totalVolimn = rowSet.getBigDecimal(i);
                                }
                                else if ("CUST_REF".equals(columnName)) {
                                    custRef = rowSet.getString(i);
                                }
                                else if ("OUR_REF".equals(columnName)) {
                                    ourRef = rowSet.getString(i);
                                }
                                else if ("REF1".equals(columnName)) {
                                    ref1 = rowSet.getString(i);
                                }
                                else if ("REF2".equals(columnName)) {
                                    ref2 = rowSet.getString(i);
                                }
                                else if ("REF3".equals(columnName)) {
                                    ref3 = rowSet.getString(i);
                                }
                                else if ("REF4".equals(columnName)) {
                                    ref4 = rowSet.getString(i);
                                }
                                else if ("REMARK".equals(columnName)) {
                                    remark = rowSet.getString(i);
                                }
                                else if ("DADDR_NAME".equals(columnName) || (("INVTRNMAS".equals(tabName) || "INVTRNIMAS".equals(tabName)) && "ADDR_NAME".equals(columnName))) {
                                    daddrName = rowSet.getString(i);
                                }
                                else if ("DADDRESS1".equals(columnName) || (("INVTRNMAS".equals(tabName) || "INVTRNIMAS".equals(tabName)) && "ADDRESS1".equals(columnName))) {
                                    daddress1 = rowSet.getString(i);
                                }
                                else if ("DADDRESS2".equals(columnName) || (("INVTRNMAS".equals(tabName) || "INVTRNIMAS".equals(tabName)) && "ADDRESS2".equals(columnName))) {
                                    daddress2 = rowSet.getString(i);
                                }
                                else if ("DADDRESS3".equals(columnName) || (("INVTRNMAS".equals(tabName) || "INVTRNIMAS".equals(tabName)) && "ADDRESS3".equals(columnName))) {
                                    daddress3 = rowSet.getString(i);
                                }
                                else if ("DADDRESS4".equals(columnName) || (("INVTRNMAS".equals(tabName) || "INVTRNIMAS".equals(tabName)) && "ADDRESS4".equals(columnName))) {
                                    daddress4 = rowSet.getString(i);
                                }
                                else if ("DCITY_ID".equals(columnName) || (("INVTRNMAS".equals(tabName) || "INVTRNIMAS".equals(tabName)) && "CITY_ID".equals(columnName))) {
                                    dcityId = rowSet.getString(i);
                                }
                                else if ("DSTATE_ID".equals(columnName) || (("INVTRNMAS".equals(tabName) || "INVTRNIMAS".equals(tabName)) && "STATE_ID".equals(columnName))) {
                                    dstateId = rowSet.getString(i);
                                }
                                else if ("DCOUNTRY_ID".equals(columnName)|| (("INVTRNMAS".equals(tabName) || "INVTRNIMAS".equals(tabName)) && "COUNTRY_ID".equals(columnName))) {
                                    dcountryId = rowSet.getString(i);
                                }
                                else if ("DPOSTALCODE".equals(columnName) || (("INVTRNMAS".equals(tabName) || "INVTRNIMAS".equals(tabName)) && "POSTALCODE".equals(columnName))) {
                                    dpostalcode = rowSet.getString(i);
                                }
                                else if ("DPHONE".equals(columnName) || (("INVTRNMAS".equals(tabName) || "INVTRNIMAS".equals(tabName)) && "PHONE".equals(columnName))) {
                                    dphone = rowSet.getString(i);
                                }
                                else if ("DFAX".equals(columnName) || (("INVTRNMAS".equals(tabName) || "INVTRNIMAS".equals(tabName)) && "FAX".equals(columnName))) {
                                    dfax = rowSet.getString(i);
                                }
                                else if ("DZONE_ID".equals(columnName) || (("INVTRNMAS".equals(tabName) || "INVTRNIMAS".equals(tabName)) && "ZONE_ID".equals(columnName))) {
                                    dzoneId = rowSet.getString(i);
                                }
                                else if ("DATTN_TO".equals(columnName) || (("INVTRNMAS".equals(tabName) || "INVTRNIMAS".equals(tabName)) && "ATTN_TO".equals(columnName))) {
                                    dattnTo = rowSet.getString(i);
                                }
                                else if ("CUST_ID".equals(columnName)) {
                                    custId = rowSet.getString(i);
                                }
                                else if ("VSL_ID".equals(columnName)) {
                                    vslId = rowSet.getString(i);
                                }
                                else if ("MARKING".equals(columnName)) {
                                    marking = rowSet.getString(i);
                                }
                                else if (("DOMAS".equals(tabName) || "INVOUTMAS".equals(tabName) || "SAMPLEIMAS".equals(tabName) || "RNSMAS".equals(tabName) || "INVTRNIMAS".equals(tabName)) && "CARTON_KEY".equals(columnName)) {
                                    cartonKey = rowSet.getObject(i);
                                }
                                else if (("DOMAS".equals(tabName) || "INVOUTMAS".equals(tabName) || "SAMPLEIMAS".equals(tabName) || "RNSMAS".equals(tabName) || "INVTRNIMAS".equals(tabName)) && "CARTON_CNT".equals(columnName)) {
                                    cartonCnt = rowSet.getObject(i);
                                }
                            }
                            
                            // Rejects the source row when a line with the same MAIN_REC_KEY and
                            // SRC_REC_KEY already exists in the database; the source code is not
                            // part of this check.
                            sql = "SELECT REC_KEY FROM TRUCKNOTELINE WHERE MAIN_REC_KEY = ? AND SRC_REC_KEY = ?";
                            List<Object> resultList = EPBRemoteFunctionCall.pullEntities(sql, new Object[]{mainRecKey, recKey}, Trucknoteline.class);
                            if (resultList != null && !resultList.isEmpty()) {
                                return null;
                            }
                            
                            trucknoteline.setSrcCode(srcCode);
                            trucknoteline.setSrcLocId(locId);
                            trucknoteline.setSrcDocId(docId);
                            // The source key is stored as both the source and the original record
                            // key, with any fractional part dropped by toBigInteger.
                            trucknoteline.setSrcRecKey(recKey.toBigInteger());
                            trucknoteline.setOriRecKey(recKey.toBigInteger());
                            // The document's total weight fills both net and gross weight.
                            trucknoteline.setNetWt(totalWeight);
                            trucknoteline.setGrossWt(totalWeight);
                            trucknoteline.setVolumn(totalVolimn);
                            trucknoteline.setCustRef(custRef);
                            trucknoteline.setOurRef(ourRef);
                            trucknoteline.setRef1(ref1);
                            trucknoteline.setRef2(ref2);
                            trucknoteline.setRef3(ref3);
                            trucknoteline.setRef4(ref4);
                            trucknoteline.setRemark(remark);
                            if (cartonKey != null) {
                                // Carton values go through their string form, so any numeric type
                                // returned by getObject becomes a BigInteger; for example 12.0
                                // becomes 12.
                                trucknoteline.setCartonKey(new BigDecimal(cartonKey + "").toBigInteger());
                            }
                            if (cartonCnt != null) {
                                trucknoteline.setCartonCnt(new BigDecimal(cartonCnt + "").toBigInteger());
                            }
                            // A non-empty customer ID becomes the account ID. The CUSTOMER name
                            // for the current organisation, when found, fills both the account
                            // name and the line name, and otherwise both stay unset.
                            if (custId != null && custId.length() != 0) {
                                trucknoteline.setAccId(custId);
                                resultList = LocalPersistence.getResultList(Customer.class, "SELECT NAME FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", new Object[]{custId, getApplicationHome().getOrgId()});
                                if (resultList != null && !resultList.isEmpty()) {
                                    trucknoteline.setAccName(((Customer)resultList.get(0)).getName());
                                    trucknoteline.setName(((Customer)resultList.get(0)).getName());
                                }
                            }
                            trucknoteline.setDaddrName(daddrName);
                            trucknoteline.setDaddress1(daddress1);
                            trucknoteline.setDaddress2(daddress2);
                            trucknoteline.setDaddress3(daddress3);
                            trucknoteline.setDaddress4(daddress4);
                            trucknoteline.setDattnTo(dattnTo);
                            trucknoteline.setDcityId(dcityId);
                            trucknoteline.setDcountryId(dcountryId);
                            trucknoteline.setDfax(dfax);
                            trucknoteline.setDphone(dphone);
                            trucknoteline.setDpostalcode(dpostalcode);
                            trucknoteline.setDstateId(dstateId);
                            trucknoteline.setDzoneId(dzoneId);
                            trucknoteline.setVslId(vslId);
                            trucknoteline.setMarking(marking);
                            // The fetched row set list is cleared once its values have been
                            // copied.
                            rowSetList.clear();
                            
                            //find in the trucknotelines already scanned by this action
                            boolean isFind = false;
                            // This catches repeats within this action instance, including lines
                            // not yet saved, which the TRUCKNOTELINE query above cannot see;
                            // matching uses source code plus numeric source key.
                            for (Trucknoteline xTrucknoteline : entities) {
                                if (xTrucknoteline.getSrcCode().equals(trucknoteline.getSrcCode()) && xTrucknoteline.getSrcRecKey().compareTo(trucknoteline.getSrcRecKey()) == 0) {
                                    isFind = true;
                                    break;
                                }
                            }
                            
                            if (isFind) {
                                return null;
                            }
                            else {
                                // Only accepted lines are recorded, so a scan that was rejected
                                // earlier can be retried.
                                entities.add(trucknoteline);
                                return trucknoteline;
                            }

                        }
                        else {
                            return null;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception in parsing, lookup or copying is logged and turns into null, the same
            // result as a rejected scan.
            LOG.error("error getting scan trucknote", ex);
            return null;
        }
    }
}
