/* Stand-in for the maker's framework (EPB): one kind of record in an application, with its
 * plug-ins, and the host's part of their life. newRecord, editField and load are what the view
 * and the tests call; the rows of a sub-block are kept per row of its parent block. */
package com.epb.framework;

import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;

import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;

public class Block {

    // the loader: a DatabaseBufferingThread (its SQL is run) or a BufferingThread (it delivers the rows itself)
    public Block(Class<?> templateClass, Class<?> bufferingThreadClass) {
        this.templateClass = templateClass;
        this.bufferingThreadClass = bufferingThreadClass;
    }

    // registrations made by the applications

    public void addSubBlock(Block subBlock) {
        subBlocks.add(subBlock);
        subBlock.parentBlock = this;
    }

    public void setDefaultsApplier(DefaultsApplier defaultsApplier) { this.defaultsApplier = defaultsApplier; }
    public void addTransformSupport(TransformSupport transformSupport) { transformSupports.add(transformSupport); }
    public void setupTransformSupportPool(Object transformSupportPool) { this.transformSupportPool = transformSupportPool; }
    public void registerLOVBean(String fieldName, LOVBean lovBean) { lovBeans.put(fieldName, lovBean); }
    public void registerReadOnlyFieldName(String fieldName) { readOnlyFieldNames.add(fieldName); }
    public void addValidator(Validator validator) { validators.add(validator); }
    public void addAutomator(Automator automator) { automators.add(automator); }
    public void addCalculator(Calculator calculator) { calculators.add(calculator); }
    public void registerFormGroup(String groupName, String caption) { formGroups.put(groupName, caption); }
    public void registerFormPair(String firstFieldName, String secondFieldName) { formPairs.put(firstFieldName, secondFieldName); }
    // the fields an enquiry shows first
    public void registerDefaultHints(String[] fieldNames) { defaultHints = fieldNames; }
    public String[] getDefaultHints() { return defaultHints; }
    public void addValueContext(ValueContext valueContext) { valueContexts.add(valueContext); }
    public void addToolTipSwitch(Object toolTipSwitch) { toolTipSwitches.add(toolTipSwitch); }
    public List<Object> getToolTipSwitches() { return toolTipSwitches; }
    public void setDuplicateResetter(DuplicateResetter duplicateResetter) { this.duplicateResetter = duplicateResetter; }
    public void setIndicationSwitch(IndicationSwitch indicationSwitch) { this.indicationSwitch = indicationSwitch; }
    public IndicationSwitch getIndicationSwitch() { return indicationSwitch; }

    public Class<?> getTemplateClass() { return templateClass; }
    public Block getParentBlock() { return parentBlock; }
    public List<Block> getSubBlocks() { return subBlocks; }
    public List<Validator> getValidators() { return validators; }
    public List<Automator> getAutomators() { return automators; }
    public List<Calculator> getCalculators() { return calculators; }
    public List<TransformSupport> getTransformSupports() {
        for (TransformSupport transformSupport : transformSupports) {
            if (initialized.add(transformSupport)) {
                transformSupport.initialize(getValueContexts());
            }
        }
        return transformSupports;
    }
    public Map<String, LOVBean> getLOVBeans() { return lovBeans; }
    public Object getTransformSupportPool() { return transformSupportPool; }
    public Map<String, String> getFormGroups() { return formGroups; }
    public Document getDocument() { return parentBlock == null ? document : parentBlock.getDocument(); }

    void setDocument(Document document) { this.document = document; }

    public boolean isReadOnlyField(String fieldName) {
        return readOnlyFieldNames.contains(fieldName);
    }

    public ValueContext[] getValueContexts() {
        List<ValueContext> all = new ArrayList<>();
        if (getDocument() != null) {
            all.addAll(getDocument().getValueContexts());
        }
        all.addAll(valueContexts);
        // the selected row of each enclosing block, named after its template class
        for (Block block = parentBlock; block != null; block = block.parentBlock) {
            all.add(block.getSelectedRowValueContext());
        }
        // a block made on its own (by an action) runs in the home of the application in front
        if (ValueContextUtility.findApplicationHome(all.toArray(new ValueContext[0])) == null && ApplicationHome.getRunning() != null) {
            all.add(ApplicationHome.getRunning());
        }
        return all.toArray(new ValueContext[0]);
    }

