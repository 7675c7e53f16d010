/*
 * Sends the selected closing's recKey and a generate type to the application server's document
 * logic, then queries that closing again and reselects it. Failures are shown to the user, and
 * exceptions are only logged. furtherCheckEnabled gates the action: the closing must be saved
 * (recKey present and not negative) and its statusFlg must be "A".
 */
package com.solrolin.app.invclosen;

import com.epb.ap.ReturnValueManager;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.CriteriaItem;
import com.epb.framework.SingleSelectAction;
import com.epb.framework.View;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigDecimal;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

// asks the application server to generate the lines of the selected (saved, active)
// inventory closing, then opens the closing again to show them
public class InvcloselineGenerateAction extends SingleSelectAction {

    private static final Log LOG = LogFactory.getLog(InvcloselineGenerateAction.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String STATUS_ACTIVE = "A";
    /**
     * The "invclosen" bundle supplies the action name and every message shown here.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invclosen", BundleControl.getAppBundleControl());

    private final String generateType;

    public InvcloselineGenerateAction(final View view, final Block block) {
        // The default action generates lines, sending "GENLINE" under the name key
        // ACTION_GENERATE_LINE.
        this(view, block, "ACTION_GENERATE_LINE", "GENLINE");
    }

    // nameKey: the action's name in the bundle; generateType: what the application server generates
    protected InvcloselineGenerateAction(final View view, final Block block, final String nameKey, final String generateType) {
        super(view, block);
        super.putValue(Action.NAME, bundle.getString(nameKey));
        this.generateType = generateType;
    }

    @Override
    public void act(Object bean) {
        try {
            final ApplicationHome applicationHome = super.getApplicationHome();
            // Without an application home there is no charset, user or app code to send, so
            // nothing happens.
            if (applicationHome == null) {
                return;
            }
            final BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            // The call passes the home's charset, the shared site number, the recKey as text, the
            // user id and the app code, with "ACTION" and generateType telling the server what to
            // run.
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeDocumentLogic(applicationHome.getCharset(),
                    EpbSharedObjects.getSiteNum(), recKey.toString(), null, applicationHome.getUserId(), applicationHome.getAppCode(),
                    "ACTION", generateType, null, null, null);
            // A null result means the web service could not be talked to, so MESSAGE_ERR_TALK_WS
            // is shown and the document is left unchanged.
            if (returnValueManager == null) {
                EpbSimpleMessenger.showSimpleMessage(bundle.getString("MESSAGE_ERR_TALK_WS"));
                return;
            }
            // Any message id other than "OK" is shown in formatted form, and the closing is not
            // reloaded.
            if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
            CriteriaItem recKeyCriteriaItem = new CriteriaItem(PROPERTY_REC_KEY, BigDecimal.class);
            recKeyCriteriaItem.setValue(recKey);
            // Querying by the same recKey reloads the closing, so the lines the server generated
            // appear, and reselect puts the selection back on it.
            super.block.getDocument().query(recKeyCriteriaItem);
            super.reselect();
        } catch (Exception ex) {
            LOG.error("error acting", ex);
        }
    }

    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            final BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            // A missing or negative recKey counts as unsaved; for example, -1 shows
            // MESSAGE_SAVE_FIRST and disables the action.
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                compoundView.showMessage(bundle.getString("MESSAGE_SAVE_FIRST"));
                return false;
            }
            return STATUS_ACTIVE.equals(BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG));
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            // Any failure reading the properties leaves the action disabled.
            return false;
        }
    }
}
