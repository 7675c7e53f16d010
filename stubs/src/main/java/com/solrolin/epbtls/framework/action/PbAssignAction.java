/* Stand-in for the maker's tools (EPB): assigns codes picked from a list of values to a document,
 * one new line of the named line class per code picked (the code set into the first field named). */
package com.solrolin.epbtls.framework.action;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.LOVBean;
import com.epb.framework.ValueContextUtility;
import com.epb.framework.View;
import com.epb.persistence.LocalPersistence;

import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class PbAssignAction extends AbstractAction {

    public PbAssignAction(View view, Block masBlock, Properties appConfig, Class<?> lineClass, String[] fieldNames, LOVBean lovBean, boolean multiSelect) {
        super("Assign " + String.join("/", fieldNames));
        this.view = view;
        this.masBlock = masBlock;
        this.lineClass = lineClass;
        this.fieldNames = fieldNames;
        this.lovBean = lovBean;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            if (masBlock.getSelectedRow() == null) {
                view.showMessage("No " + masBlock.getTemplateClass().getSimpleName() + " is selected");
                return;
            }
            JList<Object> list = new JList<>(findCodes().toArray());
            if (JOptionPane.showConfirmDialog(view, new JScrollPane(list), (String) getValue(NAME), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
                assign(list.getSelectedValuesList());
            }
        } catch (SQLException | RuntimeException ex) {
            view.showMessage("Cannot assign: " + ex.getMessage());
        }
        if (view instanceof CompoundView) {
            ((CompoundView) view).refresh();
        }
    }

    // the codes of the list of values (its ? take the organisation)
    public List<Object> findCodes() throws SQLException {
        ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(masBlock.getValueContexts());
        Object[] parameters = new Object[lovBean.getSql().length() - lovBean.getSql().replace("?", "").length()];
        Arrays.fill(parameters, applicationHome == null ? null : applicationHome.getOrgId());
        List<Object> codes = new ArrayList<>();
        String sql = "SELECT " + lovBean.getKeyColumn() + " FROM (" + lovBean.getSql() + ")";
        for (Object[] row : LocalPersistence.query(sql, parameters)) {
            codes.add(row[0]);
        }
        return codes;
    }

    public void assign(List<Object> codes) {
        for (Block lineBlock : masBlock.getSubBlocks()) {
            if (lineBlock.getTemplateClass() == lineClass) {
                for (Object code : codes) {
                    lineBlock.editField(lineBlock.newRecord(), fieldNames[0], code);
                }
            }
        }
    }

    private final View view;
    private final Block masBlock;
    private final Class<?> lineClass;
    private final String[] fieldNames;
    private final LOVBean lovBean;
}
