/* Stand-in for the maker's framework (EPB): a master file, a block of records (with the blocks of
 * their details) kept one record at a time. Its value context (CONTEXT_NAME_MASTER) tells the
 * loaders which block is searched ("searchingBlock") and whether the criteria are joined with OR
 * ("genericMode"); a detail block searched on its own finds the records it belongs to. Saving,
 * security and value contexts are those of a Document; a new detail is stored with its record's code. */
package com.epb.framework;

import com.epb.persistence.EntityPersistence;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;

public class Master extends Document {

    public static final String CONTEXT_NAME_MASTER = "master";

    public Master(Block masterBlock) {
        super(masterBlock);
        searchingBlock = masterBlock;
        addValueContext(new ValueContext() {
            public String getConextName() {
                return CONTEXT_NAME_MASTER;
            }

            public Object getContextValue(String valueId) {
                return "searchingBlock".equals(valueId) ? searchingBlock : "genericMode".equals(valueId) ? genericMode : null;
            }
        });
    }

    // queries run on the database server (there is no local cache here)
    public static boolean isLocalQuery() {
        return false;
    }

    @Override
    public List<Object> query(CriteriaItem... criteriaItems) {
        return search(getMasterBlock(), false, criteriaItems);
    }

    // searches a block; for a detail block the records found are those its rows belong to
    public List<Object> search(Block block, boolean genericMode, CriteriaItem... criteriaItems) {
        this.genericMode = genericMode;
        this.searchingBlock = block;
        try {
            if (block == getMasterBlock()) {
                return block.load(criteriaItems);
            }
            List<Object> details = block.find(criteriaItems);
            searchingBlock = getMasterBlock();
            this.genericMode = false;
            return getMasterBlock().load(new CriteriaItem[]{linkCriteria(block, details)});
        } finally {
            this.searchingBlock = getMasterBlock();
            this.genericMode = false;
        }
    }

    // a master file keeps each record on its own: the selected record is checked and stored, then each
    // of its detail rows in turn (a detail is checked once its record's codes are set on it); the
    // failures of the rows refused are returned, empty when all are stored; with a refusal nothing is stored
    @Override
    public List<Validation> save() {
        List<Validation> failures = new ArrayList<>();
        Object head = getMasterBlock().getSelectedRow();
        if (head != null) {
            storeInOneTransaction(head.getClass().getSimpleName(), (connection, stored) -> {
                save(connection, getMasterBlock(), head, head, failures, stored);
                return failures.isEmpty();
            });
        }
        return failures;
    }

    private void save(java.sql.Connection connection, Block block, Object row, Object head, List<Validation> failures, java.util.Map<Object, Block> stored) {
        List<Validation> rowFailures = block.validate(row);
        if (!rowFailures.isEmpty()) {
            failures.addAll(rowFailures);
            return;
        }
        try {
            boolean insert = block.isNew(row);
            if (insert) {
                Block.setIfPresent(row, "recKey", EntityPersistence.nextRecKey());
            }
            EntityPersistence.save(connection, row, insert);
            stored.put(row, block);
            String linkField = linkFieldOf(block.getTemplateClass());
            for (Block subBlock : block.getSubBlocks()) {
                List<String> linkFields = linkFieldsOf(block.getTemplateClass(), subBlock.getTemplateClass());
                for (Object subRow : subBlock.getRowsOf(row)) {
                    Block.setIfPresent(subRow, "masRecKey", PropertyUtils.getProperty(row, "recKey"));
                    // every code it shares with the record where it has none, and a new row the record's first code
                    for (String field : linkFields) {
                        if (PropertyUtils.getProperty(subRow, field) == null || field.equals(linkField) && subBlock.isNew(subRow)) {
                            Block.setIfPresent(subRow, field, PropertyUtils.getProperty(row, field));
                        }
                    }
                    Block.setIfPresent(subRow, "mainRecKey", PropertyUtils.getProperty(head, "recKey"));
                    save(connection, subBlock, subRow, head, failures, stored);
                }
            }
        } catch (java.sql.SQLException | ReflectiveOperationException ex) {
            throw new IllegalStateException("cannot save " + row.getClass().getSimpleName(), ex);
        }
    }

