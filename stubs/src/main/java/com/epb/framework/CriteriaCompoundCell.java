/* Stand-in for the maker's framework (EPB): the value cell of a criteria view row: the value or
 * values of the criteria item (two for BETWEEN, a list for IN), formatted, and a "..." marker where
 * a list of values serves the field. */
package com.epb.framework;

import java.awt.BorderLayout;
import java.text.Format;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class CriteriaCompoundCell extends JPanel {

    public CriteriaCompoundCell(Object owner) {
        super(new BorderLayout());
        setOpaque(false);
        add(valueLabel, BorderLayout.CENTER);
        add(lovLabel, BorderLayout.EAST);
    }

    public void setup(CriteriaItem criteriaItem, Format format, LOVBean lovBean, Object[] values) {
        List<String> texts = new ArrayList<>();
        for (Object value : values == null ? new Object[0] : values) {
            texts.add(value == null ? "" : format == null ? value.toString() : format.format(value));
        }
        String keyWord = criteriaItem == null || criteriaItem.getKeyWord() == null ? "" : criteriaItem.getKeyWord().trim();
        valueLabel.setText(String.join("BETWEEN".equals(keyWord) ? " ~ " : ", ", texts));
        lovLabel.setText(lovBean == null ? "" : "...");
    }

    public String getText() {
        return valueLabel.getText();
    }

    private final JLabel valueLabel = new JLabel();
    private final JLabel lovLabel = new JLabel();
}
