/*
 * Holds one form's configuration as public mutable fields. Per-column component type, LOV id and
 * value-to-description constants are keyed by English column name, alongside a table's data rows
 * and column metadata. Code reaches it through FormGlobal.formContext. formContextInit swaps every
 * map and array for a new empty one, so references taken earlier keep the old contents.
 */
package com.solrolin.app.form;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FormContext {

    /* Context Config */
    public Map<String /* English Name */, Character /* Component type */> colToComponettypeMapping;
    public Map<String /* English Name */, String /* LOV_ID */> colToLovMapping;
    /**
     * LinkedHashMap keeps each column's constants in the order they were put.
     */
    public Map<String /* English Name */, LinkedHashMap<String /* VALUE */, String /* DESC */>> colToConstantsMapping;
    /* MAS Table Config */
    public Object[][] masDataArray;
    public String[] masTableColumnNames;
    public Map<String /* ENGLISH_NAME */, String /* MAINTENANCE_NAME */> masTableColToNameMapping = new HashMap<String /* ENGLISH_NAME */, String /* MAINTENANCE_NAME */>();
    public Map<Integer /* Column Index */, String /* ENGLISH_NAME */> masColToColumnNameMapping = new HashMap<Integer, String>();
    public Map<String /* English Name */, Integer /* Column Width */> masColToWidthMapping = new HashMap<String /* English Name */, Integer /* Column Width */>();
    public Map<String /* English Name */, String /* Constants Id */> masColToConstantMapping = new HashMap<String, String>();
    public Map<String /* ENGLISH_NAME */, String /* VALUE */> valueToDescriptionMapping = new HashMap<>();

    /**
     * Resets the context to empty; arrays become zero-length rather than null.
     */
    public void formContextInit() {
        colToComponettypeMapping = new HashMap<String, Character>();
        colToLovMapping = new HashMap<String, String>();
        colToConstantsMapping = new HashMap<String, LinkedHashMap<String, String>>();
        masDataArray = new Object[0][0];
        masTableColumnNames = new String[0];
        masTableColToNameMapping = new HashMap<String /* ENGLISH_NAME */, String /* MAINTENANCE_NAME */>();
        masColToColumnNameMapping = new HashMap<Integer, String>();
        masColToWidthMapping = new HashMap<String, Integer>();
        masColToConstantMapping = new HashMap<String, String>();
        valueToDescriptionMapping = new HashMap<>();
    }

    public FormContext() {
        colToComponettypeMapping = new HashMap<String, Character>();
        colToLovMapping = new HashMap<String, String>();
        colToConstantsMapping = new HashMap<String, LinkedHashMap<String, String>>();
        masDataArray = new Object[0][0];
        masTableColumnNames = new String[0];
        masTableColToNameMapping = new HashMap<String /* ENGLISH_NAME */, String /* MAINTENANCE_NAME */>();
        masColToColumnNameMapping = new HashMap<Integer, String>();
        masColToWidthMapping = new HashMap<String, Integer>();
        masColToConstantMapping = new HashMap<String, String>();
        valueToDescriptionMapping = new HashMap<>();
        // A new context therefore starts with every field empty and none null.
        this.formContextInit();
    }
}
