package com.solrolin.app.enqform;

/**
 * Single-letter codes stored as values of colToComponettypeMapping. Callers compare them with
 * equals, so each code must stay unique.
 */
public class FormConstants {

	public static final Character COMPONET_TEXT_FIELD = 'I'; // ComponetText
																// Filed

	public static final Character COMPONET_TEXT_FIELD_M = 'T'; // ComponetText
																// Filed
																// Multiple

	public static final Character COMPONET_NUMBER = 'N'; // Component Number

	public static final Character COMPONET_DATE = 'D'; // Component Date

	public static final Character COMPONET_DATETIME = 'M'; // Component
															// Datetime

	public static final Character COMPONET_SELECT = 'S'; // Component Select

	public static final Character COMPONET_LOV = 'L'; // Component LOV

	public static final Character COMPONET_CHECKBOX = 'C'; // Component Checkbox

	public static final Character COMPONET_RADIO_BUTTON = 'R'; // Component
																// Radio Button

}
