package com.solrolin.app.psching.internal;

import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbdtm.view.RenderingConvertor;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class StoreRenderingConvertor implements RenderingConvertor {
    
    private PreparedStatement nameStatement = null;
    private PreparedStatement modelStatement = null;
    private PreparedStatement brandNameStatement = null;
    private PreparedStatement cat1NameStatement = null;
    private PreparedStatement cat2NameStatement = null;
    private PreparedStatement cat3NameStatement = null;
    private PreparedStatement cat4NameStatement = null;
    private PreparedStatement cat5NameStatement = null;
    private PreparedStatement cat6NameStatement = null;
    private PreparedStatement cat7NameStatement = null;
    private PreparedStatement cat8NameStatement = null;
    private PreparedStatement storeNameStatement = null;
    private PreparedStatement uomIdNameStatement = null;
    private PreparedStatement stkattr1NameStatement = null;
    private PreparedStatement stkattr2NameStatement = null;
    private PreparedStatement stkattr3NameStatement = null;
    private PreparedStatement stkattr4NameStatement = null;
    private PreparedStatement stkattr5NameStatement = null;
    private PreparedStatement storeName1Statement = null;
    private PreparedStatement storeName2Statement = null;

    private final List<PreparedStatement> preparedStatements = new ArrayList<PreparedStatement>();
    private final Map<String, String> stkIdToNameMapping = new HashMap<String, String>();
    private final Map<String, String> stkIdToModelMapping = new HashMap<String, String>();
    private final Map<String, String> brandIdToBrandNameMapping = new HashMap<String, String>();
    private final Map<String, String> cat1IdToCat1NameMapping = new HashMap<String, String>();
    private final Map<String, String> cat2IdToCat2NameMapping = new HashMap<String, String>();
    private final Map<String, String> cat3IdToCat3NameMapping = new HashMap<String, String>();
    private final Map<String, String> cat4IdToCat4NameMapping = new HashMap<String, String>();
    private final Map<String, String> cat5IdToCat5NameMapping = new HashMap<String, String>();
    private final Map<String, String> cat6IdToCat6NameMapping = new HashMap<String, String>();
    private final Map<String, String> cat7IdToCat7NameMapping = new HashMap<String, String>();
    private final Map<String, String> cat8IdToCat8NameMapping = new HashMap<String, String>();
    private final Map<String, String> storeIdToStoreNameMapping = new HashMap<String, String>();
    private final Map<String, String> uomIdToUomIdNameMapping = new HashMap<String, String>();
    private final Map<String, String> stkattr1IdToStkattr1NameMapping = new HashMap<String, String>();
    private final Map<String, String> stkattr2IdToStkattr2NameMapping = new HashMap<String, String>();
    private final Map<String, String> stkattr3IdToStkattr3NameMapping = new HashMap<String, String>();
    private final Map<String, String> stkattr4IdToStkattr4NameMapping = new HashMap<String, String>();
    private final Map<String, String> stkattr5IdToStkattr5NameMapping = new HashMap<String, String>();
    private final Map<String, String> storeId1ToStoreName1Mapping = new HashMap<String, String>();
    private final Map<String, String> storeId2ToStoreName2Mapping = new HashMap<String, String>();
    
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        this.close();
    }
    
    
    @Override
    public String getConvertedValueString(String columnStrId, Object condition, Map<String, Object> invokerParams, Map<String, Object> additionalParams) {
        ResultSet dummyRs = null;
        
        try {
            if ((condition == null) || (condition.toString().length() == 0)) {
                return "";
            }
            Map<String, String> dummyMapping = null;
            PreparedStatement dummyStatement = null;
            String dummyPrimaryKeyStrId = null;
            String dummySecondaryKeyStrId = null;
            
            String stkId = (String)(invokerParams.get("STK_ID"));
            String brand = (String)(invokerParams.get("BRAND_ID"));
            String cat1Id = (String)(invokerParams.get("CAT1_ID"));
            String cat2Id = (String)(invokerParams.get("CAT2_ID"));
            String cat3Id = (String)(invokerParams.get("CAT3_ID"));
            String cat4Id = (String)(invokerParams.get("CAT4_ID"));
            String cat5Id = (String)(invokerParams.get("CAT5_ID"));
            String cat6Id = (String)(invokerParams.get("CAT6_ID"));
            String cat7Id = (String)(invokerParams.get("CAT7_ID"));
            String cat8Id = (String)(invokerParams.get("CAT8_ID"));
            String storeId = (String)(invokerParams.get("STORE_ID"));
            String uomId = (String)(invokerParams.get("UOM_ID"));
            String stkAttr1 = (String)(invokerParams.get("STKATTR1"));
            String stkAttr2 = (String)(invokerParams.get("STKATTR2"));
            String stkAttr3 = (String)(invokerParams.get("STKATTR3"));
            String stkAttr4 = (String)(invokerParams.get("STKATTR4"));
            String stkAttr5 = (String)(invokerParams.get("STKATTR5"));
            String storeId1 = (String)(invokerParams.get("STORE_ID1"));
            String storeId2 = (String)(invokerParams.get("STORE_ID2"));
            
            if ("STORE_NAME".equals(columnStrId)) {
                dummyMapping = this.storeIdToStoreNameMapping;
                dummyStatement = this.storeNameStatement;
                dummyPrimaryKeyStrId = (storeId == null ? "" : storeId);
                dummySecondaryKeyStrId = null;
            } else if ("NAME".equals(columnStrId)) {
                dummyMapping = this.stkIdToNameMapping;
                dummyStatement = this.nameStatement;
                dummyPrimaryKeyStrId = (stkId == null ? "" : stkId);
                dummySecondaryKeyStrId = null;
            } else if ("MODEL".equals(columnStrId)) {
                dummyMapping = this.stkIdToModelMapping;
                dummyStatement = this.modelStatement;
                dummyPrimaryKeyStrId = (stkId == null ? "" : stkId);
                dummySecondaryKeyStrId = null;
            } else if ("BRAND_NAME".equals(columnStrId)) {
                dummyMapping = this.brandIdToBrandNameMapping;
                dummyStatement = this.brandNameStatement;
                dummyPrimaryKeyStrId  = (brand == null ? "" : brand);
                dummySecondaryKeyStrId = null;
            } else if ("CAT1_NAME".equals(columnStrId)) {
                dummyMapping = this.cat1IdToCat1NameMapping;
                dummyStatement = this.cat1NameStatement;
                dummyPrimaryKeyStrId = (cat1Id == null ? "" : cat1Id);
                dummySecondaryKeyStrId = null;
            } else if ("CAT2_NAME".equals(columnStrId)) {
                dummyMapping = this.cat2IdToCat2NameMapping;
                dummyStatement = this.cat2NameStatement;
                dummyPrimaryKeyStrId = (cat2Id == null ? "" : cat2Id);
                dummySecondaryKeyStrId = null;
            } else if ("CAT3_NAME".equals(columnStrId)) {
                dummyMapping = this.cat3IdToCat3NameMapping;
                dummyStatement = this.cat3NameStatement;
                dummyPrimaryKeyStrId = (cat3Id == null ? "" : cat3Id);
                dummySecondaryKeyStrId = null;
            }else if ("CAT4_NAME".equals(columnStrId)) {
                dummyMapping = this.cat4IdToCat4NameMapping;
                dummyStatement = this.cat4NameStatement;
                dummyPrimaryKeyStrId = (cat4Id == null ? "" : cat4Id);
                dummySecondaryKeyStrId = null;
            }else if ("CAT5_NAME".equals(columnStrId)) {
                dummyMapping = this.cat5IdToCat5NameMapping;
                dummyStatement = this.cat5NameStatement;
                dummyPrimaryKeyStrId = (cat5Id == null ? "" : cat5Id);
                dummySecondaryKeyStrId = null;
            }else if ("CAT6_NAME".equals(columnStrId)) {
                dummyMapping = this.cat6IdToCat6NameMapping;
                dummyStatement = this.cat6NameStatement;
                dummyPrimaryKeyStrId = (cat6Id == null ? "" : cat6Id);
                dummySecondaryKeyStrId = null;
            }else if ("CAT7_NAME".equals(columnStrId)) {
                dummyMapping = this.cat7IdToCat7NameMapping;
                dummyStatement = this.cat7NameStatement;
                dummyPrimaryKeyStrId = (cat7Id == null ? "" : cat7Id);
                dummySecondaryKeyStrId = null;
            }else if ("CAT8_NAME".equals(columnStrId)) {
                dummyMapping = this.cat8IdToCat8NameMapping;
                dummyStatement = this.cat8NameStatement;
                dummyPrimaryKeyStrId = (cat8Id == null ? "" : cat8Id);
                dummySecondaryKeyStrId = null;
            }else if ("UOM_ID_NAME".equals(columnStrId)) {
                dummyMapping = this.uomIdToUomIdNameMapping;
                dummyStatement = this.uomIdNameStatement;
                dummyPrimaryKeyStrId = (uomId == null ? "" : uomId);
                dummySecondaryKeyStrId = null;
            }else if ("STKATTR1_NAME".equals(columnStrId)) {
                dummyMapping = this.stkattr1IdToStkattr1NameMapping;
                dummyStatement = this.stkattr1NameStatement;
                dummyPrimaryKeyStrId = (stkAttr1 == null ? "" : stkAttr1);
                dummySecondaryKeyStrId = (stkId == null ? "" : stkId);
            }else if ("STKATTR2_NAME".equals(columnStrId)) {
                dummyMapping = this.stkattr2IdToStkattr2NameMapping;
                dummyStatement = this.stkattr2NameStatement;
                dummyPrimaryKeyStrId = (stkAttr2 == null ? "" : stkAttr2);
                dummySecondaryKeyStrId = (stkId == null ? "" : stkId);
            }else if ("STORE_NAME1".equals(columnStrId)) {
                dummyMapping = this.storeId1ToStoreName1Mapping;
                dummyStatement = this.storeName1Statement;
                dummyPrimaryKeyStrId = (storeId1 == null ? "" : storeId1);
                dummySecondaryKeyStrId = null;
            }else if ("STORE_NAME2".equals(columnStrId)) {
                dummyMapping = this.storeId2ToStoreName2Mapping;
                dummyStatement = this.storeName2Statement;
                dummyPrimaryKeyStrId = (storeId2 == null ? "" : storeId2);
                dummySecondaryKeyStrId = null;
            }
            else {
                return null;
            }
            
            // attribute names depend on the stock too, so cache them per attribute and stock
            String dummyCacheKey = (dummySecondaryKeyStrId == null ? dummyPrimaryKeyStrId : dummyPrimaryKeyStrId + "\u0000" + dummySecondaryKeyStrId);
            if (dummyMapping.get(dummyCacheKey) != null) {
                return dummyMapping.get(dummyCacheKey);
            } 

            dummyStatement.setString(1, dummyPrimaryKeyStrId);
            if (dummySecondaryKeyStrId != null) {
                dummyStatement.setString(2, dummySecondaryKeyStrId);
            }
            if (dummyStatement.execute() == false) {
                String dummyValue = (condition == null ? "" : condition.toString());
                dummyMapping.put(dummyCacheKey, dummyValue);
                return dummyValue;
            }
            dummyRs = dummyStatement.getResultSet();
            if ((dummyRs == null) || (dummyRs.next() == false)) {
                String dummyValue = (condition == null ? "" : condition.toString());
                dummyMapping.put(dummyCacheKey, dummyValue);
                return dummyValue;
            }
            String dummyValue = dummyRs.getString(1);
            dummyValue = ((dummyValue == null) ? "" : dummyValue);
            dummyMapping.put(dummyCacheKey, dummyValue);
            return dummyValue;
            
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            return null;
        } finally {
            try {
                if (dummyRs != null) {
                    dummyRs.close(); dummyRs = null;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }    
    }
    
    @Override
    public void close() {
        try {
            for (PreparedStatement preparedStatement : this.preparedStatements) {
                preparedStatement.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /** Creates a new instance of StoreRenderingConvertor */
    public StoreRenderingConvertor() {
        try {
                Connection dummyConnection = Engine.getSharedConnection();
                this.nameStatement = dummyConnection.prepareStatement("SELECT NAME FROM STKMAS WHERE STK_ID = ?");
                this.modelStatement = dummyConnection.prepareStatement("SELECT MODEL FROM STKMAS WHERE STK_ID = ?");
                this.brandNameStatement = dummyConnection.prepareStatement("SELECT NAME FROM STKBRAND WHERE BRAND_ID = ?");
                this.cat1NameStatement = dummyConnection.prepareStatement("SELECT NAME FROM STKCAT1 WHERE CAT1_ID = ?");
                this.cat2NameStatement = dummyConnection.prepareStatement("SELECT NAME FROM STKCAT2 WHERE CAT2_ID = ?");
                this.cat3NameStatement = dummyConnection.prepareStatement("SELECT NAME FROM STKCAT3 WHERE CAT3_ID = ?");
                this.cat4NameStatement = dummyConnection.prepareStatement("SELECT NAME FROM STKCAT4 WHERE CAT4_ID = ?");
                this.cat5NameStatement = dummyConnection.prepareStatement("SELECT NAME FROM STKCAT5 WHERE CAT5_ID = ?");
                this.cat6NameStatement = dummyConnection.prepareStatement("SELECT NAME FROM STKCAT6 WHERE CAT6_ID = ?");
                this.cat7NameStatement = dummyConnection.prepareStatement("SELECT NAME FROM STKCAT7 WHERE CAT7_ID = ?");
                this.cat8NameStatement = dummyConnection.prepareStatement("SELECT NAME FROM STKCAT8 WHERE CAT8_ID = ?");
                this.storeNameStatement = dummyConnection.prepareStatement("SELECT NAME FROM STOREMAS WHERE STORE_ID = ?");
                this.uomIdNameStatement = dummyConnection.prepareStatement("SELECT NAME FROM STKUOM WHERE UOM_ID = ?");
                
                this.stkattr1NameStatement = dummyConnection.prepareStatement("SELECT NAME FROM STKMAS_ATTR1 WHERE STKATTR1 = ? AND STK_ID = ?");
                this.stkattr2NameStatement = dummyConnection.prepareStatement("SELECT NAME FROM STKMAS_ATTR2 WHERE STKATTR2 = ? AND STK_ID = ?");
                
                this.storeName1Statement = dummyConnection.prepareStatement("SELECT NAME FROM STOREMAS WHERE STORE_ID = ?");
                this.storeName2Statement = dummyConnection.prepareStatement("SELECT NAME FROM STOREMAS WHERE STORE_ID = ?");
                this.preparedStatements.add(this.nameStatement);
                this.preparedStatements.add(this.modelStatement);
                this.preparedStatements.add(this.brandNameStatement);
                this.preparedStatements.add(this.cat1NameStatement);
                this.preparedStatements.add(this.cat2NameStatement);
                this.preparedStatements.add(this.cat3NameStatement);
                this.preparedStatements.add(this.cat4NameStatement);
                this.preparedStatements.add(this.cat5NameStatement);
                this.preparedStatements.add(this.cat6NameStatement);
                this.preparedStatements.add(this.cat7NameStatement);
                this.preparedStatements.add(this.cat8NameStatement);
                this.preparedStatements.add(this.storeNameStatement);
                this.preparedStatements.add(this.uomIdNameStatement);
                this.preparedStatements.add(this.stkattr1NameStatement);
                this.preparedStatements.add(this.stkattr2NameStatement);
                
                this.preparedStatements.add(this.storeName1Statement);
                this.preparedStatements.add(this.storeName2Statement);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
}