    // the contexts that an automator or validator of the row sees: the block's, then the row's own
    private ValueContext[] getValueContexts(Object row) {
        List<ValueContext> all = new ArrayList<>(java.util.Arrays.asList(getValueContexts()));
        all.add(rowValueContext(() -> row));
        return all.toArray(new ValueContext[0]);
    }

    // a context that reads the fields of the block's row selected at the time of asking
    private ValueContext getSelectedRowValueContext() {
        if (selectedRowValueContext == null) {
            selectedRowValueContext = rowValueContext(this::getSelectedRow);
        }
        return selectedRowValueContext;
    }

    // a context named after the template class: the fields of a row, and under ROWS the rows kept with it
    private ValueContext rowValueContext(java.util.function.Supplier<Object> rowSupplier) {
        return new ValueContext() {
            public String getConextName() {
                return templateClass.getName();
            }

            public Object getContextValue(String valueId) {
                Object row = rowSupplier.get();
                try {
                    return row == null ? null : ROWS.equals(valueId) ? rowsWith(row)
                            : !PropertyUtils.isReadable(row, valueId) ? null : PropertyUtils.getProperty(row, valueId);
                } catch (ReflectiveOperationException ex) {
                    return null;
                }
            }
        };
    }

    // the rows kept under the same parent row as the row
    private List<Object> rowsWith(Object row) {
        for (List<Object> rows : rowsByParent.values()) {
            for (Object each : rows) {
                if (each == row) {
                    return rows;
                }
            }
        }
        return Collections.singletonList(row);
    }

