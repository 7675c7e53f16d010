/* Stand-in for the maker's tools (EPB): lists the files attached to the selected row's document
 * (table EP_ATTACH, by the document's recKey). */
package com.solrolin.epbtls.framework.action;

import com.epb.framework.Block;
import com.epb.framework.SingleSelectAction;
import com.epb.framework.View;
import com.epb.persistence.LocalPersistence;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

public class ShowAttachmentAction extends SingleSelectAction {

    public ShowAttachmentAction(View compoundView, Block block) {
        super(compoundView, block);
        putValue(NAME, "Show Attachment");
    }

    public void act(Object bean) {
        try {
            List<String> names = new ArrayList<>();
            for (Object[] row : LocalPersistence.query("SELECT FILE_NAME FROM EP_ATTACH WHERE SRC_REC_KEY = ? ORDER BY FILE_NAME", PropertyUtils.getProperty(bean, "recKey"))) {
                names.add(String.valueOf(row[0]));
            }
            compoundView.showMessage(names.isEmpty() ? "No attachment" : String.join("\n", names));
        } catch (Exception ex) {
            compoundView.showMessage("Cannot list the attachments: " + ex.getMessage());
        }
    }
}
