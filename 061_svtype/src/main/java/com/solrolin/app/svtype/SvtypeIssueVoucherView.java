/*
 * Shows a Swing form for issuing one stored-value voucher to a VIP member under the svtype whose
 * settings the caller passes in. The constructor copies the caller's map and builds the widgets;
 * postInit then wires the actions and listeners, loads the SVTYPE_STAGE rows into the stage combo
 * box and two lookup maps, and prefills the fields from the map. Typing or picking a VIP id looks
 * the member's name up in POS_VIP_MAS, and choosing a stage fills the read-only total amount and
 * discount fields from the maps. Issue checks the fields, normalises both times and sends a
 * caret-delimited request, GETSVID, to the web service; the voucher id it returns is shown in the
 * form. Exit clears the discount map and disposes the container.
 */
package com.solrolin.app.svtype;

import com.epb.ap.ReturnValueManager;
import com.epb.framework.ApplicationHome;
import com.epb.framework.BundleControl;
import com.epb.framework.LOVViewBuilder;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.lov.LOVBeanMarks;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.PosVipMas;
import com.epb.pst.entity.SvtypeStage;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbsct.ui.GeneralSystemConstantComboBox;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdesktop.swingx.JXDatePicker;

/**
 * Extends the framework View to use its Enter and Escape key strokes and
 * cleanUpAndDisposeContainer, and exposes getVipId and isCancelled to the code that opens it.
 */
public class SvtypeIssueVoucherView extends View {

    /**
     * Does nothing; the Exit path clears the discount map and disposes the view through doCancel
     * instead.
     */
    public void cleanup() {
    }
    private static final Log LOG = LogFactory.getLog(SvtypeIssueVoucherView.class);
    /**
     * Declared before the action fields, which call bundle.getString as they are built; instance
     * fields are set up in the order they are written, so moving this line below them would leave
     * it null at that point.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("svtype", BundleControl.getAppBundleControl());
    /**
     * Message id the web service returns on success; doOK shows the result of any other id to the
     * user as an error.
     */
    private static final String OK = "OK";
    private static final String EMPTY = "";
    private final ApplicationHome applicationHome;
    /**
     * Read from the SVTYPE_ID key of the constructor's map; it filters the stage query in
     * customizeUI and is sent as SVTYPE_ID in the issue request.
     */
    private final String svtypeId;
    /**
     * postInit binds this action to the Issue button and to the Enter key, so either one runs the
     * same checks in doOK.
     */
    private final Action issueAction = new AbstractAction(bundle.getString("ACTION_ISSUE")) {

        public void actionPerformed(ActionEvent e) {
            doOK();
        }
    };
    /**
     * postInit binds this action to the Exit button and to the Escape key.
     */
    private final Action exitAction = new AbstractAction(bundle.getString("ACTION_EXIT")) {

        public void actionPerformed(ActionEvent e) {
            doCancel();
        }
    };
    /**
     * Has an empty name and only a search icon; putActionValues copies that empty name into both
     * description keys.
     */
    private final Action selectVipIdAction = new AbstractAction("", new ImageIcon(getClass().getResource("/com/solrolin/app/svtype/resource/find16_2.png"))) {

        public void actionPerformed(ActionEvent e) {
            doSelectVipId();
        }
    };
    /**
     * Keyed by total amount, not by stage name, so stages that share a total share one entry, and
     * the row loaded last wins: stages A (total 100, discount 5) and B (total 100, discount 8)
     * both show discount 8.
     */
    private final Map<BigDecimal, BigDecimal> totalAmtToDiscountMapping = new HashMap<BigDecimal, BigDecimal>();
    /**
     * First half of the two-step lookup in selectStageChanged: stage name to total amount, which
     * then keys totalAmtToDiscountMapping.
     */
    private final Map<String, BigDecimal> nameToTotalAmtMapping = new HashMap<String, BigDecimal>();
    /**
     * Private copy of the caller's map; postInit reads REMARK, START_DATE, START_TIME, END_DATE,
     * END_TIME and NAME from it to prefill the form.
     */
    private final Map<String, Object> mapping = new HashMap<String, Object>();
    /**
     * Formats the start and end dates as zero-padded year-month-day for the request string; it is
     * shared by all instances because it is static.
     */
    private static final SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Returns the VIP id text exactly as typed, without trimming.
     */
    public String getVipId() {
        return vipIdTextField.getText();
    }
    /**
     * Starts true and doCancel sets it to true again; a successful issue in doOK leaves it
     * unchanged.
     */
    private boolean cancelled = true;

