/* Stand-in for the maker's UI components (EPB): the attribute matrix of a stock item: a table of its
 * attribute 1 and 2 values (rows, columns) with the quantity of each pair. */
package com.solrolin.epbrui;

import com.epb.pst.entity.Stkmas;

import java.awt.BorderLayout;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class AttributeMatrixPanel extends JPanel {

    public AttributeMatrixPanel() {
        super(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    // rows: the attribute 1 values; columns: the attribute 2 values; cells: the quantities
    public void setupAttributeMatrix(Stkmas stkmas, List<AttributeMatrixBean> attributeMatrixBeans) {
        this.attributeMatrixBeans = new ArrayList<>(attributeMatrixBeans);
        TreeSet<String> attr1s = new TreeSet<>(), attr2s = new TreeSet<>();
        for (AttributeMatrixBean bean : attributeMatrixBeans) {
            attr1s.add(bean.getStkattr1() == null ? "" : bean.getStkattr1());
            attr2s.add(bean.getStkattr2() == null ? "" : bean.getStkattr2());
        }
        List<String> columns = new ArrayList<>(attr2s);
        columns.add(0, stkmas == null ? "" : stkmas.getStkId());
        DefaultTableModel model = new DefaultTableModel(columns.toArray(), 0);
        for (String attr1 : attr1s) {
            Object[] row = new Object[columns.size()];
            row[0] = attr1;
            for (AttributeMatrixBean bean : attributeMatrixBeans) {
                if (attr1.equals(bean.getStkattr1() == null ? "" : bean.getStkattr1())) {
                    row[columns.indexOf(bean.getStkattr2() == null ? "" : bean.getStkattr2())] = bean.getQuantity();
                }
            }
            model.addRow(row);
        }
        table.setModel(model);
    }

    public List<AttributeMatrixBean> getAttributeMatrixBeans() {
        return attributeMatrixBeans;
    }

    // one cell of the matrix: a pair of attributes and its quantity
    public static class AttributeMatrixBean {

        private BigDecimal recKey;
        private String stkattr1, stkattr2, stkattr3, stkattr4, stkattr5;
        private Integer quantity;

        public BigDecimal getRecKey() { return recKey; }
        public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
        public String getStkattr1() { return stkattr1; }
        public void setStkattr1(String stkattr1) { this.stkattr1 = stkattr1; }
        public String getStkattr2() { return stkattr2; }
        public void setStkattr2(String stkattr2) { this.stkattr2 = stkattr2; }
        public String getStkattr3() { return stkattr3; }
        public void setStkattr3(String stkattr3) { this.stkattr3 = stkattr3; }
        public String getStkattr4() { return stkattr4; }
        public void setStkattr4(String stkattr4) { this.stkattr4 = stkattr4; }
        public String getStkattr5() { return stkattr5; }
        public void setStkattr5(String stkattr5) { this.stkattr5 = stkattr5; }
        public Integer getQuantity() { return quantity; }
        public void setQuantity(Integer quantity) { this.quantity = quantity; }
    }

    private final JTable table = new JTable();
    private List<AttributeMatrixBean> attributeMatrixBeans = new ArrayList<>();
}
