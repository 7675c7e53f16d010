/*
 * Fills a line bean from the stock master when its stkId changes. It looks up the STKMAS row for
 * that id and copies unit, model, name, line type and the five attribute ids into whichever of
 * those properties the bean has, then sets the five free attribute values to null. It then chooses
 * a store: the organisation's default store from STKMAS_WH if one is set, otherwise the storeId
 * captured from the value contexts at initialize. initialize must run before action, because
 * action reads the application home and that store id. Any failure inside action is only logged,
 * and properties already written keep their new values.
 */
package com.solrolin.app.reworkn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.pst.entity.Stkmas;
import com.epb.pst.entity.StkmasWh;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.Arrays;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds state between calls: applicationHome and masStoreId are set once in initialize and reused
 * for every bean passed to action.
 */
class CustomizeStkIdMatAutomator implements Automator {

    private final String stkIdFieldName = "stkId";
    private final String nameFieldName = "name";
    private final String lineTypeFieldName = "lineType";
    private final String modelFieldName = "model";
    private final String stkattr1IdFieldName = "stkattr1Id";
    private final String stkattr2IdFieldName = "stkattr2Id";
    private final String stkattr3IdFieldName = "stkattr3Id";
    private final String stkattr4IdFieldName = "stkattr4Id";
    private final String stkattr5IdFieldName = "stkattr5Id";
    private final String uomIdFieldName = "uomId";
    private final String uomFieldName = "uom";   
    private final String storeIdFieldName = "storeId";
    private final String stkattr1FieldName = "stkattr1";
    private final String stkattr2FieldName = "stkattr2";
    private final String stkattr3FieldName = "stkattr3";
    private final String stkattr4FieldName = "stkattr4";
    private final String stkattr5FieldName = "stkattr5";
    /**
     * Same text as storeIdFieldName, but this name is looked up among the value contexts rather
     * than on the line bean.
     */
    private final String masStoreIdFieldName = "storeId";
    /**
     * Fallback store that holds whatever findValue returned; that value is written to the line
     * whenever no default store is found.
     */
    private String masStoreId;
    private ApplicationHome applicationHome;
    
    
    @Override
    public String getSourceFieldName() {
        return stkIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // Lists the properties action fills from the master or the store lookup; stkattr1 to
        // stkattr5, which action sets to null, are not among them.
        return new String[]{lineTypeFieldName, stkattr1IdFieldName, stkattr2IdFieldName,
            stkattr3IdFieldName, stkattr4IdFieldName, stkattr5IdFieldName,storeIdFieldName,
            nameFieldName,uomIdFieldName,uomFieldName,modelFieldName};
        }        
    

