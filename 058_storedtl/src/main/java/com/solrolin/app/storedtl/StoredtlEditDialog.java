/*
 * Swing edit panel for one detail record's ten analysis codes, department, project, four reference
 * fields and a remark, shown with read-only record key and time stamp. The constructor builds the
 * widgets, binds the actions, localized labels and name-lookup listeners, and only then copies the
 * incoming parameter map into the fields, so the department and project names fill in for the
 * starting values. Each lookup button opens a list-of-values dialog and writes the picked code
 * back into its field. OK checks every filled analysis code against GLANA_DTL and closes only when
 * all are found, clearing the cancelled flag. Callers then read the result through isCancelled and
 * the text getters.
 */
package com.solrolin.app.storedtl;

import com.epb.framework.ApplicationHome;
import com.epb.framework.BundleControl;
import com.epb.framework.LOVViewBuilder;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.lov.LOVBeanMarks;
import com.epb.pst.entity.EpDept;
import com.epb.pst.entity.GlanaDtl;
import com.epb.pst.entity.Projmas;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The framework View is the base class; it supplies the Enter and Escape key strokes and the
 * container disposal used below. The instance itself is the layout container that initComponents
 * fills.
 */
public class StoredtlEditDialog extends View {

    /**
     * Used only by the department and project name lookups, which log a failed query instead of
     * letting it reach the document listener that triggered it.
     */
    private static final Log LOG = LogFactory.getLog(StoredtlEditDialog.class);
    /**
     * Field initializers run top to bottom. The bundle must be declared above the OK and Cancel
     * actions because their constructors read it; moved below them, it would still be null when
     * they run.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("storedtl", BundleControl.getAppBundleControl());
    /**
     * The bundle name becomes the OK button's text once postInit calls setAction, replacing the
     * literal "OK" set in initComponents. The same action is bound to Enter, so the keyboard path
     * also goes through validation.
     */
    private final Action okAction = new AbstractAction(bundle.getString("ACTION_OK")) {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Validation and closing both happen in doOK; this only forwards the event.
            doOK();
        }
    };
    /**
     * Shared by the Cancel button and the Escape binding, so both close the panel the same way.
     */
    private final Action cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {

        @Override
        public void actionPerformed(ActionEvent e) {
            // doCancel sets the flag and closes without validating anything.
            doCancel();
        }
    };
    /**
     * Each lookup action has an empty name and carries only an icon. getResource returns null if
     * the image is missing, and the ImageIcon constructor then throws, so construction of the
     * whole panel fails. setAction copies this icon onto the button, replacing the icon that
     * initComponents loads from another path.
     */
    private final Action selectAnaId1Action = new AbstractAction("", new javax.swing.ImageIcon(getClass().getResource("/com/epb/start/resource/find16_2.png"))) {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Slot 1's list is filtered and preselected from the current text of anaId1TextField.
            doSelectAnaId1();
        }
    };
    /**
     * Slot 2 repeats slot 1's pattern. Each slot has its own action instance, so each button is
     * bound to exactly one text field and one GLANAID list.
     */
    private final Action selectAnaId2Action = new AbstractAction("", new javax.swing.ImageIcon(getClass().getResource("/com/epb/start/resource/find16_2.png"))) {

        @Override
        public void actionPerformed(ActionEvent e) {
            // The handler opens the GLANAID02 list and writes the choice into anaId2TextField.
            doSelectAnaId2();
        }
    };
    /**
     * Slot 3 lookup action, wired to selectAnaId3Button in postInit.
     */
    private final Action selectAnaId3Action = new AbstractAction("", new javax.swing.ImageIcon(getClass().getResource("/com/epb/start/resource/find16_2.png"))) {

        @Override
        public void actionPerformed(ActionEvent e) {
            doSelectAnaId3();
        }
    };
    /**
     * Slot 4 lookup action; its handler fills anaId4TextField.
     */
    private final Action selectAnaId4Action = new AbstractAction("", new javax.swing.ImageIcon(getClass().getResource("/com/epb/start/resource/find16_2.png"))) {

        @Override
        public void actionPerformed(ActionEvent e) {
            doSelectAnaId4();
        }
    };
    /**
     * Slot 5 lookup action; its handler fills anaId5TextField.
     */
    private final Action selectAnaId5Action = new AbstractAction("", new javax.swing.ImageIcon(getClass().getResource("/com/epb/start/resource/find16_2.png"))) {

        @Override
        public void actionPerformed(ActionEvent e) {
            doSelectAnaId5();
        }
    };
    /**
     * Slot 6 lookup action; its handler fills anaId6TextField.
     */
    private final Action selectAnaId6Action = new AbstractAction("", new javax.swing.ImageIcon(getClass().getResource("/com/epb/start/resource/find16_2.png"))) {

        @Override
        public void actionPerformed(ActionEvent e) {
            doSelectAnaId6();
        }
    };
    /**
     * Slot 7 lookup action; its handler fills anaId7TextField.
     */
    private final Action selectAnaId7Action = new AbstractAction("", new javax.swing.ImageIcon(getClass().getResource("/com/epb/start/resource/find16_2.png"))) {

        @Override
        public void actionPerformed(ActionEvent e) {
            doSelectAnaId7();
        }
    };
    /**
     * Slot 8 lookup action; its handler fills anaId8TextField.
     */
    private final Action selectAnaId8Action = new AbstractAction("", new javax.swing.ImageIcon(getClass().getResource("/com/epb/start/resource/find16_2.png"))) {

        @Override
        public void actionPerformed(ActionEvent e) {
            doSelectAnaId8();
        }
    };
    /**
     * Slot 9 lookup action; its handler fills anaId9TextField.
     */
    private final Action selectAnaId9Action = new AbstractAction("", new javax.swing.ImageIcon(getClass().getResource("/com/epb/start/resource/find16_2.png"))) {

        @Override
        public void actionPerformed(ActionEvent e) {
            doSelectAnaId9();
        }
    };
    /**
     * Slot 10 lookup action; its handler fills anaId10TextField.
     */
    private final Action selectAnaId10Action = new AbstractAction("", new javax.swing.ImageIcon(getClass().getResource("/com/epb/start/resource/find16_2.png"))) {

        @Override
        public void actionPerformed(ActionEvent e) {
            doSelectAnaId10();
        }
    };
    /**
     * Department lookup. A code chosen here lands in deptIdTextField, whose listener then
     * refreshes the read-only name field next to it.
     */
    private final Action selectDeptIdAction = new AbstractAction("", new javax.swing.ImageIcon(getClass().getResource("/com/epb/start/resource/find16_2.png"))) {

        @Override
        public void actionPerformed(ActionEvent e) {
            doSelectDeptId();
        }
    };
    /**
     * Project lookup. Like the department action, it relies on the document listener to update the
     * project name after the code is written.
     */
    private final Action selectProjIdAction = new AbstractAction("", new javax.swing.ImageIcon(getClass().getResource("/com/epb/start/resource/find16_2.png"))) {

        @Override
        public void actionPerformed(ActionEvent e) {
            doSelectProjId();
        }
    };
    /**
     * Supplies the organisation id for the department and analysis-code queries, and is passed as
     * the value context to every list-of-values dialog. It is set once in the constructor.
     */
    private final ApplicationHome applicationHome;
    /**
     * Starts as true, so any way of closing other than a successful OK reads as cancelled. Only
     * doOK sets it to false, and only after every analysis code passes the check.
     */
    private boolean cancelled = true;

    /** Creates the edit view and fills it with the given parameter values. */
    public StoredtlEditDialog(ApplicationHome applicationHome, Map<String, Object> parametersMap) {
        // This must be assigned before defValue runs, because filling deptIdTextField fires a
        // lookup that calls applicationHome.getOrgId().
        this.applicationHome = applicationHome;
        // Creates every widget field; postInit and defValue dereference them, so this call must
        // come first.
        initComponents();
        // Binds the actions, the localized labels and the document listeners before any values are
        // loaded.
        postInit();
        // Runs last so the listeners already exist. Setting DEPT_ID and PROJ_ID here therefore
        // fills in both name fields without extra code.
        defValue(parametersMap);
    }

    /**
     * The body is empty, so the View cleanup hook does nothing for this panel.
     */
    @Override
    public void cleanup() {
    }

    /**
     * Meaningful once the panel has closed. It reads false only if OK passed validation, and true
     * after Cancel, Escape or any other close.
     */
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Each getter returns the field's live, untrimmed text, which is empty when blank. Analysis
     * codes were checked only at the moment OK was pressed.
     */
    public String getAnaId1() {
        return anaId1TextField.getText();
    }

    /**
     * Slot 2 value, read straight from its text field with no trimming.
     */
    public String getAnaId2() {
        return anaId2TextField.getText();
    }

    public String getAnaId3() {
        return anaId3TextField.getText();
    }

    public String getAnaId4() {
        return anaId4TextField.getText();
    }

    public String getAnaId5() {
        return anaId5TextField.getText();
    }

    public String getAnaId6() {
        return anaId6TextField.getText();
    }

    public String getAnaId7() {
        return anaId7TextField.getText();
    }

    public String getAnaId8() {
        return anaId8TextField.getText();
    }

    public String getAnaId9() {
        return anaId9TextField.getText();
    }

    /**
     * Slot 10 value; like the others, it may be an empty string when the user left it blank.
     */
    public String getAnaId10() {
        return anaId10TextField.getText();
    }

    /**
     * Returns the code only. The department name shown beside it is for display and has no getter.
     */
    public String getDeptId() {
        return deptIdTextField.getText();
    }

    /**
     * Project code as typed or picked. Unlike the analysis codes, it is never validated before OK
     * closes the panel.
     */
    public String getProjId() {
        return projIdTextField.getText();
    }

    /**
     * The reference fields have no lookup or validation; their text passes through unchanged.
     */
    public String getRef1() {
        return refTextField1.getText();
    }

    public String getRef2() {
        return refTextField2.getText();
    }

    public String getRef3() {
        return refTextField3.getText();
    }

    public String getRef4() {
        return refTextField4.getText();
    }

    /**
     * Free-text remark, returned as typed.
     */
    public String getRemark() {
        return remarkTextField.getText();
    }

    /**
     * Runs once, right after initComponents. The order matters: tooltips and actions are bound
     * first, then keys, then labels, and the listeners come last so they are in place before
     * defValue loads data.
     */
    private void postInit() {


        // Only the twelve lookup actions get tooltip values; OK and Cancel do not go through this
        // method.
        putActionValues(selectDeptIdAction);
        putActionValues(selectProjIdAction);
        putActionValues(selectAnaId1Action);
        putActionValues(selectAnaId2Action);
        putActionValues(selectAnaId3Action);
        putActionValues(selectAnaId4Action);
        putActionValues(selectAnaId5Action);
        putActionValues(selectAnaId6Action);
        putActionValues(selectAnaId7Action);
        putActionValues(selectAnaId8Action);
        putActionValues(selectAnaId9Action);
        putActionValues(selectAnaId10Action);

        // setAction copies the action's name, icon and enabled state onto the button, so the
        // bundle text replaces the literal set in initComponents.
        okButton.setAction(okAction);
        cancelButton.setAction(cancelAction);
        // Every lookup button gets its own action, so pressing it calls the matching doSelect
        // method.
        selectProjIdButton.setAction(selectProjIdAction);
        selectDeptIdButton.setAction(selectDeptIdAction);
        selectAnaId1Button.setAction(selectAnaId1Action);
        selectAnaId2Button.setAction(selectAnaId2Action);
        selectAnaId3Button.setAction(selectAnaId3Action);
        selectAnaId4Button.setAction(selectAnaId4Action);
        selectAnaId5Button.setAction(selectAnaId5Action);
        selectAnaId6Button.setAction(selectAnaId6Action);
        selectAnaId7Button.setAction(selectAnaId7Action);
        selectAnaId8Button.setAction(selectAnaId8Action);
        selectAnaId9Button.setAction(selectAnaId9Action);
        selectAnaId10Button.setAction(selectAnaId10Action);

        // Registers Enter in this component's default input map and maps it to okAction, so Enter
        // runs the same validation as the button.
        this.getInputMap().put(KEY_STROKE_ENTER, "enter");
        this.getActionMap().put("enter", okAction);
        // Escape goes through cancelAction and leaves the cancelled flag true.
        this.getInputMap().put(KEY_STROKE_ESCAPE, "escape");
        this.getActionMap().put("escape", cancelAction);

        // Replaces the placeholder label text from initComponents with bundle strings.
        // ResourceBundle.getString throws MissingResourceException for an absent key, which would
        // abort construction.
        redKeyLabel.setText(bundle.getString("STRING_REC_KEY"));
        deptIdLabel.setText(bundle.getString("STRING_DEPT_ID"));
        projIdLabel.setText(bundle.getString("STRING_PROJ_ID"));
        timeStampLabel.setText(bundle.getString("STRING_TIME_STAMP"));
        // The ten analysis-code labels each use their own key, from STRING_ANA_ID1 to
        // STRING_ANA_ID10.
        anaId1Label.setText(bundle.getString("STRING_ANA_ID1"));
        anaId2Label.setText(bundle.getString("STRING_ANA_ID2"));
        anaId3Label.setText(bundle.getString("STRING_ANA_ID3"));
        anaId4Label.setText(bundle.getString("STRING_ANA_ID4"));
        anaId5Label.setText(bundle.getString("STRING_ANA_ID5"));
        anaId6Label.setText(bundle.getString("STRING_ANA_ID6"));
        anaId7Label.setText(bundle.getString("STRING_ANA_ID7"));
        anaId8Label.setText(bundle.getString("STRING_ANA_ID8"));
        anaId9Label.setText(bundle.getString("STRING_ANA_ID9"));
        anaId10Label.setText(bundle.getString("STRING_ANA_ID10"));
        // The reference labels are localized the same way, using keys STRING_REF1 to STRING_REF4.
        refLabel1.setText(bundle.getString("STRING_REF1"));
        refLabel2.setText(bundle.getString("STRING_REF2"));
        refLabel3.setText(bundle.getString("STRING_REF3"));
        refLabel4.setText(bundle.getString("STRING_REF4"));
        remarkLabel.setText(bundle.getString("STRING_REMARK"));

        // This must stay before the constructor calls defValue, or the starting department and
        // project codes would show no names until they were edited.
        setupTriggers();
    }

   

    /**
     * Attaches document listeners so the read-only name fields track the code fields. This covers
     * typing, lookup picks and values loaded by defValue.
     */
    private void setupTriggers() {
        // Every document change runs doGetDeptName, which means one database query per keystroke.
        // JTextComponent.setText removes the old text and then inserts the new text, so a single
        // setText on a non-empty field can trigger two lookups.
        deptIdTextField.getDocument().addDocumentListener(new DocumentListener() {

            @Override
            public void insertUpdate(DocumentEvent e) {
                // An insert covers typing and the second half of a setText replacement.
                doGetDeptName();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                // A remove covers deletion. When the field becomes empty, doGetDeptName clears the
                // name without querying.
                doGetDeptName();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                // Plain text fields rarely send attribute changes; this handler exists so the
                // listener is complete.
                doGetDeptName();
            }
        });

        // The project field is mirrored the same way: each change to projIdTextField reruns
        // doGetProjName.
        projIdTextField.getDocument().addDocumentListener(new DocumentListener() {

            @Override
            public void insertUpdate(DocumentEvent e) {
                // Fires while the user types a project code, so partial codes briefly show a blank
                // name.
                doGetProjName();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                // Deleting characters also requeries. A cleared field blanks the project name.
                doGetProjName();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                // Keeps the interface complete, matching the department listener.
                doGetProjName();
            }
        });
    }


    /** Sets default values to short description and long description.
     */
    private void putActionValues(Action action) {
        // Copies the action's NAME into its tooltip. For the lookup actions, that NAME is the
        // empty string passed to their constructors.
        action.putValue(Action.SHORT_DESCRIPTION, action.getValue(Action.NAME));
        // The long description is set from the same NAME value, so both descriptions always match
        // the action name.
        action.putValue(Action.LONG_DESCRIPTION, action.getValue(Action.NAME));
    }

    /**
     * Precondition: parametersMap is non-null. Every value except REC_KEY must be a String, or the
     * cast throws ClassCastException. A missing or null key clears its field, because
     * setText(null) removes the text.
     */
    private void defValue(Map<String, Object> parametersMap) {
        // TIME_STAMP arrives as a String and is shown read-only.
        timeStampTextField.setText(parametersMap.get("TIME_STAMP") == null ? null : (String) parametersMap.get("TIME_STAMP"));
        // REC_KEY may be any type because it goes through toString. For example, a Long 42
        // displays as "42".
        redKeyTextField.setText(parametersMap.get("REC_KEY") == null ? null : parametersMap.get("REC_KEY").toString());
        // The analysis codes load unchecked; checkAnaCode sees them only when OK is pressed.
        anaId1TextField.setText(parametersMap.get("ANA_ID1") == null ? null : (String) parametersMap.get("ANA_ID1"));
        anaId2TextField.setText(parametersMap.get("ANA_ID2") == null ? null : (String) parametersMap.get("ANA_ID2"));
        anaId3TextField.setText(parametersMap.get("ANA_ID3") == null ? null : (String) parametersMap.get("ANA_ID3"));
        anaId4TextField.setText(parametersMap.get("ANA_ID4") == null ? null : (String) parametersMap.get("ANA_ID4"));
        anaId5TextField.setText(parametersMap.get("ANA_ID5") == null ? null : (String) parametersMap.get("ANA_ID5"));
        anaId6TextField.setText(parametersMap.get("ANA_ID6") == null ? null : (String) parametersMap.get("ANA_ID6"));
        anaId7TextField.setText(parametersMap.get("ANA_ID7") == null ? null : (String) parametersMap.get("ANA_ID7"));
        anaId8TextField.setText(parametersMap.get("ANA_ID8") == null ? null : (String) parametersMap.get("ANA_ID8"));
        anaId9TextField.setText(parametersMap.get("ANA_ID9") == null ? null : (String) parametersMap.get("ANA_ID9"));
        anaId10TextField.setText(parametersMap.get("ANA_ID10") == null ? null : (String) parametersMap.get("ANA_ID10"));
        // Setting the department code fires the listener added in setupTriggers, so
        // deptNameTextField is filled as part of this call.
        deptIdTextField.setText(parametersMap.get("DEPT_ID") == null ? null : (String) parametersMap.get("DEPT_ID"));
        // The same happens for the project code and projNameTextField.
        projIdTextField.setText(parametersMap.get("PROJ_ID") == null ? null : (String) parametersMap.get("PROJ_ID"));
        // The reference and remark fields take their map values directly and have no listeners.
        refTextField1.setText(parametersMap.get("REF1") == null ? null : (String) parametersMap.get("REF1"));
        refTextField2.setText(parametersMap.get("REF2") == null ? null : (String) parametersMap.get("REF2"));
        refTextField3.setText(parametersMap.get("REF3") == null ? null : (String) parametersMap.get("REF3"));
        refTextField4.setText(parametersMap.get("REF4") == null ? null : (String) parametersMap.get("REF4"));
        remarkTextField.setText(parametersMap.get("REMARK") == null ? null : (String) parametersMap.get("REMARK"));
    }

    /**
     * Resolves the department name for the current code in the current organisation. It is called
     * only from the document listener.
     */
    private void doGetDeptName() {
        try {
            // Blank text clears the name and skips the query, so an empty field never reaches the
            // database.
            if (deptIdTextField.getText() != null && !"".equals(deptIdTextField.getText())) {
                // Matches both DEPT_ID and the organisation id, so a code that exists only in
                // another organisation shows as unknown. Parameters are bound positionally: the
                // field text first, then the org id.
                EpDept epDept = (EpDept) EpbApplicationUtility.getSingleEntityBeanResult(
                        EpDept.class,
                        "SELECT * FROM EP_DEPT WHERE DEPT_ID = ? AND ORG_ID = ?",
                        Arrays.asList(new Object[]{deptIdTextField.getText(), applicationHome.getOrgId()}));

                // No matching row blanks the name. The code itself stays as typed, and nothing
                // marks it invalid.
                if (epDept == null) {
                    deptNameTextField.setText(null);
                } else {
                    // A found row shows its name next to the code.
                    deptNameTextField.setText(epDept.getName());
                }
            } else {
                deptNameTextField.setText(null);
            }
        } catch (Exception ex) {
            // Any query or cast failure is logged only. The name field keeps whatever text it had
            // before this change.
            LOG.error("error getting name", ex);
        }
    }

    /**
     * Resolves the project name from PROJMAS. Unlike the department lookup, the query does not
     * filter by organisation.
     */
    private void doGetProjName() {
        try {
            // Empty text blanks the project name without touching the database.
            if (projIdTextField.getText() != null && !"".equals(projIdTextField.getText())) {
                // Binds only the project code, so the first PROJ_ID match in any organisation
                // supplies the name.
                Projmas projmas = (Projmas) EpbApplicationUtility.getSingleEntityBeanResult(
                        Projmas.class,
                        "SELECT * FROM PROJMAS WHERE PROJ_ID = ?",
                        Arrays.asList(new Object[]{projIdTextField.getText()}));

                // An unknown project code leaves the name empty.
                if (projmas == null) {
                    projNameTextField.setText(null);
                } else {
                    projNameTextField.setText(projmas.getName());
                }
            } else {
                projNameTextField.setText(null);
            }
        } catch (Exception ex) {
            // Failures are logged and leave the previous project name on screen.
            LOG.error("error getting name", ex);
        }
    }

    /**
     * Opens the department list and copies the chosen key into deptIdTextField.
     */
    private void doSelectDeptId() {
        // Trimming means leading and trailing spaces never reach the dialog's filter.
        String code = deptIdTextField.getText().trim();
        List<String> codes = new ArrayList<String>();
        if (code != null || code.length() != 0) {
            codes.add(code);
        }
        // The trimmed text is used both as the starting filter and as the key the dialog tries to
        // reselect.
        final String initialFilterString = code;
        final Object[] recoveringSelectionKeys = codes.toArray();
        // applicationHome is passed as the dialog's value context.
        final Object[] selections = LOVViewBuilder.showLOVDialog("Dept", LOVBeanMarks.DEPT(), new ValueContext[]{applicationHome}, false, initialFilterString, recoveringSelectionKeys);
        // A null result leaves the field as it was.
        if (selections == null) {
            return;
        }
        // An empty selection array clears the field; otherwise the first selected key's toString
        // is written. That setText also fires the name lookup.
        deptIdTextField.setText(selections.length > 0 ? selections[0].toString() : null);
    }

    /**
     * Project lookup, built the same way as the department lookup but using the PROJMAS list.
     */
    private void doSelectProjId() {
        String code = projIdTextField.getText().trim();
        List<String> codes = new ArrayList<String>();
        if (code != null || code.length() != 0) {
            codes.add(code);
        }
        final String initialFilterString = code;
        final Object[] recoveringSelectionKeys = codes.toArray();
        // The list is labelled "Project" and gets the same value context.
        final Object[] selections = LOVViewBuilder.showLOVDialog("Project", LOVBeanMarks.PROJMAS(), new ValueContext[]{applicationHome}, false, initialFilterString, recoveringSelectionKeys);
        if (selections == null) {
            return;
        }
        // Writing the project key fires the listener that refreshes projNameTextField.
        projIdTextField.setText(selections.length > 0 ? selections[0].toString() : null);
    }

    /**
     * The slot 1 lookup uses the GLANAID01 list. That is the same GLANA_ID value checkAnaCode
     * queries for slot 1.
     */
    private void doSelectAnaId1() {
        String code = anaId1TextField.getText().trim();
        List<String> codes = new ArrayList<String>();
        if (code != null || code.length() != 0) {
            codes.add(code);
        }
        final String initialFilterString = code;
        final Object[] recoveringSelectionKeys = codes.toArray();
        // The dialog receives the current slot 1 text as its filter and reselection key.
        final Object[] selections = LOVViewBuilder.showLOVDialog("Analysis Code1", LOVBeanMarks.GLANAID01(), new ValueContext[]{applicationHome}, false, initialFilterString, recoveringSelectionKeys);
        if (selections == null) {
            return;
        }
        // A null return keeps the old code. An empty array blanks the field, which checkAnaCode
        // then skips.
        anaId1TextField.setText(selections.length > 0 ? selections[0].toString() : null);
    }

    /**
     * The slot 2 lookup uses the GLANAID02 list.
     */
    private void doSelectAnaId2() {
        String code = anaId2TextField.getText().trim();
        List<String> codes = new ArrayList<String>();
        if (code != null || code.length() != 0) {
            codes.add(code);
        }
        final String initialFilterString = code;
        final Object[] recoveringSelectionKeys = codes.toArray();
        final Object[] selections = LOVViewBuilder.showLOVDialog("Analysis Code2", LOVBeanMarks.GLANAID02(), new ValueContext[]{applicationHome}, false, initialFilterString, recoveringSelectionKeys);
        if (selections == null) {
            return;
        }
        // The result goes into anaId2TextField; this slot has no name field or listener.
        anaId2TextField.setText(selections.length > 0 ? selections[0].toString() : null);
    }

    /**
     * The slot 3 lookup uses the GLANAID03 list.
     */
    private void doSelectAnaId3() {
        String code = anaId3TextField.getText().trim();
        List<String> codes = new ArrayList<String>();
        if (code != null || code.length() != 0) {
            codes.add(code);
        }
        final String initialFilterString = code;
        final Object[] recoveringSelectionKeys = codes.toArray();
        final Object[] selections = LOVViewBuilder.showLOVDialog("Analysis Code3", LOVBeanMarks.GLANAID03(), new ValueContext[]{applicationHome}, false, initialFilterString, recoveringSelectionKeys);
        if (selections == null) {
            return;
        }
        // Only the first element of the selection array is used.
        anaId3TextField.setText(selections.length > 0 ? selections[0].toString() : null);
    }

    /**
     * The slot 4 lookup uses the GLANAID04 list.
     */
    private void doSelectAnaId4() {
        String code = anaId4TextField.getText().trim();
        List<String> codes = new ArrayList<String>();
        if (code != null || code.length() != 0) {
            codes.add(code);
        }
        final String initialFilterString = code;
        final Object[] recoveringSelectionKeys = codes.toArray();
        final Object[] selections = LOVViewBuilder.showLOVDialog("Analysis Code4", LOVBeanMarks.GLANAID04(), new ValueContext[]{applicationHome}, false, initialFilterString, recoveringSelectionKeys);
        if (selections == null) {
            return;
        }
        anaId4TextField.setText(selections.length > 0 ? selections[0].toString() : null);
    }

    /**
     * The slot 5 lookup uses the GLANAID05 list.
     */
    private void doSelectAnaId5() {
        String code = anaId5TextField.getText().trim();
        List<String> codes = new ArrayList<String>();
        if (code != null || code.length() != 0) {
            codes.add(code);
        }
        final String initialFilterString = code;
        final Object[] recoveringSelectionKeys = codes.toArray();
        final Object[] selections = LOVViewBuilder.showLOVDialog("Analysis Code5", LOVBeanMarks.GLANAID05(), new ValueContext[]{applicationHome}, false, initialFilterString, recoveringSelectionKeys);
        if (selections == null) {
            return;
        }
        anaId5TextField.setText(selections.length > 0 ? selections[0].toString() : null);
    }

    /**
     * The slot 6 lookup uses the GLANAID06 list.
     */
    private void doSelectAnaId6() {
        String code = anaId6TextField.getText().trim();
        List<String> codes = new ArrayList<String>();
        if (code != null || code.length() != 0) {
            codes.add(code);
        }
        final String initialFilterString = code;
        final Object[] recoveringSelectionKeys = codes.toArray();
        final Object[] selections = LOVViewBuilder.showLOVDialog("Analysis Code6", LOVBeanMarks.GLANAID06(), new ValueContext[]{applicationHome}, false, initialFilterString, recoveringSelectionKeys);
        if (selections == null) {
            return;
        }
        anaId6TextField.setText(selections.length > 0 ? selections[0].toString() : null);
    }

    /**
     * The slot 7 lookup uses the GLANAID07 list.
     */
    private void doSelectAnaId7() {
        String code = anaId7TextField.getText().trim();
        List<String> codes = new ArrayList<String>();
        if (code != null || code.length() != 0) {
            codes.add(code);
        }
        final String initialFilterString = code;
        final Object[] recoveringSelectionKeys = codes.toArray();
        final Object[] selections = LOVViewBuilder.showLOVDialog("Analysis Code7", LOVBeanMarks.GLANAID07(), new ValueContext[]{applicationHome}, false, initialFilterString, recoveringSelectionKeys);
        if (selections == null) {
            return;
        }
        anaId7TextField.setText(selections.length > 0 ? selections[0].toString() : null);
    }

    /**
     * The slot 8 lookup uses the GLANAID08 list.
     */
    private void doSelectAnaId8() {
        String code = anaId8TextField.getText().trim();
        List<String> codes = new ArrayList<String>();
        if (code != null || code.length() != 0) {
            codes.add(code);
        }
        final String initialFilterString = code;
        final Object[] recoveringSelectionKeys = codes.toArray();
        final Object[] selections = LOVViewBuilder.showLOVDialog("Analysis Code8", LOVBeanMarks.GLANAID08(), new ValueContext[]{applicationHome}, false, initialFilterString, recoveringSelectionKeys);
        if (selections == null) {
            return;
        }
        anaId8TextField.setText(selections.length > 0 ? selections[0].toString() : null);
    }

    /**
     * The slot 9 lookup uses the GLANAID09 list.
     */
    private void doSelectAnaId9() {
        String code = anaId9TextField.getText().trim();
        List<String> codes = new ArrayList<String>();
        if (code != null || code.length() != 0) {
            codes.add(code);
        }
        final String initialFilterString = code;
        final Object[] recoveringSelectionKeys = codes.toArray();
        final Object[] selections = LOVViewBuilder.showLOVDialog("Analysis Code9", LOVBeanMarks.GLANAID09(), new ValueContext[]{applicationHome}, false, initialFilterString, recoveringSelectionKeys);
        if (selections == null) {
            return;
        }
        anaId9TextField.setText(selections.length > 0 ? selections[0].toString() : null);
    }

    /**
     * The slot 10 lookup uses the GLANAID10 list, matching the GLANAID10 check in checkAnaCode.
     */
    private void doSelectAnaId10() {
        String code = anaId10TextField.getText().trim();
        List<String> codes = new ArrayList<String>();
        if (code != null || code.length() != 0) {
            codes.add(code);
        }
        final String initialFilterString = code;
        final Object[] recoveringSelectionKeys = codes.toArray();
        final Object[] selections = LOVViewBuilder.showLOVDialog("Analysis Code10", LOVBeanMarks.GLANAID10(), new ValueContext[]{applicationHome}, false, initialFilterString, recoveringSelectionKeys);
        if (selections == null) {
            return;
        }
        anaId10TextField.setText(selections.length > 0 ? selections[0].toString() : null);
    }

    /**
     * Returns true only if every non-empty analysis code exists in GLANA_DTL for its own slot.
     * Slots are checked in order from 1 to 10, and the method stops at the first code not found,
     * moves focus to that field and returns false without showing a message.
     */
    private boolean checkAnaCode() {
        // The raw, untrimmed text is used here, so " A1" with a leading space is looked up as-is
        // and would not match a stored "A1".
        String anaId1 = anaId1TextField.getText();
        String anaId2 = anaId2TextField.getText();
        String anaId3 = anaId3TextField.getText();
        String anaId4 = anaId4TextField.getText();
        String anaId5 = anaId5TextField.getText();
        String anaId6 = anaId6TextField.getText();
        String anaId7 = anaId7TextField.getText();
        String anaId8 = anaId8TextField.getText();
        String anaId9 = anaId9TextField.getText();
        String anaId10 = anaId10TextField.getText();

        // A row counts if it belongs to the slot's GLANA_ID, has the exact code, and has an
        // organisation that is null, empty or the current one. For example, with org id "01", a
        // row with ORG_ID "02" does not match, but one with a null ORG_ID does.
        String sql = "SELECT * FROM GLANA_DTL WHERE GLANA_ID = ? AND CODE = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?)";
        // Reused across all ten checks; only the emptiness of the latest query's result matters.
        List<Object> entites;

        // Blank slots are skipped, so leaving all ten empty passes.
        if (anaId1 != null && anaId1.length() != 0) {
            // Parameters are bound in order: the slot's GLANA_ID, then the code, then the
            // organisation id.
            entites = LocalPersistence.getResultList(GlanaDtl.class, sql, new Object[]{"GLANAID01", anaId1, applicationHome.getOrgId()});
            // A null or empty result both count as not found.
            if (entites == null || entites.isEmpty()) {
                // Moving focus puts the cursor on the offending field, and that is the only
                // feedback the user gets.
                anaId1TextField.requestFocusInWindow();
                return false;
            }
        }

        // Slot 2 is reached only if slot 1 was blank or found. If slots 2 and 5 both hold bad
        // codes, only slot 2 gets focus.
        if (anaId2 != null && anaId2.length() != 0) {
            entites = LocalPersistence.getResultList(GlanaDtl.class, sql, new Object[]{"GLANAID02", anaId2, applicationHome.getOrgId()});
            if (entites == null || entites.isEmpty()) {
                anaId2TextField.requestFocusInWindow();
                return false;
            }
        }

        // Slot 3 is checked against GLANAID03.
        if (anaId3 != null && anaId3.length() != 0) {
            entites = LocalPersistence.getResultList(GlanaDtl.class, sql, new Object[]{"GLANAID03", anaId3, applicationHome.getOrgId()});
            if (entites == null || entites.isEmpty()) {
                anaId3TextField.requestFocusInWindow();
                return false;
            }
        }

        // Slot 4 is checked against GLANAID04.
        if (anaId4 != null && anaId4.length() != 0) {
            entites = LocalPersistence.getResultList(GlanaDtl.class, sql, new Object[]{"GLANAID04", anaId4, applicationHome.getOrgId()});
            if (entites == null || entites.isEmpty()) {
                anaId4TextField.requestFocusInWindow();
                return false;
            }
        }

        // Slot 5 is checked against GLANAID05.
        if (anaId5 != null && anaId5.length() != 0) {
            entites = LocalPersistence.getResultList(GlanaDtl.class, sql, new Object[]{"GLANAID05", anaId5, applicationHome.getOrgId()});
            if (entites == null || entites.isEmpty()) {
                anaId5TextField.requestFocusInWindow();
                return false;
            }
        }

        // Slot 6 is checked against GLANAID06.
        if (anaId6 != null && anaId6.length() != 0) {
            entites = LocalPersistence.getResultList(GlanaDtl.class, sql, new Object[]{"GLANAID06", anaId6, applicationHome.getOrgId()});
            if (entites == null || entites.isEmpty()) {
                anaId6TextField.requestFocusInWindow();
                return false;
            }
        }

        // Slot 7 is checked against GLANAID07.
        if (anaId7 != null && anaId7.length() != 0) {
            entites = LocalPersistence.getResultList(GlanaDtl.class, sql, new Object[]{"GLANAID07", anaId7, applicationHome.getOrgId()});
            if (entites == null || entites.isEmpty()) {
                anaId7TextField.requestFocusInWindow();
                return false;
            }
        }

        // Slot 8 is checked against GLANAID08.
        if (anaId8 != null && anaId8.length() != 0) {
            entites = LocalPersistence.getResultList(GlanaDtl.class, sql, new Object[]{"GLANAID08", anaId8, applicationHome.getOrgId()});
            if (entites == null || entites.isEmpty()) {
                anaId8TextField.requestFocusInWindow();
                return false;
            }
        }

        // Slot 9 is checked against GLANAID09.
        if (anaId9 != null && anaId9.length() != 0) {
            entites = LocalPersistence.getResultList(GlanaDtl.class, sql, new Object[]{"GLANAID09", anaId9, applicationHome.getOrgId()});
            if (entites == null || entites.isEmpty()) {
                anaId9TextField.requestFocusInWindow();
                return false;
            }
        }

        // Slot 10 is the last check; passing it means every filled slot was found.
        if (anaId10 != null && anaId10.length() != 0) {
            entites = LocalPersistence.getResultList(GlanaDtl.class, sql, new Object[]{"GLANAID10", anaId10, applicationHome.getOrgId()});
            if (entites == null || entites.isEmpty()) {
                anaId10TextField.requestFocusInWindow();
                return false;
            }
        }
        // Reached when every filled slot matched a row or was left blank.
        return true;
    }

    /**
     * Validates first. On failure the panel stays open with the cancelled flag unchanged, so the
     * user can correct the field that now has focus.
     */
    private void doOK() {
        if (!checkAnaCode()) {
            return;
        }
        // The flag is cleared only after validation passes, so callers see false only for checked
        // data.
        cancelled = false;
        // Closes through the inherited View method. The getters still read the field widgets
        // afterwards.
        super.cleanUpAndDisposeContainer();
    }

    /**
     * Closes without validation and marks the outcome as cancelled.
     */
    private void doCancel() {
        // Forces the flag back to true, even though no other code path can have cleared it while
        // the panel is still open.
        cancelled = true;
        super.cleanUpAndDisposeContainer();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Builds the widgets and the GroupLayout. Text set in this method is placeholder text that
        // postInit overwrites with bundle strings or action names.
        dummyLabel1 = new javax.swing.JLabel();
        redKeyLabel = new javax.swing.JLabel();
        redKeyTextField = new javax.swing.JTextField();
        timeStampLabel = new javax.swing.JLabel();
        timeStampTextField = new javax.swing.JTextField();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        dummyLabel2 = new javax.swing.JLabel();
        anaId1Label = new javax.swing.JLabel();
        anaId1TextField = new javax.swing.JTextField();
        selectAnaId1Button = new javax.swing.JButton();
        anaId2Label = new javax.swing.JLabel();
        anaId2TextField = new javax.swing.JTextField();
        selectAnaId2Button = new javax.swing.JButton();
        anaId3Label = new javax.swing.JLabel();
        anaId3TextField = new javax.swing.JTextField();
        selectAnaId3Button = new javax.swing.JButton();
        anaId4Label = new javax.swing.JLabel();
        anaId4TextField = new javax.swing.JTextField();
        selectAnaId4Button = new javax.swing.JButton();
        anaId5Label = new javax.swing.JLabel();
        anaId5TextField = new javax.swing.JTextField();
        selectAnaId5Button = new javax.swing.JButton();
        anaId6Label = new javax.swing.JLabel();
        anaId6TextField = new javax.swing.JTextField();
        selectAnaId6Button = new javax.swing.JButton();
        anaId7Label = new javax.swing.JLabel();
        anaId7TextField = new javax.swing.JTextField();
        selectAnaId7Button = new javax.swing.JButton();
        anaId8Label = new javax.swing.JLabel();
        anaId8TextField = new javax.swing.JTextField();
        selectAnaId8Button = new javax.swing.JButton();
        anaId9Label = new javax.swing.JLabel();
        anaId9TextField = new javax.swing.JTextField();
        selectAnaId9Button = new javax.swing.JButton();
        anaId10Label = new javax.swing.JLabel();
        anaId10TextField = new javax.swing.JTextField();
        selectAnaId10Button = new javax.swing.JButton();
        deptIdLabel = new javax.swing.JLabel();
        deptIdTextField = new javax.swing.JTextField();
        deptNameTextField = new javax.swing.JTextField();
        selectDeptIdButton = new javax.swing.JButton();
        projIdLabel = new javax.swing.JLabel();
        projIdTextField = new javax.swing.JTextField();
        projNameTextField = new javax.swing.JTextField();
        selectProjIdButton = new javax.swing.JButton();
        refLabel1 = new javax.swing.JLabel();
        refTextField1 = new javax.swing.JTextField();
        refLabel2 = new javax.swing.JLabel();
        refTextField2 = new javax.swing.JTextField();
        refTextField4 = new javax.swing.JTextField();
        refLabel4 = new javax.swing.JLabel();
        refTextField3 = new javax.swing.JTextField();
        refLabel3 = new javax.swing.JLabel();
        remarkLabel = new javax.swing.JLabel();
        remarkTextField = new javax.swing.JTextField();

        // Font style 1 is Font.BOLD and 0 is Font.PLAIN; labels are bold and inputs plain
        // throughout.
        redKeyLabel.setFont(new java.awt.Font("SansSerif", 1, 12));
        redKeyLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        redKeyLabel.setText("REC_KEY:");
        redKeyLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        redKeyLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        redKeyLabel.setName("redKeyLabe");
        redKeyLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        // The record key is display only; its value comes from REC_KEY in defValue and is never
        // returned.
        redKeyTextField.setEditable(false);
        redKeyTextField.setFont(new java.awt.Font("SansSerif", 0, 12));
        redKeyTextField.setName("redKeyTextField");
        redKeyTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        timeStampLabel.setFont(new java.awt.Font("SansSerif", 1, 12));
        timeStampLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        timeStampLabel.setText("Time stamp:");
        timeStampLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        timeStampLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        timeStampLabel.setName("timeStampLabel");
        timeStampLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        // The time stamp is shown read-only and has no getter.
        timeStampTextField.setEditable(false);
        timeStampTextField.setFont(new java.awt.Font("SansSerif", 0, 12));
        timeStampTextField.setName("timeStampTextField");
        timeStampTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        // postInit replaces this text with the OK action's bundle name.
        okButton.setText("OK");

        cancelButton.setText("Cancel");

        anaId1Label.setFont(new java.awt.Font("SansSerif", 1, 12));
        anaId1Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        anaId1Label.setText("Ana Id1:");
        anaId1Label.setName("permitNoLabel");
        anaId1Label.setPreferredSize(new java.awt.Dimension(120, 23));

        anaId1TextField.setFont(new java.awt.Font("SansSerif", 0, 12));
        anaId1TextField.setName("docIdTextField");
        anaId1TextField.setPreferredSize(new java.awt.Dimension(120, 23));

        // The lookup buttons later get the action's icon through setAction, which supersedes this
        // one.
        selectAnaId1Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/storedtl/source/find16_2.png")));
        selectAnaId1Button.setFocusPainted(false);
        // Non-focusable buttons keep the caret in the text field when clicked and leave them out
        // of the tab order.
        selectAnaId1Button.setFocusable(false);
        // Hides any action name, so each button shows only its icon.
        selectAnaId1Button.setHideActionText(true);
        selectAnaId1Button.setOpaque(false);

        anaId2Label.setFont(new java.awt.Font("SansSerif", 1, 12));
        anaId2Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        anaId2Label.setText("Ana Id2:");
        anaId2Label.setName("permitNoLabel");
        anaId2Label.setPreferredSize(new java.awt.Dimension(120, 23));

        anaId2TextField.setFont(new java.awt.Font("SansSerif", 0, 12));
        anaId2TextField.setName("docIdTextField");
        anaId2TextField.setPreferredSize(new java.awt.Dimension(120, 23));

        selectAnaId2Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/storedtl/source/find16_2.png")));
        selectAnaId2Button.setFocusPainted(false);
        selectAnaId2Button.setFocusable(false);
        selectAnaId2Button.setHideActionText(true);
        selectAnaId2Button.setOpaque(false);

        anaId3Label.setFont(new java.awt.Font("SansSerif", 1, 12));
        anaId3Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        anaId3Label.setText("Ana Id3:");
        anaId3Label.setName("permitNoLabel");
        anaId3Label.setPreferredSize(new java.awt.Dimension(120, 23));

        anaId3TextField.setFont(new java.awt.Font("SansSerif", 0, 12));
        anaId3TextField.setName("docIdTextField");
        anaId3TextField.setPreferredSize(new java.awt.Dimension(120, 23));

        selectAnaId3Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/storedtl/source/find16_2.png")));
        selectAnaId3Button.setFocusPainted(false);
        selectAnaId3Button.setFocusable(false);
        selectAnaId3Button.setHideActionText(true);
        selectAnaId3Button.setOpaque(false);

        anaId4Label.setFont(new java.awt.Font("SansSerif", 1, 12));
        anaId4Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        anaId4Label.setText("Ana Id4:");
        anaId4Label.setName("permitNoLabel");
        anaId4Label.setPreferredSize(new java.awt.Dimension(120, 23));

        anaId4TextField.setFont(new java.awt.Font("SansSerif", 0, 12));
        anaId4TextField.setName("docIdTextField");
        anaId4TextField.setPreferredSize(new java.awt.Dimension(120, 23));

        selectAnaId4Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/storedtl/source/find16_2.png")));
        selectAnaId4Button.setFocusPainted(false);
        selectAnaId4Button.setFocusable(false);
        selectAnaId4Button.setHideActionText(true);
        selectAnaId4Button.setOpaque(false);

        anaId5Label.setFont(new java.awt.Font("SansSerif", 1, 12));
        anaId5Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        anaId5Label.setText("Ana Id5:");
        anaId5Label.setName("permitNoLabel");
        anaId5Label.setPreferredSize(new java.awt.Dimension(120, 23));

        anaId5TextField.setFont(new java.awt.Font("SansSerif", 0, 12));
        anaId5TextField.setName("docIdTextField");
        anaId5TextField.setPreferredSize(new java.awt.Dimension(120, 23));

        selectAnaId5Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/storedtl/source/find16_2.png")));
        selectAnaId5Button.setFocusPainted(false);
        selectAnaId5Button.setFocusable(false);
        selectAnaId5Button.setHideActionText(true);
        selectAnaId5Button.setOpaque(false);

        anaId6Label.setFont(new java.awt.Font("SansSerif", 1, 12));
        anaId6Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        anaId6Label.setText("Ana Id6:");
        anaId6Label.setName("permitNoLabel");
        anaId6Label.setPreferredSize(new java.awt.Dimension(120, 23));

        anaId6TextField.setFont(new java.awt.Font("SansSerif", 0, 12));
        anaId6TextField.setName("docIdTextField");
        anaId6TextField.setPreferredSize(new java.awt.Dimension(120, 23));

        selectAnaId6Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/storedtl/source/find16_2.png")));
        selectAnaId6Button.setFocusPainted(false);
        selectAnaId6Button.setFocusable(false);
        selectAnaId6Button.setHideActionText(true);
        selectAnaId6Button.setOpaque(false);

        anaId7Label.setFont(new java.awt.Font("SansSerif", 1, 12));
        anaId7Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        anaId7Label.setText("Ana Id7:");
        anaId7Label.setName("permitNoLabel");
        anaId7Label.setPreferredSize(new java.awt.Dimension(120, 23));

        anaId7TextField.setFont(new java.awt.Font("SansSerif", 0, 12));
        anaId7TextField.setName("docIdTextField");
        anaId7TextField.setPreferredSize(new java.awt.Dimension(120, 23));

        selectAnaId7Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/storedtl/source/find16_2.png")));
        selectAnaId7Button.setFocusPainted(false);
        selectAnaId7Button.setFocusable(false);
        selectAnaId7Button.setHideActionText(true);
        selectAnaId7Button.setOpaque(false);

        anaId8Label.setFont(new java.awt.Font("SansSerif", 1, 12));
        anaId8Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        anaId8Label.setText("Ana Id8:");
        anaId8Label.setName("permitNoLabel");
        anaId8Label.setPreferredSize(new java.awt.Dimension(120, 23));

        anaId8TextField.setFont(new java.awt.Font("SansSerif", 0, 12));
        anaId8TextField.setName("docIdTextField");
        anaId8TextField.setPreferredSize(new java.awt.Dimension(120, 23));

        selectAnaId8Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/storedtl/source/find16_2.png")));
        selectAnaId8Button.setFocusPainted(false);
        selectAnaId8Button.setFocusable(false);
        selectAnaId8Button.setHideActionText(true);
        selectAnaId8Button.setOpaque(false);

        anaId9Label.setFont(new java.awt.Font("SansSerif", 1, 12));
        anaId9Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        anaId9Label.setText("Ana Id9:");
        anaId9Label.setName("permitNoLabel");
        anaId9Label.setPreferredSize(new java.awt.Dimension(120, 23));

        anaId9TextField.setFont(new java.awt.Font("SansSerif", 0, 12));
        anaId9TextField.setName("docIdTextField");
        anaId9TextField.setPreferredSize(new java.awt.Dimension(120, 23));

        selectAnaId9Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/storedtl/source/find16_2.png")));
        selectAnaId9Button.setFocusPainted(false);
        selectAnaId9Button.setFocusable(false);
        selectAnaId9Button.setHideActionText(true);
        selectAnaId9Button.setOpaque(false);

        anaId10Label.setFont(new java.awt.Font("SansSerif", 1, 12));
        anaId10Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        anaId10Label.setText("Ana Id10:");
        anaId10Label.setName("permitNoLabel");
        anaId10Label.setPreferredSize(new java.awt.Dimension(120, 23));

        anaId10TextField.setFont(new java.awt.Font("SansSerif", 0, 12));
        anaId10TextField.setName("docIdTextField");
        anaId10TextField.setPreferredSize(new java.awt.Dimension(120, 23));

        selectAnaId10Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/storedtl/source/find16_2.png")));
        selectAnaId10Button.setFocusPainted(false);
        selectAnaId10Button.setFocusable(false);
        selectAnaId10Button.setHideActionText(true);
        selectAnaId10Button.setOpaque(false);

        deptIdLabel.setFont(new java.awt.Font("SansSerif", 1, 12));
        deptIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        deptIdLabel.setText("Dept Id:");
        deptIdLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        deptIdLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        deptIdLabel.setName("svtypeIdLabel");
        deptIdLabel.setPreferredSize(new java.awt.Dimension(80, 23));

        deptIdTextField.setFont(new java.awt.Font("SansSerif", 0, 12));
        deptIdTextField.setMinimumSize(new java.awt.Dimension(6, 23));
        deptIdTextField.setName("svtypeIdTextField");
        deptIdTextField.setPreferredSize(new java.awt.Dimension(6, 23));

        // The department name is read-only; only doGetDeptName writes it.
        deptNameTextField.setEditable(false);
        deptNameTextField.setFont(new java.awt.Font("SansSerif", 0, 12));
        deptNameTextField.setMinimumSize(new java.awt.Dimension(6, 23));
        deptNameTextField.setName("accIdTextField");
        deptNameTextField.setPreferredSize(new java.awt.Dimension(6, 23));

        selectDeptIdButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/storedtl/source/find16_2.png")));
        selectDeptIdButton.setFocusPainted(false);
        selectDeptIdButton.setFocusable(false);
        selectDeptIdButton.setHideActionText(true);
        selectDeptIdButton.setOpaque(false);

        projIdLabel.setFont(new java.awt.Font("SansSerif", 1, 12));
        projIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        projIdLabel.setText("Proj Id:");
        projIdLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        projIdLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        projIdLabel.setName("svtypeIdLabel");
        projIdLabel.setPreferredSize(new java.awt.Dimension(80, 23));

        projIdTextField.setFont(new java.awt.Font("SansSerif", 0, 12));
        projIdTextField.setMinimumSize(new java.awt.Dimension(6, 23));
        projIdTextField.setName("svtypeIdTextField");
        projIdTextField.setPreferredSize(new java.awt.Dimension(6, 23));

        // The project name is read-only and is kept in sync by doGetProjName.
        projNameTextField.setEditable(false);
        projNameTextField.setFont(new java.awt.Font("SansSerif", 0, 12));
        projNameTextField.setMinimumSize(new java.awt.Dimension(6, 23));
        projNameTextField.setName("accIdTextField");
        projNameTextField.setPreferredSize(new java.awt.Dimension(6, 23));

        selectProjIdButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/storedtl/source/find16_2.png")));
        selectProjIdButton.setFocusPainted(false);
        selectProjIdButton.setFocusable(false);
        selectProjIdButton.setHideActionText(true);
        selectProjIdButton.setOpaque(false);

        refLabel1.setFont(new java.awt.Font("SansSerif", 1, 12));
        refLabel1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        refLabel1.setText("Ref1:");
        refLabel1.setMaximumSize(new java.awt.Dimension(120, 23));
        refLabel1.setMinimumSize(new java.awt.Dimension(120, 23));
        refLabel1.setName("itemRefLabel");
        refLabel1.setPreferredSize(new java.awt.Dimension(120, 23));

        refTextField1.setFont(new java.awt.Font("SansSerif", 0, 12));
        refTextField1.setMaximumSize(new java.awt.Dimension(80, 23));
        refTextField1.setMinimumSize(new java.awt.Dimension(80, 23));
        refTextField1.setName("itemRefTextField");
        refTextField1.setPreferredSize(new java.awt.Dimension(80, 23));

        refLabel2.setFont(new java.awt.Font("SansSerif", 1, 12));
        refLabel2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        refLabel2.setText("Ref2:");
        refLabel2.setMaximumSize(new java.awt.Dimension(120, 23));
        refLabel2.setMinimumSize(new java.awt.Dimension(120, 23));
        refLabel2.setName("itemRefLabel");
        refLabel2.setPreferredSize(new java.awt.Dimension(120, 23));

        refTextField2.setFont(new java.awt.Font("SansSerif", 0, 12));
        refTextField2.setMaximumSize(new java.awt.Dimension(80, 23));
        refTextField2.setMinimumSize(new java.awt.Dimension(80, 23));
        refTextField2.setName("itemRefTextField");
        refTextField2.setPreferredSize(new java.awt.Dimension(80, 23));

        // refTextField4 and refTextField3 are created and configured before their labels; the
        // layout, not this order, sets their positions.
        refTextField4.setFont(new java.awt.Font("SansSerif", 0, 12));
        refTextField4.setMaximumSize(new java.awt.Dimension(80, 23));
        refTextField4.setMinimumSize(new java.awt.Dimension(80, 23));
        refTextField4.setName("itemRefTextField");
        refTextField4.setPreferredSize(new java.awt.Dimension(80, 23));

        refLabel4.setFont(new java.awt.Font("SansSerif", 1, 12));
        refLabel4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        refLabel4.setText("Ref4:");
        refLabel4.setMaximumSize(new java.awt.Dimension(120, 23));
        refLabel4.setMinimumSize(new java.awt.Dimension(120, 23));
        refLabel4.setName("itemRefLabel");
        refLabel4.setPreferredSize(new java.awt.Dimension(120, 23));

        refTextField3.setFont(new java.awt.Font("SansSerif", 0, 12));
        refTextField3.setMaximumSize(new java.awt.Dimension(80, 23));
        refTextField3.setMinimumSize(new java.awt.Dimension(80, 23));
        refTextField3.setName("itemRefTextField");
        refTextField3.setPreferredSize(new java.awt.Dimension(80, 23));

        refLabel3.setFont(new java.awt.Font("SansSerif", 1, 12));
        refLabel3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        refLabel3.setText("Ref3:");
        refLabel3.setMaximumSize(new java.awt.Dimension(120, 23));
        refLabel3.setMinimumSize(new java.awt.Dimension(120, 23));
        refLabel3.setName("itemRefLabel");
        refLabel3.setPreferredSize(new java.awt.Dimension(120, 23));

        remarkLabel.setFont(new java.awt.Font("SansSerif", 1, 12));
        remarkLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        remarkLabel.setText("Remark:");
        remarkLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        remarkLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        remarkLabel.setName("itemRefLabel");
        remarkLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        remarkTextField.setFont(new java.awt.Font("SansSerif", 0, 12));
        remarkTextField.setMaximumSize(new java.awt.Dimension(80, 23));
        remarkTextField.setMinimumSize(new java.awt.Dimension(80, 23));
        remarkTextField.setName("itemRefTextField");
        remarkTextField.setPreferredSize(new java.awt.Dimension(80, 23));

        // The panel itself is the GroupLayout host, so every component must appear in both the
        // horizontal and the vertical group.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The horizontal layout has two label and field column pairs: the left pair holds the odd
        // analysis slots, Ref1, Ref3, the remark and the record key, and the right pair holds the
        // even slots, Ref2, Ref4 and the time stamp. The department and project row and the
        // buttons sit in a separate sequence offset from the left edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(redKeyLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(remarkLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(refLabel3, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(refLabel1, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(anaId9Label, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(anaId7Label, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(anaId5Label, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(anaId3Label, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(anaId1Label, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(deptIdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(anaId1TextField, GroupLayout.DEFAULT_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(selectAnaId1Button, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(anaId7TextField, GroupLayout.DEFAULT_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addGap(3, 3, 3)
                        .addComponent(selectAnaId7Button, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(anaId5TextField, GroupLayout.DEFAULT_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addGap(3, 3, 3)
                        .addComponent(selectAnaId5Button, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(anaId3TextField, GroupLayout.DEFAULT_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addGap(3, 3, 3)
                        .addComponent(selectAnaId3Button, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                    .addComponent(remarkTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                    .addComponent(refTextField3, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                    .addComponent(refTextField1, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(anaId9TextField, GroupLayout.DEFAULT_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addGap(3, 3, 3)
                        .addComponent(selectAnaId9Button, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(timeStampLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(refLabel4, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(refLabel2, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(anaId10Label, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(anaId8Label, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(anaId6Label, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(anaId4Label, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(anaId2Label, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(193, 193, 193)
                        .addComponent(dummyLabel2, GroupLayout.DEFAULT_SIZE, 7, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(anaId2TextField, GroupLayout.DEFAULT_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(anaId8TextField, GroupLayout.DEFAULT_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(anaId6TextField, GroupLayout.DEFAULT_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(anaId4TextField, GroupLayout.DEFAULT_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                                .addGap(2, 2, 2)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(selectAnaId8Button, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(selectAnaId6Button, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(selectAnaId4Button, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(selectAnaId2Button, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(refTextField2, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(refTextField4, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(timeStampTextField, GroupLayout.DEFAULT_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(anaId10TextField, GroupLayout.DEFAULT_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                                .addGap(2, 2, 2)
                                .addComponent(selectAnaId10Button, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())))
            .addComponent(dummyLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(221, 221, 221)
                        .addComponent(okButton)
                        .addGap(18, 18, 18)
                        .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(124, 124, 124)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(deptIdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(deptNameTextField, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(selectDeptIdButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(projIdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(projIdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(projNameTextField, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(selectProjIdButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                            .addComponent(redKeyTextField, GroupLayout.DEFAULT_SIZE, 150, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );

        // Makes OK and Cancel the same width, whichever label is longer.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});

        // The vertical layout stacks rows of 23-pixel-high fields with 2-pixel gaps, each centred
        // on its row. The department and project row comes first, then five rows of analysis-code
        // pairs, the reference rows, the remark and time stamp row, the record key row and finally
        // the buttons.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(dummyLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(projIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(projIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(projNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(selectProjIdButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                            .addComponent(deptIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(deptIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(deptNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(selectDeptIdButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(anaId1Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaId1TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaId2Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaId2TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(selectAnaId1Button, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                            .addComponent(selectAnaId2Button, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(anaId3Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaId3TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaId4Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaId4TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(selectAnaId3Button, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                            .addComponent(selectAnaId4Button, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(anaId5Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaId5TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaId6Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaId6TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(selectAnaId5Button, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                            .addComponent(selectAnaId6Button, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(anaId7Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaId7TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaId8Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaId8TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(selectAnaId7Button, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                            .addComponent(selectAnaId8Button, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(anaId9Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaId9TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaId10Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(anaId10TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(selectAnaId9Button, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                            .addComponent(selectAnaId10Button, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(refTextField2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(refLabel2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(refTextField1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(refLabel1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(refLabel3, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(refTextField3, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(refLabel4, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(refTextField4, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(remarkLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(remarkTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(timeStampLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(timeStampTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(redKeyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(redKeyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(cancelButton)
                            .addComponent(okButton)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(111, 111, 111)
                        .addComponent(dummyLabel2)))
                .addGap(11, 11, 11))
        );

        // Makes the two buttons the same height as well.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new Component[] {cancelButton, okButton});

    }

    /**
     * The widget fields are public, so outside code can read or change them directly, bypassing
     * the getters.
     */
    public javax.swing.JLabel anaId10Label;
    public javax.swing.JTextField anaId10TextField;
    public javax.swing.JLabel anaId1Label;
    public javax.swing.JTextField anaId1TextField;
    public javax.swing.JLabel anaId2Label;
    public javax.swing.JTextField anaId2TextField;
    public javax.swing.JLabel anaId3Label;
    public javax.swing.JTextField anaId3TextField;
    public javax.swing.JLabel anaId4Label;
    public javax.swing.JTextField anaId4TextField;
    public javax.swing.JLabel anaId5Label;
    public javax.swing.JTextField anaId5TextField;
    public javax.swing.JLabel anaId6Label;
    public javax.swing.JTextField anaId6TextField;
    public javax.swing.JLabel anaId7Label;
    public javax.swing.JTextField anaId7TextField;
    public javax.swing.JLabel anaId8Label;
    public javax.swing.JTextField anaId8TextField;
    public javax.swing.JLabel anaId9Label;
    public javax.swing.JTextField anaId9TextField;
    /**
     * The buttons stay private; their behaviour is set only through the actions bound in postInit.
     */
    private javax.swing.JButton cancelButton;
    public javax.swing.JLabel deptIdLabel;
    public javax.swing.JTextField deptIdTextField;
    public javax.swing.JTextField deptNameTextField;
    /**
     * Empty labels that serve only as spacers in the layout.
     */
    private javax.swing.JLabel dummyLabel1;
    private javax.swing.JLabel dummyLabel2;
    private javax.swing.JButton okButton;
    public javax.swing.JLabel projIdLabel;
    public javax.swing.JTextField projIdTextField;
    public javax.swing.JTextField projNameTextField;
    public javax.swing.JLabel redKeyLabel;
    public javax.swing.JTextField redKeyTextField;
    public javax.swing.JLabel refLabel1;
    public javax.swing.JLabel refLabel2;
    public javax.swing.JLabel refLabel3;
    public javax.swing.JLabel refLabel4;
    public javax.swing.JTextField refTextField1;
    public javax.swing.JTextField refTextField2;
    public javax.swing.JTextField refTextField3;
    public javax.swing.JTextField refTextField4;
    public javax.swing.JLabel remarkLabel;
    public javax.swing.JTextField remarkTextField;
    private javax.swing.JButton selectAnaId10Button;
    private javax.swing.JButton selectAnaId1Button;
    private javax.swing.JButton selectAnaId2Button;
    private javax.swing.JButton selectAnaId3Button;
    private javax.swing.JButton selectAnaId4Button;
    private javax.swing.JButton selectAnaId5Button;
    private javax.swing.JButton selectAnaId6Button;
    private javax.swing.JButton selectAnaId7Button;
    private javax.swing.JButton selectAnaId8Button;
    private javax.swing.JButton selectAnaId9Button;
    /**
     * The department and project lookup buttons are private like the analysis-code buttons; they
     * are reached only through their actions.
     */
    private javax.swing.JButton selectDeptIdButton;
    private javax.swing.JButton selectProjIdButton;
    public javax.swing.JLabel timeStampLabel;
    public javax.swing.JTextField timeStampTextField;
}
