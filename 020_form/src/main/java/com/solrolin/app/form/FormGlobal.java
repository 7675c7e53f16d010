/*
 * Holds the one FormContext shared by the form code; null until assigned.
 */
package com.solrolin.app.form;

public class FormGlobal {

    public static FormContext formContext;
}
