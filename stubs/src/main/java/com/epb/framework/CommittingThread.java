/* Stand-in for the maker's framework (EPB): the committing thread of an importer, which stores the
 * imported beans. Each bean is checked by the block's validators; the beans that pass are inserted
 * into the block's table under new record keys; the failures of the others are returned. */
package com.epb.framework;

import com.epb.persistence.EntityPersistence;
import com.epb.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CommittingThread {

    public List<Validation> commit(Block block, List<Object> beans) {
        List<Validation> failures = new ArrayList<>();
        try (Connection connection = LocalPersistence.getSharedConnection()) {
            for (Object bean : beans) {
                List<Validation> beanFailures = block.validate(bean);
                if (!beanFailures.isEmpty()) {
                    failures.addAll(beanFailures);
                    this.failures.addAll(beanFailures);
                    continue;
                }
                Block.setIfPresent(bean, "recKey", EntityPersistence.nextRecKey());
                EntityPersistence.save(connection, bean, true);
                committed.add(bean);
            }
        } catch (SQLException | ReflectiveOperationException ex) {
            throw new IllegalStateException("cannot commit " + block.getTemplateClass().getSimpleName(), ex);
        }
        return failures;
    }

    // the beans stored by the last commit
    public List<Object> getCommitted() {
        return committed;
    }

    // the failures of the beans the last commit refused
    public List<Validation> getFailures() {
        return failures;
    }

    private final List<Object> committed = new ArrayList<>();
    private final List<Validation> failures = new ArrayList<>();
}
