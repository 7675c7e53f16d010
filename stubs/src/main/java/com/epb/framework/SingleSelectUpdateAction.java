/* Stand-in for the maker's framework (EPB): an action that changes the row selected in a block.
 * update() gets a copy of the row; what it changes in the copy is then put back into the row.
 * byPassRecordControl: the action also runs on a record not open for editing. */
package com.epb.framework;

import java.awt.event.ActionEvent;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

public abstract class SingleSelectUpdateAction extends SingleSelectAction {

    public SingleSelectUpdateAction(View compoundView, Block block) {
        super(compoundView, block);
    }

    public abstract void update(Object beanCopyToUpdate);

    public void act(Object bean) {
        try {
            Object copy = BeanUtils.cloneBean(bean);
            update(copy);
            PropertyUtils.copyProperties(bean, copy);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        if (compoundView instanceof EnquiryView) {
            ((EnquiryView) compoundView).refresh();
        } else if (compoundView instanceof CompoundView) {
            ((CompoundView) compoundView).refresh();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
    }

    protected boolean byPassRecordControl;
}