    // the field names of the template class in their declared order, as the view shows them
    public List<String> getFieldNames() {
        List<String> writable = new ArrayList<>();
        for (PropertyDescriptor descriptor : PropertyUtils.getPropertyDescriptors(templateClass)) {
            if (descriptor.getWriteMethod() != null) {
                writable.add(descriptor.getName());
            }
        }
        List<String> names = new ArrayList<>();
        // the fields a template inherits (ForecastBean extends Stkqty) come first
        List<Class<?>> classes = new ArrayList<>();
        for (Class<?> type = templateClass; type != null && type != Object.class; type = type.getSuperclass()) {
            classes.add(0, type);
        }
        for (Class<?> type : classes) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                if (writable.contains(field.getName()) && !names.contains(field.getName())) {
                    names.add(field.getName());
                }
            }
        }
        return names;
    }

    // the rows: of the document for the head block, of the selected parent row for a sub-block

    public List<Object> getRows() {
        Object parentRow = parentBlock == null ? ROOT : parentBlock.getSelectedRow();
        if (parentRow == null) {
            return Collections.emptyList();
        }
        List<Object> rows = rowsByParent.get(parentRow);
        if (rows == null) {
            rows = parentBlock != null && parentBlock.isNew(parentRow) ? new ArrayList<>()
                    : fetch(parentBlock != null && bufferingThreadClass == null ? linkCriteriaOf(parentRow) : criteriaOf(parentRow));
            rowsByParent.put(parentRow, rows);
            recalculate(rows);
        }
        return rows;
    }

    public Object getSelectedRow() {
        List<Object> rows = getRows();
        for (Object row : rows) {
            if (row == selectedRow) {
                return row;
            }
        }
        return rows.isEmpty() ? null : rows.get(0);
    }

    public void select(Object row) {
        selectedRow = row;
    }

    // a new record: the template class is instantiated, keyed, linked to its parent, and the defaults applier fills it
    public Object newRecord() {
        List<Object> rows = getRows();
        if (parentBlock != null && parentBlock.getSelectedRow() == null) {
            throw new IllegalStateException("no " + parentBlock.getTemplateClass().getSimpleName() + " is selected");
        }
        try {
            Object bean = templateClass.getDeclaredConstructor().newInstance();
            setIfPresent(bean, "recKey", BigDecimal.valueOf(--lastTemporaryKey));
            if (parentBlock != null) {
                setIfPresent(bean, "masRecKey", PropertyUtils.getProperty(parentBlock.getSelectedRow(), "recKey"));
                for (String linkField : masterLinkFields()) {
                    setIfPresent(bean, linkField, PropertyUtils.getProperty(parentBlock.getSelectedRow(), linkField));
                }
                Block root = parentBlock;
                while (root.parentBlock != null) {
                    root = root.parentBlock;
                }
                setIfPresent(bean, "mainRecKey", PropertyUtils.getProperty(root.getSelectedRow(), "recKey"));
            }
            recalculate(rows);
            if (defaultsApplier != null) {
                defaultsApplier.initialize(getValueContexts());
                try {
                    defaultsApplier.applyDefaults(bean, getValueContexts());
                } finally {
                    defaultsApplier.cleanup();
                }
            }
            rows.add(bean);
            changed.add(bean);
            selectedRow = bean;
            recalculate(rows);
            return bean;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // a duplicate: a new record with the fields of the row, a new temporary key, and the duplicate resetter's
    // clearing; a field left empty keeps the value that the new record's defaults gave it
    public Object duplicateRecord(Object row) {
        Object bean = newRecord();
        Map<String, Object> defaults = new LinkedHashMap<>();
        try {
            Object recKey = PropertyUtils.isReadable(bean, "recKey") ? PropertyUtils.getProperty(bean, "recKey") : null;
            for (PropertyDescriptor descriptor : PropertyUtils.getPropertyDescriptors(row)) {
                if (descriptor.getReadMethod() != null && descriptor.getWriteMethod() != null && !"recKey".equals(descriptor.getName())
                        && !"masRecKey".equals(descriptor.getName()) && !"mainRecKey".equals(descriptor.getName())) {
                    defaults.put(descriptor.getName(), PropertyUtils.getProperty(bean, descriptor.getName()));
                    PropertyUtils.setProperty(bean, descriptor.getName(), PropertyUtils.getProperty(row, descriptor.getName()));
                }
            }
            setIfPresent(bean, "recKey", recKey);
            if (duplicateResetter != null) {
                duplicateResetter.initialize(getValueContexts());
                try {
                    duplicateResetter.resetDuplicate(bean, getValueContexts());
                } finally {
                    duplicateResetter.cleanup();
                }
            }
            for (Map.Entry<String, Object> entry : defaults.entrySet()) {
                if (entry.getValue() != null && PropertyUtils.getProperty(bean, entry.getKey()) == null) {
                    PropertyUtils.setProperty(bean, entry.getKey(), entry.getValue());
                }
            }
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        recalculate(getRows());
        return bean;
    }

    // an edited field: the property is set, then each automator of that source field runs, then the calculators
    public void editField(Object bean, String fieldName, Object value) {
        Object oldValue;
        try {
            oldValue = PropertyUtils.getProperty(bean, fieldName);
            PropertyUtils.setProperty(bean, fieldName, com.epb.persistence.EntityPersistence.convert(
                    "".equals(value) ? null : value, PropertyUtils.getPropertyType(bean, fieldName)));
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException(fieldName, ex);
        }
        changed.add(bean);
        try {
            for (Automator automator : automators) {
                if (fieldName.equals(automator.getSourceFieldName())) {
                    automator.initialize(getValueContexts());
                    try {
                        automator.action(bean, getValueContexts(bean));
                    } finally {
                        automator.cleanup();
                    }
                }
            }
        } catch (RuntimeException ex) {
            // a value that an automator refuses leaves the field as it was
            try {
                PropertyUtils.setProperty(bean, fieldName, oldValue);
            } catch (ReflectiveOperationException ignored) {
            }
            throw ex;
        }
        recalculate(getRows());
    }

    public boolean isUpdateFieldAllowed(Object bean, String fieldName) {
        SecurityControl securityControl = getDocument() == null ? null : getDocument().getSecurityControl();
        return !isReadOnlyField(fieldName) && (securityControl == null || securityControl.isUpdateFieldAllowed(this, bean, fieldName));
    }

    // loading: the rows that the block's loader finds for the criteria replace the rows shown
    public List<Object> load(CriteriaItem[] criteriaItems) {
        List<Object> rows = fetch(criteriaItems);
        Object parentRow = parentBlock == null ? ROOT : parentBlock.getSelectedRow();
        clearBelow();
        rowsByParent.put(parentRow, rows);
        selectedRow = null;
        recalculate(rows);
        return rows;
    }

    public List<Validation> validate(Object bean) {
        List<Validation> failures = new ArrayList<>();
        for (Validator validator : validators) {
            validator.initialize(getValueContexts());
            Validation validation;
            try {
                validation = validator.validate(bean, getValueContexts(bean));
            } finally {
                validator.cleanup();
            }
            if (validation != null && validation.getResultLevel() != 0) {
                failures.add(validation);
                if (validator.suspendOthersWhenFail()) {
                    break;
                }
            }
        }
        return failures;
    }

    List<Object> getRowsOf(Object parentRow) {
        List<Object> rows = rowsByParent.get(parentRow == null ? ROOT : parentRow);
        return rows == null ? Collections.emptyList() : rows;
    }

    // rows added or edited since they were loaded or saved, here or in a sub-block
    public boolean hasChanges() {
        if (!changed.isEmpty()) {
            return true;
        }
        for (Block subBlock : subBlocks) {
            if (subBlock.hasChanges()) {
                return true;
            }
        }
        return false;
    }

    void markSaved(Object row) {
        saved.put(row, Boolean.TRUE);
        changed.remove(row);
    }

    boolean isNew(Object row) {
        return !saved.containsKey(row);
    }

    private void clearBelow() {
        rowsByParent.clear();
        changed.clear();
        for (Block subBlock : subBlocks) {
            subBlock.clearBelow();
        }
    }

    // the rows that the block's loader finds for the criteria, leaving the rows shown as they are
    List<Object> find(CriteriaItem[] criteriaItems) {
        return fetch(criteriaItems);
    }

    private List<Object> fetch(CriteriaItem[] criteriaItems) {
        try {
            List<Object> rows;
            if (bufferingThreadClass != null && BufferingThread.class.isAssignableFrom(bufferingThreadClass)) {
                BufferingThread loader = (BufferingThread) bufferingThreadClass.getConstructor(Block.class).newInstance(this);
                rows = loader.load(criteriaItems, new String[0]);
            } else {
                DatabaseBufferingThread loader = bufferingThreadClass == null ? new DefaultBufferingThread(this)
                        : (DatabaseBufferingThread) bufferingThreadClass.getConstructor(Block.class).newInstance(this);
                rows = loader.load(criteriaItems, new String[0]);
            }
            for (Object row : rows) {
                saved.put(row, Boolean.TRUE);
            }
            return rows;
        } catch (Exception ex) {
            throw new IllegalStateException("cannot load " + templateClass.getSimpleName(), ex);
        }
    }

    // a sub-block is loaded on the fields of its parent's selected row
    private static CriteriaItem[] criteriaOf(Object parentRow) {
        List<CriteriaItem> items = new ArrayList<>();
        for (PropertyDescriptor descriptor : PropertyUtils.getPropertyDescriptors(parentRow)) {
            try {
                Object value = descriptor.getReadMethod() == null || "class".equals(descriptor.getName()) ? null : PropertyUtils.getProperty(parentRow, descriptor.getName());
                if (value != null) {
                    CriteriaItem item = new CriteriaItem(descriptor.getName(), descriptor.getPropertyType());
                    item.setValue(value);
                    items.add(item);
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return items.toArray(new CriteriaItem[0]);
    }

    // what the default loader of a sub-block finds its rows by: masRecKey, else the code the master links by
    private CriteriaItem[] linkCriteriaOf(Object parentRow) {
        String linkField = getDocument() instanceof Master ? Master.linkFieldOf(parentBlock.getTemplateClass()) : null;
        for (String[] link : new String[][]{{"masRecKey", "recKey"}, {linkField, linkField}}) {
            try {
                if (link[0] != null && PropertyUtils.isWriteable(templateClass.getDeclaredConstructor().newInstance(), link[0])) {
                    CriteriaItem item = new CriteriaItem(link[0], PropertyUtils.getPropertyType(parentRow, link[1]));
                    item.setValue(PropertyUtils.getProperty(parentRow, link[1]));
                    return new CriteriaItem[]{item};
                }
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return criteriaOf(parentRow);
    }

    // in a master file, the codes that a detail row shares with its record (stkId of an item)
    private List<String> masterLinkFields() {
        return getDocument() instanceof Master ? Master.linkFieldsOf(parentBlock.getTemplateClass(), templateClass) : Collections.emptyList();
    }

    private void recalculate(List<Object> rows) {
        for (Calculator calculator : calculators) {
            calculator.recalculate(rows);
        }
    }

    static void setIfPresent(Object bean, String fieldName, Object value) throws ReflectiveOperationException {
        if (PropertyUtils.isWriteable(bean, fieldName)) {
            PropertyUtils.setProperty(bean, fieldName, com.epb.persistence.EntityPersistence.convert(value, PropertyUtils.getPropertyType(bean, fieldName)));
        }
    }

    // the loader of a block that names none: its table, on all the criteria
    private static class DefaultBufferingThread extends DatabaseBufferingThread {

        DefaultBufferingThread(Block block) {
            super(block);
        }

        public void setup() {
            List<Object> parameters = new ArrayList<>();
            preparedStatementSQL = SQLUtility.toSQLWithAnds(getEffectiveTemplateClass(), null, getCriteriaItems(), parameters)
                    + SQLUtility.toOrderBy(new String[]{"recKey"}, new boolean[0]);
            preparedStatementParameters = parameters.toArray();
        }
    }

    // the value that a row's context gives for the rows kept with the row (its parent row's)
    public static final String ROWS = "(rows)";
    private static final Object ROOT = new Object();
    private static long lastTemporaryKey;
    private final Class<?> templateClass;
    private final Class<?> bufferingThreadClass;
    private final List<Block> subBlocks = new ArrayList<>();
    private final List<TransformSupport> transformSupports = new ArrayList<>();
    private final Map<String, LOVBean> lovBeans = new LinkedHashMap<>();
    private final Set<String> readOnlyFieldNames = new java.util.HashSet<>();
    private final List<Validator> validators = new ArrayList<>();
    private final List<Automator> automators = new ArrayList<>();
    private final List<Calculator> calculators = new ArrayList<>();
    private final Map<String, String> formGroups = new LinkedHashMap<>();
    private String[] defaultHints = new String[0];
    private final Map<String, String> formPairs = new LinkedHashMap<>();
    private final List<ValueContext> valueContexts = new ArrayList<>();
    private final List<Object> toolTipSwitches = new ArrayList<>();
    private final Set<Object> initialized = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Map<Object, List<Object>> rowsByParent = new IdentityHashMap<>();
    private final Map<Object, Boolean> saved = Collections.synchronizedMap(new IdentityHashMap<>());
    private final Set<Object> changed = Collections.newSetFromMap(new IdentityHashMap<>());
    private Block parentBlock;
    private Document document;
    private DefaultsApplier defaultsApplier;
    private DuplicateResetter duplicateResetter;
    private IndicationSwitch indicationSwitch;
    private ValueContext selectedRowValueContext;
    private Object transformSupportPool;
    private Object selectedRow;
}
