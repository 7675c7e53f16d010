/* Stand-in for the maker's framework (EPB): a head block with its line blocks. save() runs the
 * validators of the head and of every line under it and, with no failure, inserts or updates each
 * record by its recKey (new records get their keys here, and their lines follow them; a new head
 * with no document number takes its key as its docId). */
package com.epb.framework;

import com.epb.persistence.EntityPersistence;
import com.epb.persistence.LocalPersistence;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

public class Document {

    public Document(Block masterBlock) {
        this.masterBlock = masterBlock;
        masterBlock.setDocument(this);
    }

    public void addValueContext(ValueContext valueContext) { valueContexts.add(valueContext); }
    public List<ValueContext> getValueContexts() { return valueContexts; }
    public void setSecurityControl(SecurityControl securityControl) { this.securityControl = securityControl; }
    public SecurityControl getSecurityControl() { return securityControl; }
    public Block getMasterBlock() { return masterBlock; }

    public Object newDocument() {
        return masterBlock.newRecord();
    }

    public List<Object> query(CriteriaItem... criteriaItems) {
        return masterBlock.load(criteriaItems);
    }

    // opens the document whose recKey the source row at the position holds
    public void openDocument(View sourceView, int position, boolean openForEdit, Character todoType) {
        Block sourceBlock = ((CompoundView) sourceView).getDocument().getMasterBlock();
        openDocument(sourceBlock.getRows().toArray(), position, openForEdit, todoType);
    }

    public void openDocument(Object[] sourceSampleBeans, int position, boolean openForEdit, Character todoType) {
        try {
            CriteriaItem recKey = new CriteriaItem("recKey", BigDecimal.class);
            recKey.setValue(PropertyUtils.getProperty(sourceSampleBeans[position], "recKey"));
            query(recKey);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    public void addDocument(View sourceView) {
        newDocument();
    }

    // the failures that refuse the save; empty once the document is stored
    public List<Validation> save() {
        Object head = masterBlock.getSelectedRow();
        List<Validation> failures = new ArrayList<>();
        if (head == null) {
            return failures;
        }
        validate(masterBlock, head, failures);
        if (!failures.isEmpty()) {
            return failures;
        }
        storeInOneTransaction("the document", (connection, stored) -> {
            store(connection, masterBlock, head, new HashMap<>(), stored);
            return true;
        });
        return failures;
    }

    // runs the storing in one transaction: committed, and the rows it stored marked saved, when it
    // answers true; rolled back when it answers false or fails
    void storeInOneTransaction(String what, Storing storing) {
        try (Connection connection = LocalPersistence.getSharedConnection()) {
            connection.setAutoCommit(false);
            try {
                Map<Object, Block> stored = new java.util.IdentityHashMap<>();
                if (storing.store(connection, stored)) {
                    connection.commit();
                    stored.forEach((row, block) -> block.markSaved(row));
                } else {
                    connection.rollback();
                }
            } catch (SQLException | RuntimeException ex) {
                connection.rollback();
                throw ex;
            }
        } catch (SQLException ex) {
            throw new IllegalStateException("cannot save " + what, ex);
        }
    }

    // stores rows on the connection, noting each row stored with its block
    interface Storing {
        boolean store(Connection connection, Map<Object, Block> stored) throws SQLException;
    }

    private void validate(Block block, Object row, List<Validation> failures) {
        failures.addAll(block.validate(row));
        for (Block subBlock : block.getSubBlocks()) {
            for (Object subRow : subBlock.getRowsOf(row)) {
                validate(subBlock, subRow, failures);
            }
        }
    }

    private void store(Connection connection, Block block, Object row, Map<Object, Object> newKeys, Map<Object, Block> stored) throws SQLException {
        try {
            for (String linkField : new String[]{"masRecKey", "mainRecKey"}) {
                if (PropertyUtils.isReadable(row, linkField) && newKeys.containsKey(PropertyUtils.getProperty(row, linkField))) {
                    PropertyUtils.setProperty(row, linkField, newKeys.get(PropertyUtils.getProperty(row, linkField)));
                }
            }
            boolean insert = block.isNew(row);
            if (insert) {
                BigDecimal recKey = EntityPersistence.nextRecKey();
                newKeys.put(PropertyUtils.getProperty(row, "recKey"), recKey);
                Block.setIfPresent(row, "recKey", recKey);
                // the server's numbering: a head with no document number gets its new key as one
                if (block == masterBlock && PropertyUtils.isReadable(row, "docId") && (PropertyUtils.getProperty(row, "docId") == null || "".equals(PropertyUtils.getProperty(row, "docId")))) {
                    Block.setIfPresent(row, "docId", recKey.toPlainString());
                }
            }
            EntityPersistence.save(connection, row, insert);
            stored.put(row, block);
        } catch (ReflectiveOperationException ex) {
            throw new SQLException(ex);
        }
        for (Block subBlock : block.getSubBlocks()) {
            for (Object subRow : subBlock.getRowsOf(row)) {
                store(connection, subBlock, subRow, newKeys, stored);
            }
        }
    }

    private final Block masterBlock;
    private final List<ValueContext> valueContexts = new ArrayList<>();
    private SecurityControl securityControl;
}
