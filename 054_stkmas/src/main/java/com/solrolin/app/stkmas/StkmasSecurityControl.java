/*
 * Restricts editing of selected fields on Stkmas blocks and leaves every other field and every
 * other block editable. The four batch control flags, the serial control flag, and the type field
 * when the constructor setting is "Y" can be changed only while the row reports no transactions.
 */
package com.solrolin.app.stkmas;

import com.epb.framework.Block;
import com.epb.pst.entity.Stkmas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class StkmasSecurityControl extends DefaultSecurityControl {

    private static final String STRING_YES = "Y";
    private static final Character NO = 'N';
    private static final String PROPERTIES_TYPE = "type";
    private static final String PROPERTIES_BATCH1_CONT_FLG = "batch1ContFlg";
    private static final String PROPERTIES_BATCH2_CONT_FLG = "batch2ContFlg";
    private static final String PROPERTIES_BATCH3_CONT_FLG = "batch3ContFlg";
    private static final String PROPERTIES_BATCH4_CONT_FLG = "batch4ContFlg";
    private static final String PROPERTIES_SRN_CONT_FLG = "srnContFlg";
    /**
     * This setting is compared with "Y" to decide whether the type field is locked like the flags.
     * Any other value, null included, leaves type editable.
     */
    private final String chgtypeSetting;

    public StkmasSecurityControl(String chgtypeSetting) {
        super();
        this.chgtypeSetting = chgtypeSetting;
    }

    @Override
    public boolean isUpdateFieldAllowed(Block block, Object rowObject, String fieldName) {
        if (Stkmas.class.equals(block.getTemplateClass())) {
            // these fields stay editable only while the item has no transactions
            if (PROPERTIES_BATCH1_CONT_FLG.equals(fieldName)
                    || PROPERTIES_BATCH2_CONT_FLG.equals(fieldName)
                    || PROPERTIES_BATCH3_CONT_FLG.equals(fieldName)
                    || PROPERTIES_BATCH4_CONT_FLG.equals(fieldName)
                    || PROPERTIES_SRN_CONT_FLG.equals(fieldName)
                    || (PROPERTIES_TYPE.equals(fieldName) && STRING_YES.equals(this.chgtypeSetting))) {
                // A row that is not a Stkmas gives null. Null, like any value other than the
                // Character 'N', makes the field read-only.
                Object haveTransactions = (rowObject instanceof Stkmas) ? ((Stkmas) rowObject).getHaveTransactions() : null;
                return NO.equals(haveTransactions);
            }
            return true;
        } else {
            return true;
        }
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

}
