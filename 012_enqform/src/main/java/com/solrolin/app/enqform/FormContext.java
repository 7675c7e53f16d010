/*
 * Holds one form's column metadata and table data as public fields that other classes read
 * directly, such as the renderer's lookups in colToComponettypeMapping, colToLovMapping and
 * colToConstantsMapping. formContextInit replaces every field with a fresh empty map or array, so
 * calling it resets the whole context; the constructor calls it, so no field starts null.
 */
package com.solrolin.app.enqform;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FormContext {

	/**
	 * Values are FormConstants component codes, keyed by database-style column name.
	 */
	public Map<String, Character> colToComponettypeMapping;

	public Map<String, String> colToLovMapping;

	/**
	 * Per column, an ordered map from stored value to its display text.
	 */
	public Map<String, LinkedHashMap<String, String>> colToConstantsMapping;

	public Object[][] dataArray;

	public String[] tableColumnNames;

	public Map<String, String> tableColToNameMapping = new HashMap<String, String>();

	public Map<Integer, String> colToColumnNameMapping = new HashMap<Integer, String>();

	public Map<String, Integer> colToWidthMapping = new HashMap<String, Integer>();

	public Map<String, String> colToConstantMapping = new HashMap<>();

	public Map<String, String> valueToDescriptionMapping = new HashMap<>();

	public void formContextInit() {

		colToComponettypeMapping = new HashMap<String, Character>();
		colToLovMapping = new HashMap<String, String>();
		colToConstantsMapping = new HashMap<>();

		dataArray = new Object[0][0];
		tableColumnNames = new String[0];

		tableColToNameMapping = new HashMap<String, String>();
		colToColumnNameMapping = new HashMap<Integer, String>();
		colToWidthMapping = new HashMap<String, Integer>();

		colToConstantMapping = new HashMap<>();
		valueToDescriptionMapping = new HashMap<>();
	}

	public FormContext() {
		formContextInit();
	}

}
