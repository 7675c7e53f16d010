/* Stand-in for the maker's system-constant widgets (EPB): a combo box of codes; the caller fills it
 * and sets its renderer. The table and column that name its system constant are kept. */
package com.solrolin.epbsct.ui;

import javax.swing.JComboBox;

public class GeneralSystemConstantComboBox extends JComboBox<Object> {

    public void setSpecifiedTableName(String specifiedTableName) { this.specifiedTableName = specifiedTableName; }
    public String getSpecifiedTableName() { return specifiedTableName; }
    public void setSpecifiedColName(String specifiedColName) { this.specifiedColName = specifiedColName; }
    public String getSpecifiedColName() { return specifiedColName; }

    private String specifiedTableName;
    private String specifiedColName;
}
