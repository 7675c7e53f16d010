/*
 * Refuses edits to certain StkmasOrg fields when the main block reports that the stock has
 * transactions; blocks of any other entity are always editable. The flag is read from the main
 * block's value contexts on every check, and chgtypeSetting decides whether type is among the
 * locked fields.
 */
package com.solrolin.app.stkmas;

import com.epb.framework.Block;
import com.epb.framework.ValueContextUtility;
import com.epb.pst.entity.StkmasOrg;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class StkmasOrgSecurityControl extends DefaultSecurityControl {
    
    private static final String STRING_YES = "Y";
    
    private static final Character NO = 'N';
    private static final Character YES = 'Y';
    
    private static final String PROPERTIES_HAVE_TRANSACTIONS = "haveTransactions";
    private static final String PROPERTIES_TYPE = "type";
    private static final String PROPERTIES_BATCH1_CONT_FLG = "batch1ContFlg";
    private static final String PROPERTIES_BATCH2_CONT_FLG = "batch2ContFlg";
    private static final String PROPERTIES_BATCH3_CONT_FLG = "batch3ContFlg";
    private static final String PROPERTIES_BATCH4_CONT_FLG = "batch4ContFlg";
    private static final String PROPERTIES_SRN_CONT_FLG = "srnContFlg";

    private final Block mainBlock;
    /**
     * Only the exact value "Y" adds type to the locked fields.
     */
    private final String chgtypeSetting;
    
    public StkmasOrgSecurityControl(Block mainBlock, String chgtypeSetting) {
        super();
        this.mainBlock = mainBlock;
        this.chgtypeSetting = chgtypeSetting;
    }
    
    public boolean isUpdateFieldAllowed(Block block, Object rowObject, String fieldName) {
        if(StkmasOrg.class.equals(block.getTemplateClass())) {
            Character haveTransactions;

            haveTransactions = getHaveTransactions();
            // && binds tighter than ||, so chgtypeSetting affects only type. Example: with
            // haveTransactions 'Y', batch2ContFlg is refused whatever the setting, while type is
            // refused for "Y" and allowed for "N".
            if(YES.equals(haveTransactions) &&
            (PROPERTIES_BATCH1_CONT_FLG.equals(fieldName) || PROPERTIES_BATCH2_CONT_FLG.equals(fieldName) ||
            PROPERTIES_BATCH3_CONT_FLG.equals(fieldName) || PROPERTIES_BATCH4_CONT_FLG.equals(fieldName) ||
            PROPERTIES_SRN_CONT_FLG.equals(fieldName) ||
            PROPERTIES_TYPE.equals(fieldName) && STRING_YES.equals(chgtypeSetting))) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
    
    private Character getHaveTransactions() {
        try {
            Object haveTransactions;
        
            // Any failure, including a ClassCastException when the value is not a Character, gives
            // 'N', so every field stays editable. A null value is returned as null, which also
            // leaves every field editable.
            haveTransactions = ValueContextUtility.findValue(mainBlock.getValueContexts(), PROPERTIES_HAVE_TRANSACTIONS);
            return (Character) haveTransactions;
        } catch(Throwable throwable) {
            return NO;
        }
    }
    
    @Override
    public void cleanup() {
        super.cleanup();
    }
}
