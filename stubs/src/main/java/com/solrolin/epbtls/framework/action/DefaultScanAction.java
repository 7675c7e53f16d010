/* Stand-in for the maker's tools (EPB): the scan action. Each scanned text goes to the subclass's
 * scan(), which makes a record of it; afterScan() may refuse it; the records pass the validators of
 * the subclass's scan block and are then added as new rows of the receiving block (the recovering
 * block, under the destination row, or the document block itself). The view asks for the texts one
 * by one (a blank text ends); scanTexts is the host's method that the view and the tests call. */
package com.solrolin.epbtls.framework.action;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.Validation;
import com.epb.framework.ValueContextUtility;
import com.epb.framework.View;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;

public abstract class DefaultScanAction extends AbstractAction {

    // scanned records become rows of the document block, under the selected row of its parent block
    public DefaultScanAction(View clientDocumentView, Block clientDocumentBlock, Properties clientConfig) {
        this(clientDocumentView, clientDocumentBlock.getParentBlock() == null ? clientDocumentBlock : clientDocumentBlock.getParentBlock(), clientDocumentBlock, clientConfig);
    }

    // scanned records become rows of the recovering block, under the selected row of the sample block
    public DefaultScanAction(View clientDocumentView, Block clientSampleBlock, Block clientRecoveringSampleBlock, Properties clientConfig) {
        super.putValue(Action.NAME, "Scan");
        this.view = clientDocumentView;
        this.sampleBlock = clientSampleBlock;
        this.recoveringBlock = clientRecoveringSampleBlock;
    }

    public abstract Block setupScanBlock();

    public abstract List<Block> setupInfoBlocks();

    public abstract Object scan(String text);

    public abstract boolean afterScan(Object scannedBean, List<Object> allScannedBeans);

    public boolean furtherCheckEnabled(Object targetBean) {
        return true;
    }

    public Object getContextValue(String valueId) {
        return "destinationBean".equals(valueId) ? sampleBlock.getSelectedRow() : null;
    }

    public ApplicationHome getApplicationHome() {
        return ValueContextUtility.findApplicationHome(sampleBlock.getValueContexts());
    }

    public void actionPerformed(ActionEvent e) {
        List<String> texts = new ArrayList<>();
        for (String text; !GraphicsEnvironment.isHeadless() && (text = JOptionPane.showInputDialog(view, "Scan (blank to finish)")) != null && !text.isEmpty();) {
            texts.add(text);
        }
        List<Object> added = scanTexts(texts.toArray(new String[0]));
        if (view instanceof CompoundView) {
            ((CompoundView) view).refresh();
        }
        view.showMessage(added.size() + " record(s) added");
    }

    // scans the texts for the destination row and adds the records made; returns the rows added
    public List<Object> scanTexts(String... texts) {
        Object destinationBean = sampleBlock.getSelectedRow();
        List<Object> scanned = new ArrayList<>();
        if (destinationBean == null || !furtherCheckEnabled(destinationBean)) {
            view.showMessage("Nothing to scan into");
            return scanned;
        }
        for (String text : texts) {
            Object bean = scan(text);
            if (bean != null && !(bean instanceof Boolean) && afterScan(bean, scanned)) {
                scanned.add(bean);
            }
        }
        if (scanBlock == null) {
            scanBlock = setupScanBlock();
            setupInfoBlocks();
        }
        List<Validation> failures = new ArrayList<>();
        for (Object bean : scanned) {
            failures.addAll(scanBlock.validate(bean));
        }
        if (!failures.isEmpty()) {
            view.showMessage("Not added: " + failures);
            return new ArrayList<>();
        }
        List<Object> added = new ArrayList<>();
        sampleBlock.select(destinationBean);
        for (Object bean : scanned) {
            Object row = recoveringBlock.newRecord();
            try {
                for (PropertyDescriptor descriptor : PropertyUtils.getPropertyDescriptors(bean)) {
                    Object value = descriptor.getReadMethod() == null || KEYS.contains(descriptor.getName()) ? null : PropertyUtils.getProperty(bean, descriptor.getName());
                    if (value != null && PropertyUtils.isWriteable(row, descriptor.getName())) {
                        PropertyUtils.setProperty(row, descriptor.getName(), value);
                    }
                }
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            added.add(row);
        }
        return added;
    }

    private static final List<String> KEYS = Arrays.asList("class", "recKey", "masRecKey", "mainRecKey");
    private final View view;
    private final Block sampleBlock;
    private final Block recoveringBlock;
    private Block scanBlock;
}
