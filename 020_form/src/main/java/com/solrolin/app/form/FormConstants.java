/*
 * Single-character component type codes, matched against the values of
 * FormContext.colToComponettypeMapping; the criteria renderer shows checkbox, select and radio
 * button fields in a combo box.
 */
package com.solrolin.app.form;

public class FormConstants {

    public static final Character COMPONET_TEXT_FIELD = 'I';
    public static final Character COMPONET_TEXT_FIELD_M = 'T';
    public static final Character COMPONET_NUMBER = 'N';
    public static final Character COMPONET_DATE = 'D';
    public static final Character COMPONET_DATETIME = 'M';
    public static final Character COMPONET_SELECT = 'S';
    public static final Character COMPONET_LOV = 'L';
    public static final Character COMPONET_CHECKBOX = 'C';
    public static final Character COMPONET_RADIO_BUTTON = 'R';
}
