/* Stand-in for the maker's tools (EPB): the transfer action. It lists the rows of its source (the
 * template class, loaded by the source's DBT on the preloaded criteria that carry a value plus the
 * user's), lets the user choose rows through the selection control, and sends the transfer to the
 * maker's application server, which is a plain stand-in here: the request is kept (see
 * getTransferRequests) and answered positively. The subclasses' setup methods are asked when the
 * source is first listed. */
package com.solrolin.epbtls.framework.action;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.Calculator;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.framework.LOVBean;
import com.epb.framework.RendererDelegate;
import com.epb.framework.SecurityControl;
import com.epb.framework.SelectionControl;
import com.epb.framework.TransferAction;
import com.epb.framework.TransformSupport;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.framework.View;
import com.epb.persistence.DatabaseBufferingThread;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultTransferAction extends TransferAction {

    public DefaultTransferAction(View compoundView, Properties clientConfig, Class<?> templateClass, Class<? extends DatabaseBufferingThread> bufferingThreadClass, String srcAppCode, String appCode) {
        this(compoundView, null, clientConfig, templateClass, bufferingThreadClass, null, srcAppCode, appCode);
    }

    public DefaultTransferAction(View compoundView, Properties clientConfig, Class<?> templateClass, Class<? extends DatabaseBufferingThread> bufferingThreadClass, String transferValueFieldName, String srcAppCode, String appCode) {
        this(compoundView, null, clientConfig, templateClass, bufferingThreadClass, transferValueFieldName, srcAppCode, appCode);
    }

    // the last argument, a mode of the maker's transfer, changes nothing here
    public DefaultTransferAction(View compoundView, Properties clientConfig, Class<?> templateClass, Class<? extends DatabaseBufferingThread> bufferingThreadClass, String transferValueFieldName, String srcAppCode, String appCode, int transferMode) {
        this(compoundView, null, clientConfig, templateClass, bufferingThreadClass, transferValueFieldName, srcAppCode, appCode);
    }

    public DefaultTransferAction(View compoundView, Block block, Properties clientConfig, Class<?> templateClass, Class<? extends DatabaseBufferingThread> bufferingThreadClass, String srcAppCode, String appCode) {
        this(compoundView, block, clientConfig, templateClass, bufferingThreadClass, null, srcAppCode, appCode);
    }

    public DefaultTransferAction(View compoundView, Block block, Properties clientConfig, Class<?> templateClass, Class<? extends DatabaseBufferingThread> bufferingThreadClass, String transferValueFieldName, String srcAppCode, String appCode) {
        super.putValue(Action.NAME, "Transfer from " + srcAppCode);
        this.compoundView = compoundView;
        this.block = block;
        this.templateClass = templateClass;
        this.bufferingThreadClass = bufferingThreadClass;
        this.transferValueFieldName = transferValueFieldName;
        this.srcAppCode = srcAppCode;
        this.appCode = appCode;
    }

    // what the subclasses customise

    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        return Collections.emptySet();
    }

    public List<TransformSupport> setupTransformSupports() {
        return Collections.emptyList();
    }

    public Map<String, LOVBean> setupLOVBeans() {
        return Collections.emptyMap();
    }

    public List<Calculator> setupCalculators() {
        return Collections.emptyList();
    }

    public SelectionControl setupSelectionControl() {
        return null;
    }

    public SecurityControl setupSecurityControl() {
        return null;
    }

    public Map<String, RendererDelegate> setupRendererDelegates() {
        return Collections.emptyMap();
    }

    protected boolean allowAutoQuery() {
        return false;
    }

    // the transfer is offered for a document head in view
    public boolean furtherCheckEnabled(Object bean) {
        return bean != null;
    }

    // the session, the destination and the codes, as the source's loader and selection control ask for them

    public ApplicationHome getApplicationHome() {
        Document document = getDocument();
        return document == null ? null : ValueContextUtility.findApplicationHome(document.getValueContexts().toArray(new ValueContext[0]));
    }

    public Object getContextValue(String valueId) {
        Document document = getDocument();
        if ("destinationBean".equals(valueId)) {
            return document == null ? null : document.getMasterBlock().getSelectedRow();
        } else if ("destinationLineBean".equals(valueId)) {
            Block lineBlock = block != null && block.getParentBlock() != null ? block
                    : document == null || document.getMasterBlock().getSubBlocks().isEmpty() ? null : document.getMasterBlock().getSubBlocks().get(0);
            return lineBlock == null ? null : lineBlock.getSelectedRow();
        } else if ("srcAppCode".equals(valueId)) {
            return srcAppCode;
        } else if ("appCode".equals(valueId)) {
            return appCode;
        } else if ("transferValueFieldName".equals(valueId)) {
            return transferValueFieldName;
        }
        return null;
    }

    // the host's part: list, choose, transfer

    // the source block: its loader sees the session and this action among its value contexts
    public Block getSourceBlock() {
        if (sourceBlock == null) {
            sourceBlock = new Block(templateClass, bufferingThreadClass);
            sourceBlock.addValueContext(getApplicationHome());
            sourceBlock.addValueContext(this);
            for (TransformSupport transformSupport : nonNull(setupTransformSupports())) {
                sourceBlock.addTransformSupport(transformSupport);
            }
            for (Map.Entry<String, LOVBean> entry : nonNull(setupLOVBeans()).entrySet()) {
                sourceBlock.registerLOVBean(entry.getKey(), entry.getValue());
            }
            for (Calculator calculator : nonNull(setupCalculators())) {
                sourceBlock.addCalculator(calculator);
            }
            rendererDelegates = nonNull(setupRendererDelegates());
        }
        return sourceBlock;
    }

    // the criteria the user is offered (a preloaded item with a value is applied as it is)
    public List<CriteriaItem> getPreloadedCriteriaItems() {
        Set<CriteriaItem> items = setupPreloadedCriteriaItems();
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    // lists the source rows for the preloaded criteria with values and the given ones; rows that the
    // selection control finds already chosen start chosen
    public List<Object> query(CriteriaItem... criteriaItems) {
        Block source = getSourceBlock();
        Object destinationBean = getContextValue("destinationBean");
        Object destinationLineBean = getContextValue("destinationLineBean");
        if (destinationBean != lastDestinationBean || destinationLineBean != lastDestinationLineBean) {
            // the selection control is set up for the document and line in view
            if (selectionControl != null) {
                selectionControl.cleanup();
            }
            selectionControl = setupSelectionControl();
            lastDestinationBean = destinationBean;
            lastDestinationLineBean = destinationLineBean;
        }
        List<CriteriaItem> items = new ArrayList<>();
        for (CriteriaItem item : getPreloadedCriteriaItems()) {
            if (item.getFieldName() == null || item.getValue() != null && !"".equals(item.getValue())) {
                items.add(item);
            }
        }
        Collections.addAll(items, criteriaItems);
        List<Object> rows = source.load(items.toArray(new CriteriaItem[0]));
        selectedRows.clear();
        if (selectionControl != null) {
            selectionControl.reset(source.getValueContexts());
            for (Object row : rows) {
                if (selectionControl.recoverSelectionAndUpdateBean(row, source.getValueContexts())) {
                    selectedRows.add(row);
                }
            }
        }
        return rows;
    }

    public boolean select(Object row) {
        ValueContext[] valueContexts = getSourceBlock().getValueContexts();
        if (selectedRows.contains(row) || selectionControl != null && !selectionControl.isSelectAllowed(row, valueContexts)) {
            return false;
        }
        selectedRows.add(row);
        if (selectionControl != null) {
            selectionControl.postUpdateSelectedBean(row, valueContexts);
        }
        return true;
    }

    public boolean deselect(Object row) {
        ValueContext[] valueContexts = getSourceBlock().getValueContexts();
        if (!selectedRows.contains(row) || selectionControl != null && !selectionControl.isDeselectAllowed(row, valueContexts)) {
            return false;
        }
        selectedRows.remove(row);
        if (selectionControl != null) {
            selectionControl.postUpdateDeselectedBean(row, valueContexts);
        }
        return true;
    }

    public List<Object> getSelectedRows() {
        return selectedRows;
    }

    // sends the chosen rows to the application server (a stand-in: the request is kept and answered positively)
    public boolean transfer() {
        Object destinationBean = getContextValue("destinationBean");
        if (!furtherCheckEnabled(destinationBean) || selectedRows.isEmpty()) {
            return false;
        }
        try {
            Map<String, Object> request = new LinkedHashMap<>();
            request.put("appCode", appCode);
            request.put("srcAppCode", srcAppCode);
            request.put("destinationRecKey", PropertyUtils.getProperty(destinationBean, "recKey"));
            if (block != null && block.getParentBlock() != null && getContextValue("destinationLineBean") != null) {
                // an action on a line block transfers into the selected line
                request.put("destinationLineRecKey", PropertyUtils.getProperty(getContextValue("destinationLineBean"), "recKey"));
            }
            List<Object> srcRecKeys = new ArrayList<>();
            List<Object> values = new ArrayList<>();
            for (Object row : selectedRows) {
                srcRecKeys.add(PropertyUtils.isReadable(row, "recKey") ? PropertyUtils.getProperty(row, "recKey") : null);
                values.add(transferValueFieldName == null ? null : PropertyUtils.getProperty(row, transferValueFieldName));
            }
            request.put("srcRecKeys", srcRecKeys);
            request.put("transferValues", values);
            synchronized (TRANSFER_REQUESTS) {
                TRANSFER_REQUESTS.add(request);
            }
            LOG.info("transfer sent to the application server (stand-in): " + request);
            return true;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // the transfers sent to the application server stand-in
    public static List<Map<String, Object>> getTransferRequests() {
        synchronized (TRANSFER_REQUESTS) {
            return new ArrayList<>(TRANSFER_REQUESTS);
        }
    }

    public void actionPerformed(ActionEvent e) {
        Object destinationBean = getContextValue("destinationBean");
        if (!furtherCheckEnabled(destinationBean)) {
            compoundView.showMessage("There is no document to transfer into");
            return;
        }
        if (GraphicsEnvironment.isHeadless()) {
            LOG.info(getValue(Action.NAME) + ": " + query().size() + " rows");
            return;
        }
        View.showDialog(new TransferView(), String.valueOf(getValue(Action.NAME)));
        if (compoundView instanceof CompoundView) {
            ((CompoundView) compoundView).refresh();
        }
    }

    public void cleanup() {
        if (selectionControl != null) {
            selectionControl.cleanup();
        }
        selectedRows.clear();
    }

    private Document getDocument() {
        return compoundView instanceof CompoundView ? ((CompoundView) compoundView).getDocument() : null;
    }

    private static <T> List<T> nonNull(List<T> list) {
        return list == null ? Collections.emptyList() : list;
    }

    private static <K, V> Map<K, V> nonNull(Map<K, V> map) {
        return map == null ? Collections.emptyMap() : map;
    }

    // the dialog: criteria, the source rows with a chosen column, Query, Transfer and Close
    private class TransferView extends View {

        TransferView() {
            setLayout(new BorderLayout());
            Block source = getSourceBlock();
            JPanel criteriaPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            Map<CriteriaItem, JTextField> fields = new LinkedHashMap<>();
            for (CriteriaItem item : getPreloadedCriteriaItems()) {
                if (item.getFieldName() != null && item.getValue() == null) {
                    JTextField field = new JTextField(8);
                    criteriaPanel.add(new JLabel(item.getFieldName()));
                    criteriaPanel.add(field);
                    fields.put(item, field);
                }
            }
            List<String> fieldNames = source.getFieldNames();
            AbstractTableModel model = new AbstractTableModel() {
                public int getRowCount() {
                    return rows.size();
                }

                public int getColumnCount() {
                    return 1 + fieldNames.size() + source.getTransformSupports().size();
                }

                public String getColumnName(int column) {
                    return column == 0 ? "chosen" : View.columnName(source, fieldNames, column - 1);
                }

                public Class<?> getColumnClass(int column) {
                    return column == 0 ? Boolean.class : Object.class;
                }

                public boolean isCellEditable(int row, int column) {
                    return column == 0;
                }

                public Object getValueAt(int row, int column) {
                    Object bean = rows.get(row);
                    if (column == 0) {
                        return selectedRows.contains(bean);
                    } else if (column > fieldNames.size()) {
                        return source.getTransformSupports().get(column - 1 - fieldNames.size()).transform(bean);
                    }
                    try {
                        Object value = PropertyUtils.getProperty(bean, fieldNames.get(column - 1));
                        RendererDelegate delegate = rendererDelegates.get(fieldNames.get(column - 1));
                        return delegate == null ? value : delegate.toDisplayValue(bean, value);
                    } catch (ReflectiveOperationException ex) {
                        return null;
                    }
                }

                public void setValueAt(Object value, int row, int column) {
                    if (Boolean.TRUE.equals(value)) {
                        select(rows.get(row));
                    } else {
                        deselect(rows.get(row));
                    }
                    fireTableDataChanged();
                }
            };
            JTable table = new JTable(model);
            table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            JButton queryButton = new JButton("Query");
            queryButton.addActionListener(event -> {
                List<CriteriaItem> items = new ArrayList<>();
                fields.forEach((item, field) -> {
                    String text = field.getText().trim();
                    if (!text.isEmpty()) {
                        CriteriaItem criteriaItem = new CriteriaItem(item.getFieldName(), item.getValueClass());
                        criteriaItem.setKeyWord(item.getKeyWord());
                        criteriaItem.setValue(item.getKeyWord().trim().equalsIgnoreCase("LIKE") && !text.contains("%") ? "%" + text + "%" : text);
                        items.add(criteriaItem);
                    }
                });
                rows = query(items.toArray(new CriteriaItem[0]));
                model.fireTableDataChanged();
            });
            criteriaPanel.add(queryButton);
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            JButton transferButton = new JButton("Transfer");
            transferButton.addActionListener(event -> {
                if (transfer()) {
                    showMessage("Transferred " + selectedRows.size() + " rows");
                    cleanUpAndDisposeContainer();
                } else {
                    showMessage("Choose the rows to transfer");
                }
            });
            JButton closeButton = new JButton("Close");
            closeButton.addActionListener(event -> cleanUpAndDisposeContainer());
            buttons.add(transferButton);
            buttons.add(closeButton);
            add(criteriaPanel, BorderLayout.NORTH);
            add(new JScrollPane(table), BorderLayout.CENTER);
            add(buttons, BorderLayout.SOUTH);
            setPreferredSize(new java.awt.Dimension(900, 500));
            if (allowAutoQuery()) {
                rows = query();
            }
        }

        private List<Object> rows = new ArrayList<>();
    }

    private static final Log LOG = LogFactory.getLog(DefaultTransferAction.class);
    private static final List<Map<String, Object>> TRANSFER_REQUESTS = new ArrayList<>();
    private final View compoundView;
    private final Block block;
    private final Class<?> templateClass;
    private final Class<? extends DatabaseBufferingThread> bufferingThreadClass;
    private final String transferValueFieldName;
    private final String srcAppCode;
    private final String appCode;
    private final List<Object> selectedRows = new ArrayList<>();
    private Block sourceBlock;
    private Object lastDestinationBean;
    private Object lastDestinationLineBean;
    private SelectionControl selectionControl;
    private Map<String, RendererDelegate> rendererDelegates = Collections.emptyMap();
}
