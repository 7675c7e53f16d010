/*
 * Swing action that asks the user to confirm, then calls the common web service with "GEN" and
 * "RNSN" for the current site, org, location and user. A success message appears only when the
 * service answers, the answer is positive, and its message id is "OK". Any other outcome returns
 * silently, and thrown errors are only logged. The action label is set from the bundle in the
 * constructor.
 */
package com.solrolin.app.rnsimp;

import com.epb.ap.ReturnValueManager;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GenAction extends AbstractAction {

    /**
     * Stores the block and home; compoundView is not kept.
     */
    public GenAction(final View compoundView, final ApplicationHome applicationHome, final Block block) {
        this.blockBlock = block;
        this.applicationHome = applicationHome;
        postInit();
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        try {
            // Without an application home, no dialog is shown and nothing is sent.
            if (applicationHome == null) {
                return;
            }
            final int decision = JOptionPane.showConfirmDialog(null,
                    bundle.getString("MESSAGE_GEN"), (String) getValue("Name"),
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            // 0 is JOptionPane.YES_OPTION, so choosing No or closing the dialog cancels.
            if (0 != decision) {
                return;
            }

            // The ten arguments after the user id are passed as null.
            final ReturnValueManager valueManager
                    = new EpbWebServiceConsumer().consumeCommonWsInterface(applicationHome.getCharset(),
                            "commonWsAction", "GEN", "RNSN", EpbSharedObjects.getSiteNum(),
                            applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getUserId(),
                            null, null, null, null, null, null, null, null, null, null);


            // The checks run in order: a response arrived, it is positive, and its message id is
            // exactly "OK". Failing any of them leaves the user without a message.
            if (!EpbWebServiceConsumer.isResponsive(valueManager)) {
                return;
            }

            if (!EpbWebServiceConsumer.isPositiveResponse(valueManager)) {
                return;
            }

            if (!"OK".equals(valueManager.getMsgID())) {
                return;
            }

            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_GEN_SUCCEEDED"),
                    (String) getValue("Name"), JOptionPane.INFORMATION_MESSAGE);
        } catch (final Throwable throwable) {
            LOG.error("error acting", throwable);
        }
    }

    public void initialize(final ValueContext[] contexts) {
    }

    public void cleanup() {
    }

    private void postInit() {
        // This Name value also serves as the title of both dialogs, through getValue("Name").
        putValue("Name", bundle.getString("ACTION_GEN"));
    }

    private static final Log LOG = LogFactory.getLog(GenAction.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("rnsimp", BundleControl.getLibBundleControl());
    private final Block blockBlock;
    private final ApplicationHome applicationHome;
}