    @Override
    public void initialize(ValueContext[] values) {
        this.applicationHome = ValueContextUtility.findApplicationHome(values);
        this.masStoreId = (String) ValueContextUtility.findValue(values, masStoreIdFieldName);
    }        
    
    
    @Override
    public void action(Object bean, ValueContext[] values) {
        try{
            // Used only for containsKey checks, so a bean that lacks a property skips that write
            // instead of making setProperty throw.
            Map beanPropertyData = PropertyUtils.describe(bean);
            String itmIdMatValue = (String) PropertyUtils.getProperty(bean, stkIdFieldName);
             // A null or empty id returns at once, so store, attributes and all other fields keep
             // their current values.
             if (itmIdMatValue == null || itmIdMatValue.length() == 0) {
                return;
            } 
             
            // An unknown stock id also returns early, so nothing is copied or cleared.
            Stkmas referenceStkmas = (Stkmas) EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? ", Arrays.asList(itmIdMatValue));   
            if (referenceStkmas == null) {
                return;
            }
             if (beanPropertyData.containsKey(uomIdFieldName)) {
                PropertyUtils.setProperty(bean, uomIdFieldName, referenceStkmas.getUomId());
            }
             // uom receives the same getUomId value that uomId receives.
             if (beanPropertyData.containsKey(uomFieldName)) {
                PropertyUtils.setProperty(bean, uomFieldName, referenceStkmas.getUomId());
             }
            if (beanPropertyData.containsKey(modelFieldName)) {
                PropertyUtils.setProperty(bean, modelFieldName, referenceStkmas.getModel());
            }
            if (beanPropertyData.containsKey(nameFieldName)) {
                PropertyUtils.setProperty(bean, nameFieldName, referenceStkmas.getName());
            }            
            if (beanPropertyData.containsKey(lineTypeFieldName)) {
                PropertyUtils.setProperty(bean, lineTypeFieldName, referenceStkmas.getLineType());
            }   
            if (beanPropertyData.containsKey(stkattr1IdFieldName)) {
                PropertyUtils.setProperty(bean, stkattr1IdFieldName, referenceStkmas.getStkattr1Id());
            }  
            if (beanPropertyData.containsKey(stkattr2IdFieldName)) {
                PropertyUtils.setProperty(bean, stkattr2IdFieldName, referenceStkmas.getStkattr2Id());
            } 
            if (beanPropertyData.containsKey(stkattr3IdFieldName)) {
                PropertyUtils.setProperty(bean, stkattr3IdFieldName, referenceStkmas.getStkattr3Id());
            } 
            if (beanPropertyData.containsKey(stkattr4IdFieldName)) {
                PropertyUtils.setProperty(bean, stkattr4IdFieldName, referenceStkmas.getStkattr4Id());
            } 
            if (beanPropertyData.containsKey(stkattr5IdFieldName)) {
                PropertyUtils.setProperty(bean, stkattr5IdFieldName, referenceStkmas.getStkattr5Id());
            } 
            
            
            // The free attribute values are set to null whatever they held, so after a stock
            // change only the attribute ids from the master remain.
            if (beanPropertyData.containsKey(stkattr1FieldName)) {
                PropertyUtils.setProperty(bean, stkattr1FieldName, null);
            }
              if (beanPropertyData.containsKey(stkattr2FieldName)) {
                PropertyUtils.setProperty(bean, stkattr2FieldName, null);
            }
              if (beanPropertyData.containsKey(stkattr3FieldName)) {
                PropertyUtils.setProperty(bean, stkattr3FieldName, null);
            }
              if (beanPropertyData.containsKey(stkattr4FieldName)) {
                PropertyUtils.setProperty(bean, stkattr4FieldName, null);
            }
              
              if (beanPropertyData.containsKey(stkattr5FieldName)) {
                PropertyUtils.setProperty(bean, stkattr5FieldName, null);
            }  
             String orgId = this.applicationHome.getOrgId();
            // Queried even when the bean has no storeId property. Example: a row whose
            // DEF_STORE_ID is empty, or no row at all, gives masStoreId; a row with S01 gives S01.
            StkmasWh defaultStkStore = (StkmasWh) EpbApplicationUtility.getSingleEntityBeanResult(StkmasWh.class, "SELECT * FROM STKMAS_WH WHERE STK_ID = ? AND ORG_ID = ? ", Arrays.asList(itmIdMatValue,orgId));
            if (beanPropertyData.containsKey(storeIdFieldName)) {
                if (defaultStkStore == null || defaultStkStore.getDefStoreId() == null || defaultStkStore.getDefStoreId().length() == 0) {
                    PropertyUtils.setProperty(bean, storeIdFieldName, this.masStoreId);
                } else {
                    PropertyUtils.setProperty(bean, storeIdFieldName, defaultStkStore.getDefStoreId());
                }
            }
        }catch(Exception ex){
            // Covers a missing stkId getter, a failed query and a failed setter alike; there is no
            // rollback of properties set before the failure.
            LOG.error("error in action", ex);
        }
    }

    @Override
    public void cleanup() {
    }
    
    private static final Log LOG = LogFactory.getLog(CustomizeStkIdMatAutomator.class);
}