    /**
     * The map is copied and svtypeId is set before initComponents and postInit, because
     * customizeUI queries by svtypeId and postInit reads the copied map.
     */
    public SvtypeIssueVoucherView(ApplicationHome applicationHome, Map<String, Object> svtypeMappings) {
        this.applicationHome = applicationHome;
        mapping.putAll(svtypeMappings);
        // Throws ClassCastException if the SVTYPE_ID value is present but is not a String.
        svtypeId = (String) svtypeMappings.get("SVTYPE_ID");
        initComponents();

        // Needs the components made by initComponents, so it must run after it.
        postInit();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Order matters here: the listeners are registered before customizeUI fills the stage list and
     * before the NAME prefill, so any selection events raised by those steps reach
     * selectStageChanged and fill the amounts.
     */
    private void postInit() {
        putActionValues(selectVipIdAction);
        issueButton.setAction(issueAction);
        exitButton.setAction(exitAction);

        selectVipIdButton.setAction(selectVipIdAction);

        // KEY_STROKE_ENTER and KEY_STROKE_ESCAPE come from View; the names "enter" and "escape"
        // only link the input map entries to the action map entries.
        getInputMap().put(KEY_STROKE_ENTER, "enter");
        getActionMap().put("enter", issueAction);
        getInputMap().put(KEY_STROKE_ESCAPE, "escape");
        getActionMap().put("escape", exitAction);
        setupTriggers();
        // Replaces the fixed English label texts set in initComponents with the bundle's texts.
        vipIdLabel.setText(bundle.getString("STRING_VIP_ID"));
        startDateLabel.setText(bundle.getString("STRING_START_DATE"));
        startTimeLabel.setText(bundle.getString("STRING_START_TIME"));
        endDateLabel.setText(bundle.getString("STRING_END_DATE"));
        endTimeLabel.setText(bundle.getString("STRING_END_TIME"));
        stageLabel.setText(bundle.getString("STRING_STAGE"));
        totalAmtLabel.setText(bundle.getString("STRING_TOTAL_AMT"));
        discountLabel.setText(bundle.getString("STRING_DISCOUNT"));
        voucherIdLabel.setText(bundle.getString("STRING_VOUCHER_ID"));
        remarkLabel.setText(bundle.getString("STRING_REMARK"));

        customizeUI();

        // A missing REMARK key leaves the remark area empty rather than showing null.
        remarkTextArea.setText(mapping.containsKey("REMARK") ? (String) mapping.get("REMARK") : EMPTY);
        // A value of the wrong type under any of these keys throws ClassCastException; it is
        // caught here and ends the prefill at that point, so the fields after it keep the values
        // they already had.
        try {
            startDateDatePicker.setDate(mapping.containsKey("START_DATE") ? (Date) mapping.get("START_DATE") : null);
            if (mapping.containsKey("START_TIME")) {
                startTimeTextField.setText((String) mapping.get("START_TIME"));
            } else {//default START_TIME
                // With no times given, the defaults 00:00:00 and 23:59:59 cover the whole of the
                // start and end days.
                startTimeTextField.setText("00:00:00");
            }
            endDateDatePicker.setDate(mapping.containsKey("END_DATE") ? (Date) mapping.get("END_DATE") : null);
            if (mapping.containsKey("END_TIME")) {
                endTimeTextField.setText((String) mapping.get("END_TIME"));
            } else {//default END_TIME
                endTimeTextField.setText("23:59:59");
            }
        } catch (Throwable ex) {
        }
        // The NAME value has to match a stage name loaded by customizeUI for selectStageChanged to
        // find its total amount and discount.
        if (mapping.containsKey("NAME")) {
            stageComboBox.setSelectedItem(mapping.get("NAME"));
        }
    }

    private void setupTriggers() {
        // Every insert or remove in the VIP id field calls doGetVipName, so typing a ten-character
        // id runs ten database lookups, one per keystroke.
        vipIdTextField.getDocument().addDocumentListener(new DocumentListener() {

            public void insertUpdate(DocumentEvent e) {
                doGetVipName();
            }

            public void removeUpdate(DocumentEvent e) {
                doGetVipName();
            }

            public void changedUpdate(DocumentEvent e) {
                doGetVipName();
            }
        });

        stageComboBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                String actionCommand = e.getActionCommand();
                // Only the "comboBoxChanged" command recomputes the amounts; any other command the
                // combo box sends, such as one for an edit in its editable field, is ignored.
                if ("comboBoxChanged".equals(actionCommand)) {
                    selectStageChanged();
                }
            }
        });
    }

    /**
     * Loads only stages whose total amount and discount are both set, in ascending order of total
     * amount, and fills the combo box with their names. When no rows come back, the list stays
     * empty and the renderer is not replaced, so the amount fields stay blank and doOK stops at
     * the total amount check.
     */
    private void customizeUI() {
        // Starts the list empty so that it holds only the stage names added below.
        stageComboBox.removeAllItems();
        final Map<String, String> valueToValueNameMapping = new HashMap<String, String>();
        List<Object> svtypeStages = LocalPersistence.getResultList(SvtypeStage.class, "SELECT * FROM SVTYPE_STAGE WHERE SVTYPE_ID = ? AND TOTAL_AMT IS NOT NULL AND DISCOUNT IS NOT NULL ORDER BY TOTAL_AMT ASC", new Object[]{svtypeId});
        if (svtypeStages != null && !svtypeStages.isEmpty()) {
            for (Object object : svtypeStages) {
                SvtypeStage svtypeStage = (SvtypeStage) object;
                totalAmtToDiscountMapping.put(svtypeStage.getTotalAmt(), svtypeStage.getDiscount());
                nameToTotalAmtMapping.put(svtypeStage.getName(), svtypeStage.getTotalAmt());
                stageComboBox.addItem(svtypeStage.getName());
                valueToValueNameMapping.put(svtypeStage.getName(), svtypeStage.getName());
            }
            // The rows are not needed once their values have been copied into the two maps and the
            // combo box.
            svtypeStages.clear();
            // The renderer shows each entry through valueToValueNameMapping, which maps every name
            // to itself; a value that is not in the map, such as text typed into the editable
            // combo box, renders as an empty label because the lookup returns null.
            stageComboBox.setRenderer(new BasicComboBoxRenderer() {

                public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                    JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                    label.setText(valueToValueNameMapping.get(value));
                    return label;
                }
            });
        }
    }

    /**
     * Uses the action's name as both its short and long description.
     */
    private void putActionValues(Action action) {
        action.putValue(Action.SHORT_DESCRIPTION, action.getValue(Action.NAME));
        action.putValue(Action.LONG_DESCRIPTION, action.getValue(Action.NAME));
    }

    /**
     * Opens the VIP list-of-values dialog with the current trimmed id as its starting filter and
     * as the key to reselect. A null result leaves the field untouched. An empty array clears the
     * field, and otherwise the first selection's text is written to it, which in turn triggers the
     * name lookup through the document listener.
     */
    private void doSelectVipId() {
        String code = vipIdTextField.getText().trim();
        List<String> codes = new ArrayList<String>();
        if (code != null || code.length() != 0) {
            codes.add(code);
        }
        String initialFilterString = code;
        Object[] recoveringSelectionKeys = codes.toArray();
        Object[] selections = LOVViewBuilder.showLOVDialog("VIP", LOVBeanMarks.POSVIPMAS(), new ValueContext[]{applicationHome}, false, initialFilterString, recoveringSelectionKeys);
        if (selections == null) {
            return;
        }
        // Only the first selection is used even if the dialog returns several.
        vipIdTextField.setText(0 < selections.length ? selections[0].toString() : null);
    }

    /**
     * Fills the two read-only amount fields by looking up the stage name in nameToTotalAmtMapping
     * and then that total in totalAmtToDiscountMapping, and formats both values with the shared
     * amount format. For stage Gold with total 1000 and discount 50, the fields show 1000 and 50
     * in that format, and doOK later strips any commas from them before parsing.
     */
    private void selectStageChanged() {
        String name = (String) stageComboBox.getSelectedItem();
        // A null or empty selection clears both fields, which makes doOK stop at the total amount
        // check.
        if (name == null || name.length() == 0) {
            totalAmtTextField.setText(EMPTY);
            discountTextField.setText(EMPTY);
        } else {
            BigDecimal totalAmt = nameToTotalAmtMapping.get(name);
            totalAmtTextField.setText(EpbSharedObjects.getAmountFormat().format(totalAmt));
            discountTextField.setText(EpbSharedObjects.getAmountFormat().format(totalAmtToDiscountMapping.get(totalAmt)));
        }
    }

    /**
     * Looks up the member by the exact, untrimmed text of the VIP id field and shows the name, or
     * clears the name field when the id is empty or matches no row. Any error is logged and leaves
     * the name field as it was.
     */
    private void doGetVipName() {
        try {
            String vipId = vipIdTextField.getText();
            if (vipId == null || "".equals(vipId)) {
                vipNameTextField.setText(null);
                return;
            }
            PosVipMas posVipMas = (PosVipMas) EpbApplicationUtility.getSingleEntityBeanResult(PosVipMas.class, "SELECT * FROM POS_VIP_MAS WHERE VIP_ID = ?", Arrays.asList(new Object[]{vipId}));
            if (posVipMas == null) {
                vipNameTextField.setText(null);
            } else {
                vipNameTextField.setText(posVipMas.getName());
            }

        } catch (Exception ex) {
            LOG.error("error getting name", ex);
        }
    }

    /**
     * Returns the time in whatever normalised form BusinessUtility.getTimeHhmmssFormatValue gives,
     * or EMPTY when that call throws; doOK treats EMPTY as invalid input.
     */
    private String doGetTime(String time) {
        try {
            return BusinessUtility.getTimeHhmmssFormatValue(time);
        } catch (Exception ex) {
            LOG.error("error getting name", ex);
        }
        return EMPTY;
    }

    /**
     * Checks the form in a fixed order and, on the first failure, moves focus to that field and
     * returns without a message. It then normalises both times, parses the amounts and asks the
     * web service to issue a voucher, and shows the new voucher id on success.
     */
    private void doOK() {
        String vipId = getVipId();
        String svId = voucherIdTextField.getText();
        String newRemark = remarkTextArea.getText();

        String totalAmtStr = totalAmtTextField.getText();
        String discountStr = discountTextField.getText();
        Date startDate = startDateDatePicker.getDate();
        Date endDate = endDateDatePicker.getDate();
        String startTime = startTimeTextField.getText();
        String endTime = endTimeTextField.getText();
        // Only checks that an id was entered; doOK does not check that the name lookup found a
        // member.
        if (vipId == null || vipId.trim().length() == 0) {
            vipIdTextField.requestFocusInWindow();
            return;
        }
        // The voucher id field is read-only and is filled only by a successful issue, so once a
        // voucher has been issued from this form, further Issue or Enter presses return here
        // without sending another request.
        if (svId != null && svId.length() != 0) {
            return;
        }
        // The total amount and discount are empty when no stage is selected, because
        // selectStageChanged cleared them or never filled them.
        if (totalAmtStr == null || totalAmtStr.length() == 0) {
            totalAmtTextField.requestFocusInWindow();
            return;
        }
        if (discountStr == null || discountStr.length() == 0) {
            discountTextField.requestFocusInWindow();
            return;
        }
        // Each normalised time is written back into its field so that the user sees the exact
        // value that will be sent.
        String smoothTime = doGetTime(startTime);
        if (smoothTime == null || smoothTime.isEmpty()) {
            startTimeTextField.requestFocusInWindow();
            return;
        } else {
            startTimeTextField.setText(smoothTime);
            startTime = smoothTime;
        }
        smoothTime = doGetTime(endTime);
        if (smoothTime == null || smoothTime.isEmpty()) {
            endTimeTextField.requestFocusInWindow();
            return;
        } else {
            endTimeTextField.setText(smoothTime);
            endTime = smoothTime;
        }
        // Removes the grouping commas that the amount format may add, so "1,234.50" parses as
        // 1234.50.
        BigDecimal totalAmt = new BigDecimal(totalAmtStr.replaceAll(",", ""));
        BigDecimal discount = new BigDecimal(discountStr.replaceAll(",", ""));
        // Builds KEY^=^value pairs joined by ^. The remark is always included, even when empty,
        // and each date only when it is set; both time pairs are always present here because the
        // times passed the checks above. For svtype S1, VIP V9, an empty remark, no dates, default
        // times, total 100 and discount 5, the string is
        // SVTYPE_ID^=^S1^VIP_ID^=^V9^REMARK^=^^START_TIME^=^00:00:00^END_TIME^=^23:59:59^TOTAL_AMT^=^100^DISCOUNT^=^5.
        String params = "SVTYPE_ID^=^" + svtypeId + "^VIP_ID^=^" + vipId + "^REMARK^=^" + newRemark + ((startDate == null) ? "" : ("^START_DATE^=^" + yyyyMMddSimpleDateFormat.format(startDate))) + ((endDate == null) ? "" : ("^END_DATE^=^" + yyyyMMddSimpleDateFormat.format(endDate))) + ((startTime != null && startTime.length() != 0) ? "^START_TIME^=^" + startTime : "") + ((endTime != null && endTime.length() != 0) ? "^END_TIME^=^" + endTime : "") + "^TOTAL_AMT^=^" + totalAmt + "^DISCOUNT^=^" + discount;
        // The request is identified by SVTYPE, ACTION and GETSVID and is sent with the shared
        // charset, the site number and the logged-in user's id.
        ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeDocumentLogic(EpbSharedObjects.getCharset(), EpbSharedObjects.getSiteNum(), "0", "NULL", applicationHome.getUserId(), "SVTYPE", "ACTION", "GETSVID", params, null, null);
        // A null result means no usable reply came from the service, so a fixed bundle message is
        // shown and the form is left as it was.
        if (returnValueManager == null) {
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), "", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // Any message id other than OK is shown through the formatter, and the voucher id field
        // stays empty, so the user can correct the form and try again.
        if (!OK.equals(returnValueManager.getMsgID())) {
            EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
            return;
        }
        // On success, the message text is the new voucher id; putting it into the field also
        // blocks further issues through the check on svId above.
        voucherIdTextField.setText(returnValueManager.getMsg());
        JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), "", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Clears only the discount map before the framework disposes the container; the name map and
     * the form fields are left as they are.
     */
    private void doCancel() {
        cancelled = true;
        totalAmtToDiscountMapping.clear();
        super.cleanUpAndDisposeContainer();
    }

    /**
     * Creates and lays out the widgets. The label texts set here are replaced by bundle strings in
     * postInit, and the button texts are replaced by the action names when postInit calls
     * setAction.
     */
    @SuppressWarnings(value = {"unchecked", "rawtypes"})
    private void initComponents() {

        dummyLabel1 = new JLabel();
        dummyLabel2 = new JLabel();
        vipIdLabel = new JLabel();
        vipIdTextField = new JTextField();
        vipNameTextField = new JTextField();
        selectVipIdButton = new JButton();
        startDateDatePicker = new JXDatePicker();
        startDateLabel = new JLabel();
        startTimeLabel = new JLabel();
        startTimeTextField = new JTextField();
        endDateLabel = new JLabel();
        endDateDatePicker = new JXDatePicker();
        endTimeLabel = new JLabel();
        endTimeTextField = new JTextField();
        stageComboBox = new GeneralSystemConstantComboBox();
        stageLabel = new JLabel();
        totalAmtLabel = new JLabel();
        totalAmtTextField = new JTextField();
        discountLabel = new JLabel();
        discountTextField = new JTextField();
        remarkLabel = new JLabel();
        remarkScrollPane = new JScrollPane();
        remarkTextArea = new JTextArea();
        voucherIdLabel = new JLabel();
        voucherIdTextField = new JTextField();
        issueButton = new JButton();
        exitButton = new JButton();

        vipIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        vipIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        vipIdLabel.setText("Vip ID:");
        vipIdLabel.setMaximumSize(new Dimension(120, 23));
        vipIdLabel.setMinimumSize(new Dimension(120, 23));
        vipIdLabel.setName("vslIdLabel");
        vipIdLabel.setPreferredSize(new Dimension(120, 23));

        vipIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        vipIdTextField.setName("deptIdTextField");

        vipNameTextField.setEditable(false);
        vipNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        vipNameTextField.setMinimumSize(new Dimension(6, 23));
        vipNameTextField.setName("accIdTextField");
        vipNameTextField.setPreferredSize(new Dimension(6, 23));

        selectVipIdButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/svtype/resource/find16_2.png")));
        selectVipIdButton.setFocusPainted(false);
        selectVipIdButton.setFocusable(false);
        // Keeps the button showing only its icon once postInit assigns selectVipIdAction to it.
        selectVipIdButton.setHideActionText(true);
        selectVipIdButton.setOpaque(false);

        startDateDatePicker.setFont(new Font("SansSerif", Font.PLAIN, 12));
        startDateDatePicker.setName("cancelDateDatePicker");

        startDateLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        startDateLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        startDateLabel.setText("Start Date:");
        startDateLabel.setMaximumSize(new Dimension(120, 23));
        startDateLabel.setMinimumSize(new Dimension(120, 23));
        startDateLabel.setName("cancelDateLabel");
        startDateLabel.setPreferredSize(new Dimension(120, 23));

        startTimeLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        startTimeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        startTimeLabel.setText("Start Time:");
        startTimeLabel.setMaximumSize(new Dimension(120, 23));
        startTimeLabel.setMinimumSize(new Dimension(120, 23));
        startTimeLabel.setName("vslIdLabel");
        startTimeLabel.setPreferredSize(new Dimension(120, 23));

        startTimeTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        startTimeTextField.setName("deptIdTextField");

        endDateLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        endDateLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        endDateLabel.setText("End Date:");
        endDateLabel.setMaximumSize(new Dimension(120, 23));
        endDateLabel.setMinimumSize(new Dimension(120, 23));
        endDateLabel.setName("cancelDateLabel");
        endDateLabel.setPreferredSize(new Dimension(120, 23));

        endDateDatePicker.setFont(new Font("SansSerif", Font.PLAIN, 12));
        endDateDatePicker.setName("cancelDateDatePicker");

        endTimeLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        endTimeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        endTimeLabel.setText("End Time:");
        endTimeLabel.setMaximumSize(new Dimension(120, 23));
        endTimeLabel.setMinimumSize(new Dimension(120, 23));
        endTimeLabel.setName("vslIdLabel");
        endTimeLabel.setPreferredSize(new Dimension(120, 23));

        endTimeTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        endTimeTextField.setName("deptIdTextField");

        // Editable, so text can be typed into the stage box; only names found in
        // nameToTotalAmtMapping produce amounts.
        stageComboBox.setEditable(true);
        stageComboBox.setFont(new Font("SansSerif", Font.BOLD, 12));
        stageComboBox.setSpecifiedColName("TAX_TYPE");
        stageComboBox.setSpecifiedTableName("EP_TAX");

        stageLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        stageLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        stageLabel.setText("Stage:");
        stageLabel.setMaximumSize(new Dimension(120, 23));
        stageLabel.setMinimumSize(new Dimension(120, 23));
        stageLabel.setName("cancelFlgLabel");
        stageLabel.setPreferredSize(new Dimension(120, 23));

        totalAmtLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        totalAmtLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        totalAmtLabel.setText("Total Amt:");
        totalAmtLabel.setMaximumSize(new Dimension(120, 23));
        totalAmtLabel.setMinimumSize(new Dimension(120, 23));
        totalAmtLabel.setName("vslIdLabel");
        totalAmtLabel.setPreferredSize(new Dimension(120, 23));

        // Read-only: the total amount comes only from the selected stage, through
        // selectStageChanged.
        totalAmtTextField.setEditable(false);
        totalAmtTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        totalAmtTextField.setName("deptIdTextField");

        discountLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        discountLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        discountLabel.setText("Disount:");
        discountLabel.setMaximumSize(new Dimension(120, 23));
        discountLabel.setMinimumSize(new Dimension(120, 23));
        discountLabel.setName("vslIdLabel");
        discountLabel.setPreferredSize(new Dimension(120, 23));

        // Read-only: the discount comes only from the selected stage, through selectStageChanged.
        discountTextField.setEditable(false);
        discountTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        discountTextField.setName("deptIdTextField");

        remarkLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        remarkLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        remarkLabel.setText("Remarks:");
        remarkLabel.setName("remarkLabel");

        remarkScrollPane.setName("remarkScrollPane");

        remarkTextArea.setColumns(20);
        remarkTextArea.setFont(new Font("SansSerif", Font.PLAIN, 12));
        remarkTextArea.setRows(3);
        remarkTextArea.setName("remarkTextArea");
        remarkScrollPane.setViewportView(remarkTextArea);

        voucherIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        voucherIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        voucherIdLabel.setText("Voucher ID:");
        voucherIdLabel.setMaximumSize(new Dimension(120, 23));
        voucherIdLabel.setMinimumSize(new Dimension(120, 23));
        voucherIdLabel.setName("vslIdLabel");
        voucherIdLabel.setPreferredSize(new Dimension(120, 23));

        // Read-only: the voucher id is filled only by a successful GETSVID reply in doOK.
        voucherIdTextField.setEditable(false);
        voucherIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        voucherIdTextField.setName("deptIdTextField");

        issueButton.setText("Issue");

        exitButton.setText("Exit");

        // Horizontally, each label has a fixed width of 100 and its field stretches; the VIP row
        // splits into a 120-wide id field and a stretching name field, and the search button sits
        // to the right of the whole column. The two dummy labels span the full width as top and
        // bottom spacers.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup()
                .addComponent(dummyLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(dummyLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                .addComponent(stageLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(stageComboBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(layout.createSequentialGroup()
                .addComponent(endTimeLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(endTimeTextField))
                .addGroup(layout.createSequentialGroup()
                .addComponent(startTimeLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(startTimeTextField))
                .addGroup(layout.createSequentialGroup()
                .addComponent(discountLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(discountTextField))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(totalAmtLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(totalAmtTextField))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(endDateLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(endDateDatePicker, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(startDateLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(startDateDatePicker, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup()
                .addComponent(vipIdLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addComponent(remarkLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addComponent(voucherIdLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                .addComponent(issueButton, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(exitButton, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
                .addComponent(remarkScrollPane)
                .addComponent(voucherIdTextField)
                .addGroup(layout.createSequentialGroup()
                .addComponent(vipIdTextField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(vipNameTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))
                .addGap(2, 2, 2)
                .addComponent(selectVipIdButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
                );
        // Gives the Issue and Exit buttons the same width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{exitButton, issueButton});

        // Stacks the rows at a height of 23 each, in the order VIP, start date, start time, end
        // date, end time, stage, total, discount, remark (100 high), voucher id and buttons, with
        // 18-pixel gaps around the button row.
        layout.setVerticalGroup(
                layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                .addComponent(dummyLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(vipIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(vipIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(vipNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(selectVipIdButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(startDateDatePicker, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(startDateLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(startTimeTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(startTimeLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(endDateDatePicker, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(endDateLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(endTimeTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(endTimeLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(stageComboBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(stageLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(totalAmtTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(totalAmtLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(discountTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(discountLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup()
                .addComponent(remarkLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(remarkScrollPane, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(voucherIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(voucherIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(issueButton)
                .addComponent(exitButton))
                .addGap(18, 18, 18)
                .addComponent(dummyLabel2))
                );
        // Gives the Issue and Exit buttons the same height.
        layout.linkSize(SwingConstants.VERTICAL, new Component[]{exitButton, issueButton});

    }
    /**
     * Empty labels used only as top and bottom spacers in the layout.
     */
    private JLabel dummyLabel1;
    private JLabel dummyLabel2;
    public JLabel discountLabel;
    public JTextField discountTextField;
    public JXDatePicker endDateDatePicker;
    public JLabel endDateLabel;
    public JLabel endTimeLabel;
    public JTextField endTimeTextField;
    private JButton exitButton;
    private JButton issueButton;
    public JLabel remarkLabel;
    public JScrollPane remarkScrollPane;
    public JTextArea remarkTextArea;
    private JButton selectVipIdButton;
    public GeneralSystemConstantComboBox stageComboBox;
    public JLabel stageLabel;
    public JXDatePicker startDateDatePicker;
    public JLabel startDateLabel;
    public JLabel startTimeLabel;
    public JTextField startTimeTextField;
    public JLabel totalAmtLabel;
    public JTextField totalAmtTextField;
    public JLabel vipIdLabel;
    /**
     * Its document listener drives doGetVipName, and its text is what getVipId returns and doOK
     * sends.
     */
    public JTextField vipIdTextField;
    public JTextField vipNameTextField;
    public JLabel voucherIdLabel;
    /**
     * Besides showing the result, this field acts as the marker that stops doOK from issuing a
     * second voucher from the same form.
     */
    public JTextField voucherIdTextField;
    // End of variables declaration
}
