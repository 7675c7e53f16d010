/*
 * Single shared FormContext the form classes read; null until assigned.
 */
package com.solrolin.app.enqform;

public class FormGlobal {

	public static FormContext formContext = null;

}
