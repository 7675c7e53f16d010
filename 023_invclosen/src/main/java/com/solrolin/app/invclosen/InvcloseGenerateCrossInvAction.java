package com.solrolin.app.invclosen;

import com.epb.framework.Block;
import com.epb.framework.View;

// asks the application server to generate the cross-organisation invoices of the selected (saved, active)
// inventory closing, then opens the closing again to show them
public class InvcloseGenerateCrossInvAction extends InvcloselineGenerateAction {

    public InvcloseGenerateCrossInvAction(final View view, final Block block) {
        // All behaviour comes from InvcloselineGenerateAction; this passes only its action key and
        // the code sent to the application server
        super(view, block, "ACTION_GENERATE_CROSS_INV", "GENCROSSORGINV");
    }
}