    // the code that a record's details carry to refer to it: its first field named ...Id (stkId of an item)
    static String linkFieldOf(Class<?> templateClass) {
        for (java.lang.reflect.Field field : templateClass.getDeclaredFields()) {
            if (field.getType() == String.class && field.getName().endsWith("Id") && !NOT_LINKS.contains(field.getName())) {
                return field.getName();
            }
        }
        return null;
    }

    // a copy of the selected record with copies of its details, what must not be copied cleared by each
    // block's duplicate resetter
    public Object duplicate() {
        Block block = getMasterBlock();
        Object row = block.getSelectedRow();
        if (row == null) {
            return null;
        }
        List<List<Object>> details = new ArrayList<>();
        for (Block subBlock : block.getSubBlocks()) {
            details.add(new ArrayList<>(subBlock.getRows()));
        }
        Object copy = block.duplicateRecord(row);
        for (int i = 0; i < details.size(); i++) {
            Block subBlock = block.getSubBlocks().get(i);
            List<String> linkFields = linkFieldsOf(block.getTemplateClass(), subBlock.getTemplateClass());
            for (Object detail : details.get(i)) {
                Object detailCopy = subBlock.duplicateRecord(detail);
                // the codes that linked the detail to the record link the copy to the record's copy
                try {
                    for (String field : linkFields) {
                        if (java.util.Objects.equals(PropertyUtils.getProperty(detail, field), PropertyUtils.getProperty(row, field))) {
                            PropertyUtils.setProperty(detailCopy, field, PropertyUtils.getProperty(copy, field));
                        }
                    }
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
        return copy;
    }

    // the codes that a detail shares with its record (mcId and stkId of an item's points)
    static List<String> linkFieldsOf(Class<?> recordClass, Class<?> detailClass) {
        Object recordBean = newInstance(recordClass);
        List<String> linkFields = new ArrayList<>();
        for (java.beans.PropertyDescriptor descriptor : PropertyUtils.getPropertyDescriptors(detailClass)) {
            String name = descriptor.getName();
            if (name.endsWith("Id") && !NOT_LINKS.contains(name) && descriptor.getWriteMethod() != null && PropertyUtils.isReadable(recordBean, name)) {
                linkFields.add(name);
            }
        }
        return linkFields;
    }

    // the records the detail rows belong to: by masRecKey (mainRecKey deeper down), else by the codes the record and detail share
    private CriteriaItem linkCriteria(Block detailBlock, List<Object> details) {
        Object detailBean = newInstance(detailBlock.getTemplateClass());
        String keyField = detailBlock.getParentBlock() == getMasterBlock() ? "masRecKey" : "mainRecKey";
        List<String> linkFields = new ArrayList<>();
        if (PropertyUtils.isReadable(detailBean, keyField)) {
            linkFields.add(keyField);
        } else {
            linkFields.addAll(linkFieldsOf(getMasterBlock().getTemplateClass(), detailBlock.getTemplateClass()));
        }
        if (linkFields.isEmpty() || details.isEmpty()) {
            return CriteriaItem.NEVER_TRUE;
        }
        Set<String> seen = new LinkedHashSet<>();
        List<String> clauses = new ArrayList<>();
        List<Object> parameters = new ArrayList<>();
        for (Object detail : details) {
            try {
                List<String> parts = new ArrayList<>();
                List<Object> values = new ArrayList<>();
                for (String field : linkFields) {
                    Object value = PropertyUtils.getProperty(detail, field);
                    parts.add(EntityPersistence.toColumnName(field.endsWith("RecKey") ? "recKey" : field) + (value == null ? " IS NULL" : " = ?"));
                    if (value != null) {
                        values.add(value);
                    }
                }
                if (seen.add(parts + "" + values)) {
                    clauses.add("(" + String.join(" AND ", parts) + ")");
                    parameters.addAll(values);
                }
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }
        CriteriaItem link = new CriteriaItem(String.join(" OR ", clauses));
        link.getValues().addAll(parameters);
        return link;
    }

    private static Object newInstance(Class<?> templateClass) {
        try {
            return templateClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static final Set<String> NOT_LINKS = Set.of("orgId", "locId", "userId", "createUserId", "lastupdateUserId");
    private Block searchingBlock;
    private Boolean genericMode = Boolean.FALSE;
}
