/* Stand-in for the maker's framework (EPB): a block's loader that finds its rows itself (doHeavyJob)
 * and hands them over with fireBufferLoaded, in one or more buffers; the host runs it in the
 * caller's thread and keeps the rows in the order handed over. */
package com.epb.framework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BufferingThread {

    public BufferingThread(Block block) {
        this.block = block;
    }

    public abstract void doHeavyJob();

    public void cleanup() {
    }

    public List<Object> load(CriteriaItem[] criteriaItems, String[] orderItems) {
        this.criteriaItems = criteriaItems == null ? new CriteriaItem[0] : criteriaItems;
        this.orderItems = orderItems == null ? new String[0] : orderItems;
        rows.clear();
        doHeavyJob();
        cleanup();
        return new ArrayList<>(rows);
    }

    protected void fireBufferLoaded(Object[] buffer) {
        rows.addAll(Arrays.asList(buffer));
    }

    // the host never asks a loader to stop early
    public boolean isScheduledExit() {
        return false;
    }

    public CriteriaItem[] getCriteriaItems() {
        return criteriaItems;
    }

    public String[] getOrderItems() {
        return orderItems;
    }

    public Class<?> getTemplateClass() {
        return block.getTemplateClass();
    }

    public Block getBlock() {
        return block;
    }

    public ApplicationHome findApplicationHome() {
        return ValueContextUtility.findApplicationHome(block.getValueContexts());
    }

    public Object findValueIn(String valueId, String contextName, boolean lastOne) {
        return ValueContextUtility.findValueIn(block.getValueContexts(), valueId, contextName, lastOne);
    }

    private final Block block;
    private final List<Object> rows = new ArrayList<>();
    private CriteriaItem[] criteriaItems = new CriteriaItem[0];
    private String[] orderItems = new String[0];
}
