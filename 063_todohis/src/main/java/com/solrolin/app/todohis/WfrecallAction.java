package com.solrolin.app.todohis;

import com.epb.ap.ReturnValueManager;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.SingleSelectAction;
import com.epb.framework.View;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigDecimal;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WfrecallAction extends SingleSelectAction {

    @Override
    public void act(Object bean) {
        // A null bean means no row is selected, so nothing is sent.
        if (bean == null) {
            return;
        }
        //validate application home
        ApplicationHome applicationHome = super.getApplicationHome();
        if (applicationHome == null) {
            return;
        }
        //validate rec key
        BigDecimal recKey;
        // A missing recKey property, or a value that is not a BigDecimal, is logged and ends the
        // action without a request.
        try {
            recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
        } catch (Exception ex) {
            LOG.error("error getting properties", ex);
            return;
        }
        // Turns the key into the single text parameter, for example a recKey of 1024 becomes
        // "1024".
        String parameter = recKey + EMPTY;
        EpbWebServiceConsumer epbWebServiceConsumer = new EpbWebServiceConsumer();
        ReturnValueManager returnValueManager = epbWebServiceConsumer.consumeCommonWsInterface(EpbSharedObjects.getCharset(), "commonWsAction", "RECALL", "TODOHIS", EpbSharedObjects.getSiteNum(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getLocId(), EpbSharedObjects.getUserId(), parameter, null, null, null, null, null, null, null, null, null);

        // A null result means the service gave no answer, so a generic communication error is
        // shown.
        if (returnValueManager == null) {
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), (String) this.getValue("Name"), JOptionPane.INFORMATION_MESSAGE);
        } else if (!OK.equals(returnValueManager.getMsgID())) {
            EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
        } else {
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) this.getValue("Name"), JOptionPane.INFORMATION_MESSAGE);
            // The rows are reselected only after a successful recall, so the list shows the
            // updated state.
            super.reselect();
        }
    }

    private void postInit() {
        super.putValue("Name", bundle.getString("ACTION_RECALL"));
    }
    /**
     * Resource bundle of this action.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("todohis", BundleControl.getAppBundleControl());
    /**
     * Logger for this class.
     */
    private static final Log LOG = LogFactory.getLog(WfrecallAction.class);
    private static final String EMPTY = "";
    private static final String OK = "OK";
    private static final String PROPERTY_REC_KEY = "recKey";

    public WfrecallAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }
}
