/* Stand-in for the maker's list-of-values dialog (EPB): the list named by its id (LOVBeanMarks of that
 * name), shown by LOVViewBuilder when made visible, filtered by the find text; the value chosen is
 * read with getValueAtPosition1 (null when cancelled). */
package com.solrolin.epblovext;

import com.epb.framework.ApplicationHome;
import com.epb.framework.LOVBean;
import com.epb.framework.LOVViewBuilder;
import com.epb.framework.ValueContext;
import com.epb.persistence.lov.LOVBeanMarks;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JTextField;

public class GeneralLov {

    public GeneralLov(Frame owner, boolean modal, String charset, String orgId, String locId, String lovId, Object parameters, boolean allowMultiSelection) {
        this.applicationHome = new ApplicationHome(lovId, charset, locId, orgId, EpbSharedObjects.getUserId());
        this.lovId = lovId;
        this.allowMultiSelection = allowMultiSelection;
    }

    public JTextField getFindTextField() {
        return findTextField;
    }

    public void pack() {
    }

    public void setLocationRelativeTo(Component component) {
    }

    public void setVisible(boolean visible) {
        if (!visible) {
            return;
        }
        try {
            LOVBean lovBean = (LOVBean) LOVBeanMarks.class.getMethod(lovId).invoke(null);
            String filter = findTextField.getText();
            selections = LOVViewBuilder.showLOVDialog(lovId, lovBean, new ValueContext[]{applicationHome}, allowMultiSelection,
                    filter == null || filter.replace("%", "").isEmpty() ? null : filter, null);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException("no list " + lovId, ex);
        }
    }

    public String getValueAtPosition1() {
        return selections == null || selections.length == 0 || selections[0] == null ? null : selections[0].toString();
    }

    private final ApplicationHome applicationHome;
    private final String lovId;
    private final boolean allowMultiSelection;
    private final JTextField findTextField = new JTextField();
    private Object[] selections;
}
