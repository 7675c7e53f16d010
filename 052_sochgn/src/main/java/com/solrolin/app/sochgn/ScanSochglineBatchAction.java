/*
 * Drives batch scanning for sales order change lines, building one SochglineBatch from several
 * consecutive scans. The settings SCANBATCH1 to SCANBATCH4 and SCANSRN pick which of batchId1 to
 * batchId4 and srnId must be scanned; the count of enabled ones is how many texts make one record.
 * Each scan appends its text to a shared buffer, and once the buffer holds that many texts they
 * are assigned in setting order, the UOM data is copied from the context's destinationBean, and
 * the buffer is cleared. furtherCheckEnabled gates scanning on the line's stock id and the
 * header's status.
 */
package com.solrolin.app.sochgn;

import com.epb.framework.Block;
import com.epb.framework.NotNullValidator;
import com.epb.framework.View;
import com.epb.persistence.lov.LOVBeanMarks;
import com.epb.persistence.pq.PQMarks;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.persistence.validator.ForeignDatabaseValidator;
import com.epb.pst.entity.SochglineBatch;
import com.epb.pst.entity.Sochgmas;
import com.epb.pst.entity.Stkuom;
import com.epb.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbtls.framework.action.DefaultScanAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class ScanSochglineBatchAction extends DefaultScanAction {

    private static final Log LOG = LogFactory.getLog(ScanSochglineBatchAction.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_STK_ID  = "stkId";
    private static final String PROPERTY_UOM  = "uom";
    private static final String PROPERTY_UOM_RATIO  = "uomRatio";
    private static final String PROPERTY_UOM_ID  = "uomId";
    
    private final String batchId1Flg;
    private final String batchId2Flg;
    private final String batchId3Flg;
    private final String batchId4Flg;
    private final String srnIdFlg;
    /**
     * Shared across scan calls: it holds the texts of the record currently being assembled and is
     * emptied once a record is built.
     */
    private final List<String> scanningTextList = new ArrayList<String>();
    /**
     * Number of settings equal to "Y", fixed at construction; it is the number of scans that make
     * up one batch record.
     */
    private int matchSize = 0;
    private final static Character ACTIVE = new Character('A');

    ScanSochglineBatchAction(View clientDocumentView, Block clientSampleBlock, Block clientRecoveringSampleBlock, Properties clientConfig) {
        super(clientDocumentView, clientSampleBlock, clientRecoveringSampleBlock, clientConfig);
        batchId1Flg = BusinessUtility.getSetting("SCANBATCH1"); 
        batchId2Flg = BusinessUtility.getSetting("SCANBATCH2"); 
        batchId3Flg = BusinessUtility.getSetting("SCANBATCH3"); 
        batchId4Flg = BusinessUtility.getSetting("SCANBATCH4"); 
        srnIdFlg = BusinessUtility.getSetting("SCANSRN"); 
        // For example, SCANBATCH1 = "Y" and SCANSRN = "Y" with the rest unset give matchSize 2.
        for(int i=1; i<=5; i++) {
            String setting = i == 1 ? batchId1Flg : i == 2 ? batchId2Flg : i == 3 ? batchId3Flg : i == 4 ? batchId4Flg : srnIdFlg;
            if("Y".equals(setting)) {
                matchSize++;
            }
        }        
    }

    @Override
    public Block setupScanBlock() {
        // The scanned records are edited in a block backed by SochglineBatch, with
        // SochglineBatchDBT loading existing rows.
        Block result = new Block(SochglineBatch.class, SochglineBatchDBT.class);
        result.addTransformSupport(PQMarks.Stkuom_UomIdName());
        result.addTransformSupport(PQMarks.Stkuom_UomName());
        result.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        result.registerReadOnlyFieldName("mainRecKey");
        result.registerReadOnlyFieldName("masRecKey");
        result.registerReadOnlyFieldName("uomId");
        String uomRefStkSetting = BusinessUtility.getSetting("UOMREFSTK");
        // Both quantities are required on every scanned row.
        result.addValidator(new NotNullValidator("uomQty", 2));
        result.addValidator(new NotNullValidator("stkQty", 2));
        // Only an explicit "N" adds the checks that uomId, and uom with uomId, exist in Stkuom; a
        // null or other setting skips them.
        if (uomRefStkSetting != null && "N".equals(uomRefStkSetting)) {
            result.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
            result.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        }
        // The automators are registered in this order: uomQty, uom, uomRatio, then stkQty.
        result.addAutomator(AutomatorMarks.UomQtyAutomator());
        result.addAutomator(AutomatorMarks.UomAutomator());
        result.addAutomator(AutomatorMarks.UomRatioAutomator());
        result.addAutomator(AutomatorMarks.StkQtyAutomator());
        return result;
    }

    @Override
    public List<Block> setupInfoBlocks() {
        return new ArrayList<Block>();
    }

    @Override
    public boolean furtherCheckEnabled(Object targetBean) {
        try {
            String stkId = (String) PropertyUtils.getProperty(targetBean, PROPERTY_STK_ID);
            // The recKey property is used as the SOCHGMAS REC_KEY to look up the header.
            Object mainRecKey = PropertyUtils.getProperty(targetBean, PROPERTY_REC_KEY);
            // A line without a stock id can never be scanned into.
            if (stkId == null || stkId.length() == 0) {
                return false;
            }
            List<Object> list = EPBRemoteFunctionCall.pullEntities("SELECT * FROM SOCHGMAS WHERE REC_KEY = ?", new Object[]{mainRecKey}, Sochgmas.class);
            // When no header row is found, scanning is still allowed.
            if (list == null || list.isEmpty()) {
                return true;
            }
            // Only the first row decides: status 'A' allows scanning, any other status blocks it.
            for (Iterator<Object> iter = list.iterator(); iter.hasNext();) {
                Sochgmas chgn = (Sochgmas) iter.next();
                if (ACTIVE.equals(chgn.getStatusFlg())) {
                    return true;
                }
                return false;
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public boolean afterScan(Object scannedBean, List<Object> allScannedBeans) {
        return true;
    }

    @Override
    public Object scan(String text) {
        try {
            if (text == null || text.length() == 0) {
                return null;
            }
            // The text is buffered first; scan returns null until enough texts have arrived to
            // complete a record.
            scanningTextList.add(text);
            return getScanSochglineBatch(scanningTextList);
        } catch (Exception ex) {
            return null;
        }
    }

    private SochglineBatch getScanSochglineBatch(List<String> scanningList) {
        try {
            if(scanningList == null || scanningList.isEmpty()) {
                return null;
            }
            // Fewer texts than enabled fields means the record is still incomplete, so the buffer
            // is kept for the next scan.
            if (scanningList.size() != matchSize){
                return null;
            }
            // The UOM, ratio and UOM id come from the line being scanned into, so every batch row
            // matches its parent line's unit.
            Object destinationBean = super.getContextValue("destinationBean");
            String uom = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_UOM);
            BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_UOM_RATIO);
            String uomId = (String) PropertyUtils.getProperty(destinationBean,PROPERTY_UOM_ID);
            SochglineBatch result = new SochglineBatch();
            // Texts are consumed front to back in setting order; with the example settings the
            // first scan becomes batchId1 and the second becomes srnId.
            for(int i=1; i<=5; i++) {
                String setting = i == 1 ? batchId1Flg : i == 2 ? batchId2Flg : i == 3 ? batchId3Flg : i == 4 ? batchId4Flg : srnIdFlg;
                if("Y".equals(setting)) {
                    String text = scanningList.get(0);
                    if(i == 1) {
                        result.setBatchId1(text);                    
                    } else if(i == 2){
                        result.setBatchId2(text);
                    } else if(i == 3) {
                        result.setBatchId3(text);
                    } else if(i == 4) {
                        result.setBatchId4(text);
                    } else {
                        result.setSrnId(text);
                    }
                    scanningList.remove(0);
                }
            }
            result.setUom(uom);
            result.setUomRatio(uomRatio);
            result.setUomId(uomId);
            // Each scanned record counts as one unit in both UOM and stock quantity.
            result.setUomQty(BigDecimal.ONE);
            result.setStkQty(BigDecimal.ONE);
            // Clearing readies the buffer so the next scan starts a new record.
            scanningList.clear();
            return result;
        } catch (Exception ex) {
            LOG.error("error getting scan batch", ex);
            return null;
        }
    }
}
