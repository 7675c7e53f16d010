/* Stand-in for the maker's persistence (EPB): a block's loader. The subclass's setup() sets the SQL
 * and its parameters; the host then runs them (here in the caller's thread) and turns rows into beans. */
package com.epb.persistence;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CriteriaItem;
import com.epb.framework.ValueContextUtility;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public abstract class DatabaseBufferingThread {

    public DatabaseBufferingThread(Block block) {
        this.block = block;
    }

    public abstract void setup();

    public List<Object> load(CriteriaItem[] criteriaItems, String[] orderItems) throws SQLException {
        this.criteriaItems = criteriaItems == null ? new CriteriaItem[0] : criteriaItems;
        this.orderItems = orderItems == null ? new String[0] : orderItems;
        setup();
        if (preparedStatementSQL == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(EntityPersistence.pullEntities(preparedStatementSQL, preparedStatementParameters, getEffectiveTemplateClass()));
    }

    public CriteriaItem[] getCriteriaItems() {
        return criteriaItems;
    }

    public String[] getOrderItems() {
        return orderItems;
    }

    public Class<?> getEffectiveTemplateClass() {
        return block.getTemplateClass();
    }

    public Class<?> getTemplateClass() {
        return getEffectiveTemplateClass();
    }

    public Block getBlock() {
        return block;
    }

    public com.epb.framework.ValueContext[] getValueContexts() {
        return block.getValueContexts();
    }

    public ApplicationHome findApplicationHome() {
        return ValueContextUtility.findApplicationHome(block.getValueContexts());
    }

    public Object findValueIn(String valueId, String contextName, boolean lastOne) {
        return ValueContextUtility.findValueIn(block.getValueContexts(), valueId, contextName, lastOne);
    }

    protected String preparedStatementSQL;
    protected Object[] preparedStatementParameters = new Object[0];
    protected boolean local;
    private final Block block;
    private CriteriaItem[] criteriaItems = new CriteriaItem[0];
    private String[] orderItems = new String[0];
}
