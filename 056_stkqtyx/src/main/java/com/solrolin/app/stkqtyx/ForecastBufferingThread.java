/*
 * Builds, on a background buffer thread, a forecast of one stock item's balance in one store.
 * doHeavyJob reads the stock id, store id and five attribute filters from the block's criteria,
 * then sums current on-hand stock from INV_STORE_ATTR. It next pulls pending STKQTY movements,
 * with signs applied by type and some types filtered out according to the store's reservation
 * flags. It emits an opening row of type A that holds the on-hand figure, followed by one row per
 * movement carrying the running balance, all through fireBufferLoaded. Customer or supplier ids
 * are blanked when the user lacks the matching privilege, and missing criteria, an unknown store
 * or any error end the job with no rows loaded.
 */
package com.solrolin.app.stkqtyx;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BufferingThread;
import com.epb.framework.CriteriaItem;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Stkqty;
import com.epb.pst.entity.Storemas;
import com.epb.rfc.EPBRemoteFunctionCall;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.sql.RowSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ForecastBufferingThread extends BufferingThread{
    
    private static final Log LOG = LogFactory.getLog(ForecastBufferingThread.class);
    private static final String PROPERTY_STK_ID = "stkId";    
    private static final String PROPERTY_STKATTR1 = "stkattr1";      
    private static final String PROPERTY_STKATTR2 = "stkattr2"; 
    private static final String PROPERTY_STKATTR3 = "stkattr3"; 
    private static final String PROPERTY_STKATTR4 = "stkattr4"; 
    private static final String PROPERTY_STKATTR5 = "stkattr5"; 
    private static final String PROPERTY_STORE_ID = "storeId"; 
    /**
     * An attribute criterion that is null, empty, or equal to either of these marks means no
     * filter on that attribute, so both queries skip its clause and its bind value.
     */
    private static final String WILDCARD = "%";
    private static final String ASTERIST_MARK = "*";
    /**
     * Store flags are compared as Characters, so a null flag counts as not set.
     */
    private static final Character YES = new Character('Y');
    
    
    public ForecastBufferingThread(Block coupledBlock) {
        super(coupledBlock);
    }
    
    /**
     * The job keeps no state between runs, so there is nothing to release.
     */
    public void cleanup(){
    }
    
    public void doHeavyJob() {
        try {
            // Without an application home, the privileges below cannot be checked, so the job ends
            // without firing any buffer.
            ApplicationHome applicationHome = (ApplicationHome) super.findApplicationHome();
            if (applicationHome == null) {
                return;
            }
            // Both privileges are checked against the running application's code and are used only
            // to decide whether each movement row keeps its customer or supplier id.
            final boolean canViewSupplier = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), applicationHome.getAppCode(), "SUPPID");
            final boolean canViewCustomer = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), applicationHome.getAppCode(), "CUSTID");
            String stkId = null;
            String stkattr1 = null;
            String stkattr2 = null;
            String stkattr3 = null;
            String stkattr4 = null;
            String stkattr5 = null;
            String storeId = null;
            // Unrecognised field names are ignored, and a repeated field keeps its last value; a
            // non-String value fails the cast, which is handled by the catch at the end.
            for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
                if (PROPERTY_STK_ID.equals(criteriaItem.getFieldName())) {
                    stkId = (String) criteriaItem.getValue();
                }else if (PROPERTY_STKATTR1.equals(criteriaItem.getFieldName())) {
                    stkattr1 = (String) criteriaItem.getValue();
                }else if (PROPERTY_STKATTR2.equals(criteriaItem.getFieldName())) {
                    stkattr2 = (String) criteriaItem.getValue();
                }else if (PROPERTY_STKATTR3.equals(criteriaItem.getFieldName())) {
                    stkattr3 = (String) criteriaItem.getValue();
                }else if (PROPERTY_STKATTR4.equals(criteriaItem.getFieldName())) {
                    stkattr4 = (String) criteriaItem.getValue();
                }else if (PROPERTY_STKATTR5.equals(criteriaItem.getFieldName())) {
                    stkattr5 = (String) criteriaItem.getValue();
                }else if (PROPERTY_STORE_ID.equals(criteriaItem.getFieldName())) {
                    storeId = (String) criteriaItem.getValue();
                }
            }
            // Both the stock id and the store id are required; without either, no query runs and
            // the block receives no rows.
            if (stkId == null || stkId.length() == 0) {
                return;
            }
            if (storeId == null || storeId.length() == 0) {
                return;
            }
            
            // The store's reservation and auto-adjust flags decide, further down, which movement
            // types are included and how rows are ordered.
            List<Object> entities = LocalPersistence.getResultList(Storemas.class, "SELECT * FROM STOREMAS WHERE STORE_ID = ?", new Object[]{storeId});
                if(entities == null || entities.isEmpty()){
                    return;
                }
            Storemas storemas = (Storemas) entities.get(0);
            entities.clear();
            
            // bind values in the same order as the STKATTR filters below
            final List<Object> params = new ArrayList<>();
            params.add(stkId);
            params.add(storeId);
            // Attributes are visited in order 1 to 5, matching the order in which both SQL strings
            // append their STKATTR clauses, so one params list serves both queries.
            for (String stkattr : new String[]{stkattr1, stkattr2, stkattr3, stkattr4, stkattr5}) {
                if (stkattr != null && stkattr.length() != 0 && !WILDCARD.equals(stkattr) && !ASTERIST_MARK.equals(stkattr)) {
                    params.add(stkattr);
                }
            }
            
            // Example: with stkattr1 "RED" and the others "%", this ends in "AND STKATTR1 = ?" and
            // binds [stkId, storeId, "RED"].
            String sqmString = "SELECT SUM(STK_QTY) STK_QTY FROM INV_STORE_ATTR WHERE STK_ID = ? AND STORE_ID = ?"
                            + ((stkattr1 == null || stkattr1.length() == 0 || WILDCARD.equals(stkattr1) || ASTERIST_MARK.equals(stkattr1)) ? "" : " AND STKATTR1 = ?")
                            + ((stkattr2 == null || stkattr2.length() == 0 || WILDCARD.equals(stkattr2) || ASTERIST_MARK.equals(stkattr2)) ? "" : " AND STKATTR2 = ?")
                            + ((stkattr3 == null || stkattr3.length() == 0 || WILDCARD.equals(stkattr3) || ASTERIST_MARK.equals(stkattr3)) ? "" : " AND STKATTR3 = ?")
                            + ((stkattr4 == null || stkattr4.length() == 0 || WILDCARD.equals(stkattr4) || ASTERIST_MARK.equals(stkattr4)) ? "" : " AND STKATTR4 = ?")
                            + ((stkattr5 == null || stkattr5.length() == 0 || WILDCARD.equals(stkattr5) || ASTERIST_MARK.equals(stkattr5)) ? "" : " AND STKATTR5 = ?");
            List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sqmString, params.toArray());
            BigDecimal onhand = BigDecimal.ZERO;
            // On-hand is taken only when exactly one row set comes back and it has a row; SUM over
            // no matching rows yields NULL, which the next check turns into zero.
            if(rowSets != null && rowSets.size() == 1 && rowSets.get(0).next()){
                onhand = rowSets.get(0).getBigDecimal("STK_QTY");
                rowSets.clear();
            }
            if(onhand == null){
                onhand = BigDecimal.ZERO;
            }
            
            final List<ForecastBean> forecastBeans = new ArrayList<>();
            final StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("SELECT DUE_DATE")
            .append(",DECODE(TYPE,  'O', STK_QTY,  'R', -1*STK_QTY,  'L', -1*STK_QTY,  'B', -1*STK_QTY,  'P', STK_QTY,  'D', -1*STK_QTY,  'H', STK_QTY,  'T', -1*STK_QTY,  'S', STK_QTY,  'I', STK_QTY, STK_QTY) AS STK_QTY")
            .append(",TYPE,SRC_CODE,SRC_DOC_ID,SRC_DOC_DATE,UOM_ID,STK_ID,STORE_ID,UOM_QTY,UOM,UOM_RATIO,STKATTR1,STKATTR2,STKATTR3,STKATTR4,STKATTR5,BATCH_ID1,BATCH_ID2,BATCH_ID3,BATCH_ID4,SRN_ID,CS_ID,USER_ID,SRC_REC_KEY,SRC_LINE_REC_KEY,STATUS_FLG,PROJ_ID,ORG_ID,SRC_LOC_ID,REC_KEY,REF_REC_KEY,ETD,ETA,SRC_LINE_NO, VSL_ID, MARKING, OUR_REF, ETS, ETA, ETD, SALETYPE_ID, TO_STORE_ID, REMARK, REF_STK_ID")
            .append(" FROM STKQTY WHERE STK_ID = ? AND STORE_ID = ? ");
            // These clauses must stay in the same order and use the same tests as the on-hand
            // query, or the shared params list would bind values to the wrong placeholders.
            if(stkattr1 != null && stkattr1.length() != 0 && !WILDCARD.equals(stkattr1) && !ASTERIST_MARK.equals(stkattr1)){
                stringBuilder.append(" AND STKATTR1 = ?");
            }
            if(stkattr2 != null && stkattr2.length() != 0 && !WILDCARD.equals(stkattr2) && !ASTERIST_MARK.equals(stkattr2)){
                stringBuilder.append(" AND STKATTR2 = ?");
            }
            if(stkattr3 != null && stkattr3.length() != 0 && !WILDCARD.equals(stkattr3) && !ASTERIST_MARK.equals(stkattr3)){
                stringBuilder.append(" AND STKATTR3 = ?");
            }
            if(stkattr4 != null && stkattr4.length() != 0 && !WILDCARD.equals(stkattr4) && !ASTERIST_MARK.equals(stkattr4)){
                stringBuilder.append(" AND STKATTR4 = ?");
            }
            if(stkattr5 != null && stkattr5.length() != 0 && !WILDCARD.equals(stkattr5) && !ASTERIST_MARK.equals(stkattr5)){
                stringBuilder.append(" AND STKATTR5 = ?");
            }
            // Beyond the fixed exclusions, each store flag not set to Y drops one more type: ResPo
            // drops O, ResPr drops H, ResIntransit drops T, ResIp drops P, ResSp drops S, and
            // ResSqc drops I.
            stringBuilder.append(" AND TYPE NOT IN ('D','K', 'G', 'X', 'Y')");// no D, K, X, Y, G type
            if(!YES.equals(storemas.getResPo())){
                stringBuilder.append(" AND TYPE != 'O'");
            }
            if(!YES.equals(storemas.getResPr())){
                stringBuilder.append(" AND TYPE != 'H'");
            }
            if(!YES.equals(storemas.getResIntransit())){
                stringBuilder.append(" AND TYPE != 'T'");
            }
            if(!YES.equals(storemas.getResIp())){
                stringBuilder.append(" AND TYPE != 'P'");
            }
            if(!YES.equals(storemas.getResSp())){
                stringBuilder.append(" AND TYPE != 'S'");
            }
            if(!YES.equals(storemas.getResSqc())){
                stringBuilder.append(" AND TYPE != 'I'");
            }
            
            // The running balance follows row order, so auto-adjust stores are ordered by due
            // date, falling back to the document date, then by type rank with O first, then by
            // document date; other stores use record key order.
            if(YES.equals(storemas.getAutoAdj())){
                stringBuilder.append(" ORDER BY NVL(DUE_DATE, SRC_DOC_DATE) ASC, DECODE(TYPE,'O',1,'H',2,'P',3,'T',4,'S',5,'R',6,'D',7,'L',8,'B',9,'I',10,11) ASC, SRC_DOC_DATE ASC");
            }else{
                stringBuilder.append(" ORDER BY REC_KEY ASC");
            }
            String sql = stringBuilder.toString();
            // The same params list from the on-hand query is bound here, and the rows come back
            // mapped to Stkqty entities.
            entities = EPBRemoteFunctionCall.pullEntities(sql, params.toArray(), Stkqty.class);
            // The opening row carries only the on-hand balance and type A, so the list always
            // starts with the current stock even when no movements match.
            ForecastBean firstForecastBean = new ForecastBean();
            firstForecastBean.setBalQty(onhand);
            firstForecastBean.setType(new Character('A'));
            forecastBeans.add(firstForecastBean);
            BigDecimal balQty = onhand;
            if(entities != null && !entities.isEmpty()) {
                for(Object object : entities){
                    Stkqty stkqty = (Stkqty) object;
                    ForecastBean currForecastBean = new ForecastBean();
                    // Each row's balance is the previous balance plus its signed quantity; for
                    // example, on-hand 10, then an O row of 5 gives 15, then an R row of -8 gives
                    // 7.
                    balQty = balQty.add(stkqty.getStkQty());
                    currForecastBean.setBalQty(balQty);
                    currForecastBean.setStkId(stkqty.getStkId());
                    currForecastBean.setBatchId1(stkqty.getBatchId1());
                    currForecastBean.setBatchId2(stkqty.getBatchId2());
                    currForecastBean.setBatchId3(stkqty.getBatchId3());
                    currForecastBean.setBatchId4(stkqty.getBatchId4());
                    currForecastBean.setSrnId(stkqty.getSrnId());
                    // The id is cleared on the source entity rather than only skipped, because it
                    // is copied again unconditionally further down; supplier-side types are
                    // checked first, then customer-side types.
                    if(!canViewSupplier && (new Character('O').equals(stkqty.getType()) || new Character('H').equals(stkqty.getType()) || new Character('S').equals(stkqty.getType()) || new Character('P').equals(stkqty.getType()) || new Character('I').equals(stkqty.getType()) || new Character('X').equals(stkqty.getType()) || new Character('Y').equals(stkqty.getType()) || new Character('G').equals(stkqty.getType()))){
                        stkqty.setCsId(null);
                    }else if(!canViewCustomer && (new Character('R').equals(stkqty.getType()) || new Character('L').equals(stkqty.getType()) || new Character('B').equals(stkqty.getType()) || new Character('D').equals(stkqty.getType()) || new Character('K').equals(stkqty.getType()))){
                        stkqty.setCsId(null);
                    }else{
                        currForecastBean.setCsId(stkqty.getCsId());
                    }
                    currForecastBean.setDueDate(stkqty.getDueDate());
                    currForecastBean.setOrgId(stkqty.getOrgId());
                    currForecastBean.setRecKey(stkqty.getRecKey());
                    currForecastBean.setSrcCode(stkqty.getSrcCode());
                    currForecastBean.setSrcDocDate(stkqty.getSrcDocDate());
                    currForecastBean.setSrcDocId(stkqty.getSrcDocId());
                    currForecastBean.setSrcLineRecKey(stkqty.getSrcLineRecKey());
                    currForecastBean.setSrcLocId(stkqty.getSrcLocId());
                    currForecastBean.setSrcRecKey(stkqty.getSrcRecKey());
                    currForecastBean.setStkQty(stkqty.getStkQty());
                    currForecastBean.setStatusFlg(stkqty.getStatusFlg());
                    currForecastBean.setStkattr1(stkqty.getStkattr1());
                    currForecastBean.setStkattr2(stkqty.getStkattr2());
                    currForecastBean.setStkattr3(stkqty.getStkattr3());
                    currForecastBean.setStkattr4(stkqty.getStkattr4());
                    currForecastBean.setStkattr5(stkqty.getStkattr5());
                    currForecastBean.setStoreId(stkqty.getStoreId());
                    currForecastBean.setType(stkqty.getType());
                    currForecastBean.setUom(stkqty.getUom());
                    currForecastBean.setUomQty(stkqty.getUomQty());                    
                    currForecastBean.setUomId(stkqty.getUomId());
                    currForecastBean.setUomRatio(stkqty.getUomRatio());
                    currForecastBean.setUserId(stkqty.getUserId());
                    // This unconditional copy is why the hidden ids above are cleared on the
                    // source entity.
                    currForecastBean.setCsId(stkqty.getCsId());
                    currForecastBean.setProjId(stkqty.getProjId());
                    currForecastBean.setVslId(stkqty.getVslId());
                    currForecastBean.setMarking(stkqty.getMarking());
                    currForecastBean.setZoneId(stkqty.getZoneId());
                    currForecastBean.setOurRef(stkqty.getOurRef());
                    currForecastBean.setEta(stkqty.getEta());
                    currForecastBean.setEtd(stkqty.getEtd());
                    currForecastBean.setEts(stkqty.getEts());
                    currForecastBean.setSaletypeId(stkqty.getSaletypeId());
                    currForecastBean.setToStoreId(stkqty.getToStoreId());
                    currForecastBean.setRemark(stkqty.getRemark());
                    currForecastBean.setRefStkId(stkqty.getRefStkId());
                    forecastBeans.add(currForecastBean);
                }
                entities.clear();
            }
            // The rows reach the block only through this call; early returns and errors never fire
            // it.
            super.fireBufferLoaded(forecastBeans.toArray());
        } catch (Throwable throwable) {
            // Errors are logged and swallowed, so the block simply receives no rows for this run.
            LOG.error("error doing heavy job", throwable);
        }
    }
}
