package com.solrolin.app.sipn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.SingleSelectAction;
import com.epb.framework.View;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Opens the LESCONNECTN document that the selected line points to through salesmasRecKey and
 * salesmasLocId.
 */
public class ViewSourceDocumentAction extends SingleSelectAction{

    public void act(Object bean) {
        if (bean == null) {
            return;
        }
        ApplicationHome ah = super.getApplicationHome();
        if (ah == null) {
            return;
        }
        BigInteger salesmasRecKey;
        String salesmasLocId;
        // A failed property read is logged and the action is abandoned.
        try {
            salesmasRecKey = (BigInteger) PropertyUtils.getProperty(bean, PROPERTY_SALESMAS_REC_KEY);
            salesmasLocId = (String) PropertyUtils.getProperty(bean, PROPERTY_SALESMAS_LOC_ID);
        } catch (Exception ex) {
            LOG.error("error getting properties", ex);
            return;
        }
        // Without a record key nothing opens. A null location id is still passed on.
        if (salesmasRecKey == null) {
            return;
        }
        // The source location is set on a new variable, target, not on the one built from ah.
        ApplicationHomeVariable target = new ApplicationHomeVariable();
        EpbBeansUtility.copyContent(new ApplicationHomeVariable(ah), target);
        target.setHomeLocId(salesmasLocId);//change to source loc id
        
        Map<String, Object> parameters = new HashMap<>();
        // The key is sent twice: as a BigDecimal under REC_KEY, and as text in the legacy
        // parameters. For example, key 1005 goes as BigDecimal 1005 and as "1005".
        parameters.put("REC_KEY", new BigDecimal(salesmasRecKey));
        OpenDocumentActionValueContext.setupLegacyParameters(parameters, "LESCONNECTN", salesmasRecKey.toString(), false);
        EpbApplicationUtility.callEpbApplication("LESCONNECTN", parameters, target);
    }

    /**
     * The label comes from the sipn bundle.
     */
    private void postInit(){
         putValue(Action.NAME, bundle.getString("ACTION_VIEW_SOURCE"));
    }

    private static final Log LOG = LogFactory.getLog(ViewSourceDocumentAction.class);
    private static final String PROPERTY_SALESMAS_REC_KEY = "salesmasRecKey";
    private static final String PROPERTY_SALESMAS_LOC_ID = "salesmasLocId";
    private final ResourceBundle bundle = ResourceBundle.getBundle("sipn", BundleControl.getAppBundleControl());

    public ViewSourceDocumentAction(View targetView, Block targetBlock){
        super(targetView, targetBlock);
        postInit();
    }
}
